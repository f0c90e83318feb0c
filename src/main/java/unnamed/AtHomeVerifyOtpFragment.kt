/*
 * Drives a one-time-password check for the at-home registration flow. The fragment's arguments
 * hold the check response, the phone number and the latest OTP request response. Typing a fourth
 * character triggers verification through the verify presenter. A successful verify calls
 * showToken, which loads the postpaid config. showConfig then opens postpaid registration and pops
 * this screen. Resend requests a new OTP, and the reply is written back into the arguments so the
 * next verify uses its href.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_verify_otp.*

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.dtacAtHome.DtacAtHomeConfig
import th.co.fensalia.android.dtacone.model.dtacAtHome.check.CheckDtacAtHomeResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.presenter.dtacAtHome.DtacAtHomeVerifyOtpPresenter
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidConfigPresenter
import th.co.fensalia.android.dtacone.view.activity.dtacAtHome.DtacAtHomeActivity
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity

class AtHomeVerifyOtpFragment : BaseFragment(),
    DtacAtHomeVerifyOtpPresenter.VerifyOtpView,
    PostpaidConfigPresenter.View {

    @Inject
    lateinit var verifyOtpPresenter: DtacAtHomeVerifyOtpPresenter
    @Inject
    lateinit var postpaidConfigPresenter: PostpaidConfigPresenter
    @Inject
    lateinit var imMethod: InputMethodManager
    @Inject
    lateinit var temporaryCache: TemporaryCache
    override fun getScreenName(): String = "Telco at home : Verify otp"
    /**
     * Casts the host activity, so the fragment only works inside a DtacAtHomeActivity; any other
     * host throws ClassCastException.
     */
    val dtacAtHomeActivity: DtacAtHomeActivity
        get() = activity as DtacAtHomeActivity
    /**
     * The argument getters reread the bundle on each access and throw if a key is missing, so the
     * fragment must be built through newInstance.
     */
    val checkResponse: CheckDtacAtHomeResponse
        get() = arguments!!.getParcelable<Parcelable>("EXTRA_CHECK_DTAC_AT_HOME_RESPONSE")!! as CheckDtacAtHomeResponse
    val phoneNumber: String
        get() = arguments!!.getString("EXTRA_PHONE_NUMBER")!!
    /**
     * Reads the bundle each time, so after a resend it returns the value stored by
     * saveRequestOtpResponse, not the first one.
     */
    val requestOtpResponse: RequestOtpResponse
        get() = arguments!!.getParcelable<Parcelable>("EXTRA_REQUEST_OTP_RESPONSE")!! as RequestOtpResponse


    companion object {
        fun newInstance(
            checkDtacAtHomeResponse: CheckDtacAtHomeResponse,
            phoneNumber: String,
            requestOtpResponse: RequestOtpResponse
        ): AtHomeVerifyOtpFragment {
            val fragment = AtHomeVerifyOtpFragment()
            val args = Bundle()
            args.putParcelable("EXTRA_CHECK_DTAC_AT_HOME_RESPONSE", checkDtacAtHomeResponse)
            args.putString("EXTRA_PHONE_NUMBER", phoneNumber)
            args.putParcelable("EXTRA_REQUEST_OTP_RESPONSE", requestOtpResponse)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before the presenters are used, and both presenters need this view
        // attached before any result callback arrives.
        Injector.getComponent(this.activity, DtacAtHomeComponent::class.java).inject(this)
        verifyOtpPresenter.attachView(this)
        postpaidConfigPresenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_verify_otp, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Clearing the field also fires onOtpChanged with an empty string, which is below four
        // characters and so starts no verify.
        otp.setText("")
        verifyOtpPresenter.start()
    }

    override fun onDestroyView() {
        verifyOtpPresenter.dispose()
        postpaidConfigPresenter.dispose()
        super.onDestroyView()
    }

    override fun showRequestOtpResult(requestOtpResponse: RequestOtpResponse) {
        saveRequestOtpResponse(requestOtpResponse)
    }

    /**
     * Any error only empties the field, so the user can retype the code.
     */
    override fun showErrorCollection(errorCollection: ErrorCollection) {
        otp.setText("")
    }

    /**
     * A received token leads straight to the config load, which continues the flow in showConfig.
     */
    override fun showToken(token: String) {
        postpaidConfigPresenter.loadConfig()
    }

    override fun showConfig(postpaidConfigResponse: PostpaidConfigResponse) {
        val intent: Intent =
            Intent(context, PostpaidRegistrationActivity::class.java)
        postpaidConfigResponse.dtacAtHome = true
        // Throws if the check response has no location token.
        postpaidConfigResponse.dtacAtHomeConfig = DtacAtHomeConfig(phoneNumber, checkResponse.locationToken!!)
        val prevSessionId: String = temporaryCache.sessionId
        intent.putExtra("EXTRA_POSTPAID_CONFIG", postpaidConfigResponse)
        intent.putExtra("EXTRA_PREV_SESSION_ID", prevSessionId)
        startActivity(intent)
        // Removes this fragment from the host's back stack after the registration activity is
        // launched.
        dtacAtHomeActivity.supportFragmentManager.popBackStack()
    }

    /**
     * The reply arrives in showRequestOtpResult, which replaces the stored request response.
     */
    fun onRetryOtp() {
        verifyOtpPresenter.requestOtp(
            RequestOtpBody(
                PhoneNumberFormatter.toMsisdn(phoneNumber),
                "EVENT_REGISTER_DTAC_AT_HOME"
            )
        )
    }

    fun onOtpChanged(otp: CharSequence) {
        // The length check uses the untrimmed text. For example, "123" does nothing and "1234"
        // sends a verify. Text whose length jumps past four, such as a five-character paste, sends
        // nothing.
        if (otp.toString().length == 4) {
            imMethod.hideSoftInputFromWindow(this.otp.windowToken, 0)
            // The href from the latest OTP request response identifies which issued code is being
            // checked.
            verifyOtpPresenter.verifyOtp(
                VerifyOtpRequest(
                    PhoneNumberFormatter.toMsisdn(phoneNumber), otp.toString().trim(),
                    requestOtpResponse.href, "EVENT_REGISTER_DTAC_AT_HOME"
                )
            )
        }
    }

    fun saveRequestOtpResponse(requestOtpResponse: RequestOtpResponse) {
        // Writes into the existing arguments bundle, so the requestOtpResponse getter picks up the
        // new value.
        arguments!!.putParcelable("EXTRA_REQUEST_OTP_RESPONSE", requestOtpResponse)

    }

    fun setupViews() {
        title.setText(R.string.verify_otp_title)
        contact_number.setText(PhoneNumberFormatter.toDisplayFormat(phoneNumber))
        action_try.setText(R.string.verify_otp_re_send)

        otp.setHint(R.string.verify_otp_desc)
        otp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change is forwarded, including programmatic clears.
                onOtpChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        action_try.setOnClickListener {
            onRetryOtp()
        }

        // Posted so the keyboard request runs after the current main-thread work, once setup of
        // the views has finished.
        Handler().post {
            imMethod.showSoftInput(otp, InputMethodManager.SHOW_IMPLICIT)
        }

    }

}
