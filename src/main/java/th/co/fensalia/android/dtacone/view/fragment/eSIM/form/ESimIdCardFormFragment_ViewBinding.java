/*
 * Binds three required views from the inflated layout onto fields of an ESimIdCardFormFragment and
 * clears them again on unbind. The constructor looks each view up by id and casts it to the
 * field's type, failing at once if a view is missing or of the wrong type.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.form;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText;
import th.co.fensalia.android.dtacone.widget.view.DtacLaserIdEditText;

public final class ESimIdCardFormFragment_ViewBinding implements Unbinder {

    public ESimIdCardFormFragment eSimIdCardFormFragment;

    public ESimIdCardFormFragment_ViewBinding(ESimIdCardFormFragment target, View source) {
        this.eSimIdCardFormFragment = target;

        target.edtLaserIdEditText = Utils.findRequiredViewAsType(source, R.id.edt_laser_id, "field 'edtLaserIdEditText'", DtacLaserIdEditText.class);
        target.edtidIdEditText = Utils.findRequiredViewAsType(source, R.id.edt_id_number, "field 'edtidIdEditText'", DtacClearableEditText.class);
        target.layoutOcrIntro = Utils.findRequiredViewAsType(source, R.id.layout_ocr_intro, "field 'layoutOcrIntro'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ESimIdCardFormFragment target = this.eSimIdCardFormFragment;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.eSimIdCardFormFragment = null;

        target.edtLaserIdEditText = null;
        target.edtidIdEditText = null;
        target.layoutOcrIntro = null;
    }
}
