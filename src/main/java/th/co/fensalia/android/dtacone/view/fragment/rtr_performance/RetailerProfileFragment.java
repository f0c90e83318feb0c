/*
 * Shows a retailer's profile screen. onCreate injects dependencies and attaches this fragment as
 * the presenter's view. onCreateView binds the layout, fills the header from the stored session
 * and hides the payment rows. onStart reattaches and asks the presenter to load, and results come
 * back through the overridden showProgressView, hideProgressView and showProfile callbacks.
 * showProfile rewrites the header from the loaded profile, and bindSaleInfo picks which payment
 * rows show from the commission type. Pull-to-refresh reloads through the same presenter call.
 */
package th.co.fensalia.android.dtacone.view.fragment.rtr_performance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.login.SessionEntity;
import th.co.fensalia.android.dtacone.model.rtr_performance.RetailerProfileCollection;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh;

import unnamed.DependencyInjector;
import unnamed.AccountNumberFormatter;
import unnamed.BaseFragment;
import unnamed.ReportComponent;
import unnamed.RtrRepository;
import unnamed.RetailerProfilePresenter;
import unnamed.StringValidator;

public class RetailerProfileFragment extends BaseFragment implements RetailerProfilePresenter.ProfileView{

	@BindView(R.id.custom_swipe_refresh)
	public DtacSwipeRefresh customSwipeRefresh;

	@BindView(R.id.tv_box_rtr_name)
	public TextView tvBoxRtrName;

	@BindView(R.id.tv_box_mobile_number)
	public TextView tvBoxMobileNumber;

	@BindView(R.id.tv_box_address)
	public TextView tvBoxAddress;

	@BindView(R.id.tv_rtr_name)
	public TextView tvRtrName;

	@BindView(R.id.tv_rtr_code)
	public TextView tvRtrCode;

	@BindView(R.id.tv_rtr_contact_name)
	public TextView tvRtrContactName;

	@BindView(R.id.tv_rtr_contact_number)
	public TextView tvRtrContactNumber;

	@BindView(R.id.tv_dtr_name)
	public TextView tvDtrName;

	@BindView(R.id.tv_sale_sim)
	public TextView tvSaleSim;

	@BindView(R.id.tv_sale_refill)
	public TextView tvSaleRefill;

	@BindView(R.id.tv_commission_type)
	public TextView tvCommissionType;

	@BindView(R.id.tv_bank_accout)
	public TextView tvBankAccout;

	@BindView(R.id.tv_bank_name)
	public TextView tvBankName;

	@BindView(R.id.tv_benificiary)
	public TextView tvBenificiary;

	@BindView(R.id.tv_bank_accout_label)
	public TextView tvBankAccoutLabel;

	@BindView(R.id.tv_bank_name_label)
	public TextView tvBankNameLabel;

	@BindView(R.id.tv_benificiary_label)
	public TextView tvBenificiaryLabel;

	public RetailerProfilePresenter presenter;

	public RtrRepository sessionManager;

	public RetailerProfileFragment(){
		// Required empty public constructor
	}

	private void reloadData(){
		presenter.loadProfile();
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// This call must come before attachView and before onCreateView reads sessionManager,
		// because both are used straight after it.
		DependencyInjector.getComponent(getActivity(), ReportComponent.class).inject(this);
		presenter.attachView(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.profile_content, container, false);

		ButterKnife.bind(this, view);
		((HomeActivity)getActivity()).updateToolbarTitle(getClass().getSimpleName());

		// Read default data from session
		SessionEntity session = sessionManager.getSession();
		// Until a profile loads, the header uses the session id as the mobile number, the token's
		// DtrName as the retailer name and the token's ContactPerson as the code, with no address.
		// showProfile later overwrites all of these.
		bindRetailerInfo(session.getSessionId(), session.getToken().getDtrName(), session.getToken().getContactPerson(), null);

		// Hide Label
		tvBenificiaryLabel.setVisibility(View.GONE);
		tvBenificiary.setVisibility(View.GONE);

		// The bank rows also start hidden; bindSaleInfo shows only the rows the commission type
		// needs.
		tvBankAccoutLabel.setVisibility(View.GONE);
		tvBankAccout.setVisibility(View.GONE);

		tvBankNameLabel.setVisibility(View.GONE);
		tvBankName.setVisibility(View.GONE);


		// A swipe triggers the same load as onStart, and the spinner is switched on and off
		// through showProgressView and hideProgressView.
		customSwipeRefresh.setOnRefreshListener(
				() -> reloadData()
		);
		return view;
	}

	@Override
	public void onStart(){
		super.onStart();
		// onStop detaches the view, so attach it again before loading.
		presenter.attachView(this);
		// This runs on every start, so returning to the fragment loads the profile again.
		presenter.loadProfile();
	}

	@Override
	public void onStop(){
		// This is paired with the attachView call in onStart, so the presenter is attached only
		// between onStart and onStop.
		presenter.detachView();
		super.onStop();
	}

	@Override
	public void showProgressView(){
		customSwipeRefresh.setRefreshing(true);
	}

	@Override
	public void hideProgressView(){
		customSwipeRefresh.setRefreshing(false);
	}

	@Override
	public void showProfile(RetailerProfileCollection profile){
		// The header number always comes from the session id, never from the loaded profile.
		bindRetailerInfo(sessionManager.getSession().getSessionId(), profile.getRtrName(), profile.getRtrCode(), profile.getRtrAddress());
		bindSaleInfo(profile);
	}

	public final String valueOrDash(String value){
		// StringValidator.isNotEmpty decides; any value it rejects is shown as "-".
		return (StringValidator.isNotEmpty(value)) ? value : "-";
	}

	public final String formatPhoneNumber(String value){
		// A non-empty number is formatted with the Thailand country calling code; anything else
		// becomes "-".
		return (StringValidator.isNotEmpty(value)) ? PhoneNumberFormat.format(value, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND) : "-";
	}

	public final String formatAccountNumber(String value){
		// A new AccountNumberFormatter is built on every call; an empty value becomes "-".
		return (StringValidator.isNotEmpty(value)) ? new AccountNumberFormatter().format(value) : "-";
	}

	/**
	 * Combines name and mobile number. If both are present the result is the name, a line break
	 * and the formatted number. If only the name is present it is the name alone, and if only the
	 * number is present it is the formatted number.
	 */
	public final String formatContactPerson(RetailerProfileCollection.ContactPersonCollection contactPerson){
		if(contactPerson != null){
			if(StringValidator.isNotEmpty(contactPerson.getName()) && StringValidator.isNotEmpty(contactPerson.getMobileNumber())) return String.format("%s\n%s", contactPerson.getName(), formatPhoneNumber(contactPerson.getMobileNumber()));
			else if(StringValidator.isNotEmpty(contactPerson.getName()) && (!StringValidator.isNotEmpty(contactPerson.getMobileNumber()))) return contactPerson.getName();
			else if((!StringValidator.isNotEmpty(contactPerson.getName())) && StringValidator.isNotEmpty(contactPerson.getMobileNumber())) return formatPhoneNumber(contactPerson.getMobileNumber());
		}
		// This is reached when contactPerson is null or when both its name and number are empty.
		return "-";
	}

	public final void bindRetailerInfo(String mobileNo, String rtrName, String rtrCode, String rtrAddress){
		tvBoxRtrName.setText(rtrName);
		// For example, rtrCode "R1" gives "<formatted number> (R1)"; a null code is printed as
		// "null" by String.format.
		tvBoxMobileNumber.setText(String.format("%s (%s)", formatPhoneNumber(mobileNo), rtrCode));
		tvBoxAddress.setText(rtrAddress);

		// The detail rows replace empty values with "-", while the header box shows the raw
		// values.
		tvRtrName.setText(valueOrDash(rtrName));
		tvRtrCode.setText(valueOrDash(rtrCode));
	}

	public final void bindSaleInfo(RetailerProfileCollection saleInfo){
		// getContactPerson() is used without a null check, so the profile must carry a contact
		// person.
		tvRtrContactName.setText(valueOrDash(saleInfo.getContactPerson().getName()));
		tvRtrContactNumber.setText(formatPhoneNumber(saleInfo.getContactPerson().getMobileNumber()));
		tvDtrName.setText(valueOrDash(saleInfo.getDtrName()));
		tvSaleSim.setText(formatContactPerson(saleInfo.getAreaSaleManagerSaleSim()));
		tvSaleRefill.setText(formatContactPerson(saleInfo.getAreaSaleManagerSaleRefill()));

		// The commission type must not be null, because a switch on a String calls hashCode on it;
		// any other unknown value goes to default.
		switch(saleInfo.getCommissionType()){
			// For a cash payout, the bank account and bank name rows are shown and the beneficiary
			// row is hidden.
			case "PAY_TYPE_CASH" :
				tvCommissionType.setText(R.string.pay_type_cash);
				tvBankAccout.setText(formatAccountNumber(saleInfo.getBankAccount()));
				tvBankName.setText(valueOrDash(saleInfo.getBankName()));

				tvBenificiaryLabel.setVisibility(View.GONE);
				tvBenificiary.setVisibility(View.GONE);

				tvBankAccoutLabel.setVisibility(View.VISIBLE);
				tvBankAccout.setVisibility(View.VISIBLE);

				tvBankNameLabel.setVisibility(View.VISIBLE);
				tvBankName.setVisibility(View.VISIBLE);
				break;
			// For an air payout, the beneficiary mobile number is shown and both bank rows are
			// hidden.
			case "PAY_TYPE_AIR" :
				tvCommissionType.setText(R.string.pay_type_air);
				tvBenificiary.setText(formatPhoneNumber(saleInfo.getBeneficiaryMobileNumber()));

				tvBenificiaryLabel.setVisibility(View.VISIBLE);
				tvBenificiary.setVisibility(View.VISIBLE);

				tvBankAccoutLabel.setVisibility(View.GONE);
				tvBankAccout.setVisibility(View.GONE);

				tvBankNameLabel.setVisibility(View.GONE);
				tvBankName.setVisibility(View.GONE);
				break;
			// For an unrecognised type, every payment row is hidden and the commission type is
			// shown as "-".
			default :
				tvCommissionType.setText("-");

				tvBenificiaryLabel.setVisibility(View.GONE);
				tvBenificiary.setVisibility(View.GONE);

				tvBankAccoutLabel.setVisibility(View.GONE);
				tvBankAccout.setVisibility(View.GONE);

				tvBankNameLabel.setVisibility(View.GONE);
				tvBankName.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	public String getScreenName(){
		return "Report : RTR Profile";
	}
}
