/*
 * Finds the ImageViews ivIdCard and ivIdCardCompare in the given layout, assigns them to
 * MrtrPrepaidReregistFaceRecognitionFragment, and nulls them on unbind. Construction throws if
 * either id is missing or is not an ImageView.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class MrtrPrepaidReregistFaceRecognitionFragment_ViewBinding implements Unbinder {
  public MrtrPrepaidReregistFaceRecognitionFragment fragment;

  public MrtrPrepaidReregistFaceRecognitionFragment_ViewBinding(
      MrtrPrepaidReregistFaceRecognitionFragment fragment, View source) {
    this.fragment = fragment;
    fragment.ivIdCard = Utils.findRequiredViewAsType(source, R.id.ivIdCard, "field 'ivIdCard'", ImageView.class);
    fragment.ivIdCardCompare = Utils.findRequiredViewAsType(source, R.id.ivIdCardCompare, "field 'ivIdCardCompare'", ImageView.class);
  }

  @Override
  public void unbind() {
    MrtrPrepaidReregistFaceRecognitionFragment fragment = this.fragment;
    // A second unbind finds the reference already null and throws instead of silently doing
    // nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.ivIdCard = null;
    fragment.ivIdCardCompare = null;
  }
}
