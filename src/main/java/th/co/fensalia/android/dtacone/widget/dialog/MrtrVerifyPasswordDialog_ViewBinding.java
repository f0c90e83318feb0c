/*
 * Connects MrtrVerifyPasswordDialog to its layout. The password field, the error code, error
 * message and KYC message text views, and the OK button are stored in the dialog's fields. OK
 * clicks call onClickConfirm and cancel clicks call onClickCancel. unbind sets those five fields
 * to null, removes both listeners and throws if called again.
 */
package th.co.fensalia.android.dtacone.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText;
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton;

public final class MrtrVerifyPasswordDialog_ViewBinding implements Unbinder {
  public MrtrVerifyPasswordDialog target;

  public View viewBtnOk;

  public View viewCancel;

  @UiThread
  public MrtrVerifyPasswordDialog_ViewBinding(final MrtrVerifyPasswordDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the layout lacks
    // the id or the view has another type, such as a plain EditText in place of
    // DtacClearableEditText.
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", DtacClearableEditText.class);
    target.tvErrorCode = Utils.findRequiredViewAsType(source, R.id.tv_error_code, "field 'tvErrorCode'", TextView.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    target.tvKycMessage = Utils.findRequiredViewAsType(source, R.id.tv_kyc_msg, "field 'tvKycMessage'", TextView.class);
    // The OK button is both a dialog field and a click target, so one lookup feeds both. The
    // cancel button below gets only a listener and is kept only in viewCancel.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClickConfirm'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", DtacFontButton.class);
    viewBtnOk = view;
    // Debounced, so a double tap on OK reaches onClickConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MrtrVerifyPasswordDialog target = this.target;
    // Guards against a second unbind after the fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPassword = null;
    target.tvErrorCode = null;
    target.tvErrorMessage = null;
    target.tvKycMessage = null;
    target.btnOk = null;

    // Listeners are removed so that clicks after unbind cannot reach a dialog whose fields are
    // null.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
