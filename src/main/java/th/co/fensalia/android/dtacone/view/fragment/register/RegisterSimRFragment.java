/*
 * Lets a SIM-R user set a password and registers the owner directly, with no OTP step. It reuses
 * the non-SIM-R form layout and hides the SIM-R number and OTP fields. The RegisterOwnerCollection
 * is built in onCreateView from the SIM-R user id and retailer code. A Register tap fills,
 * validates and sends it through RegisterOwnerPresenter, whose success callback hands user id and
 * password to NewRegisterActivity.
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
import th.co.fensalia.android.dtacone.view.activity.register.NewRegisterActivity;

import unnamed.BaseFragment;
import unnamed.DependencyInjector;
import unnamed.RegisterComponent;
import unnamed.RegisterOwnerPresenter;
import unnamed.RegisterOwnerValidator;
import unnamed.RegisterOwnerView;

public class RegisterSimRFragment extends BaseFragment implements
        RegisterOwnerView {

    @BindView(R.id.edt_new_password)
    public EditText vEdtNewPassword;
    @BindView(R.id.edt_confirm_new_password)
    public EditText vEdtConfirmNewPassword;
    @BindView(R.id.edt_simr)
    public EditText vEdtSimR;
    @BindView(R.id.edt_simr_otp)
    public EditText vEdtSimROtp;
    @BindView(R.id.tv_password_helper)
    public TextView passwordHelper;

    @Inject
    public RegisterOwnerPresenter registerOwnerPresenter;
    @Inject public InputMethodManager inputMethodManager;

    /**
     * Rebuilt in onCreateView and filled with the typed passwords on each Register tap.
     */
    public RegisterOwnerCollection registerOwner;
    public String passwordHelpFormat;

    /**
     * The SIM-R info travels as a parcelable under the literal key "SimRInfoCollection", which
     * onCreateView must read with the same string.
     */
    public static Fragment newInstance(SimRInfoCollection simRInfo) {
        Fragment fragment = new RegisterSimRFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("SimRInfoCollection", simRInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DependencyInjector.get(getActivity(), RegisterComponent.class).inject(this);

        registerOwnerPresenter.attachView(this);
        // Loaded in onCreate so the helper format is ready before onCreateView runs.
        passwordHelpFormat = getString(R.string.password_helper_format);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_nonsimr, container, false);
        ButterKnife.bind(this, view);

        // The shared layout still holds the SIM-R fields; GONE hides them and also frees their
        // space.
        vEdtSimR.setVisibility(View.GONE);
        vEdtSimROtp.setVisibility(View.GONE);

        SimRInfoCollection simRInfo = getArguments().getParcelable("SimRInfoCollection");
        // Here the owner is keyed by the SIM-R user id, whereas the non-SIM-R form uses the
        // retailer number.
        registerOwner = new RegisterOwnerCollection(simRInfo.getUserId(), simRInfo.getRtrCode());

        // Fills the password_helper_format string with the collection's attempt limit.
        passwordHelper.setText(String.format(passwordHelpFormat, registerOwner.getAttemptLimit()));

        return view;
    }

    @Override
    public String getScreenName() {
        return "Register : SIM R Form";
    }

    @OnClick(R.id.vClHideKeyboard)
    public void onClickHideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(vEdtNewPassword.getWindowToken(), 0);
    }

    @OnClick(R.id.btn_register)
    public void registerOwner(View view) {
        trackEvent("Press", "Register");
        String newPassword = vEdtNewPassword.getText().toString();
        String confirmNewPassword = vEdtConfirmNewPassword.getText().toString();

        registerOwner.setPassword(newPassword);
        // The confirmation is stored through setToken so the validator receives both entries in
        // one object.
        registerOwner.setToken(confirmNewPassword);

        try {
            // A ValidatedRuleException stops before the presenter call and shows the rule's
            // message. Unlike the non-SIM-R form, the typed passwords are left in place.
            new RegisterOwnerValidator().validate(registerOwner);
            registerOwnerPresenter.registerOwner(registerOwner);
        } catch (ValidatedRuleException e) {
            showMessageRes(e.getResId());
        }
    }

    @Override
    public void onRegisterOwnerSuccess(RegisterOwnerCollection registerOwner) {
        // On success the activity continues with the user id and password from the returned
        // collection.
        reportCallSuccess();
        ((NewRegisterActivity)getActivity()).sendRegisterRequest(registerOwner.getUserId(), registerOwner.getPassword());
    }

    @Override
    public void onRegisterFailure() {
        reportCallFailure();
    }
}
