/*
 * Wires MrtrPrepaidReregistSubmitFragment to its layout: nine TextViews become fragment fields,
 * and the buttons btConfirm and btCancel get click listeners that call onConfirmUpdateProfile and
 * onCancel. The button views are kept in this binding, not on the fragment, because unbind needs
 * them to remove the listeners. The constructor runs once per inflated layout and unbind once
 * after it; until then the listeners keep a reference to the fragment.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class MrtrPrepaidReregistSubmitFragment_ViewBinding implements Unbinder {
  public MrtrPrepaidReregistSubmitFragment fragment;

  /**
   * Held only so unbind can detach the click listener from btConfirm.
   */
  public View confirmButton;

  public View cancelButton;

  public MrtrPrepaidReregistSubmitFragment_ViewBinding(
      final MrtrPrepaidReregistSubmitFragment fragment, View source) {
    this.fragment = fragment;
    fragment.tvCardId = Utils.findRequiredViewAsType(source, R.id.tvCardId, "field 'tvCardId'", TextView.class);
    fragment.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    fragment.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    fragment.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    fragment.tvBirthDate = Utils.findRequiredViewAsType(source, R.id.tvBirthDate, "field 'tvBirthDate'", TextView.class);
    fragment.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    fragment.tvBirthDateLabel = Utils.findRequiredViewAsType(source, R.id.tvBirthDateLabel, "field 'tvBirthDateLabel'", TextView.class);
    // tvIdCardType is read from the view with id tvCardType; the quoted name is used only in the
    // failure message.
    fragment.tvIdCardType = Utils.findRequiredViewAsType(source, R.id.tvCardType, "field 'tvIdCardType'", TextView.class);
    fragment.tvRefDoc = Utils.findRequiredViewAsType(source, R.id.tvRefDoc, "field 'tvRefDoc'", TextView.class);
    // findRequiredView returns a plain View because only a click is needed, but it still throws if
    // btConfirm is missing.
    confirmButton = Utils.findRequiredView(source, R.id.btConfirm, "method 'onConfirmUpdateProfile'");
    // DebouncingOnClickListener lets one click through and drops further debounced clicks until a
    // task it posts to the view has run, so a quick double tap calls onConfirmUpdateProfile once.
    confirmButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onConfirmUpdateProfile();
      }
    });
    cancelButton = Utils.findRequiredView(source, R.id.btCancel, "method 'onCancel'");
    cancelButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    MrtrPrepaidReregistSubmitFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.tvCardId = null;
    fragment.tvName = null;
    fragment.tvLastName = null;
    fragment.tvPhoneNumber = null;
    fragment.tvBirthDate = null;
    fragment.tvSummary = null;
    fragment.tvBirthDateLabel = null;
    fragment.tvIdCardType = null;
    fragment.tvRefDoc = null;

    // Listeners are removed before the references are dropped so the buttons can no longer call
    // into a fragment whose view fields are now null.
    confirmButton.setOnClickListener(null);
    confirmButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
