/*
 * Binds a RectifyActivity's toolbar and toolbar title. unbind nulls both fields and the activity
 * reference, and throws if called again.
 */
package th.co.fensalia.android.dtacone.view.activity.rectify;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class RectifyActivity_ViewBinding implements Unbinder {
  public RectifyActivity target;

  public RectifyActivity_ViewBinding(RectifyActivity target, View source) {
    this.target = target;

    // tvToolbar is looked up by id tv_toolbar_title. A layout that uses any other id for the title
    // view fails binding here.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RectifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.toolbar = null;
  }
}
