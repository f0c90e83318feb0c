/*
 * Runs the PIN re-login screen for a returning user. It shows a remembered or passed-in phone
 * number and submits the login as soon as the sixth PIN digit is typed. Three injected presenters
 * are attached in onAttach and call back through the view interfaces this class implements: the
 * login presenter reports success, errors and what's-new data, the OTP presenter drives the
 * forgot-password and first-login flows, and the force-change presenter handles the
 * password-change OTP. A successful login stores the session and phone number, then
 * navigateAfterLogin branches on the token status. isFirstLogin carries state from that branch
 * into the later OTP callback.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.WhatNewCollection
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.force_change_password.ForceChangeOtpPassword
import th.co.fensalia.android.dtacone.model.login.SessionEntity
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.presenter.force_change_password.ForceChangePasswordOtpPresenter
import th.co.fensalia.android.dtacone.presenter.login.NewRequestOtpPresenter
import th.co.fensalia.android.dtacone.view.activity.force_change_password.ForceChangePasswordActivity
import th.co.fensalia.android.dtacone.view.activity.forgot_password.ForgotPasswordActivity
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity
import th.co.fensalia.android.dtacone.view.activity.login.SigninActivity
import th.co.fensalia.android.dtacone.view.activity.sellerID.SellerIDActivity
import th.co.fensalia.android.dtacone.view.fragment.login.LogInFragment
import th.co.fensalia.android.dtacone.widget.dialog.NotifyUpdateDialog
import th.co.fensalia.android.dtacone.widget.view.DtacEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/**
 * The presenters hold this fragment as their view from onAttach onward. The two OTP presenters are
 * detached in onDestroy, while the login presenter is only disposed in onStop.
 */
class ReLoginFragment : BaseFragment(), LoginPresenter.LoginView, NewRequestOtpPresenter.View2,
        ForceChangePasswordOtpPresenter.OtpView {

    @Inject lateinit var loginPresenter: LoginPresenter
    @Inject lateinit var requestOtpPresenter: NewRequestOtpPresenter
    @Inject lateinit var forceChangePasswordPresenter: ForceChangePasswordOtpPresenter
    @Inject lateinit var imManager: InputMethodManager
    /**
     * Comes from the fragment argument and is replaced by the number the presenter returns on a
     * successful login. It is an empty string when no argument was given.
     */
    private var phoneNumber = ""
    /**
     * Assigned only in showLoginSuccess, so reading it before a successful login throws
     * UninitializedPropertyAccessException.
     */
    lateinit var session: SessionEntity
    /**
     * Set when a PREACTIVE login requests a first_login OTP, so that showOtpResponse adds the
     * first-login extra. It is reset there after one use.
     */
    private var isFirstLogin: Boolean = false

    companion object {
        /**
         * Stores the number under EXTRA_PHONE_NUMBER, the same key that readPhoneNumberArgument
         * reads back.
         */
        fun newInstance(phoneNumber: String) : ReLoginFragment {
            val args = Bundle().apply {
                putString("EXTRA_PHONE_NUMBER", phoneNumber)
            }

            return ReLoginFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * The cast runs on every access, so the fragment must be hosted by SigninActivity for
     * openLoginFragment to work.
     */
    private val signinActivity get() = activity as SigninActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The argument is read first because prefillPhoneNumber depends on it. Because
        // prefillPhoneNumber runs after showUsername, a passed-in number overwrites the remembered
        // username in phoneTextView.
        readPhoneNumberArgument()
        setupListeners()
        showUsername()
        prefillPhoneNumber()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_relogin, container, false)

    private fun readPhoneNumberArgument() {
        val args = this.arguments
        phoneNumber = args?.getString("EXTRA_PHONE_NUMBER") ?: ""
    }

    override fun onResume() {
        super.onResume()
        // Focuses the PIN field and opens the keyboard every time the fragment resumes, not only
        // on first display.
        requireView().findViewById<DtacEditText>(R.id.pinField).requestFocus()
        showKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    fun showUsername() {
        val username = loginPresenter.getRememberedUsername()
        // If no username is remembered, phoneTextView keeps its existing text.
        if (StringUtils.isNotEmpty(username)) {
            requireView().findViewById<DtacFontTextView>(R.id.phoneTextView).text = PhoneNumberFormatter.format(username)
        }
    }

    fun setupListeners() {
        // activity!! throws if the fragment is not attached when the listeners are set up.
        requireView().findViewById<DtacFontTextView>(R.id.textVersion).text = AppVersionHelper.getVersionText(activity!!)

        requireView().findViewById<DtacEditText>(R.id.pinField).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Redraws all six PIN dots on each change. Every dot is first reset to the plain
            // drawable, then one dot per entered character turns orange. For example, typing a 4th
            // digit leaves dots 1 to 4 orange, and deleting back to 3 characters turns the 4th dot
            // plain again.
            override fun afterTextChanged(password: Editable) {
                requireView().findViewById<RelativeLayout>(R.id.first).setBackgroundResource(R.drawable.dash_cycle)
                requireView().findViewById<RelativeLayout>(R.id.second).setBackgroundResource(R.drawable.dash_cycle)
                requireView().findViewById<RelativeLayout>(R.id.third).setBackgroundResource(R.drawable.dash_cycle)
                requireView().findViewById<RelativeLayout>(R.id.fourth).setBackgroundResource(R.drawable.dash_cycle)
                requireView().findViewById<RelativeLayout>(R.id.fifth).setBackgroundResource(R.drawable.dash_cycle)
                requireView().findViewById<RelativeLayout>(R.id.sixth).setBackgroundResource(R.drawable.dash_cycle)

                if (password.length > 0) {
                    requireView().findViewById<RelativeLayout>(R.id.first).setBackgroundResource(R.drawable.dash_cycle_orange)
                }
                if (password.length >= 2) {
                    requireView().findViewById<RelativeLayout>(R.id.second).setBackgroundResource(R.drawable.dash_cycle_orange)
                }
                if (password.length >= 3) {
                    requireView().findViewById<RelativeLayout>(R.id.third).setBackgroundResource(R.drawable.dash_cycle_orange)
                }
                if (password.length >= 4) {
                    requireView().findViewById<RelativeLayout>(R.id.fourth).setBackgroundResource(R.drawable.dash_cycle_orange)
                }
                if (password.length >= 5) {
                    requireView().findViewById<RelativeLayout>(R.id.fifth).setBackgroundResource(R.drawable.dash_cycle_orange)
                }
                // The login is submitted from inside the watcher once the text reaches six
                // characters; there is no submit button.
                if (password.length >= 6) {
                    requireView().findViewById<RelativeLayout>(R.id.sixth).setBackgroundResource(R.drawable.dash_cycle_orange)
                    requestLogin()
                }
            }
        })

        requireView().findViewById<DtacFontTextView>(R.id.forgotPassword).setOnClickListener {
            // Sends the number as displayed in phoneTextView. showOtpResponse later unformats this
            // same text view for the ForgotPasswordActivity extra.
            val otpBody = RequestOtpBody(requireView().findViewById<DtacFontTextView>(R.id.phoneTextView).text.toString(), "forgot_password")
            requestOtpPresenter.requestOtp(otpBody, false)
        }
        requireView().findViewById<DtacFontTextView>(R.id.changeNumber).setOnClickListener { openLoginFragment() }
        // Tapping the background hides the keyboard; the phone text view only supplies the window
        // token.
        requireView().findViewById<RelativeLayout>(R.id.loginLayout).setOnClickListener { imManager.hideSoftInputFromWindow(requireView().findViewById<DtacFontTextView>(R.id.phoneTextView).windowToken,0) }
    }

    fun prefillPhoneNumber() {
        // An empty number means no argument was passed, so the remembered username shown by
        // showUsername stays in place.
        if (phoneNumber.isNotEmpty()) {
            requireView().findViewById<DtacFontTextView>(R.id.phoneTextView).text = PhoneNumberFormatter.format(phoneNumber)
            requireView().findViewById<DtacEditText>(R.id.pinField).requestFocus()
        }
    }

    private fun requestLogin() {
        // Uses the displayed text of phoneTextView rather than the phoneNumber field.
        val phoneNumber = requireView().findViewById<DtacFontTextView>(R.id.phoneTextView).text.toString()
        val password = requireView().findViewById<DtacEditText>(R.id.pinField).text.toString()

        loginPresenter.performLogin(phoneNumber, password, true)
    }

    fun openLoginFragment() {
        // Hands the argument number, or the number from the last successful login, back to the
        // full login screen.
        val fragment = LogInFragment.newInstance(phoneNumber)
        signinActivity.replaceWithFragment(fragment)
    }

    override fun showServerError(error: ErrorCollection) {
        reportCallFailure()

        ErrorDialog2(activity).apply {
            setMessage(error.desc)
            setCode(error.code)
            show()
        }
    }

    override fun showLoginSuccess(phoneNumber: String, session: SessionEntity) {
        getAnalyticsTracker().identify(phoneNumber)

        // Stores the number returned by the presenter, so the first_login OTP request and the
        // intent extras use it instead of the argument.
        this.phoneNumber = phoneNumber
        this.session = session

        navigateAfterLogin()
    }

    private fun navigateAfterLogin() {

        // The keyboard is hidden before branching on the token status.
        imManager.hideSoftInputFromWindow(requireView().findViewById<DtacEditText>(R.id.pinField).windowToken,0)

        // PREACTIVE is treated as a first login: it requests a first_login OTP and continues
        // through showOtpResponse. ACTIVE sends promoters to SellerIDActivity with goBackToLogin
        // and everyone else to HomeActivity. Any other status shows a generic error whose
        // dismissal clears the PIN.
        when (session.token.status) {
            "PREACTIVE" -> {
                isFirstLogin = true
                val body = RequestOtpBody(phoneNumber, "first_login")
                requestOtpPresenter.requestOtp(body, false)
            }
            "ACTIVE" -> {
                val intent = if (session.token.userType == UserTypes.PROMOTER) {
                    Intent(activity, SellerIDActivity::class.java).apply {
                        putExtra("goBackToLogin", true)
                    }
                } else {
                    Intent(activity, HomeActivity::class.java).apply {
                        // Clearing the task removes the sign-in activity from the back stack for
                        // non-promoters. The promoter intent carries no such flags.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }

                intent.putExtra("retailerNumberDummy", phoneNumber)
                startActivity(intent)
            }

            else -> {
                ErrorDialog2(activity) { resetPhoneInput() }.apply {
                    setMessageRes(R.string.error_something_went_wrong)
                    show()
                }
            }
        }
    }

    /**
     * Clearing the text fires the PIN watcher, which returns all six dots to the plain drawable.
     */
    private fun resetPhoneInput() {
        requireView().findViewById<DtacEditText>(R.id.pinField).requestFocus()
        requireView().findViewById<DtacEditText>(R.id.pinField).setText("")
    }

    override fun showForceChangePassword() {
        // Only asks the login presenter for what's-new data; the result comes back through
        // showWhatNew.
        loginPresenter.loadWhatNew()
    }

    override fun showWhatNew(whatNew: WhatNewCollection) {
        val dialog = NotifyUpdateDialog.newInstance(whatNew.android)
        // activity!! throws if the fragment is no longer attached when the data arrives.
        dialog.show(activity!!.supportFragmentManager, null)
    }

    /**
     * Has the same effect as hideLoading: it hides the loading dialog and the keyboard.
     */
    override fun start3() {
        DialogUtils.hideLoading(activity)
        imManager.hideSoftInputFromWindow(requireView().findViewById<DtacFontTextView>(R.id.phoneTextView).windowToken,0)
    }

    override fun showLoading() {
        DialogUtils.showLoading(activity)
    }

    override fun hideLoading() {
        DialogUtils.hideLoading(activity)
        imManager.hideSoftInputFromWindow(requireView().findViewById<DtacFontTextView>(R.id.phoneTextView).windowToken,0)
    }

    /**
     * Has the same effect as showLoading.
     */
    override fun stop() {
        DialogUtils.showLoading(activity)
    }

    override fun getScreenName() = "Login : ReLogin"

    // Send Request Otp callbacks

    override fun showError(message: String) {
        // Dismissing the dialog clears the PIN, which resets the dots through the watcher, and
        // reopens the keyboard for another attempt.
        ErrorDialog2(activity) {
            requireView().findViewById<DtacEditText>(R.id.pinField).text?.clear()
            showKeyboard()
        }.apply {
            setMessage(message)
            show()
        }
    }

    override fun showServerError(phoneNumber: String, errorMessage: ServerErrorException) {
        // Shows the description and code wrapped by the exception, with the same dismiss behaviour
        // as showError.
        ErrorDialog2(activity) {
            requireView().findViewById<DtacEditText>(R.id.pinField).text?.clear()
            showKeyboard()
        }.apply {
            setMessage(errorMessage.error().desc)
            setCode(errorMessage.error().code)
            show()
        }
    }

    /**
     * Handles the OTP result for both the forgot-password tap and the PREACTIVE first-login
     * request; isFirstLogin tells the two apart.
     */
    override fun showOtpResponse(requestOtpResponse: RequestOtpResponse) {
        val intent = Intent(activity, ForgotPasswordActivity::class.java)
        // Strips the display formatting from the shown number before passing it on.
        intent.putExtra("ForgotPasswordActivity.EXTRA_PHONE_NUMBER", PhoneNumberFormatter.unformat(requireView().findViewById<DtacFontTextView>(R.id.phoneTextView).text.toString()))
        intent.putExtra("ForgotPasswordActivity.EXTRA_REQUEST_OTP_RESPONSE", requestOtpResponse)
        if (isFirstLogin) {
            intent.putExtra("ForgotPasswordActivity.EXTRA_FIRST_LOGIN", true)
            isFirstLogin = false
        }
        startActivity(intent)
    }

    override fun showOtpResponse(forceChangePassword: ForceChangeOtpPassword, requestOtpResponse: RequestOtpResponse, exception: ServerErrorException?) {
        val intent = Intent(activity, ForceChangePasswordActivity::class.java)
        intent.putExtra("EXTRA_PHONE_NUMBER", forceChangePassword.phoneNumber)
        intent.putExtra("EXTRA_RTR_CODE", forceChangePassword.rtrCode)
        intent.putExtra("EXTRA_OTP_RESPONSE", requestOtpResponse)
        // The error description is split on ':' and the part before the first colon becomes the
        // message. For example, "Password expired:R123" gives "Password expired".
        intent.putExtra("EXTRA_MESSAGE", exception!!.error().desc!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
        startActivity(intent)
    }

    override fun showServerException(exception: ServerErrorException) {
        // The RTR code is the second ':'-separated part of the description. For example, "Password
        // expired:R123" yields "R123".
        val rtrCode = exception.error().desc!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        // The force-change OTP is requested only after the user confirms. The same exception is
        // passed along so that the later showOtpResponse can take its message from it.
        ConfirmDialog(activity!!) {
            val phoneNumber = requireView().findViewById<DtacFontTextView>(R.id.phoneTextView).text.toString()
            val forceChangeOtpPassword = ForceChangeOtpPassword(phoneNumber, rtrCode)
            val requestOtpBody = RequestOtpBody(phoneNumber, "FORCE_CHANGE_PASSWORD")
            forceChangePasswordPresenter.requestOtp(forceChangeOtpPassword, requestOtpBody, exception)
        }.show()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run before the attachView calls, because the presenters are lateinit
        // fields that are filled here.
        Injector.getComponent(activity, LoginPresenterComponent::class.java).inject(this)

        loginPresenter.attachView(this)
        requestOtpPresenter.attachView(this)
        forceChangePasswordPresenter.attachView(this)
    }

    override fun onDestroy() {
        requestOtpPresenter.detachView()
        forceChangePasswordPresenter.detachView()
        super.onDestroy()
    }

    override fun onStop() {
        loginPresenter.dispose()
        super.onStop()
    }

    override fun showKeyboard() {
        // Shadows the injected imManager with one looked up from the context. context!! throws if
        // the fragment is detached.
        val imManager = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }
}
