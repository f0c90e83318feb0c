/*
 * Collects a password for a SIM-holder registration whose phone number and retailer code come from
 * the arguments, and submits it through the RegisterPresenter. onAttach gets the component from
 * the activity, hands it this fragment and attaches the presenter with this fragment as its view.
 * onCreateView binds the fields and fills in the number and code from the bundle. On a register
 * click the password pair is validated and then sent with the number, code and SIM value. The
 * success callback asks NewRegisterActivity to log in with the returned code and number.
 */
package th.co.fensalia.android.dtacone.view.fragment.new_register;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException;
import th.co.fensalia.android.dtacone.model.register.RegisterCollection;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;
import th.co.fensalia.android.dtacone.view.activity.register.NewRegisterActivity;

import unnamed.BaseFragment;
import unnamed.Injector;
import unnamed.RegisterComponent;
import unnamed.RegisterPresenter;
import unnamed.RegisterValidator;

public class RegisterMsisdnSimRFragment extends BaseFragment implements RegisterPresenter.View {

    private static final String EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER";
    private static final String EXTRA_RTR_CODE = "EXTRA_RTR_CODE";
    private static final String EXTRA_SIM_R = "EXTRA_SIM_R";

    @BindView(R.id.edtRtrCode)
    public EditText edtRtrCode;

    @BindView(R.id.edtMsisdn)
    public EditText edtMsisdn;

    @BindView(R.id.edtPassword)
    public EditText edtPassword;

    @BindView(R.id.edtConfirmPassword)
    public EditText edtConfirmPassword;

    public InputMethodManager inputMethodManager;

    public RegisterPresenter registerPresenter;

    public String password, confirmPassword;
    public RegisterCollection registerCollection;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        RegisterComponent registerComponent = Injector.get(requireActivity(), RegisterComponent.class);
        // registerPresenter must be non-null by the next line, and this class never assigns it
        // itself.
        registerComponent.showMsisdnSimRegister(this);
        registerPresenter.attachView(this);
    }

    /**
     * The third argument is a single string, unlike the list taken by the many-SIM fragment, and
     * it is passed unchanged to register as the SIM value.
     */
    public static RegisterMsisdnSimRFragment newInstance(String number, String rtrCode, String simR) {
        RegisterMsisdnSimRFragment fragment = new RegisterMsisdnSimRFragment();
        Bundle extras = new Bundle();
        extras.putString(EXTRA_PHONE_NUMBER, number);
        extras.putString(EXTRA_RTR_CODE, rtrCode);
        extras.putString(EXTRA_SIM_R, simR);
        fragment.setArguments(extras);
        return fragment;
    }

    public final void populateFields() {
        edtMsisdn.setText(PhoneNumberFormat.format(getPhoneNumber(), PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND));
        edtRtrCode.setText(getRtrCode());
    }

    public final void clearPasswordFields() {
        // Focus moves to the password field so the user can type the password again after a failed
        // check.
        edtPassword.requestFocus();
        edtPassword.setText("");
        edtConfirmPassword.setText("");
    }

    public final String getPhoneNumber() {
        return getArguments().getString(EXTRA_PHONE_NUMBER);
    }

    public final String getRtrCode() {
        return getArguments().getString(EXTRA_RTR_CODE);
    }

    public final String getSimRList() {
        return getArguments().getString(EXTRA_SIM_R);
    }

    @Override
    public void onRegistrationResult(String rtrCode, String phoneNumber) {
        ((NewRegisterActivity)requireActivity()).loginWithRetailerNumber(rtrCode, phoneNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.content_new_register_msisdn_sim_r, container, false);
        ButterKnife.bind(this, rootView);

        // Runs after bind because it writes into the bound EditText fields.
        populateFields();

        return rootView;
    }

    @OnClick(R.id.outsideClickView)
    public void onClickOutsideHideKeyboard() {
        // inputMethodManager is not assigned in this class, so it must be set before the outside
        // view is clicked.
        inputMethodManager.hideSoftInputFromWindow(edtMsisdn.getWindowToken(), 0);
    }

    @OnClick(R.id.registerButton)
    public void onClickRegister() {
        password = edtPassword.getText().toString();
        confirmPassword = edtConfirmPassword.getText().toString();

        registerCollection = new RegisterCollection();
        // Only the password and its confirmation are put into the collection, so RegisterValidator
        // sees just those two values.
        registerCollection.setDetails(password, confirmPassword);

        try {
            new RegisterValidator().validate(registerCollection);
            // Reached only when validation throws nothing; the first and last register arguments
            // are empty strings.
            registerPresenter.register("", getPhoneNumber(), password, getRtrCode(), getSimRList(), "");
        } catch(ValidatedRuleException e) {
            // A failed rule wipes both password fields and shows the message resource carried by
            // the exception.
            clearPasswordFields();
            showMessageRes(e.getResId());
        }
    }

    @Override
    public String getScreenName() {
        return "Registration : Owner is SIMR";
    }
}
