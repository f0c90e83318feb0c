/*
 * The screen has two stages and moves between them through presenter callbacks. The OTP stage is
 * showing at first. A correct OTP triggers showVerifySuccess, which swaps to the new-password
 * stage. A successful change triggers onChangePasswordSuccess, which opens sign-in and ends this
 * screen. A retry asks for a fresh OTP. Its answer replaces otpResponse, so the next verification
 * carries the new reference. Errors from any presenter end in the same ErrorDialog2.
 */
package th.co.fensalia.android.dtacone.view.activity.forgot_password

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.force_change_password.ForceChangePassword
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest
import th.co.fensalia.android.dtacone.presenter.force_change_password.ForceChangePasswordVerifyOtpPresenter
import th.co.fensalia.android.dtacone.presenter.login.NewRequestOtpPresenter
import th.co.fensalia.android.dtacone.view.activity.login.SigninActivity
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.DialogUtils
import unnamed.ErrorDialog2
import unnamed.ForceChangePasswordPresenter
import unnamed.ForgotPasswordInjector
import unnamed.Injector

/**
 * A new password after an OTP, for a forgotten password, a first login or an expired password
 * (LogInFragment and ReLoginFragment open it after requesting the OTP, with the OTP reference in
 * EXTRA_REQUEST_OTP_RESPONSE). The OTP is verified first (its token signs the change), then the new
 * password is set and sign-in opens again with the number filled in.
 */
class ForgotPasswordActivity : BaseActivity(), ComponentProvider<ForgotPasswordInjector>,
    ForceChangePasswordVerifyOtpPresenter.VerifyOtpView, ForceChangePasswordPresenter.View2,
    NewRequestOtpPresenter.View2 {

    @Inject lateinit var verifyOtpPresenter: ForceChangePasswordVerifyOtpPresenter
    @Inject lateinit var changePasswordPresenter: ForceChangePasswordPresenter
    @Inject lateinit var newRequestOtpPresenter: NewRequestOtpPresenter

    /**
     * phoneNumber and event are filled once in onCreate and sent with every verify, retry and
     * change request.
     */
    private var phoneNumber = ""
    private var event = EVENT_FORGOT_PASSWORD
    /**
     * Null when the caller passed no OTP reference; verification then sends a null href until a
     * retry supplies one.
     */
    private var otpResponse: RequestOtpResponse? = null

    override fun getScreenName(): String = "Login : Forgot Password"

    override fun getComponent(): ForgotPasswordInjector =
        Injector.getApplicationComponent(application).forgotPasswordComponent(ActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        component.inject(this)
        verifyOtpPresenter.attachView(this)
        changePasswordPresenter.attachView(this)
        newRequestOtpPresenter.attachView(this)

        phoneNumber = intent.getStringExtra(EXTRA_PHONE_NUMBER) ?: ""
        // EXTRA_EVENT wins when present; without it, EXTRA_FIRST_LOGIN true gives "first_login",
        // and false or absent gives "forgot_password".
        event = intent.getStringExtra(EXTRA_EVENT)
            ?: if (intent.getBooleanExtra(EXTRA_FIRST_LOGIN, false)) EVENT_FIRST_LOGIN else EVENT_FORGOT_PASSWORD
        otpResponse = intent.getParcelableExtra(EXTRA_REQUEST_OTP_RESPONSE)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.forgot_password_title)
        findViewById<TextView>(R.id.tvPhoneNumber).text = phoneNumber
        // The new-password stage stays hidden until the OTP is verified.
        findViewById<View>(R.id.layoutNewPassword).visibility = View.GONE
        findViewById<View>(R.id.btnVerifyOtp).setOnClickListener { onVerifyOtp() }
        findViewById<View>(R.id.btnRetryOtp).setOnClickListener { onRetryOtp() }
        findViewById<View>(R.id.btnChangePassword).setOnClickListener { onChangePassword() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        // false is returned for every item, including home after back has already run.
        return false
    }

    override fun onDestroy() {
        // Two presenters are released with onCleared and the third with detachView, matching each
        // one's own API.
        verifyOtpPresenter.onCleared()
        changePasswordPresenter.onCleared()
        newRequestOtpPresenter.detachView()
        super.onDestroy()
    }

    private fun onVerifyOtp() {
        val otp = findViewById<EditText>(R.id.edtOtp).text.toString().trim()
        // A blank OTP, or spaces only, sends nothing and shows no error.
        if (otp.isEmpty()) return
        // The href comes from the latest OTP reference, the intent's one or a retry's.
        verifyOtpPresenter.verifyOtp(VerifyOtpRequest(phoneNumber, otp, otpResponse?.href, event))
    }

    private fun onRetryOtp() {
        // Same number and event as the first request; the answer arrives in showOtpResponse.
        newRequestOtpPresenter.requestOtp(RequestOtpBody(phoneNumber, event), false)
    }

    private fun onChangePassword() {
        // Unlike the OTP, the passwords are not trimmed, so "abc " and "abc" count as a mismatch.
        val password = findViewById<EditText>(R.id.edtNewPassword).text.toString()
        val confirm = findViewById<EditText>(R.id.edtConfirmPassword).text.toString()
        val error = findViewById<TextView>(R.id.tvPasswordError)
        // The empty check comes first, so two empty fields show the required error rather than
        // passing as equal.
        when {
            password.isEmpty() -> error.setText(R.string.validator_error_required)
            password != confirm -> error.setText(R.string.forgot_password_mismatch)
            else -> {
                // The old message is cleared before the request so it does not stay next to a new
                // attempt.
                error.text = ""
                changePasswordPresenter.changePassword(ForceChangePassword(phoneNumber, password, event))
            }
        }
    }

    /** The OTP is right: the new password can be entered. */
    override fun showVerifySuccess() {
        findViewById<View>(R.id.layoutOtp).visibility = View.GONE
        findViewById<View>(R.id.layoutNewPassword).visibility = View.VISIBLE
    }

    override fun showErrors(errorCollection: ErrorCollection) {
        ErrorDialog2(this).apply {
            setDescription(errorCollection.desc)
            setCode(errorCollection.code)
        }.show()
    }

    /** The password is changed: sign in again with the number filled in. */
    override fun onChangePasswordSuccess() {
        // CLEAR_TOP closes the screens above an existing sign-in screen in the task. The extras
        // use literal keys, not this class's constants.
        startActivity(Intent(this, SigninActivity::class.java)
            .putExtra("EXTRA_PHONE_NUMBER", phoneNumber)
            .putExtra("EXTRA_FORWARD_PAGE", "login")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }

    /** A new OTP was sent: its reference replaces the old one. */
    override fun showOtpResponse(otpResponse: RequestOtpResponse) {
        this.otpResponse = otpResponse
    }

    /**
     * Server errors use the same dialog as validation errors from the presenters.
     */
    override fun showServerError(error: ErrorCollection) = showErrors(error)

    /**
     * stop shows the loading dialog and start3 hides it; these are the names
     * NewRequestOtpPresenter.View2 gives them.
     */
    override fun stop() = DialogUtils.showLoading(this)

    override fun start3() = DialogUtils.hideLoading(this)

    companion object {
        // The first three keys carry the class name as a prefix, but EXTRA_EVENT does not, so
        // callers must use these constants rather than retyping the strings.
        const val EXTRA_PHONE_NUMBER = "ForgotPasswordActivity.EXTRA_PHONE_NUMBER"
        const val EXTRA_REQUEST_OTP_RESPONSE = "ForgotPasswordActivity.EXTRA_REQUEST_OTP_RESPONSE"
        const val EXTRA_FIRST_LOGIN = "ForgotPasswordActivity.EXTRA_FIRST_LOGIN"
        const val EXTRA_EVENT = "EXTRA_EVENT"
        const val EVENT_FORGOT_PASSWORD = "forgot_password"
        const val EVENT_FIRST_LOGIN = "first_login"
    }
}
