/*
 * Binds a ForceChangePasswordVerifyOtpFragment to its layout. The RTR code, phone number and OTP
 * inputs are looked up as EditText and assigned to the fragment, and btn_retry_otp gets a
 * debounced listener that calls onRetryOtp. unbind clears those fields and the listener, and may
 * be called only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.force_change_password;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class ForceChangePasswordVerifyOtpFragment_ViewBinding implements Unbinder {
  public ForceChangePasswordVerifyOtpFragment target;

  /**
   * The only reference to btn_retry_otp, kept so unbind can remove its listener.
   */
  public View retryOtpView;

  public ForceChangePasswordVerifyOtpFragment_ViewBinding(
      final ForceChangePasswordVerifyOtpFragment target, View source) {
    this.target = target;

    View view;
    target.edtRtrCode = Utils.findRequiredViewAsType(source, R.id.edt_rtr_code, "field 'edtRtrCode'", EditText.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    target.edtOtp = Utils.findRequiredViewAsType(source, R.id.edt_otp, "field 'edtOtp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_retry_otp, "method 'onRetryOtp'");
    retryOtpView = view;
    // The listener captures target, so until unbind clears it, the button keeps the fragment
    // reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryOtp();
      }
    });
  }

  @Override
  public void unbind() {
    ForceChangePasswordVerifyOtpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field cleanup makes any later unbind throw instead of repeating
    // it.
    this.target = null;

    target.edtRtrCode = null;
    target.edtPhoneNumber = null;
    target.edtOtp = null;

    retryOtpView.setOnClickListener(null);
    retryOtpView = null;
  }
}
