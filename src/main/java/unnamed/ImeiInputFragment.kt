/*
 * Shows a screen where the user types or chooses to scan an IMEI, then asks the injected presenter
 * for campaigns for it. The IMEI is sent together with the subscriber number, transaction id and
 * flow read from the hosting WithDeviceActivity. The presenter answers through the View callbacks:
 * showCampaign opens the campaign selection screen on the back stack, while showErrors opens an
 * error dialog. Injection in onAttach must finish before attachView, and both happen before the
 * click handlers set up in onViewCreated can call the presenter.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.request.GetCampaignRequest
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.response.GetCampaignResponse
import th.co.fensalia.android.dtacone.presenter.withDevice.ValidateImeiPresenter
import th.co.fensalia.android.dtacone.view.activity.withDevice.WithDeviceActivity
import th.co.fensalia.android.dtacone.widget.view.DtacEditTextColor
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class ImeiInputFragment : BaseFragment(), ValidateImeiPresenter.View {
    @Inject
    lateinit var validateImeiPresenter: ValidateImeiPresenter

    /**
     * The cast runs on each access and throws if the fragment is detached or hosted by any other
     * activity.
     */
    private val withDeviceActivity: WithDeviceActivity
        get() = activity as WithDeviceActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_with_device_input_imei, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This call is expected to fill the lateinit presenter, so it must come before attachView,
        // which would otherwise throw UninitializedPropertyAccessException.
        DependencyInjector.getComponent(
            activity,
            WithDeviceNavigator::class.java
        ).showImeiInput(this)
        validateImeiPresenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupViews() {
        requireView().findViewById<DtacFontTextView>(R.id.service_name).text = getString(R.string.fragment_with_device_select_campaign_service_name)

        // Scanning swaps in ImeiScanFragment through replaceFragment, not the back-stack variant
        // used for the campaign screen.
        requireView().findViewById<DtacFontButton>(R.id.scan_imei).setOnClickListener {
            withDeviceActivity.replaceFragment(ImeiScanFragment.newInstance())
        }

        requireView().findViewById<RelativeLayout>(R.id.next).setOnClickListener {
            try {
                // Throws ValidatedRuleException for blank input, so no request is built or sent in
                // that case.
                NonBlankStringValidator().validate(requireView().findViewById<DtacEditTextColor>(R.id.imei_input).text.toString())
                validateImeiPresenter.loadCampaign(
                    withDeviceActivity.flow,
                    GetCampaignRequest(
                        imei = requireView().findViewById<DtacEditTextColor>(
                            R.id.imei_input).text.toString(),
                        subscriberNumber = withDeviceActivity.subscriberNumber,
                        transactionId = withDeviceActivity.successTransactionId
                    )
                )
            } catch (e: ValidatedRuleException) {
                // The exception carries a string resource id, which is shown as the message to the
                // user.
                showMessageRes(e.resId)
            }
        }

        // toggleSoftInput flips the keyboard's current state, so it opens the keyboard only if it
        // is hidden.
        showKeyboard()
    }

    override fun getScreenName() = "With Device : Input IMEI"

    override fun hideProgress() {
    }

    override fun showErrors(errorMessage: ErrorCollection) {
        val showError = ErrorDialog(activity)
        showError.setMessage(errorMessage.desc)
        showError.setErrorCode(errorMessage.code)
        showError.show()
    }

    override fun showKeyboard() {
        // Throws if the fragment has no context, for example after it is detached.
        val inputMethodManager = context!!
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    /**
     * The whole response is passed to the next screen, which is added to the back stack.
     */
    override fun showCampaign(getCampaignResponse: GetCampaignResponse) {
        withDeviceActivity.replaceFragmentWithBackStack(
            WithDeviceSelectCampaignFragment.newInstance(
                getCampaignResponse
            ), null
        )
    }

    companion object {
        /**
         * The arguments Bundle is left empty because this screen reads everything it needs from
         * the host activity.
         */
        fun newInstance(): ImeiInputFragment {
            val fragment = ImeiInputFragment()
            val arguments = Bundle()
            fragment.arguments = arguments
            return fragment
        }
    }
}
