/*
 * Runs the face-recognition step of the SIM-change flow. It compares the stored ID-card photo with
 * the captured face photo through FaceRecognitionViewModel and shows both images as tappable
 * previews that reopen the cameras. Camera results come back through onActivityResult, which
 * either saves a watermarked copy, starts a new comparison or adds the optional-image screen, and
 * any OK result reloads the previews. A successful comparison offers more photos before moving on,
 * while repeated failures or errors switch to a non-cancelable password dialog. Attempt counters
 * live on MrtrChangeSimActivity (currentStep, previousStep) and on its view model, so they survive
 * this fragment being replaced.
 */
package unnamed

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.PasswordRequest
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.MrtrChangeSimPreviewOptionalImageFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.qrCode.ESimChangeSIMInProgressFragment
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.recognition.FaceRecognitionViewModel
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim.MrtrChangeSimViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.dialog.MrtrVerifyPasswordDialog

class MrtrFaceRecognitionFragment : BaseFragment(), LoadPreviewImageViewModel.LoadPreviewImageListener,
    View.OnClickListener, DeleteBitmapPresenter.DeleteBitmapView, VerifyPasswordPresenter.VerifyPasswordView,
    CustomDialogBoxConfirm.ConfirmListener<Void?>, FaceRecognitionViewModel.ViewContract,
    DialogCallback<String>, WatermarkPresenter.WatermarkView {

    /**
     * The injected fields are read inside onAttach right after the injector call, so they must
     * already be populated by then.
     */
    @Inject
    lateinit var verifyPasswordPresenter: VerifyPasswordPresenter

    @Inject
    lateinit var viewModelLoadImageFactory: LoadPreviewImageViewModelFactory

    @Inject
    lateinit var faceRecognitionViewModelFactory: FaceRecognitionViewModelFactory

    @Inject
    lateinit var deleteBitmapPresenter: DeleteBitmapPresenter

    @Inject
    lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter

    /**
     * These are assigned only in setupViewModels, so any access before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModelLoadPreviewImage: LoadPreviewImageViewModel
    private lateinit var viewModelFaceRecognition: FaceRecognitionViewModel
    /**
     * Kept so the password callbacks can dismiss it or show errors on it; it stays null until the
     * first password dialog is shown.
     */
    private var mrtrVerifyPasswordDialog: MrtrVerifyPasswordDialog? = null

    /**
     * This cast throws if the host is not MrtrChangeSimActivity or if the fragment is detached,
     * because a null activity cannot be cast to a non-null type.
     */
    private val mrtrActivity: MrtrChangeSimActivity
        get() = activity as MrtrChangeSimActivity

    private val mrtrViewModel: MrtrChangeSimViewModel
        get() = mrtrActivity.mrtrChangeSimViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mrtr_face_recognition_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view models must exist before the observers and checkPreviewState use them, so this
        // order must stay.
        setupViewModels()
        setupClickListeners()
        deleteOldBitmaps()
        observePreviewImages()
        checkPreviewState()
    }

    override fun onDestroy() {
        // The delete presenter is disposed in onDestroy, not onDestroyView, so it outlives view
        // recreation.
        this.deleteBitmapPresenter.dispose()
        super.onDestroy()
    }

    override fun getScreenName(): String = "Mrtr Change Sim : Face recognition"

    override fun onClick(v: View?) {
        // The two preview images double as buttons: tapping the ID-card preview retakes that
        // photo, and tapping the face preview reopens the face camera, which writes compare.jpg.
        when (v?.id) {
            R.id.confirm_button -> openCaptureScreen()
            R.id.retry_button -> openFaceCamera(CompareJpg)
        }
    }

    private fun checkPreviewState() {
        // Observing first ensures the LOADING state from the request below reaches the UI. Since
        // the view model is scoped to the fragment, a recreated view finds the earlier result and
        // does not resend the request.
        observeFaceRecognition()

        val recognitionResult: Resource<FaceRecResponse>? =
            viewModelFaceRecognition.faceRecognitionResult.value

        if (recognitionResult == null) {
            requestFaceComparison()
        }

        if (viewModelLoadPreviewImage.previewImages.value == null) {
            loadPreviewImage()
        }
    }

    private fun observeFaceRecognition() {
        viewModelFaceRecognition.faceRecognitionResult
            .observe(viewLifecycleOwner, ::handleFaceRecognitionResult)
    }

    private fun handleFaceRecognitionResult(
        resource: Resource<FaceRecResponse>?
    ) {
        // A null from getContentIfNotHandled means the handler does nothing, so a delivered
        // resource is acted on at most once.
        val resourceData: Resource<FaceRecResponse>? = resource?.getContentIfNotHandled()

        if (resourceData != null) {
            when (resourceData.status) {
                StatusResource.LOADING -> showLoading()

                StatusResource.SUCCESS -> {
                    hideLoading()
                    val response: FaceRecResponse? = resourceData.data

                    if (response != null) {
                        // Only status "00" counts as a match. The response is stored on the shared
                        // view model in both branches.
                        if (response.status == FaceRecResponseSuccess) {
                            deleteOldBitmaps()
                            mrtrActivity.mrtrChangeSimViewModel.setFaceRecResponse(response)

                            // A null confidence becomes 0.0f. The activity's previousStep, which
                            // requestFaceComparison has already incremented, is passed along.
                            val compareResponse: FaceCompareResponse = FaceCompareResponse(
                                response.confidence?.toFloat() ?: 0.0f,
                                0.0f,
                                false,
                                null,
                                "nbtc",
                                "",
                                mrtrActivity.previousStep,
                                null,
                                null
                            )

                            onFaceCompareSuccess(compareResponse)
                        } else {
                            mrtrActivity.mrtrChangeSimViewModel.setFaceRecResponse(response)

                            handleFaceRecognitionFailure(response)
                        }
                    }
                }

                StatusResource.ERROR -> {
                    hideLoading()
                    // Server errors do not increment currentStep. For example, with maxImageSize
                    // 3, a currentStep of 3 gives the password dialog, while 2 gives a retry error
                    // dialog.
                    val maxImageCapture: Int =
                        viewModelFaceRecognition.maxImageSize
                    if (mrtrActivity.currentStep >= maxImageCapture) {
                        val imageName: String = getImageName()
                        showVerifyPasswordDialog(imageName)
                    } else {
                        val message: String = getString(R.string.server_error_try_again)
                        val dialog: ErrorDialog2 = ErrorDialog2(
                            mrtrActivity
                        )
                        dialog.setMessage(message)
                        dialog.show()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Each failed match raises the shared currentStep and stores it as the retry count. For
     * example, with max attempts 3 and currentStep already 3, the new value 4 exceeds the limit
     * and the password dialog opens. If anything throws, the catch block still counts the attempt.
     */
    private fun handleFaceRecognitionFailure(response: FaceRecResponse) {
        try {
            val retryCount: Int = mrtrActivity.mrtrChangeSimViewModel.getMaxAttempts()
            val failedRetryCount: Int = incrementRetryCount()
            mrtrActivity.mrtrChangeSimViewModel.setRetryCount(failedRetryCount)
            if (failedRetryCount > retryCount) {
                showVerifyPasswordDialog(getImageName())
            } else {
                var message: String? = response.displayMessage

                // A missing server message falls back to a generic retry text.
                if (message == null) {
                    message = getString(R.string.unknow_error_please_try_again)
                }

                val dialog: ErrorDialog2 = ErrorDialog2(
                    mrtrActivity
                )
                dialog.setMessage(message)
                dialog.show()
            }
        } catch (e: Exception) {
            val failedRetryCount: Int = incrementRetryCount()
            mrtrActivity.mrtrChangeSimViewModel.setRetryCount(failedRetryCount)
        }
    }

    private fun observePreviewImages() {
        viewModelLoadPreviewImage.previewImages
            .observe(viewLifecycleOwner, ::handlePreviewImages)
    }

    private fun handlePreviewImages(
        images: Pair<ByteArray?, ByteArray?>?
    ) {
        if (images != null) {
            displayPreviewImages(images.first, images.second)
        }
    }

    fun onFaceCompareSuccess(response: FaceCompareResponse) {
        // A match always leads to the take-more-photos dialog. Navigation only happens after the
        // user picks "next" there.
        showTakeMorePhotoDialog(RequestTakePhoto)
    }

    override fun showSaveError(message: String) {
        // The presenter's message is not shown; a fixed server-error text is used instead.
        showMessageRes(R.string.server_error_try_again)
    }

    override fun onRetryRequested(password: String?) {
        // Closes the password dialog and continues with the same take-more-photos prompt used
        // after a match.
        mrtrVerifyPasswordDialog?.dismiss()
        showTakeMorePhotoDialog(RequestTakePhoto)
    }

    override fun showBitmap(bitmap: Bitmap) {
        // The delivered bitmap is not displayed. Receiving it triggers a fresh comparison, while
        // the previews are refreshed separately through loadPreviewImage.
        requestFaceComparison()
    }

    override fun onCaptureRequested(code: Int) {
        // Codes other than RequestTakePhoto are ignored. The image names are mapped by the
        // activity and joined with ", " (for example, two names give "a, b"), and the camera's
        // answer returns under RequestTakeMorePhotos.
        if (code == RequestTakePhoto) {
            val optionalCardType: List<String> =
                mrtrActivity.mrtrChangeSimViewModel.updatePrepaidImage?.imageNames
                    ?: emptyList()

            val desiredCardType: String =
                mrtrActivity.getImageNames(optionalCardType).joinToString()

            val intent = Intent(context, PureCameraActivity::class.java)
            intent.putExtra("EXTRA_CARD_TYPE", desiredCardType)

            startActivityForResult(intent, RequestTakeMorePhotos)
        }
    }

    override fun onDialogResult(event: Int, data: Void?) {
        // RequestTakePhoto is the "next" choice and moves on; any other event shows the dialog
        // again.
        if (event == RequestTakePhoto) {
            navigateToNextScreen()
        } else {
            showTakeMorePhotoDialog(RequestTakePhoto)
        }
    }

    override fun onPasswordSubmitted(id: Int, password: String) {
        // The dialog id is not used. The verification outcome comes back through the
        // VerifyPasswordView callbacks, such as onVerificationError.
        this.verifyPasswordPresenter.verifyPassword(PasswordRequest(password))
    }

    override fun onDialogCancel() {
        mrtrVerifyPasswordDialog?.dismiss()
    }

    override fun onVerificationError(error: ErrorCollection) {
        mrtrVerifyPasswordDialog?.showError(error.desc, error.code)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This runs before the presenters below are attached, since they are injected fields.
        Injector.get(activity, MrtrChangeSimView::class.java).showFaceRecognition(this)

        this.verifyPasswordPresenter.attachView(this)
        this.saveBitmapWithWaterMarkPresenter.attachView(this)
        this.deleteBitmapPresenter.attachView(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The branches below are exclusive and chosen by request code. The final check reloads the
        // previews after any OK result, including the take-more-photos case.
        val isIdCardPhotoTaken: Boolean = RequestTakeIdCard == requestCode && RESULT_OK == resultCode
        val isFacePhotoTaken: Boolean = RequestFacePhoto == requestCode && RESULT_OK == resultCode
        val compareFaceTaken: Boolean = requestCode == RequestPreviewSmartCard && resultCode == RESULT_OK

        // The take-more-photos result is used only when an intent is returned. The card type it
        // carries is stored before the optional-image preview is added.
        if (requestCode == RequestTakeMorePhotos && resultCode == RESULT_OK && data != null) {
            val cardType: String? = data.getStringExtra("EXTRA_CARD_TYPE")
            mrtrActivity.mrtrChangeSimViewModel.setCardType(cardType)
            mrtrActivity.addFragment(MrtrChangeSimPreviewOptionalImageFragment.newInstance())
        } else if (isIdCardPhotoTaken) {
            // The same name helper gives the plain and the watermarked file names, so attorney and
            // non-attorney flows stay consistent.
            val imageName: String = getIdCardFileName(false)
            val waterMarkImageName: String = getIdCardFileName(true)
            savePhotoWithWatermark(imageName, waterMarkImageName)
        } else if (isFacePhotoTaken) {
            val imageName: String = CompareJpg
            val waterMarkImageName: String = WaterComp
            savePhotoWithWatermark(imageName, waterMarkImageName)
        } else if (compareFaceTaken) {
            requestFaceComparison()
        }

        if (resultCode == RESULT_OK) {
            loadPreviewImage()
        }
    }

    private fun setupViewModels() {
        // Both view models are scoped to this fragment. The listener and view are re-registered
        // each time the view is created, so they point at the current instance.
        this.viewModelLoadPreviewImage = ViewModelProviders
            .of(this, this.viewModelLoadImageFactory)
            .get(LoadPreviewImageViewModel::class.java)
            .also { it.setListener(this) }

        this.viewModelFaceRecognition = ViewModelProviders
            .of(this, this.faceRecognitionViewModelFactory)
            .get(FaceRecognitionViewModel::class.java)
            .also { it.attachView(this) }
    }

    private fun setupClickListeners() {
        requireView().findViewById<AdjustableImageView>(R.id.confirm_button).setOnClickListener(this)
        requireView().findViewById<AdjustableImageView>(R.id.retry_button).setOnClickListener(this)
    }

    private fun showVerifyPasswordDialog(imageName: String) {
        val title: String = getString(R.string.manual_kyc_no_jc_message)

        // The dialog is only shown if newInstance returns non-null. The user cannot dismiss it
        // without the buttons, and confirming routes to onPasswordSubmitted with
        // RequestCodePasswordDialog.
        mrtrVerifyPasswordDialog = MrtrVerifyPasswordDialog.newInstance(true, title)
            ?.also {
                it.setListener(object : MrtrVerifyPasswordDialog.PasswordDialogListener {
                    override fun onPasswordConfirmed(password: String) {
                        onPasswordSubmitted(RequestCodePasswordDialog, password)
                    }

                    override fun onPasswordCancelled() {
                        mrtrVerifyPasswordDialog?.dismiss()
                    }
                })
            }

        mrtrVerifyPasswordDialog?.isCancelable = false
        // When no fragment manager is available, the dialog is quietly not shown.
        fragmentManager?.let {
            mrtrVerifyPasswordDialog?.show(it, null)
        }
    }

    private fun showTakeMorePhotoDialog(requestCode: Int) {
        val message: String = getString(R.string.prepaid_take_more_photo)

        val dialog: ConfirmDialog = ConfirmDialog.newInstance(
            message = message,
            positiveText = getString(R.string.take_photo),
            negativeText = getString(R.string.next),
            cancelable = true
        )
        // Positive starts the extra-photo camera, and negative goes through onDialogResult, which
        // navigates on.
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onPositiveClick() {
                onCaptureRequested(RequestTakePhoto)
            }

            override fun onNegativeClick() {
                onDialogResult(RequestTakePhoto, null)
            }
        })
        fragmentManager?.let {
            // Pending fragment transactions are completed first so the dialog is shown over the
            // settled fragment state.
            it.executePendingTransactions()
            dialog.show(it, null)
        }
    }

    private fun openCaptureScreen() {
        // In the ID-card flow, a smart-card screen is pushed with this fragment as target, and its
        // outcome is handled under RequestPreviewSmartCard. Otherwise the ID-card camera opens
        // directly.
        if (isIdCardFlow()) {
            val fragment: Fragment =
                MrtrChangeSimSmartCardFragment.newFaceRecogInstance(false, true)
            fragment.setTargetFragment(this, RequestPreviewSmartCard)

            mrtrActivity.replaceFragmentWithBackStack(fragment)
        } else {
            val imageName: String = getIdCardFileName(false)
            openIdCardCamera(imageName)
        }
    }

    private fun openFaceCamera(imageName: String) {
        val intent: Intent = Intent(mrtrActivity, FaceCounterCameraActivity::class.java)
        intent.putExtra("EXTRA_IMAGE_NAME", imageName)

        // Attorney flows get their own title and info texts. The extra keys must match what the
        // camera activity reads.
        intent.putExtra(
            "EXTRA_FACE_TILE",
            if (mrtrViewModel.isAttorneyFlow) getString(R.string.mrtr_attorney_face_title)
            else getString(R.string.face_title)
        )

        intent.putExtra(
            "EXTRA_MESSAGE_INFO",
            if (mrtrViewModel.isAttorneyFlow) getString(R.string.manual_kyc_face_message_attorney)
            else getString(R.string.manual_kyc_face_message)
        )

        startActivityForResult(intent, RequestFacePhoto)
    }

    private fun openIdCardCamera(imageName: String) {
        val intent: Intent = Intent(mrtrActivity, IdCardCounterCameraActivity::class.java)
        intent.putExtra("EXTRA_IMAGE_NAME", imageName)

        intent.putExtra(
            "EXTRA_FACE_TILE",
            if (mrtrViewModel.isAttorneyFlow) getString(R.string.id_card_attorney_title)
            else getString(R.string.id_card_title)
        )

        // The ID-card photo result is handled in onActivityResult, which saves a watermarked copy.
        startActivityForResult(intent, RequestTakeIdCard)
    }

    private fun loadPreviewImage() {
        // Always uses the plain, unwatermarked file names, and the ID-card name depends on the
        // attorney flag.
        val idCardImage: String = getIdCardFileName(false)
        val compareImage: String = CompareJpg
        viewModelLoadPreviewImage.loadImage(idCardImage, compareImage)
    }

    private fun displayPreviewImages(idCardImage: ByteArray?, compareImage: ByteArray?) {
        // The ID-card image is always loaded, but the face image is only loaded when present, so
        // an earlier face preview stays if no compare image exists.
        Glide.with(this)
            .load(idCardImage)
            .dontAnimate()
            .into(requireView().findViewById<AdjustableImageView>(R.id.confirm_button))

        if (compareImage != null) {
            Glide.with(this)
                .load(compareImage)
                .dontAnimate()
                .into(requireView().findViewById<AdjustableImageView>(R.id.retry_button))
        }
    }

    private fun savePhotoWithWatermark(imageName: String, waterMarkImageName: String) {
        // The watermark text comes from a string resource, and the presenter writes it into
        // waterMarkImageName.
        val waterMark: String = getString(R.string.prepaid_registration_summary_watermark)
        saveBitmapWithWaterMarkPresenter.applyImageWatermark(
            imageName, waterMarkImageName, waterMark
        )
    }

    private fun deleteOldBitmaps() {
        // When updatePrepaidImage is null, an empty list is passed. This runs on view creation and
        // again after a successful match.
        val bitmapsToRemove: List<String> =
            mrtrActivity.mrtrChangeSimViewModel.updatePrepaidImage?.imageNames
                ?: emptyList()

        deleteBitmapPresenter.deleteBitmaps(bitmapsToRemove)
    }

    /**
     * For example, an attorney flow with a watermark gives attorney_idcard_with_watermark.jpg, and
     * a normal flow without one gives idcard.jpg.
     */
    private fun getIdCardFileName(withWatermark: Boolean): String = when {
        mrtrViewModel.isAttorneyFlow && withWatermark -> AttorneyIdCardWatermark
        mrtrViewModel.isAttorneyFlow -> AttorneyIdCard
        withWatermark -> IdCardWaterMark
        else -> IdCardJpg
    }

    private fun getImageName(): String {
        // The ID-card flow always uses FIRST_CODE; other flows use the stored card type, falling
        // back to FIRST_CODE.
        return if (isIdCardFlow()) ConstantCodes.FIRST_CODE
        else mrtrViewModel.cardType ?: ConstantCodes.FIRST_CODE
    }

    private fun isIdCardFlow(): Boolean = mrtrActivity.mrtrChangeSimViewModel.isIdCardFlow

    private fun requestFaceComparison() {
        val registrationPhoto: String = getIdCardFileName(false)
        // orEmpty turns a null phone number into an empty string. previousStep is increased once
        // per request, before it is sent.
        val registerId: String = mrtrViewModel.getPhoneNumber().orEmpty()

        mrtrActivity.previousStep++
        val mobileNo: String? =
            mrtrActivity.mrtrChangeSimViewModel.currentSimResponse?.currentSIMCardNumber

        viewModelFaceRecognition.mrtrFaceRecognition(
            registerId,
            registrationPhoto,
            CompareJpg,
            mobileNo
        )
    }

    private fun incrementRetryCount(): Int {
        // Increments and returns the activity's shared currentStep, which the ERROR branch also
        // compares against maxImageSize.
        mrtrActivity.currentStep++
        return mrtrActivity.currentStep
    }

    private fun navigateToNextScreen() {
        // Both targets are added to the back stack, so going back returns to this screen.
        if (mrtrViewModel.isHasDiscount) {
            mrtrActivity.replaceFragmentWithBackStack(
                ESimChangeSIMInProgressFragment.newInstance()
            )
        } else {
            mrtrActivity.replaceFragmentWithBackStack(ChangeSimPromptFragment.newInstance())
        }
    }

    companion object {

        /**
         * These file names are shared by the cameras, the watermark saver, the preview loader and
         * the comparison request, so they must stay in sync.
         */
        private const val CompareJpg = "compare.jpg"
        private const val WaterComp = "compare_watermark.jpg"
        private const val AttorneyIdCardWatermark = "attorney_idcard_with_watermark.jpg"
        private const val AttorneyIdCard = "attorney_id_card.jpg"
        private const val IdCardWaterMark = "idcard_with_watermark.jpg"
        private const val IdCardJpg = "idcard.jpg"
        private const val FaceRecResponseSuccess = "00"

        /**
         * Each request code is distinct so the branches in onActivityResult cannot match the wrong
         * result.
         */
        private const val RequestTakeMorePhotos = 10
        private const val RequestTakePhoto = 55
        private const val RequestCodePasswordDialog = 66
        private const val RequestFacePhoto = 100
        private const val RequestTakeIdCard = 1002
        private const val RequestPreviewSmartCard = 1003

        fun newInstance(): MrtrFaceRecognitionFragment {
            return MrtrFaceRecognitionFragment()
        }
    }
}
