/*
 * Binds PureSmartCardActivity's camera FrameLayout and warning TextView from the source view into
 * the activity's fields, failing on a missing id or a wrong type; unbind clears both.
 */
package th.co.fensalia.android.dtacone.view.activity.smart_card;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class PureSmartCardActivity_ViewBinding implements Unbinder {
  public PureSmartCardActivity target;

  public PureSmartCardActivity_ViewBinding(PureSmartCardActivity target, View source) {
    this.target = target;

    target.btnOpenCamera = Utils.findRequiredViewAsType(source, R.id.btnOpenCamera, "field 'btnOpenCamera'", FrameLayout.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
  }

  @Override
  public void unbind() {
    PureSmartCardActivity target = this.target;
    // Nulling target below makes unbind single-use, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOpenCamera = null;
    target.tvWarning = null;
  }
}
