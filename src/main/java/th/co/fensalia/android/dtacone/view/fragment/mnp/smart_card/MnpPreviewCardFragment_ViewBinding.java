/*
 * Binds MnpPreviewCardFragment's six display views (phone number, card id, name, last name, card
 * image and birth date) from the source view. It wires confirm-form to onConfirmForm and
 * cancel-mnp to onCancelMnp through debounced click listeners. The two buttons are held only by
 * this binder, not by the fragment, so that unbind can strip their listeners. Unbind clears the
 * six fragment fields, then detaches and releases both buttons, and it may run only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.mnp.smart_card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class MnpPreviewCardFragment_ViewBinding implements Unbinder {
  public MnpPreviewCardFragment target;

  public View confirmFormView;

  public View cancelMnpView;

  public MnpPreviewCardFragment_ViewBinding(final MnpPreviewCardFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong widget type throws during construction, so construction never
    // finishes with one of these fields left null.
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tv_last_name, "field 'tvLastName'", TextView.class);
    target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", ImageView.class);
    target.tvBirthDate = Utils.findRequiredViewAsType(source, R.id.tv_birth_date, "field 'tvBirthDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_form, "method 'onConfirmForm'");
    confirmFormView = view;
    // The debounced listener ignores a second tap that arrives before the first is handled, so a
    // double tap does not run onConfirmForm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmForm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_mnp, "method 'onCancelMnp'");
    cancelMnpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelMnp();
      }
    });
  }

  @Override
  public void unbind() {
    MnpPreviewCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNumber = null;
    target.tvCardId = null;
    target.tvName = null;
    target.tvLastName = null;
    target.imgCard = null;
    target.tvBirthDate = null;

    // Clearing the listeners drops the anonymous classes that capture the fragment, so it can be
    // collected even if the buttons outlive it.
    confirmFormView.setOnClickListener(null);
    confirmFormView = null;
    cancelMnpView.setOnClickListener(null);
    cancelMnpView = null;
  }
}
