/*
 * Binds a MrtrAddressDialogFragment to the same four views the address dialog binds, namely the
 * view pager, toolbar, title text and coordinator, each found by id and cast to its type. With no
 * listeners to remove, unbind just clears the fragment reference and its four view fields,
 * throwing an IllegalStateException if the binding was already cleared.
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

public final class MrtrAddressDialogFragment_ViewBinding implements Unbinder {
  public MrtrAddressDialogFragment target;

  public MrtrAddressDialogFragment_ViewBinding(MrtrAddressDialogFragment target, View source) {
    this.target = target;

    target.viewPager     = Utils.findRequiredViewAsType(source, R.id.view_pager,      "field 'viewPager'",     WrapContentViewPager.class);
    target.toolbar       = Utils.findRequiredViewAsType(source, R.id.toolbar,         "field 'toolbar'",       Toolbar.class             );
    target.tvToolbarTitle= Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title,"field 'tvToolbarTitle'",TextView.class            );
    target.coordinator   = Utils.findRequiredViewAsType(source, R.id.coordinator,     "field 'coordinator'",   CoordinatorLayout.class   );
  }

  @Override
  public void unbind() {
    MrtrAddressDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before nulling the fields is what turns a repeated call into the
    // exception above rather than a silent no-op.
    this.target = null;

    target.viewPager      = null;
    target.toolbar        = null;
    target.tvToolbarTitle = null;
    target.coordinator    = null;
  }
}
