/*
 * Drives the ID-card photo step of prepaid registration, with a camera preview whose captured
 * picture is decoded, compressed and handed to face detection. Results then come back through the
 * overridden view callbacks, which run OCR on the card image, store card data in the registration
 * activity's view model, and move on to the preview screen or the smart-card reader. Presenters
 * are injected and attached in onAttach, and the camera callback is wired in onViewCreated.
 * onResume and onPause start and stop the camera only when runtime permission is not required, the
 * bus presenter runs from onStart to onStop, and the other presenters are released in onDestroy.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny

import javax.inject.Inject

import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.prepaid.OCRPresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidPreviewIdCardFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSmartCardFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTouchView
import th.co.fensalia.android.dtacone.widget.view.ViewFinderView

class PrepaidFormInjectTarget : BaseFragment(), CustomDialogBoxConfirm.ConfirmListener<Void>,
        FacePresenter.FaceView, CameraListener, DeleteBitmapPresenter.DeleteBitmapView,
        CameraPermissionPresenter.CameraPermissionView, SimActivationScanView,
        PrepaidMixpanelTrackerPresenter.View2, OCRPresenter.View2, BusPresenter.BusView {

    @Inject
    lateinit var faceDetectionPresenter: FacePresenter
    @Inject
    lateinit var deleteImagePresenter: DeleteBitmapPresenter
    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter
    @Inject
    lateinit var mixpanelTrackerPresenter: PrepaidMixpanelTrackerPresenter
    @Inject
    lateinit var ocrPresenter: OCRPresenter
    @Inject
    lateinit var smartCardEventPresenter: BusPresenter
    @Inject
    lateinit var cardReaderService: CardReaderService

    /**
     * Set to this fragment by initCamera, so camera events come back to onPictureTaken here.
     */
    lateinit var camera: CameraListener
    /**
     * Its callback is registered on cv_camera in setupCameraCallback and unregistered in
     * onDestroy.
     */
    lateinit var cameraCallback: CameraCallbackHolder
    /**
     * When non-null, it is removed from the fragment lifecycle in onDestroy.
     */
    var cameraPermissionObserver: CameraPermissionObserver? = null

    companion object {
        fun create(): PrepaidFormInjectTarget {
            val fragment = PrepaidFormInjectTarget()
            // An empty Bundle is attached so arguments are never null.
            fragment.setArguments(Bundle())
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mrtr_prepaid_take_id_card_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: initCamera must assign the lateinit camera before setupCameraCallback
        // reads it, or an UninitializedPropertyAccessException is thrown.
        setupViews()
        requestCameraPermission()
        initCamera()
        setupCameraCallback()

        setupTouchFocus(requireView())
    }

    fun initCamera() {
        camera = this
    }

    fun setupCameraCallback() {
        cameraCallback = CameraCallbackHolder(camera)
        requireView().findViewById<CameraView>(R.id.cv_camera).addCallback(cameraCallback.callback)
    }

    /**
     * Despite the name, this passes the config's optional image list to deleteBitmaps. It is a
     * no-op when the host is not the registration activity or any link in the config chain is
     * null, and it runs on every onResume.
     */
    fun loadOptionalImages() {
        val viewModel = getRegistrationActivity()?.viewModel
        viewModel?.getPrepaidConfig()?.optionalImage?.images?.let { deleteImagePresenter.deleteBitmaps(it) }
    }

    /**
     * The bitmap is handed on under the name "idcard.jpg", the same name showDetected later gives
     * OCR, and that shared name is what links the two steps.
     */
    fun decodeAndCompress(imageData: ByteArray) {
        Tiny.getInstance()
                .source(imageData)
                .asBitmap()
                .compress { _, bitmap, _ ->
                    faceDetectionPresenter.recognizeFace(BitmapCollection("idcard.jpg", bitmap))
                }
    }

    override fun onPictureTaken(data: ByteArray) {
        // A picture that arrives while the fragment is not resumed is not processed; the dialog's
        // action restarts the camera instead.
        if (isResumed) {
            decodeAndCompress(data)
        } else {
            val dialog = MessageDialog(requireContext()) { startCamera() }
            dialog.setMessage(R.string.photo_process_unavailable)
            dialog.show()
        }
    }

    fun setupViews() {
        // Clears any ID card data left from an earlier attempt.
        getRegistrationActivity()?.viewModel?.let {
            it.setIdCardInformation(null)
        }

        requireView().findViewById<DtacFontTextView>(R.id.new_prepaid_trem_of_condition).text = getString(R.string.newprepaid_term_and_condition)
        requireView().findViewById<DtacFontTextView>(R.id.new_prepaid_understand).setText(R.string.newprepaid_understand)

        requireView().findViewById<DtacFontButton>(R.id.new_prepaid_read_card).setOnClickListener {
            onSwitchReader()
        }
        requireView().findViewById<DtacFontButton>(R.id.new_prepaid_capture_photo).setOnClickListener {
            onTakePhoto()
        }
        requireView().findViewById<RelativeLayout>(R.id.button_capture_photo).setOnClickListener {
            onTakePhoto()
        }
        // The read-card controls start enabled only if the card reader is already connected;
        // onSuccess and onFailure update them later.
        setButtonsEnabled(cardReaderService.isConnected())
    }


    fun onTakePhoto() {
        // A tap while the camera is not open is ignored; when a picture is taken, it arrives
        // through the registered callback in onPictureTaken.
        if (requireView().findViewById<CameraView>(R.id.cv_camera).isCameraOpened){
            requireView().findViewById<CameraView>(R.id.cv_camera).takePicture()
        }
    }

    override  fun showPermissionDenied() {
        ToastFactory().makeToast(requireActivity(), getString(R.string.permission_disable_camera)).show()
    }

    override fun showPermissionGranted() {}

    fun requestCameraPermission() {
        // The request is made only where runtime permission applies, matching the onResume and
        // onPause checks that then leave the camera alone.
        if (PermissionUtils.requiresRuntimePermission()) {
            cameraPermissionPresenter.requestCameraPermission()
        }
    }

    fun setupTouchFocus(view: View) {
        view.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // The indicator is shown only on ACTION_DOWN, at the touch coordinates truncated
                // to whole pixels.
                requireView().findViewById<DtacTouchView>(R.id.camera_touch_finger_view).showAt(event.x.toInt(), event.y.toInt())
            }
            // Returning false leaves the touch unconsumed, so other handlers still receive it.
            return@setOnTouchListener false
        }
    }

    /**
     * Enables or disables both the read-card container and its button together.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.layout_read_card).setEnabled(enabled)
        requireView().findViewById<DtacFontButton>(R.id.new_prepaid_read_card).setEnabled(enabled)
    }

    /**
     * Returns null when the host is another activity, so every caller's ?. chain quietly does
     * nothing.
     */
    fun getRegistrationActivity(): MrtrPrepaidRegistrationActivity? =
            requireActivity() as? MrtrPrepaidRegistrationActivity

    fun getMixpanelData(): PrepaidMixpanelData? {
        val activity = requireActivity() as? MrtrPrepaidRegistrationActivity
        val viewModel = activity?.viewModel
        return viewModel?.getPrepaidMixpanelData()
    }
    /**
     * Index 0 switches to the smart-card reader and 1 continues with OCR; any other index is
     * ignored.
     */
    override fun onDialogButtonClick(buttonIndex: Int, `object`: Void?) {
        when (buttonIndex) {
            0 -> onSwitchReader()
            1 -> showDetected()
        }
    }

    fun onSwitchReader() {
        // The detection count is reset to 0 before leaving, as it is on every path that navigates
        // away.
        faceDetectionPresenter.setDetectCount(0)
        getRegistrationActivity()?.replaceFragment(MrtrPrepaidSmartCardFragment.newInstance())
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen before the attachView calls below, since the lateinit presenters
        // are only set by it.
        Injector.getComponent(requireActivity(), MrtrPrepaidRegistrationView::class.java).showFormTarget(this)
        faceDetectionPresenter.attachView(this)
        deleteImagePresenter.attachView(this)
        mixpanelTrackerPresenter.attachView(this)
        ocrPresenter.attachView(this)
        cameraPermissionPresenter.attachView(this)
        smartCardEventPresenter.attachView(this)
    }
    override fun onPause() {
        if (!PermissionUtils.requiresRuntimePermission()) {
            stopCamera()
        }
        super.onPause()
    }

    override fun stopCamera() {
        requireView().findViewById<CameraView>(R.id.cv_camera).stop()
    }

    /**
     * The framing rectangle is recomputed each time the preview starts.
     */
    override fun startCamera() {
        requireView().findViewById<CameraView>(R.id.cv_camera).start()
        requireView().findViewById<ViewFinderView>(R.id.view_finder).updateFramingRect()
    }

    /**
     * The bus presenter is released here; the face presenter in onDestroy.
     */
    override fun onStop() {
        // Because start runs in onStart, the bus presenter is started again on every return to the
        // foreground.
        smartCardEventPresenter.onDestroy()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        loadOptionalImages()
        if (!PermissionUtils.requiresRuntimePermission()) {
            startCamera()
        }
    }

    override fun onStart() {
        super.onStart()
        smartCardEventPresenter.start()
    }

    /**
     * A reader success enables the read-card controls; a failure disables them.
     */
    override fun onSuccess() {
        setButtonsEnabled(true)
    }

    override fun onFailure() {
        setButtonsEnabled(false)
    }

    override fun showError() {
        // Unlike showCardId, this stores an empty card id but otherwise takes the same path,
        // reaching the preview screen with the back stack kept.
        getRegistrationActivity()?.viewModel?.setOcrIdCard("")
        faceDetectionPresenter.setDetectCount(0)
        getRegistrationActivity()?.viewModel?.setIdCardInformation(null)
        getRegistrationActivity()?.replaceFragmentWithBackStack(MrtrPrepaidPreviewIdCardFragment.newInstance(), null)
    }

    override fun showBirthDate(birthDay: String) {
        getRegistrationActivity()?.viewModel?.setBirthDate(birthDay)
    }

    /**
     * Stores the recognised id, resets detection, clears stale card details, then opens the
     * preview with a back-stack entry so Back returns here.
     */
    override fun showCardId(cardId: String) {
        getRegistrationActivity()?.viewModel?.setOcrIdCard(cardId)
        faceDetectionPresenter.setDetectCount(0)
        getRegistrationActivity()?.viewModel?.setIdCardInformation(null)
        getRegistrationActivity()?.replaceFragmentWithBackStack(MrtrPrepaidPreviewIdCardFragment.newInstance(), null)
    }

    override fun showNotFound() {
        ToastFactory().makeToast(getRegistrationActivity(), getString(R.string.capture_photo_failure)).show()
    }

    override fun showConfirmByRtr() {
        val confirmDialog = ConfirmDialog.newInstance(getString(R.string.new_prepaid_title_confirm_msisdn), getString(R.string.new_prepaid_message_confirm_msisdn), positiveText = getString(R.string.new_prepaid_message_confirm_confirm), negativeText = getString(R.string.new_prepaid_message_confirm_change))
        confirmDialog.setListener(ConfirmDialogListener(confirmDialog, this))
        val fragManager = fragmentManager
        fragManager?.let {
            // Pending fragment transactions are run first so the dialog is shown over the current
            // state. With no fragment manager, no dialog appears.
            fragManager.executePendingTransactions()
            confirmDialog.show(fragManager, null)
        }
    }

    /**
     * Runs OCR on the image stored under "idcard.jpg" by decodeAndCompress, then records the
     * capture for analytics.
     */
    override fun showDetected() {
        ocrPresenter.recognizeCardImage("idcard.jpg")
        trackTakePhoto()
    }

    fun trackTakePhoto() {
        // Each getMixpanelData call repeats the activity lookup. If it returns null, the event is
        // still sent, with null sim type and detail type.
        getMixpanelData()?.also {
            it.idCaptureType = "Take Photo"
        }
        mixpanelTrackerPresenter.trackEvent("Capture ID card", getMixpanelData()?.simType, detail = "Take Photo", detailType = getMixpanelData()?.msisdnPower)
    }

    override fun getScreenName(): String {
        return "Mrtr Prepaid Registration : Take id card photo"
    }

    class ConfirmDialogListener(private val dialog: ConfirmDialog, private val target: PrepaidFormInjectTarget) : ConfirmDialog.ConfirmListener {
        override fun onNegativeClick() {
            dialog.dismiss()
        }

        /**
         * Confirming continues to OCR; the negative button only closes the dialog.
         */
        override fun onPositiveClick() {
            target.showDetected()
        }
    }

    fun onSelectionChanged(index: Int) {}


    override fun onDestroy() {
        deleteImagePresenter.detachView()
        // The view may already be gone by onDestroy, so the callback is removed only when
        // cv_camera can still be found.
        getView()?.findViewById<CameraView>(R.id.cv_camera)?.let {
            it.removeCallback(cameraCallback.callback)
        }
        cameraPermissionObserver?.let {
            getLifecycle().removeObserver(it)
        }
        mixpanelTrackerPresenter.detachView()
        cameraPermissionPresenter.detachView()
        ocrPresenter.detachView()
        // The face presenter is disposed rather than detached, and the bus presenter is not
        // touched here because onStop already released it.
        faceDetectionPresenter.dispose()
        super.onDestroy()
    }
}
