/*
 * Fills the two ImageView fields of Pre2postFaceRecognitionFragment from the ids iv_id_card and
 * iv_id_card_compare, and clears them again in unbind.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

/**
 * Binds the two card image views (the ids the fragment's clicks are told apart by).
 */
public final class Pre2postFaceRecognitionFragment_ViewBinding implements Unbinder {
  public Pre2postFaceRecognitionFragment target;

  public Pre2postFaceRecognitionFragment_ViewBinding(Pre2postFaceRecognitionFragment target,
      View source) {
    this.target = target;

    // Throws if source lacks either id or holds a view other than an ImageView there.
    target.ivIdCard = Utils.findRequiredViewAsType(source, R.id.iv_id_card, "field 'ivIdCard'", ImageView.class);
    target.ivIdCardCompare = Utils.findRequiredViewAsType(source, R.id.iv_id_card_compare, "field 'ivIdCardCompare'", ImageView.class);
  }

  @Override
  public void unbind() {
    Pre2postFaceRecognitionFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIdCard = null;
    target.ivIdCardCompare = null;
  }
}
