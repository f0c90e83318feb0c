/*
 * Binds a FrameLayout used to open the camera, a warning TextView and the toolbar into
 * MrtrPureSmartCardActivity. This binding attaches no listeners, not even to btnOpenCamera. unbind
 * nulls the three fields and may run only once.
 */
package th.co.fensalia.android.dtacone.view.activity.mrtr_smart_card;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class MrtrPureSmartCardActivity_ViewBinding implements Unbinder {
  public MrtrPureSmartCardActivity target;

  public MrtrPureSmartCardActivity_ViewBinding(MrtrPureSmartCardActivity target, View source) {
    this.target = target;

    // btnOpenCamera must be a FrameLayout in the layout; any other view type makes binding
    // throw.
    target.btnOpenCamera = Utils.findRequiredViewAsType(source, R.id.btnOpenCamera, "field 'btnOpenCamera'", FrameLayout.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tvWarning, "field 'tvWarning'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MrtrPureSmartCardActivity target = this.target;
    // The first unbind leaves target null, so this guard turns a repeated call into an
    // IllegalStateException rather than a NullPointerException on the field writes below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOpenCamera = null;
    target.tvWarning = null;
    target.toolbar = null;
  }
}
