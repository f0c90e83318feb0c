/*
 * Runs the camera step of the eSIM ID card check: it shows a CameraView preview, takes a photo
 * from the shutter or take-photo button, compresses it and hands it to face detection. The
 * fragment is the view for its presenters, so results come back as calls such as showDetected,
 * showCardId or showError. In prepaid cases showDetected starts OCR on the stored image; otherwise
 * it opens the ID card preview. Card id, birth date and image path are written into the host
 * activity's eSimViewModel. The face detect count is reset before leaving through showCardId,
 * showError or the reader switch.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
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
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.prepaid.OCRPresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSmartCardFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.camera.ESimPreviewIdCardFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTouchView
import th.co.fensalia.android.dtacone.widget.view.ViewFinderView

/**
 * Serves as the view for each presenter attached in onAttach and as its own CameraListener, so
 * presenters and the camera callback call these overrides directly.
 */
class ESimIdCardCameraFragment : BaseFragment(), CustomDialogBoxConfirm.ConfirmListener<Void?>, FacePresenter.FaceView, CameraListener, BusPresenter.BusView, DeleteBitmapPresenter.DeleteBitmapView, CameraPermissionPresenter.CameraPermissionView, SimActivationScanView, PresenterView, PrepaidMixpanelTrackerPresenter.View2, OCRPresenter.View2 {
    override fun getScreenName(): String {
        // The screen name is the fully qualified class name, so it changes if the class is moved
        // or renamed.
        return ESimIdCardCameraFragment::class.java.name
    }

    /**
     * These lateinit fields are read in onAttach right after the navigator call, so they must be
     * set by then or Kotlin throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var faceDetectionPresenter: FacePresenter

    @Inject
    lateinit var cardReaderService: CardReaderService
    @Inject
    lateinit var smartCardEventPresenter: BusPresenter
    @Inject
    lateinit var deleteImagePresenter: DeleteBitmapPresenter

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    @Inject
    lateinit var mixpanelTrackerPresenter: PrepaidMixpanelTrackerPresenter

    @Inject
    lateinit var ocrPresenter: OCRPresenter
    /**
     * Set to this by bindCamera; initCameraCallback reads it, so running that first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var camera: CameraListener
    /**
     * Holds the holder whose callback is registered on the CameraView; onDestroy needs this same
     * instance to remove it again.
     */
    lateinit var cameraCallback: CameraCallbackHolder
    private var cameraPermissionObserver: CameraPermissionObserver? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passes this fragment to the navigator before any presenter is attached.
        Injector.get(activity, ESimNavigator::class.java)
                .showIdCardCamera(this)
        // Each presenter gets this fragment as its view; teardown is split between onStop for the
        // bus presenter and onDestroy for the others it handles.
        smartCardEventPresenter.attachView(this)
        faceDetectionPresenter.attachView(this)
        deleteImagePresenter.attachView(this)
        mixpanelTrackerPresenter.attachView(this)
        ocrPresenter.attachView(this)
        cameraPermissionPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.esim_id_card_camera_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        requestCameraPermission()
        bindCamera()
        // Must follow bindCamera, because it wraps the camera field in the callback holder.
        initCameraCallback()
        // The touch listener sits on the fragment's root view, so a touch anywhere on the screen
        // shows the focus marker.
        setTouchFocus(requireView())
    }

    fun bindCamera() {
        camera = this
    }

    fun initCameraCallback() {
        // A new holder is built on each view creation and replaces the previous one in the field.
        cameraCallback = CameraCallbackHolder(camera)
        val cameraView: CameraView = requireView().findViewById(R.id.camera)
        cameraView.addCallback(cameraCallback.callback)
    }

    override fun onStart() {
        super.onStart()
        smartCardEventPresenter.start()
    }

    override fun onStop() {
        // Tears down the bus presenter that onStart started, so it restarts in step with the
        // visible lifecycle; face detection is disposed in onDestroy.
        smartCardEventPresenter.onDestroy()
        super.onStop()
    }

    /**
     * Button type 0 switches to the smart-card reader screen and 1 continues as if a card was
     * detected; any other value is ignored.
     */
    override fun onDialogChoice(buttonType: Int, data: Void?) {
        when (buttonType) {
            0 -> onSwitchReader()
            1 -> showDetected()
        }
    }

    /**
     * onSuccess and onFailure only toggle the open-smart-card and switch-reader buttons.
     */
    override fun onSuccess() {
        setControlsEnabled(true)
    }

    override fun onFailure() {
        setControlsEnabled(false)
    }

    /**
     * The prepaid path runs OCR on the image stored under "idcard.jpg", the same name
     * compressImage gives the captured bitmap; the other path opens the preview with a back-stack
     * entry.
     */
    override fun showDetected() {
        if (eSimActivity.eSimViewModel.isPrepaid()) {
            ocrPresenter.recognizeCardImage("idcard.jpg")
        }else {
            eSimActivity.replaceFragmentWithBackStack(ESimPreviewIdCardFragment.newInstance(), null)
        }
    }

    override fun showConfirmByRtr() {
        val title = getString(R.string.title_confirmation_cancel_verify_id_card)
        val message = getString(R.string.msg_confirmation_cancel_verify_id_card)
        val dialog = ConfirmDialog.newInstance(
                title,
                message, null,
                getString(R.string.title_button_cancel_verify_id_card),
                getString(R.string.title_button_confirm_verify_id_card),
                false)
        // The positive click only hides the keyboard and leaves the user on the camera; the
        // negative click continues through showDetected.
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onPositiveClick() {
                dialog.hideKeyboard()
            }

            override fun onNegativeClick() {
                showDetected()
            }

        })

        // fragmentManager is null once the fragment is detached, and then no dialog is shown;
        // executing pending transactions first lets the dialog be added after any queued fragment
        // changes.
        val manager = fragmentManager
        if (manager != null) {
            manager.executePendingTransactions()
            dialog.show(manager, null)
        }
    }

    override fun onPictureTaken(imageBytes: ByteArray) {
        // Only the logged-in case leads to compression; otherwise an error dialog is shown whose
        // action calls openPlayServicesInstall.
        if (isLoggedIn) {
            compressImage(imageBytes)
        } else {
            val errorDialog = ErrorDialog(context) {
                openPlayServicesInstall()
            }
            errorDialog.setMessageRes(R.string.google_play_service_not_available)
            errorDialog.show()
        }
    }

    fun compressImage(imageBytes: ByteArray) {
        // Tiny delivers the compressed result to this lambda; the bitmap is wrapped under the name
        // "idcard.jpg", which showDetected later hands to OCR.
        Tiny.getInstance().source(imageBytes).asBitmap().compress { success: Boolean, bitmap: Bitmap?, throwable: Throwable? ->
            val bitmapCollection = BitmapCollection("idcard.jpg", bitmap)
            faceDetectionPresenter.recognizeFace(bitmapCollection)
        }
    }

    /**
     * Left empty; no progress is shown.
     */
    fun onProgress(progress: Int) {}

    /**
     * The detect count is reset to 0 and the image path cleared before navigating, so a later
     * capture on this screen does not reuse the previous count or image.
     */
    override fun showCardId(cardId: String) {
        eSimActivity.eSimViewModel.setCardId(cardId)
        faceDetectionPresenter.setDetectCount(0)
        eSimActivity.eSimViewModel.setImagePath(null)
        eSimActivity.replaceFragmentWithBackStack(ESimPreviewIdCardFragment.newInstance(), null)
    }

    /**
     * Only stores the birth date and does not navigate.
     */
    override fun showBirthDate(birthDate: String) {
        eSimActivity.eSimViewModel.setBirthDate(birthDate)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setTouchFocus(view: View) {
        // Only ACTION_DOWN shows the marker, at the touch coordinates truncated to whole pixels (x
        // = 120.7 becomes 120); returning false leaves the event unconsumed, so other handlers
        // still receive it.
        view.setOnTouchListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) requireView().findViewById<DtacTouchView>(R.id.touchView).showAt(event.x.toInt(), event.y.toInt())
            false
        }
    }

    /**
     * Both buttons are looked up on each call, so this must run only while the view exists, or
     * requireView throws IllegalStateException.
     */
    fun setControlsEnabled(enable: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.btnOpenSmartCard).isEnabled = enable
        requireView().findViewById<DtacFontButton>(R.id.btnSwitchReader).isEnabled = enable
    }

    /**
     * Casts on every access and throws if the fragment is detached (activity null) or hosted by
     * another activity type.
     */
    val eSimActivity: ESimActivity
        get() = activity as ESimActivity

    override fun showNotFound() {
        ToastFactory().makeToast(eSimActivity, getString(R.string.msg_id_card_not_found)).show()
    }

    /**
     * Same steps as showCardId, but it stores an empty string as the card id.
     */
    override fun showError() {
        eSimActivity.eSimViewModel.setCardId("")
        faceDetectionPresenter.setDetectCount(0)
        eSimActivity.eSimViewModel.setImagePath(null)
        eSimActivity.replaceFragmentWithBackStack(ESimPreviewIdCardFragment.newInstance(), null)
    }

    @SuppressLint("SetTextI18n")
    fun setupViews() {
        // Clears any image path left from an earlier visit before the screen is shown.
        eSimActivity.eSimViewModel.setImagePath(null)
        requireView().findViewById<DtacFontTextView>(R.id.tvTopbarMsg).text = getString(R.string.msg_title_top_card_reader)
        // Prepaid keeps the open-smart-card control; the other case hides it with makeGone.
        if (eSimActivity.eSimViewModel.isPrepaid()) {
            requireView().findViewById<DtacFontTextView>(R.id.tvCardScan).setText(R.string.esim_msg_sales_scan_prepaid_id_card)
        } else {
            requireView().findViewById<DtacFontTextView>(R.id.tvCardScan).text = getString(R.string.esim_msg_sales_scan_id_card)
            val linSwitchReader: FrameLayout = requireView().findViewById(R.id.btnOpenSmartCard)
            linSwitchReader.makeGone()
        }
        requireView().findViewById<DtacFontButton>(R.id.btnSwitchReader).setOnClickListener {
            onSwitchReader()
        }

        requireView().findViewById<DtacFontButton>(R.id.btnTakePhoto).setOnClickListener { onTakePhoto() }
        requireView().findViewById<RelativeLayout>(R.id.llShutter).setOnClickListener { onTakePhoto() }
        // The buttons start enabled only when the card reader service reports a reader.
        setControlsEnabled(cardReaderService.isReaderAvailable)
    }

    fun onSwitchReader() {
        // Resets the detect count, then swaps in the smart-card fragment with replaceFragment, not
        // the back-stack variant used for the preview screen.
        faceDetectionPresenter.setDetectCount(0)
        eSimActivity.replaceFragment(ESimPrepaidSmartCardFragment.createInstance())
    }

    fun onTakePhoto() {
        // takePicture() is called only while the camera is open.
        if (requireView().findViewById<CameraView>(R.id.camera).isCameraOpened) {
            requireView().findViewById<CameraView>(R.id.camera).takePicture()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the configured optional images are deleted again each time the
        // screen comes back to the foreground.
        loadOptionalImages()
        if (!PermissionUtils.isCameraPermissionGranted())
            startCamera()
    }

    /**
     * The config, its optional image and its name list may each be null; a null at any level skips
     * the deletion.
     */
    fun loadOptionalImages() {
        val prepaidConfig: PrepaidConfig? = eSimActivity.eSimViewModel.prepaidConfig
        if (null != prepaidConfig) {
            val updatePrepaidOptionalImage = prepaidConfig.optionalImage
            if (updatePrepaidOptionalImage != null) {
                val deleteImageList = updatePrepaidOptionalImage.imageNames
                if (deleteImageList != null) {
                    deleteImagePresenter.deleteBitmaps(deleteImageList)
                }
            }
        }
    }

    override fun onDestroy() {
        deleteImagePresenter.dispose()
        // view may already be null here, hence the safe calls; the callback is removed only when
        // the CameraView can still be found.
        val cameraView: CameraView? = view?.findViewById(R.id.camera)
        cameraView?.run {
            removeCallback(cameraCallback.callback)
        }

        cameraPermissionObserver?.run {
            lifecycle.removeObserver(this)
        }

        mixpanelTrackerPresenter.dispose()
        cameraPermissionPresenter.dispose()
        faceDetectionPresenter.dispose()
        super.onDestroy()
    }

    override fun startCamera() {
        requireView().findViewById<CameraView>(R.id.camera).start()
        val scannerAlphaView: ViewFinderView =
                requireView().findViewById(R.id.finder_view)
        // The finder frame is recalculated after each camera start.
        scannerAlphaView.updateFramingRect()
    }

    override fun stopCamera() {
        requireView().findViewById<CameraView>(R.id.camera).stop()
    }

    override fun showPermissionGranted() {

    }

    override fun showPermissionDenied() {
        ToastFactory().makeToast(activity, getString(R.string.msg_camera_permission)).show()
    }

    override fun onPause() {
        if (!PermissionUtils.isCameraPermissionGranted()) {
            stopCamera()
        }
        super.onPause()
    }

    fun requestCameraPermission() {
        if (PermissionUtils.isCameraPermissionGranted()) {
            cameraPermissionPresenter.requestCameraPermission()
        }
    }

    /**
     * create returns a new instance with an empty arguments bundle.
     */
    companion object Factory {
        fun create(): ESimIdCardCameraFragment {
            return ESimIdCardCameraFragment().apply {
                this.arguments = Bundle()
            }
        }
    }
}
