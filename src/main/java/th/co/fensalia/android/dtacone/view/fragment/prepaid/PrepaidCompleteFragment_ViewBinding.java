/*
 * Hooks up the prepaid completion screen's two actions: one clickable view calls
 * onClickCompletePrepaid and another calls onClickOtherRegistration. No fragment fields are
 * assigned, so unbind only detaches and forgets the two stored views.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PrepaidCompleteFragment_ViewBinding implements Unbinder {
    public PrepaidCompleteFragment prepaidCompleteFragment;
    public View completePrepaidView;
    public View otherRegistrationView;

    public PrepaidCompleteFragment_ViewBinding(final PrepaidCompleteFragment prepaidCompleteFragment, View view) {
        this.prepaidCompleteFragment = prepaidCompleteFragment;
        // findRequiredView throws IllegalStateException when no view with this id exists in the
        // layout, and the message names the handler from the description string.
        View completeButton = Utils.findRequiredView(view, 2131363509, "method 'onClickCompletePrepaid'");
        this.completePrepaidView = completeButton;
        completeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                prepaidCompleteFragment.onClickCompletePrepaid();
            }
        });
        View otherRegistrationButton = Utils.findRequiredView(view, 2131363511, "method 'onClickOtherRegistration'");
        this.otherRegistrationView = otherRegistrationButton;
        otherRegistrationButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                prepaidCompleteFragment.onClickOtherRegistration();
            }
        });
    }

    @Override
    public void unbind() {
        // No local copy of the fragment is taken, because no fragment field needs clearing. The
        // null check alone guards against a second unbind.
        if (this.prepaidCompleteFragment != null) {
            this.prepaidCompleteFragment = null;
            this.completePrepaidView.setOnClickListener(null);
            this.completePrepaidView = null;
            this.otherRegistrationView.setOnClickListener(null);
            this.otherRegistrationView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
