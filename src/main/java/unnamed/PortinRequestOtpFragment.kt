/*
 * Fragment screen where the user types a number to request an OTP. On attach it injects its
 * presenter and input manager, then registers itself as the presenter's view. The button validates
 * the entered text, formats it and hands it to the presenter. A successful result arrives in
 * showOtpResult, which swaps in the verify-OTP fragment on the host MnpActivity. Validation
 * failures show a message resource, and tapping the background hides the keyboard.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_request_otp.*
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpResponseCollection
import th.co.fensalia.android.dtacone.presenter.mnp.MnpRequestOtpPresenter
import th.co.fensalia.android.dtacone.view.activity.mnp.MnpActivity

class PortinRequestOtpFragment : BaseFragment(), MnpRequestOtpPresenter.View2 {

    companion object {
        /**
         * The arguments bundle is left empty; the screen reads no arguments.
         */
        fun newInstance(): PortinRequestOtpFragment {
            val args = Bundle()
            val fragment = PortinRequestOtpFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var presenter: MnpRequestOtpPresenter

    @Inject
    lateinit var imManager: InputMethodManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestOtpBt.setOnClickListener { requestOtp() }
        parentLayout.setOnClickListener { onClickHideKeyboard() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before attachView, because the lateinit presenter throws if read
        // before it is set.
        Injector.getComponent(
            activity,
            MnpSubcomponent::class.java
        ).inject(this)
        presenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_request_otp, container, false)
    }

    fun getMnpActivity(): MnpActivity {
        // The cast throws ClassCastException when the fragment is hosted by any other activity.
        return activity as MnpActivity
    }

    override fun onDestroy() {
        // The presenter is released before the fragment's own teardown runs.
        presenter.onDestroy()
        super.onDestroy()
    }

    fun requestOtp() {
        val msisdn = portinMsisdnEt.text.toString()
        try {
            // validate throws ValidatedRuleException on bad input, which skips the presenter call
            // and lands in the catch.
            PriceValidator().validate(msisdn)
            presenter.requestOtp(PhoneNumberFormatter.formatMsisdn(msisdn))
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    fun onClickHideKeyboard() {
        imManager.hideSoftInputFromWindow(portinMsisdnEt.windowToken, 0)
    }

    override fun showOtpResult(otpMnp: OtpMnpResponseCollection, msisdn: String) {
        getMnpActivity().replaceFragment(MnpVerifyOtpFragment.newInstance(msisdn, otpMnp))
    }

    override fun getScreenName(): String {
        return "Portin : Request OTP"
    }

}
