/*
 * Binds UpdatePrepaidRequestOtpFragment's phone number EditText and routes clicks on the root
 * layout to onClickHideKeyboard and on the request button to onClickRequestOtp. Both clickable
 * views are kept here so unbind can detach their listeners.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class UpdatePrepaidRequestOtpFragment_ViewBinding implements Unbinder {
  public UpdatePrepaidRequestOtpFragment target;

  public View viewRootLayout;

  public View viewRequestOtp;

  public UpdatePrepaidRequestOtpFragment_ViewBinding(
      final UpdatePrepaidRequestOtpFragment target, View source) {
    this.target = target;

    View view;
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.id_edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    // The root layout gets a click listener, not a touch listener, so only clicks the root itself
    // receives reach onClickHideKeyboard.
    view = Utils.findRequiredView(source, R.id.id_root_layout, "method 'onClickHideKeyboard'");
    viewRootLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHideKeyboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_request_otp, "method 'onClickRequestOtp'");
    viewRequestOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRequestOtp();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePrepaidRequestOtpFragment target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhoneNumber = null;

    // Detaching the listener drops its captured reference to the fragment before the view
    // reference is released.
    viewRootLayout.setOnClickListener(null);
    viewRootLayout = null;
    viewRequestOtp.setOnClickListener(null);
    viewRequestOtp = null;
  }
}
