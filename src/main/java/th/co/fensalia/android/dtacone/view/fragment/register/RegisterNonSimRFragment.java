/*
 * Collects a new password, its confirmation and a SIM-R OTP, then registers the owner in two
 * server steps. A Register tap validates the RegisterOwnerCollection built in onCreateView and
 * asks OtpVerifyPresenter to check the OTP against the SIM-R user id. onOtpVerified stores the
 * returned token and passes the same object to RegisterOwnerPresenter. onRegisterOwnerSuccess then
 * hands user id and password to NewRegisterActivity. The three presenters can call back into this
 * fragment from attachView in onCreate until detachView in onDestroy.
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

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.RegisterOwnerCollection;
import th.co.fensalia.android.dtacone.model.SimRInfoCollection;
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException;
import th.co.fensalia.android.dtacone.model.login.TokenCollection;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;
import th.co.fensalia.android.dtacone.view.activity.register.NewRegisterActivity;

import unnamed.BaseFragment;
import unnamed.DependencyInjector;
import unnamed.OtpRequestPresenter;
import unnamed.OtpVerifyPresenter;
import unnamed.RegisterComponent;
import unnamed.RegisterOwnerPresenter;
import unnamed.RegisterOwnerValidator;
import unnamed.RegisterOwnerView;

public class RegisterNonSimRFragment extends BaseFragment implements
        RegisterOwnerView,
        OtpVerifyPresenter.View,
        OtpRequestPresenter.View {

    /**
     * Bundle key under which newInstance stores the parcelable SIM-R info and onCreateView reads
     * it back; both sides must use the same key.
     */
    public static String SIMR_KEY = "SIMR_INFO";

    @BindView(R.id.tv_password_helper)
    public TextView passwordHelper;
    @BindView(R.id.edt_simr)
    public EditText vEdtSimR;
    @BindView(R.id.edt_simr_otp)
    public EditText vEdtSimROtp;
    @BindView(R.id.edt_new_password)
    public EditText vEdtNewPassword;
    @BindView(R.id.edt_confirm_new_password)
    public EditText vEdtConfirmNewPassword;

    /**
     * Injected in onCreate; each presenter reports its results through the matching callback
     * methods below.
     */
    @Inject public RegisterOwnerPresenter registerOwnerPresenter;
    @Inject public OtpVerifyPresenter otpVerifyPresenter;
    @Inject public OtpRequestPresenter otpRequestPresenter;

    @Inject public InputMethodManager inputMethodManager;

    /**
     * Filled from the arguments in onCreateView, so these stay null until the view has been
     * created.
     */
    public String retailerNumber;
    public SimRInfoCollection simRInfo;
    /**
     * Shared request object: onClickRegister fills password and token, onOtpVerified adds the
     * SIM-R token, and then the whole object is sent.
     */
    public RegisterOwnerCollection registerOwner;
    /**
     * Loaded in onCreate, which runs before onCreateView, so the format is ready when the helper
     * text is built.
     */
    public String passwordHelpFormat;

    /**
     * The data travels in arguments so the fragment can be rebuilt with them. The retailer number
     * goes under the literal key "retailerNumberDummy", which onCreateView must read with the same
     * string.
     */
    public static Fragment newInstance(String retailerNumber, SimRInfoCollection simRInfo) {
        Fragment fragment = new RegisterNonSimRFragment();
        Bundle bundle = new Bundle();
        bundle.putString("retailerNumberDummy", retailerNumber);
        bundle.putParcelable(SIMR_KEY, simRInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before attachView, because the presenter fields stay null until
        // inject(this) runs.
        DependencyInjector.get(getActivity(), RegisterComponent.class).inject(this);

        registerOwnerPresenter.attachView(this);
        otpVerifyPresenter.attachView(this);
        otpRequestPresenter.attachView(this);

        passwordHelpFormat = getString(R.string.password_helper_format);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_nonsimr, container, false);
        ButterKnife.bind(this, view);

        // getArguments() is expected to be non-null, so the fragment must be created through
        // newInstance; a null SIM-R parcel would fail at getRtrCode.
        retailerNumber = getArguments().getString("retailerNumberDummy");
        simRInfo = getArguments().getParcelable(SIMR_KEY);
        // A fresh collection is built each time the view is created, keyed by the retailer number
        // and the SIM-R retailer code. Any password or token set on an earlier view is dropped.
        registerOwner = new RegisterOwnerCollection(retailerNumber, simRInfo.getRtrCode());

        // The SIM-R user id is shown formatted as a Thai number; the same id is sent later with
        // the OTP for verification.
        vEdtSimR.setText(PhoneNumberFormat.format(simRInfo.getUserId(), PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND));
        // Fills the password_helper_format string with the collection's attempt limit.
        passwordHelper.setText(String.format(passwordHelpFormat, registerOwner.getAttemptLimit()));

        return view;
    }

    @Override
    public void onDestroy() {
        // Detaching here mirrors the attaching in onCreate, so the presenters stop calling back
        // once the fragment is destroyed.
        registerOwnerPresenter.detachView();
        otpVerifyPresenter.detachView();
        otpRequestPresenter.detachView();

        super.onDestroy();
    }

    @Override
    public void onRegisterOwnerSuccess(RegisterOwnerCollection registerOwner) {
        // Continues in the activity with the id and password of the collection the presenter
        // returned.
        reportCallSuccess();
        ((NewRegisterActivity)getActivity()).sendRegisterRequest(registerOwner.getUserId(), registerOwner.getPassword());
    }

    @Override
    public void onOtpRequestError() {
        reportCallFailure();
    }

    @OnClick(R.id.vClHideKeyboard)
    public void onClickHideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(vEdtSimR.getWindowToken(), 0);
    }

    @OnClick(R.id.tv_request_otp)
    public void requestNewOtp() {
        trackEvent("Press", "Request OTP");
        // A new OTP is requested for the retailer number, while onClickRegister verifies the code
        // against the SIM-R user id.
        otpRequestPresenter.requestSimROtp(retailerNumber);
    }

    @OnClick(R.id.btn_register)
    public void onClickRegister(View view) {
        trackEvent("Press", "Register");
        // The confirmation field is stored through setToken, so the validator receives both
        // entries in one object.
        registerOwner.setPassword(vEdtNewPassword.getText().toString());
        registerOwner.setToken(vEdtConfirmNewPassword.getText().toString());

        try {
            // Validation runs before any network call. On a ValidatedRuleException the OTP is
            // never checked: the rule's message resource is shown and both password fields are
            // emptied to be typed again.
            new RegisterOwnerValidator().validate(registerOwner);
            otpVerifyPresenter.verifySimROtp(simRInfo.getUserId(), vEdtSimROtp.getText().toString());
        } catch (ValidatedRuleException e) {
            showMessageRes(e.getResId());
            clearPasswordFields();
        }
    }

    @Override
    public void onOtpVerified(TokenCollection token) {
        // Disabling the field keeps a verified code from being edited; resetOtpInput enables it
        // again once a new OTP has been sent.
        vEdtSimROtp.setEnabled(false);
        // The SIM-R token from verification must be on the collection before registerOwner sends
        // it.
        registerOwner.setSimRToken(token.getToken());

        registerOwnerPresenter.registerOwner(registerOwner);
    }

    @Override
    public void onRegisterFailure() {
        reportCallFailure();
    }

    @Override
    public void onOtpRequestSuccess() {
        resetOtpInput();
    }

    @Override
    public void onOtpVerifyError() {
        reportCallFailure();

        // A rejected OTP is cleared and the field focused for another try, while the password
        // fields keep their text.
        vEdtSimROtp.setText("");
        vEdtSimROtp.requestFocus();
    }

    /**
     * Undoes the disable from onOtpVerified and drops the old code, so a freshly sent OTP can be
     * typed.
     */
    public final void resetOtpInput() {
        vEdtSimROtp.setEnabled(true);
        vEdtSimROtp.setText("");
    }

    public final void clearPasswordFields() {
        vEdtNewPassword.setText("");
        vEdtConfirmNewPassword.setText("");
    }

    @Override
    public String getScreenName() {
        return "Register : Non SIM R Form";
    }
}
