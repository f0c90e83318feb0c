/*
 * Binds an UpdatePrepaidAddMorePhotoFragment to its layout. The constructor assigns eight required
 * views to fragment fields and attaches debounced click listeners to the confirm and cancel
 * buttons, which call onClickConfirm and onCancel. Those two buttons have no fragment field and
 * are kept only in this object so unbind can detach their listeners. Create one binding per
 * inflated view and call unbind exactly once, because a second call throws IllegalStateException.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView;

public final class UpdatePrepaidAddMorePhotoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses null as its already-cleared marker.
   */
  public UpdatePrepaidAddMorePhotoFragment target;

  public View viewConfirm;

  public View viewCancel;

  public UpdatePrepaidAddMorePhotoFragment_ViewBinding(final UpdatePrepaidAddMorePhotoFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view is not of the given class.
    target.tvIdCardLabel = Utils.findRequiredViewAsType(source, R.id.id_tv_id_card_label, "field 'tvIdCardLabel'", TextView.class);
    target.tvCustomerPhotoLabel = Utils.findRequiredViewAsType(source, R.id.id_tv_customer_photo_label, "field 'tvCustomerPhotoLabel'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.id_tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvHelper = Utils.findRequiredViewAsType(source, R.id.id_tv_helper, "field 'tvHelper'", TextView.class);
    target.ivIdCard = Utils.findRequiredViewAsType(source, R.id.id_iv_id_card, "field 'ivIdCard'", ImageView.class);
    target.ivCustomerPhoto = Utils.findRequiredViewAsType(source, R.id.id_iv_customer_photo, "field 'ivCustomerPhoto'", ImageView.class);
    target.layoutCustomerPhoto = Utils.findRequiredViewAsType(source, R.id.id_layout_customer_photo, "field 'layoutCustomerPhoto'", PercentRelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler_view, "field 'recyclerView'", DtacRecyclerView.class);
    // Confirm and cancel are found as plain Views without a cast, because they feed only click
    // methods and neither method takes the view.
    view = Utils.findRequiredView(source, R.id.id_button_confirm, "method 'onClickConfirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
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
    UpdatePrepaidAddMorePhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIdCardLabel = null;
    target.tvCustomerPhotoLabel = null;
    target.tvPhoneNumber = null;
    target.tvHelper = null;
    target.ivIdCard = null;
    target.ivCustomerPhoto = null;
    target.layoutCustomerPhoto = null;
    target.recyclerView = null;

    // Listeners are cleared before the references are dropped. Each listener captured the
    // fragment, so a lingering view would otherwise keep it reachable.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
