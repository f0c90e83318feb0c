/*
 * Shows the outcome of a prepaid registration and lets the user close it, open a receipt PDF,
 * retry a failed step or move on to the top-up, STV or change-main-pack screens. All state is read
 * from a MrtrPrepaidRegistrationViewModel scoped to the hosting activity, so it sees what earlier
 * steps stored and clears that data before leaving. When the view is created, updateStatusViews
 * picks the status text, receipt button, error block and follow-up buttons from the stored
 * responses and errors. Click handlers then either call the ViewModel (receipt, retry) or start
 * another activity and finish this one. Receipt bytes arrive later through receiptBase64Resource,
 * which is observed for the view's lifetime.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProviders
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import th.co.fensalia.android.dtacone.extension.view.openFile as openPdf
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.util.Utils
import th.co.fensalia.android.dtacone.view.activity.changeMainPack.ChangeMainPackActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration.MrtrPrepaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.Injector
import unnamed.LoadingHelper
import unnamed.MrtrPrepaidRegistrationView
import unnamed.MrtrPrepaidRegistrationViewModelFactory
import unnamed.StvIntentFactory
import unnamed.TopUpIntentFactory
import unnamed.ViewClickHelper
import unnamed.ViewIds

class MrtrPrepaidSuccessFragment : BaseFragment() {
    companion object {
        /**
         * Arguments are an empty Bundle; the fragment reads everything it needs from the shared
         * ViewModel instead.
         */
        fun newInstance(): MrtrPrepaidSuccessFragment {
            return MrtrPrepaidSuccessFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Must be set before onCreate reads it; onAttach, which the lifecycle calls first, hands this
     * fragment to the component from Injector.
     */
    @Inject
    lateinit var mrtrPrepaidRegistrationViewModelFactory: MrtrPrepaidRegistrationViewModelFactory

    /**
     * Obtained from the activity's ViewModel store, so it is the same instance the earlier
     * registration fragments wrote to.
     */
    private lateinit var mrtrPrepaidRegistrationViewModel: MrtrPrepaidRegistrationViewModel
    /**
     * Last receipt PDF written by observeReceipt; replaced on each successful load.
     */
    private var receiptFile: File? = null
    private var loadingDialog: LoadingHelper? = null

    override fun getScreenName(): String = "Mrtr Prepaid Registration : Success"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no attached activity the ViewModel stays uninitialised, and any later access would
        // throw.
        activity?.let {
            mrtrPrepaidRegistrationViewModel = ViewModelProviders.of(it, mrtrPrepaidRegistrationViewModelFactory)
                .get(MrtrPrepaidRegistrationViewModel::class.java)
        }
        context?.let {
            loadingDialog = LoadingHelper(it, view)
            loadingDialog?.hide()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mrtr_prepaid_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the buttons are wired and the visibility decided before the activity's
        // onAction runs.
        getRegistrationActivity().disableActionBarHome()
        setupClickListeners()
        observeReceipt()
        getRegistrationActivity().onAction()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, MrtrPrepaidRegistrationView::class.java).apply {
            showSuccess(this@MrtrPrepaidSuccessFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        loadingDialog?.hide()
    }

    /**
     * updateStatusViews runs first so visibility and the do-again handler are set before the
     * remaining buttons get their listeners.
     */
    private fun setupClickListeners() {
        updateStatusViews()
        requireView().findViewById<LinearLayoutCompat>(ViewIds.btnClose).setOnClickListener {
            clearRegistration()
            requireActivity().finish()
        }
        // Only starts the request; the PDF is opened by the observer registered in observeReceipt
        // when the result arrives.
        requireView().findViewById<LinearLayoutCompat>(ViewIds.btnReceipt).setOnClickListener {
            mrtrPrepaidRegistrationViewModel.getReceiptBase64()
        }
        // Read once here, so all three follow-up buttons use the number stored at view creation.
        val phoneNumber = getPhoneNumber()
        requireView().findViewById<RelativeLayout>(ViewIds.btnTopUp).setOnClickListener { openTopUp(phoneNumber, it) }
        requireView().findViewById<RelativeLayout>(ViewIds.btnStv).setOnClickListener { openSubscriberFlow(phoneNumber, it) }
        requireView().findViewById<RelativeLayout>(ViewIds.btnChangeMainPack).setOnClickListener { openChangeMainPack(phoneNumber, it) }
    }

    private fun updateStatusViews() {
        // When false the status line is hidden; when true the first missing stock response decides
        // the text: no check-sim response gives the first string, a check response without a cut
        // response the second, both present the third.
        val isPostpaidRegister = mrtrPrepaidRegistrationViewModel.isSaveSimResultEnabled()
        if (isPostpaidRegister) {
            requireView().findViewById<DtacFontTextView>(ViewIds.tvRegisterStatusText).visibility = View.VISIBLE
            when {
                mrtrPrepaidRegistrationViewModel.getCheckSimStockResponse() == null -> {
                    requireView().findViewById<DtacFontTextView>(ViewIds.tvRegisterStatusText)
                        .text = getString(2131886974)
                }
                mrtrPrepaidRegistrationViewModel.getCutSimStockResponse() == null -> {
                    requireView().findViewById<DtacFontTextView>(ViewIds.tvRegisterStatusText)
                        .text = getString(2131886968)
                }
                else -> {
                    requireView().findViewById<DtacFontTextView>(ViewIds.tvRegisterStatusText)
                        .text = getString(2131886969)
                }
            }
        } else {
            requireView().findViewById<DtacFontTextView>(ViewIds.tvRegisterStatusText).visibility = View.GONE
        }

        var canShowReceipt = false
        // Both conditions are needed: a receipt marked available still stays hidden if the SIM
        // stock was never cut.
        if (mrtrPrepaidRegistrationViewModel.getPaymentReceiptData()?.isAvailable == true &&
            mrtrPrepaidRegistrationViewModel.getCutSimStockResponse() != null) {
            canShowReceipt = true
        }

        when (canShowReceipt) {
            true -> requireView().findViewById<LinearLayoutCompat>(ViewIds.btnReceipt)
                .visibility = View.VISIBLE
            false -> requireView().findViewById<LinearLayoutCompat>(ViewIds.btnReceipt)
                .visibility = View.GONE
        }

        when {
            // registerType values other than these two leave the description and do-again button
            // as the layout defines them.
            mrtrPrepaidRegistrationViewModel.registerType == "REGISTER_ONLY" -> {
                requireView().findViewById<DtacFontTextView>(ViewIds.tvSuccessDesc)
                    .text = getString(2131887428)
                requireView().findViewById<LinearLayoutCompat>(ViewIds.btnDoAgain).run {
                    // Finishes the activity with a result before clearing, so the clear works on a
                    // ViewModel the activity no longer shows.
                    ViewClickHelper.setOnClick(this) {
                        getRegistrationActivity().finishWithResult()
                        clearRegistration()
                    }
                }
            }
            mrtrPrepaidRegistrationViewModel.registerType == "REGISTER_ACTIVATION" -> {
                requireView().findViewById<DtacFontTextView>(ViewIds.tvSuccessDesc)
                    .text = getString(2131887459)
                requireView().findViewById<LinearLayoutCompat>(ViewIds.btnDoAgain).run {
                    ViewClickHelper.setOnClick(this) {
                        // In this branch the same button retries whichever step failed, as chosen
                        // in proceedAfterSuccess.
                        proceedAfterSuccess()
                    }
                }
                // Success path: an activation response exists and, for a family SIM, the family
                // SIM was also saved; the error block and retry button are then hidden.
                if (mrtrPrepaidRegistrationViewModel.getActivateResponse() != null && isActivationAllowed()) {
                    requireView().findViewById<DtacFontTextView>(ViewIds.tvErrorTitle)
                        .setVisibility(View.GONE)
                    requireView().findViewById<LinearLayoutCompat>(ViewIds.btnDoAgain)
                        .visibility = View.GONE
                    requireView().findViewById<DtacFontTextView>(ViewIds.tvErrorDetail)
                        .setVisibility(View.GONE)
                    // Only an empty permission list leaves the follow-up actions untouched
                    if (mrtrPrepaidRegistrationViewModel.getPermissionActivationResponse()?.permissions?.isEmpty() != true) {
                        requireView().findViewById<LinearLayout>(ViewIds.layoutPermission)
                            .setVisibility(View.VISIBLE)
                        // Each known code reveals one button; unknown codes are ignored. For
                        // example codes M_STV and M_TOPUP show the STV and top-up buttons and
                        // leave change-main-pack as it was. A null list shows the permission
                        // layout but no buttons.
                        mrtrPrepaidRegistrationViewModel.getPermissionActivationResponse()?.permissions?.map { permission ->
                            when (permission.code) {
                                "M_CHNG_PRE_PACK" -> {
                                    requireView().findViewById<RelativeLayout>(ViewIds.btnChangeMainPack)
                                        .visibility = View.VISIBLE
                                }
                                "M_STV" -> {
                                    requireView().findViewById<RelativeLayout>(ViewIds.btnStv)
                                        .visibility = View.VISIBLE
                                }
                                "M_TOPUP" -> {
                                    requireView().findViewById<RelativeLayout>(ViewIds.btnTopUp)
                                        .visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                } else {
                    // Failure path: the permission layout is hidden and an error block shown
                    // instead.
                    requireView().findViewById<LinearLayout>(ViewIds.layoutPermission)
                        .setVisibility(View.GONE)
                    requireView().findViewById<DtacFontTextView>(ViewIds.tvErrorTitle)
                        .setVisibility(View.VISIBLE)
                    val currentTime = Date()
                    // Day-month-year with hours and minutes in the device locale, shown in the
                    // error detail next to the user id and error code.
                    val formatTime = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
                    val formattedTime = formatTime.format(currentTime)
                    // Errors are checked in a fixed priority: save-family-SIM first, then
                    // activation, then assign-pooling; only the first non-null one is shown, even
                    // if several are set.
                    when {
                        mrtrPrepaidRegistrationViewModel.getSaveFamilySimError() != null -> {
                            requireView().findViewById<DtacFontTextView>(ViewIds.tvErrorTitle)
                                .setText(mrtrPrepaidRegistrationViewModel.getSaveFamilySimError()?.desc)
                            requireView().findViewById<DtacFontTextView>(ViewIds.tvErrorDetail).text =
                                    getString(2131886970,
                                        formattedTime,
                                        mrtrPrepaidRegistrationViewModel.getTokenCollection().userId,
                                        mrtrPrepaidRegistrationViewModel.getSaveFamilySimError()?.code
                                )
                        }
                        mrtrPrepaidRegistrationViewModel.getActivateError() != null -> {
                            requireView().findViewById<DtacFontTextView>(ViewIds.tvErrorTitle)
                                .setText(mrtrPrepaidRegistrationViewModel.getActivateError()?.desc)
                            requireView().findViewById<DtacFontTextView>(ViewIds.tvErrorDetail).text =
                                    getString(2131886970,
                                        formattedTime,
                                        mrtrPrepaidRegistrationViewModel.getTokenCollection().userId,
                                        mrtrPrepaidRegistrationViewModel.getActivateError()?.code
                                )
                        }
                        mrtrPrepaidRegistrationViewModel.getAssignPoolingError() != null -> {
                            requireView().findViewById<DtacFontTextView>(ViewIds.tvErrorTitle)
                                .setText(mrtrPrepaidRegistrationViewModel.getAssignPoolingError()?.desc)
                            requireView().findViewById<DtacFontTextView>(ViewIds.tvErrorDetail).text =
                                    getString(2131886970,
                                        formattedTime,
                                        mrtrPrepaidRegistrationViewModel.getTokenCollection().userId,
                                        mrtrPrepaidRegistrationViewModel.getAssignPoolingError()?.code
                                )
                        }
                        else -> {
                            // No stored error: a fixed title and a fixed text in place of the
                            // error code are shown.
                            requireView().findViewById<DtacFontTextView>(ViewIds.tvErrorTitle)
                                    .setText(2131886971)
                            requireView().findViewById<DtacFontTextView>(ViewIds.tvErrorDetail).text =
                                    getString(2131886970,
                                        formattedTime,
                                        mrtrPrepaidRegistrationViewModel.getTokenCollection().userId, getString(2131886976)
                                )
                        }
                    }

                    // Shown in every failure case so the user can retry through the do-again
                    // handler set above.
                    requireView().findViewById<DtacFontTextView>(ViewIds.tvErrorDetail)
                        .setVisibility(View.VISIBLE)
                    requireView().findViewById<LinearLayoutCompat>(ViewIds.btnDoAgain)
                        .setVisibility(View.VISIBLE)
                }
            }
        }
    }

    private fun observeReceipt() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // re-added if it is recreated.
        mrtrPrepaidRegistrationViewModel.receiptBase64Resource.observe(viewLifecycleOwner) { resource ->
            resource?.let { receiptData ->
                when {
                    // Only a successful result with data is handled; other statuses and a null
                    // payload are ignored, so no message is shown for them.
                    receiptData.status === StatusResource.SUCCESS -> {
                        receiptData.data?.let { receipt ->
                            receiptFile = Utils().createFile(requireActivity(), "receipt.pdf", receipt)
                            getRegistrationActivity().openPdf(
                                receiptFile!!
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the step to retry. A PUSH_MODE SIM with an assign-pooling error reruns pooling;
     * otherwise a family SIM without an activation error reruns the family SIM save; every other
     * case reruns prepaid activation. The register request must already be stored, or the non-null
     * assertion throws.
     */
    private fun proceedAfterSuccess() {
        when {
            mrtrPrepaidRegistrationViewModel.getRegisterRequest()!!.subscriber?.simType == "PUSH_MODE" &&
                    mrtrPrepaidRegistrationViewModel.getAssignPoolingError() != null -> {
                mrtrPrepaidRegistrationViewModel.assignPooling()
            }
            mrtrPrepaidRegistrationViewModel.isFamilySim() &&
                    mrtrPrepaidRegistrationViewModel.getActivateError() == null -> {
                mrtrPrepaidRegistrationViewModel.saveFamilySim()
            }
            else -> {
                mrtrPrepaidRegistrationViewModel.activatePrepaid()
            }
        }

    }

    /**
     * Each follow-up navigation starts the new screen, then clears the shared registration data
     * and finishes this activity, so back does not return to this flow.
     */
    private fun openTopUp(phoneNumber: String, it: View) {
        val intent = TopUpIntentFactory().createTopUpIntent(getRegistrationActivity()).apply {
            putExtra("EXTRA_PHONE_NUMBER", phoneNumber)
        }
        startActivity(intent)
        clearRegistration()
        requireActivity().finish()
    }

    /**
     * False only when the SIM is a family SIM whose save response is missing; any non-family SIM
     * passes.
     */
    private fun isActivationAllowed(): Boolean {
        return !(mrtrPrepaidRegistrationViewModel.isFamilySim() && mrtrPrepaidRegistrationViewModel.getSaveFamilySimResponse() == null)
    }

    private fun openSubscriberFlow(phoneNumber: String, v: View) {
        val intent = StvIntentFactory().createStvIntent(getRegistrationActivity())
        intent.putExtra("EXTRA_PHONE_NUMBER", phoneNumber)
        startActivity(intent)
        clearRegistration()
        requireActivity().finish()
    }

    private fun openChangeMainPack(phoneNumber: String, v: View) {
        val intentChangePackage = Intent(context, ChangeMainPackActivity::class.java)
        intentChangePackage.putExtra("EXTRA_SUBSCRIBER_NUMBER", phoneNumber)
        // A missing identity number is sent as an empty string, while a missing identity type is
        // sent as null.
        intentChangePackage.putExtra("EXTRA_ID_CARD_NUMBER", mrtrPrepaidRegistrationViewModel.getCardCollection()?.identityNumber?:"")
        intentChangePackage.putExtra("EXTRA_ID_TYPE", mrtrPrepaidRegistrationViewModel.getCardCollection()?.identityType)
        intentChangePackage.putExtra("EXTRA_FROM_PREPAID", true)
        startActivity(intentChangePackage)
        clearRegistration()
        requireActivity().finish()
    }

    private fun getPhoneNumber(): String {
        return mrtrPrepaidRegistrationViewModel.getMobileNumber()
    }

    /**
     * Wipes both the register and the customer data in the activity-scoped ViewModel, so the next
     * registration starts empty.
     */
    private fun clearRegistration() {
        mrtrPrepaidRegistrationViewModel.clearRegisterData()
        mrtrPrepaidRegistrationViewModel.clearCustomerData()
    }

    /**
     * The hosting activity must be MrtrPrepaidRegistrationActivity; the cast throws for any other
     * host or when the fragment is detached.
     */
    private fun getRegistrationActivity(): MrtrPrepaidRegistrationActivity = activity as MrtrPrepaidRegistrationActivity

}
