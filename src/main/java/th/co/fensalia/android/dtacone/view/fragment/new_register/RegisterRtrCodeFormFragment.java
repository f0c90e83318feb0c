/*
 * First step of registration. The user enters a phone number and retailer code, and the number is
 * stripped of display formatting and normalised with the Thai calling code. After validation, the
 * presenter is asked for an OTP. The values from the last click stay in fields because the
 * presenter callbacks carry no input of their own. onOtpRequested forwards them with the response
 * to the activity's verify screen, and retryOtp hands the phone number back to the presenter.
 */
package th.co.fensalia.android.dtacone.view.fragment.new_register;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException;
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse;
import th.co.fensalia.android.dtacone.model.register.RegisterCollection;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;
import th.co.fensalia.android.dtacone.view.activity.register.NewRegisterActivity;

import unnamed.BaseFragment;
import unnamed.DependencyInjector;
import unnamed.OtpRequestValidator;
import unnamed.PhoneNumberFormatter2;
import unnamed.RegisterSubcomponent;
import unnamed.RtrCodeFormPresenter;

public class RegisterRtrCodeFormFragment extends BaseFragment implements RtrCodeFormPresenter.View {

    /**
     * These are set on each request click and read later by the callbacks; they are null before
     * the first click.
     */
    public String phoneNumber;
    public String rtrCode;
    public RegisterCollection registerCollection;

    @BindView(R.id.edt_rtr_code)
    public EditText edtRtrCode;
    @BindView(R.id.edt_msisdn)
    public EditText edtMsisdn;

    @Inject
    public RtrCodeFormPresenter presenter;

    @Inject
    public InputMethodManager inputMethodManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_rtr_code_form, container, false);
        ButterKnife.bind(this, view);
        // A PhoneNumberFormatter2 watches edits to the number field, which is why the click
        // handler strips formatting before using the text.
        edtMsisdn.addTextChangedListener(new PhoneNumberFormatter2(edtMsisdn));
        return view;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        DependencyInjector.getComponent(requireActivity(), RegisterSubcomponent.class).showRtrCodeForm(this);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Detach happens when the fragment itself is destroyed, not when only its view is.
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * The retailer code and phone number from the last click go to the host with the response; the
     * host must be a NewRegisterActivity.
     */
    @Override
    public void onOtpRequested(RequestOtpResponse response) {
        ((NewRegisterActivity) requireActivity()).showVerifyMsisdnFragment(rtrCode, phoneNumber, response);
    }

    @Override
    public void retryOtp() {
        presenter.prefill(phoneNumber);
    }
    @OnClick(R.id.button_request_otp)
    public void onClickRequestOPT() {
        // Formatting is removed before normalising, so the normaliser sees only the raw number
        // text.
        phoneNumber = PhoneNumberFormat.removeFormatting(edtMsisdn.getText().toString());
        phoneNumber = PhoneNumberFormat.normalize(phoneNumber, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND);
        rtrCode = edtRtrCode.getText().toString();
        registerCollection = new RegisterCollection(phoneNumber, rtrCode);
        // If the validator rejects the collection it throws, the rule's message resource is shown
        // and no OTP is requested.
        try {
            new OtpRequestValidator().validate(registerCollection);
            presenter.requestOtp(phoneNumber, rtrCode);
        } catch (ValidatedRuleException e) {
            showMessageRes(e.getResId());
        }
    }

    @OnClick(R.id.activity_register_sim_r_main_consel)
    public void onClickOutsideHideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(edtMsisdn.getWindowToken(), 0);
    }

    @Override
    public String getScreenName() {
        return "Registration : OTP Request";
    }

}
