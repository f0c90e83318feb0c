/*
 * Runs the ID card entry step of postpaid registration. The user types an ID number and ticks a
 * checkbox. Submitting validates both and asks the view model to check the card. Results come back
 * through LiveData observed in onStart, and they open confirm or retry dialogs. The choices made
 * in those dialogs send the user to the camera, the smart card reader, a resync, SIM scanning,
 * face recognition or comparison screens. All state is read from the host activity's view model,
 * and views are found through a cache that is emptied in onDestroyView.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.util.LinkedHashMap

import javax.inject.Inject

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_x_sim.MrtrPostpaidConsentXSimFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.face_recognition.MrtrPostpaidFaceRecognitionFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanSimFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacCheckBox
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacIdCardEditText
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener

import unnamed.AttemptStep
import unnamed.BaseFragment
import unnamed.CheckBoxValidator
import unnamed.CompareResultFragment
import unnamed.DialogStrings
import unnamed.FileUtil
import unnamed.IdCardCaptureFragment
import unnamed.IdCardValidator
import unnamed.Injector
import unnamed.MrtrPostpaidRegistrationView
import unnamed.MrtrPostpaidSignatureFragment
import unnamed.PreviewImageFragment
import th.co.fensalia.android.dtacone.R
import unnamed.clearText
import unnamed.getTrimmedText
import unnamed.normalizeIdCard

/**
 * Acts as its own drawable click listener for the ID field and as the target of its confirm
 * dialogs.
 */
class MrtrPostpaidIdCardFormFragment: BaseFragment(), DrawableClickListener, CustomDialogBoxConfirm.ConfirmListener<Void> {

    /**
     * Set by the component in onAttach. It is used to delete signature.jpg and to check whether
     * compare.jpg exists.
     */
    @Inject
    lateinit var fileUtil: FileUtil

    // Cache of views looked up in the fragment's layout, cleared when the view is destroyed
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed. Each
     * handler gets it?.getContentIfNotHandled(). A null there fails the SUCCESS check, so the
     * handler does nothing.
     */
    override fun onStart() {
        super.onStart()

        // Each navigation event supplies its own fragment and tag, which are pushed onto the back
        // stack.
        viewModel.navigateNextLiveData
            .observe(viewLifecycleOwner, EventObserver<FragmentNavEvent> {
                registrationActivity.replaceFragmentWithBackStack(
                    it.createFragment(),
                    it.tag
                )
            })

        viewModel.isIdcardChecked.observe(viewLifecycleOwner) { onIdCardChecked(it?.getContentIfNotHandled()) }
        viewModel.consentXSimSignatureSaved.observe(viewLifecycleOwner) { onConsentSignatureSaved(it?.getContentIfNotHandled()) }
        viewModel.scanSimSignatureSaved.observe(viewLifecycleOwner) { onScanSignatureSaved(it?.getContentIfNotHandled()) }
        viewModel.smartCardRetryStep.observe(viewLifecycleOwner) { onSmartCardStepReady(it?.getContentIfNotHandled()) }
        viewModel.status.observe(viewLifecycleOwner) { handleStatus(it) }
    }

    /**
     * Only dialog id 2 is acted on. That is the request code showRetryDialog(2) sets on its
     * dialog. If results were already saved to BRMS, a resync is sent; otherwise SIM scanning
     * opens.
     */
    override fun onDialogResult(dialogId: Int, result: Void?) {
        when (dialogId) {
            2 -> {
                if (viewModel.isSaveToBRMS) {
                    viewModel.sendReSync()
                } else {
                    navigateToScanSim()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // Runs after inflation, so the cached lookup of the ID field finds a view.
        setIdCardListener()
    }

    private fun setIdCardListener() {
        idCard.setDrawableClickListener(this@MrtrPostpaidIdCardFormFragment)
    }

    /**
     * Only SUCCESS opens the dialog. A missing title or message becomes an empty string.
     */
    private fun onIdCardChecked(resource: Resource<Check1IDXDeviceResponse>?) {
        if (resource?.status == StatusResource.SUCCESS) {
            showIdCardConfirmDialog(
                resource.data?.title ?: "",
                resource.data?.message ?: ""
            )
        }
    }

    /**
     * Deletes the local signature.jpg before moving on to the consent screen.
     */
    private fun onConsentSignatureSaved(resource: Resource<*>?) {
        if (resource?.status == StatusResource.SUCCESS) {
            fileUtil.deleteFile("signature.jpg")
            navigateToConsentXSim()
        }
    }

    /**
     * Same cleanup as the consent path, but it continues to the signature fragment.
     */
    private fun onScanSignatureSaved(resource: Resource<*>?) {
        if (resource?.status == StatusResource.SUCCESS) {
            fileUtil.deleteFile("signature.jpg")
            navigateToNextSim()
        }
    }

    /**
     * A successful step opens the retry dialog with id 2, so its result is handled by branch 2 of
     * onDialogResult.
     */
    private fun onSmartCardStepReady(resource: Resource<*>?) {
        if (resource?.status == StatusResource.SUCCESS) {
            showRetryDialog(2)
        }
    }


    /**
     * Each validator throws ValidatedRuleException carrying a string resource. The first failure
     * stops the method, so no check request is sent. The ID is checked before the checkbox, so an
     * invalid ID is reported even when the box is also unticked.
     */
    private fun onSubmitClicked(view: View) {
        try {
            val idCardNumber = idCard.getTrimmedText()

            IdCardValidator().validate(idCardNumber)

            CheckBoxValidator().validate(checkbox)

            viewModel.setAttempt(AttemptStep.FIRST_CODE)
            // The resubmit request is passed only when isSuccess is true and the request is
            // non-null; in every other case null is sent.
            viewModel.checkIdcard(
                if (viewModel.isSuccess && viewModel.reSubmitDeviceSaleRequest != null) viewModel.reSubmitDeviceSaleRequest!! else null,
                idCardNumber.normalizeIdCard(),
                "01",
                viewModel.isSuccess
            )
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    private fun navigateToConsentXSim() {
        registrationActivity.replaceFragmentWithBackStack(
            MrtrPostpaidConsentXSimFragment.newInstance(),
            null
        )
    }

    private fun navigateToNextSim() {
        registrationActivity.replaceFragmentWithBackStack(
            MrtrPostpaidSignatureFragment.newInstance(),
            null
        )
    }

    /**
     * The only navigation here that uses replaceFragment rather than replaceFragmentWithBackStack.
     */
    private fun navigateToFaceRecognition() {
        registrationActivity.replaceFragment(
            MrtrPostpaidFaceRecognitionFragment.newInstance()
        )
    }

    private fun navigateToIdCardScan() {
        // Resets the attempt counter before the capture screen opens.
        viewModel.setAttempt(AttemptStep.FIRST_CODE)
        registrationActivity.replaceFragmentWithBackStack(
            IdCardCaptureFragment.newInstance(),
            null
        )
    }

    private fun navigateToCompareResult() {
        registrationActivity.replaceFragmentWithBackStack(
            CompareResultFragment.newInstance(),
            null
        )
    }

    private fun navigateToScanSim() {
        registrationActivity.replaceFragmentWithBackStack(
            MrtrPostpaidScanSimFragment.newInstance(),
            null
        )
    }

    /**
     * The name and idCard parameters actually receive the response title and message. The target
     * request code is 0, which onDialogResult ignores. The dialog shows only while fragmentManager
     * is non-null.
     */
    private fun showIdCardConfirmDialog(name: String, idCard: String) {
        CustomDialogBoxConfirm.Builder()
            .setLayout(R.layout.dialog_confirm_result)
            .setTitle(name)
            .setMessage(idCard)
            .setMessageRes(2131886938)
            .setPositiveButton(2131886326)
            .setNegativeButton(2131886504)
            .setStyle(DialogStrings.getDefault())
            .setOption(viewModel.dialogOption)
            .setCancelable(false)
            .build()
            .also { confirm ->
                confirm.setTargetFragment(this, 0)
                fragmentManager?.let {
                    confirm.show(it, null)
                }
            }
    }

    /**
     * dialogId becomes the target request code, which routes the dialog's result back to
     * onDialogResult.
     */
    private fun showRetryDialog(dialogId: Int) {
        CustomDialogBoxConfirm.Builder()
            .setLayout(R.layout.dialog_confirm_retry)
            .setTitleRes(2131887394)
            .setPositiveButton(2131887042)
            .setNegativeButton(2131887635)
            .setCancelable(false)
            .build()
            .also { confirm ->
                confirm.setTargetFragment(this, dialogId)
                fragmentManager?.let {
                    confirm.show(it, null)
                }
            }
    }

    /**
     * Copies the argument into the view model and then reads it back. newInstance supplies an
     * empty Bundle, so when the fragment is built there the key is absent and "" is stored.
     */
    private fun prepareFaceRecognition(): String? {
        viewModel.setSmartCardReReadImage(
            arguments?.getString("EXTRA_FACE_RECOGN_REREAD_SMART_CARD") ?: ""
        )

        return viewModel.getSmartCardReReadImage()
    }

    /**
     * Before a successful check, the selected option is ignored. In that case a resync is sent if
     * results are saved to BRMS. Otherwise the smart card flow starts when both smart card and
     * camera are required, and ID scanning opens if not. After success, option 2 opens the camera
     * and option 0 picks among resync, the smart card flow and the compare or retry path.
     */
    override fun onOptionSelected(selected: Int) {
        when {
            !viewModel.isSuccess -> {
                if (!viewModel.isSaveToBRMS) {
                    if (isSmartCardRequired && isCameraRequired) {
                        viewModel.start()
                    } else {
                        navigateToIdCardScan()
                    }
                } else {
                    viewModel.sendReSync()
                }
            }
            else -> when (selected) {
                2 -> {
                    viewModel.setAttempt(AttemptStep.FIRST_CODE)
                    // Null when knoxImageUrls is null or the activity returns no names. The extra
                    // is then put as null.
                    val imageName = viewModel.knoxImageUrls?.let {
                        registrationActivity.getImageNames(it).firstOrNull()
                    }
                    val intent = Intent(context, CameraActivity::class.java)
                    intent.putExtra("EXTRA_IMAGE_NAME", imageName)
                    // Request code 123 is matched in onActivityResult.
                    startActivityForResult(intent, 123)
                }

                0 -> {
                    when {
                        viewModel.isSaveToBRMS -> {
                            viewModel.sendReSync()
                        }

                        // Example: with smart card required but camera not required, this branch
                        // is skipped and the else branch runs.
                        isSmartCardRequired && isCameraRequired -> {
                            viewModel.start()
                        }

                        else -> {
                            // Face recognition is chosen only when compare.jpg exists and the
                            // stored re-read image is non-empty. For example, if the file exists
                            // but the argument is absent, "" is stored and the compare screen
                            // opens.
                            if (viewModel.isVisionAutoCompare) {
                                val isImageExists = fileUtil.hasFile("compare.jpg")
                                val shouldBeReReadSmartcard = if (isImageExists) {
                                    (!prepareFaceRecognition().isNullOrEmpty())
                                } else false

                                if (shouldBeReReadSmartcard == true) {
                                    navigateToFaceRecognition()
                                } else {
                                    navigateToCompareResult()
                                }

                                // Cleared after either navigation, so a later selection starts
                                // from an empty value.
                                viewModel.setSmartCardReReadImage("")
                            } else {
                                showRetryDialog(2)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDrawableClick(target: DrawableClickListener.DrawablePosition) {
        idCard.clearText()
    }

    /**
     * Only RESULT_OK for request 123 continues to the preview. Any other result leaves the user on
     * this form.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            123 -> {
                if (Activity.RESULT_OK == resultCode) {
                    viewModel.setAttempt(AttemptStep.FIRST_CODE)

                    registrationActivity.replaceFragmentWithBackStack(
                        PreviewImageFragment.newInstance("MrtrPostpaidSmartCardFragment"),
                        null
                    )
                }
            }
        }
    }

    /**
     * Maps only LOADING and DISMISS to BaseFragment calls; every other status, including null, is
     * ignored.
     */
    private fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> { }
        }
    }

    /**
     * Injection happens here, so fileUtil is set before onViewCreated and the observers use it.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Injector.getComponent(activity, MrtrPostpaidRegistrationView::class.java)
            .showIdCardFormFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mrtr_postpaid_id_card_form, container, false)
    }

    /**
     * For army contracts the barcode is appended to the ID field. The field and the ticked
     * checkbox are then disabled so the user cannot change them.
     */
    private fun setupViews() = with(this) {
        if (viewModel.isArmyContract) {
            idCard.append(viewModel.armyBarcode)
            idCard.isEnabled = false

            checkbox.isChecked = true
            checkbox.isEnabled = false
        }

        // Submission is wired only here, so the button does nothing until setupViews has run.
        btnConfirm.setOnClickListener(::onSubmitClicked)
    }

    override fun getScreenName(): String {
        return "Postpaid Regis : Input Id card"
    }

    fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view if there is one. Otherwise it looks the id up in the current root
     * view and caches the hit. It returns null without caching when there is no view.
     */
    fun findCachedViewById(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) {
            return cached
        }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    /**
     * Emptying the cache drops views of the destroyed layout, so the next view gets fresh lookups.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    /**
     * These casts assume a non-null view. Reading them before onCreateView or after onDestroyView
     * throws.
     */
    private val idCard: DtacIdCardEditText
        get() = findCachedViewById(R.id.edtIdCard) as DtacIdCardEditText

    private val checkbox: DtacCheckBox
        get() = findCachedViewById(R.id.checkbox) as DtacCheckBox

    private val btnConfirm: DtacFontButton
        get() = findCachedViewById(R.id.btnConfirm) as DtacFontButton

    /**
     * The fragment works only when hosted by MrtrPostpaidRegistrationActivity; any other host
     * makes this cast throw.
     */
    private val registrationActivity: MrtrPostpaidRegistrationActivity
        get() = activity as MrtrPostpaidRegistrationActivity

    /**
     * Read from the host activity on each access rather than held by this fragment.
     */
    private val viewModel: MrtrPostpaidRegistrationViewModel
        get() = registrationActivity.viewModel

    private val isCameraRequired: Boolean
        get() = viewModel.isCameraRequired

    private val isSmartCardRequired: Boolean
        get() = viewModel.isSmartCardRequired

    companion object {

        /**
         * Always sets an empty Bundle, so arguments is non-null for fragments made here.
         */
        fun newInstance(): MrtrPostpaidIdCardFormFragment {
            val fragment = MrtrPostpaidIdCardFormFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
