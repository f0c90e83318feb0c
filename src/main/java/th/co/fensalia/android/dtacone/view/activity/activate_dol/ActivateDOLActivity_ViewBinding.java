/*
 * Wires an ActivateDOLActivity's toolbar and its title TextView to views found under a source
 * view, and clears them later. The constructor fills the activity's fields, and unbind, which may
 * run only once, nulls them again so the activity stops holding those views.
 */
package th.co.fensalia.android.dtacone.view.activity.activate_dol;

import th.co.fensalia.android.dtacone.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ActivateDOLActivity_ViewBinding implements Unbinder {
    /**
     * The constructor sets this and unbind clears it. A null value afterwards marks the bindings
     * as released.
     */
    public ActivateDOLActivity target;

    public ActivateDOLActivity_ViewBinding(ActivateDOLActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivateDOLActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvToolbarTitle = null;
    }
}
