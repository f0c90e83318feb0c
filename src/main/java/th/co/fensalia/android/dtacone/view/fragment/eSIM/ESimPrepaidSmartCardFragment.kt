/*
 * Runs the eSIM prepaid registration step that reads a customer's ID card through a smart card
 * reader and then moves the flow on. The reader is restarted 500 ms after each resume and stopped
 * on pause. A card read is validated and stored on the shared ESimViewModel, then either
 * watermarked or merged and uploaded by presenters. View model observers and activity results from
 * camera screens decide the next fragment, deleting optional image bitmaps and sending tracking
 * events on the way. The presenters are attached in onAttach and released in onDestroy, and the
 * host must be an ESimActivity.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.camera.ESimPreviewOptionalImageFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.facerecog.ESimFaceRecognitionFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.CardPaymentFragment
import unnamed.ConfirmDialog
import unnamed.DialogUtils
import unnamed.ESimIdCardCameraFragment
import unnamed.ESimNavigator
import unnamed.ErrorDialog2
import unnamed.IdCardCapturePresenter
import unnamed.IdCardValidator
import unnamed.Injector
import unnamed.MergeImagePresenter
import unnamed.PrepaidMixpanelTrackerPresenter
import unnamed.RtrRepository
import unnamed.ViewIds
import unnamed.WatermarkPresenter

/**
 * Implements the view callbacks of several presenters so each can report back to this fragment
 * once onAttach has attached it as their view.
 */
class ESimPrepaidSmartCardFragment : BaseFragment(),
    CustomDialogBoxConfirm.ConfirmListener<Void>, IdCardCapturePresenter.View2,
    MergeImagePresenter.MergeImageView, ErrorDialog2.Listener, WatermarkPresenter.WatermarkView,
    DeleteBitmapPresenter.DeleteBitmapView, PrepaidMixpanelTrackerPresenter.View2 {

    /**
     * Reset and started by restartCardReader on resume, and stopped on pause and as soon as a card
     * is read.
     */
    @Inject
    lateinit var cardReaderPresenter: IdCardCapturePresenter

    @Inject
    lateinit var unusedPresenter: RtrRepository

    @Inject
    lateinit var deleteBitmapPresenter: DeleteBitmapPresenter

    @Inject
    lateinit var mixpanelTrackerPresenter: PrepaidMixpanelTrackerPresenter

    /**
     * Holds the dialog from showErrorMessage or showErrorRes so dismissDialog can close it; the
     * validation error dialog in onIdCardRead is not kept here.
     */
    private var dialog: ErrorDialog2? = null

    /**
     * Posts the delayed reader start; its pending callbacks are cleared on restart and pause so a
     * queued start cannot fire after the fragment pauses.
     */
    private val startHandler = Handler()

    @Inject
    lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter

    @Inject
    lateinit var concatImagePresenter: MergeImagePresenter


    /**
     * The cast throws if the fragment is detached or hosted by another activity type, so every
     * caller needs an attached ESimActivity.
     */
    val eSimActivity: ESimActivity
        get() = activity as ESimActivity

    /**
     * State lives on the activity's view model so it is shared with the other fragments of the
     * eSIM flow.
     */
    fun getViewModel(): ESimViewModel {
        return eSimActivity.eSimViewModel
    }

    override fun getScreenName(): String {
        return "Mrtr Prepaid Registration : Smart card reader"
    }

    /**
     * Also called directly by the take-more-photo dialog's negative button with id 10; dialogId
     * and data are not read. Smart card mode is checked first, then payment, and only otherwise is
     * the summary shown.
     */
    override fun onDialogChoice(dialogId: Int, data: Void?) {
        val viewModel = getViewModel()
        if (viewModel.isSmartCardMode) {
            val cardInfo = viewModel.cardInformation
            // With no card information the number verified is the empty string.
            val collection = cardInfo?.idCard ?: ""
            val idNumber = collection
            viewModel.verifyIdCardNumber(
                idNumber,
                prepaidIdType = "01",
                registrationType = viewModel.registrationType,
                true
            )
            return
        }

        if (eSimActivity.eSimViewModel.isPaymentRequired) {
            eSimActivity.replaceFragmentWithBackStack(CardPaymentFragment.newInstance(), null)
            return
        }

        eSimActivity.replaceFragmentWithBackStack(
            ESimPrepaidSummaryFragment.createFragment(),
            null
        )
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Writes "Card Reader" into the shared tracking data before sending; when prepaidMixpanelData
     * is null nothing is tracked.
     */
    fun trackCardEvent(eventName: String) {
        val mData = getViewModel().prepaidMixpanelData
        mData?.source = "Card Reader"
        mData?.let {
            mixpanelTrackerPresenter.trackEvent(
                eventName, it.phoneNumber, source = "Card Reader", campaignId = it.campaignId
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpClickListeners()
        setUpViewModel()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are dropped when the view is destroyed
     * and added again on the next onViewCreated.
     */
    fun setUpViewModel() {
        val viewModel = getViewModel()
        // Both navigation events are handled the same way: delete the optional image bitmaps,
        // track "Capture ID card", then push the fragment the event describes under its tag.
        viewModel.navigateNextForIdCardCapture.observe(viewLifecycleOwner, EventObserver {
            val images = viewModel.getPrepaidConfig()?.optionalImage?.images.orEmpty()
            deleteBitmapPresenter.deleteBitmaps(images)
            trackCardEvent("Capture ID card")
            eSimActivity.replaceFragmentWithBackStack(
                it.createFragment(), it.tag
            )
        })

        viewModel.navigateNextForFaceRecognition.observe(viewLifecycleOwner, EventObserver {
            val images = viewModel.getPrepaidConfig()?.optionalImage?.images.orEmpty()
            deleteBitmapPresenter.deleteBitmaps(images)
            trackCardEvent("Capture ID card")
            eSimActivity.replaceFragmentWithBackStack(
                it.createFragment(), it.tag
            )
        })

        viewModel.statusResource.observe(viewLifecycleOwner, { resource ->
            handleStatus(resource)
        })

        // Only a resource with non-null data shows the dialog. The state is reset first so the
        // same result does not open the dialog again.
        viewModel.takeMorePhotoResource.observe(viewLifecycleOwner, { resource: Resource<Boolean>? ->
            resource?.let {
                if (it.data != null) {
                    viewModel.resetTakeMorePhotoState()
                    val confirmDialog = ConfirmDialog.newInstance(
                        message = getString(R.string.prepaid_take_more_photo),
                        positiveText = getString(R.string.exam_take_more_photo),
                        negativeText = getString(R.string.next),
                        cancelable = true
                    )
                    confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
                        override fun onPositiveClick() {
                            // Goes back through openPureCamera, whose result arrives in
                            // onActivityResult with request code 10.
                            openPureCamera(10)
                        }

                        override fun onNegativeClick() {
                            onDialogChoice(10, null)
                        }

                    })
                    val fm = fragmentManager
                    fm?.apply {
                        // Pending fragment transactions are run before showing so the dialog is
                        // added after them.
                        executePendingTransactions()
                        confirmDialog.show(this,null)
                    }
                }
            }
        })
    }

    /**
     * Any pending start is removed before posting a new one, so several calls within 500 ms leave
     * a single start that runs 500 ms after the last call.
     */
    fun restartCardReader() {
        cardReaderPresenter.reset()
        startHandler.removeCallbacksAndMessages(null)
        startHandler.postDelayed({
            cardReaderPresenter.start()
        }, 500)
    }

    /**
     * The configured optional image names are joined with the default ", " separator into one
     * extra. For example, names A and B give "A, B".
     */
    override fun openPureCamera(requestCode: Int) {
        val imageNames = eSimActivity.getImageNames(getViewModel().getPrepaidConfig()?.optionalImage?.images.orEmpty())
        val cardType = imageNames.joinToString()
        val intent = Intent(context, PureCameraActivity::class.java)
        intent.putExtra("EXTRA_CARD_TYPE", cardType)
        startActivityForResult(intent, 10)
    }

    override fun onRetry() {
        restartCardReader()
    }


    /**
     * Only RESULT_OK with non-null data acts; cancelled results or results without data leave the
     * screen unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 10: optional image camera, 100: face recognition camera
        val isPrepaidCamera = requestCode == 10
        val isFaceRegCamera = requestCode == 100

        if (isFaceRegCamera && resultCode == RESULT_OK) {
            data?.let {
                eSimActivity.replaceFragmentWithBackStack(ESimFaceRecognitionFragment.newInstance(), null)
                trackCardEvent("Capture customer face")
            }

        } else if(isPrepaidCamera && resultCode == RESULT_OK) {
            data?.let { intent ->
                val cardType = intent.getStringExtra("EXTRA_CARD_TYPE")
                // A missing extra reaches setCardType as the string "null" through toString.
                getViewModel().setCardType(cardType.toString())
                val fragment = ESimPreviewOptionalImageFragment.newInstance()
                eSimActivity.replaceFragmentWithBackStack(fragment, null)
            }
        }
    }

    /**
     * Called when the user dismisses the validation error dialog: closes the stored dialog and
     * shows the cancel message.
     */
    override fun onDismiss() {
        dismissDialog()
        DialogUtils.show(context, getString(R.string.prepaid_cancel_attempt_desc))
    }

    /**
     * The presenter fields are lateinit, so they must be set by the time attachView runs, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val navigator = Injector.get(activity, ESimNavigator::class.java)
        navigator.showPrepaidSmartCard(this)

        cardReaderPresenter.attachView(this)
        deleteBitmapPresenter.attachView(this)
        mixpanelTrackerPresenter.attachView(this)
        saveBitmapWithWaterMarkPresenter.attachView(this)
        concatImagePresenter.attachView(this)
    }

    override fun showErrorMessage(message: String) {
        hideLoading()
        dialog = ErrorDialog2(context)
        dialog?.setMessage(message)
        dialog?.show()
    }

    /**
     * The bitmap itself is not used; the stored card is validated with identity type "01". Nothing
     * happens if no card has been stored.
     */
    override fun showBitmap(bitmap: Bitmap) {
        val cardInformation = getViewModel().cardInformation
        cardInformation?.let {
            getViewModel().validateIdCardNumber(
                customerCardInfo = it,
                idCardNumber = it.idCard,
                identityType = "01",
                isFromSmartCard = true
            )
        }
    }

    /**
     * The USB OTG check runs every time the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_e_sim_prepaid_smart_card, container, false)
        eSimActivity.checkUsbOtgSupport()
        return view
    }

    override fun onDestroy() {
        deleteBitmapPresenter.dispose()
        mixpanelTrackerPresenter.dispose()
        saveBitmapWithWaterMarkPresenter.stop()
        concatImagePresenter.dispose()
        super.onDestroy()
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun showTitleRes(resId: Int) {
        requireView().findViewById<DtacFontTextView>(ViewIds.titleTextView).setText(resId)
    }

    /**
     * Watermarks "merge.jpg" with text into the same output name that the image watermark in
     * onIdCardRead writes.
     */
    override fun showSavedMessage() {
        val watermarkText = getString(R.string.prepaid_registration_summary_watermark)
        saveBitmapWithWaterMarkPresenter.applyTextWatermark("merge.jpg", "idcard_with_watermark.jpg", watermarkText)
    }

    /**
     * The reader is stopped first so no further reads arrive while this card is processed. The
     * card is stored only if validate does not throw.
     */
    override fun onIdCardRead(cardInformation: IdCardInformationCollection) {
        cardReaderPresenter.stop()
        try {
            IdCardValidator().validate(cardInformation, true, true, false)
            getViewModel().cardInformation = cardInformation
            if (getViewModel().isWatermarkRequired) {
                val text = getString(R.string.prepaid_registration_summary_watermark)
                saveBitmapWithWaterMarkPresenter.applyImageWatermark("idcard.jpg", "idcard_with_watermark.jpg", text)
            } else {
                // Without a watermark the barcode and ID card images are merged and uploaded
                // instead.
                concatImagePresenter.mergeAndUpload("barcode.jpg", "idcard.jpg")
            }
        } catch (e: ValidatedRuleException) {
            hideLoading()
            // This fragment is the listener, so the dialog can call onRetry to restart the reader
            // or onDismiss to cancel.
            val errDialog = ErrorDialog2(context, this)
            errDialog.setMessageRes(e.resId)
            errDialog.show()
        }
    }

    /**
     * Only LOADING and DISMISS act; null and every other status are ignored.
     */
    fun handleStatus(resource: StatusResource?) {
        when (resource) {
            StatusResource.LOADING -> {
                showLoading()
                return
            }
            StatusResource.DISMISS -> {
                hideProgress()
                return
            }
            else -> return
        }
    }

    override fun showSaveError(message: String) {
        showMessageRes(R.string.not_found_id_card)
    }

    /**
     * Every resume restarts the reader, including the first one after the view is created.
     */
    override fun onResume() {
        super.onResume()
        restartCardReader()
    }

    override fun onPause() {
        // The pending start is removed before stopping, so a delayed start cannot run the reader
        // again once it has stopped.
        startHandler.removeCallbacksAndMessages(null)
        cardReaderPresenter.stop()
        super.onPause()
    }


    /**
     * The camera area and its button both open manual ID card capture.
     */
    fun setUpClickListeners() {
        val cameraView = requireView().findViewById<FrameLayout>(ViewIds.idCardCameraLayout)
        cameraView.setOnClickListener {
            navigateToCardCapture()
        }

        val button = requireView().findViewById<DtacFontButton>(ViewIds.idCardCameraButton)
        button.setOnClickListener {
            navigateToCardCapture()
        }
    }

    fun navigateToCardCapture() {
        eSimActivity.replaceFragment(ESimIdCardCameraFragment.create())
    }

    companion object {
        /**
         * The fragment always gets an empty arguments bundle.
         */
        fun createInstance(): ESimPrepaidSmartCardFragment {
            val fragment = ESimPrepaidSmartCardFragment()
            fragment.setArguments(Bundle())
            return fragment
        }
    }

    /**
     * Same as showErrorMessage but takes a string resource. The new dialog replaces the stored one
     * without dismissing it.
     */
    override fun showErrorRes(resId: Int) {
        hideLoading()
        dialog = ErrorDialog2(context)
        dialog?.setMessageRes(resId)
        dialog?.show()
    }

}
