/*
 * Binds RegisterOtpVerifyFragment to its layout. It finds the phone label and the OTP field,
 * forwards each afterTextChanged on the OTP field to onAfterTextChanged, and routes the resend and
 * hide-keyboard clicks. unbind removes the text watcher and click listeners and clears the fields.
 */
package th.co.fensalia.android.dtacone.view.fragment.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class RegisterOtpVerifyFragment_ViewBinding implements Unbinder {
  public RegisterOtpVerifyFragment target;

  public View otpView;

  /**
   * Kept so unbind can remove this exact watcher instance from the OTP field.
   */
  public TextWatcher otpTextWatcher;

  public View requestNewOtpView;

  public View hideKeyboardView;

  @UiThread
  public RegisterOtpVerifyFragment_ViewBinding(final RegisterOtpVerifyFragment target,
      View source) {
    this.target = target;

    View view;
    target.vTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'vTvPhoneNumber'", TextView.class);
    // The OTP field is looked up once as a plain View and then cast, because the same view serves
    // as the bound field and carries the text watcher.
    view = Utils.findRequiredView(source, R.id.edt_msisdn_otp, "field 'vEdtOtp' and method 'onAfterTextChanged'");
    target.vEdtOtp = Utils.castView(view, R.id.edt_msisdn_otp, "field 'vEdtOtp'", EditText.class);
    otpView = view;
    // Only afterTextChanged forwards to the fragment, and the other two callbacks are empty. It
    // runs after every edit, including the fragment's own setText calls such as clearOtp.
    otpTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam checks that the Editable is a CharSequence before handing it to the fragment.
        target.onAfterTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onAfterTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(otpTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_request_otp, "method 'requestNewOtp'");
    requestNewOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestNewOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.vClHideKeyboard, "method 'onClickHideKeyboard'");
    hideKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHideKeyboard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOtpVerifyFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTvPhoneNumber = null;
    target.vEdtOtp = null;

    ((TextView) otpView).removeTextChangedListener(otpTextWatcher);
    // The watcher has just been removed from the OTP view, so later text changes no longer call
    // the fragment.
    otpTextWatcher = null;
    otpView = null;
    requestNewOtpView.setOnClickListener(null);
    requestNewOtpView = null;
    hideKeyboardView.setOnClickListener(null);
    hideKeyboardView = null;
  }
}
