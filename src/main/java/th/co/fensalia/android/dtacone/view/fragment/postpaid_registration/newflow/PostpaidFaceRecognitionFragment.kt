/*
 * Runs the face-recognition step of postpaid registration: it compares a captured face photo with
 * an ID-card image through FaceRecognitionViewModel, shows both previews, and then opens a manual
 * KYC password dialog, offers a retry, or moves on to the next screen. Config, ID-number data,
 * tracking data and optional card data come from the arguments bundle and are read again on each
 * access. onCreateView binds the views, creates the ViewModels and starts a compare only when no
 * result is already held. The compare result goes to handleManualKycResult or
 * handleFaceRecognitionFailure, and the camera and reader activities report back through
 * onActivityResult using request codes 10, 100, 101 and 123. The retry counter lives on the
 * registration activity and is reset whenever this screen navigates away.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import javax.inject.Inject

import kotlin.Pair

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.PasswordRequest
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.VerifyPasswordKyc
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardRequest
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.smart_card.PureSmartCardActivity
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.recognition.FaceRecognitionViewModel
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.dialog.VerifyPasswordKycDialog

import unnamed.ConstantCodes
import unnamed.DialogCallback
import unnamed.DependencyInjector
import unnamed.FaceRecognitionViewModelFactory
import unnamed.ImageLoader
import unnamed.ImageOptions
import unnamed.LoadPreviewImageViewModelFactory
import unnamed.PostpaidFragmentComponent
import unnamed.PostpaidResultFragment
import unnamed.PostpaidScanSimFragment
import unnamed.PostpaidValidateIdCardPresenter
import androidx.lifecycle.ViewModelProviders
import unnamed.ErrorDialog2
import unnamed.BaseFragment

/**
 * Presenters, ViewModels and dialogs call back through these contracts. The KYC dialog is targeted
 * with request code 1 and the confirm dialog with CONFIRM_NEXT_STEP.
 */
class PostpaidFaceRecognitionFragment : BaseFragment(), FaceRecognitionViewModel.ViewContract,
    View.OnClickListener,
    PostpaidValidateIdCardPresenter.View,
    DialogCallback<VerifyPasswordKyc>,
    VerifyPasswordPresenter.View,
    LoadPreviewImageViewModel.LoadPreviewImageListener,
    CustomDialogBoxConfirm.ConfirmListener<Void>,
    DeleteBitmapPresenter.DeleteBitmapView {

    /**
     * Bound by ButterKnife in onCreateView, so it can't be used before then. Tapping it calls
     * scanIdCard.
     */
    @BindView(R.id.iv_id_card)
    lateinit var ivIdCard: ImageView
    /**
     * Tapping it opens the face camera, which writes "compare.jpg".
     */
    @BindView(R.id.iv_id_card_compare)
    lateinit var ivIdCardCompare: ImageView

    /**
     * Null until showManualKycDialog runs. handleRetry, showError and onDialogCancel use safe
     * calls, so they do nothing before then.
     */
    var verifyPasswordKycDialog: VerifyPasswordKycDialog? = null
    lateinit var viewModelLoadPreviewImage: LoadPreviewImageViewModel
    /**
     * Set by storeCompareResponse or loadDataIfMissing. applyLaserId, navigateToNextStep and the
     * request-123 branch read it, and reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var compareResponse: CompareResponseHolder
    lateinit var viewModelFaceRecognition: FaceRecognitionViewModel

    /**
     * Set only when the smart-card reader returns (request 101). resolveIdCardInformation prefers
     * it over the argument card.
     */
    var idCardHolder: IdCardHolder? = null

    /**
     * Holds the LiveData value captured when the view was created. observeFaceCompare compares
     * against it by identity.
     */
    private var heldCompareResponse: FaceCompareResponse? = null

    @Inject
    lateinit var validateIdNumberPresenter: PostpaidValidateIdCardPresenter

    @Inject
    lateinit var verifyPasswordPresenter: VerifyPasswordPresenter

    @Inject
    lateinit var faceRecognitionViewModelFactory: FaceRecognitionViewModelFactory

    @Inject
    lateinit var viewModelLoadImageFactory: LoadPreviewImageViewModelFactory

    @Inject
    lateinit var deleteOptionalPresenter: DeleteBitmapPresenter

    /** Which image file name is used when scanning the ID card. */
    val idCardFileName: String
        get() = "idcard.jpg"

    /** Which image file name is used for face compare. */
    val compareFileName: String
        get() = if (isCardOnlyFlow()) "face.jpg" else "idcard.jpg"

    /** Card-only flow: card data is present and the document type is [ConstantCodes.FIRST_CODE]. */
    fun isCardOnlyFlow(): Boolean {
        // Example: with a null card argument the result is false even for FIRST_CODE, so
        // scanIdCard uses the camera and the compare uses "idcard.jpg".
        val hasCardData = idCardFromArguments != null
        return hasCardData && idNumberData.idDocType == ConstantCodes.FIRST_CODE
    }

    /** True when the config allows another face capture attempt. */
    fun canRetry(): Boolean = postpaidConfig.faceRetryCount > 0

    /**
     * The !! requires this key in the bundle; newInstance always puts a non-null value here.
     */
    val postpaidConfig: PostpaidConfigResponse
        get() = requireArguments().getParcelable<PostpaidConfigResponse>("EXTRA_POSTPAID_CONFIG")!!

    val idNumberData: PostpaidValidateIdCardV2Request
        get() = requireArguments().getParcelable<PostpaidValidateIdCardV2Request>("EXTRA_ID_NUMBER_DATA")!!

    // Raw value from navigation args, can be null.
    val idCardFromArguments: IdCardInformationCollection?
        get() = requireArguments().getParcelable<IdCardInformationCollection>("EXTRA_ID_CARD_DATA")

    /**
     * Also read with !!, so the key must be present; newInstance supplies it.
     */
    val mixpanelData: PostpaidMixpanelData
        get() = requireArguments().getParcelable<PostpaidMixpanelData>("EXTRA_MIXPANEL_DATA")!!

    /**
     * A plain cast, so the fragment must be hosted by PostpaidRegistrationActivity and be
     * attached.
     */
    val registrationActivity: PostpaidRegistrationActivity
        get() = activity as PostpaidRegistrationActivity

    /** Returns the card read on this screen, else the one passed in the arguments. */
    fun resolveIdCardInformation(): IdCardInformationCollection? =
        idCardHolder?.idCard ?: idCardFromArguments

    /** Increments and returns the retry counter kept by the registration activity. */
    fun incrementRetryCount(): Int {
        // Because the counter is kept on the activity, it keeps counting when this fragment's view
        // is recreated. navigateToNextStep and the request-123 branch reset it.
        registrationActivity.retryCount++
        return registrationActivity.retryCount
    }

    /**
     * Observes the face-compare LiveData.
     * Called from loadDataIfMissing after retryFaceCompare().
     */
    fun observeFaceCompare() {
        // LiveData delivers its current value as soon as an observer registers. That replay is why
        // heldCompareResponse is checked.
        viewModelFaceRecognition.faceCompareLiveData.observe(viewLifecycleOwner) { response ->
            response?.let {
                // Only the exact held object is skipped. A new response from a later compare
                // passes, even if its content is equal.
                if (it === heldCompareResponse) return@let
                // knowYourCustomer true takes the counted manual-KYC path; false takes the plain
                // failure path.
                if (it.knowYourCustomer) handleManualKycResult(it)
                else handleFaceRecognitionFailure(it)
            }
        }
    }

    fun observePreviewImages() {
        // In the pair, first is the ID-card image and second is the optional compare image.
        viewModelLoadPreviewImage.previewImageLiveData.observe(viewLifecycleOwner) { pair ->
            pair?.let { showPreviewImages(it) }
        }
    }

    /**
     * VerifyPasswordPresenter calls this after the laser check. The message is ignored, so the
     * flow continues exactly as in the non-JC case.
     */
    override fun showLaserId(message: String?) {
        handleRetry()
    }

    override fun onClickConfirmDialogFragment(requestCode: Int, result: VerifyPasswordKyc) {
        val isShowJC = postpaidConfig.isShowJC
        // Runs for any request code and needs compareResponse to be set already.
        applyLaserId(result)
        // 1 is the target request code set in showManualKycDialog.
        if (requestCode == 1) {
            // With JC shown, the password and laser id are checked first, and showLaserId
            // then calls handleRetry. Without JC, the retry choice follows directly.
            if (isShowJC) verifyPasswordPresenter.verifyLaser(
                PasswordRequest(result.password),
                result.laserId
            )
            else handleRetry()
        }
    }

    /**
     * Any confirm from CustomDialogBoxConfirm ignores requestCode and args and opens the scan-SIM
     * step.
     */
    override fun onDialogConfirmed(requestCode: Int, args: Void?) {
        navigateToNextStep()
    }

    fun showPreviewImages(images: Pair<ByteArray, ByteArray?>) {
        // When the compare image is missing, only ivIdCard is updated and ivIdCardCompare keeps
        // its previous image.
        images.second?.let {
            ImageLoader
                .with(this)
                .load(it)
                .apply(ImageOptions.PREVIEW)
                .into(ivIdCardCompare)
        }
        ImageLoader
            .with(this)
            .load(images.first)
            .apply(ImageOptions.PREVIEW)
            .into(ivIdCard)
    }

    fun loadPreviewImage() {
        // These names must match the files the camera activities write: "idcard.jpg" from
        // openIdCardCamera and "compare.jpg" from openFaceCamera.
        viewModelLoadPreviewImage.loadPreviewImages(idCardFileName, "compare.jpg")
    }

    fun retryFaceCompare() {
        // The second file follows compareFileName ("face.jpg" in the card-only flow, otherwise
        // "idcard.jpg"). The result arrives through faceCompareLiveData.
        viewModelFaceRecognition.compareFaces("", compareFileName, "compare.jpg")
    }

    /** Opens the ID-card reader; which one depends on the active flow. */
    fun scanIdCard() {
        // A request-101 result stores the card and validates it. onIdCardValidated then runs the
        // compare again.
        if (isCardOnlyFlow()) {
            // Card-only: open the smart-card reader for the card info.
            startActivityForResult(
                Intent(registrationActivity, PureSmartCardActivity::class.java),
                101,
            )
        } else openIdCardCamera("idcard.jpg")
    }

    /** Dismisses the KYC dialog, then offers a retry or moves on. */
    fun handleRetry() {
        // Example: with faceRetryCount 0, the dialog is dismissed and the flow goes straight to
        // the scan-SIM step.
        verifyPasswordKycDialog?.dismiss()
        if (canRetry()) showConfirmDialog(CONFIRM_NEXT_STEP)
        else navigateToNextStep()
    }

    fun setClickListeners() {
        // Both previews share this listener; onClick tells them apart by view id.
        ivIdCardCompare.setOnClickListener(this@PostpaidFaceRecognitionFragment)
        ivIdCard.setOnClickListener(this@PostpaidFaceRecognitionFragment)
    }

    /**
     * Only CONFIRM_NEXT_STEP is handled; any other id is ignored.
     */
    override fun onStepSelected(id: Int) {
        when (id) {
            CONFIRM_NEXT_STEP -> {
                // first() throws NoSuchElementException if the config lists no image names.
                val imageName = postpaidConfig.imageNames.first()
                val intent = Intent(context, CameraActivity::class.java)
                intent.putExtra("EXTRA_IMAGE_NAME", imageName)
                // Request 123 is handled in onActivityResult, which opens the result screen.
                startActivityForResult(intent, 123)
            }
        }
    }

    /** Creates ViewModels and wires @Inject factories. */
    fun initViewModels() {
        // ViewModelProviders scopes the instance to this fragment, so the LiveData values survive
        // view recreation. loadDataIfMissing relies on this.
        viewModelLoadPreviewImage = ViewModelProviders.of(
            this,
            viewModelLoadImageFactory,
        ).get(LoadPreviewImageViewModel::class.java)

        viewModelFaceRecognition = ViewModelProviders.of(
            this,
            faceRecognitionViewModelFactory,
        ).get(FaceRecognitionViewModel::class.java)
        // The view is attached after creation, so the ViewContract callbacks reach this fragment.
        viewModelFaceRecognition.attachView(this)

        viewModelLoadPreviewImage.attachView(this)
    }

    /**
     * Handles KYC-mismatch result: increments retry count, stores response,
     * then either shows manual-KYC dialog or an error dialog based on attempt count.
     */
    fun handleManualKycResult(response: FaceCompareResponse) {
        // Defaults to 0 when no maximum is set.
        val maxAttempt = postpaidConfig.faceCompareConfig.maxAttempt ?: 0
        // Example: with maxAttempt 2, the first KYC result gives attempt 1, which is not above 2,
        // so an error dialog appears. The third result gives attempt 3, which is above 2, so the
        // manual KYC dialog appears.
        val attempt = incrementRetryCount()
        response.attempted = attempt
        storeCompareResponse(response, "Manual KYC")
        // When maxAttempt is null it counts as 0, so the first KYC result already opens the manual
        // dialog.
        if (attempt > maxAttempt) showManualKycDialog(idNumberData.idDocType)
        else {
            // Falls back to a generic string when the response has no error description.
            val errMsg = response.knowYourCustomerError?.desc ?: getString(R.string.unknow_error_please_try_again)
            val errorDialog = ErrorDialog2(registrationActivity)
            errorDialog.setMessage(errMsg)
            errorDialog.setErrorCode(response.knowYourCustomerError?.code)
            errorDialog.show()
        }
    }

    /** Shows the Verify Password KYC dialog for the given document type code. */
    fun showManualKycDialog(idCode: String) {
        val isShowJC = postpaidConfig.isShowJC
        // The two branches differ only in the first argument, which is true for FIRST_CODE. The
        // hint text is chosen by isShowJC in both.
        verifyPasswordKycDialog = if (idCode == ConstantCodes.FIRST_CODE) {
            VerifyPasswordKycDialog.newInstance(
                true,
                if (isShowJC) getString(R.string.alert_thai_id_card_hint)
                else getString(2131886780),
                isShowJC,
            )
        } else {
            VerifyPasswordKycDialog.newInstance(
                false,
                if (isShowJC) getString(R.string.alert_thai_id_card_hint)
                else getString(2131886780),
                isShowJC,
            )
        }
        // Request code 1 routes the dialog's confirm to the requestCode == 1 branch of
        // onClickConfirmDialogFragment.
        verifyPasswordKycDialog?.setTargetFragment(this, 1)
        // The user can't cancel it, so it closes only through confirm, onDialogCancel or
        // handleRetry.
        verifyPasswordKycDialog?.isCancelable = false
        // With no fragmentManager the dialog isn't shown, but the field still holds it.
        fragmentManager?.let { verifyPasswordKycDialog?.show(it, null) }
    }

    /** Shows a generic confirm/retry dialog with the given [resultCode]. */
    fun showConfirmDialog(resultCode: Int) {
        // The dialog targets this fragment with resultCode. onStepSelected and onDialogConfirmed
        // receive its answers.
        CustomDialogBoxConfirm
            .CustomDialogBoxConfirmBuilder()
            .layout(R.layout.custom_confirm_dialog)
            .title(R.string.confirmation)
            .positiveButton(R.string.btnYes)
            .negativeButton(R.string.btnNo)
            .cancelable(false)
            .build().also { dialog ->
                dialog.setTargetFragment(this, resultCode)
                // Nothing is shown if the fragment has no fragmentManager.
                fragmentManager?.let { dialog.show(it, null) }
            }
    }

    /** Opens the face-camera activity with the given [imageName]. */
    fun openFaceCamera(imageName: String) {
        // A RESULT_OK for request 100 reloads the previews and runs the compare again.
        Intent(registrationActivity, FaceCounterCameraActivity::class.java).let { intent ->
            intent.putExtra("EXTRA_IMAGE_NAME", imageName)
            intent.putExtra("EXTRA_APPLY_FEATURE", "M_REGS_POST")
            intent.putExtra("EXTRA_FACE_TILE", getString(R.string.title_face_verify))
            startActivityForResult(intent, 100)
        }
    }

    /** Opens the ID-card camera activity with the given [imageName]. */
    fun openIdCardCamera(imageName: String) {
        // A RESULT_OK for request 10 reloads the previews and runs the compare again.
        Intent(registrationActivity, IdCardCounterCameraActivity::class.java).let { intent ->
            intent.putExtra("EXTRA_IMAGE_NAME", imageName)
            intent.putExtra("EXTRA_FACE_TILE", getString(R.string.title_card))
            intent.putExtra("EXTRA_APPLY_FEATURE", "M_REGS_POST")
            startActivityForResult(intent, 10)
        }
    }

    /**
     * Stores [response] on the fragment and records the compare type in the mixpanel data.
     *
     * @param response   The face-compare response to retain.
     * @param compareType  Label of the compare type (e.g. "Manual KYC", "Face Recognition").
     */
    fun storeCompareResponse(response: FaceCompareResponse, compareType: String) {
        // Replaces the previous holder, so only the latest response is kept and later passed to
        // the next screen.
        compareResponse = CompareResponseHolder(response)
        // Sets faceRecognitionState to the label, "Manual KYC" or "Face Recognition".
        mixpanelData.faceRecognitionState = compareType
    }

    /**
     * Applies the laser id of [result] to the stored compare response.
     */
    fun applyLaserId(result: VerifyPasswordKyc) {
        // The safe call makes this a no-op when the holder wraps a null response.
        compareResponse.compareResponse?.laserId = result.laserId
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Each flag needs both the matching request code and RESULT_OK, so cancelled results do
        // nothing.
        val isCameraOk = resultCode == Activity.RESULT_OK
        val isIdCardCamera = 10 == requestCode && isCameraOk
        val isFaceCamera = 100 == requestCode && isCameraOk
        val isCardInfo = 101 == requestCode && isCameraOk
        val isFaceCompare = 123 == requestCode && isCameraOk

        // Any OK result reloads the previews first, including 101 and 123.
        if (isCameraOk) loadPreviewImage()

        when {
            // A new ID-card or face photo triggers a fresh compare, whose result comes back
            // through the observer.
            isIdCardCamera || isFaceCamera -> retryFaceCompare()

            isCardInfo -> {
                if (data != null) {
                    // The !! requires the reader to return "EXTRA_CARD_INFO". If data is null, the
                    // result is ignored.
                    val idCard = data.getParcelableExtra<IdCardInformationCollection>("EXTRA_CARD_INFO")!!
                    idCardHolder = IdCardHolder(idCard)
                    // The card is validated as FIRST_CODE using only its birth and end dates.
                    // Success calls onIdCardValidated.
                    validateIdNumberPresenter.validateIdCard(
                        ConstantCodes.FIRST_CODE,
                        ConstantCodes.FIRST_CODE,
                        postpaidConfig.isWithDevice,
                        postpaidConfig.withContract,
                        null,
                        idCard.birthDate,
                        idCard.endDate,
                        null,
                    )
                }
            }

            isFaceCompare -> {
                // Passes the stored compare response and the resolved card, preferring the card
                // read on this screen.
                val fragment = PostpaidResultFragment.newInstance(
                    postpaidConfig,
                    idNumberData,
                    mixpanelData,
                    compareResponse.compareResponse,
                    resolveIdCardInformation(),
                    false,
                    "faceRecognition",
                    "200",
                )
                // The counter is reset before the fragment is replaced, as in navigateToNextStep.
                registrationActivity.resetRetryCount()
                registrationActivity.replaceFragmentWithTag(fragment, null)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen before the attachView calls below, which use the injected
        // presenters.
        DependencyInjector
            .get(activity, PostpaidFragmentComponent::class.java)
            .inject(this)
        validateIdNumberPresenter.attachView(this)
        verifyPasswordPresenter.attachView(this)
        deleteOptionalPresenter.attachView(this)
    }

    override fun showError(error: ErrorCollection?) {
        // Errors are shown only inside the KYC dialog. If no dialog exists, they are dropped.
        verifyPasswordKycDialog?.showError(error?.desc, error?.code)
    }

    /**
     * Starts the face compare and loads the previews when no result is held yet,
     * then observes the preview images.
     */
    fun loadDataIfMissing() {
        // The ViewModel keeps its LiveData value while the fragment's view is recreated. A held
        // result is therefore not compared again. The compare observer skips a held result, so it
        // is not counted a second time.
        heldCompareResponse = viewModelFaceRecognition.faceCompareLiveData.value
        // No held value means a fresh view, so a compare starts. A held value is wrapped so later
        // steps can read compareResponse.
        if (viewModelFaceRecognition.faceCompareLiveData.value == null) {
            retryFaceCompare()
        } else {
            compareResponse = CompareResponseHolder(heldCompareResponse)
        }
        observeFaceCompare()
        // Previews load only when none are cached in the ViewModel, then the observer shows them.
        if (viewModelLoadPreviewImage.previewImageLiveData.value == null) {
            loadPreviewImage()
        }
        observePreviewImages()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Order matters here. Binding must come before setClickListeners, and initViewModels must
        // come before loadDataIfMissing.
        val view = inflater.inflate(R.layout.fragment_postpaid_face_recognition, container, false)
        ButterKnife.bind(this@PostpaidFaceRecognitionFragment, view)
        // Asks the presenter to delete the images named in the config each time the view is
        // created.
        deleteOptionalPresenter.deleteBitmaps(postpaidConfig.imageNames)
        initViewModels()
        setClickListeners()
        loadDataIfMissing()
        return view
    }

    override fun onIdCardValidated(
        postpaidValidate: PostpaidValidateIdCardRequest,
        idCard: IdCardInformationCollection?,
    ) {
        // A validated smart card leads straight to a new compare.
        retryFaceCompare()
    }

    override fun onDestroy() {
        // The presenters attached in onAttach are detached here.
        validateIdNumberPresenter.detachView()
        verifyPasswordPresenter.detachView()
        deleteOptionalPresenter.detachView()
        super.onDestroy()
    }

    override fun onDialogCancel() {
        // Closes the KYC dialog without changing the stored response or the retry counter.
        verifyPasswordKycDialog?.dismiss()
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id does nothing.
        when (v?.id) {
            R.id.iv_id_card -> scanIdCard()
            R.id.iv_id_card_compare -> openFaceCamera("compare.jpg")
        }
    }

    /**
     * The screen name is returned for BaseFragment's use.
     */
    override fun getScreenName(): String = "Postpaid: Face Recognition"

    /** Face compare without manual KYC: routes to confirm retry or next step. */
    fun handleFaceRecognitionFailure(response: FaceCompareResponse) {
        // The label is recorded first, so the next screen sees "Face Recognition".
        storeCompareResponse(response, "Face Recognition")
        if (canRetry()) showConfirmDialog(resultCode = CONFIRM_NEXT_STEP)
        else navigateToNextStep()
    }

    /** Advances the registration flow to the next step. */
    fun navigateToNextStep() {
        // Receives the last stored response and the resolved card, so compareResponse must be set
        // before this runs.
        val fragment = PostpaidScanSimFragment.newInstance(
            postpaidConfig,
            idNumberData,
            mixpanelData,
            compareResponse.compareResponse,
            resolveIdCardInformation(),
        )
        // Resets the activity counter so the next attempt starts from 0.
        registrationActivity.resetRetryCount()
        registrationActivity.replaceFragmentWithTag(fragment, null)
    }

    companion object {
        /**
         * Shared by showConfirmDialog and onStepSelected to mark the retry confirm dialog.
         */
        private const val CONFIRM_NEXT_STEP = 2

        fun newInstance(
            postpaidConfig: PostpaidConfigResponse,
            postpaidIdNumber: PostpaidValidateIdCardV2Request,
            mixpanelData: PostpaidMixpanelData,
            idCardInformationCollection: IdCardInformationCollection?,
        ): PostpaidFaceRecognitionFragment = PostpaidFaceRecognitionFragment().apply {
            val args = Bundle().apply {
                putParcelable("EXTRA_POSTPAID_CONFIG", postpaidConfig)
                putParcelable("EXTRA_MIXPANEL_DATA", mixpanelData)
                putParcelable("EXTRA_ID_NUMBER_DATA", postpaidIdNumber)
                // Card data may be null, in which case isCardOnlyFlow is false.
                putParcelable("EXTRA_ID_CARD_DATA", idCardInformationCollection)
            }
            arguments = args
        }
    }

    /** Holds the most recent [FaceCompareResponse] for this fragment lifecycle. */
    class CompareResponseHolder(
        val compareResponse: FaceCompareResponse?,
    )

    /** Holds the [IdCardInformationCollection] returned by the smart-card reader. */
    class IdCardHolder(val idCard: IdCardInformationCollection?)
}
