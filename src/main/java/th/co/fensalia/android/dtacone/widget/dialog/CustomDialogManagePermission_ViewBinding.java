/*
 * Connects CustomDialogManagePermission to its inflated layout. The constructor stores the staff
 * name text view and the check box container in the dialog's fields, and routes OK and cancel
 * clicks to onOk and onCancel. unbind reverses all of this and may run only once.
 */
package th.co.fensalia.android.dtacone.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class CustomDialogManagePermission_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as already released.
   */
  public CustomDialogManagePermission target;

  public View viewOk;

  public View viewCancel;

  @UiThread
  public CustomDialogManagePermission_ViewBinding(final CustomDialogManagePermission target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from the layout or the view has another type.
    target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
    target.checkBoxPermissionsLayout = Utils.findRequiredViewAsType(source, R.id.ll_checkbox_permissions, "field 'checkBoxPermissionsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOk'");
    viewOk = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap on OK calls onOk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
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
    CustomDialogManagePermission target = this.target;
    // A second unbind call fails here instead of working on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStaffName = null;
    target.checkBoxPermissionsLayout = null;

    // Removing the listeners stops later clicks from reaching a dialog whose fields are now null.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
