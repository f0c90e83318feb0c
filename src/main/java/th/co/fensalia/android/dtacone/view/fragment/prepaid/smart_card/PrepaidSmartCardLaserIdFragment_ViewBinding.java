/*
 * Stores the laser-ID input, ID-card input, phone number and helper text of
 * PrepaidSmartCardLaserIdFragment in its fields. It routes the confirm button to
 * onClickConfirmLaserId. unbind() nulls the four fields and removes the listener, and may run only
 * once.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid.smart_card;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacLaserIdEditText;

/**
 * Binds the 4 views and 1 click handler of PrepaidSmartCardLaserIdFragment (ButterKnife).
 * unbind() clears them; a second unbind() throws.
 */
public class PrepaidSmartCardLaserIdFragment_ViewBinding implements Unbinder {
  private PrepaidSmartCardLaserIdFragment target;
  private View viewBtnLaserId;

  public PrepaidSmartCardLaserIdFragment_ViewBinding(final PrepaidSmartCardLaserIdFragment target, View source) {
    this.target = target;
    View view;
    // The laser-ID field requires a DtacLaserIdEditText; any other class for that id throws.
    target.edtLaserIdEditText = Utils.findRequiredViewAsType(source, R.id.edt_laser_id, "field 'edtLaserIdEditText'", DtacLaserIdEditText.class);
    // The ID-card field accepts any EditText.
    target.edtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_id_card, "field 'edtIdCard'", EditText.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvHelper = Utils.findRequiredViewAsType(source, R.id.tv_helper, "field 'tvHelper'", TextView.class);
    // One debounced handler, so a double tap on confirm calls onClickConfirmLaserId once.
    view = Utils.findRequiredView(source, R.id.btn_laser_id, "method 'onClickConfirmLaserId'");
    viewBtnLaserId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmLaserId();
      }
    });
  }

  @Override
  public void unbind() {
    PrepaidSmartCardLaserIdFragment target = this.target;
    // Throws on a repeated unbind(), because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.edtLaserIdEditText = null;
    target.edtIdCard = null;
    target.tvPhoneNumber = null;
    target.tvHelper = null;
    viewBtnLaserId.setOnClickListener(null);
    viewBtnLaserId = null;
  }
}
