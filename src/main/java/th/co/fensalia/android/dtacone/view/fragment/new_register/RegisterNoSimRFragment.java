/*
 * Registers an owner without a SIM list: the phone number and retailer code come from the
 * arguments, and the user types an ID card number and a password pair. onAttach gets the component
 * from the activity, hands it this fragment and attaches the RegisterNoSimPresenter, and onDestroy
 * detaches it. On a register click the values are put into a RegisterCollection, checked by three
 * validators and passed to the presenter. The success callback asks NewRegisterActivity to log in
 * with the returned retailer code and number.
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
import unnamed.IdCardValidator;
import unnamed.Injector;
import unnamed.MsisdnValidator;
import unnamed.RegisterComponent;
import unnamed.RegisterNoSimPresenter;
import unnamed.RegisterValidator;

public class RegisterNoSimRFragment extends BaseFragment implements RegisterNoSimPresenter.View {

    private static final String EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER";
    private static final String EXTRA_RTR_CODE = "EXTRA_RTR_CODE";

    @BindView(R.id.edtRtrCode)
    public EditText edtRtrCode;

    @BindView(R.id.edtMsisdn)
    public EditText edtMsisdn;

    @BindView(R.id.edtIdCard)
    public EditText edtIdCard;

    @BindView(R.id.edtPassword)
    public EditText edtPassword;

    @BindView(R.id.edtConfirmPassword)
    public EditText edtConfirmPassword;

    public InputMethodManager inputMethodManager;

    public RegisterNoSimPresenter registerPresenter;

    public static RegisterNoSimRFragment newInstance(String number, String rtrCode) {
        RegisterNoSimRFragment fragment = new RegisterNoSimRFragment();
        Bundle extras = new Bundle();
        extras.putString(EXTRA_PHONE_NUMBER, number);
        extras.putString(EXTRA_RTR_CODE, rtrCode);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in onAttach.
        registerPresenter.detachView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        RegisterComponent registerComponent = Injector.get(requireActivity(), RegisterComponent.class);
        registerComponent.showNoSimRegister(this);
        // registerPresenter must already be set by the component call above, because this class
        // never assigns it.
        registerPresenter.attachView(this);
    }

    public final void populateFields() {
        edtMsisdn.setText(PhoneNumberFormat.format(getPhoneNumber(), PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND));
        edtRtrCode.setText(getArguments().getString(EXTRA_RTR_CODE));
    }

    public final String getPhoneNumber() {
        return getArguments().getString(EXTRA_PHONE_NUMBER);
    }

    @Override
    public void onRegistrationResult(String rtrCode, String phoneNumber) {
        ((NewRegisterActivity)requireActivity()).loginWithRetailerNumber(rtrCode, phoneNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.content_new_register_none_simr, container, false);
        ButterKnife.bind(this, rootView);

        // Needs the bound fields, so it follows bind.
        populateFields();

        return rootView;
    }

    @OnClick(R.id.outsideClickView)
    public void onClickOutsideHideKeyboard() {
        // Needs inputMethodManager to be set before use, and it is not assigned in this class.
        inputMethodManager.hideSoftInputFromWindow(edtMsisdn.getWindowToken(), 0);
    }

    @OnClick(R.id.registerButton)
    public void onClickRegister() {
        // The phone number comes from the arguments, not from edtMsisdn, so edits to that field
        // are not submitted.
        String phoneNumber = getPhoneNumber();
        String idcard = edtIdCard.getText().toString();
        String password = edtPassword.getText().toString();
        String confirmPassword = edtConfirmPassword.getText().toString();

        RegisterCollection registerCollection =
                new RegisterCollection(phoneNumber, getArguments().getString(EXTRA_RTR_CODE));
        registerCollection.setDetails(password, confirmPassword);
        registerCollection.setIdCard(idcard);

        try {
            // The validators run in order: ID card, then msisdn, then passwords. The first one
            // that throws stops the rest and skips the register call.
            new IdCardValidator().validate(registerCollection.getIdCard());
            new MsisdnValidator().validate(registerCollection);
            new RegisterValidator().validate(registerCollection);

            // The first argument and the SIM value are empty strings here, and the ID card goes
            // last.
            registerPresenter.register("", phoneNumber, password, getArguments().getString(EXTRA_RTR_CODE), "", idcard);
        } catch(ValidatedRuleException e) {
            // Unlike the SIM-holder form, a failure leaves the typed passwords in place and only
            // shows the exception's message resource.
            showMessageRes(e.getResId());
        }
    }

    @Override
    public String getScreenName() {
        return "Registration : Owner without SIMR";
    }
}
