/*
 * Binds RtrProfileActivity's toolbar, title TextView and coordinator layout from the source view
 * into the activity's fields, and unbind nulls them again. Each lookup throws if the id is absent
 * or the view has another type.
 */
package th.co.fensalia.android.dtacone.view.activity.self_update;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class RtrProfileActivity_ViewBinding implements Unbinder {
  public RtrProfileActivity target;

  public RtrProfileActivity_ViewBinding(RtrProfileActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbar'", TextView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    RtrProfileActivity target = this.target;
    // Only the first unbind succeeds: it nulls target, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbar = null;
    target.coordinator = null;
  }
}
