/*
 * Binds a PrepaidActivity's toolbar, toolbar title and a CoordinatorLayout from the layout. unbind
 * clears the three fields and the activity reference.
 */
package th.co.fensalia.android.dtacone.view.activity.prepaid;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class PrepaidActivity_ViewBinding implements Unbinder {
  public PrepaidActivity target;

  public PrepaidActivity_ViewBinding(PrepaidActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", TextView.class);
    // The view with id coordinate must be a CoordinatorLayout. If it is missing or of another
    // type, the constructor throws and names field 'coordinate'.
    target.coordinate = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinate'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    PrepaidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbar = null;
    target.coordinate = null;
  }
}
