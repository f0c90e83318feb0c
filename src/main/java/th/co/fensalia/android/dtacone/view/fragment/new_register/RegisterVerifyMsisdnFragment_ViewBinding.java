/*
 * Binds RegisterVerifyMsisdnFragment to its layout. Two EditText fields are assigned directly,
 * while the OTP field also gets a TextWatcher that forwards after-change events to
 * onAfterTextChanged. The outer view and the resend button get click listeners. unbind removes the
 * watcher and listeners and clears the fields, and may run only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.new_register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class RegisterVerifyMsisdnFragment_ViewBinding implements Unbinder {
    public RegisterVerifyMsisdnFragment target;

    /**
     * The OTP view and its watcher are kept together, because removeTextChangedListener needs the
     * same watcher instance that was added.
     */
    public View otpView;
    public TextWatcher otpTextWatcher;
    public View outsideView;
    public View retryButton;

    public RegisterVerifyMsisdnFragment_ViewBinding(final RegisterVerifyMsisdnFragment target, View source) {
        this.target = target;

        View view;
        target.edtRtrCode = Utils.findRequiredViewAsType(source, R.id.edt_rtr_code, "field 'edtRtrCode'", EditText.class);
        target.edtMsisdn = Utils.findRequiredViewAsType(source, R.id.edt_msisdn, "field 'edtMsisdn'", EditText.class);
        // The OTP view is found once and then cast, because both the field assignment and the
        // watcher need it.
        view = Utils.findRequiredView(source, R.id.edt_otp, "field 'edtOTP' and method 'onAfterTextChanged'");
        target.edtOTP = Utils.castView(view, R.id.edt_otp, "field 'edtOTP'", EditText.class);
        otpView = view;
        // Only afterTextChanged is forwarded; the other two callbacks do nothing.
        otpTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                // castParam passes the Editable on as the CharSequence that the fragment method
                // takes.
                target.onAfterTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onAfterTextChanged", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(otpTextWatcher);
        view = Utils.findRequiredView(source, R.id.activity_register_sim_r_main_consel, "method 'onClickOutsideHideKeyboard'");
        outsideView = view;
        // Debouncing drops further taps until the current one has been processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOutsideHideKeyboard();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_resend_otp, "method 'onRetryRequest'");
        retryButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryRequest();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterVerifyMsisdnFragment target = this.target;
        // Clearing target first makes a repeated unbind throw at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtRtrCode = null;
        target.edtMsisdn = null;
        // The field references are dropped first. Then the watcher is removed from the OTP view
        // before both references are cleared.
        target.edtOTP = null;

        ((TextView) otpView).removeTextChangedListener(otpTextWatcher);
        otpTextWatcher = null;
        otpView = null;

        outsideView.setOnClickListener(null);
        outsideView = null;
        // Removing the listener drops its hold on the fragment through the captured target.
        retryButton.setOnClickListener(null);
        retryButton = null;
    }
}
