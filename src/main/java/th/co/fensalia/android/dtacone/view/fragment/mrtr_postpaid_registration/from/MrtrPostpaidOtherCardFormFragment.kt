/*
 * Collects and checks a card number and a consent tick, then asks the registration view model to
 * run check1IDXDevice and reacts to what comes back. The view model is taken from the host
 * MrtrPostpaidRegistrationActivity, so its state is shared with the other registration screens.
 * Observers registered in onStart turn view model results into UI: the check result opens a
 * confirm dialog, the two signature upload results delete the local signature file and open the
 * next screen, and status values show or hide loading. Cancelling that dialog chooses the next
 * screen from editing, card and consent state.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_x_sim.MrtrPostpaidConsentXSimFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacCheckBox
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import unnamed.BaseFragment
import unnamed.CheckedBoxValidator
import unnamed.ConstantCodes
import unnamed.DatabaseFiles
import unnamed.DialogStrings
import unnamed.EditTextHelper
import unnamed.IdCardCaptureFragment
import unnamed.MrtrPostpaidSignatureFragment
import unnamed.OtherCardValidator
import unnamed.ViewIds
import unnamed.getTrimmedText

class MrtrPostpaidOtherCardFormFragment : BaseFragment(), CustomDialogBoxConfirm.ConfirmListener<Void?> {
    /**
     * Read only by the signature upload observers; it must be assigned before either result
     * arrives, since reading an unset lateinit property throws.
     */
    lateinit var fileUtil: DatabaseFiles

    /**
     * Holds the view lifecycle owner the observers were last attached to, so a repeated onStart on
     * the same view does not attach duplicate observers, while a recreated view brings a new owner
     * and gets a fresh set.
     */
    private var observedViewOwner: LifecycleOwner? = null

    companion object {
        /**
         * The arguments bundle is empty and nothing in this class reads it.
         */
        fun newInstance(): MrtrPostpaidOtherCardFormFragment {
            val postpaidInputDetailFragment = MrtrPostpaidOtherCardFormFragment()
            val args = Bundle()
            postpaidInputDetailFragment.arguments = args
            return postpaidInputDetailFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_postpaid_input_detail, container, false)
    }

    /**
     * The cast throws if the fragment is detached or hosted by any other activity, so every member
     * that goes through it needs that host.
     */
    val registrationActivity: MrtrPostpaidRegistrationActivity
        get() = activity as MrtrPostpaidRegistrationActivity

    override fun getScreenName(): String =
            "Postpaid Regis : Input other card"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inputPassport: DtacClearableEditText = requireView().findViewById<View>(ViewIds.edtOtherCard) as DtacClearableEditText
        // Caps the card number field at 50 characters.
        EditTextHelper.setMaxLength(inputPassport, 50)
        val submitButton: DtacFontButton = requireView().findViewById<View>(ViewIds.btnConfirm) as DtacFontButton
        submitButton.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View?) {
                onSubmitClick(v)
            }
        })

    }

    /**
     * Resolved through the activity on every access, so all registration screens share the same
     * instance.
     */
    val viewModel: MrtrPostpaidRegistrationViewModel
        get() = registrationActivity.viewModel

    /**
     * Each validator throws ValidatedRuleException carrying a string resource, which is shown as a
     * message. The card number is checked before the consent box, so an empty number is reported
     * first, and the card type is set and the request sent only when both checks pass.
     */
    private fun onSubmitClick(view: View?) {
        try {
            val inputPassport: DtacClearableEditText = requireView().findViewById<View>(ViewIds.edtOtherCard) as DtacClearableEditText
            val passportNo: String = inputPassport.getTrimmedText()
            OtherCardValidator().validate(passportNo)
            val checkTermConditions: DtacCheckBox = requireView().findViewById<View>(ViewIds.chkConsent) as DtacCheckBox
            CheckedBoxValidator().validate(checkTermConditions)
            this.viewModel.setCardType(ConstantCodes.SECOND_CODE)
            // The same trimmed card number read above is passed as the workerName argument.
            val workerName: String = inputPassport.getTrimmedText()
            val workCode = "15"
            val deviceCode: String? = null
            this.viewModel.check1IDXDevice(deviceCode, workerName, workCode, false)
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reference comparison: a match means this view's observers are already attached.
        if (observedViewOwner === viewLifecycleOwner) return
        observedViewOwner = viewLifecycleOwner
        val viewModel: MrtrPostpaidRegistrationViewModel = this.viewModel
        // Each navigation event supplies both the fragment to open and its back stack tag.
        viewModel.navigateNextLiveData.observe(viewLifecycleOwner, EventObserver<FragmentNavEvent> { event ->
            registrationActivity.replaceFragmentWithBackStack(event.createFragment(), event.tag)
        })
        viewModel.getCheck1IDXDeviceResult().observe(viewLifecycleOwner, object : Observer<Resource<*>?> {
            public override fun onChanged(resource: Resource<*>?) {
                if (resource != null) {
                    // A null here means the result was already consumed, so a value replayed to a
                    // new observer does not reopen the dialog.
                    val networkResource: Resource<*>? = resource.getContentIfNotHandled()
                    if (networkResource != null && networkResource.status == StatusResource.SUCCESS) {
                        val response: Check1IDXDeviceResponse? =
                            networkResource.data as Check1IDXDeviceResponse?
                        val title: String = response?.title ?: ""
                        val response2: Check1IDXDeviceResponse? =
                            networkResource.data
                        val message: String = response2?.message ?: ""
                        showConfirmDialog(title, message)
                    }
                }
            }
        })
        viewModel.getSignatureUploadForConsent().observe(viewLifecycleOwner, object : Observer<Resource<*>?> {
            public override fun onChanged(resource: Resource<*>?) {
                if (resource != null) {
                    val networkResource: Resource<*>? = resource.getContentIfNotHandled()
                    if (networkResource != null && networkResource.status == StatusResource.SUCCESS) {
                        // The local signature file is removed once the upload succeeds and before
                        // moving on to consent.
                        fileUtil.deleteFile("signature.jpg")
                        // delete signature file
                        navigateToConsent()
                    }
                }
            }
        })
        viewModel.getSignatureUploadForFinish().observe(viewLifecycleOwner, object : Observer<Resource<*>?> {
            public override fun onChanged(resource: Resource<*>?) {
                if (resource != null) {
                    val networkResource: Resource<*>? = resource.getContentIfNotHandled()
                    if (networkResource != null && networkResource.status == StatusResource.SUCCESS) {
                        // Same clean-up as the consent upload, but this path continues to the
                        // signature screen.
                        fileUtil.deleteFile("signature.jpg")
                        // delete signature file
                        navigateToFinish()
                    }
                }
            }
        })
        viewModel.statusLiveData.observe(viewLifecycleOwner, object : Observer<StatusResource?> {
            public override fun onChanged(statusResource: StatusResource?) {
                handleStatus(statusResource)
            }
        })
    }

    /**
     * Only LOADING and DISMISS change the UI; any other value, including null, is ignored.
     */
    fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> {}
        }
    }

    fun showConfirmDialog(title: String?, message: String?) {
        val builder: CustomDialogBoxConfirm.Builder = CustomDialogBoxConfirm.Builder()
        // The dialog cannot be dismissed by back or outside touch, so the user must choose one of
        // its buttons; its confirm data comes from the shared view model.
        val dialog: CustomDialogBoxConfirm = builder.setLayout(R.layout.dialogbox_confirm).setTitle(title)
            .setMessage(message).setPositiveText(R.string.button_ok).setNegativeText(R.string.button_cancel)
            .setNeutralText(R.string.dialog_input_remove)
            .setDialogText(DialogStrings.getDialogText()).setConfirmData(viewModel.getConfirmDialogData())
            .setCancelable(false).build()
        // Makes this fragment the target, so the dialog can report its button presses back to
        // onConfirm and onDialogCancel with request code 0.
        dialog.setTargetFragment(this, 0)
        val fragmentManager: FragmentManager? = getFragmentManager()
        // If no fragment manager is available, the dialog is simply not shown.
        fragmentManager?.let { dialog.show(it, null) }
    }

    override fun onConfirm(requestCode: Int, v: Void?) {
    }

    /**
     * Branches are checked in order: editing returns to the summary, then a ready card and consent
     * go to the next step, otherwise card capture opens. For example, when not editing with the
     * card ready but consent not ready, navigateNext runs.
     */
    override fun onDialogCancel(requestCode: Int) {
        if (viewModel.isEditing() == true) {
            viewModel.goToSummary()
        } else if (isCardReady() == true && isConsentReady() == true) {
            viewModel.goToNextStep()
        } else {
            navigateNext()
        }
    }

    fun isConsentReady(): Boolean {
        val viewModel: MrtrPostpaidRegistrationViewModel = this.viewModel
        return viewModel.isConsentReady()
    }

    fun isCardReady(): Boolean {
        val viewModel: MrtrPostpaidRegistrationViewModel = this.viewModel
        return viewModel.isCardReady()
    }

    fun navigateNext() {
        // Sets the card type again because this path can be reached from the dialog without going
        // through onSubmitClick.
        viewModel.setCardType(ConstantCodes.SECOND_CODE)
        registrationActivity.replaceFragmentWithBackStack(IdCardCaptureFragment.newInstance(), null)
    }

    fun navigateToConsent() {
        // Added to the back stack with no tag, so back returns to this form.
        registrationActivity.replaceFragmentWithBackStack(MrtrPostpaidConsentXSimFragment.newInstance(), null)
    }

    fun navigateToFinish() {
        registrationActivity.replaceFragmentWithBackStack(MrtrPostpaidSignatureFragment.newInstance(), null)
    }
}
