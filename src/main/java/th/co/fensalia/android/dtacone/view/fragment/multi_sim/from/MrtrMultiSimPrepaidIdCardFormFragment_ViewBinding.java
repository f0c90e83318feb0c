/*
 * Copies the ID-card form fragment's three views, the laser id field, the id field and the OCR
 * intro layout, from the inflated source into the fragment's fields, and clears them again on
 * unbind. No click listeners are bound, so this binding holds only the target. Each lookup throws
 * if its id is missing from the layout or the view has another type. Unbind sets target to null
 * before clearing the fields, so a second call throws.
 */
package th.co.fensalia.android.dtacone.view.fragment.multi_sim.from;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText;
import th.co.fensalia.android.dtacone.widget.view.DtacLaserIdEditText;

public final class MrtrMultiSimPrepaidIdCardFormFragment_ViewBinding implements Unbinder {
  public MrtrMultiSimPrepaidIdCardFormFragment target;

  public MrtrMultiSimPrepaidIdCardFormFragment_ViewBinding(
      MrtrMultiSimPrepaidIdCardFormFragment target, View source) {
    this.target = target;

    target.edtLaserIdEditText = Utils.findRequiredViewAsType(source, R.id.edtLaserIdEditText, "field 'edtLaserIdEditText'", DtacLaserIdEditText.class);
    target.edtidIdEditText = Utils.findRequiredViewAsType(source, R.id.edtidIdEditText, "field 'edtidIdEditText'", DtacClearableEditText.class);
    target.layoutOcrIntro = Utils.findRequiredViewAsType(source, R.id.layout_ocr_intro, "field 'layoutOcrIntro'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MrtrMultiSimPrepaidIdCardFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLaserIdEditText = null;
    target.edtidIdEditText = null;
    target.layoutOcrIntro = null;
  }
}
