/*
 * Binds PostpaidRegisPackageFragment's tab layout, view pager and swipe refresh layout from the
 * source view and sends taps on the floating search button to onClickFABSearch. The button is kept
 * in fabSearchButton so unbind can detach its listener; unbind then nulls the three fragment
 * fields and may be called only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout;

public final class PostpaidRegisPackageFragment_ViewBinding implements Unbinder {
  public PostpaidRegisPackageFragment target;

  /**
   * Kept only so unbind can reach the button and remove its listener, since the fragment holds no
   * field for it.
   */
  public View fabSearchButton;

  public PostpaidRegisPackageFragment_ViewBinding(final PostpaidRegisPackageFragment target,
      View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", DtacTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_search_button, "method 'onClickFABSearch'");
    fabSearchButton = view;
    // Repeat taps before the debounce resets call onClickFABSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFABSearch();
      }
    });
  }

  @Override
  public void unbind() {
    PostpaidRegisPackageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.swipeRefresh = null;

    fabSearchButton.setOnClickListener(null);
    fabSearchButton = null;
  }
}
