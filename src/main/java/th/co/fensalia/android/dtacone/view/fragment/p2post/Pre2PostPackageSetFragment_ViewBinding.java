/*
 * Attaches nine views of the package-set screen to fields of Pre2PostPackageSetFragment: a
 * swipe-refresh container, tabs with their pager, the app bar, a recommended-package area with its
 * list, and three usage text views. The constructor sets every field from the source view. unbind
 * clears the link and sets each of the nine fields back to null.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout;

public final class Pre2PostPackageSetFragment_ViewBinding implements Unbinder {
  public Pre2PostPackageSetFragment target;

  public Pre2PostPackageSetFragment_ViewBinding(Pre2PostPackageSetFragment target, View source) {
    this.target = target;

    // The field is named swipeRefresh but is filled from the layout id swipeRefreshLayout.
    // findRequiredViewAsType throws if source has no view with that id or the view is not of the
    // given class, and its message names the field.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", DtacTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.recommendPackageLayout = Utils.findRequiredViewAsType(source, R.id.recommendPackageLayout, "field 'recommendPackageLayout'", RelativeLayout.class);
    target.recyclerRecommendPackage = Utils.findRequiredViewAsType(source, R.id.recyclerRecommendPackage, "field 'recyclerRecommendPackage'", RecyclerView.class);
    target.tvUsageTitle = Utils.findRequiredViewAsType(source, R.id.tvUsageTitle, "field 'tvUsageTitle'", TextView.class);
    target.tvUsageCall = Utils.findRequiredViewAsType(source, R.id.tvUsageCall, "field 'tvUsageCall'", TextView.class);
    target.tvUsageNet = Utils.findRequiredViewAsType(source, R.id.tvUsageNet, "field 'tvUsageNet'", TextView.class);
  }

  @Override
  public void unbind() {
    Pre2PostPackageSetFragment target = this.target;
    // The target is read and cleared first, so calling unbind twice throws rather than nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBar = null;
    target.recommendPackageLayout = null;
    target.recyclerRecommendPackage = null;
    target.tvUsageTitle = null;
    target.tvUsageCall = null;
    target.tvUsageNet = null;
  }
}
