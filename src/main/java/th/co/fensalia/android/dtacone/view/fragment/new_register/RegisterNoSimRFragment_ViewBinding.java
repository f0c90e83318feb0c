/*
 * Binds the no-SIM register form. Five required text fields are assigned into the fragment, and
 * the register button and outside view get debounced listeners that forward to onClickRegister and
 * onClickOutsideHideKeyboard. The two clickable views are stored so that unbind can remove their
 * listeners. Unbind sets target to null first, so only the first call works and later calls throw;
 * it then clears the fields and listeners.
 */
package th.co.fensalia.android.dtacone.view.fragment.new_register;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class RegisterNoSimRFragment_ViewBinding implements Unbinder {
    public RegisterNoSimRFragment target;

    public View registerView;

    public View outsideClickView;

    public RegisterNoSimRFragment_ViewBinding(RegisterNoSimRFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type makes these lookups throw with the field name in the
        // message, so the layout must keep all five ids.
        target.edtRtrCode = Utils.findRequiredViewAsType(source, R.id.edtRtrCode, "field 'edtRtrCode'", EditText.class);
        target.edtMsisdn = Utils.findRequiredViewAsType(source, R.id.edtMsisdn, "field 'edtMsisdn'", EditText.class);
        target.edtIdCard = Utils.findRequiredViewAsType(source, R.id.edtIdCard, "field 'edtIdCard'", EditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
        target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edtConfirmPassword, "field 'edtConfirmPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.registerButton, "method 'onClickRegister'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Taps that follow one another too closely are dropped by the debouncing listener
                // before they reach the fragment.
                target.onClickRegister();
            }
        });
        view = Utils.findRequiredView(source, R.id.outsideClickView, "method 'onClickOutsideHideKeyboard'");
        outsideClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOutsideHideKeyboard();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterNoSimRFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtRtrCode = null;
        target.edtMsisdn = null;
        target.edtIdCard = null;
        target.edtPassword = null;
        target.edtConfirmPassword = null;

        registerView.setOnClickListener(null);
        registerView = null;
        outsideClickView.setOnClickListener(null);
        outsideClickView = null;
    }
}
