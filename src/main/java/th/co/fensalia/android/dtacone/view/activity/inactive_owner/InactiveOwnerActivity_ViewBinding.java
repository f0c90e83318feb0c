/*
 * Binds the toolbar and its title TextView into InactiveOwnerActivity, with no click handlers.
 * Either lookup throws if its id is missing or the view has another type. unbind clears both
 * fields, and a second call throws IllegalStateException.
 */
package th.co.fensalia.android.dtacone.view.activity.inactive_owner;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class InactiveOwnerActivity_ViewBinding implements Unbinder {
  public InactiveOwnerActivity target;

  public InactiveOwnerActivity_ViewBinding(InactiveOwnerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    InactiveOwnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbar = null;
  }
}
