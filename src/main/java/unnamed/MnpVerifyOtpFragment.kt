/*
 * Runs the OTP entry screen of the port-in flow, using a phone number and an OTP response held in
 * the fragment arguments. On attach the fragment is injected and registers itself with the
 * presenter. When its view is created it fills the title, shows or hides fields by port type and
 * SIM prefix, and wires up the buttons. The next button validates the PIN, and for EXTERNAL ports
 * the IMSI/network field, then passes a verify request to the presenter. The presenter calls back
 * showVerifySuccess, which moves on to the next screen for that port type.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.OTPVerifyCollection
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpResponseCollection
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpVerifyCollection
import th.co.fensalia.android.dtacone.presenter.mnp.MnpVerifyOTPPresenter
import th.co.fensalia.android.dtacone.view.activity.mnp.MnpActivity
import th.co.fensalia.android.dtacone.view.fragment.mnp.smart_card.MnpSmartCardFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class MnpVerifyOtpFragment : BaseFragment(), MnpVerifyOTPPresenter.View2 {

    companion object {
        /**
         * Stores both values under the keys that phoneNumber and otpResponse read back, so the
         * fragment can be rebuilt from its arguments alone.
         */
        fun newInstance(
            phoneNumber: String,
            otpMnp: OtpMnpResponseCollection
        ): MnpVerifyOtpFragment {
            val fragment = MnpVerifyOtpFragment()
            val args = Bundle()
            args.putString("EXTRA_PHONE_NUMBER", phoneNumber)
            args.putParcelable("EXTRA_OTP_REQUEST", otpMnp)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var presenter: MnpVerifyOTPPresenter

    @Inject
    lateinit var inputMethodManager: InputMethodManager

    /**
     * The cast throws ClassCastException if any other activity hosts this fragment.
     */
    private val mnpActivity: MnpActivity
        get() = activity as MnpActivity

    /**
     * Throws if there are no arguments or the phone number key was never set; newInstance always
     * sets it.
     */
    private val phoneNumber: String
        get() = requireArguments().getString("EXTRA_PHONE_NUMBER")!!

    /**
     * Read back as Parcelable and then cast to the OtpMnpResponseCollection type that newInstance
     * stored.
     */
    private val otpResponse: OtpMnpResponseCollection
        get() = requireArguments().getParcelable<Parcelable>("EXTRA_OTP_REQUEST")!! as OtpMnpResponseCollection

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mnp_verify_otp_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<DtacFontTextView>(R.id.mnp_verify_otp_title).text =
                PhoneNumberFormatter.formatForDisplay(
                    phoneNumber
                )
        // These helpers call requireView, so they can only run here, after the view exists.
        hideOtpFieldIfInternal()
        showImsiPrefix()
        showSoftKeyboard()
        view.findViewById<LinearLayout>(R.id.mnp_verify_otp_tracking_container).setOnClickListener { onClickHideKeyboard() }
        view.findViewById<DtacFontButton>(R.id.mnp_verify_otp_next_btn).setOnClickListener { verifyOtp() }
        view.findViewById<DtacFontButton>(R.id.mnp_verify_otp_re_otp_btn).setOnClickListener { onClickResendOtp() }
    }

    /**
     * Injection must come before attachView, because presenter is a lateinit field that inject
     * fills.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, MnpSubcomponent::class.java)
            .inject(this)
        presenter.attachView(this)
    }

    /**
     * The presenter is released on every stop, while attachView runs only in onAttach.
     */
    override fun onStop() {
        super.onStop()
        presenter.onDestroy()
    }

    /**
     * For example, PIN 1234 and network input 5678 give "1234#5678". For INTERNAL ports the
     * network field is hidden, so the part after '#' is whatever text that hidden field holds.
     */
    override fun showVerifySuccess() {
        // PIN and IMSI/network input are passed on joined by '#'
        var imsiNetwork =
            requireView().findViewById<DtacClearableEditText>(R.id.mnp_verify_pin_input).text.toString() + "#"
        imsiNetwork += requireView().findViewById<DtacClearableEditText>(R.id.mnp_verify_imsi_network_input).text.toString()

        // Any other port type, including null, matches neither branch and leaves the screen
        // unchanged.
        when (otpResponse.portType) {
            "EXTERNAL" -> {
                mnpActivity.replaceFragment(
                    MnpExternalOtpFragment.newInstance(
                        phoneNumber,
                        imsiNetwork,
                        otpResponse
                    )
                )
            }
            "INTERNAL" -> {
                mnpActivity.replaceFragment(
                    MnpSmartCardFragment.newInstance(
                        phoneNumber,
                        otpResponse,
                        imsiNetwork
                    )
                )
            }
        }
    }

    override fun showRequestSuccess() {

    }

    override fun getScreenName(): String {
        return "Portin : Verify OTP"
    }

    private fun onClickHideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(
            requireView().findViewById<DtacClearableEditText>(R.id.mnp_verify_pin_input).windowToken, 0
        )
    }

    private fun onClickResendOtp() {
        presenter.requestOtp(phoneNumber)
    }

    /**
     * Only the exact, case-sensitive string INTERNAL hides the IMSI/network field.
     */
    private fun hideOtpFieldIfInternal() {
        if (otpResponse.portType == "INTERNAL")
            requireView().findViewById<DtacClearableEditText>(R.id.mnp_verify_imsi_network_input).visibility = View.GONE
    }

    /**
     * The checks run in order and stop at the first failure, which shows one error message and
     * sends nothing to the presenter.
     */
    private fun verifyOtp() {
        val collection =
            OTPVerifyCollection(
                "",
                requireView().findViewById<DtacClearableEditText>(R.id.mnp_verify_pin_input).text.toString(),
                ""
            )
        try {
            OtpVerifyValidator().validate(collection)
        } catch (e: ValidatedRuleException) {
            showMessageRes(R.string.mnp_verify_otp_pin_error)
            return
        }

        // The IMSI/network field is validated only for EXTERNAL ports; for other port types its
        // content is not checked.
        if ("EXTERNAL" == otpResponse.portType) {
            try {
                ExternalPhoneValidator().validate(requireView().findViewById<DtacClearableEditText>(
                        R.id.mnp_verify_imsi_network_input
                ).text.toString())
            } catch (e: ValidatedRuleException) {
                showMessageRes(R.string.mnp_verify_otp_imsi_network_error)
                return
            }
        }

        // The phone number is reformatted here for the request, while the title shows the display
        // format.
        val verifyCollection =
                OtpMnpVerifyCollection(
                    PhoneNumberFormatter.formatForRequest(phoneNumber),
                    requireView().findViewById<DtacClearableEditText>(R.id.mnp_verify_pin_input).text.toString(),
                    otpResponse.portType ?: ""
                )
        presenter.verifyOtp(verifyCollection)
    }

    /**
     * Replaces every "%@" in the warning string with the SIM prefix; when there is no prefix, the
     * warning view is removed from the layout.
     */
    private fun showImsiPrefix() {
        if (hasSimPrefix()) {
            requireView().findViewById<DtacFontTextView>(R.id.mnp_verify_otp_prefix_warning_tv).text =
                    getString(R.string.mnp_otp_verify_imsi_prefix).replace(
                        "%@",
                        otpResponse.simPrefix
                    )
        } else if (!hasSimPrefix()) {
            requireView().findViewById<DtacFontTextView>(R.id.mnp_verify_otp_prefix_warning_tv).visibility = View.GONE
        }
    }

    /**
     * True only when simPrefix is neither null nor empty.
     */
    private fun hasSimPrefix(): Boolean {
        return !(otpResponse.simPrefix.isNullOrEmpty())
    }

    /**
     * SHOW_IMPLICIT marks the request as implicit, so the system may decline to show the keyboard.
     */
    private fun showSoftKeyboard() {
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
