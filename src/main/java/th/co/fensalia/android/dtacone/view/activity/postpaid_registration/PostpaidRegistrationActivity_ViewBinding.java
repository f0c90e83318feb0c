/*
 * Connects a PostpaidRegistrationActivity to its toolbar and toolbar title. The constructor
 * assigns both views to the activity's fields, and unbind sets them and the held activity back to
 * null.
 */
package th.co.fensalia.android.dtacone.view.activity.postpaid_registration;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class PostpaidRegistrationActivity_ViewBinding implements Unbinder {
  public PostpaidRegistrationActivity target;

  /**
   * toolbar_title binds to tvToolbarTitle. Both views are required, so a layout without them fails
   * here.
   */
  public PostpaidRegistrationActivity_ViewBinding(PostpaidRegistrationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PostpaidRegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the null check and throws. The
    // local copy still lets this call clear the fields.
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
  }
}
