/*
 * Verifies the OTP sent to the retailer number and then looks up that number's SIM-R info. An OTP
 * is requested each time the view is created and again on a resend tap, and typing the fourth
 * character verifies the code. After verification, PhoneRequestPresenter.requestSimRInfo answers
 * in one of two ways. onSimRInfoResult opens the SIM-R page; onPhoneRequestResult returns to the
 * OTP request page with the value it received. All three presenters are attached in onCreate and
 * detached in onDestroy.
 */
package th.co.fensalia.android.dtacone.view.fragment.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.SimRInfoCollection;
import th.co.fensalia.android.dtacone.model.login.TokenCollection;
import th.co.fensalia.android.dtacone.view.activity.register.NewRegisterActivity;

import unnamed.BaseFragment;
import unnamed.DependencyInjector;
import unnamed.OtpRequestPresenter;
import unnamed.OtpVerifyPresenter;
import unnamed.PhoneRequestPresenter;
import unnamed.RegisterComponent;

public class RegisterOtpVerifyFragment extends BaseFragment implements PhoneRequestPresenter.View, OtpRequestPresenter.View, OtpVerifyPresenter.View {

    @BindView(R.id.tv_phonenumber) public TextView vTvPhoneNumber;
    @BindView(R.id.edt_msisdn_otp) public EditText vEdtOtp;

    @Inject public InputMethodManager inputMethodManager;
    @Inject public OtpRequestPresenter otpRequestPresenter;
    @Inject public OtpVerifyPresenter otpVerifyPresenter;
    @Inject public PhoneRequestPresenter phoneRequestPresenter;

    /**
     * Read from the arguments in onCreate, so it is set before onCreateView shows it and requests
     * the first OTP.
     */
    public String retailerNumber;

    public static Fragment newInstance(final String retailerNumber) {
        Fragment fragment = new RegisterOtpVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("retailerNumberDummy", retailerNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DependencyInjector.get(getActivity(), RegisterComponent.class).inject(this);

        otpRequestPresenter.attachView(this);
        otpVerifyPresenter.attachView(this);
        phoneRequestPresenter.attachView(this);

        retailerNumber = getArguments().getString("retailerNumberDummy");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_otp_verify, container, false);
        ButterKnife.bind(this, view);

        vTvPhoneNumber.setText(retailerNumber);
        // onCreateView runs again whenever the view is recreated, for example on return from the
        // back stack, so each recreation sends a new OTP request.
        requestOtp();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        otpRequestPresenter.detachView();
        otpVerifyPresenter.detachView();
        phoneRequestPresenter.detachView();

        super.onDestroy();
    }

    @OnClick(R.id.tv_request_otp)
    public void requestNewOtp() {
        // Clearing first leaves an empty field for the new code. The text change it causes has
        // length 0 and does not start verification.
        clearOtp();
        requestOtp();
    }

    public final void requestOtp() {
        trackEvent("Press", "Request OTP");
        otpRequestPresenter.requestOtp(retailerNumber);
    }

    // Verify as soon as the 4-digit OTP has been entered
    @OnTextChanged(value = R.id.edt_msisdn_otp, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(CharSequence s) {
        // Exactly four characters start verification. Typing "1", "12" and "123" does nothing,
        // "1234" hides the keyboard and verifies, and a fifth character gives length 5 and no
        // call. Length is measured before trim, so the code sent is the trimmed field text.
        if (s.toString().length() == 4) {
            inputMethodManager.hideSoftInputFromWindow(vEdtOtp.getWindowToken(), 0);
            otpVerifyPresenter.verifyOtp(retailerNumber, vEdtOtp.getText().toString().trim());
        }
    }

    @OnClick(R.id.vClHideKeyboard)
    public void onClickHideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(vEdtOtp.getWindowToken(), 0);
    }

    @Override
    public void onOtpRequestSuccess() {
        reportCallSuccess();
    }

    @Override
    public void onSimRInfoResult(SimRInfoCollection simRInfo) {
        reportCallSuccess();
        ((NewRegisterActivity)getActivity()).showSimRPage(simRInfo);
    }

    @Override
    public void onOtpVerified(TokenCollection token) {
        reportCallSuccess();
        // Clearing after success fires the watcher with length 0, so no second verification
        // starts.
        clearOtp();
        // The SIM-R lookup uses the same retailer number whose OTP was just verified.
        phoneRequestPresenter.requestSimRInfo(retailerNumber);
    }

    @Override
    public void onOtpRequestError() {
        reportCallFailure();
    }

    @Override
    public void onOtpVerifyError() {
        reportCallFailure();
    }

    @Override
    public void onPhoneRequestResult(String otpDummy) {
        // The value from the presenter is passed on unchanged to the activity's OTP request page.
        reportCallSuccess();
        ((NewRegisterActivity)getActivity()).showOtpRequestPageWithBackStack(otpDummy);
    }

    @Override
    public void onCallFailure() {
        reportCallFailure();
    }

    public final void clearOtp() {
        vEdtOtp.setText("");
    }

    @Override
    public String getScreenName() {
        return "Register : OTP Confirm";
    }
}
