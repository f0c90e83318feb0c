/*
 * Binds the two image views ivIdCard and ivIdCardCompare into PostpaidComparePhotoFragment, and
 * unbind, allowed once, sets both back to null so the fragment stops holding them.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class PostpaidComparePhotoFragment_ViewBinding implements Unbinder {
  public PostpaidComparePhotoFragment target;

  public PostpaidComparePhotoFragment_ViewBinding(PostpaidComparePhotoFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not an ImageView, so the layout must
    // contain both.
    target.ivIdCard = Utils.findRequiredViewAsType(source, R.id.ivIdCard, "field 'ivIdCard'", ImageView.class);
    target.ivIdCardCompare = Utils.findRequiredViewAsType(source, R.id.ivIdCardCompare, "field 'ivIdCardCompare'", ImageView.class);
  }

  @Override
  public void unbind() {
    PostpaidComparePhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIdCard = null;
    target.ivIdCardCompare = null;
  }
}
