/*
 * Drives a change-password screen: onCreate injects dependencies and attaches the fragment as the
 * presenter's view, and onCreateView binds the layout, reads the retailer number from the
 * arguments and shows it formatted. The confirm button packs the form into a
 * ChangePasswordCollection, which is validated locally and checked for an unchanged password
 * before presenter.changePassword runs. The presenter reports back through showPasswordChanged or
 * showErrorState. presenter and inputMethodManager2 are never assigned in this class, so they
 * depend on the inject call in onCreate.
 */
package th.co.fensalia.android.dtacone.view.fragment.change_password;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.change_password.ChangePasswordCollection;
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException;
import th.co.fensalia.android.dtacone.presenter.change_password.ChangePasswordPresenter;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;

import unnamed.BaseFragment;
import unnamed.DependencyInjector;
import unnamed.DialogUtils;
import unnamed.ErrorDialog;
import unnamed.ChangePasswordValidator;
import unnamed.ReportComponent;

public class ChangePasswordFragment extends BaseFragment implements ChangePasswordPresenter.View
{
	/**
	 * Bundle key shared by newInstance and onCreateView; both must use this constant.
	 */
	private static final String RETAILER_NUMBER_DUMMY = "retailerNumberDummy";

	@BindView(R.id.change_password_new) public EditText vNewPassword;
	@BindView(R.id.change_password_confirm) public EditText vNewPasswordConfirm;
	@BindView(R.id.change_password_old) public EditText vOldPassword;
	@BindView(R.id.change_password_primary_number) public EditText vPhoneNumber;

	public ChangePasswordPresenter presenter;

	public InputMethodManager inputMethodManager2;

	public String retailerNumber;
	public ChangePasswordCollection passwordCollection;

	/**
	 * Use this factory rather than the constructor, because onCreateView calls requireArguments,
	 * which throws when no arguments Bundle was set.
	 */
	public static ChangePasswordFragment newInstance(String retailerNumber) {
		ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();

		Bundle extra = new Bundle();
		extra.putString(RETAILER_NUMBER_DUMMY, retailerNumber);

		changePasswordFragment.setArguments(extra);

		return changePasswordFragment;
	}

	@Override
	public void onDestroy() {
		// Releases the presenter's work before the base class tears down, ending the attach made
		// in onCreate.
		presenter.dispose();
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ReportComponent reportComponent = DependencyInjector.getComponent(requireActivity() , ReportComponent.class);
		reportComponent.inject(this);

		presenter.attachView(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_change_password , container , false);
		ButterKnife.bind(this , view);

		retailerNumber = requireArguments().getString(RETAILER_NUMBER_DUMMY);
		passwordCollection = new ChangePasswordCollection();

		setupViews();

		return view;
	}

	/**
	 * Casts the host to HomeActivity, so hosting this fragment in any other activity throws
	 * ClassCastException; the toolbar title is keyed by the simple class name.
	 */
	public final void setupViews() {
		((HomeActivity) requireActivity()).updateToolbarTitle(getClass().getSimpleName());
		// Posted so the keyboard request runs after the view returned from onCreateView is attached;
		// requesting it during inflation usually has no effect.
		new Handler().post(this::showOldPasswordKeyboard);

		//Format starting phone number
		vPhoneNumber.setText(PhoneNumberFormat.format(retailerNumber , PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND));
	}

	@Override
	public String getScreenName() {
		return "Change Password";
	}

	@OnClick(R.id.btn_confirm_change_password)
	public void onClickConfirmChangePassword() {
		// The user id is sent in international form, while the visible field uses the local
		// display format set in setupViews.
		passwordCollection.setUserId(PhoneNumberFormat.toInternational(retailerNumber , PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND));
		passwordCollection.setOldPassword(vOldPassword.getText().toString());
		passwordCollection.setPassword(vNewPassword.getText().toString());
		passwordCollection.setToken(vNewPasswordConfirm.getText().toString());

		try {
			new ChangePasswordValidator().validate(passwordCollection);

			//check if new password matched old password in error.
			if (vOldPassword.getText().toString().trim().equals(vNewPassword.getText().toString().trim())) {
				ErrorDialog errorDialog = new ErrorDialog(requireContext());
				errorDialog.setMessage(getString(R.string.old_passwords_matched));
				errorDialog.show();
				clearPasswordInputs();
				return;
			}

			// Reached only when validation passed and the passwords differ; the result arrives
			// later through showPasswordChanged or showErrorState.
			presenter.changePassword(passwordCollection);
		} catch (ValidatedRuleException e) {
			DialogUtils.hideLoading(requireContext());
			ErrorDialog errorDialog = new ErrorDialog(requireContext());
			errorDialog.setMessageRes(e.getResId());
			errorDialog.show();
			clearPasswordInputs();
		}
	}

	/**
	 * Clears only the two new-password fields and moves focus to the first, leaving the old
	 * password and phone number as typed.
	 */
	public void clearPasswordInputs() {
		vNewPassword.setText(null);
		vNewPasswordConfirm.setText(null);
		vNewPassword.requestFocus();
	}

	@Override
	public void showErrorState() {
		hideProgress();
	}

	@Override
	public void showPasswordChanged() {
		dismissLoading();
		// returnToHome is passed as the dialog's callback, switching HomeActivity to its first
		// tab.
		ErrorDialog errorDialog = new ErrorDialog(requireContext() , this::returnToHome);
		errorDialog.setSuccessStyle();
		errorDialog.setMessageRes(R.string.password_change_success_v2);
		errorDialog.show();
	}

	private void showOldPasswordKeyboard() {
		inputMethodManager2.showSoftInput(vOldPassword, InputMethodManager.SHOW_IMPLICIT);
	}

	@OnClick(R.id.btn_change_password_hide_keyboard)
	public void onClickHideKeyboard() {
		// The phone number field serves only as a source of the window token, so the keyboard is
		// hidden for the whole window whichever field has focus.
		inputMethodManager2.hideSoftInputFromWindow(vPhoneNumber.getWindowToken() , 0);
	}

	private void returnToHome() {
		((HomeActivity) requireActivity()).selectFirstTab();
	}

}
