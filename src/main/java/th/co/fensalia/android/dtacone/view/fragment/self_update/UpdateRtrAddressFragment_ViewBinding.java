/*
 * Puts the address-form fields of a layout into the fragment's fields, and makes the button with
 * id `update_address` call `onClickUpdateAddress`. Every lookup is required, so a layout without
 * one of these ids fails while binding. `unbind` nulls the fields and removes the button's
 * listener, and a second call throws.
 */
package th.co.fensalia.android.dtacone.view.fragment.self_update;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class UpdateRtrAddressFragment_ViewBinding implements Unbinder {
  public UpdateRtrAddressFragment target;

  /**
   * The button has no field in the fragment, so this reference is the only way `unbind` can reach
   * it.
   */
  public View updateAddressView;

  public UpdateRtrAddressFragment_ViewBinding(final UpdateRtrAddressFragment target,
      View source) {
    this.target = target;

    View view;
    target.edtRtrName = Utils.findRequiredViewAsType(source, R.id.edt_rtr_name, "field 'edtRtrName'", EditText.class);
    target.edtRtrCode = Utils.findRequiredViewAsType(source, R.id.edt_rtr_code, "field 'edtRtrCode'", EditText.class);
    target.edtAddress1 = Utils.findRequiredViewAsType(source, R.id.edt_address1, "field 'edtAddress1'", EditText.class);
    target.edtAddress2 = Utils.findRequiredViewAsType(source, R.id.edt_address2, "field 'edtAddress2'", EditText.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    target.tvSubDistrict = Utils.findRequiredViewAsType(source, R.id.tv_sub_district, "field 'tvSubDistrict'", TextView.class);
    target.tvPostcode = Utils.findRequiredViewAsType(source, R.id.tv_postcode, "field 'tvPostcode'", TextView.class);
    // Only the handler is bound here, and `onClickUpdateAddress` takes no argument, so the clicked
    // view is not passed on.
    view = Utils.findRequiredView(source, R.id.update_address, "method 'onClickUpdateAddress'");
    updateAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdateAddress();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateRtrAddressFragment target = this.target;
    // Guards against a second `unbind`, since `target` is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtRtrName = null;
    target.edtRtrCode = null;
    target.edtAddress1 = null;
    target.edtAddress2 = null;
    target.tvProvince = null;
    target.tvDistrict = null;
    target.tvSubDistrict = null;
    target.tvPostcode = null;

    // Removing the listener also drops the fragment reference captured by the anonymous class.
    updateAddressView.setOnClickListener(null);
    updateAddressView = null;
  }
}
