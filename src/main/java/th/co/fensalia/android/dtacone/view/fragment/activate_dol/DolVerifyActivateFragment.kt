package th.co.fensalia.android.dtacone.view.fragment.activate_dol

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.presenter.activate_dol.DolRequestOtpPresenter
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import th.co.fensalia.android.dtacone.view.activity.activate_dol.ActivateDOLActivity
import unnamed.BaseFragment
import unnamed.DolActivationView
import unnamed.DolVerifyActivatePresenter
import unnamed.Injector
import unnamed.RtrRepository

/**
 * The OTP step of activating the DOL wallet (J17): the code sent to the picked SIM-R is typed and
 * checked, which activates the wallet (DolVerifyActivatePresenter); a refused code is shown and
 * can be sent again.
 */
class DolVerifyActivateFragment : BaseFragment(), DolVerifyActivatePresenter.View,
    DolRequestOtpPresenter.DolRequestOtpView {

    lateinit var rtrRepo: RtrRepository
    lateinit var verifyPresenter: DolVerifyActivatePresenter
    lateinit var requestOtpPresenter: DolRequestOtpPresenter

    private lateinit var otpField: EditText

    private val simR: String get() = requireArguments().getString(EXTRA_SIM_R).orEmpty()

    private var otpResponse: RequestOtpResponse? = null

    override fun getScreenName(): String = "Activate DOL : Verify OTP"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(requireActivity(), DolActivationView::class.java).showVerifyActivateFragment(this)
        verifyPresenter.attachView(this)
        requestOtpPresenter.attachView(this)
        otpResponse = requireArguments().getParcelable(EXTRA_OTP)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_activate_dol_verify, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        otpField = view.findViewById(R.id.edt_activate_dol_otp)
        view.findViewById<TextView>(R.id.tv_activate_dol_number).text =
            getString(R.string.activate_dol_otp_sent, PhoneNumberFormat.format(simR))
        view.findViewById<Button>(R.id.btn_activate_dol_confirm).setOnClickListener {
            verifyPresenter.verifyAndActivate(simR, otpField.text.toString().trim(), otpResponse?.href)
        }
        view.findViewById<Button>(R.id.btn_activate_dol_resend).setOnClickListener {
            otpField.setText("")
            requestOtpPresenter.requestOtp(RequestOtpBody(simR, DolVerifyActivatePresenter.EVENT))
        }
    }

    override fun onDestroy() {
        verifyPresenter.dispose()
        requestOtpPresenter.dispose()
        super.onDestroy()
    }

    override fun showActivated() {
        (activity as? ActivateDOLActivity)?.showCompleteFragment()
    }

    override fun showVerifyError(error: ErrorCollection) {
        otpField.setText("")
        showMessageText(error.desc ?: getString(R.string.error))
    }

    /** A new code was sent: its reference replaces the old one. */
    override fun showOtp(number: String, response: RequestOtpResponse) {
        otpResponse = response
    }

    companion object {
        private const val EXTRA_SIM_R = "EXTRA_SIM_R"
        private const val EXTRA_OTP = "EXTRA_REQUEST_OTP_RESPONSE"

        fun newInstance(simR: String, otpResponse: RequestOtpResponse): DolVerifyActivateFragment =
            DolVerifyActivateFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_SIM_R, simR)
                    putParcelable(EXTRA_OTP, otpResponse)
                }
            }
    }
}
