/*
 * Connects RectifyDetailSearchFragment to its layout by storing the list, the refresh layout and
 * the phone-number label into its fields. No listeners are registered, so unbind only nulls those
 * fields. A second unbind call throws, because target is already null.
 */
package th.co.fensalia.android.dtacone.view.fragment.rectify;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView;

public class RectifyDetailSearchFragment_ViewBinding implements Unbinder {
  public RectifyDetailSearchFragment target;

  @UiThread
  public RectifyDetailSearchFragment_ViewBinding(RectifyDetailSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the view has another type, including
    // a list that is not a DtacRecyclerView.
    target.vRvRectifyList = Utils.findRequiredViewAsType(source, R.id.vRvRectifyList, "field 'vRvRectifyList'", DtacRecyclerView.class);
    target.swipeRectify = Utils.findRequiredViewAsType(source, R.id.swipeRectify, "field 'swipeRectify'", SwipeRefreshLayout.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_rectify_detail_seach_phonenumber, "field 'tvPhoneNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RectifyDetailSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRvRectifyList = null;
    target.swipeRectify = null;
    target.tvPhoneNumber = null;
  }
}
