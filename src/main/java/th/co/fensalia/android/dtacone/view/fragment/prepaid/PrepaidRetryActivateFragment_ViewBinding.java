/*
 * Binds the prepaid retry screen. Error message, error code and phone number TextViews go into the
 * fragment, and two clickable views call onClickCompletePrepaid and onClickOtherRegistration. Its
 * two button ids are different literals from those in the completion and error bindings, although
 * the handler names are the same. unbind clears the three fields and both listeners, and it throws
 * when repeated.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid;

import th.co.fensalia.android.dtacone.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PrepaidRetryActivateFragment_ViewBinding implements Unbinder {
    public PrepaidRetryActivateFragment prepaidRetryActivateFragment;
    public View completePrepaidView;
    public View otherRegistrationView;

    public PrepaidRetryActivateFragment_ViewBinding(final PrepaidRetryActivateFragment prepaidRetryActivateFragment, View view) {
        this.prepaidRetryActivateFragment = prepaidRetryActivateFragment;
        prepaidRetryActivateFragment.tvErrorMessage = Utils.findRequiredViewAsType(view, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
        prepaidRetryActivateFragment.tvErrorCode = Utils.findRequiredViewAsType(view, R.id.tvErrorCode, "field 'tvErrorCode'", TextView.class);
        // If any lookup throws, the constructor stops there and no listener from this binding is
        // attached.
        prepaidRetryActivateFragment.tvPhoneNumber = Utils.findRequiredViewAsType(view, 2131364482, "field 'tvPhoneNumber'", TextView.class);
        // The DebouncingOnClickListener drops a repeated tap that arrives before the previous one
        // has been handled, so a quick double tap does not run the completion handler twice.
        View completeButton = Utils.findRequiredView(view, 2131363510, "method 'onClickCompletePrepaid'");
        this.completePrepaidView = completeButton;
        completeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                prepaidRetryActivateFragment.onClickCompletePrepaid();
            }
        });
        View otherRegistrationButton = Utils.findRequiredView(view, 2131363512, "method 'onClickOtherRegistration'");
        this.otherRegistrationView = otherRegistrationButton;
        otherRegistrationButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                prepaidRetryActivateFragment.onClickOtherRegistration();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying the field into a local means the null check and the clearing of fragment fields
        // work on one reference.
        PrepaidRetryActivateFragment fragment = this.prepaidRetryActivateFragment;
        if (fragment != null) {
            this.prepaidRetryActivateFragment = null;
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
