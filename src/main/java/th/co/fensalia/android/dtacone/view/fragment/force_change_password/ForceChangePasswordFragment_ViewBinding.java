/*
 * Binds a ForceChangePasswordFragment to its layout: three required views are stored into the
 * fragment, and btn_confirm gets a debounced click listener that calls onClickChangePassword.
 * unbind reverses both steps and may run only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.force_change_password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class ForceChangePasswordFragment_ViewBinding implements Unbinder {
  public ForceChangePasswordFragment target;

  /**
   * Holds btn_confirm only so unbind can detach its listener; the fragment keeps no field for this
   * button.
   */
  public View changePasswordView;

  public ForceChangePasswordFragment_ViewBinding(final ForceChangePasswordFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException at bind time, naming
    // the field.
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'edtConfirmPassword'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.tvHelper = Utils.findRequiredViewAsType(source, R.id.tv_helper, "field 'tvHelper'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickChangePassword'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePassword();
      }
    });
  }

  @Override
  public void unbind() {
    ForceChangePasswordFragment target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtConfirmPassword = null;
    target.edtPassword = null;
    target.tvHelper = null;

    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
  }
}
