package th.co.fensalia.android.dtacone.view.fragment.p2post;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

/**
 * Binds the two card image views. The fields are named ivIdCard and ivIdCardCompare but read the
 * ids idCardImageView and idCardImageViewCompare.
 */
public final class Pre2postFaceRecognitionFragment_ViewBinding implements Unbinder {
  public Pre2postFaceRecognitionFragment target;

  public Pre2postFaceRecognitionFragment_ViewBinding(Pre2postFaceRecognitionFragment target,
      View source) {
    this.target = target;

    target.ivIdCard = Utils.findRequiredViewAsType(source, R.id.idCardImageView, "field 'ivIdCard'", ImageView.class);
    target.ivIdCardCompare = Utils.findRequiredViewAsType(source, R.id.idCardImageViewCompare, "field 'ivIdCardCompare'", ImageView.class);
  }

  @Override
  public void unbind() {
    Pre2postFaceRecognitionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first so a repeated unbind throws.
    this.target = null;

    target.ivIdCard = null;
    target.ivIdCardCompare = null;
  }
}
