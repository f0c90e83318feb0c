/*
 * Binds RegisterOtpRequestFragment's header, phone field and error view, and routes the
 * hide-keyboard and Next clicks to its methods; unbind clears the fields and listeners again.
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

public class RegisterOtpRequestFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws IllegalStateException.
   */
  public RegisterOtpRequestFragment target;

  public View hideKeyboardView;

  public View nextView;

  @UiThread
  public RegisterOtpRequestFragment_ViewBinding(final RegisterOtpRequestFragment target,
      View source) {
    this.target = target;

    View view;
    target.vTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'vTvHeader'", TextView.class);
    target.vEdtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_msisdn, "field 'vEdtPhoneNumber'", EditText.class);
    // til_msisdn is looked up as a TextView, so the layout must supply a TextView or a subclass
    // under that id.
    target.vTilPhoneNumber = Utils.findRequiredViewAsType(source, R.id.til_msisdn, "field 'vTilPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vClHideKeyboard, "method 'onClickHideKeyboard'");
    hideKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHideKeyboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'requestOtp'");
    nextView = view;
    // Debounced, so a rapid double tap on Next reaches requestOtp once, with the clicked view
    // passed through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestOtp(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOtpRequestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTvHeader = null;
    target.vEdtPhoneNumber = null;
    target.vTilPhoneNumber = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // fragment.
    hideKeyboardView.setOnClickListener(null);
    hideKeyboardView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
