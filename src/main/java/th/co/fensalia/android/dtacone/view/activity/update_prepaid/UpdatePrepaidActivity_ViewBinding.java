/*
 * Binds UpdatePrepaidActivity's two @BindView fields, the toolbar and the title TextView at
 * R.id.tv_toolbar, from the source view, and unbind nulls them. ButterKnife.bind in that
 * activity's onCreate uses this binder to fill them before setupToolbar reads them.
 */
package th.co.fensalia.android.dtacone.view.activity.update_prepaid;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class UpdatePrepaidActivity_ViewBinding implements Unbinder {
  public UpdatePrepaidActivity target;

  public UpdatePrepaidActivity_ViewBinding(UpdatePrepaidActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdatePrepaidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
  }
}
