/*
 * Binds RegisterRtrCodeFormFragment to its layout. Two EditText fields are looked up and assigned,
 * and the request button and the outer view get click listeners that call the fragment's handlers.
 * unbind undoes this and may run only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.new_register;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class RegisterRtrCodeFormFragment_ViewBinding implements Unbinder {
    public RegisterRtrCodeFormFragment target;

    /**
     * These views are held only so unbind can detach their listeners.
     */
    public View requestOtpButton;
    public View outsideView;

    public RegisterRtrCodeFormFragment_ViewBinding(final RegisterRtrCodeFormFragment target, View source) {
        this.target = target;

        View view;
        // Missing ids or wrong view types make these lookups throw, with the quoted field named in
        // the message.
        target.edtRtrCode = Utils.findRequiredViewAsType(source, R.id.edt_rtr_code, "field 'edtRtrCode'", EditText.class);
        target.edtMsisdn = Utils.findRequiredViewAsType(source, R.id.edt_msisdn, "field 'edtMsisdn'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button_request_otp, "method 'onClickRequestOPT'");
        requestOtpButton = view;
        // Debouncing drops repeat taps until the current one has been processed, so one OTP
        // request is made per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRequestOPT();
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
        RegisterRtrCodeFormFragment target = this.target;
        // The first unbind clears target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtRtrCode = null;
        target.edtMsisdn = null;
        requestOtpButton.setOnClickListener(null);
        requestOtpButton = null;
        outsideView.setOnClickListener(null);
        outsideView = null;
    }
}
