/*
 * Binds a ResetCreditDialog to its layout: the constructor fills the dialog's two text-view fields
 * by id and routes taps on the OK and cancel buttons to onOk and onCancel. Both button views are
 * kept so that unbind can detach their listeners and null the dialog's fields, and unbind may run
 * only once.
 */
package th.co.fensalia.android.dtacone.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class ResetCreditDialog_ViewBinding implements Unbinder {
  public ResetCreditDialog target;

  public View okButton;

  public View cancelButton;

  public ResetCreditDialog_ViewBinding(ResetCreditDialog target, View source) {
    this.target = target;

    View view;
    target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staffname, "field 'tvStaffName'", TextView.class);
    target.tvSoldAmount = Utils.findRequiredViewAsType(source, R.id.tv_soldamount, "field 'tvSoldAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOk'");
    okButton = view;
    // The debouncing listener drops a tap that arrives before it re-arms on the main thread, so a
    // quick double tap calls onOk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    ResetCreditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws at the check above instead of
    // touching the views again.
    this.target = null;

    target.tvStaffName = null;
    target.tvSoldAmount = null;

    okButton.setOnClickListener(null);
    okButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
