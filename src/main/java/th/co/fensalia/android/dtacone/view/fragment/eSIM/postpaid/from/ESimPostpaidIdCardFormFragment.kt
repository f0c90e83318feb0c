/*
 * Reads the ID card number and the consent box and validates both locally. It then asks the
 * activity-scoped ESimPostpaidViewModel to validate the number, and every result comes back
 * through the LiveData observed in observeViewModel. A successful one-ID device check opens a
 * confirmation dialog. Confirming lands in onConfirm, which picks the next call or screen from the
 * view model's flags. A successful cut-SIM-stock or signature step deletes the stored signature
 * image before navigating. Navigation events from the view model replace this fragment with a
 * back-stack entry, and the status LiveData drives showLoading and hideLoading.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.from

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.consentXSim.ESimPostpaidConsentXSimFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import unnamed.BaseFragment
import unnamed.CheckedBoxValidator
import unnamed.DatabaseFiles
import unnamed.ESimIdCardCameraFragment
import unnamed.ESimNavigator
import unnamed.ESimPostpaidViewModelFactory
import unnamed.IdCardValidator
import unnamed.Injector
import unnamed.PdfSignatureFragment
import unnamed.getTrimmedText

/**
 * The ID-card tab of the eSIM postpaid registration form (its sibling is the other-card tab): the
 * ID card number typed by hand and the consent box are checked, then the number is validated by
 * the view model as identity type "01". A one-ID warning from the server asks the user to confirm;
 * confirming goes on the same way as on the other-card tab.
 */
class ESimPostpaidIdCardFormFragment : BaseFragment(), CustomDialogBoxConfirm.ConfirmListener<Void> {

    /**
     * Must be injected before onCreate, which builds the activity-scoped view model from it.
     */
    @Inject
    lateinit var eSimViewModelFactory: ESimPostpaidViewModelFactory
    private lateinit var viewModel: ESimPostpaidViewModel
    /**
     * Used only to delete the saved signature image after a successful save step.
     */
    @Inject
    lateinit var fileUtil: DatabaseFiles

    private lateinit var edtIdCard: EditText
    private lateinit var cbConsentIdCard: CheckBox

    /**
     * Throws ClassCastException if the host is not ESimActivity; every screen change here goes
     * through it.
     */
    private val eSimActivity: ESimActivity
        get() = activity as ESimActivity

    companion object {
        /**
         * Identity type sent with the number to validateIdCardNumber.
         */
        private const val ID_CARD_TYPE = "01"

        fun newInstance(): ESimPostpaidIdCardFormFragment =
            ESimPostpaidIdCardFormFragment().apply { arguments = Bundle() }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Registers with the activity's ESimNavigator before onCreate needs eSimViewModelFactory.
        Injector.get(activity, ESimNavigator::class.java).showPostpaidIdCardForm(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoped to the activity: the flow flags and the customer reference are shared with
            // the other eSIM screens.
            viewModel = ViewModelProviders.of(it, eSimViewModelFactory).get(ESimPostpaidViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_e_sim_postpaid_id_card_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        edtIdCard = view.findViewById(R.id.edtIdCard)
        cbConsentIdCard = view.findViewById(R.id.cbConsentIdCard)
        // Submit only starts local validation; the server's answer arrives through the observers
        // set up next.
        view.findViewById<View>(R.id.buttonSubmit).setOnClickListener { onSubmitClicked() }
        observeViewModel()
    }


    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view and do not pile up
     * when the view is rebuilt.
     */
    private fun observeViewModel() {
        // The view model chooses the next fragment and its back-stack tag; this fragment only
        // performs the replace.
        viewModel.navigateNextDataOf.observe(viewLifecycleOwner, EventObserver { navEvent: FragmentNavEvent ->
            eSimActivity.replaceFragmentWithBackStack(navEvent.createFragment(), navEvent.tag)
        })
        viewModel.check1IDXDeviceLiveData.observe(viewLifecycleOwner, { onCheckDeviceLoaded(it) })
        // Both save steps share onSignatureSaved and differ only in what follows. Cut-SIM-stock
        // leads to the X-SIM consent, and the signature leads to the PDF signature screen.
        viewModel.cutSimStockLiveData.observe(viewLifecycleOwner, { onSignatureSaved(it, ::navigateToConsent) })
        viewModel.signatureSuccessLiveData.observe(viewLifecycleOwner, { onSignatureSaved(it, ::navigateToSuccess) })
        // Any status other than LOADING, including null, hides the loading indicator.
        viewModel.statusLiveData.observe(viewLifecycleOwner, { status ->
            if (status == StatusResource.LOADING) showLoading() else hideLoading()
        })
    }

    override fun getScreenName(): String = "Postpaid Regis : Input id card"

    /** The number is checked before the consent box, so its message wins when both fail. */
    private fun onSubmitClicked() {
        // Each validator throws ValidatedRuleException on failure, so the server call is reached
        // only when both checks pass.
        try {
            val idCard = edtIdCard.getTrimmedText()
            IdCardValidator().validate(idCard)
            CheckedBoxValidator().validate(cbConsentIdCard)
            viewModel.validateIdCardNumber(idCard, ID_CARD_TYPE, false)
        } catch (e: ValidatedRuleException) {
            // Shows the message resource carried by the rule that failed.
            showMessageRes(e.resId)
        }
    }

    private fun onCheckDeviceLoaded(resource: Resource<*>?) {
        // Only a SUCCESS status on the nested resource opens the dialog; a null resource or any
        // other status does nothing here.
        val nested = resource?.nested ?: return
        if (nested.status == StatusResource.SUCCESS) {
            // A null response still shows the dialog, with an empty title and message.
            val response = nested.data as Check1IDXDeviceResponse?
            CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                .setTitle(response?.title ?: "")
                .setMessage(response?.message ?: "")
                .setPositiveText(R.string.text_submit)
                .setNegativeText(R.string.cancel)
                .setRefId(viewModel.customerRefNumber)
                .setCancelable(false)
                .build().run {
                    // Targets this fragment, which implements the dialog's ConfirmListener, so
                    // confirming reaches onConfirm. The dialog is built not cancellable, so the
                    // user must choose.
                    setTargetFragment(this@ESimPostpaidIdCardFormFragment, 0)
                    // With no fragment manager attached, this return leaves onCheckDeviceLoaded
                    // without showing the dialog.
                    show(fragmentManager ?: return, null)
                }
        }
    }

    /** The one-ID warning confirmed: the same branches as the other-card tab. */
    override fun onConfirm(requestCode: Int) {
        // The flags are checked in order, so isTrueIdRequired wins: if all three flags are true,
        // only the template call is made. If neither branch applies, the camera screen opens.
        // requestCode is not used.
        when {
            viewModel.isTrueIdRequired -> viewModel.callGetConsentXSimTemplateApi()
            viewModel.isSharingConsentRequired && viewModel.isMultipleSimFlow ->
                viewModel.callCheckExternalBlacklistFlagApi()
            else -> eSimActivity.replaceFragmentWithBackStack(ESimIdCardCameraFragment.create(), null)
        }
    }

    private fun onSignatureSaved(resource: Resource<*>?, next: () -> Unit) {
        val nested = resource?.nested ?: return
        if (nested.status == StatusResource.SUCCESS) {
            // The image is deleted only after a successful step, so a failed step leaves it in
            // place.
            fileUtil.deleteFile("signature.jpg")
            next()
        }
    }

    private fun navigateToConsent() {
        eSimActivity.replaceFragmentWithBackStack(ESimPostpaidConsentXSimFragment.getInstance(), null)
    }

    private fun navigateToSuccess() {
        eSimActivity.replaceFragmentWithBackStack(PdfSignatureFragment.newInstance(), null)
    }
}
