/*
 * Looks up the ID-number and laser-ID inputs of PrepaidIdCardFormFragment and stores them in its
 * fields. It binds no click handlers, so unbind() only nulls the fields.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid.camera;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText;
import th.co.fensalia.android.dtacone.widget.view.DtacLaserIdEditText;

/**
 * Binds the 2 views of PrepaidIdCardFormFragment (ButterKnife).
 * unbind() clears them; a second unbind() throws.
 */
public class PrepaidIdCardFormFragment_ViewBinding implements Unbinder {
  private PrepaidIdCardFormFragment target;

  public PrepaidIdCardFormFragment_ViewBinding(final PrepaidIdCardFormFragment target, View source) {
    this.target = target;
    // The ID input must be a DtacClearableEditText and the laser-ID input a DtacLaserIdEditText,
    // or the lookup throws.
    target.edtidIdEditText = Utils.findRequiredViewAsType(source, R.id.prepaidIdCardInput, "field 'edtidIdEditText'", DtacClearableEditText.class);
    target.edtLaserIdEditText = Utils.findRequiredViewAsType(source, R.id.prepaidEdtLaserId, "field 'edtLaserIdEditText'", DtacLaserIdEditText.class);
  }

  @Override
  public void unbind() {
    PrepaidIdCardFormFragment target = this.target;
    // A second unbind() finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.edtidIdEditText = null;
    target.edtLaserIdEditText = null;
  }
}
