/*
 * Runs the eSIM face-match step: it previews the ID card and face photos side by side, sends them
 * for face recognition and routes the seller onward based on the result, prepaid or postpaid mode,
 * and flags held by the activity's view models. Presenters are injected and attached in onAttach,
 * activity-scoped view models are fetched in onCreate, and onCreateView wires observers, clears
 * captured bitmaps and starts a comparison, so these lifecycle steps depend on each other's order.
 * Camera and smart-card activities report back through onActivityResult, which watermarks prepaid
 * images or compares postpaid images directly. Failed matches raise the activity's upload count
 * until a limit opens a password-confirmed manual KYC dialog, and both success and that path end
 * in a take-more-photos choice resolved in onConfirm.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.facerecog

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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import javax.inject.Inject

import unnamed.BaseFragment
import unnamed.CardPaymentFragment
import unnamed.ConfirmDialog
import unnamed.DialogCallback
import unnamed.DialogUtils
import unnamed.ErrorDialog
import unnamed.ErrorDialog2
import unnamed.ESimNavigator
import unnamed.ESimPostpaidPackagesViewModelFactory
import unnamed.ESimViewModelFactory
import unnamed.FaceRecognitionViewModelFactory
import unnamed.ImagePreviewPresenter
import unnamed.Injector
import unnamed.MergeImagePresenter
import unnamed.StringUtils
import unnamed.ToastFactory
import unnamed.WatermarkPresenter

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.PasswordRequest
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.smart_card.PureSmartCardActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.camera.ESimPreviewOptionalImageFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.form.ESimPrepaidFormFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.imei.ESimPostpaidScanIMEIFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.multiple_photo.ESimOptionalImageFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.smart_card.ESimSmartCardFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.recognition.FaceRecognitionViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.dialog.MrtrVerifyPasswordDialog

/**
 * Acts as the view for several presenters and dialogs at once, so most overrides below are
 * callbacks that a presenter or dialog invokes rather than entry points called from this class.
 */
class ESimFaceRecognitionFragment : BaseFragment(),
    ImagePreviewPresenter.PreviewImageView,
    CustomDialogBoxConfirm.ConfirmListener<Void?>, DeleteBitmapPresenter.DeleteBitmapView,
    View.OnClickListener, MergeImagePresenter.MergeImageView,
    FaceRecognitionViewModel.ViewContract, WatermarkPresenter.WatermarkView
    , VerifyPasswordPresenter.View, DialogCallback<String> {
    // Left preview holds the ID card image and opens card scanning when tapped; the right one
    // holds the face photo and opens the face camera.
    private lateinit var ivIdCard: ImageView
    private lateinit var ivIdCardCompare: ImageView

    // All injected members are filled by the Injector call in onAttach, so they must not be
    // touched before onAttach runs.
    @Inject
    lateinit var previewImagePresenter: ImagePreviewPresenter

    @Inject
    lateinit var deleteBitmapPresenter: DeleteBitmapPresenter

    @Inject
    lateinit var concatImagePresenter: MergeImagePresenter

    @Inject
    lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter

    @Inject
    lateinit var verifyPasswordPresenter: VerifyPasswordPresenter

    @Inject
    lateinit var faceRecognitionViewModelFactory: FaceRecognitionViewModelFactory
    // Created in setupViewModel with this fragment as its scope and its ViewContract, unlike the
    // two view models below, which are scoped to the activity.
    private lateinit var viewModelFaceRecognition: FaceRecognitionViewModel

    @Inject
    lateinit var eSimViewModelFactory: ESimViewModelFactory
    private lateinit var eSimViewModel: ESimViewModel

    @Inject
    lateinit var eSimPostpaidPackagesViewModelFactory: ESimPostpaidPackagesViewModelFactory
    private lateinit var eSimPostpaidPackagesViewModel: ESimPostpaidPackagesViewModel
    private var navigatingNext = false

    // The preview presenter hands back image bytes; the first array goes to the ID card view and
    // the last to the face view, so a single array would fill both views with the same picture.
    override fun showImages(vararg image: ByteArray) {
        loadImage(image.first(), ivIdCard)
        loadImage(image.last(), ivIdCardCompare)
    }

    // Only request code 55 opens a camera; any other code does nothing.
    fun openCamera(requestCode: Int) {
        when (requestCode) {
            55 -> {
                // Prepaid takes optional image names from its config and postpaid from its card
                // image list, and a missing list becomes empty.
                val imageNames =
                    if (isPrepaid) eSimActivity.eSimViewModel.prepaidConfig?.optionalImage?.imageNames ?: listOf()
                    else eSimActivity.eSimPostpaidViewModel.cardImageNames() ?: listOf()
                val imageNamesMap = eSimActivity.getImageNames(imageNames)
                // With no configured image names, the method returns without opening anything.
                val cardName = imageNamesMap.firstOrNull() ?: return
                val intent = Intent(context, PureCameraActivity::class.java)
                intent.putExtra("EXTRA_CARD_TYPE", cardName)
                // Request code 10 is recognised in onActivityResult as a take-more-photo result.
                startActivityForResult(intent, 10)
            }
        }
    }

    // Closes the manual KYC password dialog if one is open, then offers the take-more-photos
    // choice with code 55.
    override fun showLaserId(imageName: String?) {
        verifyPasswordDialog?.dismiss()
        showTakeMorePhotoDialog(55)
    }

    // The incoming message is ignored and a fixed server-error text is shown instead.
    override fun showSaveError(message: String) {
        showMessageRes(R.string.server_error_try_again)
    }

    override fun onStop() {
        super.onStop()
        // Stops the preview presenter's work when the fragment is no longer visible;
        // showComparison starts it again on the next creation or successful camera result.
        previewImagePresenter.stop()
    }

    override fun showSavedMessage() {
        proceedToNext()
    }

    // Decides the next screen in a fixed order: configured optional images first, then summary
    // (with card payment first if required), otherwise the prepaid form.
    private fun proceedToNext() {
        val model = eSimActivity.eSimViewModel
        navigatingNext = true

        val images = model.prepaidConfig?.optionalImage?.imageNames ?: listOf()

        when {
            // While optional images are configured, this loops back to the take-more-photos dialog
            // instead of leaving the screen.
            images.isNotEmpty() -> {
                showTakeMorePhotoDialog(55)
            }

            model.isSummaryRequired() -> {
                if (eSimActivity.eSimViewModel.isCardPaymentRequired()) {
                    eSimActivity.replaceFragmentWithBackStack(
                        CardPaymentFragment.newInstance(),
                        null
                    )
                } else {
                    eSimActivity.replaceFragmentWithBackStack(
                        ESimPrepaidSummaryFragment.createFragment(),
                        null
                    )
                }
                // Clears the failure counter that handleFaceFailure increments, so a later visit
                // starts its attempt count afresh.
                eSimActivity.resetUploadCount()
            }

            else -> {
                eSimActivity.resetUploadCount()
                eSimActivity.replaceFragmentWithBackStack(
                    ESimPrepaidFormFragment.newInstance(),
                    null
                )
            }
        }
    }

    // These observers only concern the postpaid packages view model; its navigation event follows
    // the submitBarcode call made in onConfirm.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eSimPostpaidPackagesViewModel.navigationEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                eSimActivity.replaceFragmentWithBackStack(it.createFragment(), it.tag)
            }
        )

        eSimPostpaidPackagesViewModel.errorResource.observe(
            viewLifecycleOwner,
            ::onErrorResource
        )

        eSimPostpaidPackagesViewModel.statusResource.observe(
            viewLifecycleOwner,
            ::onStatusChanged
        )
    }

    // An error payload is only shown when the inner resource status is SUCCESS; its data is cast
    // to ErrorCollection, and null data shows nothing.
    private fun onErrorResource(resource: Resource<*>?) {
        resource?.innerResource?.let {
            if (it.status == StatusResource.SUCCESS) {
                (it.data as ErrorCollection?)?.let { error ->
                    showError(error)
                }
            }
        }
    }

    // Null errors are ignored; date, additional info and system message are only set when present,
    // while message and code are always set.
    override fun showError(error: ErrorCollection?) {
        error ?: return
        val errorDialog = ErrorDialog(activity, null)
        try {
            errorDialog.setMessage(error.desc)
            errorDialog.setCode(error.code)
            if (error.responseDateTime != null) {
                errorDialog.setResponseDateTime(error.responseDateTime)
            }
            if (error.additionalInfo != null) {
                errorDialog.setAdditionalInfo(error.additionalInfo)
            }
            if (error.systemMessage != null) {
                errorDialog.setSystemMessage(error.systemMessage)
            }
        } catch (e: Exception) {
            "ServerErrorException class cast error : ${e.message}"
        }
        errorDialog.show()
    }

    // Shared by both view models' status streams; only LOADING and DISMISS change the progress
    // indicator, all other states are ignored.
    private fun onStatusChanged(resource: StatusResource?) {
        when (resource) {
            StatusResource.LOADING -> showProgress()
            StatusResource.DISMISS -> hideProgress()
            else -> {}
        }
    }

    // Re-read from the activity's view model on each access rather than cached, so it always
    // reflects the current mode.
    private val isPrepaid
        get() = eSimActivity.eSimViewModel.isPrepaid()

    override fun getScreenName(): String {
        return ESimFaceRecognitionFragment::class.java.name
    }

    override fun showErrorMessage(message: String) {
        ToastFactory().makeToast(
            eSimActivity,
            message
        ).show()
    }

    override fun showBitmap(bitmap: Bitmap) {
        nextStepAndCompare()
    }

    override fun hideLoading() {
        DialogUtils.hideLoading(eSimActivity)
    }

    override fun showLoading() {
        DialogUtils.showLoading(eSimActivity, getString(R.string.error_pdf_parser))
    }

    // The cast throws if the fragment is detached or hosted by a different activity, so every path
    // using it assumes an ESimActivity host.
    private val eSimActivity: ESimActivity
        get() = activity as ESimActivity

    // Observers are registered in setupViewModel before any comparison starts, so the first
    // recognition result cannot be missed.
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_camera_face_preview, container, false)
        bindViews(view)
        setupViewModel()
        setupClickListeners()
        // Clears leftover optional-image bitmaps before a fresh comparison begins.
        deleteCapturedBitmaps()

        // Prepaid advances the activity's step counter before comparing; postpaid compares without
        // changing the step.
        if (isPrepaid) {
            nextStepAndCompare()
        } else {
            requestCompareWithSim()
        }

        // Loads both preview images from disk, independent of the recognition request started
        // above.
        showComparison()

        return view
    }

    override fun onDestroy() {
        concatImagePresenter.detachView()
        deleteBitmapPresenter.detachView()
        super.onDestroy()
    }

    // Request code 101 marks the face camera result in onActivityResult; onClick passes
    // compare.jpg as the file name.
    private fun openFaceCamera(imageName: String) {
        val intent = Intent(eSimActivity, FaceCounterCameraActivity::class.java)
        intent.putExtra("EXTRA_IMAGE_NAME", imageName)
        intent.putExtra("EXTRA_APPLY_FEATURE", "M_REGS_PRE")
        intent.putExtra("EXTRA_FACE_TILE", getString(R.string.face_photo_tile))
        startActivityForResult(intent, 101)
    }

    // Compares the card-side image with compare.jpg; with smart card required it sends face.jpg
    // and compare.jpg, otherwise idcard.jpg and compare.jpg, always with an empty first argument.
    private fun requestCompareWithSim() {
        val faceOrIdCardFileName = faceOrIdCardFileName()
        val idCardFileName = compareFileName()
        viewModelFaceRecognition.mrtrFaceRecognition("", faceOrIdCardFileName, idCardFileName)
    }

    // Request code 100 marks the ID card camera result; the title differs between prepaid and
    // postpaid modes.
    private fun openIdCardCamera(imageName: String) {
        val intent = Intent(eSimActivity, IdCardCounterCameraActivity::class.java)
        intent.putExtra("EXTRA_IMAGE_NAME", imageName)
        val title = if (isPrepaid) getString(R.string.camera_id_card_tile)
        else getString(R.string.camera_please_take_mrtr_photo)
        intent.putExtra("EXTRA_FACE_TILE", title)
        intent.putExtra("EXTRA_APPLY_FEATURE", "M_REGS_PRE")
        startActivityForResult(intent, 100)
    }

    private fun bindViews(view: View) {
        ivIdCard = view.findViewById(R.id.ivIdCard)
        ivIdCardCompare = view.findViewById(R.id.ivIdCardCompare)
    }

    private fun setupClickListeners() {
        ivIdCardCompare.setOnClickListener(this)
        ivIdCard.setOnClickListener(this)
    }

    // Must run after onCreate has set eSimViewModel, because it registers observers on it.
    private fun setupViewModel() {
        viewModelFaceRecognition =
            ViewModelProviders.of(this, faceRecognitionViewModelFactory)
                .get(FaceRecognitionViewModel::class.java)
                .also {
                    it.attachView(this)
                }
        eSimViewModel.navigateNextGoToConsentXSim.observe(
            viewLifecycleOwner,
            EventObserver {
                eSimActivity.addFragment(it.createFragment(), it.tag)
            }
        )
        // This event clears captured bitmaps, watermarks the ID card and starts a comparison; in
        // prepaid mode the watermark callback showBitmap also starts one, so this path can request
        // recognition twice.
        eSimViewModel.navigateNextForValidate.observe(
            viewLifecycleOwner,
            EventObserver {
                deleteCapturedBitmaps()
                applyWatermark("idcard.jpg", "idcard_with_watermark.jpg")
                requestCompareWithSim()
            }
        )
        eSimViewModel.statusResource.observe(
            viewLifecycleOwner,
            ::onStatusChanged
        )
        // A non-null take-more-photo resource opens the retake dialog.
        eSimViewModel.takeMorePhotoResource.observe(
            viewLifecycleOwner,
            ::showRetakeDialog
        )

        viewModelFaceRecognition.faceRecognitionResult.observe(
            viewLifecycleOwner,
            ::onFaceRecognitionResult
        )
    }

    // Only reacts when both the resource and its inner resource are present; the capture state is
    // reset before the dialog appears.
    private fun showRetakeDialog(resource: Resource<*>?) {
        if (resource != null && resource.innerResource != null) {
            eSimActivity.eSimViewModel.resetCapture()
            CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                .setImage(R.layout.dialog_take_more_photos)
                .setTitle(R.string.prepaid_take_more_photo)
                .setPositive(R.string.next)
                .setNegative(R.string.take_more_photo).build().apply {
                    // The dialog gets this fragment as its target; this fragment implements the
                    // dialog's ConfirmListener through onConfirm.
                    setTargetFragment(this@ESimFaceRecognitionFragment, 0)
                }.also {
                    // When no fragment manager is available the dialog is built but never shown.
                    it.show(fragmentManager ?: return, null)
                }
        }
    }

    // Reduces each configured image name to its file name before asking the activity to remove
    // that uploaded image.
    private fun removeUploadedImages() {
        if (isPrepaid) {
            (eSimActivity.eSimViewModel.prepaidConfig?.optionalImage?.imageNames ?: listOf()).forEach {
                eSimActivity.removeUploadedImage(StringUtils.fileName(it))
            }
        } else {
            (eSimActivity.eSimPostpaidViewModel.cardImageNames() ?: listOf()).forEach {
                eSimActivity.removeUploadedImage(StringUtils.fileName(it))
            }
        }
    }

    // Codes 10, 100, 101 and 102 come from the take-more-photo, ID card, face and smart-card
    // launches in this class; results that are not OK do nothing.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val isTakeMorePhoto = requestCode == 10
        val isIdCardCamera = requestCode == 100
        val isFaceCamera = requestCode == 101
        val isFaceSmartCardCamera = requestCode == 102
        if (resultCode == Activity.RESULT_OK) {
            // Any OK result refreshes both previews, including smart-card and take-more-photo
            // results.
            showComparison()
        }
        if (isIdCardCamera && resultCode == Activity.RESULT_OK) {
            if (isPrepaid) {
                // Prepaid images are watermarked first, and the comparison follows from showBitmap
                // once the watermark is saved; postpaid compares immediately.
                applyWatermark("idcard.jpg", "idcard_with_watermark.jpg")
            } else {
                requestCompareWithSim()
            }
        } else if (isFaceCamera && resultCode == Activity.RESULT_OK) {
            if (isPrepaid) {
                applyWatermark("compare.jpg", "compare_watermark.jpg")
            } else {
                requestCompareWithSim()
            }
        } else if (isFaceSmartCardCamera && resultCode == Activity.RESULT_OK) {
            // A missing card info extra still calls validation, with an empty ID number.
            val cardInfo: IdCardInformationCollection? =
                data?.getParcelableExtra("EXTRA_CARD_INFO")
            val idCard = cardInfo?.idCard ?: ""
            eSimViewModel.validateIdCardNumber(cardInfo, idCard, "01", true)
        } else if (isTakeMorePhoto && resultCode == Activity.RESULT_OK && data != null) {
            if (isPrepaid) {
                val cardType = data.getStringExtra("EXTRA_CARD_TYPE")
                eSimActivity.eSimViewModel.setCardType(cardType)
                eSimActivity.replaceFragmentWithBackStack(
                    ESimPreviewOptionalImageFragment.newInstance(),
                    null
                )
            } else {
                eSimActivity.replaceFragmentWithBackStack(
                    ESimOptionalImageFragment.newInstance(""),
                    null
                )
            }
        }
    }

    // Marks the flow as a face retry, then asks for the seller's password as the manual KYC
    // fallback.
    private fun showManualKycDialog() {
        eSimActivity.eSimViewModel.setFaceRetry(true)
        val message = getString(R.string.manual_kyc_no_jc_message)
        verifyPasswordDialog =
            MrtrVerifyPasswordDialog.newInstance(true, message).apply {
                setPasswordDialogListener(object : MrtrVerifyPasswordDialog.PasswordDialogListener {
                    override fun onPasswordConfirmed(password: String) {
                        // Routes the typed password to verifyPassword; the 66 code is not used by
                        // onClickConfirmDialogFragment.
                        this@ESimFaceRecognitionFragment.onClickConfirmDialogFragment(66, password)
                    }

                    override fun onPasswordCancelled() {
                        verifyPasswordDialog?.dismiss()
                    }
                })
            }
        // Not cancelable, so only the dialog's own confirm or cancel actions close it.
        verifyPasswordDialog?.isCancelable = false
        verifyPasswordDialog.also {
            it?.show(fragmentManager ?: return, null)
        }
    }

    // Results without an inner resource are ignored, and states other than SUCCESS and ERROR do
    // nothing.
    private fun onFaceRecognitionResult(resource: Resource<*>?) {
        val innerResource = resource?.innerResource ?: return
        when (innerResource.status) {
            StatusResource.SUCCESS -> {
                hideLoading()
                val faceResponse = innerResource.data as FaceRecResponse?
                faceResponse?.let { response ->
                    if (response.status == "00") {
                        // On a match, captured bitmaps and uploaded optional images are cleared
                        // and the response is stored as automatic, not manual KYC.
                        deleteCapturedBitmaps()
                        removeUploadedImages()
                        saveFaceResponse(response, false)
                        eSimActivity.eSimViewModel.setFaceRetry(false)
                        showTakeMorePhotoDialog(55)
                    } else {
                        handleFaceFailure(response)
                    }
                }
            }
            StatusResource.ERROR -> {
                hideLoading()
                //Error Handle Case
                val maxSize = viewModelFaceRecognition.maxImageSize
                // Uses greater-or-equal against maxImageSize: with a limit of 3, the third
                // recorded attempt that ends in an error opens manual KYC instead of the retry
                // message.
                if (eSimActivity.eSimViewModel.getFaceAttempts() >= maxSize) {
                    showManualKycDialog()
                } else {
                    val message = getString(R.string.server_error_try_again)
                    val errorDialog = ErrorDialog2(eSimActivity)
                    errorDialog.setMessage(message)
                    errorDialog.show()
                }
            }
            else -> {

            }
        }
    }

    // Each mismatch increments the activity's upload count and stores the response as manual KYC
    // before the limit check.
    private fun handleFaceFailure(faceCompareResponse: FaceRecResponse) {
        eSimActivity.uploadCount++
        saveFaceResponse(faceCompareResponse, true)
        val maxSize = if (isPrepaid)
            eSimActivity.eSimViewModel.prepaidConfig?.faceRecognitionByPass?.maxAttempts ?: 0
        else
            viewModelFaceRecognition.maxImageSize
        // Strictly greater: with maxAttempts 3 and a count starting at 0, mismatches one to three
        // show the error and the fourth opens manual KYC; a missing prepaid config gives 0, so the
        // first mismatch goes straight to manual KYC.
        if (eSimActivity.uploadCount > maxSize) {
            showManualKycDialog()
        } else {
            // The error dialog has no cancel button and shows the server's display message, or an
            // empty text when none is given.
            val message = faceCompareResponse.displayMessage ?: ""
            val errorDialog = ErrorDialog2(eSimActivity)
            errorDialog.setMessage(message)
            errorDialog.hideCancelButton()
            errorDialog.show()
        }
    }

    // Stores the raw response, then a compare record using the confidence (0 when absent) and the
    // current step; prepaid records fixed "nbtc" and "" values where postpaid records the response
    // status and message.
    private fun saveFaceResponse(faceResponse: FaceRecResponse, manualKyc: Boolean) {
        eSimActivity.eSimViewModel.setFaceRecResponse(faceResponse)
        if (isPrepaid) {
            val faceCompareResponse = FaceCompareResponse(
                faceResponse.confidence?.toFloat() ?: 0f,
                0.0f,
                manualKyc,
                null,
                "nbtc",
                "",
                eSimActivity.currentStep,
                null,
                null
            )
            eSimActivity.eSimViewModel.setFaceCompareResponse(faceCompareResponse)
        } else {
            val faceCompareResponse = FaceCompareResponse(
                faceResponse.confidence?.toFloat() ?: 0f,
                0.0f,
                manualKyc,
                null,
                faceResponse.status,
                faceResponse.message,
                eSimActivity.currentStep,
                null,
                null
            )
            eSimActivity.eSimViewModel.setFaceCompareResponse(faceCompareResponse)
        }
    }

    // Chooses which stored image is compared against compare.jpg: face.jpg when a smart card is
    // required, idcard.jpg otherwise.
    private fun faceOrIdCardFileName(): String {
        return if (eSimActivity.eSimViewModel.isSmartCardRequired()) {
            "face.jpg"
        } else {
            "idcard.jpg"
        }
    }

    private fun compareFileName(): String {
        return "compare.jpg"
    }

    // These file names must match the names used by the cameras, the watermark step and the merge
    // step.
    private fun idCardWatermarkName(): String {
        return "idcard_with_watermark.jpg"
    }

    private fun idCardFileName(): String {
        return "idcard.jpg"
    }

    // The request code is ignored; every confirmed password goes to the same verification call.
    override fun onClickConfirmDialogFragment(requestCode: Int, result: String) {
        verifyPasswordPresenter.verifyPassword(PasswordRequest(result))
    }

    override fun onDialogCancel() {
        verifyPasswordDialog?.dismiss()
    }

    // With a smart card required, prepaid launches the reader activity for a 102 result while
    // postpaid swaps in the smart card fragment; otherwise the ID card camera is opened.
    private fun scanIdCard() {
        if (eSimActivity.eSimViewModel.isSmartCardRequired()) {
            if (isPrepaid) {
                val intent = Intent(eSimActivity, PureSmartCardActivity::class.java)
                startActivityForResult(intent, 102)
            } else {
                eSimActivity.replaceFragment(ESimSmartCardFragment.newInstance("Y"))
            }
        } else {
            openIdCardCamera("idcard.jpg")
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivIdCard -> scanIdCard()
            R.id.ivIdCardCompare -> openFaceCamera("compare.jpg")
        }
    }

    // Resets capture state, then asks the user: the positive "take more photo" button opens the
    // camera and the negative "next" button continues through onConfirm with the same request
    // code.
    private fun showTakeMorePhotoDialog(requestCode: Int) {
        eSimActivity.eSimViewModel.resetCapture()
        // The first and third arguments keep their default values
        val confirmDialog = ConfirmDialog.newInstance(
            message = getString(R.string.prepaid_take_more_photo),
            positiveText = getString(R.string.take_more_photo),
            negativeText = getString(R.string.next),
            cancelable = true
        )
        confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onPositiveClick() {
                openCamera(requestCode)
            }

            override fun onNegativeClick() {
                onConfirm(requestCode, null)
            }
        })
        // Pending fragment transactions are completed first so the dialog is shown on top of any
        // screen change already queued.
        fragmentManager?.also {
            it.executePendingTransactions()
            confirmDialog.show(it, null)
        }
    }

    // Prepaid code 55 goes to ID submission, card payment, summary or form; other prepaid codes go
    // through proceedAfterBarcode; postpaid goes to IMEI scanning or barcode submission whatever
    // the code.
    override fun onConfirm(requestCode: Int, data: Void?) {
        val model = eSimActivity.eSimViewModel
        val isPass55 = requestCode == 55
        if (isPrepaid) {
            if (isPass55) {
                if (model.isSummaryRequired()) {
                    if (model.hasIdCardInformation()) {
                        // The stored card's ID number is submitted, or an empty string when there
                        // is none.
                        model.submitIdCard(
                            model.getCardInformation()?.idCard ?: "",
                            "01",
                            model.isSummaryRequired(), true
                        )
                    } else {
                        if (eSimActivity.eSimViewModel.isCardPaymentRequired()) {
                            eSimActivity.replaceFragmentWithBackStack(
                                CardPaymentFragment.newInstance(),
                                null
                            )
                        } else {
                            eSimActivity.replaceFragmentWithBackStack(
                                ESimPrepaidSummaryFragment.createFragment(),
                                null
                            )
                        }
                    }
                } else {
                    eSimActivity.replaceFragmentWithBackStack(
                        ESimPrepaidFormFragment.newInstance(),
                        null
                    )
                }
            } else {
                proceedAfterBarcode()
            }
        } else {
            if (eSimActivity.eSimPostpaidViewModel.isImeiScanRequired()) {
                eSimActivity.replaceFragmentWithBackStack(
                    ESimPostpaidScanIMEIFragment.newInstance(),
                    null
                )
            } else {
                // With no stored barcode response, nothing is submitted and the screen stays as it
                // is.
                eSimActivity.eSimPostpaidViewModel.simBarcodeResponse()?.run {
                    eSimPostpaidPackagesViewModel.submitBarcode(this)
                }
            }
        }

        // Runs on every branch, so the mismatch counter is reset whenever the user moves past this
        // dialog.
        eSimActivity.resetUploadCount()
    }

    // When MRTR is required it moves on directly; otherwise the barcode and watermarked ID card
    // images are merged and uploaded, and the saved-message callback proceeds.
    private fun proceedAfterBarcode() {
        if (eSimViewModel.isMrtrRequired()) {
            proceedToNext()
        } else {
            concatImagePresenter
                .mergeAndUpload("barcode.jpg", idCardWatermarkName())
        }
    }

    // The incremented step is what saveFaceResponse later records with the compare result.
    private fun nextStepAndCompare() {
        eSimActivity.currentStep += 1
        requestCompareWithSim()
    }

    // Deletes bitmaps named by the mode's optional image list; a missing list deletes nothing.
    private fun deleteCapturedBitmaps() {
        val names = if (isPrepaid) {
            eSimActivity.eSimViewModel.prepaidConfig?.optionalImage?.imageNames
        } else {
            eSimActivity.eSimPostpaidViewModel.cardImageNames()
        }
        deleteBitmapPresenter
            .deleteBitmaps(names ?: emptyList())
    }

    // Glide shows the placeholder until the byte array is decoded; a null array leaves the
    // placeholder in place.
    private fun loadImage(image: ByteArray?, imageView: ImageView) {
        Glide.with(eSimActivity)
            .load(image)
            .placeholder(ContextCompat.getDrawable(requireContext(), R.drawable.placeholder))
            .into(imageView)
    }

    // Writes a watermarked copy of the image under the second name; completion is reported through
    // showBitmap.
    private fun applyWatermark(image: String, saveTo: String) {
        val watermark = getString(R.string.prepaid_registration_summary_watermark)
        saveBitmapWithWaterMarkPresenter
            .applyImageWatermark(image, saveTo, watermark)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // View models are taken from the activity so they are shared with the activity's other
        // fragments; without an activity both stay uninitialised and later use throws.
        activity?.run {
            eSimViewModel = ViewModelProviders.of(this, eSimViewModelFactory)
                .get(ESimViewModel::class.java)

            eSimPostpaidPackagesViewModel = ViewModelProvider(this, eSimPostpaidPackagesViewModelFactory)
                .get(ESimPostpaidPackagesViewModel::class.java)
        }
    }

    private fun showComparison() {
        previewImagePresenter.compareImages(idCardFileName(), compareFileName())
    }

    // Injection has to come before the attachView calls, since the presenters are lateinit fields
    // filled by it.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(
            activity,
            ESimNavigator::class.java
        ).showFaceRecognition(this)
        previewImagePresenter.attachView(this)
        deleteBitmapPresenter.attachView(this)
        concatImagePresenter.attachView(this)
        saveBitmapWithWaterMarkPresenter.attachView(this)
        verifyPasswordPresenter.attachView(this)
    }

    companion object {
        /**
         * Creates the fragment with an empty argument bundle; no arguments are read back.
         */
        fun newInstance(): ESimFaceRecognitionFragment {
            val arguments = Bundle()

            val fragment = ESimFaceRecognitionFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    // Holds the manual KYC dialog so the password callbacks and showLaserId can dismiss it; null
    // until manual KYC is first shown.
    private var verifyPasswordDialog: MrtrVerifyPasswordDialog? = null

}
