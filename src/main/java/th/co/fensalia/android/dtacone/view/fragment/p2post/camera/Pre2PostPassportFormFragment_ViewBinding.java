/*
 * Connects the passport form fragment's five EditTexts, including the passport number, and its
 * helper TextView by id. unbind nulls all six fields. Every lookup is required and typed, so a
 * missing view or the wrong view class throws during binding. No click listeners are set, so
 * unbind has no listeners to remove.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post.camera;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class Pre2PostPassportFormFragment_ViewBinding implements Unbinder {

  /**
   * Cleared in unbind. A null value marks the binding as already released.
   */
  public Pre2PostPassportFormFragment target;

  public Pre2PostPassportFormFragment_ViewBinding(Pre2PostPassportFormFragment target,
      View source) {
    this.target = target;

    target.edtPersonId =
        Utils.findRequiredViewAsType(source, R.id.edt_person_id, "field 'edtPersonId'",
            EditText.class);
    target.edtPassport =
        Utils.findRequiredViewAsType(source, R.id.edt_passport, "field 'edtPassport'",
            EditText.class);
    target.edtBirthDay =
        Utils.findRequiredViewAsType(source, R.id.edt_birth_day, "field 'edtBirthDay'",
            EditText.class);
    target.edtName =
        Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtSureName =
        Utils.findRequiredViewAsType(source, R.id.edt_sure_name, "field 'edtSureName'",
            EditText.class);
    // The helper text view uses the same id as in the ID-card form's binding.
    target.tvFormHelper = Utils.findRequiredViewAsType(source, R.id.textview_form_helper,
        "field 'tvFormHelper'", TextView.class);
  }

  @Override
  public void unbind() {
    Pre2PostPassportFormFragment target = this.target;
    // A repeated unbind throws IllegalStateException rather than touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPersonId = null;
    target.edtPassport = null;
    target.edtBirthDay = null;
    target.edtName = null;
    target.edtSureName = null;
    target.tvFormHelper = null;
  }
}
