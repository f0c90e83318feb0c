/*
 * Drives the prepaid face-comparison step: it shows the stored ID-card and comparison photos, asks
 * the compare presenter to match them, and routes the outcome. A successful match triggers
 * clean-up and uploads, then showSavedMessage picks the next fragment. A failed match counts an
 * attempt on the host PrepaidActivity, and after too many attempts the user must pass a password
 * dialog instead. Retaking a photo or reading a smart card sends control back through
 * onActivityResult, which refreshes the preview and compares again. Card, config and analytics
 * data come from the fragment arguments, while smart-card reads and compare results are held in
 * the holder fields, so PrepaidActivity's attempt and position counters are the state shared
 * across screens.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid.face_recognition

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.PasswordRequest
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.presenter.face.FaceRecognitionComparePresenter
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity
import th.co.fensalia.android.dtacone.view.activity.smart_card.PureSmartCardActivity
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidPreviewOptionalImageFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.camera.PrepaidFormRegistrationFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.smart_card.PrepaidSmartCardLaserIdFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.dialog.VerifyPasswordDialog
import unnamed.BaseFragment
import unnamed.DependencyInjector
import unnamed.DialogCallback
import unnamed.DialogHelper
import unnamed.DialogUtils
import unnamed.ErrorDialog
import unnamed.ErrorDialog2
import unnamed.FileNameUtils
import unnamed.MergeImagePresenter
import unnamed.NumberFormatter
import unnamed.PreviewImagePresenter
import unnamed.PrepaidCardValidationPresenter
import unnamed.PrepaidView

/**
 * Implements several presenter view interfaces, so each presenter calls back into this one
 * fragment; all of them are attached in onAttach.
 */
class PrepaidCompareImageFragment:
    BaseFragment(),
    PreviewImagePresenter.PreviewCallback,
    FaceRecognitionComparePresenter.FaceCompareView,
    CustomDialogBoxConfirm.ConfirmListener<Void>,
    DeleteBitmapPresenter.DeleteBitmapView,
    View.OnClickListener,
    MergeImagePresenter.MergeImageView,
    PrepaidCardValidationPresenter.PrepaidCardValidationView,
    VerifyPasswordPresenter.View,
    DialogCallback<String> {

    companion object {
        /**
         * Packs every input into the arguments bundle; the getters below read them back under the
         * same keys, so a key renamed here must be renamed there too.
         */
        fun newInstance(
            prepaidConfig: PrepaidConfig,
            collection: CardCollection? = null,
            collection1: CardInformationCollection? = null,
            mixpanelData: PrepaidMixpanelData?,
            cardId: String?
        ): PrepaidCompareImageFragment {

            val args = Bundle()
            val fragment = PrepaidCompareImageFragment()
            args.putParcelable("EXTRA_CARD", collection)
            args.putParcelable("EXTRA_PREPAID_CONFIG", prepaidConfig)
            args.putParcelable("EXTRA_CARD_INFO", collection1)
            args.putParcelable("EXTRA_MIXPANEL", mixpanelData)
            args.putString("EXTRA_CARD_ID", cardId)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Wrappers let a null holder mean "never set", so the card and cardInfo getters fall back to
     * the arguments; once a holder exists, its value wins even when it is null.
     */
    class CompareResponseHolder(val compareResponse: FaceCompareResponse?)
    class IdCardHolder(val idCard: CardCollection?)
    class CardInfoHolder(val cardInfo: CardInformationCollection?)

    @Inject
    lateinit var previewImagePresenter: PreviewImagePresenter

    @Inject
    lateinit var comparePresenter: FaceRecognitionComparePresenter

    @Inject
    lateinit var deleteBitmapPresenter: DeleteBitmapPresenter

    @Inject
    lateinit var concatImagePresenter: MergeImagePresenter

    @Inject
    lateinit var prepaidCardValidationPresenter: PrepaidCardValidationPresenter

    @Inject
    lateinit var verifyPasswordPresenter: VerifyPasswordPresenter

    /**
     * Set only by storeCompareResponse; reading compareResponse before that throws, because this
     * field is lateinit.
     */
    lateinit var compareResponseHolder: CompareResponseHolder

    private var idCardHolder: IdCardHolder? = null

    @BindView(R.id.iv_id_card)
    lateinit var ivIdCard: ImageView

    @BindView(R.id.iv_id_card_compare)
    lateinit var ivIdCardCompare: ImageView

    private var cardInfoHolder: CardInfoHolder? = null

    private var verifyPasswordDialog: VerifyPasswordDialog? = null

    /**
     * Throws if the arguments lack a config, so every caller of newInstance must supply one.
     */
    val prepaidConfig: PrepaidConfig
        get() = requireArguments().getParcelable("EXTRA_PREPAID_CONFIG")!!

    /**
     * The first image goes to the ID-card view and the last to the compare view; a single image
     * fills both, and an empty call throws.
     */
    override fun showImages(vararg image: ByteArray) {
        loadImage(image.first(), ivIdCard)
        loadImage(image.last(), ivIdCardCompare)
    }

    /**
     * Skips straight to merging and uploading the barcode and ID-card images, closing the password
     * dialog first.
     */
    override fun showLaserId(barcode: String?) {
        verifyPasswordDialog?.dismiss()
        concatImagePresenter.mergeAndUpload("barcode.jpg", getIdCardImageName())
    }

    /**
     * Only these two presenters are stopped here; the other four are disposed in onDestroy.
     */
    override fun onStop() {
        super.onStop()
        previewImagePresenter.stop()
        prepaidCardValidationPresenter.stop()
    }

    /**
     * Looks only at the arguments, so a card loaded later through onCardLoaded does not change
     * which branch is taken.
     */
    val hasCardAndInfo: Boolean
        get() = cardFromArgs != null && cardInfoFromArgs != null

    /**
     * Receives the password dialog's text. In manual KYC the password is verified on the server;
     * otherwise the dialog is closed and the upload starts directly.
     */
    override fun onClickConfirmDialogFragment(requestCode: Int, result: String) {
        if (prepaidActivity.config.isManualKyc) {
            verifyPasswordPresenter.confirmPassword(PasswordRequest(result))
        } else {
            verifyPasswordDialog?.dismiss()
            concatImagePresenter.mergeAndUpload("barcode.jpg", getIdCardImageName())
        }
    }

    override fun onFaceCompareError() {
        showMessageRes(R.string.message_something_wrong_please_try_again)
    }

    /**
     * The code 55 matches the request code that showSavedMessage passes to showConfirmDialog.
     */
    override fun onConfirm(message: Int, data: Void?) {
        if (message == 55) {
            if (hasCardAndInfo) {
                // Once the attempt count exceeds the allowed maximum (1 when no bypass config
                // exists), the laser-ID screen replaces the summary; for example, with a maximum
                // of 2, a third attempt goes to laser ID.
                val prepaidFragment: BaseFragment = if (prepaidActivity.attempt > (prepaidConfig.faceRecognitionByPass?.maxAttempts ?: 1))
                    PrepaidSmartCardLaserIdFragment.newInstance(
                        card = card!!,
                        cardInformation = cardInfo!!,
                        compareResponse = compareResponse!!,
                        nationWide = prepaidConfig,
                        data = mixpanelData
                    )
                else
                    PrepaidSummaryFragment.newInstance(card!!,
                        cardInfo!!,
                        prepaidConfig,
                        compareResponse,
                        mixpanelData)

                prepaidActivity.attachFragment(prepaidFragment)
            }
            else {
                val prepaidFragment = PrepaidFormRegistrationFragment.newInstance(
                    prepaidConfig,
                    compareResponse,
                    mixpanelData,
                    cardId)

                prepaidActivity.attachFragment(prepaidFragment)
            }
        } else {
            concatImagePresenter.mergeAndUpload("barcode.jpg", getIdCardImageName())
        }

        // Runs on every branch, so the next registration starts counting attempts from scratch.
        prepaidActivity.resetAttempt()
    }

    fun bindClickListeners() {
        ivIdCardCompare.setOnClickListener(this)
        ivIdCard.setOnClickListener(this)
    }

    /**
     * With card data in the arguments, the ID image is re-read from the smart card (request 101);
     * otherwise it is re-photographed with request 100, which onActivityResult also treats as a
     * trigger to compare again.
     */
    fun startIdCardCapture() {
        if (hasCardAndInfo) {
            startActivityForResult(
                Intent(prepaidActivity, PureSmartCardActivity::class.java),
                101)
        } else {
            val imageName = getIdCardImageName()
            openIdCardCamera(imageName)
        }
    }

    /**
     * Replaces the argument card data with the freshly read card, then compares again against it.
     */
    override fun onCardLoaded(card: CardCollection, cardInfo: CardInformationCollection) {
        cardInfoHolder = CardInfoHolder(cardInfo)
        idCardHolder = IdCardHolder(card)
        requestFaceCompare()
    }

    /**
     * The OCR button appears only outside manual KYC, and the title string changes with the same
     * flag. The dialog is not cancelable, so it closes only through dismiss calls in this class.
     */
    fun showVerifyPasswordDialog(requestCode: Int) {
        val showIdCardOcrButton = !prepaidActivity.config.isManualKyc
        val mixpanelImage = if (prepaidActivity.config.isManualKyc) R.string.face_recognition else R.string.dtac_nation_wide_id
        verifyPasswordDialog = VerifyPasswordDialog.newInstance(showIdCardOcrButton, getString(mixpanelImage))
        verifyPasswordDialog?.setTargetFragment(this, requestCode)
        verifyPasswordDialog?.isCancelable = false
        fragmentManager?.let {
            verifyPasswordDialog?.show(it, null)
        }
    }

    /**
     * The dialog's confirm result comes back through onConfirm with this request code.
     */
    fun showConfirmDialog(requestCode: Int) {
        val dialog: CustomDialogBoxConfirm = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setLayout(R.layout.dialog_box_confirm_layout)
            .setTitle(R.string.title_image_saved)
            .setMessage(R.string.message_image_saved)
            .setPositiveText(R.string.button_ok)
            .setCancelable(false)
            .build()
        dialog.setTargetFragment(this, requestCode)
        fragmentManager?.let {
            dialog.show(it, null)
        }
    }

    /**
     * Shows the demo drawable as a placeholder while Glide decodes the byte array.
     */
    fun loadImage(image: ByteArray, imageView: ImageView) {
        Glide.with(prepaidActivity)
            .load(image)
            .placeholder(ContextCompat.getDrawable(requireContext(), R.drawable.demo_image))
            .let {
                it.into(imageView)
            }
    }

    /**
     * Captures the customer face into the compare image name; a good result re-runs the comparison
     * through onActivityResult.
     */
    fun openFaceCamera(imageName: String) {
        val i = Intent(prepaidActivity, FaceCounterCameraActivity::class.java)
        i.putExtra("EXTRA_IMAGE_NAME", imageName)
        i.putExtra("EXTRA_APPLY_FEATURE", "M_REGS_PRE")
        i.putExtra("EXTRA_FACE_TILE", getString(R.string.label_customer_photo))
        startActivityForResult(i, 100)
    }

    override fun showServerError(exception: ServerErrorException) {
        prepaidActivity.showServerError(exception)
    }

    /**
     * Uses the same request code as the face camera, so a new ID photo also triggers a fresh
     * compare.
     */
    fun openIdCardCamera(imageName: String) {
        val intent = Intent(prepaidActivity, IdCardCounterCameraActivity::class.java)
        intent.putExtra("EXTRA_IMAGE_NAME", imageName)
        intent.putExtra("EXTRA_FACE_TILE", getString(R.string.message_cannot_open_camera))
        intent.putExtra("EXTRA_APPLY_FEATURE", "M_REGS_PRE")
        startActivityForResult(intent, 100)
    }

    /**
     * Only message 55 opens the camera; any other value does nothing.
     */
    fun onOpenCamera(message: Int) {
        if (message == 55) {
            // Lists the optional image names not yet stored, joined with ", "; this is null when
            // the config has no optional images.
            val cardType = prepaidConfig.optionalImage?.imageNames
                ?.let { prepaidActivity.getNonExistingImageNames(it).joinToString() }

            val intent = Intent(context, PureCameraActivity::class.java)
            intent.putExtra("EXTRA_CARD_TYPE", cardType)
            startActivityForResult(intent, 10)
        }
    }

    /**
     * Stamps the response with the compare position counted in requestFaceCompare, so it records
     * which request it answers.
     */
    fun storeCompareResponse(response: FaceCompareResponse) {
        response.attempted = prepaidActivity.position
        compareResponseHolder = CompareResponseHolder(response)
    }

    /**
     * A mismatch path: each result increments the shared attempt counter before the limit check.
     */
    override fun onFaceCompareResult(faceCompareResponse: FaceCompareResponse) {
        prepaidActivity.attempt++
        storeCompareResponse(faceCompareResponse)
        updateMixpanelData()
        // With the default maximum of 1, the second failed result passes this check; the compare
        // image is then uploaded and password verification (request 66) takes over.
        if (prepaidActivity.attempt > (prepaidConfig.faceRecognitionByPass?.maxAttempts ?: 1)) {
            saveCompareImage()
            showVerifyPasswordDialog(66)
        } else {
            // Under the limit, the error dialog shows the KYC error text, or a generic retry
            // message when there is none.
            val error = faceCompareResponse.knowYourCustomerError
            val message: String = error?.desc ?: getString(R.string.unknow_error_please_try_again)
            ErrorDialog2(prepaidActivity).let {
                it.setMessage(message)
                it.setCode(error?.code)
                it.build()
                it.show()
            }
        }
    }

    /**
     * Writes into the Parcelable taken from the arguments. The capture type depends on the card's
     * smartCardData flag being "Y", and the face state depends on the response's knowYourCustomer
     * flag.
     */
    fun updateMixpanelData() {
        mixpanelData?.idCaptureType = (if (card?.smartCardData == "Y") "Card Reader" else "Take Photo")
        mixpanelData?.faceRecognitionState = (if (compareResponse?.knowYourCustomer == true) "Manual KYC" else "Face Recognition")
    }

    fun saveCompareImage() {
        prepaidActivity.uploadImage(prepaidConfig, getCompareImageName())
    }

    override fun onDialogCancel() {
        verifyPasswordDialog?.dismiss()
    }

    /**
     * Request codes: 100 comes from either camera, 101 from the smart-card reader and 10 from the
     * optional-image camera.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val isSmartCard = requestCode == 101
        val isOptionalImage = requestCode == 10
        val isFaceCamera = requestCode == 100

        // Any successful result refreshes both previews before the code-specific handling below.
        if (resultCode == Activity.RESULT_OK)
            showPreviewImage()

        if (isFaceCamera && resultCode == Activity.RESULT_OK) {
            requestFaceCompare()
        } else if (isSmartCard && resultCode == Activity.RESULT_OK) {
            prepaidCardValidationPresenter.validateCard(
                prepaidConfig.nationWide,
                data?.getParcelableExtra<IdCardInformationCollection>("EXTRA_CARD_INFO")
            )
        } else if (isOptionalImage && resultCode == Activity.RESULT_OK && data != null) {
            // Asserted non-null, so a result for request 10 without this extra throws.
            val cardType = data.getStringExtra("EXTRA_CARD_TYPE")!!
            prepaidActivity.attachFragment(
                PrepaidPreviewOptionalImageFragment.newInstance(
                    cardType,
                    prepaidConfig,
                    card,
                    cardInfo,
                    compareResponse,
                    mixpanelData,
                    cardId)
            )
        }
    }

    override fun hideLoading() {
        DialogUtils.hideLoading(prepaidActivity)
    }

    override fun showError() {
        val message = getString(R.string.message_card_reader_cannot_read_data_please_retry)
        DialogUtils.showMessage(prepaidActivity, message)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.get(activity, PrepaidView::class.java)
            .showCompareImage(this)

        previewImagePresenter.attachView(this)
        comparePresenter.attachView(this)
        deleteBitmapPresenter.attachView(this)
        concatImagePresenter.attachView(this)
        prepaidCardValidationPresenter.attachView(this)
        verifyPasswordPresenter.attachView(this)
    }

    override fun showErrorMessage(message: String) {
        DialogHelper().makeToast(prepaidActivity, message).show()
    }

    override fun showError(error: ErrorCollection?) {
        verifyPasswordDialog?.showError(error?.desc, error?.code)
    }

    /**
     * Increments the position first, so each request, including the one from onCreateView, gets a
     * new number; storeCompareResponse copies it into the response.
     */
    fun requestFaceCompare() {
        prepaidActivity.position++
        comparePresenter.requestCompare(
            number = NumberFormatter.format(prepaidConfig.nationWide?.subscriberNumber),
            imageFrom = getFaceImageName(),
            imageTo = getCompareImageName(),
            simCardNo = prepaidConfig.nationWide?.simCardNumber
        )
    }

    /**
     * Despite its name, this asks the presenter to delete the bitmaps for the configured optional
     * image names.
     */
    fun showOptionalImages() {
        prepaidConfig.optionalImage?.imageNames?.let {
            deleteBitmapPresenter.deleteBitmaps(it)
        }
    }

    /**
     * Views must be bound before listeners are set and before the preview callback loads into
     * them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val behindLayout = inflater.inflate(R.layout.behind_look_layout, container, false)

        ButterKnife.bind(this, behindLayout)

        bindClickListeners()
        showOptionalImages()
        requestFaceCompare()
        showPreviewImage()

        return behindLayout
    }

    /**
     * Despite its name, this removes each optional image from the activity by its base file name.
     */
    fun addOptionalImages() {
        prepaidConfig.optionalImage?.imageNames?.let {
            for (imageName in it) {
                prepaidActivity.deleteImage(FileNameUtils.toBaseName(imageName))
            }
        }
    }

    /**
     * Disposes the presenters not stopped in onStop before the base class tears down.
     */
    override fun onDestroy() {
        concatImagePresenter.dispose()
        deleteBitmapPresenter.dispose()
        comparePresenter.dispose()
        verifyPasswordPresenter.dispose()
        super.onDestroy()
    }

    fun showPreviewImage() {
        previewImagePresenter.compareImages(getIdCardImageName(), getCompareImageName())
    }

    val cardFromArgs: CardCollection?
        get() = requireArguments().getParcelable("EXTRA_CARD")

    /**
     * Prefers a card read in onCardLoaded over the one passed in the arguments.
     */
    val card: CardCollection?
        get() = if (idCardHolder != null) idCardHolder!!.idCard else cardFromArgs

    val cardId: String?
        get() = requireArguments().getString("EXTRA_CARD_ID")

    /**
     * After saving, this pauses for a confirm dialog if optional images are configured; otherwise
     * it moves to the laser-ID, summary or form screen and resets attempts.
     */
    override fun showSavedMessage() {
        val imageNames = prepaidConfig.optionalImage?.imageNames

        // An empty name list counts like no list and skips the dialog.
        if (imageNames != null && imageNames.isNotEmpty()) {
            showConfirmDialog(55)
        } else if (hasCardAndInfo) {
            // Uses the same limit test as onConfirm; both need the card, cardInfo and, for laser
            // ID, a non-null compare response.
            val nextFragment: BaseFragment = if (prepaidActivity.attempt > (prepaidConfig.faceRecognitionByPass?.maxAttempts ?: 1))
                PrepaidSmartCardLaserIdFragment.newInstance(
                    card = card!!,
                    cardInformation = cardInfo!!,
                    compareResponse = compareResponse!!,
                    nationWide = prepaidConfig,
                    data = mixpanelData
                )
            else
                PrepaidSummaryFragment.newInstance(
                    card!!, cardInfo!!, prepaidConfig, compareResponse, mixpanelData)

            prepaidActivity.attachFragment(nextFragment)
            prepaidActivity.resetAttempt()
        } else {
            // Without card data in the arguments, the flow falls back to the manual registration
            // form.
            prepaidActivity.resetAttempt()
            val prepaidFragment = PrepaidFormRegistrationFragment.newInstance(
                prepaidConfig,
                compareResponse,
                mixpanelData,
                cardId)

            prepaidActivity.attachFragment(prepaidFragment)
        }
    }

    val cardInfoFromArgs: CardInformationCollection?
        get() = requireArguments().getParcelable("EXTRA_CARD_INFO")

    /**
     * Same override rule as card: a loaded holder beats the arguments.
     */
    val cardInfo: CardInformationCollection?
        get() = if (cardInfoHolder != null) cardInfoHolder!!.cardInfo else cardInfoFromArgs

    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.iv_id_card -> startIdCardCapture()
            R.id.iv_id_card_compare -> {
                val imageName = getCompareImageName()
                openFaceCamera(imageName)
            }
        }

    }

    /**
     * Throws until a compare response has been stored.
     */
    val compareResponse: FaceCompareResponse?
        get() = compareResponseHolder.compareResponse

    /**
     * A match clears the optional images, records the response, uploads the compare image, then
     * merges and uploads the barcode with the ID-card image.
     */
    override fun onFaceCompareComplete(faceCompareResponse: FaceCompareResponse) {
        showOptionalImages()
        addOptionalImages()
        storeCompareResponse(faceCompareResponse)
        updateMixpanelData()
        saveCompareImage()
        concatImagePresenter.mergeAndUpload("barcode.jpg", getIdCardImageName())
    }

    /**
     * With smart-card data the face photo is compared; otherwise the ID-card photo is, so the
     * comparison source follows hasCardAndInfo.
     */
    fun getFaceImageName(): String {
        return if (hasCardAndInfo) "face.jpg" else "idcard.jpg"
    }

    fun getCompareImageName() = "compare.jpg"

    /**
     * Read from the arguments on every access; updateMixpanelData writes into what this returns.
     */
    val mixpanelData: PrepaidMixpanelData?
        get() = requireArguments().getParcelable("EXTRA_MIXPANEL")

    /**
     * Throws ClassCastException if the host is not a PrepaidActivity; the attempt and position
     * counters shared across screens live there.
     */
    val prepaidActivity: PrepaidActivity
        get() = activity as PrepaidActivity

    fun getIdCardImageName() = "idcard.jpg"

    override fun getScreenName() = "Prepaid: Compare Customer Photo"

}
