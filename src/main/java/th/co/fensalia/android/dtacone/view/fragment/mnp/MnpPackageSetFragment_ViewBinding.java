/*
 * Looks up the package recycler view, the swipe-refresh widget and the choose-package text view in
 * the source view and stores them directly in MnpPackageSetFragment's fields. Unbind nulls those
 * fields and drops the fragment reference, and no click handlers are attached.
 */
package th.co.fensalia.android.dtacone.view.fragment.mnp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh;
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView;

public final class MnpPackageSetFragment_ViewBinding implements Unbinder {
  public MnpPackageSetFragment target;

  public MnpPackageSetFragment_ViewBinding(MnpPackageSetFragment target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing or the view is not of the given class, so a layout
    // change fails at bind time rather than later.
    target.recyclerViewPackages = Utils.findRequiredViewAsType(source, R.id.recyclerview_package, "field 'recyclerViewPackages'", DtacRecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", DtacSwipeRefresh.class);
    target.tvChoosePackage = Utils.findRequiredViewAsType(source, R.id.tv_choose_package_set, "field 'tvChoosePackage'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, and the null check
    // makes a second unbind throw.
    MnpPackageSetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPackages = null;
    target.swipeRefresh = null;
    target.tvChoosePackage = null;
  }
}
