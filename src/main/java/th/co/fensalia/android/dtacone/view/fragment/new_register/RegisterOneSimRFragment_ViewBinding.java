/*
 * Binds RegisterOneSimRFragment to its inflated layout. The constructor assigns six EditText
 * fields and routes clicks on three views to the fragment's handlers. unbind undoes all of it and
 * may run only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.new_register;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class RegisterOneSimRFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets target to null, so a second unbind finds it null and throws.
     */
    public RegisterOneSimRFragment target;

    /**
     * These views are kept only so unbind can remove the click listeners set on them.
     */
    public View registerButton;
    public View retryButton;
    public View outsideView;

    public RegisterOneSimRFragment_ViewBinding(final RegisterOneSimRFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type. The quoted text
        // names the field in that error.
        target.edtRtrCode = Utils.findRequiredViewAsType(source, R.id.edt_rtr_code, "field 'edtRtrCode'", EditText.class);
        target.edtMsisdn = Utils.findRequiredViewAsType(source, R.id.edt_msisdn, "field 'edtMsisdn'", EditText.class);
        target.edtSimR = Utils.findRequiredViewAsType(source, R.id.edt_simr, "field 'edtSimR'", EditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
        target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'edtConfirmPassword'", EditText.class);
        target.edtOTP = Utils.findRequiredViewAsType(source, R.id.edt_otp, "field 'edtOTP'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button_register, "method 'onClickRegister'");
        registerButton = view;
        // The debouncing listener drops further taps until the current one has been processed, so
        // a double tap does not send register twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegister();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_resend_otp, "method 'onRetryRequestOTP'");
        retryButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryRequestOTP();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_register_sim_r_main_consel, "method 'onClickOutsideHideKeyboard'");
        outsideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOutsideHideKeyboard();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterOneSimRFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a repeated unbind fail at the check above
        // instead of touching the fields again.
        this.target = null;

        // Dropping these references lets the destroyed view tree be freed while the fragment
        // object lives on.
        target.edtRtrCode = null;
        target.edtMsisdn = null;
        target.edtSimR = null;
        target.edtPassword = null;
        target.edtConfirmPassword = null;
        target.edtOTP = null;
        registerButton.setOnClickListener(null);
        registerButton = null;
        retryButton.setOnClickListener(null);
        retryButton = null;
        outsideView.setOnClickListener(null);
        outsideView = null;
    }
}
