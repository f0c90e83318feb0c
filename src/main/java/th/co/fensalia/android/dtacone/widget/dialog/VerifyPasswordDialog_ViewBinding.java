/*
 * Binds a VerifyPasswordDialog to its layout: the constructor fills the password field, the
 * error-code, error-message and KYC text views and the OK button field, then routes debounced taps
 * on OK and cancel to onClickConfirm and onClickCancel. The binding holds the two button views so
 * that unbind, allowed once, can null the dialog's five view fields and clear both listeners.
 */
package th.co.fensalia.android.dtacone.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText;
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton;

public final class VerifyPasswordDialog_ViewBinding implements Unbinder {
  public VerifyPasswordDialog target;

  public View okButton;

  public View cancelButton;

  public VerifyPasswordDialog_ViewBinding(VerifyPasswordDialog target, View source) {
    this.target = target;

    View view;
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", DtacClearableEditText.class);
    target.tvErrorCode = Utils.findRequiredViewAsType(source, R.id.tv_errorcode, "field 'tvErrorCode'", TextView.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_errormessage, "field 'tvErrorMessage'", TextView.class);
    target.tvKycMessage = Utils.findRequiredViewAsType(source, R.id.tv_kycmessage, "field 'tvKycMessage'", TextView.class);
    // The OK button is looked up once and used twice: castView checks that it is a DtacFontButton
    // for the btnOk field, while the same plain View receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClickConfirm'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", DtacFontButton.class);
    okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyPasswordDialog target = this.target;
    // A second unbind throws here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPassword = null;
    target.tvErrorCode = null;
    target.tvErrorMessage = null;
    target.tvKycMessage = null;
    target.btnOk = null;

    okButton.setOnClickListener(null);
    okButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
