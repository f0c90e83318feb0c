/*
 * Puts the ID-card tab's five input views into the target's fields and clears them on unbind; no
 * listeners are attached. Each lookup throws if the id is missing from source or the view has the
 * wrong type.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacLaserIdEditText;

public final class PostpaidRegisTabIdCardFragment_ViewBinding implements Unbinder {
    public PostpaidRegisTabIdCardFragment target;

    public PostpaidRegisTabIdCardFragment_ViewBinding(PostpaidRegisTabIdCardFragment target, View source) {
        this.target = target;

        target.edtPersonId = Utils.findRequiredViewAsType(source, R.id.edt_postpaid_regis_tab_id_card_person_id, "field 'edtPersonId'", EditText.class);
        target.edtBirthDay = Utils.findRequiredViewAsType(source, R.id.edt_postpaid_regis_tab_id_card_birth_day, "field 'edtBirthDay'", EditText.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_postpaid_regis_tab_id_card_name, "field 'edtName'", EditText.class);
        target.edtSureName = Utils.findRequiredViewAsType(source, R.id.edt_postpaid_regis_tab_id_card_sure_name, "field 'edtSureName'", EditText.class);
        // The laser-id view must be a DtacLaserIdEditText, and a plain EditText at this id fails
        // the type check.
        target.edtLaserId = Utils.findRequiredViewAsType(source, R.id.edt_postpaid_regis_tab_id_card_laser_id, "field 'edtLaserId'", DtacLaserIdEditText.class);
    }

    @Override
    public void unbind() {
        PostpaidRegisTabIdCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind throws at the check above rather than
        // nulling anything again.
        this.target = null;

        target.edtPersonId = null;
        target.edtBirthDay = null;
        target.edtName = null;
        target.edtSureName = null;
        target.edtLaserId = null;
    }
}
