/*
 * Runs the face-recognition step of prepaid re-registration. The user captures an ID card image,
 * by camera or by smart-card reader when the flow uses an ID card, and a face photo; each is
 * watermarked and then the two are sent for face comparison. Control moves through callbacks: an
 * activity result starts watermarking, the watermark callbacks either submit the card image to the
 * validate-card view model or request the compare, and the compare result leads to OCR, the
 * take-more-photos dialog, an error dialog or a password dialog. The activity-scoped
 * MrtrPrepaidReregistViewModel carries the failure counter step, the face result and the type
 * across these calls. The compare always reads the fixed files idcard.jpg and compare.jpg.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.zxy.tiny.Tiny

import javax.inject.Inject

import kotlin.Pair

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.EventObserver
import th.co.fensalia.android.dtacone.model.PasswordRequest
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.face_recognition.VerifyPasswordKyc
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidImageFile
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidVerifyOtpResponseCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.config.UpdatePrepaidConfigResponse
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter
import th.co.fensalia.android.dtacone.presenter.prepaid.OCRPresenter
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity
import th.co.fensalia.android.dtacone.view.activity.smart_card.PureSmartCardActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistTakeReferenceDocFragment
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.recognition.FaceRecognitionViewModel
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_reregist.MrtrPrepaidReregistValidateCardViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_reregist.MrtrPrepaidReregistViewModel
import th.co.fensalia.android.dtacone.widget.dialog.MrtrVerifyPasswordDialog

import unnamed.DatabaseFiles
import unnamed.DialogCallback
import com.bumptech.glide.load.engine.DiskCacheStrategy
import unnamed.ErrorDialog2
import unnamed.FaceRecognitionViewModelFactory
import unnamed.FragmentComponent
import com.bumptech.glide.Glide
import unnamed.ImageUploadPresenter
import unnamed.Injector
import unnamed.IdCardWatermarker
import unnamed.LoadPreviewImageViewModelFactory
import unnamed.MrtrPrepaidReregistValidateCardViewModelFactory
import unnamed.MrtrPrepaidReregistViewModelFactory
import unnamed.AddressFormat
import unnamed.BaseFragment
import unnamed.ConfirmDialog
import androidx.lifecycle.ViewModelProviders
import unnamed.WatermarkPresenter

/**
 * Implements several presenter and view-model view contracts so that each asynchronous step
 * reports back here; the presenters are attached in onAttach and most of them are stopped in
 * onDestroy.
 */
class MrtrPrepaidReregistFaceRecognitionFragment : BaseFragment(),
    FaceRecognitionViewModel.ViewContract, View.OnClickListener, ImageUploadPresenter.UploadView,
    DialogCallback<VerifyPasswordKyc>,
    VerifyPasswordPresenter.View,
    LoadPreviewImageViewModel.LoadPreviewImageListener, OCRPresenter.View2,
    DeleteBitmapPresenter.DeleteBitmapView,
    WatermarkPresenter.WatermarkView {

    companion object {
        fun createInstance(): MrtrPrepaidReregistFaceRecognitionFragment {
            return MrtrPrepaidReregistFaceRecognitionFragment()
        }

        /**
         * Card type code sent with each submitted card image in onBitmapWatermarked.
         */
        private const val cardType = "01"
    }

    //@formatter:off
    @BindView(R.id.iv_id_card)          lateinit var ivIdCard: ImageView
    @BindView(R.id.iv_id_card_compare)  lateinit var ivIdCardCompare: ImageView
    // @formatter:on

    private val idCardFileName get() = "idcard.jpg"

    @Inject
    lateinit var ocrPresenter: OCRPresenter

    @Inject
    lateinit var deleteOptionalPresenter: DeleteBitmapPresenter

    private var databaseFiles: DatabaseFiles? = null
    /**
     * Set only for a camera-captured ID card (request 10). handleCaptureResult runs OCR on
     * idcard.jpg once and then clears it, so a smart-card capture goes straight to the
     * take-more-photos dialog.
     */
    private var watermarkPending = false

    @Inject
    lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter

    @Inject
    lateinit var verifyPasswordPresenter: VerifyPasswordPresenter

    private lateinit var idCardWatermarker: IdCardWatermarker

    @Inject
    lateinit var validatePresenter: ImageUploadPresenter

    @Inject
    lateinit var faceRecognitionViewModelFactory: FaceRecognitionViewModelFactory

    @Inject
    lateinit var viewModelLoadImageFactory: LoadPreviewImageViewModelFactory

    @Inject
    lateinit var mrtrPrepaidReregistViewModelFactory: MrtrPrepaidReregistViewModelFactory

    @Inject
    lateinit var mrtrPrepaidReregistValidateCardViewModelFactory: MrtrPrepaidReregistValidateCardViewModelFactory

    private lateinit var mrtrPrepaidReregistViewModel: MrtrPrepaidReregistViewModel

    private lateinit var mrtrPrepaidReregistValidateCardViewModel: MrtrPrepaidReregistValidateCardViewModel

    private lateinit var viewModelFaceRecognition: FaceRecognitionViewModel
    private lateinit var viewModelLoadPreviewImage: LoadPreviewImageViewModel

    private var imageWithPostcode: UpdatePrepaidImageFile? = null
    private var nationWideResponse: UpdatePrepaidVerifyOtpResponseCollection? = null
    /**
     * Read from the arguments in onCreate. onClickConfirmDialogFragment dereferences it with !!,
     * so the fragment needs EXTRA_UPDATE_PREPAID_CONFIG before the confirm dialog is used.
     */
    private var updatePrepaidConfig: UpdatePrepaidConfigResponse? = null

    /**
     * Records the target file of the latest watermark request; each saveWatermarkedBitmap call
     * overwrites it.
     */
    private var watermarkFileName = "idcard_with_watermark.jpg"
    /**
     * Tells showBitmap whether the watermark that just finished was for the ID card (true) or for
     * compare.jpg (false).
     */
    private var isIdCardImage = false

    private val sourceImageName get() = idCardFileName

    override fun getScreenName(): String {
        return "Update Prepaid: Face Recognition"
    }

    private lateinit var card: CardCollection

    private var compareResponse: CompareResponse = CompareResponse()

    /**
     * Taken from typeOrEmpty on the shared view model and converted to Thai international format
     * in handleIdCardResult.
     */
    private val phoneNumber: String get() = mrtrPrepaidReregistViewModel.typeOrEmpty

    /**
     * The cast throws if the fragment is hosted by any other activity.
     */
    private val reregistActivity: MrtrPrepaidReRegistActivity
        get() = activity as MrtrPrepaidReRegistActivity

    private fun onPreviewImagesChanged(images: Pair<ByteArray, ByteArray>?) {
        images?.let {
            showPreviewImages(it)
        }
    }

    /**
     * getContentIfNotHandled returns null for an event already consumed, so a re-delivered result
     * is not processed twice. Status "00" takes the success path; any other status counts as a
     * failed attempt.
     */
    private fun onFaceRecognitionResult(result: Resource<FaceRecResponse>?) {
        result?.let {
            val holder = it.getContentIfNotHandled() ?: return
            when (holder.status) {
                StatusResource.SUCCESS -> {
                    hideLoading()
                    val facerec = holder.data ?: return
                    if (facerec.status == "00") {
                        mrtrPrepaidReregistViewModel.setFaceRecResult(facerec)
                        handleCaptureResult()
                    } else {
                        handleFailedRecognition(facerec)
                    }
                }
                StatusResource.ERROR -> {
                    hideLoading()
                    // Transport errors do not increment step. With maxImageSize 3, once three
                    // failed matches have left step at 3, any server error opens the password
                    // dialog instead of the retry message.
                    if (mrtrPrepaidReregistViewModel.step >= viewModelFaceRecognition.maxImageSize) {
                        showPasswordDialog()
                    } else {
                        val errorDialog = ErrorDialog2(reregistActivity)
                        errorDialog.setMessage(getString(R.string.server_error_try_again))
                        errorDialog.show()
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun onValidateStatusChanged(status: StatusResource?) {
        handleValidateStatus(status)
    }

    /**
     * Receives Tiny's compression callback and submits the compressed bitmap as
     * idcard_with_watermark.jpg to the validate-card view model. That view model's event observers
     * in onCreateView then start the face compare.
     */
    private fun onBitmapWatermarked(success: Boolean, result: Bitmap?, e: Throwable?) {
        mrtrPrepaidReregistValidateCardViewModel.submitCardImage(card, cardType, BitmapCollection("idcard_with_watermark.jpg", result))
    }

    private var passwordDialog: MrtrVerifyPasswordDialog? = null
    private var imageFile: UpdatePrepaidImageFile? = null

    /**
     * Clears the failure counter so that a later compare starts a fresh set of attempts, then
     * continues as after a successful match.
     */
    private fun resetAndProceed() {
        mrtrPrepaidReregistViewModel.step = 0
        handleCaptureResult()
    }

    /**
     * LOADING calls onDismiss and DISMISS calls onAction; every other state is ignored.
     */
    private fun handleValidateStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> {
            }
        }
    }

    /**
     * Handles the smart-card reader result (request 101); the !! throws if the card info extra is
     * absent. The built card is kept for the later submit and idcard.jpg is watermarked.
     * watermarkPending is not set on this path, so OCR is skipped for it.
     */
    private fun handleIdCardResult(data: Intent) {
        val cardInfo = data.getParcelableExtra<IdCardInformationCollection>("EXTRA_CARD_INFO")!!

        idCardHolder = IdCardHolder(idCard = cardInfo)

        val phone = PhoneNumberFormat.toInternational(phoneNumber, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND)
        val district = AddressFormat.formatDistrict(cardInfo.tambon)
        val province = AddressFormat.formatProvince(cardInfo.village)

        buildCardCollection(cardInfo, phone, district, province)?.let {
            card = it
        }

        saveWatermarkedBitmap(idCardFileName, "idcard_with_watermark.jpg")
    }

    /**
     * Arguments are positional and must follow CardCollection's parameter order. The SIM serial
     * falls back to an empty string when no nation-wide response was passed. A value is always
     * returned despite the nullable type.
     */
    private fun buildCardCollection(
        cardInfo: IdCardInformationCollection,
        phone: String, district: String?, province: String?
    ): CardCollection? {
        return CardCollection(
            cardInfo.idNumber,
            cardInfo.nameTitle,
            cardInfo.firstName,
            cardInfo.issueDate,
            district, province,
            cardInfo.summaryWithPostcode,
            phone,
            nationWideResponse?.simCard?.simSerial ?: "",
            cardInfo.birthDate,
            cardInfo.issuePlace
        )
    }

    /**
     * True when the shared view model reports ID-card use. It selects the smart-card reader in
     * startIdCardCapture and the compress-and-submit path in showBitmap.
     */
    private fun isReregisterAllowed(): Boolean {
        return mrtrPrepaidReregistViewModel.isUsingIdCard
    }

    private var idCardHolder: IdCardHolder? = null

    /**
     * Both navigation helpers add the new fragment to the back stack, so Back returns to this
     * screen.
     */
    private fun navigateToSubmitFragment() {
        (requireActivity() as MrtrPrepaidReRegistActivity).replaceFragmentWithBackStack(
            MrtrPrepaidReregistSubmitFragment.newInstance(),
            MrtrPrepaidReregistSubmitFragment::class.simpleName)
    }

    private fun navigateToReferenceDoc() {
        (requireActivity() as MrtrPrepaidReRegistActivity).replaceFragmentWithBackStack(
            MrtrPrepaidReregistTakeReferenceDocFragment.newInstance(),
            MrtrPrepaidReregistTakeReferenceDocFragment::class.simpleName)
    }

    /**
     * Bound to viewLifecycleOwner so the observer goes away with the view. LiveData delivers its
     * current value on subscription, so previews that are already loaded appear at once.
     */
    private fun observePreviewImages() {
        viewModelLoadPreviewImage.previewImages().observe(viewLifecycleOwner, { data: Pair<ByteArray, ByteArray>? ->
            this.onPreviewImagesChanged(data)
        })
    }

    /**
     * When the config does not require JC verification, the KYC result is dropped and the flow
     * resets the counter and proceeds as in showLaserId. Otherwise the result is stored, and only
     * actionCode 1 sends the password and laser id for confirmation.
     */
    override fun onClickConfirmDialogFragment(actionCode: Int, result: VerifyPasswordKyc) {
        if (!updatePrepaidConfig!!.kYCRequireVerifyJC) {
            showLaserId(null)
            return
        }
        handleVerifyResult(result)
        if (actionCode == 1) {
            verifyPasswordPresenter.confirmLaser(PasswordRequest(result.password), result.laserId)
        }
    }


    /**
     * Counts the attempt before the comparison. With maxImageSize 3, failures 1 to 3 show the
     * server's displayMessage so the user can retake; on the fourth (step 4 > 3) the failed result
     * is stored and the password dialog opens.
     */
    private fun handleFailedRecognition(facerec: FaceRecResponse) {
        mrtrPrepaidReregistViewModel.step = mrtrPrepaidReregistViewModel.step + 1
        val maxImageSize = viewModelFaceRecognition.maxImageSize
        if (mrtrPrepaidReregistViewModel.step > maxImageSize) {
            mrtrPrepaidReregistViewModel.setFaceRecResult(facerec)
            showPasswordDialog()
        } else {
            val errorDialog = ErrorDialog2(reregistActivity)
            errorDialog.setMessage(facerec.displayMessage)
            errorDialog.show()
        }
    }

    override fun onDialogCancel() {
        passwordDialog?.dismiss()
    }

    /**
     * first is the ID card image and second is the face image; both are loaded from bytes without
     * disk caching.
     */
    private fun showPreviewImages(images: Pair<ByteArray, ByteArray>) {
        if (images.second != null) {
            Glide.with(this).load(images.second).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivIdCardCompare)
        }
        Glide.with(this).load(images.first).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivIdCard)
    }

    /**
     * Asks the preview view model for idcard.jpg and compare.jpg; the bytes arrive through
     * observePreviewImages.
     */
    private fun loadCompareImage() {
        viewModelLoadPreviewImage.loadImage(sourceImageName, "compare.jpg")
    }

    /**
     * Compares the unwatermarked idcard.jpg and compare.jpg; the outcome arrives in
     * onFaceRecognitionResult. It is started after a watermark finishes or fails, by the
     * validate-card events, and on entry when KYC is pending.
     */
    private fun requestFaceCompare() {
        viewModelFaceRecognition.mrtrFaceRecognition("", idCardFileName, "compare.jpg")
    }

    /**
     * IdCard Widget
     * */

    private fun startIdCardCapture() {
        // Request codes 101 and 10 are matched in onActivityResult to choose the follow-up.
        if (isReregisterAllowed()) {
            val idCardIntent = Intent(reregistActivity, PureSmartCardActivity::class.java)
            startActivityForResult(idCardIntent, 101)
        } else {
            openIdCardCamera(idCardFileName)
        }
    }

    private fun bindClickListeners() {
        ivIdCardCompare.setOnClickListener(this)
        ivIdCard.setOnClickListener(this)
    }

    /**
     * Any successful result, whatever its request code, reloads the previews. After that, request
     * 10 marks OCR as pending and watermarks idcard.jpg, request 100 watermarks the face photo,
     * and request 101 with data processes the smart-card data. Cancelled results and other codes
     * do nothing more.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val success = resultCode == Activity.RESULT_OK

        val idCardSuccess = 10 == requestCode && success
        val faceSuccess = 100 == requestCode && success
        val idCardNWASuccess =
            101 == requestCode && success

        if (success) {
            loadCompareImage()
        }

        when {
            idCardSuccess -> {
                watermarkPending = true
                saveWatermarkedBitmap(idCardFileName, "idcard_with_watermark.jpg")
            }
            faceSuccess -> {
                saveWatermarkedBitmap("compare.jpg", "compare_watermark.jpg")
            }
            idCardNWASuccess && data != null -> {
                handleIdCardResult(data)
            }
        }
    }

    /**
     * The watermark result comes back through this fragment's WatermarkView callbacks, and the
     * flag set here tells them which image it was.
     */
    private fun saveWatermarkedBitmap(fileForSave: String, fileAfterSave: String) {
        isIdCardImage = fileForSave != "compare.jpg"

        watermarkFileName = fileAfterSave
        saveBitmapWithWaterMarkPresenter.applyImageWatermark(fileForSave, fileAfterSave, getString(R.string.prepaid_registration_summary_watermark))
    }

    /**
     * These two view models are scoped to this fragment, while step, type and the face result live
     * in the activity-scoped view model shared with the rest of the flow.
     */
    private fun initViewModels() {
        viewModelLoadPreviewImage =
            ViewModelProviders.of(this, viewModelLoadImageFactory)[LoadPreviewImageViewModel::class.java]
        viewModelFaceRecognition =
            ViewModelProviders.of(this, faceRecognitionViewModelFactory)[FaceRecognitionViewModel::class.java]
        viewModelFaceRecognition.attachView(this)
        viewModelLoadPreviewImage.attachView(this)
    }

    /**
     * Injection has to run before attachView because the presenters are lateinit fields filled by
     * the injector.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, FragmentComponent::class.java).inject(this)
        verifyPasswordPresenter.attachView(this)
        deleteOptionalPresenter.attachView(this)
        saveBitmapWithWaterMarkPresenter.attachView(this)
        ocrPresenter.attachView(this)
        validatePresenter.attachView(this)
    }

    /**
     * Clears the images held in the shared view model before asking. Yes opens the
     * reference-document screen and No goes to submit. executePendingTransactions flushes queued
     * fragment transactions before the dialog is shown.
     */
    private fun showTakeMorePhotoDialog() {
        mrtrPrepaidReregistViewModel.clearImages()
        val dialog = ConfirmDialog.newInstance(null, getString(R.string.prepaid_take_more_photo), null, getString(R.string.dialog_title_take_reference_yes), getString(R.string.dialog_title_take_reference_no), false)
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onPositiveClick() {
                navigateToReferenceDoc()
            }

            override fun onNegativeClick() {
                navigateToSubmitFragment()
            }
        })
        fragmentManager?.let {
            it.executePendingTransactions()
            dialog.show(it, null)
        }
    }

    /**
     * The dialog cannot be cancelled. A confirmed password sets the type to KYC and continues as
     * after a successful match, and cancelling does nothing. The reference is kept for showError
     * and showLaserId.
     */
    private fun showPasswordDialog() {
        passwordDialog = MrtrVerifyPasswordDialog.newInstance(true, getString(R.string.manual_kyc_no_jc_message))
        passwordDialog?.let { dialog ->
            dialog.setListener(object : MrtrVerifyPasswordDialog.PasswordDialogListener {
                override fun onPasswordConfirmed(password: String) {
                    mrtrPrepaidReregistViewModel.setType("KYC")
                    handleCaptureResult()
                }

                override fun onPasswordCancelled() {}
            })
        }
        passwordDialog?.isCancelable = false
        fragmentManager?.let {
            passwordDialog?.show(it, null)
        }
    }

    // Stores the verified KYC result on compareResponse
    private fun handleVerifyResult(kyc: VerifyPasswordKyc) {
        compareResponse.kyc = kyc
    }

    /**
     * A failure reported without details still moves the flow on to the take-more-photos dialog.
     */
    override fun showError() {
        showTakeMorePhotoDialog()
    }

    override fun showError3() {
    }

    /**
     * Shows the error description and code inside the password dialog; nothing happens if that
     * dialog was never created.
     */
    override fun showError(error: ErrorCollection?) {
        passwordDialog?.showError(error?.desc, error?.code)
    }

    /**
     * Only an ID card watermark in the ID-card flow is compressed and submitted, and the compare
     * then starts from the validate-card observers. Every other watermark result starts the
     * compare directly.
     */
    override fun showBitmap(result: Bitmap) {
        if (isIdCardImage) {
            if (isReregisterAllowed()) {
                Tiny.getInstance().source(result).asBitmap().compress { result1, bitmap, t ->
                    onBitmapWatermarked(result1, bitmap, t)
                }
            } else {
                requestFaceCompare()
            }
        } else {
            requestFaceCompare()
        }
    }

    override fun showUploadedImage(imageFile: UpdatePrepaidImageFile) {
        this.imageFile = imageFile
    }

    /**
     * The recognised card id is not kept; receiving one moves on to the take-more-photos dialog.
     */
    override fun showCardId(cardId: String) {
        showTakeMorePhotoDialog()
    }

    override fun showBirthDate(birthDay: String) {
        (requireActivity() as MrtrPrepaidReRegistActivity).viewModel.setSubscriberNumber(birthDay)
    }

    /**
     * A failed watermark save still proceeds to the face compare with the unwatermarked files.
     */
    override fun showSaveError(message: String) {
        requestFaceCompare()
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    /**
     * Both view models come from the activity, so their state is shared with the activity and the
     * other fragments of the flow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            mrtrPrepaidReregistViewModel =
                ViewModelProviders.of(it, mrtrPrepaidReregistViewModelFactory)[MrtrPrepaidReregistViewModel::class.java]
            mrtrPrepaidReregistValidateCardViewModel =
                ViewModelProviders.of(it, mrtrPrepaidReregistValidateCardViewModelFactory)[MrtrPrepaidReregistValidateCardViewModel::class.java]
        }

        arguments?.let {
            imageWithPostcode = it.getParcelable("EXTRA_IMAGE_WITH_POSTCODE")
            nationWideResponse = it.getParcelable("EXTRA_NATION_WIDE")
            updatePrepaidConfig = it.getParcelable("EXTRA_UPDATE_PREPAID_CONFIG")
        }
    }


    /**
     * initPreviewState runs after initViewModels because it reads the fragment-scoped view models.
     * Both the navigation event and the text event from the validate-card view model start the
     * face compare, whatever they contain.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_prepaid_reregist_face_recognition, container, false)
        ButterKnife.bind(this, view)

        initViewModels()
        bindClickListeners()
        initPreviewState()

        viewModelFaceRecognition.faceRecognitionResult.observe(viewLifecycleOwner, { facerec: Resource<FaceRecResponse>? ->
            this.onFaceRecognitionResult(facerec)
        })

        mrtrPrepaidReregistValidateCardViewModel.loadingStatus().observe(viewLifecycleOwner) { status: StatusResource? ->
            this.onValidateStatusChanged(status)
        }

        mrtrPrepaidReregistValidateCardViewModel.navigationEvents().observe(viewLifecycleOwner, EventObserver<FragmentNavEvent> { this.requestFaceCompare() })

        mrtrPrepaidReregistValidateCardViewModel.textEvents().observe(viewLifecycleOwner, EventObserver<String> { this.requestFaceCompare() })

        return view
    }

    /**
     * Presenters are released in onDestroy rather than onDestroyView, so they stay attached while
     * the view is recreated.
     */
    override fun onDestroy() {
        verifyPasswordPresenter.stop()
        deleteOptionalPresenter.dispose()
        saveBitmapWithWaterMarkPresenter.stop()
        ocrPresenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Reached after a successful match, a password confirmation or a laser-id reset. OCR runs only
     * once, for a camera-captured ID card when the activity's view model is not using an ID card;
     * clearing watermarkPending sends any later pass to the take-more-photos dialog.
     */
    private fun handleCaptureResult() {
        if (!(requireActivity() as MrtrPrepaidReRegistActivity).viewModel
                .isUsingIdCard && watermarkPending) {
            ocrPresenter.recognizeCardImage("idcard.jpg")
            watermarkPending = false
        } else {
            showTakeMorePhotoDialog()
        }
    }

    /**
     * When KYC is pending on entry, the counter and type are reset and a compare of the existing
     * files starts at once. Previews are loaded only when the view model holds none yet, so a
     * recreated view reuses bytes already read.
     */
    private fun initPreviewState() {
        if (mrtrPrepaidReregistViewModel.isKycPending) {
            mrtrPrepaidReregistViewModel.step = 0
            mrtrPrepaidReregistViewModel.setType("")
            requestFaceCompare()
        }

        if (viewModelLoadPreviewImage.previewImages().value == null) {
            loadCompareImage()
        }
        observePreviewImages()
    }

    /**
     * Holds the KYC result from the verify-password dialog, written in handleVerifyResult.
     */
    class CompareResponse {
        var kyc: VerifyPasswordKyc? = null
    }

    /**
     * Wraps the card data read from the smart-card reader; it is set in handleIdCardResult.
     */
    class IdCardHolder(var idCard: IdCardInformationCollection)


    /**
     * Tapping the ID card image starts ID-card capture; tapping the compare image opens the face
     * camera writing compare.jpg.
     */
    override fun onClick(v: View?) {
        val vId = v?.id
        when {
            vId == R.id.iv_id_card -> startIdCardCapture()
            vId == R.id.iv_id_card_compare -> openFaceCamera("compare.jpg")
        }
    }

    /**
     * Request code 10 makes onActivityResult mark OCR as pending and watermark the file named
     * here.
     */
    private fun openIdCardCamera(fileName: String) {
        val idCardIntent = Intent(reregistActivity, IdCardCounterCameraActivity::class.java)
        idCardIntent.putExtra("EXTRA_IMAGE_NAME", fileName)
        idCardIntent.putExtra("EXTRA_FACE_TILE", getString(R.string.title_activity_id_card_counter_cam))
        idCardIntent.putExtra("EXTRA_APPLY_FEATURE", "M_CHNG_OWNR_PRE")
        startActivityForResult(idCardIntent, 10)
    }

    /**
     * Request code 100. The file name passed from onClick must match the compare.jpg read by
     * loadCompareImage and requestFaceCompare.
     */
    private fun openFaceCamera(fileName: String) {
        val faceIntent = Intent(reregistActivity, FaceCounterCameraActivity::class.java)
        faceIntent.putExtra("EXTRA_IMAGE_NAME", fileName)
        faceIntent.putExtra("EXTRA_APPLY_FEATURE", "M_CHNG_OWNR_PRE")
        faceIntent.putExtra("EXTRA_FACE_TILE", getString(R.string.custom_camera_facial_recognition_skip))
        startActivityForResult(faceIntent, 100)
    }


    /**
     * Closes the password dialog, resets the attempt counter and proceeds.
     * onClickConfirmDialogFragment also calls it directly when JC verification is off.
     */
    override fun showLaserId(message: String?) {
        passwordDialog?.dismiss()
        resetAndProceed()
    }
}
