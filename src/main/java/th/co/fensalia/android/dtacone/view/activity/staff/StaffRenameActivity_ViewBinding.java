/*
 * Binds StaffRenameActivity's toolbar, phone-number and name EditTexts and OK button from the
 * source view. Debounced clicks on the OK button go to onConfirmClick, and clicks on the layout
 * container go to onClickRootLayout. unbind nulls the activity's fields, then removes both
 * listeners through the views kept here.
 */
package th.co.fensalia.android.dtacone.view.activity.staff;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class StaffRenameActivity_ViewBinding implements Unbinder {
  public StaffRenameActivity target;

  public View okButtonView;

  public View rootLayoutView;

  public StaffRenameActivity_ViewBinding(StaffRenameActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvStaffPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_staff_phone_number, "field 'tvStaffPhoneNumber'", EditText.class);
    target.edtStaffName = Utils.findRequiredViewAsType(source, R.id.edt_staff_name, "field 'edtStaffName'", EditText.class);
    // One lookup serves both the btnOk field and the click handler. castView then checks that the
    // view is a Button and throws otherwise.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onConfirmClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_container, "method 'onClickRootLayout'");
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRootLayout();
      }
    });
  }

  @Override
  public void unbind() {
    StaffRenameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvStaffPhoneNumber = null;
    target.edtStaffName = null;
    target.btnOk = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
