/*
 * Drives the face-recognition step of a prepaid profile update. It asks a view model to compare
 * the saved ID-card photo with a face photo, shows both photos as previews, and routes each
 * comparison result either straight to the next screen or through error dialogs and a password
 * check. Tapping a preview starts a camera or smart-card activity. Those results are watermarked,
 * then uploaded or submitted to the host activity, and these paths end by running the comparison
 * again. The host UpdatePrepaidActivity owns a pending counter that numbers failed attempts and is
 * reset on leaving.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera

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
import th.co.fensalia.android.dtacone.model.PasswordRequest
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.VerifyPasswordKyc
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidPostcodeListCollection
import th.co.fensalia.android.dtacone.model.prepaid.UpdateProfileFormCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidImageFile
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidVerifyOtpResponseCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.config.UpdatePrepaidConfigResponse
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.smart_card.PureSmartCardActivity
import th.co.fensalia.android.dtacone.view.activity.update_prepaid.UpdatePrepaidActivity
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidAddMorePhotoFragment
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.recognition.FaceRecognitionViewModel
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.widget.dialog.VerifyPasswordKycDialog

import unnamed.AddressFormat
import unnamed.BaseFragment
import unnamed.DatabaseFiles
import unnamed.DefaultValues
import unnamed.DialogCallback
import unnamed.ErrorDialog2
import unnamed.FaceRecognitionViewModelFactory
import unnamed.IdCardWatermarker
import unnamed.ImageUploadPresenter
import unnamed.Injector
import unnamed.LoadPreviewImageViewModelFactory
import unnamed.UpdatePrepaidFragmentInjector
import unnamed.WatermarkPresenter
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide

/**
 * Implements several presenter and view model callback contracts so each can report back to this
 * fragment. Presenters are attached in onAttach and view models in onCreateView.
 */
class UpdatePrepaidFaceRecognitionFragment : BaseFragment(), FaceRecognitionViewModel.ViewContract, View.OnClickListener, ImageUploadPresenter.UploadView, DialogCallback<VerifyPasswordKyc>, VerifyPasswordPresenter.View, LoadPreviewImageViewModel.LoadPreviewImageListener, DeleteBitmapPresenter.DeleteBitmapView, WatermarkPresenter.WatermarkView {

    /**
     * Uploads the compressed ID-card bitmap together with the card built from smart-card data.
     */
    @Inject
    internal lateinit var validatePresenter: ImageUploadPresenter
    @Inject
    internal lateinit var uploadPresenter: IdCardWatermarker
    @Inject
    internal lateinit var verifyPasswordPresenter: VerifyPasswordPresenter
    @Inject
    internal lateinit var faceRecognitionViewModelFactory: FaceRecognitionViewModelFactory
    @Inject
    internal lateinit var viewModelLoadImageFactory: LoadPreviewImageViewModelFactory
    @Inject
    internal lateinit var deleteOptionalPresenter: DeleteBitmapPresenter
    /**
     * Watermarks a stored image by file name. needsWatermark and watermarkFileName are set just
     * before each call so that showBitmap can tell which image came back.
     */
    @Inject
    internal lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter
    @Inject
    internal lateinit var bitmapPresenter: DatabaseFiles

    lateinit var viewModelFaceRecognition: FaceRecognitionViewModel
    lateinit var viewModelLoadPreviewImage: LoadPreviewImageViewModel

    /**
     * Set only by setCompareResponse. navigateToNextScreen and applyPasswordKyc read it, and they
     * run only after a comparison result has been stored.
     */
    private lateinit var compareResponse: CompareResponseHolder
    /**
     * Built only in onCardInfoReceived. showBitmap reads it only on the ID-card path when an ID
     * card argument exists. That path always goes through the smart-card reader, so card is set
     * first.
     */
    private lateinit var card: CardCollection

    /**
     * Holds the card read from the smart card. Once set, it takes precedence over the ID card
     * argument in idCardInfo.
     */
    private var cardInfoHolder: CardInfoHolder? = null
    private var imageFile: UpdatePrepaidImageFile? = null
    private var verifyPasswordKycDialog: VerifyPasswordKycDialog? = null
    /**
     * Set by applyWatermark: true for the ID-card image and false for compare.jpg. showBitmap
     * branches on it.
     */
    private var needsWatermark = false
    /**
     * Output name of the last watermark request, passed to submitUpdate in showBitmap.
     */
    private var watermarkFileName = "idcard_with_watermark.jpg"

    @BindView(R.id.iv_id_card) internal lateinit var ivIdCard: ImageView
    @BindView(R.id.iv_id_card_compare) internal lateinit var ivIdCardCompare: ImageView

    private val updatePrepaidActivity: UpdatePrepaidActivity
        get() = requireActivity() as UpdatePrepaidActivity

    /**
     * The argument getters read the bundle on every access. Those with !! throw if the key is
     * absent, so only keys both factories write are asserted.
     */
    private val updatePrepaidConfig: UpdatePrepaidConfigResponse
        get() = requireArguments().getParcelable<UpdatePrepaidConfigResponse>("EXTRA_UPDATE_PREPAID_CONFIG")!!

    private val phoneNumber: String
        get() = requireArguments().getString("EXTRA_PHONE_NUMBER")!!

    private val transactionArg: UpdatePrepaidVerifyOtpResponseCollection
        get() = requireArguments().getParcelable<UpdatePrepaidVerifyOtpResponseCollection>("EXTRA_NATION_WIDE")!!

    /**
     * Nullable because only one factory supplies each of these; which ones are present depends on
     * the factory that built the fragment.
     */
    private val imageFileArg: UpdatePrepaidImageFile?
        get() = requireArguments().getParcelable("EXTRA_IMAGE_WITH_POSTCODE")

    private val optionalImageArg: UpdatePrepaidOptionalImage?
        get() = requireArguments().getParcelable("EXTRA_OPTIONAL_IMAGE")

    private val postcodeArg: PrepaidPostcodeListCollection?
        get() = requireArguments().getParcelable("EXTRA_POSTCODE")

    private val updateFormArg: UpdateProfileFormCollection?
        get() = requireArguments().getParcelable("EXTRA_FORM_UPDATE")

    private val idCardArg: IdCardInformationCollection?
        get() = requireArguments().getParcelable("EXTRA_ID_CARD")

    /**
     * Smart-card data read in this session wins over the argument, so after a card read the next
     * screen gets the freshly read card.
     */
    private val idCardInfo: IdCardInformationCollection?
        get() = cardInfoHolder?.idCard ?: idCardArg

    private val currentImageFile: UpdatePrepaidImageFile?
        get() = imageFile ?: imageFileArg

    /**
     * True only for fragments built by newInstance. It chooses between the smart-card reader and
     * the ID-card camera, and between uploading and submitting in showBitmap.
     */
    private fun hasIdCardInfo(): Boolean = idCardArg != null

    /**
     * Selects the password dialog variant. Fragments from newInstance always get the default type.
     * Postcode fragments use the form's formValue1, falling back to the default when the form or
     * the value is null.
     */
    private val kycType: String
        get() = if (optionalImageArg == null) {
            DefaultValues.DEFAULT_KYC_TYPE
        } else {
            updateFormArg?.formValue1 ?: DefaultValues.DEFAULT_KYC_TYPE
        }
    /**
     * ID-card capture, watermarking, comparison and preview all refer to this one file name.
     */
    private val idCardFileName: String get() = "idcard.jpg"

    private val previewFileName: String get() = "idcard.jpg"

    /**
     * Views must be bound before listeners are set, and view models created before loadInitialData
     * reads their live data.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_update_prepaid_face_recognition, container, false)
        ButterKnife.bind(this, view)
        initViewModels()
        setClickListeners()
        loadInitialData()
        return view
    }

    private fun setClickListeners() {
        ivIdCardCompare.setOnClickListener(this)
        ivIdCard.setOnClickListener(this)
    }

    /**
     * ViewModelProviders scopes both view models to this fragment, so they and their live data
     * outlive a recreated view. Attaching registers this fragment for their callbacks.
     */
    fun initViewModels() {
        viewModelLoadPreviewImage = ViewModelProviders.of(this, viewModelLoadImageFactory).get(LoadPreviewImageViewModel::class.java)
        viewModelFaceRecognition = ViewModelProviders.of(this, faceRecognitionViewModelFactory).get(FaceRecognitionViewModel::class.java).also {
            it.attachView(this)
        }
        viewModelLoadPreviewImage.attachListener(this)
    }

    private fun loadInitialData() {
        // Skip the request when the view model already holds a result, so recreating the view does
        // not compare again. The observer skips that held result, so it is not handled twice.
        val held = viewModelFaceRecognition.faceCompareLiveData.value
        if (viewModelFaceRecognition.faceCompareLiveData.value == null) {
            requestFaceRecognition()
        }
        observeFaceRecognition(held)
        if (viewModelLoadPreviewImage.previewLiveData.value == null) {
            loadComparePreview()
        }
        observePreview()
    }

    private fun observeFaceRecognition(held: FaceCompareResponse?) {
        viewModelFaceRecognition.faceCompareLiveData.observe(viewLifecycleOwner) {
            // The check is by identity, so any response object other than the one held at creation
            // is handled. KYC failures go through the attempt counter; other results proceed
            // straight on.
            it?.takeIf { it !== held }?.let { response ->
                if (response.knowYourCustomer) {
                    showCompareResult(response)
                } else {
                    handleFaceRecognitionResult(response)
                }
            }
        }
    }

    /**
     * Fills CardCollection positionally. Mobile number, district and province come from the
     * caller, and the SIM serial comes from the transaction argument; it is null when the
     * transaction has no SIM card.
     */
    private fun filledCard(id: IdCardInformationCollection, mobileNo: String, district: String?, province: String?): CardCollection = CardCollection(
        id.idNumber,
        id.nameTitle,
        id.firstName,
        id.issueDate,
        district,
        province,
        id.summaryWithPostcode,
        mobileNo,
        transactionArg.simCard?.simSerial,
        id.birthDate,
        id.issuePlace
    )

    /**
     * Only the smart-card ID-card path uploads. It compresses the bitmap with Tiny and falls back
     * to the uncompressed bitmap when compression yields null. Every other case submits the
     * watermark file name to the host and compares again at once.
     */
    override fun showBitmap(bitmap: Bitmap) {
        if (needsWatermark) {
            if (hasIdCardInfo()) {
                Tiny.getInstance().source(bitmap).asBitmap().compress { _, outBitmap, _ ->
                    validatePresenter.uploadCard(card, BitmapCollection("idcard_with_watermark.jpg", outBitmap ?: bitmap))
                }
            } else {
                updatePrepaidActivity.submitUpdate(phoneNumber, transactionArg.simCard?.simSerial, watermarkFileName)
                requestFaceRecognition()
            }
        } else {
            updatePrepaidActivity.submitUpdate(phoneNumber, transactionArg.simCard?.simSerial, watermarkFileName)
            requestFaceRecognition()
        }
    }

    /**
     * The ID card is always read from idcard.jpg and the face from compare.jpg. Retries, submits
     * and error callbacks all end here.
     */
    private fun requestFaceRecognition() {
        viewModelFaceRecognition.compareFacesWithSim("", idCardFileName, "compare.jpg")
    }

    /**
     * Request code 101 is answered by onCardInfoReceived through onActivityResult; the camera path
     * uses 10.
     */
    private fun startIdCardCapture() {
        if (hasIdCardInfo()) {
            startActivityForResult(Intent(updatePrepaidActivity, PureSmartCardActivity::class.java), 101)
        } else {
            openIdCardCamera(idCardFileName)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_id_card -> startIdCardCapture()
            R.id.iv_id_card_compare -> openFaceCamera("compare.jpg")
        }
    }

    /**
     * Request codes 10, 100 and 101 match the ID-card camera, the face camera and the smart-card
     * reader. Any successful result first reloads both previews; a cancelled one does nothing. For
     * example, request 100 with RESULT_OK reloads the previews and watermarks compare.jpg into
     * compare_watermark.jpg.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val isSuccess = resultCode == Activity.RESULT_OK
        val isIdCard = 10 == requestCode && isSuccess
        val isCompare = 100 == requestCode && isSuccess
        val isSmartCard = 101 == requestCode && isSuccess
        if (isSuccess) {
            loadComparePreview()
        }
        if (isIdCard) {
            applyWatermark(idCardFileName, "idcard_with_watermark.jpg")
        } else if (isCompare) {
            applyWatermark("compare.jpg", "compare_watermark.jpg")
        } else if (isSmartCard && data != null) {
            onCardInfoReceived(data)
        }
    }

    private fun onCardInfoReceived(data: Intent) {
        // The !! throws if the reader returned no card info extra.
        val idCard = data.getParcelableExtra<IdCardInformationCollection>("EXTRA_CARD_INFO")!!
        cardInfoHolder = CardInfoHolder(idCard)
        // The phone number is put in country-code form before it goes into the card.
        val phone = PhoneNumberFormat.formatWithCountryCode(phoneNumber, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND)
        val district = AddressFormat.formatDistrict(idCard.tambon)
        val province = AddressFormat.formatProvince(idCard.village)
        card = filledCard(idCard, phone, district, province)
        applyWatermark(idCardFileName, "idcard_with_watermark.jpg")
    }

    private fun applyWatermark(imageName: String, watermarkImageName: String) {
        // Only compare.jpg clears the flag, so only ID-card images can take the upload path in
        // showBitmap.
        needsWatermark = imageName != "compare.jpg"
        watermarkFileName = watermarkImageName
        saveBitmapWithWaterMarkPresenter.applyImageWatermark(imageName, watermarkImageName, getString(2131887391))
    }

    /**
     * Request code 100 ties the result to the compare branch of onActivityResult.
     */
    private fun openFaceCamera(imageName: String) {
        val intent = Intent(updatePrepaidActivity, FaceCounterCameraActivity::class.java)
        intent.putExtra("EXTRA_IMAGE_NAME", imageName)
        intent.putExtra("EXTRA_APPLY_FEATURE", "M_CHNG_OWNR_PRE")
        intent.putExtra("EXTRA_FACE_TILE", getString(2131886295))
        startActivityForResult(intent, 100)
    }

    /**
     * Request code 10 ties the result to the ID-card watermark branch of onActivityResult.
     */
    private fun openIdCardCamera(imageName: String) {
        val intent = Intent(updatePrepaidActivity, IdCardCounterCameraActivity::class.java)
        intent.putExtra("EXTRA_IMAGE_NAME", imageName)
        intent.putExtra("EXTRA_FACE_TILE", getString(2131886304))
        intent.putExtra("EXTRA_APPLY_FEATURE", "M_CHNG_OWNR_PRE")
        startActivityForResult(intent, 10)
    }

    override fun getScreenName(): String = "Update Prepaid: Face Recognition"

    /**
     * Submits images to the host and keeps the received file, so that currentImageFile prefers it
     * over the argument. It then compares again.
     */
    override fun showUploadedImage(imageFile: UpdatePrepaidImageFile) {
        updatePrepaidActivity.submitImages(phoneNumber, transactionArg.simCard?.simSerial, "face.jpg")
        this.imageFile = imageFile
        requestFaceRecognition()
    }

    /**
     * Injection must happen here, before onCreateView uses the factories and before the presenters
     * are attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(requireActivity(), UpdatePrepaidFragmentInjector::class.java).injectFaceRecognitionFragment(this)
        verifyPasswordPresenter.attachView(this)
        deleteOptionalPresenter.attachView(this)
        saveBitmapWithWaterMarkPresenter.attachView(this)
        validatePresenter.attachView(this)
    }

    override fun onDestroy() {
        verifyPasswordPresenter.dispose()
        deleteOptionalPresenter.dispose()
        saveBitmapWithWaterMarkPresenter.stop()
        super.onDestroy()
    }

    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
    }

    /**
     * A non-KYC result is stored and leads directly to the next screen without touching the
     * attempt counter.
     */
    private fun handleFaceRecognitionResult(it: FaceCompareResponse) {
        setCompareResponse(it, "Face Recognition")
        navigateToNextScreen()
    }

    /**
     * Numbers each KYC failure through the host's pending counter. Take the default limit of 1,
     * used when the config has none. The first failure gets attempted = 1 and shows the error
     * dialog. The second gets 2, which exceeds 1, and opens the password dialog.
     */
    private fun showCompareResult(it: FaceCompareResponse) {
        val numberOfCompare = updatePrepaidConfig.faceRecognition?.attemptedCountBeforeKnowYourCustomer ?: 1
        val compareCount = nextStep()
        it.attempted = compareCount
        setCompareResponse(it, "Manual KYC")
        // Past the allowed attempts, continue through password verification
        if (compareCount > numberOfCompare) {
            showPasswordDialog(kycType)
        } else {
            // Falls back to a generic message when the response carries no error description; the
            // code may stay null.
            val message = it.knowYourCustomerError?.desc ?: getString(R.string.unknow_error_please_try_again)
            val code = it.knowYourCustomerError?.code
            ErrorDialog2(updatePrepaidActivity).apply {
                setErrorMessage(message)
                setErrorCode(code)
                show()
            }
        }
    }

    /**
     * The first dialog argument is true only for the default KYC type. Both variants receive the
     * config's JC verification flag.
     */
    private fun showPasswordDialog(typeVerifyPassword: String) {
        verifyPasswordKycDialog = when (typeVerifyPassword) {
            DefaultValues.DEFAULT_KYC_TYPE -> VerifyPasswordKycDialog.newInstance(true, getString(2131886779), updatePrepaidConfig.kYCRequireVerifyJC)
            else -> VerifyPasswordKycDialog.newInstance(false, getString(2131886779), updatePrepaidConfig.kYCRequireVerifyJC)
        }
        // Request code 1 here is the one onClickConfirmDialogFragment checks before confirming the
        // laser ID.
        verifyPasswordKycDialog?.setTargetFragment(this, 1)
        // The dialog is not cancelable, so it is closed only through dismiss in showLaserId or
        // onDialogCancel.
        verifyPasswordKycDialog?.isCancelable = false
        // Without a fragment manager the dialog is not shown and the flow waits.
        fragmentManager?.let { manager ->
            verifyPasswordKycDialog?.show(manager, null)
        }
    }

    /**
     * The counter lives on the host activity, so it counts across fragment instances until
     * navigateToNextScreen resets it.
     */
    private fun nextStep(): Int {
        updatePrepaidActivity.addPendingCount(1)
        return updatePrepaidActivity.pendingCount
    }

    /**
     * When the config does not require JC verification, the entered data is ignored and the flow
     * moves on at once. Otherwise the laser ID is stored on the compare response and then
     * confirmed with the password. showLaserId closes the dialog and moves on; showError shows the
     * error inside the dialog, which stays open.
     */
    override fun onClickConfirmDialogFragment(requestCode: Int, data: VerifyPasswordKyc) {
        if (!updatePrepaidConfig.kYCRequireVerifyJC) {
            showLaserId(null)
        } else {
            applyPasswordKyc(data)
            if (requestCode == 1) {
                verifyPasswordPresenter.confirmLaser(PasswordRequest(data.password), data.laserId)
            }
        }
    }

    private fun applyPasswordKyc(data: VerifyPasswordKyc) {
        // Mutates the held response, so the laser ID travels to the next screen with it. With a
        // null response nothing is set.
        compareResponse.response?.laserId = data.laserId
    }

    override fun showLaserId(message: String?) {
        verifyPasswordKycDialog?.dismiss()
        navigateToNextScreen()
    }

    override fun showError(error: ErrorCollection?) {
        verifyPasswordKycDialog?.showError(error?.desc, error?.code)
    }

    override fun onDialogCancel() {
        verifyPasswordKycDialog?.dismiss()
    }

    /**
     * optionalImageArg separates the two factories. The non-null assertions hold only for
     * arguments that the matching factory put in the bundle. newInstance supplies the ID card and
     * image file. the form newInstance supplies the optional image, postcode and form.
     */
    private fun navigateToNextScreen() {
        // Resetting first means the next visit counts attempts from 1 again.
        updatePrepaidActivity.resetPendingCount()
        if (optionalImageArg == null) {
            updatePrepaidActivity.replaceFragment(UpdatePrepaidAddMorePhotoFragment.newInstance(phoneNumber, idCardInfo!!, transactionArg, currentImageFile!!, compareResponse.response, updatePrepaidConfig))
        } else {
            updatePrepaidActivity.replaceFragment(UpdatePrepaidAddMorePhotoFragment.newInstance(phoneNumber, transactionArg, optionalImageArg!!, postcodeArg!!, updateFormArg!!, compareResponse.response, updatePrepaidConfig))
        }
    }

    /**
     * These error callbacks rerun the comparison instead of stopping the flow.
     */
    override fun showError3() {
        requestFaceRecognition()
    }

    override fun showSaveError(message: String) {
        requestFaceRecognition()
    }

    /**
     * Replaces any earlier result, so the next screen always gets the latest comparison.
     */
    private fun setCompareResponse(compareResponse: FaceCompareResponse, keyFor: String) {
        this.compareResponse = CompareResponseHolder(compareResponse)
    }

    /**
     * The compare image is optional and loaded only when present; the ID-card image is always
     * loaded. Disk caching is off for both loads.
     */
    fun showPreviewImages(images: Pair<ByteArray, ByteArray?>) {
        images.second?.let {
            Glide.with(this).load(it).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivIdCardCompare)
        }
        Glide.with(this).load(images.first).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivIdCard)
    }

    /**
     * Unlike the face observer, this one shows every non-null value, including one held from
     * before, which redraws the previews after the view is recreated.
     */
    private fun observePreview() {
        viewModelLoadPreviewImage.previewLiveData.observe(viewLifecycleOwner) {
            it?.let { images ->
                showPreviewImages(images)
            }
        }
    }

    /**
     * Loads idcard.jpg and compare.jpg together, so both previews stay in step after either one is
     * recaptured.
     */
    private fun loadComparePreview() {
        viewModelLoadPreviewImage.loadPreviewImages(previewFileName, "compare.jpg")
    }

    /**
     * The holders wrap nullable values; a null response is passed on to the next screen as it is.
     */
    private class CompareResponseHolder internal constructor(val response: FaceCompareResponse?)
    private class CardInfoHolder(val idCard: IdCardInformationCollection?)

    companion object {
        /**
         * Builds the ID-card variant without an optional image, so optionalImageArg is null. The
         * flow then uses the card, the image file and the smart-card reader.
         */
        fun newInstance(phoneNumber: String, idCard: IdCardInformationCollection, transaction: UpdatePrepaidVerifyOtpResponseCollection, imageFile: UpdatePrepaidImageFile, updatePrepaidConfigResponse: UpdatePrepaidConfigResponse): UpdatePrepaidFaceRecognitionFragment {
            val bundle = Bundle()
            val fragment = UpdatePrepaidFaceRecognitionFragment()
            bundle.putParcelable("EXTRA_ID_CARD", idCard)
            bundle.putString("EXTRA_PHONE_NUMBER", phoneNumber)
            bundle.putParcelable("EXTRA_NATION_WIDE", transaction)
            bundle.putParcelable("EXTRA_IMAGE_WITH_POSTCODE", imageFile)
            bundle.putParcelable("EXTRA_UPDATE_PREPAID_CONFIG", updatePrepaidConfigResponse)
            fragment.setArguments(bundle)
            return fragment
        }

        /**
         * Builds the postcode variant without an ID card, so capture uses the camera and
         * navigation uses the form arguments.
         */
        fun newInstanceForPostcode(phoneNumber: String, transaction: UpdatePrepaidVerifyOtpResponseCollection, optionalImage: UpdatePrepaidOptionalImage, postCode: PrepaidPostcodeListCollection, updateForm: UpdateProfileFormCollection, updatePrepaidConfigResponse: UpdatePrepaidConfigResponse): UpdatePrepaidFaceRecognitionFragment {
            val bundle = Bundle()
            val fragment = UpdatePrepaidFaceRecognitionFragment()
            bundle.putString("EXTRA_PHONE_NUMBER", phoneNumber)
            bundle.putParcelable("EXTRA_NATION_WIDE", transaction)
            bundle.putParcelable("EXTRA_OPTIONAL_IMAGE", optionalImage)
            bundle.putParcelable("EXTRA_POSTCODE", postCode)
            bundle.putParcelable("EXTRA_FORM_UPDATE", updateForm)
            bundle.putParcelable("EXTRA_UPDATE_PREPAID_CONFIG", updatePrepaidConfigResponse)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
