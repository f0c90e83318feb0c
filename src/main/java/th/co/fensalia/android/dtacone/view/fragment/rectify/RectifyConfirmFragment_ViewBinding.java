/*
 * Connects a RectifyConfirmFragment to its inflated layout. The constructor stores six views into
 * the fragment's fields and sends taps on the wrapper view to the fragment's onHideKeyboard.
 * unbind reverses both steps: it nulls those fields and detaches the listener, so the fragment no
 * longer holds views from a destroyed layout. unbind works only once per binding.
 */
package th.co.fensalia.android.dtacone.view.fragment.rectify;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class RectifyConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a second unbind call detects that null and throws.
   */
  public RectifyConfirmFragment target;

  /**
   * Kept only so unbind can remove the click listener it set on the wrapper.
   */
  public View hideKeyboardView;

  @UiThread
  public RectifyConfirmFragment_ViewBinding(final RectifyConfirmFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the layout lacks the id or the view is of another type,
    // so a layout mismatch surfaces here rather than as a later null field.
    target.vTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_rectify_confirm_safe_amt, "field 'vTvAmount'", TextView.class);
    target.vTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_rectify_confirm_phone_number, "field 'vTvPhoneNumber'", TextView.class);
    target.vTvSimR = Utils.findRequiredViewAsType(source, R.id.tv_rectify_confirm_simr, "field 'vTvSimR'", TextView.class);
    target.vEdtPin = Utils.findRequiredViewAsType(source, R.id.edt_rectify_confirm_pin, "field 'vEdtPin'", EditText.class);
    target.tvRectifyType = Utils.findRequiredViewAsType(source, R.id.tv_rectify_type, "field 'tvRectifyType'", TextView.class);
    target.ivRectifyType = Utils.findRequiredViewAsType(source, R.id.iv_rectify_type, "field 'ivRectifyType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wrp_rectify_confirm, "method 'onHideKeyboard'");
    hideKeyboardView = view;
    // The debouncing listener drops a repeat tap that arrives while an earlier one is still
    // pending, so a fast double tap calls onHideKeyboard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideKeyboard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RectifyConfirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTvAmount = null;
    target.vTvPhoneNumber = null;
    target.vTvSimR = null;
    target.vEdtPin = null;
    target.tvRectifyType = null;
    target.ivRectifyType = null;

    hideKeyboardView.setOnClickListener(null);
    hideKeyboardView = null;
  }
}
