/*
 * Wires an EPinPriceListFragment to its inflated layout. The constructor looks up each required
 * view under source and stores it in the matching fragment field. For five clickable views it also
 * installs a debounced listener that forwards to a fragment handler. Those five views are kept in
 * this object's own fields so that unbind can later detach their listeners; the hide_keyboard view
 * has no fragment field and lives only here. unbind may run at most once after construction, and
 * it clears both the fragment's view fields and these listeners.
 */
package th.co.fensalia.android.dtacone.view.fragment.epin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh;
import th.co.fensalia.android.dtacone.widget.view.DtacPhoneBookEditText;
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView;

public final class EPinPriceListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  public EPinPriceListFragment target;

  /**
   * Kept apart from target.btnConfirm so unbind can still reach the button after it has nulled the
   * fragment's fields.
   */
  public View btnConfirmView;

  public View rdbPriceView;

  public View tvSimRCountView;

  public View btnBuyDolShortCutView;

  public View hideKeyboardView;

  public EPinPriceListFragment_ViewBinding(final EPinPriceListFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws IllegalStateException naming the field if the id is absent
    // from source. The AsType form also fails if the view has another class, so a layout mismatch
    // surfaces here rather than as a later null.
    target.rvPrices = Utils.findRequiredViewAsType(source, R.id.rv_prices, "field 'rvPrices'", DtacRecyclerView.class);
    // The same view instance becomes both the field value and the listener host, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onConfirmPrice'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener drops a repeated click that lands before it re-arms on the main
    // thread, so a quick double tap on confirm calls onConfirmPrice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmPrice();
      }
    });
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", DtacPhoneBookEditText.class);
    target.rdbGroup = Utils.findRequiredViewAsType(source, R.id.rdb_group, "field 'rdbGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rdb_price, "field 'rdbPrice' and method 'onClickLastPrice'");
    target.rdbPrice = Utils.castView(view, R.id.rdb_price, "field 'rdbPrice'", RadioButton.class);
    rdbPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLastPrice();
      }
    });
    target.tvLastUpdate = Utils.findRequiredViewAsType(source, R.id.tv_last_update, "field 'tvLastUpdate'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sim_r_count, "field 'tvSimRCount' and method 'onClickSimRCount'");
    target.tvSimRCount = Utils.castView(view, R.id.tv_sim_r_count, "field 'tvSimRCount'", TextView.class);
    tvSimRCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSimRCount();
      }
    });
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", DtacSwipeRefresh.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_dol_short_cut, "field 'btnBuyDolShortCut' and method 'onClickBuyDolShortCut'");
    target.btnBuyDolShortCut = Utils.castView(view, R.id.btn_buy_dol_short_cut, "field 'btnBuyDolShortCut'", ImageButton.class);
    btnBuyDolShortCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuyDolShortCut();
      }
    });
    // hide_keyboard only carries a click handler, so it is fetched without a cast and no fragment
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.hide_keyboard, "method 'onClickHideKeyboard'");
    hideKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHideKeyboard();
      }
    });
  }

  @Override
  public void unbind() {
    EPinPriceListFragment target = this.target;
    // Clearing target first makes a second unbind fail fast with IllegalStateException instead of
    // touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPrices = null;
    target.btnConfirm = null;
    target.edtPhoneNumber = null;
    target.rdbGroup = null;
    target.rdbPrice = null;
    target.tvLastUpdate = null;
    target.tvBalance = null;
    target.tvSimRCount = null;
    target.tvPhoneNumber = null;
    target.swipeRefresh = null;
    target.btnBuyDolShortCut = null;

    // The anonymous listeners capture the target parameter, so removing them stops these views
    // from keeping the fragment reachable.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    rdbPriceView.setOnClickListener(null);
    rdbPriceView = null;
    tvSimRCountView.setOnClickListener(null);
    tvSimRCountView = null;
    btnBuyDolShortCutView.setOnClickListener(null);
    btnBuyDolShortCutView = null;
    hideKeyboardView.setOnClickListener(null);
    hideKeyboardView = null;
  }
}
