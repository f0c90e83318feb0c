/*
 * Binds the four text fields of the SIM-holder register form and two click targets. The outside
 * view forwards to onClickOutsideHideKeyboard and the register button to onClickRegister, both
 * through debounced listeners that drop repeated taps made in quick succession. The clickable
 * views are kept here so that unbind can remove their listeners. Unbind sets target to null first,
 * so a second call throws, and then it clears the fragment's fields and the listeners.
 */
package th.co.fensalia.android.dtacone.view.fragment.new_register;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class RegisterMsisdnSimRFragment_ViewBinding implements Unbinder {
    public RegisterMsisdnSimRFragment target;

    public View outsideClickView;

    public View registerView;

    public RegisterMsisdnSimRFragment_ViewBinding(RegisterMsisdnSimRFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or the view has another type, so the layout ids
        // must match these.
        target.edtRtrCode = Utils.findRequiredViewAsType(source, R.id.edtRtrCode, "field 'edtRtrCode'", EditText.class);
        target.edtMsisdn = Utils.findRequiredViewAsType(source, R.id.edtMsisdn, "field 'edtMsisdn'", EditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
        target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edtConfirmPassword, "field 'edtConfirmPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.outsideClickView, "method 'onClickOutsideHideKeyboard'");
        outsideClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped here because the fragment's handlers take no
                // arguments.
                target.onClickOutsideHideKeyboard();
            }
        });
        view = Utils.findRequiredView(source, R.id.registerButton, "method 'onClickRegister'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegister();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterMsisdnSimRFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtRtrCode = null;
        target.edtMsisdn = null;
        target.edtPassword = null;
        target.edtConfirmPassword = null;

        outsideClickView.setOnClickListener(null);
        outsideClickView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
