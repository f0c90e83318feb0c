/*
 * Connects the ID-card form fragment's four EditTexts and its helper TextView by id, and clears
 * them again in unbind. Every lookup is required and typed, so a missing or wrong-typed view
 * throws while binding. Nothing here sets listeners.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post.camera;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class Pre2PostIdCardFormFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null means it is already unbound.
   */
  public Pre2PostIdCardFormFragment target;

  public Pre2PostIdCardFormFragment_ViewBinding(Pre2PostIdCardFormFragment target, View source) {
    this.target = target;

    target.edtPersonId = Utils.findRequiredViewAsType(source, R.id.edt_person_id, "field 'edtPersonId'", EditText.class);
    target.edtBirthDay = Utils.findRequiredViewAsType(source, R.id.edt_birth_day, "field 'edtBirthDay'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtSureName = Utils.findRequiredViewAsType(source, R.id.edt_sure_name, "field 'edtSureName'", EditText.class);
    target.tvFormHelper = Utils.findRequiredViewAsType(source, R.id.textview_form_helper, "field 'tvFormHelper'", TextView.class);
  }

  @Override
  public void unbind() {
    Pre2PostIdCardFormFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPersonId = null;
    target.edtBirthDay = null;
    target.edtName = null;
    target.edtSureName = null;
    target.tvFormHelper = null;
  }
}
