/*
 * Wires a change-password fragment to its layout: four EditText fields are looked up by id and
 * stored on the fragment, and two buttons get click listeners that call
 * onClickConfirmChangePassword and onClickHideKeyboard. The button views are kept in this object
 * so unbind can detach their listeners after nulling the fragment's fields, and unbind may run
 * only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.change_password;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  public ChangePasswordFragment target;

  /**
   * Held only so unbind can remove the listener, since the fragment itself keeps no reference to
   * this button.
   */
  public View confirmChangePasswordView;

  public View hideKeyboardView;

  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.vPhoneNumber = Utils.findRequiredViewAsType(source, R.id.change_password_primary_number, "field 'vPhoneNumber'", EditText.class);
    target.vOldPassword = Utils.findRequiredViewAsType(source, R.id.change_password_old, "field 'vOldPassword'", EditText.class);
    target.vNewPassword = Utils.findRequiredViewAsType(source, R.id.change_password_new, "field 'vNewPassword'", EditText.class);
    target.vNewPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.change_password_confirm, "field 'vNewPasswordConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_change_password, "method 'onClickConfirmChangePassword'");
    confirmChangePasswordView = view;
    // A debouncing listener drops clicks that arrive right after an accepted one, which keeps a
    // fast double tap from sending two change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirmChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_password_hide_keyboard, "method 'onClickHideKeyboard'");
    hideKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHideKeyboard();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPhoneNumber = null;
    target.vOldPassword = null;
    target.vNewPassword = null;
    target.vNewPasswordConfirm = null;

    // Removing the listeners stops later clicks from calling into a fragment whose fields are
    // already null.
    confirmChangePasswordView.setOnClickListener(null);
    confirmChangePasswordView = null;
    hideKeyboardView.setOnClickListener(null);
    hideKeyboardView = null;
  }
}
