/*
 * Drives the screen that compares a photographed ID card (or, in smart-card flows, a face photo)
 * with a new face photo, and then routes the user onward in the prepaid multi-SIM activity. On
 * creation it wires the view model observer, clears old optional images, starts a comparison and
 * asks the preview presenter for both images. Camera results come back through onActivityResult
 * and are watermarked. Each finished watermark calls showBitmap, which runs the comparison again.
 * Comparison results either lead to an extra-photo dialog or count failed attempts. Too many
 * failures fall back to a password dialog, whose verified result (showLaserId) moves to the
 * receipt or summary screen.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.PasswordRequest
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.payment.MrtrMultiSimAddressReceiptFragment
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.recognition.FaceRecognitionViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.dialog.MrtrVerifyPasswordDialog

/**
 * Each injected presenter, the view model and the dialogs report back through one of these
 * interfaces, so most overrides below are callbacks rather than entry points.
 */
class IdCardCompareFragment : BaseFragment(),
    ImagePreviewPresenter.PreviewImageView,
    CustomDialogBoxConfirm.ConfirmListener<Void?>,
    DeleteBitmapPresenter.DeleteBitmapView,
    View.OnClickListener,
    FaceRecognitionViewModel.ViewContract,
    WatermarkPresenter.WatermarkView,
    VerifyPasswordPresenter.View,
    DialogCallback<String> {

    private lateinit var ivIdCard: ImageView
    private lateinit var ivRetakeIdCardPhoto: ImageView
    private lateinit var ivIdCardCompare: ImageView
    @Inject
    lateinit var previewImagePresenter: ImagePreviewPresenter
    @Inject
    lateinit var deleteBitmapPresenter: DeleteBitmapPresenter
    @Inject
    lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter
    @Inject
    lateinit var verifyPasswordPresenter: VerifyPasswordPresenter
    /**
     * Created only once the failure limit is reached, so the dismiss calls elsewhere do nothing
     * while it is still null.
     */
    private var verifyPasswordDialog: MrtrVerifyPasswordDialog? = null
    @Inject
    lateinit var faceRecognitionViewModelFactory: FaceRecognitionViewModelFactory
    private lateinit var viewModelFaceRecognition: FaceRecognitionViewModel
    /**
     * Set when a new ID card photo is returned and cleared after a successful comparison outside
     * smart-card flows.
     */
    private var mNeedMorePhoto: Boolean = false
    private var isPass: Boolean = false

    /**
     * Throws if the fragment is detached or hosted by any other activity, so every call through it
     * assumes the fragment is attached to the multi-SIM activity.
     */
    private val prepaidActivity: MrtrPrepaidMultiSimActivity
        get() = activity as MrtrPrepaidMultiSimActivity

    override fun getScreenName(): String? = this::class.java.name

    private fun bindViews(view: View) {
        ivIdCard = view.findViewById(R.id.ivIdCard)
        ivRetakeIdCardPhoto = view.findViewById(R.id.ivRetakeIdCardPhoto)
        ivIdCardCompare = view.findViewById(R.id.ivIdCardCompare)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_sim_register_compare, container, false)
        bindViews(view)

        // initViewModel must run before compareImages, because compareImages uses the lateinit
        // view model field and would throw if it were still unset.
        initViewModel()
        setupImageListeners()

        // Old optional images are removed before the first comparison so that leftovers from an
        // earlier customer are not reused.
        deleteOldImages()
        compareImages()
        previewImage()
        return view
    }

    /**
     * Called when password verification succeeds; like skipping extra photos, it goes to the
     * address receipt when payment is required, otherwise to the summary.
     */
    override fun showLaserId(activationCode: String?) {
        verifyPasswordDialog?.dismiss()

        if (prepaidActivity.viewModel.isPaymentRequired) {
            prepaidActivity.replaceFragmentToBackStack(MrtrMultiSimAddressReceiptFragment.newInstance(), null)
        } else {
            prepaidActivity.replaceFragmentToBackStack(MrtrMultiSimSummaryFragment.newInstance(), null)
        }
        // Clears the failed-attempt counter that handleFaceCompareFailure increments.
        prepaidActivity.resetSelectedPosition()
    }

    private fun setupImageListeners() {
        ivIdCardCompare.setOnClickListener(this)
        // Smart-card flows hide the retake icon and never make the ID card image clickable, so the
        // only camera they can open is the face camera.
        if (prepaidActivity.viewModel.isFromSmartCard()) {
            ivRetakeIdCardPhoto.gone()
        } else {
            ivRetakeIdCardPhoto.visible()
            ivIdCard.setOnClickListener(this)
        }
    }

    private fun compareImages() {
        val activity = prepaidActivity
        // The step counter grows on every comparison run, including each rerun triggered by a
        // finished watermark, and its value is stored in the saved FaceCompareResponse.
        activity.currentStep = activity.currentStep + 1
        // A comparison is only requested when the config has a faceRecognitionByPass section.
        // Without it, nothing is sent and no result arrives.
        if (prepaidActivity.viewModel.getPrepaidConfig()?.faceRecognitionByPass != null) {
            viewModelFaceRecognition.mrtrFaceRecognition("", getSourceImageName(), getCompareImageName())
        }
    }

    private fun initViewModel() {
        viewModelFaceRecognition = ViewModelProvider(this, faceRecognitionViewModelFactory)[FaceRecognitionViewModel::class.java]
        viewModelFaceRecognition.attachView(this)

        viewModelFaceRecognition.faceRecognitionResult.observe(viewLifecycleOwner, Observer { payload ->
            payload?.let {
                it.let { resource ->
                    when (resource.status) {
                        StatusResource.ERROR -> {
                            hideProgress()
                            // On a server error the password fallback is offered once the compare
                            // count reaches maxImageSize; below that, only a retryable error
                            // message is shown.
                            if (prepaidActivity.viewModel.getFaceCompareCount() >= viewModelFaceRecognition.maxImageSize) {
                                showPasswordDialog()
                            } else {
                                val errorMessage = getString(R.string.server_error_try_again)
                                val errorDialog = ErrorDialog(prepaidActivity)
                                errorDialog.setMessage(errorMessage)
                                errorDialog.show()
                            }
                        }
                        StatusResource.SUCCESS -> {
                            hideProgress()
                            resource.data?.let { faceRecResponse ->
                                if (faceRecResponse.status == "00") {
                                    deleteOldImages()
                                    uploadOptionalImages()
                                    saveFaceCompareResponse(faceRecResponse, false)
                                    prepaidActivity.viewModel
                                    isPass = true

                                    // Both branches show the same dialog with code 55; the
                                    // condition only decides whether mNeedMorePhoto is cleared.
                                    if (!prepaidActivity.viewModel.isFromSmartCard() && mNeedMorePhoto) {
                                        mNeedMorePhoto = false
                                        showTakeMorePhotoDialog(55)
                                    } else {
                                        showTakeMorePhotoDialog(55)
                                    }
                                } else {
                                    handleFaceCompareFailure(faceRecResponse)
                                }
                            }
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }
            }
        })
    }

    private fun showPasswordDialog() {
        // The skip is recorded before the dialog is shown, so it stays set even if no fragment
        // manager is available to show the dialog.
        prepaidActivity.viewModel.setFaceSkipped(true)
        verifyPasswordDialog = MrtrVerifyPasswordDialog.newInstance(true, getString(R.string.manual_kyc_no_jc_message))
        verifyPasswordDialog?.setPasswordDialogListener(object : MrtrVerifyPasswordDialog.PasswordDialogListener {
            override fun onPasswordConfirmed(password: String) {
                // The type value is ignored by onClickConfirmDialogFragment. The password is sent
                // to verifyPasswordPresenter, which reports to showLaserId on success and to
                // showError on failure.
                onClickConfirmDialogFragment(66, password)
            }

            override fun onPasswordCancelled() {
                verifyPasswordDialog?.dismiss()
            }
        })
        // The dialog cannot be dismissed by back or outside taps, only by its cancel action or a
        // successful verification.
        verifyPasswordDialog?.isCancelable = false
        fragmentManager?.let { manager ->
            verifyPasswordDialog?.show(manager, null)
        }
    }

    private fun deleteOldImages() {
        // A missing config or image list becomes an empty list, so nothing is deleted.
        val names = prepaidActivity.viewModel.getPrepaidConfig()?.optionalImage?.images.orEmpty()
        deleteBitmapPresenter.deleteBitmaps(names)
    }

    /**
     * For each configured optional image path, only the file name part is passed to the activity's
     * deleteImage.
     */
    private fun uploadOptionalImages() {
        prepaidActivity.viewModel.getPrepaidConfig()?.optionalImage?.images.orEmpty()
            .forEach { imagePath ->
                val fileName = StringUtils.getFileName(imagePath)
                prepaidActivity.deleteImage(fileName)
            }
    }

    private fun previewImage() {
        // The presenter answers through showImages with the ID card image first and the compare
        // image last.
        previewImagePresenter.compareImages(getIdCardImageName(), getCompareImageName())
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivIdCard -> {
                openIdCardCamera()
            }

            R.id.ivIdCardCompare -> {
                openFaceCamera("compare.jpg")
            }
        }
    }

    private fun openIdCardCamera() {
        // The same idcard.jpg name is watermarked in onActivityResult and loaded by previewImage.
        startIdCardCamera("idcard.jpg")
    }

    private fun startIdCardCamera(imageName: String) {
        val idCardCounterCameraActivity = Intent(
            prepaidActivity,
            IdCardCounterCameraActivity::class.java
        )
        idCardCounterCameraActivity.putExtra("EXTRA_IMAGE_NAME", imageName)
        idCardCounterCameraActivity.putExtra("EXTRA_FACE_TILE", getString(R.string.text_take_id_card_photo))
        idCardCounterCameraActivity.putExtra("EXTRA_APPLY_FEATURE", "M_REGS_PRE")
        // Request code 100 is what onActivityResult uses to recognise an ID card retake.
        startActivityForResult(idCardCounterCameraActivity, 100)
    }

    private fun openFaceCamera(imageName: String) {
        val faceCameraActivity = Intent(
            prepaidActivity,
            FaceCounterCameraActivity::class.java
        )
        faceCameraActivity.putExtra("EXTRA_IMAGE_NAME", imageName)
        faceCameraActivity.putExtra("EXTRA_APPLY_FEATURE", "M_REGS_PRE")
        faceCameraActivity.putExtra("EXTRA_FACE_TILE", getString(R.string.text_take_face_photo))
        // Request code 101 marks the face camera result in onActivityResult.
        startActivityForResult(faceCameraActivity, 101)
    }

    override fun onDestroyView() {
        deleteBitmapPresenter.dispose()
        super.onDestroyView()
    }

    override fun onDialogCancel() {
        verifyPasswordDialog?.dismiss()
    }

    /**
     * Reached from the password dialog listener; both parameters except the password go unused.
     */
    override fun onClickConfirmDialogFragment(type: Int, password: String) {
        verifyPasswordPresenter.verifyPassword(PasswordRequest(password))
    }

    override fun onCancel(type: Int, image: Void?) {
        prepaidActivity.viewModel
        if (prepaidActivity.viewModel.isPaymentRequired) {
            prepaidActivity.replaceFragmentToBackStack(MrtrMultiSimAddressReceiptFragment.newInstance(), null)
        } else {
            prepaidActivity.replaceFragmentToBackStack(MrtrMultiSimSummaryFragment.newInstance(), null)
        }
        // Skipping extra photos also resets the attempt counter, matching showLaserId.
        prepaidActivity.resetSelectedPosition()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val isIdCardCameraRequestCode = requestCode == 10
        val isIdCardCounterCameraRequestCode = requestCode == 100
        val isFaceCounterCameraRequestCode = requestCode == 101

        // Any successful camera result refreshes both previews first, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            previewImage()
        }

        if (isIdCardCounterCameraRequestCode && resultCode == Activity.RESULT_OK) {
            mNeedMorePhoto = true
            val idCardImageName = "idcard.jpg"
            // For example "idcard.jpg" becomes "idcard_with_watermark.jpg"; the face branch below
            // turns "compare.jpg" into "compare_watermark.jpg".
            val newImageName = idCardImageName.replace(".jpg", "_with_watermark.jpg")
            saveBitmapWithWaterMarkPresenter.applyImageWatermark(idCardImageName, newImageName, getString(R.string.prepaid_registration_summary_watermark))
        } else if (isFaceCounterCameraRequestCode && resultCode == Activity.RESULT_OK) {
            val face = "compare.jpg"
            val newImageName = face.replace(".jpg", "_watermark.jpg")
            saveBitmapWithWaterMarkPresenter.applyImageWatermark(face, newImageName, getString(R.string.prepaid_registration_summary_watermark))
        } else if (isIdCardCameraRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            val cardType = data.getStringExtra("EXTRA_CARD_TYPE") ?: ""
            prepaidActivity.viewModel.setCardType(cardType)

            prepaidActivity.replaceFragmentToBackStack(CapturePreviewFragment.newInstance(), null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        previewImagePresenter.detachView()
    }

    /**
     * The first array goes to the ID card view and the last to the compare view, so a single array
     * would fill both views with the same image.
     */
    override fun showImages(vararg image: ByteArray) {
        val idCardBitmap = image.first()
        loadImageInto(idCardBitmap, ivIdCard)

        val compareImage = image.last()
        loadImageInto(compareImage, ivIdCardCompare)
    }

    override fun showError(errorCollection: ErrorCollection?) {
        // Errors are shown inside the password dialog, so nothing appears while that dialog has
        // not been created.
        verifyPasswordDialog?.showError(errorCollection?.desc, errorCollection?.code)
    }

    fun saveFaceCompareResponse(faceRecResponse: FaceRecResponse, isManual: Boolean) {
        prepaidActivity.viewModel.setFaceRecResponse(faceRecResponse)

        // A null confidence is stored as 0. isManual is false for a passed comparison and true for
        // a failed one, and the current step records which run produced it.
        val obj = FaceCompareResponse(
            faceRecResponse.confidence?.toFloat() ?: 0f,
            0f,
            isManual,
            null,
            "nbtc",
            "",
            prepaidActivity.currentStep,
            null,
            null
        )

        prepaidActivity.viewModel.setFaceCompareResponse(obj)
    }

    override fun showSaveError(errorMessage: String) {
        // The presenter's message is ignored in favour of the generic server error text.
        showMessageRes(R.string.server_error_try_again)
    }

    /**
     * Only code 55, from the extra-photo dialog, opens a camera; any other code does nothing.
     */
    override fun onConfirm(requestCode: Int) {
        if (requestCode == 55) {
            val imageList =
                prepaidActivity.viewModel.getPrepaidConfig()
                    ?.optionalImage
                    ?.images
                    .orEmpty()

            // The first name from the configured optional images is sent as the card type and
            // comes back in the code 10 result.
            val detailsParameter =
                prepaidActivity.getImageNames(imageList)
                    .first()

            val pureCameraIntent = Intent(
                context,
                PureCameraActivity::class.java
            )
            pureCameraIntent.putExtra("EXTRA_CARD_TYPE", detailsParameter)
            startActivityForResult(pureCameraIntent, 10)
        }
    }

    private fun handleFaceCompareFailure(faceRecResponse: FaceRecResponse) {
        // The counter is raised before the check, so with maxAttempts 2 the first and second
        // failures show a retry message and the third (3 > 2) opens the password dialog. With no
        // config the limit is 0, so the first failure already opens it.
        prepaidActivity.selectedPosition += 1

        saveFaceCompareResponse(faceRecResponse, true)

        if (prepaidActivity.selectedPosition > prepaidActivity.viewModel.getPrepaidConfig()?.faceRecognitionByPass?.maxAttempts ?: 0) {
            showPasswordDialog()
        } else {
            // A null display message gives an empty error dialog that still has a retry button.
            val errorMessage = faceRecResponse.displayMessage ?: ""

            val errorDialog = ErrorDialog(prepaidActivity)
            errorDialog.setMessage(errorMessage)
            errorDialog.setButtonText(R.string.retry)
            errorDialog.show()
        }
    }

    override fun hideProgress() {
        DialogUtils.hideProgress(prepaidActivity)
    }

    override fun showProgress() {
        DialogUtils.showLoading(prepaidActivity, getString(R.string.label_please_wait))
    }

    override fun showBitmap(bitmap: Bitmap) {
        // The bitmap itself is unused; a finished watermark only restarts the comparison with the
        // new photos.
        compareImages()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenters are attached here, before onCreateView issues the first delete,
        // comparison and preview requests that report back to this fragment.
        val inject = Injector.get(requireActivity(), MrtrPrepaidMultiSimView::class.java)
        inject.showSimHistory(this)
        previewImagePresenter.attachView(this)
        deleteBitmapPresenter.attachView(this)
        saveBitmapWithWaterMarkPresenter.attachView(this)
        verifyPasswordPresenter.attachView(this)
    }

    /**
     * Glide shows the gray camera icon until the byte array has been decoded.
     */
    private fun loadImageInto(image: ByteArray, into: ImageView) {
        Glide.with(prepaidActivity)
            .load(image)
            .placeholder(ContextCompat.getDrawable(requireContext(), R.drawable.ic_camera_gray_24dp))
            .into(into)
    }

    private fun showTakeMorePhotoDialog(requestCode: Int) {
        // Face attempts are reset before the prompt; OK opens the extra-photo camera (onConfirm
        // 55), while Skip moves on (onCancel 55).
        prepaidActivity.viewModel.resetFaceAttempts()

        val content = getString(R.string.prepaid_take_more_photo)
        val dialog = ConfirmDialog.newInstance(
            null,
            content,
            null,
            getString(R.string.btn_ok),
            getString(R.string.btn_skip),
            cancelable = true
        )

        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onPositiveClick() {
                onConfirm(55)
            }

            override fun onNegativeClick() {
                onCancel(55, null)
            }
        })
        fragmentManager?.run {
            // Pending fragment transactions are run first so the dialog is shown on top of any
            // screen change already queued.
            executePendingTransactions()
            dialog.show(this, null)
        }
    }

    // Face-only flows compare against the face photo instead of the ID card photo
    fun getSourceImageName(): String =
        if (prepaidActivity.viewModel.isFromSmartCard()) "face.jpg" else "idcard.jpg"

    /**
     * The face camera writes to this same name, so a retaken face photo replaces the one being
     * compared.
     */
    fun getCompareImageName(): String = "compare.jpg"

    fun getIdCardImageName(): String = "idcard.jpg"

    companion object {
        /**
         * The arguments bundle is empty; the fragment reads all of its state from the host
         * activity.
         */
        fun newInstance(): IdCardCompareFragment = IdCardCompareFragment().apply {
            arguments = Bundle()
        }
    }
}
