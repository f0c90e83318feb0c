/*
 * Binds UpdatePrepaidVerifyOtpFragment's OTP EditText, phone number TextView and helper TextView.
 * It routes clicks on the root layout to onClickHideKeyboard and on the resend button to
 * onClickReSendOtp. unbind clears those fields and listeners and may be called only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class UpdatePrepaidVerifyOtpFragment_ViewBinding implements Unbinder {
  public UpdatePrepaidVerifyOtpFragment target;

  public View viewRootLayout;

  public View viewReSendOtp;

  public UpdatePrepaidVerifyOtpFragment_ViewBinding(final UpdatePrepaidVerifyOtpFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException if an id is missing from source or the view has
    // another type, so a missing view fails at bind time.
    target.edtOtp = Utils.findRequiredViewAsType(source, R.id.id_edt_otp, "field 'edtOtp'", EditText.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.id_tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvHelper = Utils.findRequiredViewAsType(source, R.id.id_tv_helper, "field 'tvHelper'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_root_layout, "method 'onClickHideKeyboard'");
    viewRootLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHideKeyboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_resend_otp, "method 'onClickReSendOtp'");
    viewReSendOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReSendOtp();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePrepaidVerifyOtpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOtp = null;
    target.tvPhoneNumber = null;
    target.tvHelper = null;

    // Each listener holds the fragment through its captured target, so the listeners are removed
    // before the views are released.
    viewRootLayout.setOnClickListener(null);
    viewRootLayout = null;
    viewReSendOtp.setOnClickListener(null);
    viewReSendOtp = null;
  }
}
