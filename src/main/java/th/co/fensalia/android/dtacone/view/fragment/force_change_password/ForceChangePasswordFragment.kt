/*
 * Lets a user set a new password and then logs them straight in with it. The fragment is injected
 * on attach and acts as the view for two presenters. The button handler validates both password
 * fields and asks the change-password presenter to send the request. On success,
 * onChangePasswordSuccess starts a login with the phone number and the confirmation field. The
 * login result then either opens the home screen for an active session or shows a session-invalid
 * dialog. The phone number is read from the arguments bundle, so instances come from newInstance.
 */
package th.co.fensalia.android.dtacone.view.fragment.force_change_password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.BaseUserCollection
import th.co.fensalia.android.dtacone.model.ForgotPasswordCollection
import th.co.fensalia.android.dtacone.model.WhatNewCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.force_change_password.ForceChangePassword
import th.co.fensalia.android.dtacone.model.login.SessionEntity
import th.co.fensalia.android.dtacone.view.activity.force_change_password.ForceChangePasswordActivity
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity
import th.co.fensalia.android.dtacone.widget.dialog.NotifyUpdateDialog

import unnamed.BaseFragment
import unnamed.ErrorDialog2
import unnamed.ForceChangePasswordPresenter
import unnamed.FragmentComponent
import unnamed.Injector
import unnamed.LoginPresenter
import unnamed.PhoneNumberFormatter
import unnamed.UserCollectionValidator
import unnamed.getTrimmedText

class ForceChangePasswordFragment : BaseFragment(),
        ForceChangePasswordPresenter.View2,
        LoginPresenter.LoginView {

    @BindView(R.id.edtConfirmPassword) lateinit var edtConfirmPassword: EditText
    @BindView(R.id.edtPassword) lateinit var edtPassword: EditText
    @BindView(R.id.tvHelper) lateinit var tvHelper: TextView

    lateinit var presenter: ForceChangePasswordPresenter
    lateinit var loginPresenter: LoginPresenter

    /**
     * presenter and loginPresenter are lateinit, so inject(this) has to run before attachView
     * reads them; reversing the order throws UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = Injector.getComponent(activity, FragmentComponent::class.java)
        component.inject(this)
        presenter.attachView(this)
        loginPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Only starts the what's-new load here; the result comes back through showWhatNew.
     */
    override fun showForceChangePassword() {
        loginPresenter.loadWhatNew()
    }

    /**
     * Shows the update dialog built from the android part of the collection, with no fragment tag.
     */
    override fun showWhatNew(whatNew: WhatNewCollection) {
        NotifyUpdateDialog
                .newInstance(whatNew.android)
                .show(parentFragmentManager, null)
    }

    /**
     * Login runs with the phone number exactly as passed in the arguments, unformatted, and the
     * trimmed confirmation field text.
     */
    override fun onChangePasswordSuccess() {
        loginPresenter.login(getPhoneNumber(), edtConfirmPassword.getTrimmedText())
    }

    override fun getScreenName() = "Force Change Password: Force Change Password"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_change_password, container, false)
        ButterKnife.bind(this, view)
        // The host is cast to ForceChangePasswordActivity here and in other calls, so hosting this
        // fragment in any other activity throws ClassCastException.
        getForceChangePasswordActivity().setToolbarTitle(getString(R.string.change_password))
        return view
    }

    override fun showLoading() {

    }

    override fun showLoginSuccess(retailerNumber: String?, data: SessionEntity?) {
        // The status is read only when both the session and its token are non-null; otherwise it
        // stays null and takes the error branch.
        val mSessionTokenStatus: String? = if(data != null && data.token != null) data.token!!.status else null
        if (mSessionTokenStatus == "ACTIVE") {
            val it = Intent(getForceChangePasswordActivity(), HomeActivity::class.java)
            // NEW_TASK with CLEAR_TASK removes the password screens from the task, so Back from
            // home does not return to them.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // The retailer number may be null and is passed on as given under this key.
            it.putExtra("retailerNumberDummy", retailerNumber)
            startActivity(it)
            getForceChangePasswordActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            // Any status other than exactly "ACTIVE", including null or a different case such as
            // "active", shows the session-invalid dialog and stays on this screen.
            val dialog = ErrorDialog2(getForceChangePasswordActivity())
            dialog.setMessageRes(R.string.common_session_invalid)
            dialog.show()
        }
    }

    override fun showServerError(userName: String?, e: ServerErrorException?) {

    }

    override fun showServerException(e: ServerErrorException?) {
    }

    override fun showError(message: String?) {
    }

    override fun hideLoading() {
    }

    override fun onDestroyView() {
        // Only the change-password presenter is cleared here, before the view is torn down.
        presenter.onCleared()
        super.onDestroyView()
    }

    /**
     * Both fields are trimmed before validation; if the validator throws ValidatedRuleException,
     * its message resource is shown and no request is sent. The request uses the formatted phone
     * number, while the later login uses the raw argument.
     */
    @OnClick(R.id.btnChangePassword) fun onClickChangePassword() {
        try {
            val baseUserCollection: BaseUserCollection = ForgotPasswordCollection(
                    edtPassword.getTrimmedText(), edtConfirmPassword.getTrimmedText())
            UserCollectionValidator().validate(baseUserCollection)

            val forceChangePassword = ForceChangePassword(PhoneNumberFormatter.format(getPhoneNumber()), baseUserCollection.password)
            presenter.changePassword(forceChangePassword)
        } catch (e : ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    fun getForceChangePasswordActivity() = activity as ForceChangePasswordActivity

    /**
     * Both !! operators throw NullPointerException if the arguments or the phone key are missing.
     */
    fun getPhoneNumber() = arguments!!.getString(EXTRA_PHONE_NUMBER)!!

    companion object {
        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
        private const val EXTRA_MESSAGE = "EXTRA_MESSAGE"

        /**
         * The values go into the arguments bundle, which Android restores with the fragment after
         * recreation.
         */
        fun newInstance(phoneNumber: String, message: String): ForceChangePasswordFragment {
            val bundle = Bundle()
            val fragment = ForceChangePasswordFragment()
            bundle.putString(EXTRA_PHONE_NUMBER, phoneNumber)
            bundle.putString(EXTRA_MESSAGE, message)
            fragment.arguments = bundle
            return fragment
        }
    }
}
