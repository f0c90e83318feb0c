/*
 * OTP verification step of registration. The retailer code, phone number and latest OTP response
 * live in the arguments bundle, not in fields. saveOtpResponse overwrites the response there, so
 * the next pin check uses the newest href. Once the OTP field holds four characters, it is cleared
 * and the pin goes to the presenter. The presenter answers through one of four View callbacks,
 * each opening a different registration screen on the host activity.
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
import butterknife.OnTextChanged;

import java.util.List;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;
import th.co.fensalia.android.dtacone.view.activity.register.NewRegisterActivity;

import unnamed.BaseFragment;
import unnamed.DependencyInjector;
import unnamed.RegisterSubcomponent;
import unnamed.VerifyMsisdnPresenter;

public class RegisterVerifyMsisdnFragment extends BaseFragment implements VerifyMsisdnPresenter.View {

    @Inject
    public VerifyMsisdnPresenter presenter;

    @BindView(R.id.edt_rtr_code)
    public EditText edtRtrCode;
    @BindView(R.id.edt_msisdn)
    public EditText edtMsisdn;
    @BindView(R.id.edt_otp)
    public EditText edtOTP;

    /**
     * Only onOtpTokenReceived assigns this.
     */
    public String otpCode;

    @Inject
    public InputMethodManager inputMethodManager;

    /**
     * All three values go into the arguments so the getters below can read them after recreation.
     * The response is stored as a Parcelable.
     */
    public static RegisterVerifyMsisdnFragment newInstance(String retailerNumber, String phoneNumber, RequestOtpResponse response) {
        RegisterVerifyMsisdnFragment fragment = new RegisterVerifyMsisdnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_RTR_CODE", retailerNumber);
        bundle.putString("EXTRA_PHONE_NUMBER", phoneNumber);
        bundle.putParcelable("EXTRA_REQUEST_OTP_RESPONSE", response);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_verify_msisdn, container, false);
        ButterKnife.bind(this, view);
        // The fields are filled after binding, with the phone number in display format using the
        // Thai calling code.
        edtRtrCode.setText(getRtrCode());
        edtMsisdn.setText(PhoneNumberFormat.formatForDisplay(getPhoneNumber(), PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND));
        return view;

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        DependencyInjector.getComponent(requireActivity(), RegisterSubcomponent.class).showVerifyMsisdn(this);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * This replaces the response in the arguments bundle, so getOtpResponse returns the newest one
     * from then on.
     */
    public final void saveOtpResponse(RequestOtpResponse response) {
        getArguments().putParcelable("EXTRA_REQUEST_OTP_RESPONSE", response);
    }

    public final String getPhoneNumber() {
        return getArguments().getString("EXTRA_PHONE_NUMBER");
    }

    public final String getRtrCode() {
        return getArguments().getString("EXTRA_RTR_CODE");
    }

    public final RequestOtpResponse getOtpResponse() {
        return getArguments().getParcelable("EXTRA_REQUEST_OTP_RESPONSE");
    }

    /**
     * Each of the four routing callbacks casts the host to NewRegisterActivity and passes the
     * phone number and retailer code read from arguments. This one also passes the pin first.
     */
    @Override
    public void onVerifyPin(String pin) {
        ((NewRegisterActivity) requireActivity()).showOneSimRegisterFragment(pin, getPhoneNumber(), getRtrCode());
    }

    @Override
    public void onOtpVerified(String simRNumber) {
        ((NewRegisterActivity) requireActivity()).showMsisdnSimRegisterFragment(getPhoneNumber(), getRtrCode(), simRNumber);
    }

    @Override
    public void onVerifyFailed() {
        ((NewRegisterActivity) requireActivity()).showNoSimRegisterFragment(getPhoneNumber(), getRtrCode());
    }

    @Override
    public void showValidationErrors(List<String> validationErrors) {
        ((NewRegisterActivity) requireActivity()).showManySimRegisterFragment(getPhoneNumber(), getRtrCode(), validationErrors);
    }

    @Override
    public void onOtpResponse(RequestOtpResponse response) {
        saveOtpResponse(response);
    }

    /**
     * The token is kept, and the presenter is asked to submit using the stored phone number and
     * retailer code.
     */
    @Override
    public void onOtpTokenReceived(String otpCode) {
        this.otpCode = otpCode;
        presenter.submitVerified(getPhoneNumber(), getRtrCode());
    }
    /**
     * This runs after every edit of the OTP field. The text is copied to a String before the field
     * is cleared, and clearing calls this handler again with length 0, which does nothing. For
     * example, typing 1, 2 and 3 leaves the field alone. The fourth digit makes 1234, which
     * empties the field and sends 1234 with the latest href. A five-character paste never matches
     * length 4.
     */
    @OnTextChanged(value = R.id.edt_otp, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(CharSequence s) {
        String pinString = s.toString();
        if (pinString.length() == 4) {
            edtOTP.setText("");
            presenter.verifyPin(getPhoneNumber(), pinString, getOtpResponse().getHref());
        }
    }
    @OnClick(R.id.button_resend_otp)
    public void onRetryRequest() {
        // A resend uses the stored phone number converted to request format with the Thai calling
        // code.
        presenter.retryOtp(PhoneNumberFormat.formatForRequest(getPhoneNumber(), PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND));
    }

    @OnClick(R.id.activity_register_sim_r_main_consel)
    public void onClickOutsideHideKeyboard() {
        // The token names the window, so the number field's token is enough to hide the keyboard.
        inputMethodManager.hideSoftInputFromWindow(edtMsisdn.getWindowToken(), 0);
    }

    @Override
    public String getScreenName() {
        return "Registration : OTP Verify";
    }
}
