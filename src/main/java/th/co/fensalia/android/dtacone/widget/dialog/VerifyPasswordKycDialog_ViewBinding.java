/*
 * Binds a VerifyPasswordKycDialog to its layout the same way as the password dialog, adding the
 * laser-ID input: the constructor fills six view fields, including the OK button as a
 * DtacFontButton, and sends debounced OK and cancel taps to onClickConfirm and onClickCancel.
 * unbind, which may run once, nulls all six fields and removes both listeners so the buttons stop
 * referencing the dialog.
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
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView;
import th.co.fensalia.android.dtacone.widget.view.DtacLaserIdEditText;

public final class VerifyPasswordKycDialog_ViewBinding implements Unbinder {
  public VerifyPasswordKycDialog target;

  public View okButton;

  public View cancelButton;

  public VerifyPasswordKycDialog_ViewBinding(VerifyPasswordKycDialog target, View source) {
    this.target = target;

    View view;
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", DtacClearableEditText.class);
    target.edtLaserId = Utils.findRequiredViewAsType(source, R.id.edt_laserid, "field 'edtLaserId'", DtacLaserIdEditText.class);
    target.tvErrorCode = Utils.findRequiredViewAsType(source, R.id.tv_errorcode, "field 'tvErrorCode'", TextView.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_errormessage, "field 'tvErrorMessage'", TextView.class);
    // Unlike the password dialog, the view at this id must be a DtacFontTextView, or this lookup
    // throws an IllegalStateException.
    target.tvKycMessage = Utils.findRequiredViewAsType(source, R.id.tv_kycmessage, "field 'tvKycMessage'", DtacFontTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClickConfirm'");
    // castView only checks and casts the view already found above, so btnOk and okButton are the
    // same object.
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
    VerifyPasswordKycDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that any later unbind call fails at the check above.
    this.target = null;

    target.edtPassword = null;
    target.edtLaserId = null;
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
