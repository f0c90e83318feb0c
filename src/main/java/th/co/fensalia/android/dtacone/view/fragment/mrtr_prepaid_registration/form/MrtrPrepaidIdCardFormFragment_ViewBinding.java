/*
 * Binds three views from the inflated layout onto fields of MrtrPrepaidIdCardFormFragment and
 * nulls them again in unbind. Each lookup throws if its id is absent or the view has another type,
 * so the constructor needs the full layout, and unbind may run only once afterwards.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.form;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText;
import th.co.fensalia.android.dtacone.widget.view.DtacLaserIdEditText;

public final class MrtrPrepaidIdCardFormFragment_ViewBinding implements Unbinder {
  public MrtrPrepaidIdCardFormFragment fragment;

  public MrtrPrepaidIdCardFormFragment_ViewBinding(MrtrPrepaidIdCardFormFragment fragment,
      View source) {
    this.fragment = fragment;
    fragment.edtLaserIdEditText = Utils.findRequiredViewAsType(source, R.id.edtLaserIdEditText, "field 'edtLaserIdEditText'", DtacLaserIdEditText.class);
    // edtidIdEditText is filled from the view with id edtNRCTwoEditText; the quoted field name
    // appears only in the error message when the lookup fails.
    fragment.edtidIdEditText = Utils.findRequiredViewAsType(source, R.id.edtNRCTwoEditText, "field 'edtidIdEditText'", DtacClearableEditText.class);
    fragment.layoutOcrIntro = Utils.findRequiredViewAsType(source, R.id.layoutOcrIntro, "field 'layoutOcrIntro'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MrtrPrepaidIdCardFormFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.edtLaserIdEditText = null;
    fragment.edtidIdEditText = null;
    fragment.layoutOcrIntro = null;
  }
}
