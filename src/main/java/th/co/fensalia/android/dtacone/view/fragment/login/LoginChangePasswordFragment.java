/*
 * Screen for changing a password after login. The phone number passed through newInstance is shown
 * formatted, and the user enters the old password and the new one twice. The confirm button
 * validates the input locally before handing it to the injected ChangePasswordPresenter. The
 * presenter answers through showPasswordChanged or showErrorState; on success a dialog is shown
 * whose callback returns to the home tab. Dependencies are injected and the presenter attached in
 * onCreate, views are bound in onCreateView, and the presenter is disposed in onDestroy.
 */
package th.co.fensalia.android.dtacone.view.fragment.login;

import android.os.Bundle;
import android.os.Handler;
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
import th.co.fensalia.android.dtacone.model.change_password.ChangePasswordCollection;
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException;
import th.co.fensalia.android.dtacone.presenter.change_password.ChangePasswordPresenter;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;

import unnamed.FragmentComponent;
import unnamed.BaseFragment;
import unnamed.ChangePasswordValidator;
import unnamed.DialogUtils;
import unnamed.Injector;
import unnamed.MessageDialog;

public class LoginChangePasswordFragment extends BaseFragment implements ChangePasswordPresenter.ChangePasswordView {

    @Inject
    public InputMethodManager inputMethodManager;
    @Inject
    public ChangePasswordPresenter presenter;

    @BindView(R.id.edtNewPassword)
    public EditText vNewPassword;
    @BindView(R.id.edtNewPasswordConfirm)
    public EditText vNewPasswordConfirm;
    @BindView(R.id.edtOldPassword)
    public EditText vOldPassword;
    @BindView(R.id.edtPhoneNumber)
    public EditText vPhoneNumber;

    /**
     * Raw number read from the arguments. fillPhoneNumber formats it for display, and on confirm
     * it is converted to international form as the user id.
     */
    public String phoneNumber;
    /**
     * Recreated each time the view is created, then filled by onClickConfirmChangePassword before
     * validation.
     */
    public ChangePasswordCollection changePasswordCollection;

    /**
     * The key retailerNumberDummy must match the one read in onCreateView, where requireArguments
     * throws if the fragment was not created through this factory.
     */
    public static LoginChangePasswordFragment newInstance(String data) {
        LoginChangePasswordFragment fragment = new LoginChangePasswordFragment();
        Bundle args = new Bundle();
        args.putString("retailerNumberDummy", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because presenter stays null until the component
        // fills it.
        Injector.getComponent(requireActivity(), FragmentComponent.class).inject(this);
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_change_password_dtac, container, false);
        // Populates the @BindView fields, which fillPhoneNumber below and every click handler rely
        // on.
        ButterKnife.bind(this, view);

        phoneNumber = requireArguments().getString("retailerNumberDummy");

        changePasswordCollection = new ChangePasswordCollection();

        fillPhoneNumber();

        return view;
    }

    @Override
    public void onDestroy() {
        presenter.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.btnConfirmChangePassword)
    public void onClickConfirmChangePassword() {
        // The user id is the stored phone number in Thai international form, and the confirmation
        // text goes into the collection's token slot.
        changePasswordCollection.setUserId(PhoneNumberFormat.toInternational(phoneNumber, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND));
        changePasswordCollection.setOldPassword(vOldPassword.getText().toString());
        changePasswordCollection.setPassword(vNewPassword.getText().toString());
        changePasswordCollection.setToken(vNewPasswordConfirm.getText().toString());

        try {
            new ChangePasswordValidator().validate(changePasswordCollection);

            // Compared after trimming, so an old password 'abc1' and a new 'abc1 ' count as the
            // same and no request is sent, while the collection keeps the untrimmed text.
            if (vOldPassword.getText().toString().trim().equals(vNewPassword.getText().toString().trim())) {
                MessageDialog errorDialog = new MessageDialog(getContext());
                errorDialog.setMessage(getString(R.string.change_password_fail_same_password));
                errorDialog.show();

                clearNewPasswordFields();
            } else {
                presenter.changePassword(changePasswordCollection);
            }
        } catch (ValidatedRuleException e) {

            // Any loading indicator is dismissed before the validation message is shown.
            DialogUtils.dismissLoading(getContext());

            MessageDialog errorDialog = new MessageDialog(getContext());
            // The exception carries a string resource id rather than text.
            errorDialog.setMessage(e.getResId());
            errorDialog.show();

            clearNewPasswordFields();
        }
    }

    /**
     * Precondition: the host activity is a HomeActivity, otherwise the cast throws
     * ClassCastException.
     */
    private void openHome() {
        ((HomeActivity) requireActivity()).selectFirstTab();
    }

    private void showOldPasswordKeyboard() {
        inputMethodManager.showSoftInput(vOldPassword, InputMethodManager.SHOW_IMPLICIT);
    }

    public final void fillPhoneNumber() {
        // Posting to the current thread's Handler delays the keyboard request until after
        // onCreateView returns, so vOldPassword is in a window when showSoftInput runs.
        new Handler().post(this::showOldPasswordKeyboard);
        vPhoneNumber.setText(PhoneNumberFormat.format(
                phoneNumber, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND));
    }

    /**
     * Only the two new-password fields are emptied; the old password stays, and focus moves to the
     * first new field for re-entry.
     */
    public void clearNewPasswordFields() {
        vNewPassword.setText(null);
        vNewPasswordConfirm.setText(null);

        vNewPassword.requestFocus();
    }

    @Override
    public String getScreenName() {
        return "Change Password";
    }

    @OnClick(R.id.hide_keyboard)
    public void onClickHideKeyboard() {
        // Any view in the window can supply the token; flags 0 puts no implicit-only limit on
        // hiding.
        inputMethodManager.hideSoftInputFromWindow(vPhoneNumber.getWindowToken(), 0);
    }

    @Override
    public void showPasswordChanged() {

        reportCallSuccess();

        // openHome is passed to the dialog as its callback, so the return to the first tab is left
        // to the dialog rather than done here.
        MessageDialog errorDialog = new MessageDialog(getContext(), this::openHome);
        errorDialog.setSuccessStyle();
        errorDialog.setMessage(R.string.change_password_success);
        errorDialog.show();
    }

    @Override
    public void showErrorState() {
        reportCallFailure();
    }
}
