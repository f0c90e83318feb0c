/*
 * Binds an AddressDialogFragment to its layout: the constructor looks up the view pager, toolbar,
 * toolbar title and coordinator by id and stores them in the fragment's fields. No click handlers
 * are attached, so unbind only needs to drop the fragment reference and null those four fields,
 * and it throws if called a second time.
 */
package th.co.fensalia.android.dtacone.widget.dialog.address;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager;

public final class AddressDialogFragment_ViewBinding implements Unbinder {
  public AddressDialogFragment target;

  public AddressDialogFragment_ViewBinding(AddressDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from
    // source or the view has a different type.
    target.viewPager     = Utils.findRequiredViewAsType(source, R.id.view_pager,      "field 'viewPager'",     WrapContentViewPager.class);
    target.toolbar       = Utils.findRequiredViewAsType(source, R.id.toolbar,         "field 'toolbar'",       Toolbar.class             );
    target.tvToolbarTitle= Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title,"field 'tvToolbarTitle'",TextView.class            );
    target.coordinator   = Utils.findRequiredViewAsType(source, R.id.coordinator,     "field 'coordinator'",   CoordinatorLayout.class   );
  }

  @Override
  public void unbind() {
    AddressDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager      = null;
    target.toolbar        = null;
    target.tvToolbarTitle = null;
    target.coordinator    = null;
  }
}
