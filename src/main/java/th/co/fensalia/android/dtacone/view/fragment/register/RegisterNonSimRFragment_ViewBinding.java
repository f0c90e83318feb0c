/*
 * Connects RegisterNonSimRFragment to its inflated layout for ButterKnife.bind. The constructor
 * looks up five views into the fragment's fields and wires three click handlers, and unbind undoes
 * each step. Every view must exist in the layout, or the lookup fails with an exception naming the
 * quoted field or method.
 */
package th.co.fensalia.android.dtacone.view.fragment.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class RegisterNonSimRFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null target marks the bindings as already released.
   */
  public RegisterNonSimRFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  public View registerView;

  public View hideKeyboardView;

  public View requestNewOtpView;

  @UiThread
  public RegisterNonSimRFragment_ViewBinding(final RegisterNonSimRFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup checks both that the id exists and that the view has the given class.
    target.passwordHelper = Utils.findRequiredViewAsType(source, R.id.tv_password_helper, "field 'passwordHelper'", TextView.class);
    target.vEdtSimR = Utils.findRequiredViewAsType(source, R.id.edt_simr, "field 'vEdtSimR'", EditText.class);
    target.vEdtSimROtp = Utils.findRequiredViewAsType(source, R.id.edt_simr_otp, "field 'vEdtSimROtp'", EditText.class);
    target.vEdtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'vEdtNewPassword'", EditText.class);
    target.vEdtConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_new_password, "field 'vEdtConfirmNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClickRegister'");
    registerView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on Register calls
    // onClickRegister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister(p0);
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
    view = Utils.findRequiredView(source, R.id.tv_request_otp, "method 'requestNewOtp'");
    requestNewOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestNewOtp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterNonSimRFragment target = this.target;
    // A second unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing fields and listeners means the fragment holds no old views and the views no longer
    // reach the fragment after the view is destroyed.
    target.passwordHelper = null;
    target.vEdtSimR = null;
    target.vEdtSimROtp = null;
    target.vEdtNewPassword = null;
    target.vEdtConfirmNewPassword = null;

    registerView.setOnClickListener(null);
    registerView = null;
    hideKeyboardView.setOnClickListener(null);
    hideKeyboardView = null;
    requestNewOtpView.setOnClickListener(null);
    requestNewOtpView = null;
  }
}
