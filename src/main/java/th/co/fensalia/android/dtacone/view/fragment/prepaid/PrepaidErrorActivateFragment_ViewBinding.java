/*
 * Binds the prepaid activation error screen. Error message, error code and phone number TextViews
 * are assigned into the fragment, and two clickable views call onClickCompletePrepaid and
 * onClickOtherRegistration. The button ids are the same literals as in the completion screen
 * binding, so both screens expose the two actions under the same handler names. unbind clears the
 * three fields and detaches both listeners, and it throws if the binding was already cleared.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid;

import th.co.fensalia.android.dtacone.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PrepaidErrorActivateFragment_ViewBinding implements Unbinder {
    public PrepaidErrorActivateFragment prepaidErrorActivateFragment;
    public View completePrepaidView;
    public View otherRegistrationView;

    public PrepaidErrorActivateFragment_ViewBinding(final PrepaidErrorActivateFragment prepaidErrorActivateFragment, View view) {
        this.prepaidErrorActivateFragment = prepaidErrorActivateFragment;
        prepaidErrorActivateFragment.tvErrorMessage = Utils.findRequiredViewAsType(view, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
        prepaidErrorActivateFragment.tvErrorCode = Utils.findRequiredViewAsType(view, R.id.tvErrorCode, "field 'tvErrorCode'", TextView.class);
        // The phone number view uses a literal id, the same one the menu activation and retry
        // bindings use for their tvPhoneNumber.
        prepaidErrorActivateFragment.tvPhoneNumber = Utils.findRequiredViewAsType(view, 2131364482, "field 'tvPhoneNumber'", TextView.class);
        View completeButton = Utils.findRequiredView(view, 2131363509, "method 'onClickCompletePrepaid'");
        this.completePrepaidView = completeButton;
        // Each debounced listener calls the captured fragment directly, and nothing here checks
        // the fragment's state, so the handler sees whatever the fragment holds at click time.
        completeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                prepaidErrorActivateFragment.onClickCompletePrepaid();
            }
        });
        View otherRegistrationButton = Utils.findRequiredView(view, 2131363511, "method 'onClickOtherRegistration'");
        this.otherRegistrationView = otherRegistrationButton;
        otherRegistrationButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                prepaidErrorActivateFragment.onClickOtherRegistration();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fragment's fields be nulled after the binding's own reference
        // has been cleared.
        PrepaidErrorActivateFragment fragment = this.prepaidErrorActivateFragment;
        if (fragment != null) {
            this.prepaidErrorActivateFragment = null;
            fragment.tvErrorMessage = null;
            fragment.tvErrorCode = null;
            fragment.tvPhoneNumber = null;
            this.completePrepaidView.setOnClickListener(null);
            this.completePrepaidView = null;
            this.otherRegistrationView.setOnClickListener(null);
            this.otherRegistrationView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
