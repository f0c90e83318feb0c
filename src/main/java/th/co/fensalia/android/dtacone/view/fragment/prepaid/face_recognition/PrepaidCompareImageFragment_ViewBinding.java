/*
 * Looks up the two image views of PrepaidCompareImageFragment and stores them in its fields. It
 * binds no click handlers, so unbind() only nulls those fields.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid.face_recognition;

import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import th.co.fensalia.android.dtacone.R;

/**
 * Binds the 2 views of PrepaidCompareImageFragment (ButterKnife).
 * unbind() clears them; a second unbind() throws.
 */
public class PrepaidCompareImageFragment_ViewBinding implements Unbinder {
  private PrepaidCompareImageFragment target;

  public PrepaidCompareImageFragment_ViewBinding(final PrepaidCompareImageFragment target, View source) {
    this.target = target;
    // Both ids must resolve to ImageViews in the root passed in, or the constructor throws.
    target.ivIdCard = Utils.findRequiredViewAsType(source, R.id.iv_id_card, "field 'ivIdCard'", ImageView.class);
    target.ivIdCardCompare = Utils.findRequiredViewAsType(source, R.id.iv_id_card_compare, "field 'ivIdCardCompare'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrepaidCompareImageFragment target = this.target;
    // Throws on a second unbind() because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivIdCard = null;
    target.ivIdCardCompare = null;
  }
}
