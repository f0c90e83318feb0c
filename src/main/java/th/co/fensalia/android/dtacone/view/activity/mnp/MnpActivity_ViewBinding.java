/*
 * Binds the toolbar, its title text and the coordinator layout into MnpActivity, with no click
 * handlers. Each required lookup throws if its id is absent or the view is not of the expected
 * type. unbind nulls the three fields once; a second call throws because target is already null.
 */
package th.co.fensalia.android.dtacone.view.activity.mnp;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class MnpActivity_ViewBinding implements Unbinder {
  public MnpActivity target;

  public MnpActivity_ViewBinding(MnpActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    MnpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.coordinator = null;
  }
}
