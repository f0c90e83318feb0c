/*
 * Injection and attaching the presenter happen in onAttach, before any view exists, and the
 * presenter is destroyed in onDestroy. The place arrives in the arguments as a
 * CheckDtacAtHomeResponse. The button validates the typed number, remembers it and asks the
 * presenter for an OTP. The presenter answers through showOtpResponse, which swaps in the OTP
 * screen through the host activity.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.dtacAtHome.check.CheckDtacAtHomeResponse
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.presenter.dtacAtHome.DtacAtHomeRequestOtpPresenter
import th.co.fensalia.android.dtacone.view.activity.dtacAtHome.DtacAtHomeActivity

/**
 * The place picked on the at-home map, confirmed: the customer's contact number is asked for and an
 * OTP sent to it; the answer opens the OTP screen for that number and place.
 */
class ConfirmLocationFragment : BaseFragment(), DtacAtHomeRequestOtpPresenter.RequestOtpView {

    @Inject
    lateinit var presenter: DtacAtHomeRequestOtpPresenter

    /**
     * This throws if the fragment was not built by newInstance, because the bundle then lacks the
     * response.
     */
    private val checkResponse: CheckDtacAtHomeResponse
        get() = requireArguments().getParcelable(EXTRA_CHECK_RESPONSE)!!

    /**
     * The cast throws if the fragment is detached or hosted by another activity.
     */
    private val dtacAtHomeActivity: DtacAtHomeActivity
        get() = activity as DtacAtHomeActivity

    /**
     * This holds the number as typed, not the MSISDN form that is sent. The OTP screen receives
     * this value, not the mobileNumber the callback carries.
     */
    private var requestedNumber = ""

    override fun getScreenName(): String = "Telco at home : Confirm location"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before attachView: presenter is lateinit and would throw if it were
        // read first.
        Injector.getComponent(activity, DtacAtHomeComponent::class.java).inject(this)
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dtac_at_home_confirm_location, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvConfirmLocationName).text = checkResponse.locationName
        view.findViewById<Button>(R.id.btnRequestOtp).setOnClickListener { requestOtp() }
    }

    private fun requestOtp() {
        val number = requireView().findViewById<EditText>(R.id.etContactNumber).text.toString()
        try {
            SubscriberNumberValidator().validate(number)
        } catch (e: ValidatedRuleException) {
            // A rejected number shows its message and returns before any request is made, and the
            // keyboard stays open.
            showMessageRes(e.resId)
            return
        }
        hideKeyboard()
        // The number is stored before the request, so showOtpResponse finds it set when the answer
        // arrives.
        requestedNumber = number
        // The number is converted with toMsisdn for sending, and the event name is fixed for this
        // flow.
        presenter.requestOtp(RequestOtpBody(PhoneNumberFormatter.toMsisdn(number), "EVENT_REGISTER_DTAC_AT_HOME"))
    }

    override fun showOtpResponse(response: RequestOtpResponse, mobileNumber: String) {
        dtacAtHomeActivity.replaceFragment(AtHomeVerifyOtpFragment.newInstance(checkResponse, requestedNumber, response))
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_CHECK_RESPONSE = "EXTRA_CHECK_DTAC_AT_HOME_RESPONSE"

        fun newInstance(response: CheckDtacAtHomeResponse): ConfirmLocationFragment =
            ConfirmLocationFragment().apply {
                arguments = Bundle().apply { putParcelable(EXTRA_CHECK_RESPONSE, response) }
            }
    }
}
