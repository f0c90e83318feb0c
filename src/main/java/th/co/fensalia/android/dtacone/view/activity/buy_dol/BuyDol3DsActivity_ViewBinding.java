/*
 * Looks up the toolbar and its title TextView under a source view and stores them in a
 * BuyDol3DsActivity's fields; unbind later nulls both fields.
 */
package th.co.fensalia.android.dtacone.view.activity.buy_dol;

import th.co.fensalia.android.dtacone.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class BuyDol3DsActivity_ViewBinding implements Unbinder {
    public BuyDol3DsActivity target;

    public BuyDol3DsActivity_ViewBinding(BuyDol3DsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", TextView.class);
    }

    @Override
    public void unbind() {
        BuyDol3DsActivity target = this.target;
        // A second unbind call finds target already null and fails here, because the first call
        // cleared it before touching the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvToolbar = null;
    }
}
