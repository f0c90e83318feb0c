/*
 * Runs a login screen where the user types a username or phone number and then a password or PIN.
 * The credentials go to LoginMrtrViewModel, and the fragment reacts to what that view model and
 * GetProfileViewModel emit. Presenters are injected and attached in onAttach, and the
 * activity-scoped view models are fetched in onCreate. Input listeners are wired in onViewCreated,
 * and most LiveData observers are registered in onStart; each turns a one-shot Resource into a
 * dialog, a loading state, an OTP request or an activity launch. detectUserFormat sets
 * isFormatMatched, which then controls the password input type, auto-advance, auto-login at six
 * digits and trimming of longer PINs.
 */
package th.co.fensalia.android.dtacone.view.fragment.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.google.android.material.textfield.TextInputLayout

import javax.inject.Inject

import kotlin.Pair

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.WhatNewCollection
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.force_change_password.ForceChangeOtpPassword
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.presenter.force_change_password.ForceChangePasswordOtpPresenter
import th.co.fensalia.android.dtacone.presenter.login.NewRequestOtpPresenter
import th.co.fensalia.android.dtacone.view.activity.forgot_password.ForgotPasswordActivity
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity
import th.co.fensalia.android.dtacone.view.activity.login.SigninActivity
import th.co.fensalia.android.dtacone.view.activity.sellerID.SellerIDActivity
import th.co.fensalia.android.dtacone.viewmodel.login_mrtr.GetProfileViewModel
import th.co.fensalia.android.dtacone.viewmodel.login_mrtr.LoginMrtrViewModel
import th.co.fensalia.android.dtacone.widget.dialog.NotifyUpdateDialog
import th.co.fensalia.android.dtacone.widget.view.DtacEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.AppConfig2
import unnamed.BaseFragment
import unnamed.CharacterFilters
import unnamed.CliPresenter
import unnamed.DialogUtils
import unnamed.ErrorDialog2
import unnamed.FontUtils
import unnamed.FragmentComponent
import unnamed.GetProfileViewModelFactory
import unnamed.Injector
import unnamed.LoginMrtrViewModelFactory
import unnamed.PhoneNumberWatcher
import unnamed.PriceValidator
import unnamed.StringUtils
import unnamed.TitleProvider
import unnamed.UserFormatType
import unnamed.WhatNewView
import unnamed.disableView
import unnamed.enableView
import unnamed.format
import unnamed.limitLength

/**
 * Serves as the view for three presenters and as the listener for NotifyUpdateDialog. The dialog
 * listener is only set when the dialog is opened through showWhatNewDialog.
 */
class LogInFragment :
    BaseFragment(),
    WhatNewView,
    NewRequestOtpPresenter.View2,
    ForceChangePasswordOtpPresenter.OtpView,
    NotifyUpdateDialog.Listener {

    /**
     * Filled by Injector in onAttach, so it must not be touched before that call.
     */
    @Inject
    lateinit var newRequestOtpPresenter: NewRequestOtpPresenter

    @Inject
    lateinit var forceChangePasswordPresenter: ForceChangePasswordOtpPresenter

    @Inject
    lateinit var cliPresenter: CliPresenter
    /**
     * Holds the WHAT_NEW_LATER flag, which onWhatNewLater writes and showWhatNewList reads.
     */
    @Inject
    lateinit var pfRepository: AppConfig2

    @Inject
    lateinit var viewModelFactory: LoginMrtrViewModelFactory


    @Inject
    lateinit var getProfileViewModelFactory: GetProfileViewModelFactory
    /**
     * Obtained with the activity as scope, so the same instance is shared with anything else that
     * asks this activity for it, and it outlives this fragment's view.
     */
    private lateinit var loginViewModel: LoginMrtrViewModel
    private lateinit var getProfileViewModel: GetProfileViewModel

    @Inject
    lateinit var imManager: InputMethodManager

    /**
     * An empty value means "no number to restore", so restorePhoneNumber falls back to the number
     * saved by the view model. It is filled from arguments, showErrorMessage,
     * handlePhoneNumberResource and the forgot-password OTP callback.
     */
    private var phoneNumber = ""

    /**
     * Set before an OTP request whose response must open the next screen in first-login mode. Each
     * showOtpResponse overload resets it once the intent carries it.
     */
    private var isFirstLogin = false

    private var isLoggingIn = false

    /**
     * Stays null until showWhatNewList runs, and shouldShowWhatNew treats null as "nothing to
     * show".
     */
    private var whatNew: WhatNewCollection? = null

    private var notifyUpdateDialog: NotifyUpdateDialog? = null
    /**
     * Assigned only in detectUserFormat and never read before that call.
     */
    private lateinit var userFormatType: UserFormatType
    /**
     * True only when the view model classifies the username as TelephoneNumberFormat. While it is
     * false, the password field allows text, and the six-digit auto-login and trimming rules are
     * off.
     */
    private var isFormatMatched: Boolean = false

    companion object {
        /**
         * Stores the number under EXTRA_PHONE_NUMBER, and readPhoneFromArguments reads it back in
         * onViewCreated. An empty string leads onResume to prefill the saved number instead.
         */
        fun newInstance(phoneNumber: String): LogInFragment {
            val loginFragment = LogInFragment()
            val args = Bundle()
            args.putString("EXTRA_PHONE_NUMBER", phoneNumber)
            loginFragment.arguments = args
            return loginFragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run before the attachView calls below, because those presenters are
        // lateinit fields that it fills.
        Injector.get(activity, FragmentComponent::class.java).inject(this)
        cliPresenter.attachView(this)
        // In onStop this presenter is detached and forceChangePasswordPresenter is stopped, while
        // cliPresenter gets neither call there.
        newRequestOtpPresenter.attachView(this)
        forceChangePasswordPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Using the activity here, not the fragment, gives both view models the activity's
            // lifetime.
            loginViewModel = ViewModelProviders.of(it, viewModelFactory).get(LoginMrtrViewModel::class.java)
            getProfileViewModel = ViewModelProviders.of(it, getProfileViewModelFactory).get(GetProfileViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialize layout and data
        readPhoneFromArguments()
        startCliPresenter()
        setupInputListeners()
        // Unlike the observers set up in onStart, this one is registered once per view. Any status
        // other than LOADING, null included, hides the loading state.
        getProfileViewModel.statusResource.observe(viewLifecycleOwner) {
            handleStatusResource(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
     * Sources wrapped in EventObserver deliver each event once, and the others use
     * getContentIfNotHandled inside their handlers for the same effect.
     */
    override fun onStart() {
        super.onStart()
        loginViewModel.whatNewStatus.observe(viewLifecycleOwner) {
            handleWhatNewResource(it)
        }
        loginViewModel.serverErrorStatus.observe(viewLifecycleOwner) {
            handleServerErrorResource(it)
        }
        loginViewModel.messageStatus.observe(viewLifecycleOwner) {
            handleMessageResource(it)
        }
        loginViewModel.profileStatus.observe(viewLifecycleOwner) {
            handleProfileStatus(it)
        }
        // The payload builds its own Intent from the activity, so the target screen is chosen by
        // the view model.
        loginViewModel.activityNavEvent.observe(viewLifecycleOwner, EventObserver {
            startActivity(it.createIntent(requireActivity()))
        })
        loginViewModel.forceChangeStatus.observe(viewLifecycleOwner) {
            handleForceChangeResource(it)
        }
        loginViewModel.firstLoginStatus.observe(viewLifecycleOwner) {
            handleFirstLoginResource(it)
        }
        loginViewModel.sellerIdEvent.observe(viewLifecycleOwner, EventObserver {
            val i = Intent(requireActivity(), SellerIDActivity::class.java)
            // goBackToLogin is set to true, and the event payload travels as retailerNumberDummy.
            i.putExtra("goBackToLogin", true)
            i.putExtra("retailerNumberDummy", it)
            applyFadeTransition()
            startActivity(i)
        })
        loginViewModel.homeEvent.observe(viewLifecycleOwner, EventObserver {
            val i = Intent(requireActivity(), HomeActivity::class.java)
            // NEW_TASK together with CLEAR_TASK makes HomeActivity the root of a fresh task, so
            // Back cannot return to this login screen.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            i.putExtra("retailerNumberDummy", it)
            applyFadeTransition()
            startActivity(i)
        })
        loginViewModel.retryDialogStatus.observe(viewLifecycleOwner) {
            handleRetryDialogResource(it)
        }
        loginViewModel.loadingStatus.observe(viewLifecycleOwner) {
            handleLoadingResource(it)
        }
        loginViewModel.forgotPasswordEvent.observe(viewLifecycleOwner, EventObserver {
            // The payload is passed through format() and sent with purpose forgot_password. The
            // response comes back through showOtpResponse(RequestOtpResponse), which opens
            // ForgotPasswordActivity.
            val requestOtpBody = RequestOtpBody(format(it), "forgot_password")
            newRequestOtpPresenter.requestOtp(requestOtpBody, false)
        })
        loginViewModel.errorStatus.observe(viewLifecycleOwner) {
            handleErrorResource(it)
        }

        loginViewModel.phoneNumberStatus.observe(viewLifecycleOwner) {
            handlePhoneNumberResource(it)
        }

        // A successful profile load reports the user to analytics and resets the login state.
        getProfileViewModel.loginSuccess.observe(viewLifecycleOwner) {
            handleProfileResource(it)
        }

        // A SUCCESS here asks the host SigninActivity to show its retailer dialog.
        getProfileViewModel.retailerDialog.observe(viewLifecycleOwner) {
            handleSignInResource(it)
        }
    }

    override fun onStop() {
        newRequestOtpPresenter.detachView()
        forceChangePasswordPresenter.stop()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The phone field takes focus first. restorePhoneNumber may then move focus to the password
     * field when a number is already present, and only then is the keyboard requested.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<DtacEditText>(R.id.etPhoneNumber).requestFocus()
        restorePhoneNumber()
        showKeyboard()
    }

    fun startCliPresenter() {
        cliPresenter.start()
    }

    /**
     * A number carried in phoneNumber takes priority over the saved one. Calling setText also
     * fires both phone TextWatchers, and detectUserFormat then sets the matching password input
     * type.
     */
    fun restorePhoneNumber() {
        if (phoneNumber.isNotEmpty()) {
            requireView().findViewById<DtacEditText>(R.id.etPhoneNumber).setText(phoneNumber)
            detectUserFormat(phoneNumber)
            requireView().findViewById<DtacEditText>(R.id.et_password).requestFocus()
        } else {
            prefillPhoneNumber(requireView().findViewById<DtacEditText>(R.id.etPhoneNumber))
        }
    }

    /**
     * A null saved number leaves the field empty and skips format detection, so focus stays on the
     * phone field.
     */
    fun prefillPhoneNumber(etPhoneNumber: TextView) {
        val savedPhoneNumber = loginViewModel.getSavedPhoneNumber()
        etPhoneNumber.text = savedPhoneNumber
        if (savedPhoneNumber != null) {
            detectUserFormat(savedPhoneNumber)
        }
        // Focus skips to the password field whenever a username is already filled in.
        if (etPhoneNumber.text != null && etPhoneNumber.text?.isNotEmpty()!!) {
            requireView().findViewById<DtacEditText>(R.id.et_password).requestFocus()
        } else {
            etPhoneNumber.requestFocus()
        }
    }

    fun setupInputListeners() {
        val etUserName = requireView().findViewById<DtacEditText>(R.id.etPhoneNumber)
        // Two watchers are stacked on this field, and PhoneNumberWatcher is added first, so it
        // sees each change before the watcher below.
        etUserName.addTextChangedListener(PhoneNumberWatcher(etUserName, false))
        val title = TitleProvider.format(requireActivity())
        val tvWelcomeMessage = requireView().findViewById<TextView>(R.id.tv_welcome_message)
        tvWelcomeMessage.text = title

        etUserName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Each edit shows the clear icon only for non-empty text and reclassifies the
            // username. With a 10-character phone-format entry such as 0812345678, focus jumps to
            // the password field.
            override fun afterTextChanged(userNameEt: Editable) {
                val userName = userNameEt.toString()
                requireView().findViewById<ImageView>(R.id.iv_user_clear)
                    .visibility = if (userName.isNotEmpty()) View.VISIBLE else View.GONE
                if (userName.isNotEmpty()) {
                    detectUserFormat(userName)
                    // A complete phone number moves straight on to the PIN field
                    if (isFormatMatched && userName.length == 10) {
                        // The clear icon is hidden because focus is leaving this field.
                        requireView().findViewById<ImageView>(R.id.iv_user_clear).visibility = View.GONE
                        requireView().findViewById<DtacEditText>(R.id.et_password).requestFocus()
                    }
                }
            }
        })
        // Assigning filters replaces the whole array, so any filter set on this field earlier is
        // dropped.
        etUserName.filters = arrayOf<InputFilter>(CharacterFilters.getAlphanumericFilter())

        etUserName.limitLength(50)
        etUserName.setOnFocusChangeListener { view, hasFocus ->
            onPhoneFocusChanged(
                view,
                hasFocus
            )
        }

        // The password watcher enforces the PIN rules only when isFormatMatched is true. Text
        // passwords are left untouched apart from the clear icon.
        requireView().findViewById<DtacEditText>(R.id.et_password).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Example: with phone 0812345678 (10 characters) and PIN 123456, attemptLogin runs at
            // the sixth digit. If the phone is not 10 characters and the PIN reaches 1234567, the
            // last character is cut and 123456 is left.
            override fun afterTextChanged(password: Editable) {
                val passwordTxt = password.toString()
                requireView().findViewById<ImageView>(R.id.iv_clear).visibility =
                    if (passwordTxt.isNotEmpty()) View.VISIBLE else View.GONE


                // Phone-number logins use a 6-digit PIN: log in as soon as it is complete
                if (isFormatMatched and (passwordTxt.length == 6) and
                    (requireView().findViewById<DtacEditText>(R.id.etPhoneNumber).text?.toString()?.length == 10)
                ) {
                    attemptLogin()
                    return
                }
                if ((isFormatMatched) and (passwordTxt.length > 6)) {
                    // The watcher is removed around the edit because replace and setText would
                    // otherwise call back into this same method. As a result, the trimmed
                    // six-digit PIN does not trigger auto-login by itself.
                    requireView().findViewById<DtacEditText>(R.id.et_password)
                        .removeTextChangedListener(this)
                    requireView().findViewById<DtacEditText>(R.id.et_password).setText(
                        password.replace(
                            passwordTxt.length - 1,
                            passwordTxt.length, ""
                        )
                    )
                    requireView().findViewById<DtacEditText>(R.id.et_password).addTextChangedListener(this)
                }
            }
        })
        requireView().findViewById<DtacEditText>(R.id.et_password).setOnFocusChangeListener { view, hasFocus ->
            onPasswordFocusChanged(
                view,
                hasFocus
            )
        }
        // A manual tap on the login button runs the same path as the six-digit auto-login.
        requireView().findViewById<RelativeLayout>(R.id.btnLogIn).setOnClickListener {
            onLoginClick(
                it
            )
        }
        requireView().findViewById<ImageView>(R.id.iv_user_clear).setOnClickListener {
            onClearPhoneClick(
                it
            )
        }
        requireView().findViewById<ImageView>(R.id.iv_clear)
            .setOnClickListener { onClearPasswordClick(it) }
        requireView().findViewById<DtacFontTextView>(R.id.tv_forgot_password).setOnClickListener {
            onRequestOtpClick(
                it
            )
        }
        // Tapping the root layout hides the keyboard.
        requireView().findViewById<RelativeLayout>(R.id.login_main).setOnClickListener {
            onHideKeyboardClick(
                it
            )
        }
        val lightTypeFace = FontUtils.getFont(requireActivity(), R.font.lato_light)
        requireView().findViewById<TextInputLayout>(R.id.textInputLayout2).typeface = lightTypeFace
    }

    private fun onHideKeyboardClick(view: View?) {
        // Any view in the window can supply the token; the phone field's is used here.
        imManager.hideSoftInputFromWindow(requireView().findViewById<DtacEditText>(R.id.etPhoneNumber).windowToken, 0)
    }

    private fun onRequestOtpClick(view: View?) {
        // Raw field text goes to the view model. The OTP request with purpose forgot_password is
        // sent from the forgotPasswordEvent observer in onStart.
        loginViewModel.requestOtpForPhone(requireView().findViewById<DtacEditText>(R.id.etPhoneNumber).text.toString())
    }

    private fun onClearPasswordClick(view: View?) {
        requireView().findViewById<DtacEditText>(R.id.et_password).text?.clear()
        requireView().findViewById<DtacEditText>(R.id.et_password).requestFocus()
    }

    private fun onClearPhoneClick(view: View?) {
        requireView().findViewById<DtacEditText>(R.id.etPhoneNumber).text?.clear()
        requireView().findViewById<DtacEditText>(R.id.etPhoneNumber).requestFocus()
    }

    private fun onLoginClick(view: View?) {
        attemptLogin()
    }

    /**
     * The keyboard is hidden before validation, so it stays hidden even when a validation message
     * is shown.
     */
    fun attemptLogin() {
        hideKeyboard()
        try {
            // Only phone-format usernames are validated. A ValidatedRuleException skips the login
            // call and shows the message resource it carries.
            if (isFormatMatched) PriceValidator().validate(requireView().findViewById<DtacEditText>(R.id.etPhoneNumber).text.toString())
            isLoggingIn = true
            // The username is normalized by StringUtils, while the password is sent exactly as
            // typed.
            loginViewModel.login(StringUtils.normalizeUsername(requireView().findViewById<DtacEditText>(R.id.etPhoneNumber).text.toString()), requireView().findViewById<DtacEditText>(R.id.et_password).text.toString())
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    /**
     * Example: "abc" sets a text password field, and "0812345678", if the view model calls it
     * TelephoneNumberFormat, sets a numeric one. Both inputs use the password variation, so
     * characters stay masked.
     */
    fun detectUserFormat(userName: String) {
        userFormatType = loginViewModel.detectFormat(userName)
        isFormatMatched = UserFormatType.TelephoneNumberFormat == userFormatType
        // Phone-number users enter a numeric PIN, everyone else a text password
        if (isFormatMatched) {
            requireView().findViewById<DtacEditText>(R.id.et_password)
                .setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        } else {
            requireView().findViewById<DtacEditText>(R.id.et_password)
                .setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        }
    }

    private fun applyFadeTransition() {
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * This cast throws if the fragment is detached or hosted by any other activity.
     */
    fun getSigninActivity(): SigninActivity {
        return activity as SigninActivity
    }

    /**
     * Used as the dismiss action of the server-error dialog: it empties the password field and
     * reopens the keyboard for another try.
     */
    private fun onErrorRetry() {
        clearPasswordField()
        showKeyboard()
    }

    private fun handleStatusResource(status: StatusResource?) {
        when(status) {
            StatusResource.LOADING -> showLoading()
            else -> hideLoading()
        }
    }

    /**
     * Disabling the button blocks a second tap from starting another login while the progress bar
     * is shown.
     */
    override fun showLoading() {
        requireView().findViewById<RelativeLayout>(R.id.btnLogIn).disableView()
        requireView().findViewById<DtacFontTextView>(R.id.tv_login).visibility = View.INVISIBLE
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
    }

    /**
     * Every end of a loading phase wipes and refocuses the password field, whatever the outcome,
     * and then hides the keyboard.
     */
    override fun hideLoading() {
        requireView().findViewById<RelativeLayout>(R.id.btnLogIn).enableView()
        requireView().findViewById<DtacFontTextView>(R.id.tv_login).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
        isLoggingIn = false
        clearPasswordField()
        imManager.hideSoftInputFromWindow(requireView().findViewById<DtacEditText>(R.id.etPhoneNumber).windowToken, 0)
    }

    fun showErrorDialog(errorMessage: String) {
        // The dismiss callback receives the same message, so onErrorDialogDismissed can decide
        // where focus goes.
        ErrorDialog2(activity) {
            onErrorDialogDismissed(
                errorMessage
            )
        }.apply {
            setMessage(errorMessage)
        }.show()
    }

    /**
     * Messages are matched against localized strings, ignoring case. Only "more than 3 times" and
     * "account locked" move focus back to the phone field; for any other message focus stays on
     * the emptied password field.
     */
    private fun onErrorDialogDismissed(errorMessage: String) {
        clearPasswordField()
        when {
            errorMessage.equals(
                getString(R.string.error_login_more_than_3_times),
                true
            ) -> {
                requireView().findViewById<DtacEditText>(R.id.etPhoneNumber).requestFocus()
                showKeyboard()
            }
            errorMessage.equals(
                getString(R.string.error_account_locked),
                true
            ) -> {
                requireView().findViewById<DtacEditText>(R.id.etPhoneNumber).requestFocus()
                showKeyboard()
            }
        }
    }

    fun clearPasswordField() {
        requireView().findViewById<DtacEditText>(R.id.et_password).requestFocus()
        // Setting empty text fires the password watcher, but at length zero neither PIN rule
        // applies.
        requireView().findViewById<DtacEditText>(R.id.et_password).setText("")
    }

    override fun showKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT lets the system decline to show the keyboard when the user has not
        // explicitly asked for input.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    /**
     * The failure is reported before the dialog is built. This dialog has no dismiss action,
     * unlike the one in handleServerErrorResource.
     */
    override fun showServerError(error: ErrorCollection) {
        reportCallFailure()
        ErrorDialog2(activity).apply {
            setMessage(error.desc)
            setErrorCode(error.code)
        }.show()
    }

    override fun showProgress() {}

    override fun showEmptyState2() {}

    override fun showErrorMessage(phoneNumber: String) {
        // Despite the method name, nothing is shown. The number is stored so that the next
        // onResume puts it back into the field.
        this.phoneNumber = phoneNumber
    }

    override fun showOtpResponse(forceChangePassword: ForceChangeOtpPassword, requestOtpResponse: RequestOtpResponse, e: ServerErrorException?) {
        // This flag travels to the forgot-password screen and is cleared once the intent holds it,
        // so a later OTP screen is not marked as first login.
        isFirstLogin = true
        // The phone number and rtrCode come from the ForceChangeOtpPassword that the presenter
        // passes back, not from the input field.
        val i = Intent(activity, ForgotPasswordActivity::class.java)
        i.putExtra("ForgotPasswordActivity.EXTRA_PHONE_NUMBER", forceChangePassword.phoneNumber)
        i.putExtra("EXTRA_RTR_CODE", forceChangePassword.rtrCode)
        i.putExtra("EXTRA_EVENT", "FORCE_CHANGE_PASSWORD")
        i.putExtra("ForgotPasswordActivity.EXTRA_REQUEST_OTP_RESPONSE", requestOtpResponse)
        i.putExtra("ForgotPasswordActivity.EXTRA_FIRST_LOGIN", isFirstLogin)
        isFirstLogin = false
        startActivity(i)
    }

    /**
     * Answers both the forgot-password and first-login requests. The typed number is saved first
     * so onResume can restore it after returning from ForgotPasswordActivity.
     */
    override fun showOtpResponse(requestOtpResponse: RequestOtpResponse) {
        phoneNumber = requireView().findViewById<DtacEditText>(R.id.etPhoneNumber).text.toString()
        val i = Intent(activity, ForgotPasswordActivity::class.java)
        i.putExtra("ForgotPasswordActivity.EXTRA_PHONE_NUMBER", requireView().findViewById<DtacEditText>(R.id.etPhoneNumber).text.toString())
        i.putExtra("ForgotPasswordActivity.EXTRA_REQUEST_OTP_RESPONSE", requestOtpResponse)
        // The first-login extra is added only when handleFirstLoginResource set the flag before
        // the request went out.
        if (isFirstLogin) {
            i.putExtra("ForgotPasswordActivity.EXTRA_FIRST_LOGIN", true)
            isFirstLogin = false
        }
        startActivity(i)
    }

    /**
     * The rtrCode is used twice: formatted inside the request body, and raw inside
     * ForceChangeOtpPassword with an empty second argument. The response arrives through the
     * two-argument showOtpResponse.
     */
    fun requestForceChangePassword(rtrCode: String) {
        val requestOtpBody = RequestOtpBody(format(rtrCode), "FORCE_CHANGE_PASSWORD")
        forceChangePasswordPresenter.requestOtp(ForceChangeOtpPassword(rtrCode, ""), requestOtpBody)
    }

    /**
     * The clear icon shows only while the field is focused and not empty, which matches the rule
     * applied in the text watcher.
     */
    private fun onPhoneFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus && requireView().findViewById<DtacEditText>(R.id.etPhoneNumber).text?.isNotEmpty() == true) {
            requireView().findViewById<ImageView>(R.id.iv_user_clear).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_user_clear).visibility = View.GONE
        }
    }

    private fun onPasswordFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus && requireView().findViewById<DtacEditText>(R.id.et_password).text?.isNotEmpty() == true) {
            requireView().findViewById<ImageView>(R.id.iv_clear).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_clear).visibility = View.GONE
        }
    }

    fun readPhoneFromArguments() {
        // Missing arguments or a missing key produce "", which onResume reads as "no number
        // passed".
        phoneNumber = arguments?.getString("EXTRA_PHONE_NUMBER") ?: ""
    }

    private fun handleProfileStatus(resource: Resource<*>?) {
        // getContentIfNotHandled returns content only once, so a re-delivered Resource does not
        // load the profile a second time.
        resource?.getContentIfNotHandled()?.apply {
            if (status == StatusResource.SUCCESS) {
                // This loads the profile, and the result reaches this fragment through
                // getProfileViewModel.loginSuccess.
                getProfileViewModel.loadUserProfile()
            }
        }
    }

    private fun handleWhatNewResource(resource: Resource<*>?) {
        resource?.getContentIfNotHandled()?.apply {
            if (status == StatusResource.SUCCESS) {
                // This path opens the dialog with no tag and no listener, so the duplicate check
                // and the WHAT_NEW_LATER callback in showWhatNewDialog do not apply to it.
                val whatNewDialog = NotifyUpdateDialog.newInstance(data as WhatNewCollection.Android?)
                whatNewDialog.show(requireActivity().supportFragmentManager, null)
            }
        }
    }

    private fun handleServerErrorResource(resource: Resource<*>?) {
        resource?.getContentIfNotHandled()?.apply {
            // Null data returns early. Non-null data must be a Pair whose second element is a
            // ServerErrorException, or the casts throw.
            val pair = this.data as Pair<*, *>? ?: return
            val ex = pair.second as ServerErrorException
            if (status == StatusResource.SUCCESS) {
                // The dialog appears only when the status is SUCCESS; dismissing it clears the
                // password and reopens the keyboard.
                ErrorDialog2(activity) { onErrorRetry() }.apply {
                    setMessage(ex.error().desc)
                    setErrorCode(ex.error().code)
                }.show()
            }
        }
    }

    private fun handleMessageResource(resource: Resource<*>?) {
        resource?.getContentIfNotHandled()?.apply {
            (data as String?)?.let {
                showErrorDialog(it)
            }
        }
    }

    private fun handleProfileResource(resource: Resource<*>?) {
        resource?.getContentIfNotHandled()?.apply {
            if (status == StatusResource.SUCCESS) {
                (data as String?)?.let {
                    getAnalyticsTracker().identify(it)
                }
                resetLoginState()
            }
        }
    }

    fun resetLoginState() {
        imManager.hideSoftInputFromWindow(requireView().findViewById<DtacEditText>(R.id.et_password).windowToken, 0)
        // Hides the keyboard and then asks the view model to clear its login state.
        loginViewModel.clearState()
    }

    private fun handleForceChangeResource(resource: Resource<*>?) {
        resource?.getContentIfNotHandled()?.apply {
            if (status == StatusResource.SUCCESS) {
                (data as String?)?.let {
                    requestForceChangePassword(it)
                }
            }
        }
    }

    private fun handleFirstLoginResource(resource: Resource<*>?) {
        resource?.getContentIfNotHandled()?.apply {
            if (status == StatusResource.SUCCESS) {
                // Set before the OTP request so that showOtpResponse, when the answer arrives,
                // marks ForgotPasswordActivity as a first login. It is set even if the payload is
                // null and no request is sent.
                isFirstLogin = true
                (data as String?)?.let {
                    val requestOtpBody = RequestOtpBody(format(it), "first_login")
                    newRequestOtpPresenter.requestOtp(requestOtpBody, false)
                    applyFadeTransition()
                }
            }
        }
    }

    private fun handleRetryDialogResource(resource: Resource<*>?) {
        resource?.getContentIfNotHandled()?.apply {
            // The Int payload is a string resource id. Dismissing the dialog empties the password
            // field.
            ErrorDialog2(activity) { onPasswordFieldReset() }.apply {
                (data as Int?)?.let { setMessageRes(it) }
            }.show()
        }
    }

    private fun handleLoadingResource(resource: Resource<*>?) {
        resource?.getContentIfNotHandled()?.apply {
            (data as Boolean?)?.let {
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
    }

    private fun handleSignInResource(resource: Resource<*>?) {
        resource?.getContentIfNotHandled()?.apply {
            if (status == StatusResource.SUCCESS) {
                // Depends on the host being SigninActivity, through getSigninActivity's cast.
                getSigninActivity().showRetailerDialog()
            }
        }
    }

    private fun handleErrorResource(resource: Resource<*>?) {
        resource?.getContentIfNotHandled()?.apply {
            // Same message-resource dialog as the retry case, but nothing happens on dismiss.
            ErrorDialog2(activity).apply {
                (data as Int?)?.let { setMessageRes(it) }
            }.show()
        }
    }

    private fun onPasswordFieldReset() {
        clearPasswordField()
    }

    private fun handlePhoneNumberResource(resource: Resource<*>?) {
        resource?.getContentIfNotHandled()?.apply {
            (data as String?)?.let {
                // Only stores the number; it reaches the field at the next restorePhoneNumber.
                phoneNumber = it
            }
        }
    }

    override fun getScreenName() = "Login : Login"

    override fun onWhatNewLater(rtrCode: String?) {
        // Once saved, later showWhatNewList calls never open the update dialog. The rtrCode
        // argument is not used.
        pfRepository.putBoolean("WHAT_NEW_LATER", true)
    }

    override fun onUpdateClicked() {
        DialogUtils.showProgress(activity)
    }

    /**
     * Dismisses the progress indicator started by onUpdateClicked and hides the keyboard.
     */
    override fun onDismissClicked() {
        DialogUtils.dismissProgress(activity)
        imManager.hideSoftInputFromWindow(requireView().findViewById<DtacEditText>(R.id.etPhoneNumber).windowToken, 0)
    }

    override fun showWhatNewList(whatNew: WhatNewCollection) {
        this.whatNew = whatNew
        // Both checks must pass: the update data marks the app out of date, and the user has not
        // chosen "later".
        if (shouldShowWhatNew() && !pfRepository.getBoolean("WHAT_NEW_LATER")) {
            notifyUpdateDialog = NotifyUpdateDialog.newInstance(this.whatNew?.android)
            showWhatNewDialog(notifyUpdateDialog)
        }
    }

    /**
     * Returns false when whatNew or its android part is null, and otherwise the negation of
     * isUpTodate.
     */
    fun shouldShowWhatNew(): Boolean {
        return whatNew?.let {
            it.android?.let { !it.isUpTodate }
        } ?: false
    }

    fun showWhatNewDialog(notifyUpdateDialog: NotifyUpdateDialog?) {
        // The tag check stops a second copy from stacking on top of one already on screen. The
        // listener is set only in this path.
        if (requireActivity().supportFragmentManager.findFragmentByTag("WHAT_NEW") == null) {
            notifyUpdateDialog?.setListener(this)
            notifyUpdateDialog?.show(requireActivity().supportFragmentManager, "WHAT_NEW")
        }
    }
}
