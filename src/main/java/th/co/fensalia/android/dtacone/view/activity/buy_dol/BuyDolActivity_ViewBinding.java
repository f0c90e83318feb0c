/*
 * Binds four views of a BuyDolActivity from a source view into its fields: a toolbar, a title
 * TextView, a step ImageView and a CardView. unbind releases them again. Each field is set only in
 * the constructor, so it must finish before the activity reads them.
 */
package th.co.fensalia.android.dtacone.view.activity.buy_dol;

import th.co.fensalia.android.dtacone.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class BuyDolActivity_ViewBinding implements Unbinder {
    public BuyDolActivity target;

    public BuyDolActivity_ViewBinding(BuyDolActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", TextView.class);
        // Each lookup throws an exception naming the field if the id is absent under source or the
        // view has another type. A layout without ivBuyDolStep or cardView therefore stops
        // construction.
        target.ivBuyDolStep = Utils.findRequiredViewAsType(source, R.id.ivBuyDolStep, "field 'ivBuyDolStep'", ImageView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    }

    @Override
    public void unbind() {
        BuyDolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvToolbar = null;
        target.ivBuyDolStep = null;
        target.cardView = null;
    }
}
