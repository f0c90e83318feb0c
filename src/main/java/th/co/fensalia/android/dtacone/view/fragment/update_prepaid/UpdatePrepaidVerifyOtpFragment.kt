/*
 * Shows the phone number, takes an OTP typed into one field and sends it for verification, then
 * moves the flow to the next screen. The arguments saved by newInstance carry the phone number,
 * the config and the request-OTP response whose href goes out with each typed OTP; a resend
 * replaces that response through saveRequestOtpResponse. Text changes flow through bindOtpInput to
 * submitOtp and then to the presenter. The VerifyOtpView callbacks, such as onOtpVerified, bring
 * results back into the screen. Injection in onAttach has to come before any presenter call.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyWithDeviceBody
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidVerifyOtpResponseCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.config.UpdatePrepaidConfigResponse
import th.co.fensalia.android.dtacone.view.activity.update_prepaid.UpdatePrepaidActivity
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidFormFragment
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.smart_card.UpdatePrepaidReadIdCardFragment

import unnamed.BaseFragment
import unnamed.CardReaderService
import unnamed.CompositeDisposable2
import unnamed.Injector
import unnamed.PhoneNumberFormatter
import unnamed.PriceValidator
import unnamed.RxTransformers
import unnamed.UpdatePrepaidFragmentInjector
import unnamed.VerifyOtpPresenter
import unnamed.VerifyOtpPresenter.VerifyOtpView
import unnamed.textChanges

class UpdatePrepaidVerifyOtpFragment : BaseFragment(),
        VerifyOtpView {

    companion object {

        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
        private const val EXTRA_REQUEST_OTP_RESPONSE = "EXTRA_REQUEST_OTP_RESPONSE"
        private const val EXTRA_UPDATE_PREPAID_CONFIG = "EXTRA_UPDATE_PREPAID_CONFIG"

        /**
         * The fragment keeps the same Bundle object given to arguments, so values put into args
         * after the apply block still end up in its arguments.
         */
        fun newInstance(
            phoneNumber: String,
            updatePrepaidConfigResponse: UpdatePrepaidConfigResponse,
            requestOtpResponse: RequestOtpResponse
        ): UpdatePrepaidVerifyOtpFragment {

            val args = Bundle()

            val fragment = UpdatePrepaidVerifyOtpFragment()
                .apply { arguments = args }

            args.putString(EXTRA_PHONE_NUMBER, phoneNumber)
            args.putParcelable(EXTRA_UPDATE_PREPAID_CONFIG, updatePrepaidConfigResponse)
            args.putParcelable(EXTRA_REQUEST_OTP_RESPONSE, requestOtpResponse)

            return fragment
        }
    }

    /**
     * Holds the OTP text subscription made in bindOtpInput; it is cleared in onDestroy.
     */
    private val disposables = CompositeDisposable2()

    @BindView(R.id.edt_otp_code)
    lateinit var edtOtp: EditText

    @BindView(R.id.tv_otp_phone)
    lateinit var tvPhoneNumber: TextView

    @BindView(R.id.tv_otp_helper)
    lateinit var tvHelper: TextView

    @Inject
    lateinit var presenter: VerifyOtpPresenter

    @Inject
    lateinit var cardReaderService: CardReaderService

    @Inject
    lateinit var inputMethodManager: InputMethodManager

    /**
     * Throws if the fragment has no arguments at all; a missing number gives an empty string
     * instead.
     */
    val phoneNumber: String
        get() = arguments!!.getString(EXTRA_PHONE_NUMBER) ?: ""

    /**
     * Nullable here, but submitOtp needs it present and reads its href.
     */
    val requestOtpResponse: RequestOtpResponse?
        get() = arguments!!.getParcelable(EXTRA_REQUEST_OTP_RESPONSE)

    val configResponse: UpdatePrepaidConfigResponse?
        get() = arguments!!.getParcelable(EXTRA_UPDATE_PREPAID_CONFIG)

    val updatePrepaidActivity: UpdatePrepaidActivity
        get() = activity as UpdatePrepaidActivity

    override fun getScreenName() = "Update Prepaid : Verify OTP"

    private fun setupViews() {
        // Posting delays the keyboard request until the field is attached and laid out, because
        // showSoftInput needs an attached view.
        edtOtp.post { showKeyboard() }
        tvPhoneNumber.text = phoneNumber
        tvHelper.text = getString(R.string.otp_helper)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before attachView, because presenter and the other injected fields are lateinit
        // and would throw if read before injection.
        Injector
            .getComponent(activity, UpdatePrepaidFragmentInjector::class.java)
            .injectVerifyOtpFragment(this)

        presenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_otp_verify, container, false)

        ButterKnife.bind(this, view)

        setupViews()

        bindOtpInput()

        return view
    }

    override fun onDestroy() {
        presenter.stop()
        // Ends the OTP text subscription, so no later text change reaches submitOtp after the
        // fragment is destroyed.
        disposables.clear()
        super.onDestroy()
    }

    override fun showKeyboard() {
        inputMethodManager.showSoftInput(edtOtp, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun clearOtpOnError(e: Throwable?) {
        edtOtp.setText("")
    }

    private fun submitOtp(otpCode: String) {

        hideKeyboard()

        // Sends the OTP with the formatted number and the href of the currently stored request-OTP
        // response, so after a resend the new href is used.
        val formattedPhoneNumber = PhoneNumberFormatter.format(phoneNumber)
        val anchor = requestOtpResponse!!.href

        val verifyOtpRequest = VerifyOtpRequest(
            formattedPhoneNumber,
            otpCode,
            anchor,
            "M_CHNG_OWNR_PRE"
        )

        presenter.verifyOtp(verifyOtpRequest)
    }

    private fun ignoreError(e: Throwable?) {}

    private fun bindOtpInput() {

        // Each value from textChanges goes to submitOtp on the schedulers from applySchedulers. An
        // error first empties the field and then reaches ignoreError, so RxJava does not treat it
        // as unhandled.
        disposables.add(edtOtp.textChanges()
            .compose(RxTransformers.applySchedulers())
            .doOnError(::clearOtpOnError)
            .subscribe(::submitOtp, ::ignoreError))
    }

    @OnClick(R.id.tv_otp_hide_keyboard)
    fun onClickHideKeyboard() {
        hideKeyboard()
    }

    override fun saveRequestOtpResponse(requestOtpResponse: RequestOtpResponse) {
        // Replaces the response in the fragment's own arguments, so every later read of
        // requestOtpResponse returns this one.
        arguments!!.putParcelable(EXTRA_REQUEST_OTP_RESPONSE, requestOtpResponse)
    }

    @OnClick(R.id.tv_resend_otp)
    fun onClickReSendOtp() {

        PriceValidator().validate(phoneNumber)

        // Builds the resend request from the formatted number and the same fixed channel string
        // that submitOtp sends.
        val body = RequestOtpBody(
            PhoneNumberFormatter.format(phoneNumber),
            "M_CHNG_OWNR_PRE"
        )

        presenter.requestOtp(body)
    }

    override fun onOtpVerified(otpResponse: UpdatePrepaidVerifyOtpResponseCollection) {

        // Empties the field before leaving the screen. With a card reader connected the flow goes
        // to ID card reading, otherwise to the manual form.
        edtOtp.setText("")

        if (cardReaderService.isConnected())
            navigateToReadIdCardFragment(otpResponse)
        else
            navigateToFormFragment(otpResponse)
    }

    override fun onOtpEntered(otpNumber: String) {
        // Verifies the given OTP through verifyWithDevice with a body of only the formatted number
        // and the OTP, unlike submitOtp, which also sends the href and the channel string.
        PriceValidator().validate(phoneNumber)
        val formattedPhone = PhoneNumberFormatter.format(phoneNumber)
        val verifyWithDeviceBody = VerifyWithDeviceBody(formattedPhone, otpNumber)
        presenter.verifyWithDevice(verifyWithDeviceBody)
    }

    override fun clearInput() {
        edtOtp.setText("")
    }

    private fun navigateToFormFragment(
        nationwideInquiry: UpdatePrepaidVerifyOtpResponseCollection
    ) {

        // Both navigation targets need the config from the arguments; configResponse!! throws if
        // it is absent.
        updatePrepaidActivity.replaceFragment(
            UpdatePrepaidFormFragment.newInstance(
                phoneNumber,
                nationwideInquiry,
                configResponse!!
            )
        )
    }

    private fun navigateToReadIdCardFragment(
        nationwideInquiry: UpdatePrepaidVerifyOtpResponseCollection
    ) {

        updatePrepaidActivity.replaceFragment(
            UpdatePrepaidReadIdCardFragment.newInstance(
                phoneNumber, nationwideInquiry, configResponse!!
            )
        )
    }
}
