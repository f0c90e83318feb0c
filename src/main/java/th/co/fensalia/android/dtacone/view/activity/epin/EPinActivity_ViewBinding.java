/*
 * Fills an EPinActivity's toolbar and tvToolbarTitle fields with views found under a source view,
 * and nulls them on unbind.
 */
package th.co.fensalia.android.dtacone.view.activity.epin;

import th.co.fensalia.android.dtacone.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class EPinActivity_ViewBinding implements Unbinder {
    public EPinActivity target;

    public EPinActivity_ViewBinding(EPinActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The title is found by the id tv_toolbar_title, not tvToolbarTitle, so the layout must
        // use that snake-case id or construction fails.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        EPinActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvToolbarTitle = null;
    }
}
