/*
 * Binds the prepaid activation menu. A DtacRecyclerView for the menu and a phone number TextView
 * are assigned into the fragment, and one view is wired to onClickButtonGoHome. The binding keeps
 * that view so unbind can remove its listener. unbind also nulls both fragment fields and may be
 * called only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid;

import th.co.fensalia.android.dtacone.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView;

public final class PrepaidMenuActivationFragment_ViewBinding implements Unbinder {
    public PrepaidMenuActivationFragment prepaidMenuActivationFragment;
    public View goHomeView;

    public PrepaidMenuActivationFragment_ViewBinding(final PrepaidMenuActivationFragment prepaidMenuActivationFragment, View view) {
        this.prepaidMenuActivationFragment = prepaidMenuActivationFragment;
        // The recycler is type-checked as DtacRecyclerView, so the fragment can use that subclass
        // without a cast. A plain RecyclerView in the layout would fail here.
        prepaidMenuActivationFragment.recyclerViewMenu = Utils.findRequiredViewAsType(view, R.id.recyclerViewMenu, "field 'recyclerViewMenu'", DtacRecyclerView.class);
        prepaidMenuActivationFragment.tvPhoneNumber = Utils.findRequiredViewAsType(view, 2131364482, "field 'tvPhoneNumber'", TextView.class);
        View goHomeButton = Utils.findRequiredView(view, 2131362073, "method 'onClickButtonGoHome'");
        this.goHomeView = goHomeButton;
        goHomeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                prepaidMenuActivationFragment.onClickButtonGoHome();
            }
        });
    }

    @Override
    public void unbind() {
        PrepaidMenuActivationFragment fragment = this.prepaidMenuActivationFragment;
        if (fragment != null) {
            this.prepaidMenuActivationFragment = null;
            fragment.recyclerViewMenu = null;
            fragment.tvPhoneNumber = null;
            // The listener is detached before the reference is nulled, so the view no longer holds
            // a listener that captures the fragment.
            this.goHomeView.setOnClickListener(null);
            this.goHomeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
