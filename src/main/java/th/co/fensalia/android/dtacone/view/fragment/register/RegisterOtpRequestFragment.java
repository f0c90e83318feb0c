/*
 * Asks for a phone number and, depending on a flag in the arguments, either opens the OTP verify
 * page or runs a SIM-R lookup. In SIM-R mode a Next tap requests a SIM-R OTP for the typed number.
 * On success the field text goes to PhoneRequestPresenter.submitPhone, whose answer either shows a
 * success message and clears the field or, through onSimRInfoResult, opens the non-SIM-R page with
 * the retailer number from the arguments. Both presenters are attached in onCreate and detached in
 * onDestroy.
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

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.SimRInfoCollection;
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException;
import th.co.fensalia.android.dtacone.view.activity.register.NewRegisterActivity;

import unnamed.BaseFragment;
import unnamed.DependencyInjector;
import unnamed.OtpRequestPresenter;
import unnamed.PhoneNumberErrorWatcher;
import unnamed.PhoneNumberFormatter2;
import unnamed.PhoneRequestPresenter;
import unnamed.PriceValidator;
import unnamed.RegisterComponent;
import unnamed.StringValidator;

public class RegisterOtpRequestFragment extends BaseFragment implements PhoneRequestPresenter.View, OtpRequestPresenter.View {

    /**
     * Bundle key for the mode flag; true selects the SIM-R flow.
     */
    public static String reqOtpForSimRKey = "REQ_OTP_FOR_SIMR";

    @Inject public PhoneRequestPresenter phoneRequestPresenter;
    @Inject public OtpRequestPresenter otpRequestPresenter;

    @BindView(R.id.tv_titile) public TextView vTvHeader;
    @BindView(R.id.edt_msisdn) public EditText vEdtPhoneNumber;
    /**
     * Handed to PhoneNumberErrorWatcher in onCreateView as the view that shows number errors.
     */
    @BindView(R.id.til_msisdn) public TextView vTilPhoneNumber;

    @Inject public InputMethodManager inputMethodManager;

    /**
     * Set in onCreateView from the arguments and read in requestOtp; it stays false until the view
     * has been created.
     */
    public boolean simRMode;

    public static RegisterOtpRequestFragment newInstance(String retailerNumber, boolean forSimR) {
        RegisterOtpRequestFragment fragment = new RegisterOtpRequestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("retailerNumberDummy", retailerNumber);
        bundle.putBoolean(reqOtpForSimRKey, forSimR);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DependencyInjector.get(getActivity(), RegisterComponent.class).inject(this);

        phoneRequestPresenter.attachView(this);
        otpRequestPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_otp_request, container, false);
        ButterKnife.bind(this, view);

        // Both watchers listen to the same field: one reformats the number as it is typed and the
        // other updates the error view, and they run in the order they were added.
        vEdtPhoneNumber.addTextChangedListener(new PhoneNumberFormatter2(vEdtPhoneNumber));
        vEdtPhoneNumber.addTextChangedListener(new PhoneNumberErrorWatcher(vTilPhoneNumber));

        String retailerNumber = getRetailerNumber();
        // The assignment inside the condition both stores the mode for later clicks and picks the
        // header. SIM-R mode gets its own title; the other mode shows the phone title and
        // pre-fills the retailer number.
        if(simRMode = getArguments().getBoolean(reqOtpForSimRKey)) {
            vTvHeader.setText(R.string.register_retailer_register_my_mouy);
        }else {
            vTvHeader.setText(R.string.register_retailer_phone_number);

            // Only a number that StringValidator accepts is pre-filled; otherwise the field stays
            // empty.
            if (StringValidator.isValid(retailerNumber))
                vEdtPhoneNumber.setText(retailerNumber);
        }

        return view;
    }


    /**
     * Read from the arguments on every call rather than cached, so it works whenever newInstance
     * has set the bundle.
     */
    public final String getRetailerNumber() {
        return getArguments().getString("retailerNumberDummy");
    }

    @Override
    public void onDestroy() {
        phoneRequestPresenter.detachView();
        otpRequestPresenter.detachView();

        super.onDestroy();
    }

    @Override
    public void onOtpRequestSuccess() {
        reportCallSuccess();
        // Submits the field text as it reads now, not the msisdn captured at the click.
        phoneRequestPresenter.submitPhone(vEdtPhoneNumber.getText().toString());
    }

    @Override
    public void onOtpRequestError() {
        reportCallFailure();
    }

    @OnClick(R.id.vClHideKeyboard)
    public void onClickHideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(vEdtPhoneNumber.getWindowToken(), 0);
    }

    @OnClick(R.id.btn_next)
    public void requestOtp(View view) {
        // The field text as displayed is what gets validated and sent.
        String msisdn = vEdtPhoneNumber.getText().toString();

        try {
            // PriceValidator checks the text first; a ValidatedRuleException skips both branches
            // and shows the rule's message resource.
            new PriceValidator().validate(msisdn);

            // In SIM-R mode the OTP is requested here and the flow continues in
            // onOtpRequestSuccess. Otherwise the activity opens the verify page with the number
            // and this fragment makes no request.
            if(simRMode) {
                trackEvent("Press", "Request OTP");
                otpRequestPresenter.requestSimROtp(msisdn);
            }else {
                ((NewRegisterActivity)getActivity()).showOtpVerifyPage(msisdn);
            }
        } catch (ValidatedRuleException e) {
            showMessageRes(e.getResId());
        }
    }

    @Override
    public void onCallFailure() {
        reportCallFailure();
    }

    @Override
    public void onPhoneRequestResult(String otpDummy) {
        showMessageRes(R.string.register_otp_dialog_msg_success);
        // The field is emptied after the success message, ready for another number.
        vEdtPhoneNumber.setText("");
    }

    /**
     * Opens the non-SIM-R page with the retailer number from the arguments, not with the number
     * that was typed.
     */
    @Override
    public void onSimRInfoResult(SimRInfoCollection simRInfo) {
        ((NewRegisterActivity)getActivity()).showNonSimRPage(getRetailerNumber(), simRInfo);
    }

    @Override
    public String getScreenName() {
        return "Register : Phone Form";
    }
}
