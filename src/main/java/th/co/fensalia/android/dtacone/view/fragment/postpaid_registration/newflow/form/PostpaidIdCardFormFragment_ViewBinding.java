/*
 * Connects the ID-card form fragment to its layout. The constructor stores the expiry-notice
 * checkbox and the ID-card input in the fragment and sends debounced clicks on the next button to
 * onClickNext. unbind may run once; it nulls those fields and detaches the listener from the
 * stored next-button view.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.form;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacIdCardEditText;

public final class PostpaidIdCardFormFragment_ViewBinding implements Unbinder {
  public PostpaidIdCardFormFragment target;

  public View viewNext;

  public PostpaidIdCardFormFragment_ViewBinding(final PostpaidIdCardFormFragment target,
      View source) {
    this.target = target;

    View view;
    target.checkBoxNotifyExpired = Utils.findRequiredViewAsType(source, R.id.check_postpaid_id_card_notify_expired, "field 'checkBoxNotifyExpired'", CheckBox.class);
    target.edtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_postpaid_id_card, "field 'edtIdCard'", DtacIdCardEditText.class);
    // The next button is only a click target, not a fragment field, so findRequiredView is used
    // without a type cast.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClickNext'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    PostpaidIdCardFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxNotifyExpired = null;
    target.edtIdCard = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
