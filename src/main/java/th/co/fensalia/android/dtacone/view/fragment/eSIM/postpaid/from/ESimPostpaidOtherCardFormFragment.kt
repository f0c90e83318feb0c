/*
 * A form screen in the postpaid eSIM flow where the user types an alternative identity card number
 * and ticks a consent box. On submit it checks both locally and then asks the shared
 * ESimPostpaidViewModel to validate the number. When the view model's device check succeeds, a
 * confirm dialog opens, and its confirm callback uses the view model's flags to choose the next
 * API call or screen. Signature-save results delete the stored signature image and move on to the
 * consent or PDF signature screen. The view model is scoped to the activity, so onCreate must
 * assign it before onViewCreated registers the observers.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.from

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_e_sim_postpaid_other_card_form.*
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
import unnamed.DialogStrings
import unnamed.ESimIdCardCameraFragment
import unnamed.ESimNavigator
import unnamed.ESimPostpaidViewModelFactory
import unnamed.Injector
import unnamed.OtherCardValidator
import unnamed.PdfSignatureFragment
import androidx.lifecycle.ViewModelProviders
import unnamed.getTrimmedText
import unnamed.setMaxLength

/**
 * Implements the dialog's ConfirmListener so that the dialog built in showConfirmDialog can call
 * onConfirm and onDialogResult on this fragment.
 */
class ESimPostpaidOtherCardFormFragment : BaseFragment(), CustomDialogBoxConfirm.ConfirmListener<Void> {

    /**
     * Read in onCreate; as a lateinit it throws UninitializedPropertyAccessException if it has not
     * been injected by then.
     */
    @Inject
    lateinit var eSimViewModelFactory: ESimPostpaidViewModelFactory
    /**
     * Assigned only in onCreate, and only when an activity is present; every observer and
     * onConfirm read it.
     */
    private lateinit var viewModel: ESimPostpaidViewModel
    /**
     * Used only to delete "signature.jpg" once a signature save reports success.
     */
    @Inject
    lateinit var fileUtil: DatabaseFiles

    /**
     * Casts on every access, so it throws if the fragment is detached (activity null) or hosted by
     * another activity type.
     */
    private val eSimActivity: ESimActivity
        get() = activity as ESimActivity

    companion object {
        /**
         * The arguments bundle is empty; nothing reads it back.
         */
        fun newInstance() : ESimPostpaidOtherCardFormFragment {
            val fragment = ESimPostpaidOtherCardFormFragment().apply {
                val args = Bundle()
                arguments = args
            }
            return fragment
        }
    }

    //region LIFECYCLE METHOD

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Passes this fragment to the ESimNavigator looked up for the host activity.
        Injector.get(activity, ESimNavigator::class.java).showPostpaidOtherCardForm(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_e_sim_postpaid_other_card_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Caps the card number field at 50 characters before any validation runs.
        edtOtherCard.setMaxLength(50)
        buttonSubmit.setOnClickListener { onSubmitClicked(it) }
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun observeViewModel() {
        // Navigation events from the view model push the event's fragment onto the back stack
        // under the event's tag.
        viewModel.navigateNextDataOf.observe(viewLifecycleOwner, EventObserver { navEvent: FragmentNavEvent ->
            eSimActivity.replaceFragmentWithBackStack(
                    navEvent.createFragment(),
                    navEvent.tag
            )
        })
        // A device check result may open the confirm dialog, and the two signature results each
        // lead to a different next screen.
        viewModel.check1IDXDeviceLiveData.observe(viewLifecycleOwner, { resource -> onCheckDeviceLoaded(resource) })
        viewModel.cutSimStockLiveData.observe(viewLifecycleOwner, { resource -> onSignatureSavedForConsent(resource) })
        viewModel.signatureSuccessLiveData.observe(viewLifecycleOwner, { resource -> onSignatureSavedForSuccess(resource) })
        viewModel.statusLiveData.observe(viewLifecycleOwner, { status -> onStatusChanged(status) })
    }

    //endregion

    override fun getScreenName(): String {
        return "Postpaid Regis : Input other card"
    }

    //region ON ACTION CALL API

    private fun onCheckDeviceLoaded(resource: Resource<*>?) {
        // Only a SUCCESS nested result opens the dialog; other statuses and null resources are
        // ignored. A missing title or message becomes an empty string, and data of another type
        // makes the cast throw.
        resource?.nested?.let { nestedResource ->
            if (nestedResource.status === StatusResource.SUCCESS) {
                showConfirmDialog(
                        (nestedResource.data as Check1IDXDeviceResponse?)?.title ?: "",
                        nestedResource.data?.message ?: ""
                )
            }
        }
    }

    //endregion

    //region UTILITIES METHOD

    override fun onDialogResult(requestCode: Int, isEmpty: Void?) {
    }

    //endregion

    //region PRIVATE METHOD

    private fun onStatusChanged(status: StatusResource?) {
        // The single else branch sends every status, null included, to handleStatus.
        when (status) {
            else -> handleStatus(status)
        }
    }

    private fun onSubmitClicked(view: View) {
        try {
            // Validators run in order, so the first rule that fails throws ValidatedRuleException
            // and the view model call is never reached. The text is trimmed again for the call,
            // and "15" and false are passed as they stand.
            val trimmedId = edtOtherCard.getTrimmedText()
            OtherCardValidator().validate(trimmedId)
            CheckedBoxValidator().validate(cbConsentOtherCard)
            viewModel.validateIdCardNumber(edtOtherCard.getTrimmedText(), "15", false)
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    private fun showConfirmDialog(title: String, message: String) {
        // Three buttons and setCancelable(false) mean the dialog can only be closed through one of
        // its buttons.
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                .setIcon(R.layout.ic_new_assest_icon_phone)
                .setTitle(title)
                .setMessage(message)
                .setPositiveText(R.string.text_submit)
                .setNegativeText(R.string.cancel)
                .setNeutralText(R.string.one_card)
                .setFooter(DialogStrings.instance.footerText())
                .setRefId(viewModel.customerRefNumber)
                .setCancelable(false)
                .build().run {
                    // Request code 0 is the code onConfirm and onDialogResult receive for this dialog.
                    setTargetFragment(this@ESimPostpaidOtherCardFormFragment, 0)
                    // With no fragment manager, this returns from showConfirmDialog and the dialog
                    // is never shown.
                    show(fragmentManager ?: return, null)
                }
    }

    /**
     * Returns the view model's isSharingConsentRequired flag; onConfirm only uses it together with
     * isCardFormComplete.
     */
    private fun isCardNumberValid() : Boolean = viewModel.isSharingConsentRequired

    /**
     * Returns the view model's isMultipleSimFlow flag.
     */
    private fun isCardFormComplete() = viewModel.isMultipleSimFlow

    //endregion

    //region PUBLIC METHOD

    override fun onConfirm(requestCode: Int) {
        // Branches are checked in order and requestCode is ignored. For example, isTrueIdRequired
        // false, isSharingConsentRequired true and isMultipleSimFlow false falls through to
        // navigateToHome. isTrueIdRequired true wins whatever the other flags are.
        when {
            viewModel.isTrueIdRequired -> {
                viewModel.callGetConsentXSimTemplateApi()
            }
            isCardNumberValid() && isCardFormComplete() -> {
                viewModel.callCheckExternalBlacklistFlagApi()
            }
            else -> {
                navigateToHome()
            }
        }
    }

    //endregion

    private fun handleStatus(status: StatusResource?) {
        // Only LOADING shows the spinner; every other status, null included, hides it.
        when (status) {
            StatusResource.LOADING -> showLoading()

            else -> hideLoading()
        }
    }

    private fun onSignatureSavedForConsent(resource: Resource<*>?) {
        // A null resource or nested resource ends the handler without doing anything.
        val statusResource = resource?.nested ?: return
        if (statusResource.status == StatusResource.SUCCESS) {
            // The signature file is deleted before navigating, so the next screen starts without
            // it.
            fileUtil.deleteFile("signature.jpg")
            navigateToConsent()
        }
    }

    private fun onSignatureSavedForSuccess(resource: Resource<*>?) {
        val statusResource = resource?.nested ?: return
        if (statusResource.status == StatusResource.SUCCESS) {
            fileUtil.deleteFile("signature.jpg")
            navigateToSuccess()
        }
    }

    private fun navigateToHome() {
        // Opens the ID card camera screen on the back stack with a null tag.
        eSimActivity.replaceFragmentWithBackStack(ESimIdCardCameraFragment.create(), null)
    }

    private fun navigateToConsent() {
        eSimActivity.replaceFragmentWithBackStack(ESimPostpaidConsentXSimFragment.getInstance(), null)
    }

    private fun navigateToSuccess() {
        eSimActivity.replaceFragmentWithBackStack(PdfSignatureFragment.newInstance(), null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // The view model is scoped to the activity, so customerRefNumber and the flow flags
            // are shared with the other eSIM fragments. onCreate runs before onViewCreated, so it
            // is assigned before the observers are registered.
            viewModel = ViewModelProviders.of(it, eSimViewModelFactory)
                .get(ESimPostpaidViewModel::class.java)
        }
    }
}
