/*
 * Connects RectifyStvConfirmFragment to its layout. Five views are stored into the fragment's
 * fields, and the PIN field gets a text watcher that forwards the text after each change to
 * onAfterTextChanged. Taps on the wrapper call onHideKeyboard. unbind undoes exactly these steps:
 * it nulls the fields, removes that watcher and the click listener, and throws if it has already
 * run.
 */
package th.co.fensalia.android.dtacone.view.fragment.rectify;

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

public class RectifyStvConfirmFragment_ViewBinding implements Unbinder {
  public RectifyStvConfirmFragment target;

  /**
   * The PIN view and its watcher are kept as a pair so unbind can remove that exact watcher
   * instance.
   */
  public View pinView;

  public TextWatcher pinTextWatcher;

  public View hideKeyboardView;

  @UiThread
  public RectifyStvConfirmFragment_ViewBinding(final RectifyStvConfirmFragment target,
      View source) {
    this.target = target;

    View view;
    target.vTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_rectify_confirm_safe_amt, "field 'vTvAmount'", TextView.class);
    target.vTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_rectify_confirm_phone_number, "field 'vTvPhoneNumber'", TextView.class);
    target.vTvDescription = Utils.findRequiredViewAsType(source, R.id.tvRectifyDescription, "field 'vTvDescription'", TextView.class);
    target.vTvSimR = Utils.findRequiredViewAsType(source, R.id.tv_rectify_confirm_simr, "field 'vTvSimR'", TextView.class);
    // One lookup serves both the field and the text-change method, and castView then checks that
    // the view is an EditText.
    view = Utils.findRequiredView(source, R.id.edt_rectify_confirm_pin, "field 'vEdtPin' and method 'onAfterTextChanged'");
    target.vEdtPin = Utils.castView(view, R.id.edt_rectify_confirm_pin, "field 'vEdtPin'", EditText.class);
    pinView = view;
    // Only the after-change callback forwards anything, and the other two callbacks are empty.
    pinTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam passes the Editable on as a CharSequence, so the fragment sees the field's
        // whole current text.
        target.onAfterTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onAfterTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(pinTextWatcher);
    view = Utils.findRequiredView(source, R.id.wrp_rectify_confirm, "method 'onHideKeyboard'");
    hideKeyboardView = view;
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
    RectifyStvConfirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTvAmount = null;
    target.vTvPhoneNumber = null;
    target.vTvDescription = null;
    target.vTvSimR = null;
    target.vEdtPin = null;

    ((TextView) pinView).removeTextChangedListener(pinTextWatcher);
    // With the watcher removed, later text changes on the old view no longer call into the
    // fragment.
    pinTextWatcher = null;
    pinView = null;
    // The wrapper listener is detached last, and its reference is then dropped.
    hideKeyboardView.setOnClickListener(null);
    hideKeyboardView = null;
  }
}
