/*
 * Collects a PIN code for the MNP flow. On submit, the entered text is checked with
 * StringLengthValidator and stored as the view model's pinCode. The flow then moves to the
 * smart-card screen when the card reader reports a connection, or to the ID form otherwise. The
 * host must be MrtrMnpActivity, which supplies the view model, and injection in onAttach must set
 * cardReaderService before any submit. When an OTP response carries a SIM prefix, the prefix is
 * shown in the description.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.form.MrtrMnpIdFormFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class MnpPinCodeFragment : BaseFragment() {
    override fun getScreenName(): String = "Mrtr MNP : PIN Code"

    /**
     * Stays null until onViewCreated, and stays null if no context is available then. Every use
     * goes through ?., so in that case the call is skipped.
     */
    private var keyboardHelper: PaymentTracker? = null
    private val mnpActivity: MrtrMnpActivity
        get() = activity as MrtrMnpActivity
    private val mnpViewModel: MrtrMnpViewModel
        get() = mnpActivity.mrtrMnpViewModel
    lateinit var cardReaderService: CardReaderService


    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the lateinit cardReaderService that onSubmitClick reads.
        val injector = DependencyInjector.get(activity, MrtrMnpActivityInjector::class.java)
        injector.injectMnpDocumentHandler(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mrtr_mnp_pin_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { context -> keyboardHelper = PaymentTracker(context, view) }
        setupPrefixLayout()
        setupSubmitButton()
    }

    private fun setupPrefixLayout() {
        // On each change, the callback's boolean is forwarded to keyboardHelper.
        ActivityHelper.observeLoading(activity) { isKeyboardShown -> onKeyboardVisibilityChanged(isKeyboardShown) }
        keyboardHelper?.reset()
        // No OTP response leaves the prefix layout as inflated, and a null or empty prefix hides
        // it. Otherwise the description becomes the format text, the prefix and the ID-card text
        // joined by single spaces.
        mnpViewModel.otpResponse?.let { otpResponse ->
            if (otpResponse.simPrefix?.isNotEmpty() == true) {
                requireView().findViewById<LinearLayout>(R.id.layoutPrefix).makeVisible()
                requireView().findViewById<DtacFontTextView>(R.id.mnp_pin_code_mobile_phone_top_description).text =
                        getString(R.string.mnp_pin_code_sim_please_enter_format_desc) + " " + otpResponse.simPrefix + " " + getString(R.string.mnp_pin_code_idcard_to_make_sure_pin_correct)
            } else {
                requireView().findViewById<LinearLayout>(R.id.layoutPrefix).makeGone()
            }
        }
    }

    private fun onKeyboardVisibilityChanged(isKeyboardShown: Boolean) {
        keyboardHelper?.setKeyboardVisible(isKeyboardShown)
    }

    private fun setupSubmitButton() {
        requireView()
                .findViewById<DtacFontButton>(R.id.mnp_pin_code_next)
                .setOnClickListener(this::onSubmitClick)
    }

    private fun onSubmitClick(@Suppress("UNUSED_PARAMETER") view: View) {
        try {
            val consentId = requireView().findViewById<DtacClearableEditText>(R.id.mnp_pin_code_mobile_phone).text.toString()
            // Throws ValidatedRuleException on a bad length, which skips both storing and
            // navigation and shows the rule's message instead.
            StringLengthValidator().validate(consentId)
            mnpViewModel.pinCode = consentId
            // The connection state is read at click time, so connecting the reader before
            // submitting changes which screen comes next.
            val hasSmartCard = cardReaderService.isConnected()
            if (hasSmartCard) {
                mnpActivity.replaceFragmentWithBackStack(MrtrMnpSmartCardFragment.newInstance(), null)
            } else if (!hasSmartCard) {
                mnpActivity.replaceFragmentWithBackStack(MrtrMnpIdFormFragment.newInstance(), null)
            }
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }

    }
}
