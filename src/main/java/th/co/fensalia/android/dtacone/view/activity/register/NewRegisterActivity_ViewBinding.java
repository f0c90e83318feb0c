/*
 * Binds the registration screen's toolbar and toolbar title into a NewRegisterActivity and clears
 * them on unbind. tvToolbarTitle is filled from id tv_toolbar, the same id named in the activity's
 * BindView annotation.
 */
package th.co.fensalia.android.dtacone.view.activity.register;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class NewRegisterActivity_ViewBinding implements Unbinder {
  public NewRegisterActivity target;

  public NewRegisterActivity_ViewBinding(NewRegisterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NewRegisterActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
  }
}
