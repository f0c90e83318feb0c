/*
 * Finds the four views that CustomDialogMailingAddress declares with BindView in the inflated
 * layout and stores them in its fields; unbind clears them again.
 */
package th.co.fensalia.android.dtacone.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager;

public class CustomDialogMailingAddress_ViewBinding implements Unbinder {
    public CustomDialogMailingAddress target;

    public CustomDialogMailingAddress_ViewBinding(CustomDialogMailingAddress target, View source) {
        this.target = target;

        // A missing id or a wrong view type fails here with the quoted field name in the message,
        // instead of surfacing later as a null.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", WrapContentViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        CustomDialogMailingAddress target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.coordinator = null;

    }
}
