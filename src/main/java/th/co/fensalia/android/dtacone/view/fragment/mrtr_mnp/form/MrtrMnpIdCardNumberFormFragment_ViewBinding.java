/*
 * Binds the ID-number input and the expiration checkbox of a MrtrMnpIdCardNumberFormFragment from
 * its inflated layout. It throws IllegalStateException if either id is missing or has the wrong
 * type. No click listeners are set, so unbind only clears these two fields, and a second call
 * throws.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.form;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacCheckBox;
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText;

public final class MrtrMnpIdCardNumberFormFragment_ViewBinding implements Unbinder {
  public MrtrMnpIdCardNumberFormFragment target;

  public MrtrMnpIdCardNumberFormFragment_ViewBinding(MrtrMnpIdCardNumberFormFragment target,
      View source) {
    this.target = target;

    target.edtidIdEditText = Utils.findRequiredViewAsType(source, R.id.edtidIdEditText, "field 'edtidIdEditText'", DtacClearableEditText.class);
    target.checkIdExpiration = Utils.findRequiredViewAsType(source, R.id.check_id_expiration, "field 'checkIdExpiration'", DtacCheckBox.class);
  }

  @Override
  public void unbind() {
    MrtrMnpIdCardNumberFormFragment target = this.target;
    // The null check on the stored target makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtidIdEditText = null;
    target.checkIdExpiration = null;
  }
}
