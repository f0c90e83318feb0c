/*
 * Connects the other-card form fragment's four EditTexts by id and nulls them in unbind. Each
 * lookup is required, so a layout without one of these ids fails at bind time. Nothing here sets
 * listeners.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post.camera;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class Pre2PostOtherCardFormFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  public Pre2PostOtherCardFormFragment target;

  public Pre2PostOtherCardFormFragment_ViewBinding(Pre2PostOtherCardFormFragment target, View source) {
    this.target = target;

    // The description string appears only in the exception thrown when the id is missing or the
    // view has another type.
    target.edtPersonId = Utils.findRequiredViewAsType(source, R.id.edt_person_id, "field 'edtPersonId'", EditText.class);
    target.edtBirthDay = Utils.findRequiredViewAsType(source, R.id.edt_birth_day, "field 'edtBirthDay'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtSureName = Utils.findRequiredViewAsType(source, R.id.edt_sure_name, "field 'edtSureName'", EditText.class);
  }

  @Override
  public void unbind() {
    Pre2PostOtherCardFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPersonId = null;
    target.edtBirthDay = null;
    target.edtName = null;
    target.edtSureName = null;
  }
}
