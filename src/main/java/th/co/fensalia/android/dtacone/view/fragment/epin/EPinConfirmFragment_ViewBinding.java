/*
 * Binds EPinConfirmFragment's required views by id and routes two clicks, on the SimR count and on
 * the hide-keyboard button, to the fragment's handlers through debouncing listeners. Unbind nulls
 * the fragment's view fields and then detaches both listeners. A second unbind throws because the
 * target has already been cleared.
 */
package th.co.fensalia.android.dtacone.view.fragment.epin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh;

public class EPinConfirmFragment_ViewBinding implements Unbinder {
  public EPinConfirmFragment target;

  /**
   * These two views are held only so unbind can remove their click listeners.
   */
  public View simRCountView;
  public View hideKeyboardView;

  public EPinConfirmFragment_ViewBinding(final EPinConfirmFragment target, View source) {
    this.target = target;

    View view;
    target.tvConfirmPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_confirm_phone_number, "field 'tvConfirmPhoneNumber'", TextView.class);
    target.tvConfirmEpinAmount = Utils.findRequiredViewAsType(source, R.id.tv_confirm_epin_amount, "field 'tvConfirmEpinAmount'", TextView.class);
    target.edtPin = Utils.findRequiredViewAsType(source, R.id.edt_pin, "field 'edtPin'", EditText.class);
    target.tvLastUpdate = Utils.findRequiredViewAsType(source, R.id.tv_last_update, "field 'tvLastUpdate'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // The SimR count is both a bound TextView and a click source, so it is found once as a View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_sim_r_count, "field 'tvSimRCount' and method 'onClickSimRCount'");
    target.tvSimRCount = Utils.castView(view, R.id.tv_sim_r_count, "field 'tvSimRCount'", TextView.class);
    simRCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSimRCount();
      }
    });
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", DtacSwipeRefresh.class);
    target.btnBuyDolShortCut = Utils.findRequiredViewAsType(source, R.id.btn_buy_dol, "field 'btnBuyDolShortCut'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btn_hide_keyboard, "method 'onClickHideKeyboard'");
    hideKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHideKeyboard();
      }
    });
  }

  @Override
  public void unbind() {
    EPinConfirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirmPhoneNumber = null;
    target.tvConfirmEpinAmount = null;
    target.edtPin = null;
    target.tvLastUpdate = null;
    target.tvBalance = null;
    target.tvSimRCount = null;
    target.tvPhoneNumber = null;
    target.swipeRefresh = null;
    target.btnBuyDolShortCut = null;

    // The listeners are removed so that a later tap cannot reach a fragment whose view fields are
    // now null.
    simRCountView.setOnClickListener(null);
    simRCountView = null;
    hideKeyboardView.setOnClickListener(null);
    hideKeyboardView = null;
  }
}
