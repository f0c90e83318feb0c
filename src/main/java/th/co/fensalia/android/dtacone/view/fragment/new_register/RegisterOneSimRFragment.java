/*
 * Final step of SIM R registration. It shows the phone number, retailer code and SIM R number
 * taken from its arguments, checks the password pair and the typed OTP, and asks the presenter to
 * verify the OTP against the href of the stored OTP response. The presenter answers through the
 * View callbacks. submitRegistration sends the password captured at the last register click, and a
 * registration error blanks the cached token before control passes to the host activity.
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
import th.co.fensalia.android.dtacone.model.OTPVerifyCollection;
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException;
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse;
import th.co.fensalia.android.dtacone.model.register.RegisterCollection;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;
import th.co.fensalia.android.dtacone.view.activity.register.NewRegisterActivity;

import unnamed.BaseFragment;
import unnamed.DependencyInjector;
import unnamed.OneSimRPresenter;
import unnamed.OtpVerifyValidator;
import unnamed.RegisterCollectionValidator;
import unnamed.RegisterSubcomponent;
import unnamed.TemporaryCache;

public class RegisterOneSimRFragment extends BaseFragment implements OneSimRPresenter.View {

    /**
     * phoneNumber and simrNumber are read from the arguments in onCreateView. password stays null
     * until onClickRegister captures it, and submitRegistration sends whatever value that click
     * left here.
     */
    public String phoneNumber;
    public String rtrCode;
    public String simrNumber;
    public String password;

    @BindView(R.id.edt_rtr_code)
    public EditText edtRtrCode;
    @BindView(R.id.edt_msisdn)
    public EditText edtMsisdn;
    @BindView(R.id.edt_simr)
    public EditText edtSimR;
    @BindView(R.id.edt_password)
    public EditText edtPassword;
    @BindView(R.id.edt_confirm_password)
    public EditText edtConfirmPassword;
    @BindView(R.id.edt_otp)
    public EditText edtOTP;

    /**
     * This is set only through setRequestOtpResponse. onClickRegister reads its href, so a
     * response must have been delivered before verification.
     */
    public RequestOtpResponse requestOtpResponse;

    @Inject
    public OneSimRPresenter presenter;

    @Inject
    public TemporaryCache simrInfo;

    @Inject
    public InputMethodManager inputMethodManager;

    /**
     * The values go into the arguments bundle, which the framework keeps when the fragment is
     * recreated, so onCreateView and getRtrCode can read them back. The SIM R number is the first
     * parameter, not the phone number.
     */
    public static RegisterOneSimRFragment newInstance(String simRNumber, String phoneNumber, String rtrCode) {
        RegisterOneSimRFragment fragment = new RegisterOneSimRFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_PHONE_NUMBER", phoneNumber);
        bundle.putString("EXTRA_RTR_CODE", rtrCode);
        bundle.putString("EXTRA_SIM_R", simRNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_one_sim_r, container, false);
        // Binding must run before fillFields, because the EditText fields are null until the
        // generated binding assigns them.
        ButterKnife.bind(this, view);
        phoneNumber = getArguments().getString("EXTRA_PHONE_NUMBER");
        rtrCode = getRtrCode();
        simrNumber = getArguments().getString("EXTRA_SIM_R");
        presenter.prefillSimr(simrNumber);
        fillFields();
        return view;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Injection must come first. presenter is null until the subcomponent fills the @Inject
        // fields, and attachView is called on it right after.
        DependencyInjector.getComponent(requireActivity(), RegisterSubcomponent.class).showOneSimRegister(this);
        presenter.attachView(this);
    }

    /**
     * Both numbers are shown through the display formatter with the Thai calling code. The
     * retailer code is shown as stored.
     */
    public final void fillFields() {
        edtMsisdn.setText(PhoneNumberFormat.formatForDisplay(phoneNumber, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND));
        edtRtrCode.setText(getRtrCode());
        edtSimR.setText(PhoneNumberFormat.formatForDisplay(simrNumber, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND));
    }
    @Override
    public void setRequestOtpResponse(RequestOtpResponse response) {
        this.requestOtpResponse = response;
    }
    public final String getRtrCode() {
        return getArguments().getString("EXTRA_RTR_CODE");
    }

    /**
     * The password pair is validated first and the OTP second. The first rule that fails throws;
     * its message resource is shown, both password fields are wiped and no verification request is
     * made. Only the OTP text goes into the OTP collection.
     */
    @OnClick(R.id.button_register)
    public void onClickRegister() {

        password = edtPassword.getText().toString();
        String confirmPassword = edtConfirmPassword.getText().toString();

        RegisterCollection registerCollection = new RegisterCollection();
        OTPVerifyCollection otpVerify = new OTPVerifyCollection("",edtOTP.getText().toString(),"");
        registerCollection.setDetails(password, confirmPassword);

        try {
            new RegisterCollectionValidator().validate(registerCollection);
            new OtpVerifyValidator().validate(otpVerify);
            presenter.verifyOtp(simrNumber,edtOTP.getText().toString(),requestOtpResponse.getHref());

        } catch (ValidatedRuleException e) {
            showMessageRes(e.getResId());
            clearPasswords();
        }
    }
    @Override
    public void submitRegistration(){
        // This runs as a View callback, so it depends on onClickRegister having already stored
        // password.
        presenter.register(simrInfo.getCachedToken(), phoneNumber, password, rtrCode, simrNumber);
    }
    @OnClick(R.id.button_resend_otp)
    public void onRetryRequestOTP(){
        // The SIM R number is converted to request format with the Thai calling code before a new
        // OTP is requested.
        presenter.requestOtp(PhoneNumberFormat.formatForRequest(simrNumber, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND));
    }
    public final void clearPasswords() {
        // Focus returns to the password field so the user can retype right after a failed rule.
        edtPassword.requestFocus();
        edtPassword.setText("");
        edtConfirmPassword.setText("");
    }

    @Override
    public String getScreenName() {
        return "Registration : Owner non SIMR with SIMR";
    }

    @OnClick(R.id.activity_register_sim_r_main_consel)
    public void onClickOutsideHideKeyboard() {
        // The token names the window, so any view in it works; the retailer code field supplies it
        // here.
        inputMethodManager.hideSoftInputFromWindow(edtRtrCode.getWindowToken(), 0);
    }

    @Override
    public void showRegisterError(String code, String message) {
        // The cached token is blanked before the code and message are handed on. The cast requires
        // the host to be a NewRegisterActivity.
        simrInfo.setCachedToken("");
        ((NewRegisterActivity) requireActivity()).loginWithRetailerNumber(code, message);
    }
}
