/*
 * Puts the four input views of the other-card tab into the target's fields and clears them on
 * unbind, without attaching any listeners.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class PostpaidRegisTabOtherCardFormFragment_ViewBinding implements Unbinder {
    public PostpaidRegisTabOtherCardFormFragment target;

    public PostpaidRegisTabOtherCardFormFragment_ViewBinding(PostpaidRegisTabOtherCardFormFragment target, View source) {
        this.target = target;

        // Reuses the ID-card tab's resource ids, so this fragment's layout must define those same
        // ids. Unlike that tab, it has no laser-id field.
        target.edtPersonId = Utils.findRequiredViewAsType(source, R.id.edt_postpaid_regis_tab_id_card_person_id, "field 'edtPersonId'", EditText.class);
        target.edtBirthDay = Utils.findRequiredViewAsType(source, R.id.edt_postpaid_regis_tab_id_card_birth_day, "field 'edtBirthDay'", EditText.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_postpaid_regis_tab_id_card_name, "field 'edtName'", EditText.class);
        target.edtSureName = Utils.findRequiredViewAsType(source, R.id.edt_postpaid_regis_tab_id_card_sure_name, "field 'edtSureName'", EditText.class);
    }

    @Override
    public void unbind() {
        PostpaidRegisTabOtherCardFormFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtPersonId = null;
        target.edtBirthDay = null;
        target.edtName = null;
        target.edtSureName = null;
    }
}
