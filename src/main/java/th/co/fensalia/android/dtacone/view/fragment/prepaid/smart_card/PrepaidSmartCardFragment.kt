/*
 * Runs the smart-card-reader step of the prepaid flow: the card reader runs only while the
 * fragment is resumed, starting 500 ms after onResume and pausing in onPause. Card data from the
 * reader arrives in showIdCard and goes to the validation presenter. onCardLoaded clears earlier
 * optional images, keeps the card and postcode sequence in the shared CardHolder object, tracks
 * the capture, then asks for bypass confirmation, goes straight to the summary or opens the face
 * camera. The face camera (request code 100) and optional image camera (request code 10) return
 * through onActivityResult, which builds the next fragment from the CardHolder values. onAttach
 * attaches the presenters after injection, and onDestroy disposes only the delete-bitmap and
 * tracker presenters.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid.smart_card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidPreviewOptionalImageFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.camera.PrepaidCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.face_recognition.PrepaidCompareImageFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import unnamed.BaseFragment
import unnamed.DialogUtils
import unnamed.ErrorDialog2
import unnamed.Injector
import unnamed.IdCardCapturePresenter
import unnamed.PrepaidCardValidationPresenter
import unnamed.PrepaidMixpanelTrackerPresenter
import unnamed.PrepaidView
import unnamed.RtrRepository

class PrepaidSmartCardFragment : BaseFragment(), IdCardCapturePresenter.View, PrepaidCardValidationPresenter.View2,
        CustomDialogBoxConfirm.ConfirmListener<Void?>, DeleteBitmapPresenter.DeleteBitmapView, PrepaidMixpanelTrackerPresenter.View2 {
    /**
     * The injected presenters are used by onAttach right after the Injector call, so that call has
     * to fill them before any attachView runs.
     */
    @Inject
    lateinit var cardReaderPresenter: IdCardCapturePresenter

    @Inject
    lateinit var prepaidCardValidationPresenter: PrepaidCardValidationPresenter

    @Inject
    lateinit var rtrRepository: RtrRepository

    @Inject
    lateinit var deleteBitmapPresenter: DeleteBitmapPresenter

    @Inject
    lateinit var mixpanelTrackerPresenter: PrepaidMixpanelTrackerPresenter

    @BindView(R.id.tv_warning_helper)
    lateinit var tvWarningHelper: TextView
    private var loadingDialog: ErrorDialog2? = null
    /**
     * The no-argument Handler posts to the Looper of the thread that creates the fragment.
     */
    private val readerHandler = Handler()
    /**
     * Kept as one field so that onPause can remove exactly the instance onResume posted.
     */
    private val startReadingRunnable = Runnable { cardReaderPresenter.startReading() }

    /**
     * A Kotlin object has a single instance shared by every fragment of this class. Its lateinit
     * fields throw UninitializedPropertyAccessException if read before onCardLoaded sets them, and
     * onConfirm and onActivityResult both read them.
     */
    object CardHolder {
        lateinit var card: CardCollection
        lateinit var postcodeSequence: CardInformationCollection
    }

    /**
     * Read from the arguments again on each access; the !! throws if the fragment was built
     * without newInstance.
     */
    val prepaidConfig: PrepaidConfig
        get() = requireArguments().getParcelable<PrepaidConfig>("EXTRA_NATIONWIDE")!!

    val prepaidActivity: PrepaidActivity
        get() = activity as PrepaidActivity

    /**
     * Nullable, because newInstance stores whatever mixpanel data it is given, including null.
     */
    val prepaidMixpanelData: PrepaidMixpanelData?
        get() = requireArguments().getParcelable<PrepaidMixpanelData>("EXTRA_PREPAID_MIXPANEL")

    override fun getScreenName(): String =
            "Prepaid : Smart card reader"

    override fun onStop() {
        prepaidCardValidationPresenter.stop()
        super.onStop()
    }

    // View card interactor
    override fun showError() {
        showMessageRes(R.string.error_id_card)
    }

    /**
     * Example: with the bypass enabled and image names ["a"], a confirm dialog is shown. With the
     * bypass enabled and no image names, the summary opens at once with a null compare response.
     * With the bypass disabled or absent, the face camera opens.
     */
    override fun onCardLoaded(card: CardCollection, postcodeSequence: CardInformationCollection) {
        val optionalImageConfig = prepaidConfig.optionalImage

        if (optionalImageConfig != null) {
            var imageNames = optionalImageConfig.imageNames
            if (imageNames != null) {
                // Deletes the images named in the config before the new card is stored, so the
                // images for this card are taken again.
                deleteBitmapPresenter.deleteBitmaps(imageNames)
            }
        }
        CardHolder.card = card
        CardHolder.postcodeSequence = postcodeSequence
        trackEvent("Capture ID card")

        // A missing bypass config counts as disabled.
        if (prepaidConfig.faceRecognitionByPass?.isEnabled ?: false) {
            var imageNames = prepaidConfig.optionalImage?.imageNames
            if (imageNames != null && !imageNames.isEmpty()) {
                    val dialog = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                        .setIcon(R.drawable.ic_id_card)
                        .setTitle(R.string.title_prepaid_face_recognition_by_pass)
                        .setPositiveText(R.string.confirm)
                        .setNegativeText(R.string.cancel)
                        .build()
                // The dialog targets this fragment; onConfirm below continues a confirmed bypass
                // to the summary.
                dialog.setTargetFragment(this, 0)
                val fragmentManager = fragmentManager
                // When the fragment has no manager, for example while detached, the dialog is not
                // shown and the flow stops here.
                if (fragmentManager != null) {
                    dialog.show(fragmentManager, null)
                }
            } else {
                prepaidActivity.replaceFragmentWithBackStack(PrepaidSummaryFragment.newInstance(card, postcodeSequence, prepaidConfig, null, prepaidMixpanelData))
            }
        } else {
            openFaceCamera()
        }
    }

    override fun showServerError(exceptions: ServerErrorException) {
        prepaidActivity.showServerError(exceptions)
    }

    /**
     * Picks the first configured image name the activity reports as not existing. With no config
     * or no missing names, the extra is null.
     */
    fun openCamera(requestCode: Int) {
        var imageNames = prepaidConfig.optionalImage?.imageNames
        val nonExistingImageNames = imageNames?.let { prepaidActivity.getNonExistingImageNames(it) }
        val firstImageName = nonExistingImageNames?.firstOrNull()
        val intent = Intent(context, PureCameraActivity::class.java)
        intent.putExtra("EXTRA_CARD_TYPE", firstImageName)
        // 10: optional image capture
        startActivityForResult(intent, 10)
    }

    /**
     * Handles only OK results for codes 100 and 10; any other code or result does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        var isFaceRecognition = requestCode == 100
        if (isFaceRecognition && resultCode == Activity.RESULT_OK) {

            // A null result intent skips the navigation and the tracking, even with RESULT_OK.
            intent?.let { data ->
                prepaidActivity.replaceFragmentWithBackStack(PrepaidCompareImageFragment.newInstance(
                        prepaidConfig,
                        CardHolder.card,
                        CardHolder.postcodeSequence,
                        prepaidMixpanelData,
                        ""))
                trackEvent("Capture customer face")
            }
            return
        }

        var isCapturedCardType = requestCode == 10
        if (isCapturedCardType && resultCode == Activity.RESULT_OK) {
            intent?.let { data ->
                val notExistImageNames = data.getStringExtra("EXTRA_CARD_TYPE")!!

                prepaidActivity.replaceFragmentWithBackStack(PrepaidPreviewOptionalImageFragment.newInstance(notExistImageNames,
                        prepaidConfig, CardHolder.card, CardHolder.postcodeSequence, null, prepaidMixpanelData, ""))
            }
            return
        }
    }

    override fun onDeleteError() {
        dismissLoadingDialog()
        DialogUtils.showAlert(context, getString(R.string.dialog_message_be_facial))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before the attachView calls below, because those use the injected presenters.
        Injector.get(activity, PrepaidView::class.java).showSmartCard(this)
        cardReaderPresenter.attachView(this)
        prepaidCardValidationPresenter.attachView(this)
        deleteBitmapPresenter.attachView(this)
        mixpanelTrackerPresenter.attachView(this)
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_prepaid_smart_card, container, false)
        ButterKnife.bind(this, view)
        // Called on every view creation, including when the fragment returns from the back stack.
        prepaidActivity.checkUsbOtgSupport()
        return view
    }

    override fun onDestroy() {
        deleteBitmapPresenter.dispose()
        mixpanelTrackerPresenter.dispose()
        super.onDestroy()
    }

    /**
     * Both the button and the image start the manual camera path, which replaces this fragment
     * without adding it to the back stack.
     */
    @OnClick(R.id.btn_open_customer_camera, R.id.iv_manual_open_camera)
    fun onClickOpenCamera() {
        prepaidActivity.replaceFragment(PrepaidCameraFragment.newInstance(
                prepaidConfig, prepaidMixpanelData))
    }

    // View card display
    override fun showIdCard(cardInformation: IdCardInformationCollection) {
        // Validation uses the nationWide part of the config together with the fields read from the
        // card.
        prepaidCardValidationPresenter.validateCard(prepaidConfig.nationWide, cardInformation)
    }

    /**
     * The request code and data are ignored. The summary gets a null compare response, like the
     * no-image branch of onCardLoaded.
     */
    override fun onConfirm(requestCode: Int, data: Void?) {
        prepaidActivity.replaceFragmentWithBackStack(PrepaidSummaryFragment.newInstance(
                CardHolder.card, CardHolder.postcodeSequence, prepaidConfig, null, prepaidMixpanelData))
    }

    override fun setWarningText(messageRes: Int) {
        tvWarningHelper.setText(messageRes)
    }

    /** The card read has a field the reader could not check. */
    override fun showValidationError(resId: Int) {
        showMessageRes(resId)
    }

    // Open face camera, read customer's portrait
    fun openFaceCamera() {
        val intent = Intent(prepaidActivity, FaceCounterCameraActivity::class.java)
        intent.putExtra("EXTRA_IMAGE_NAME", "compare.jpg")
        intent.putExtra("EXTRA_APPLY_FEATURE", "M_REGS_PRE")
        intent.putExtra("EXTRA_FACE_TILE", getString(R.string.title_take_a_photo_with))
        // 100: face compare capture
        startActivityForResult(intent, 100)
    }

    // Tracker
    fun trackEvent(eventName: String) {
        // When the mixpanel data is null, the capture type is not set and null sim type and msisdn
        // values are passed to the tracker.
        prepaidMixpanelData?.idCaptureType = "Card Reader"
        mixpanelTrackerPresenter.trackEvent(eventName, prepaidMixpanelData?.simType, null,
                "Card Reader", prepaidMixpanelData?.msisdnPower)
    }

    override fun onPause() {
        // Paired with resume in onResume so the reader runs only while the fragment is in
        // front.
        readerHandler.removeCallbacks(startReadingRunnable)
        // Removing the pending runnable first means that a pause within 500 ms of onResume never
        // starts reading after the pause.
        cardReaderPresenter.pause()
        super.onPause()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    /** The fragment's own progress (the card reader's view declares the same two). */
    override fun showProgress() = super<BaseFragment>.showProgress()

    override fun hideProgress() = super<BaseFragment>.hideProgress()

    /**
     * Dismisses any earlier dialog first, so only one loading dialog is referenced and shown at a
     * time.
     */
    override fun showLoading(messageRes: Int) {
        this.dismissLoadingDialog()
        loadingDialog = ErrorDialog2(context)
        loadingDialog?.setMessageRes(messageRes)
        loadingDialog?.show()
    }

    override fun onResume() {
        super.onResume()
        cardReaderPresenter.resume()

        // Example: when resumed at time t, reading starts at t + 500 ms unless onPause removes the
        // runnable before then.
        readerHandler.postDelayed(startReadingRunnable, 500)
    }

    companion object Factory {
        /**
         * Argument keys must match the getters above. The mixpanel data may be null, but the
         * config may not.
         */
        fun newInstance(configWithNationWide: PrepaidConfig, data: PrepaidMixpanelData?): PrepaidSmartCardFragment {
            val fragment = PrepaidSmartCardFragment()
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_PREPAID_MIXPANEL", data)
            bundle.putParcelable("EXTRA_NATIONWIDE", configWithNationWide)
            fragment.arguments = bundle
            return fragment
        }
    }
}
