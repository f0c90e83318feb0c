/*
 * Binds AddNewStaffActivity's form fields, toolbar and title from the source view, and wires two
 * debounced click handlers: the OK button calls onClickCreateNewStaff and the layout container
 * calls onClickHideKeyboard. The clicked views are kept in fields so that unbind can detach their
 * listeners after nulling the activity's fields. The constructor must run before unbind, and
 * unbind can run only once.
 */
package th.co.fensalia.android.dtacone.view.activity.staff;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class AddNewStaffActivity_ViewBinding implements Unbinder {
  public AddNewStaffActivity target;

  /**
   * Held only so unbind can remove the listener set on the OK button; the activity has no field
   * for this view.
   */
  public View createButtonView;

  public View hideKeyboardView;

  public AddNewStaffActivity_ViewBinding(AddNewStaffActivity target, View source) {
    this.target = target;

    View view;
    target.passwordHelper = Utils.findRequiredViewAsType(source, R.id.password_helper, "field 'passwordHelper'", TextView.class);
    target.vEdtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'vEdtPhoneNumber'", EditText.class);
    target.vEdtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'vEdtNewPassword'", EditText.class);
    target.vEdtConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_new_password, "field 'vEdtConfirmNewPassword'", EditText.class);
    target.vEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'vEdtName'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // findRequiredView returns a plain View here because the activity has only a handler method
    // for this button and no field to cast into.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickCreateNewStaff'");
    createButtonView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run, so a fast double tap calls onClickCreateNewStaff only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCreateNewStaff();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_container, "method 'onClickHideKeyboard'");
    hideKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHideKeyboard();
      }
    });
  }

  @Override
  public void unbind() {
    AddNewStaffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordHelper = null;
    target.vEdtPhoneNumber = null;
    target.vEdtNewPassword = null;
    target.vEdtConfirmNewPassword = null;
    target.vEdtName = null;
    target.toolbar = null;
    target.tvToolbarTitle = null;

    createButtonView.setOnClickListener(null);
    createButtonView = null;
    hideKeyboardView.setOnClickListener(null);
    hideKeyboardView = null;
  }
}
