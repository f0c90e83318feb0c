/*
 * Wires one fragment's views for the smart card screen. The constructor looks up a warning
 * TextView and stores it into the fragment, then attaches click listeners to two separate views
 * that both call the same switch handler. The binding keeps its own references to those two
 * clickable views so that unbind can detach their listeners later. Handlers can only fire after
 * the constructor has run. unbind may run once, and a second call throws.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.smart_card;

import th.co.fensalia.android.dtacone.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PostpaidSmartCardFragment_ViewBinding implements Unbinder {
    public PostpaidSmartCardFragment postpaidSmartCardFragment;
    public View switchToSmartCardView;
    public View secondSwitchToSmartCardView;

    public PostpaidSmartCardFragment_ViewBinding(final PostpaidSmartCardFragment postpaidSmartCardFragment, View view) {
        this.postpaidSmartCardFragment = postpaidSmartCardFragment;
        // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a
        // layout change shows up at bind time rather than as a later null field.
        postpaidSmartCardFragment.tvWarningHelper = Utils.findRequiredViewAsType(view, R.id.tvWarning, "field 'tvWarningHelper'", TextView.class);
        View switchButton = Utils.findRequiredView(view, 2131362031, "method 'onClickSwitchToSmartCard'");
        this.switchToSmartCardView = switchButton;
        switchButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                postpaidSmartCardFragment.onClickSwitchToSmartCard();
            }
        });
        // This is a second, separate view that routes to the same onClickSwitchToSmartCard, so
        // either view triggers the same action.
        View secondSwitchButton = Utils.findRequiredView(view, 2131362058, "method 'onClickSwitchToSmartCard'");
        this.secondSwitchToSmartCardView = secondSwitchButton;
        secondSwitchButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                postpaidSmartCardFragment.onClickSwitchToSmartCard();
            }
        });
    }

    @Override
    public void unbind() {
        PostpaidSmartCardFragment fragment = this.postpaidSmartCardFragment;
        if (fragment != null) {
            // Clearing the fragment reference first is what sends a repeated unbind to the
            // exception below instead of to views that are already null.
            this.postpaidSmartCardFragment = null;
            fragment.tvWarningHelper = null;
            this.switchToSmartCardView.setOnClickListener(null);
            this.switchToSmartCardView = null;
            this.secondSwitchToSmartCardView.setOnClickListener(null);
            this.secondSwitchToSmartCardView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
