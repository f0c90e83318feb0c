/*
 * Binds the two image views of a face-comparison fragment to its layout and clears them on unbind.
 * No click handlers are set, so unbind only nulls the fields. A second unbind throws because the
 * target is cleared first.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class UpdatePrepaidFaceRecognitionFragment_ViewBinding implements Unbinder {
  public UpdatePrepaidFaceRecognitionFragment target;

  public UpdatePrepaidFaceRecognitionFragment_ViewBinding(
      UpdatePrepaidFaceRecognitionFragment target, View source) {
    this.target = target;

    target.ivIdCard = Utils.findRequiredViewAsType(source, R.id.iv_id_card, "field 'ivIdCard'", ImageView.class);
    target.ivIdCardCompare = Utils.findRequiredViewAsType(source, R.id.iv_id_card_compare, "field 'ivIdCardCompare'", ImageView.class);
  }

  @Override
  public void unbind() {
    UpdatePrepaidFaceRecognitionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIdCard = null;
    target.ivIdCardCompare = null;
  }
}
