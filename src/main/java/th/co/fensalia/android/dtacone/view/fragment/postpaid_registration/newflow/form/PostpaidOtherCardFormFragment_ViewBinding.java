/*
 * Connects the other-card form fragment to its layout. The constructor stores the card input and
 * the expiry checkbox in the fragment and sends clicks on the next button to onClickNext. The
 * next-button view is kept here so that unbind can remove its listener after nulling the fragment
 * fields, and unbind may run only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.form;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class PostpaidOtherCardFormFragment_ViewBinding implements Unbinder {
  public PostpaidOtherCardFormFragment target;

  public View viewNext;

  public PostpaidOtherCardFormFragment_ViewBinding(final PostpaidOtherCardFormFragment target,
      View source) {
    this.target = target;

    View view;
    // Any missing id throws at this point, before the next button gets a listener, which leaves
    // the fragment only partly bound.
    target.edtOtherCard = Utils.findRequiredViewAsType(source, R.id.edt_postpaid_other_card, "field 'edtOtherCard'", EditText.class);
    target.checkBoxNotifyExpired = Utils.findRequiredViewAsType(source, R.id.check_postpaid_other_card_notify_expired, "field 'checkBoxNotifyExpired'", CheckBox.class);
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
    // The local copy keeps the fragment reachable for the field clearing below after this.target
    // is set to null.
    PostpaidOtherCardFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOtherCard = null;
    target.checkBoxNotifyExpired = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
