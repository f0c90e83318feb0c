/*
 * Binds the three edit fields with ids edt_person_id_card, edt_name and edt_surname into the
 * fragment, and nulls them again on unbind.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class UpdatePrepaidTabsFragment_ViewBinding implements Unbinder {
  public UpdatePrepaidTabsFragment target;

  /**
   * No listeners are set here, so reading the text is left to the fragment, and a missing id
   * throws at this point.
   */
  public UpdatePrepaidTabsFragment_ViewBinding(UpdatePrepaidTabsFragment target, View source) {
    this.target = target;

    target.edtPersonIdCard = Utils.findRequiredViewAsType(source, R.id.edt_person_id_card, "field 'edtPersonIdCard'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtSureName = Utils.findRequiredViewAsType(source, R.id.edt_surname, "field 'edtSureName'", EditText.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before the fields makes a second call fail fast with
    // IllegalStateException.
    UpdatePrepaidTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPersonIdCard = null;
    target.edtName = null;
    target.edtSureName = null;
  }
}
