/*
 * Puts the views of a contact-and-address profile layout into the fragment's fields, and makes two
 * edit icons call the fragment's click handler. The constructor does all the lookups from the root
 * view `source`. `unbind` then clears the fields and the listeners, and it may run only once per
 * binding.
 */
package th.co.fensalia.android.dtacone.view.fragment.self_update;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh;

public final class RtrProfileViewerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until `unbind`, and a null here marks the binding as cleared.
   */
  public RtrProfileViewerFragment target;

  /**
   * These two clickable views are kept apart from the fragment's fields so that `unbind` can still
   * remove their listeners after those fields are nulled.
   */
  public View editProfileView;

  public View editRtrAddressView;

  public RtrProfileViewerFragment_ViewBinding(final RtrProfileViewerFragment target,
      View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is missing from `source` or the view has another
    // type, and the quoted text names the field in that error.
    target.swipeRefreshRtrProfile = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_rtr_profile, "field 'swipeRefreshRtrProfile'", DtacSwipeRefresh.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvRtrName = Utils.findRequiredViewAsType(source, R.id.tv_rtr_name, "field 'tvRtrName'", TextView.class);
    target.tvRtrCode = Utils.findRequiredViewAsType(source, R.id.tv_rtr_code, "field 'tvRtrCode'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCommissionType = Utils.findRequiredViewAsType(source, R.id.tv_commission_type, "field 'tvCommissionType'", TextView.class);
    target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
    target.tvBankAccountLabel = Utils.findRequiredViewAsType(source, R.id.tv_bank_account_label, "field 'tvBankAccountLabel'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
    target.bankNameBox = Utils.findRequiredViewAsType(source, R.id.layout_bank_name_box, "field 'bankNameBox'", LinearLayout.class);
    // One lookup gives both the field and the click target, so `castView` checks the type without
    // a second search.
    view = Utils.findRequiredView(source, R.id.iv_edit_profile, "field 'ivEditProfile' and method 'onClickEditRtrContact'");
    target.ivEditProfile = Utils.castView(view, R.id.iv_edit_profile, "field 'ivEditProfile'", ImageView.class);
    editProfileView = view;
    // `DebouncingOnClickListener` drops a click that comes too soon after another, so a fast
    // double tap opens the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // `castParam` turns the clicked `View` into an `ImageView`, failing with a message that
        // names `doClick` and `onClickEditRtrContact`.
        target.onClickEditRtrContact(Utils.<ImageView>castParam(p0, "doClick", 0, "onClickEditRtrContact", 0, ImageView.class));
      }
    });
    // Both edit icons call the same `onClickEditRtrContact`, so the handler can only tell them
    // apart by the `ImageView` it receives.
    view = Utils.findRequiredView(source, R.id.iv_edit_rtr_address, "field 'ivEditRtrAddress' and method 'onClickEditRtrContact'");
    target.ivEditRtrAddress = Utils.castView(view, R.id.iv_edit_rtr_address, "field 'ivEditRtrAddress'", ImageView.class);
    editRtrAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditRtrContact(Utils.<ImageView>castParam(p0, "doClick", 0, "onClickEditRtrContact", 0, ImageView.class));
      }
    });
  }

  @Override
  public void unbind() {
    RtrProfileViewerFragment target = this.target;
    // A second call throws here, because `this.target` was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshRtrProfile = null;
    target.tvContactName = null;
    target.tvIdCard = null;
    target.tvPhoneNumber = null;
    target.tvRtrName = null;
    target.tvRtrCode = null;
    target.tvAddress = null;
    target.tvCommissionType = null;
    target.tvBankAccount = null;
    target.tvBankAccountLabel = null;
    target.tvBankName = null;
    target.tvManager = null;
    target.bankNameBox = null;
    target.ivEditProfile = null;
    target.ivEditRtrAddress = null;

    // The anonymous listeners capture `target`, so removing them stops the views from keeping the
    // fragment reachable.
    editProfileView.setOnClickListener(null);
    editProfileView = null;
    editRtrAddressView.setOnClickListener(null);
    editRtrAddressView = null;
  }
}
