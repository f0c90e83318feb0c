/*
 * Binds TopUpActivity's toolbar title TextView and toolbar from the source view into the
 * activity's fields, throwing if either id is absent or has another type; unbind nulls both and
 * throws on a second call.
 */
package th.co.fensalia.android.dtacone.view.activity.topup;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class TopUpActivity_ViewBinding implements Unbinder {
  public TopUpActivity target;

  public TopUpActivity_ViewBinding(TopUpActivity target, View source) {
    this.target = target;

    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TopUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.toolbar = null;
  }
}
