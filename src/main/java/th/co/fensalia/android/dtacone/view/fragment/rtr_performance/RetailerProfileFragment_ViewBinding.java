/*
 * Connects a RetailerProfileFragment to its inflated layout. The constructor resolves all eighteen
 * view fields by id and casts each one to its declared type. unbind sets the same eighteen fields
 * back to null. No click listeners are installed, so unbind only has to clear references. target
 * records the bound fragment, and clearing it first makes a repeated unbind fail rather than run
 * twice.
 */
package th.co.fensalia.android.dtacone.view.fragment.rtr_performance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh;

public class RetailerProfileFragment_ViewBinding implements Unbinder{
	/**
	 * Each lookup throws if its id is missing from source or the view is not of the requested
	 * class, so the layout must supply every id listed here. The quoted string names the field in
	 * that error message.
	 */
	public RetailerProfileFragment_ViewBinding(RetailerProfileFragment target, View source){
		this.target = target;

		// This view must be a DtacSwipeRefresh, because the fragment calls setRefreshing and
		// setOnRefreshListener on it.
		target.customSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.custom_swipe_refresh, "field 'customSwipeRefresh'", DtacSwipeRefresh.class);
		target.tvBoxRtrName = Utils.findRequiredViewAsType(source, R.id.tv_box_rtr_name, "field 'tvBoxRtrName'", TextView.class);
		target.tvBoxMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_box_mobile_number, "field 'tvBoxMobileNumber'", TextView.class);
		target.tvBoxAddress = Utils.findRequiredViewAsType(source, R.id.tv_box_address, "field 'tvBoxAddress'", TextView.class);
		target.tvRtrName = Utils.findRequiredViewAsType(source, R.id.tv_rtr_name, "field 'tvRtrName'", TextView.class);
		target.tvRtrCode = Utils.findRequiredViewAsType(source, R.id.tv_rtr_code, "field 'tvRtrCode'", TextView.class);
		target.tvRtrContactName = Utils.findRequiredViewAsType(source, R.id.tv_rtr_contact_name, "field 'tvRtrContactName'", TextView.class);
		target.tvRtrContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_rtr_contact_number, "field 'tvRtrContactNumber'", TextView.class);
		target.tvDtrName = Utils.findRequiredViewAsType(source, R.id.tv_dtr_name, "field 'tvDtrName'", TextView.class);
		target.tvSaleSim = Utils.findRequiredViewAsType(source, R.id.tv_sale_sim, "field 'tvSaleSim'", TextView.class);
		target.tvSaleRefill = Utils.findRequiredViewAsType(source, R.id.tv_sale_refill, "field 'tvSaleRefill'", TextView.class);
		target.tvCommissionType = Utils.findRequiredViewAsType(source, R.id.tv_commission_type, "field 'tvCommissionType'", TextView.class);
		target.tvBankAccout = Utils.findRequiredViewAsType(source, R.id.tv_bank_accout, "field 'tvBankAccout'", TextView.class);
		target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
		target.tvBenificiary = Utils.findRequiredViewAsType(source, R.id.tv_benificiary, "field 'tvBenificiary'", TextView.class);
		target.tvBankAccoutLabel = Utils.findRequiredViewAsType(source, R.id.tv_bank_accout_label, "field 'tvBankAccoutLabel'", TextView.class);
		target.tvBankNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_bank_name_label, "field 'tvBankNameLabel'", TextView.class);
		target.tvBenificiaryLabel = Utils.findRequiredViewAsType(source, R.id.tv_benificiary_label, "field 'tvBenificiaryLabel'", TextView.class);
	}

	@Override
	public void unbind(){
		RetailerProfileFragment target = this.target;
		// A second unbind throws, because the first one has already cleared target.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After these lines the fragment's view fields are null, so fragment methods that touch
		// them, such as bindSaleInfo, must not run after unbind.
		target.customSwipeRefresh = null;
		target.tvBoxRtrName = null;
		target.tvBoxMobileNumber = null;
		target.tvBoxAddress = null;
		target.tvRtrName = null;
		target.tvRtrCode = null;
		target.tvRtrContactName = null;
		target.tvRtrContactNumber = null;
		target.tvDtrName = null;
		target.tvSaleSim = null;
		target.tvSaleRefill = null;
		target.tvCommissionType = null;
		target.tvBankAccout = null;
		target.tvBankName = null;
		target.tvBenificiary = null;
		target.tvBankAccoutLabel = null;
		target.tvBankNameLabel = null;
		target.tvBenificiaryLabel = null;
	}

	/**
	 * Holds the fragment bound by the constructor; it is null once unbind has run.
	 */
	public RetailerProfileFragment target;
}
