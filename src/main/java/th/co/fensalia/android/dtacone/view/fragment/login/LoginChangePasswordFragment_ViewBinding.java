/*
 * Binds a LoginChangePasswordFragment to its layout, the class ButterKnife.bind locates for that
 * fragment. It assigns the phone number field and the three password EditTexts to the fragment. It
 * also attaches debounced listeners to the confirm button and the hide_keyboard area, which call
 * onClickConfirmChangePassword and onClickHideKeyboard. Neither clickable view has a fragment
 * field, so both are kept here for unbind, which may run only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class LoginChangePasswordFragment_ViewBinding implements Unbinder {
  public LoginChangePasswordFragment target;

  public View confirmChangePasswordView;

  public View hideKeyboardView;

  public LoginChangePasswordFragment_ViewBinding(final LoginChangePasswordFragment target,
      View source) {
    this.target = target;

    View view;
    // These must be assigned before onCreateView goes on to fillPhoneNumber, which writes to
    // vPhoneNumber.
    target.vPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtPhoneNumber, "field 'vPhoneNumber'", EditText.class);
    target.vOldPassword = Utils.findRequiredViewAsType(source, R.id.edtOldPassword, "field 'vOldPassword'", EditText.class);
    target.vNewPassword = Utils.findRequiredViewAsType(source, R.id.edtNewPassword, "field 'vNewPassword'", EditText.class);
    target.vNewPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.edtNewPasswordConfirm, "field 'vNewPasswordConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnConfirmChangePassword, "method 'onClickConfirmChangePassword'");
    confirmChangePasswordView = view;
    // The listener closes over the final target parameter, not this.target, so it keeps forwarding
    // clicks until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_keyboard, "method 'onClickHideKeyboard'");
    hideKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHideKeyboard();
      }
    });
  }

  @Override
  public void unbind() {
    LoginChangePasswordFragment target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPhoneNumber = null;
    target.vOldPassword = null;
    target.vNewPassword = null;
    target.vNewPasswordConfirm = null;

    // Removing the listeners drops the references to the fragment that these views hold through
    // the anonymous classes.
    confirmChangePasswordView.setOnClickListener(null);
    confirmChangePasswordView = null;
    hideKeyboardView.setOnClickListener(null);
    hideKeyboardView = null;
  }
}
