/*
 * Binds UpdatePrepaidSubmitFragment's eight summary TextViews and connects the confirm and cancel
 * buttons to onConfirmUpdateProfile and onCancel through debounced click listeners. The buttons
 * are stored here rather than on the fragment. unbind clears the text fields first, then uses
 * these stored buttons to remove the listeners.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class UpdatePrepaidSubmitFragment_ViewBinding implements Unbinder {
  public UpdatePrepaidSubmitFragment target;

  public View viewConfirm;

  public View viewCancel;

  public UpdatePrepaidSubmitFragment_ViewBinding(final UpdatePrepaidSubmitFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.id_tv_card_id, "field 'tvCardId'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'tvName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.id_tv_last_name, "field 'tvLastName'", TextView.class);
    // The phone number uses id_tv_submit_phone_number, not id_tv_phone_number. This layout must
    // define that id, or construction throws IllegalStateException.
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.id_tv_submit_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvBirthDate = Utils.findRequiredViewAsType(source, R.id.id_tv_birth_date, "field 'tvBirthDate'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'tvSummary'", TextView.class);
    target.tvBirthDateLabel = Utils.findRequiredViewAsType(source, R.id.id_tv_birth_date_label, "field 'tvBirthDateLabel'", TextView.class);
    target.tvIdCardType = Utils.findRequiredViewAsType(source, R.id.id_tv_id_card_type, "field 'tvIdCardType'", TextView.class);
    // The debounced listener filters rapid repeat clicks before doClick, so a quick double tap on
    // confirm is not meant to reach onConfirmUpdateProfile twice.
    view = Utils.findRequiredView(source, R.id.id_button_confirm, "method 'onConfirmUpdateProfile'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmUpdateProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_button_cancel, "method 'onCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePrepaidSubmitFragment target = this.target;
    // A null target marks an earlier unbind. Throwing avoids a NullPointerException on the
    // already-cleared button fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardId = null;
    target.tvName = null;
    target.tvLastName = null;
    target.tvPhoneNumber = null;
    target.tvBirthDate = null;
    target.tvSummary = null;
    target.tvBirthDateLabel = null;
    target.tvIdCardType = null;

    // Removing the listener breaks the view's hold on the fragment, which the anonymous listener
    // captured as target.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
