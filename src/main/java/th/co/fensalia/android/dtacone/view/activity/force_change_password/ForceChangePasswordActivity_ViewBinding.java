/*
 * Stores the title TextView and toolbar found under a source view into a
 * ForceChangePasswordActivity's fields, and clears both in unbind.
 */
package th.co.fensalia.android.dtacone.view.activity.force_change_password;

import th.co.fensalia.android.dtacone.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ForceChangePasswordActivity_ViewBinding implements Unbinder {
  public ForceChangePasswordActivity target;

  public ForceChangePasswordActivity_ViewBinding(ForceChangePasswordActivity target, View source) {
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ForceChangePasswordActivity target = this.target;
    // Guards against a second unbind. The first call already set target to null, so a repeat call
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
  }
}
