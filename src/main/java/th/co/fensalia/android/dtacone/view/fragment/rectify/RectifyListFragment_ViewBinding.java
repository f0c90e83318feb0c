/*
 * Connects RectifyListFragment to its layout. It stores the list, the phone input and the refresh
 * layout into the fragment's fields. Taps on the wrapper go to onClickHideKeyword, and taps on the
 * phone search button go to onSearchByPhoneNumber. unbind nulls the fields, removes both click
 * listeners and throws if it has already run.
 */
package th.co.fensalia.android.dtacone.view.fragment.rectify;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView;

public final class RectifyListFragment_ViewBinding implements Unbinder {
  public RectifyListFragment target;

  /**
   * Both views are held only so unbind can remove the click listeners set on them.
   */
  public View hideKeyboardView;

  public View searchView;

  @UiThread
  public RectifyListFragment_ViewBinding(final RectifyListFragment target, View source) {
    this.target = target;

    View view;
    target.vRvRectifyList = Utils.findRequiredViewAsType(source, R.id.vRvRectifyList, "field 'vRvRectifyList'", DtacRecyclerView.class);
    target.vEdtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.vEdtPhoneNumber, "field 'vEdtPhoneNumber'", EditText.class);
    target.swipeRectify = Utils.findRequiredViewAsType(source, R.id.swipeRectify, "field 'swipeRectify'", SwipeRefreshLayout.class);
    // This looks up the wrp_rectify_confirm id, the same id the confirm screens bind, so this
    // layout must also contain a view with that id.
    view = Utils.findRequiredView(source, R.id.wrp_rectify_confirm, "method 'onClickHideKeyword'");
    hideKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHideKeyword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rectify_phone, "method 'onSearchByPhoneNumber'");
    searchView = view;
    // A repeat tap that arrives while an earlier one is still pending is ignored, so a fast double
    // tap starts one search and not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchByPhoneNumber();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RectifyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The three fields are cleared first, then each listener is detached before its reference is
    // dropped.
    target.vRvRectifyList = null;
    target.vEdtPhoneNumber = null;
    target.swipeRectify = null;

    hideKeyboardView.setOnClickListener(null);
    hideKeyboardView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
