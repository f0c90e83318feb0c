/*
 * Collects an OTP for the phone number passed in its arguments and sends it to the presenter,
 * together with a verify-step request for the same normalized number. newInstance stores the
 * number and the earlier RequestOtpResponse, whose href goes into every verify request. A text
 * watcher set up in onViewCreated drives verification, and the retry button asks the presenter for
 * a new OTP. On success the fragment opens WithDeviceActivity, and when that returns RESULT_OK the
 * host activity finishes.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest
import th.co.fensalia.android.dtacone.model.saleOrder.verifyStep.VerifyStepRequest
import th.co.fensalia.android.dtacone.presenter.saleOrder.SaleOrderVerifyOtpPresenter
import th.co.fensalia.android.dtacone.view.activity.saleOrder.SaleOrderActivity
import th.co.fensalia.android.dtacone.view.activity.withDevice.WithDeviceActivity
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class SaleOrderVerifyOtpFragment :
    BaseFragment(),
    SaleOrderVerifyOtpPresenter.SaleOrderVerifyOtpView {

    /**
     * Both properties are lateinit and are set outside this class. verifyOtpPresenter must be
     * assigned before onAttach attaches the view, and imMethod before the keyboard is shown or
     * hidden.
     */
    lateinit var verifyOtpPresenter: SaleOrderVerifyOtpPresenter
    lateinit var imMethod: InputMethodManager

    override fun getScreenName(): String {
        return "Sale Order : Verify otp"
    }

    val saleOrderActivity: SaleOrderActivity
        get() = activity as SaleOrderActivity

    /**
     * Each call reads the arguments again, and it throws NullPointerException when the fragment
     * has no arguments or the key is missing.
     */
    val phoneNumber: String
        get() {
            val bundle = arguments
            return bundle!!.getString("EXTRA_PHONE_NUMBER")!!
        }

    val requestOtpResponse: RequestOtpResponse
        get() {
            val bundle = arguments
            return bundle!!.getParcelable<RequestOtpResponse>(
                "EXTRA_REQUEST_OTP_RESPONSE"
            )!!
        }

    override fun onStop() {
        super.onStop()
        // Clearing the field fires the text watcher with empty text, which is shorter than four
        // characters, so no verify request goes out before the presenter is detached.
        requireView().findViewById<DtacClearableEditText>(ViewIds.otpInput).setText("")
        verifyOtpPresenter.detachView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        Injector.getComponent(activity, SaleOrderView::class.java).showOrderItem(this)
        verifyOtpPresenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_verify_otp, container, false)

        return v
    }

    override fun saveToken(token: String) {

    }

    override fun showVerifySuccess() {
        // Passes the normalized number, the host activity's cache key and a flow name to the next
        // screen; request code 1001 links its result to onActivityResult.
        val intent = Intent(activity, WithDeviceActivity::class.java)
        intent.putExtra(
            "EXTRA_SUBSCRIBER_NUMBER",
            PhoneNumberFormatter.normalize(phoneNumber)
        )
        intent.putExtra(
            "EXTRA_PREV_SESSION_ID",
            saleOrderActivity.getCacheKey()
        )
        intent.putExtra("EXTRA_FLOW", "saleorder-with-devic")
        startActivityForResult(intent, 1001)
    }

    override fun showOtpResponse(requestOtpResponse: RequestOtpResponse) {

    }

    override fun showErrors(errorCollection: ErrorCollection) {
        // The empty text this sets does not reach four characters, so it starts no verify call.
        requireView().findViewById<DtacClearableEditText>(ViewIds.otpInput).setText("")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only a successful return from the with-device screen finishes the host activity; any
            // other result leaves this screen open.
            1001 -> if (resultCode == Activity.RESULT_OK) {
                activity!!.finish()
            }
        }
    }

    /**
     * Runs on every text change but acts only when the raw text is exactly four characters long.
     * Typing 1, 12 and 123 does nothing, 1234 sends one request, and a fifth character sends none.
     * Length is checked before trim, so spaces count toward the four.
     */
    fun onOtpChanged(otp: CharSequence) {
        //send request to verify otp from server
        if (otp.toString().length == 4) {


            imMethod.hideSoftInputFromWindow(
                requireView().findViewById<DtacClearableEditText>(ViewIds.otpInput).windowToken,
                0
            )
            // Both requests use the same normalized number, and the OTP reference is the href from
            // the RequestOtpResponse in the arguments.
            verifyOtpPresenter.verifyOtp(
                VerifyOtpRequest(
                    PhoneNumberFormatter.normalize(
                        phoneNumber
                    ), otp.toString().trim(), requestOtpResponse.href, "SALE_ORDER"
                ),
                VerifyStepRequest(PhoneNumberFormatter.normalize(phoneNumber))
            )
        }
    }

    fun onRetryOtp() {
        // Requests a new OTP for the same number; verify requests still take the href from the
        // arguments, which this call leaves unchanged.
        verifyOtpPresenter.requestOtp(
            RequestOtpBody(
                PhoneNumberFormatter.normalize(phoneNumber), "SALE_ORDER"
            )
        )
    }

    fun setupViews() {
        requireView().findViewById<DtacFontTextView>(ViewIds.titleText).setText(R.string.sale_order_verify)
        requireView().findViewById<DtacFontTextView>(ViewIds.phoneNumberText).text =
            PhoneNumberFormatter.format(phoneNumber)
        requireView().findViewById<DtacFontButton>(ViewIds.requestOtpButton).setText(R.string.request_otp)
        requireView().findViewById<DtacClearableEditText>(ViewIds.otpInput).setHint(R.string.otp_hint)
        // The watcher passes the full current text on each change, so pasting four characters at
        // once also triggers verification.
        requireView().findViewById<DtacClearableEditText>(ViewIds.otpInput)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    onOtpChanged(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {}
            })

        requireView().findViewById<DtacFontButton>(ViewIds.requestOtpButton)
            .setOnClickListener { onRetryOtp() }

        // Handler() uses the current thread's looper, and posting runs showSoftInput in a later
        // message, after setupViews and onViewCreated have returned.
        val handler = Handler()
        handler.post {
            imMethod.showSoftInput(
                requireView().findViewById<DtacClearableEditText>(ViewIds.otpInput),
                InputMethodManager.SHOW_IMPLICIT
            )
        }
    }

    companion object {
        /**
         * Stores the number and the OTP response in the arguments bundle that the phoneNumber and
         * requestOtpResponse getters depend on.
         */
        fun newInstance(
            phoneNumber: String,
            requestOtpResponse: RequestOtpResponse
        ): SaleOrderVerifyOtpFragment {
            val bundle = Bundle()
            val fragment = SaleOrderVerifyOtpFragment()
            bundle.putString("EXTRA_PHONE_NUMBER", phoneNumber)
            bundle.putParcelable("EXTRA_REQUEST_OTP_RESPONSE", requestOtpResponse)
            fragment.arguments = bundle
            return fragment
        }
    }
}
