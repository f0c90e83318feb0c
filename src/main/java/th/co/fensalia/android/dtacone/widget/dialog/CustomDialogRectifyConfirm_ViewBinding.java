/*
 * Connects CustomDialogRectifyConfirm to its layout. The constructor stores the title, phone
 * number, description and amount text views in the dialog's fields, and routes the confirm and
 * cancel buttons to onConfirm and onCancel. unbind sets those fields to null and removes both
 * listeners, and a second call throws.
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

public class CustomDialogRectifyConfirm_ViewBinding implements Unbinder {
  public CustomDialogRectifyConfirm target;

  public View viewConfirm;

  public View viewCancel;

  @UiThread
  public CustomDialogRectifyConfirm_ViewBinding(final CustomDialogRectifyConfirm target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type. A layout mismatch therefore fails at bind time rather than later in
    // populateViews.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'tvTitle'", TextView.class);
    target.tvRectifyPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_rectify_phone_number, "field 'tvRectifyPhoneNumber'", TextView.class);
    target.tvRectifyDescription = Utils.findRequiredViewAsType(source, R.id.tv_rectify_description, "field 'tvRectifyDescription'", TextView.class);
    target.tvRectifyAmount = Utils.findRequiredViewAsType(source, R.id.tv_rectify_amount, "field 'tvRectifyAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_rectify_confirm, "method 'onConfirm'");
    viewConfirm = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // double tap calls onConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rectify_cancel, "method 'onCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets this.target be cleared first, so a repeated call hits the null check
    // and throws.
    CustomDialogRectifyConfirm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRectifyPhoneNumber = null;
    target.tvRectifyDescription = null;
    target.tvRectifyAmount = null;

    // The buttons have no fields on the dialog, so these stored references are the only way to
    // remove their listeners.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
