package th.co.fensalia.android.dtacone.view.activity.activate_dol;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the toolbar and its title view on the target activity. Call unbind at most once.
 */
public final class ActivateDOLActivity_ViewBinding implements Unbinder {
    public ActivateDOLActivity target;

    public ActivateDOLActivity_ViewBinding(ActivateDOLActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, 2131364077, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, 2131364782, "field 'tvToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivateDOLActivity target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvToolbarTitle = null;
    }
}
