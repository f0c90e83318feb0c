/*
 * Drives the ID-card photo step of a prepaid flow. A tap on a take-photo button calls takePicture,
 * and the bytes arriving in onPictureTaken are compressed with Tiny and handed to face detection.
 * The presenters answer through this fragment's view callbacks: a toast, a confirmation dialog, or
 * OCR on the card image. OCR ends in showCardId or showError, and both replace this screen with
 * PrepaidPreviewCameraFragment. Presenters are attached in onAttach, and a private
 * LifecycleRegistry, moved by hand in onResume, onPause and onDestroy, drives the camera
 * permission observer.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid.camera

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import butterknife.ButterKnife
import butterknife.OnClick

import com.zxy.tiny.Tiny

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_prepaid_camera.*

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.prepaid.OCRPresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity
import th.co.fensalia.android.dtacone.view.fragment.prepaid.smart_card.PrepaidSmartCardFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm

import unnamed.BaseFragment
import unnamed.CameraCallbackHolder
import unnamed.CameraListener
import unnamed.CardReaderPresenter
import unnamed.ErrorDialog2
import unnamed.Injector
import unnamed.PermissionListener
import unnamed.PhoneNumberFormatter
import unnamed.PrepaidView
import unnamed.PrepaidMixpanelTrackerPresenter
import unnamed.SmartCardEventPresenter
import unnamed.ToastFactory

class PrepaidCameraFragment : BaseFragment(),
    CustomDialogBoxConfirm.ConfirmListener<Void>,
    FacePresenter.FaceView,
    CameraListener,
    SmartCardEventPresenter.View,
    DeleteBitmapPresenter.DeleteBitmapView,
    PermissionListener,
    LifecycleOwner,
    PrepaidMixpanelTrackerPresenter.View2,
    OCRPresenter.View {

    companion object {
        /**
         * Both values may be null here, but the prepaidConfig getter unwraps the config with !!,
         * so a null config only fails when that getter is first read.
         */
        fun newInstance(
            config: PrepaidConfig?,
            data: PrepaidMixpanelData?
        ): PrepaidCameraFragment {
            return PrepaidCameraFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_PREPAID_MIXPANEL", data)
                    putParcelable("EXTRA_NATIONWIDE", config)
                }
            }
        }
    }

    @Inject
    lateinit var smartCardEventPresenter: SmartCardEventPresenter

    @Inject
    lateinit var cameraPresenter: CardReaderPresenter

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

    /**
     * Holds this fragment itself, set in setupCameraView; onViewCreated calls setupCameraView
     * before setupCameraCallback, which reads this field.
     */
    lateinit var camera: CameraListener
    /**
     * Kept as a field so onPause can remove the same callback object that onViewCreated registered
     * on cameraView.
     */
    lateinit var cameraCallback: CameraCallbackHolder
    private var cameraPermissionObserver: CameraPermissionObserver? = null
    /**
     * Replaces the fragment's own lifecycle. Only onResume (RESUMED), onPause (STARTED) and
     * onDestroy (DESTROYED) move its state.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    private val prepaidActivity: PrepaidActivity?
        get() = activity as? PrepaidActivity

    /**
     * Reads the arguments again on every access and throws if they are missing or hold no config
     * under this key.
     */
    private val prepaidConfig: PrepaidConfig
        get() = requireArguments().getParcelable("EXTRA_NATIONWIDE")!!

    /**
     * Nullable, and every use below goes through ?., so tracking still runs, with null values,
     * when no data was passed.
     */
    private val mixpanelData: PrepaidMixpanelData?
        get() = requireArguments().getParcelable("EXTRA_PREPAID_MIXPANEL")

    //////////////////////////////////////////////////////////////////////////////////////////////

    override fun onStart() {
        super.onStart()
        // Paired with dispose in onStop, so the smart card presenter is only active between start
        // and stop.
        smartCardEventPresenter.initialize()
    }

    /**
     * Reached from a presenter callback or from onDialogResult with sequence 1. It passes OCR the
     * same "idcard.jpg" name that processImageBytes uses, and the outcome arrives later in
     * showCardId or showError.
     */
    override fun showDetected() {
        // ocr
        ocrPresenter.recognizeCardImage("idcard.jpg")

        trackTakePhotoEvent()
    }

    fun trackTakePhotoEvent() {
        val nationWideCollection = prepaidConfig.nationWideCollection
        mixpanelData?.idCaptureType = "Take Photo"
        // Becomes null if either nationWideCollection or its subscriberNumber is null; otherwise
        // it holds the formatted number. The event below then sends the values written just above.
        mixpanelData?.subscribeNumber = nationWideCollection?.subscriberNumber?.let {
            PhoneNumberFormatter.format(it)
        }
        mixpanelTrackerPresenter.trackEvent(
            "Capture ID card",
            mixpanelData?.simType,
            mixpanelData?.subscribeNumber,
            "Take Photo",
            mixpanelData?.msisdnPower,
        )
    }

    override fun onStop() {
        // Dispose runs before super.onStop, the reverse of the order in onStart.
        smartCardEventPresenter.dispose()
        super.onStop()
    }

    override fun getScreenName(): String {
        return "Prepaid : Card ICamera"
    }

    private fun setupTouchListener(view: View) {
        view.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                touchView.showAt(event.x.toInt(), event.y.toInt())
            }
            // Returning false leaves the touch unconsumed, so the view still handles it; touchView
            // only marks where the finger went down.
            false
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPermissionObserver()
        setupCameraView()
        setupCameraCallback()
        setupTouchListener(this.requireView())
    }

    override fun showNotFound() {
        ToastFactory()
            .makeToast(
                prepaidActivity,
                getString(R.string.message_face_not_found)
            )
            .show()
    }

    override fun showError() {
        // An OCR error still moves on to the preview screen, but with an empty card id instead of
        // a recognized one.
        prepaidActivity?.replaceFragmentWithBackStack(
            PrepaidPreviewCameraFragment.newInstance(
                prepaidConfig,
                mixpanelData,
                ""
            )
        )
    }

    override fun startCamera() {
        cameraView.start()
    }

    override fun stopCamera() {
        cameraView.stop()
        // The viewfinder's framing rect is recomputed after every stop.
        viewFinderView.updateFramingRect()
    }

    private fun setupCameraCallback() {
        cameraCallback = CameraCallbackHolder(camera)
        cameraView.addCallback(cameraCallback.callback)
    }

    private fun setupCameraView() {
        camera = this
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * attach observer
     */
    private fun setupPermissionObserver() {
        cameraPermissionObserver = CameraPermissionObserver(
            permissionPresenter = cameraPermissionPresenter,
            activityLifecycleOwner = this,
            activityContext = prepaidActivity
        )
        // The registry is still INITIALIZED here, so the observer gets no events yet. When
        // onResume sets RESUMED, it receives ON_CREATE, ON_START and ON_RESUME in that order.
        cameraPermissionObserver?.let { lifecycle.addObserver(it) }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    override fun onResume() {
        super.onResume()
        sendOptionalImages()
        // LifecycleRegistry ignores an observer that is already registered, so this only takes
        // effect after onPause has removed it.
        cameraPermissionObserver?.let { lifecycle.addObserver(it) }
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun showCardId(cardId: String) {
        prepaidActivity?.replaceFragmentWithBackStack(
            PrepaidPreviewCameraFragment.newInstance(
                prepaidConfig,
                mixpanelData,
                cardId
            )
        )
    }

    override fun onPause() {
        deleteImagePresenter.dispose()
        // The ?. skips removal when the synthetic cameraView lookup yields null.
        cameraView?.removeCallback(cameraCallback.callback)
        // Lowering the state to STARTED before removing the observer lets it still receive
        // ON_PAUSE; removing it first would skip that event.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        cameraPermissionObserver?.let {
            lifecycle.removeObserver(it)
        }
        // The tracker presenter's onDestroy runs on every pause, while attachView runs again only
        // in onAttach.
        mixpanelTrackerPresenter.onDestroy()
        super.onPause()
    }

    override fun showConfirmByRtr() {
        // confirm
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setMessage(R.string.message_confirm_by_rtr)
            .setPositiveText(R.string.confirm)
            .setNegativeText(R.string.switch_reader)
            .setTitle(R.string.id_card_confirm)
            .build().apply {
                // onDialogResult maps request code 1 to showDetected.
                setTargetFragment(this@PrepaidCameraFragment, 1)
                fragmentManager?.let {
                    show(it, null)
                }
            }
    }

    override fun showBirthDate(birthDay: String) {
    }

    override fun onSuccess() {
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setMessage(R.string.message_success)
            .build().apply {
                // onDialogResult maps request code 0 to onSwitchReader.
                setTargetFragment(this@PrepaidCameraFragment, 0)
                fragmentManager?.let {
                    show(it, null)
                }
            }
    }

    override fun onFailure() {
    }

    @OnClick(R.id.btn_switch_to_rtr)
    fun onSwitchReader() {
        prepaidActivity?.replaceFragment(
            PrepaidSmartCardFragment.newInstance(
                prepaidConfig,
                mixpanelData
            )
        )
    }

    override fun onPictureTaken(bytes: ByteArray) {
        // Images are processed only for logged-in users. Otherwise the bytes are dropped and an
        // ErrorDialog2 is shown, whose action lambda calls openPlayServicesInstall.
        if (isLoggedIn()) {
            processImageBytes(bytes)
        } else {
            ErrorDialog2(requireContext()) {
                openPlayServicesInstall()
            }.apply {
                setMessageRes(R.string.error_dialog_message)
                show()
            }
        }
    }

    @OnClick(R.id.iv_take_photo, R.id.btn_take_photo)
    fun onTakePhoto() {
        // takePicture is called only while the camera is open, so a tap does nothing otherwise.
        if (cameraView.isCameraOpened) {
            cameraView.takePicture()
        }
    }

    fun onDeleteResult(sequence: Int) {
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        faceDetectionPresenter.dispose()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenters below are read right after this call, so it has to have filled the
        // @Inject fields; otherwise the lateinit accesses throw.
        Injector
            .get(activity, PrepaidView::class.java)
            .showCamera(this)
        smartCardEventPresenter.attachView(this)
        faceDetectionPresenter.attachView(this)
        deleteImagePresenter.attachView(this)
        mixpanelTrackerPresenter.attachView(this)
        ocrPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_prepaid_camera, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    private fun processImageBytes(bytes: ByteArray) {
        // The callback ignores the success flag and the throwable. The bitmap it delivers,
        // nullable by type, is wrapped as "idcard.jpg" and sent to face detection.
        Tiny
            .getInstance()
            .source(bytes)
            .asBitmap()
            .compress { _: Boolean, bitmap: Bitmap?, _: Throwable? ->
                faceDetectionPresenter.recognizeFace(BitmapCollection("idcard.jpg", bitmap))
            }
    }

    override fun onDialogResult(sequence: Int, data: Void?) {
        // The codes match those given to setTargetFragment: 0 from onSuccess and 1 from
        // showConfirmByRtr. Any other value is ignored.
        when (sequence) {
            0 -> onSwitchReader()
            1 -> showDetected()
        }
    }

    /**
     * Deletes the optional images kept in the prepaid config.
     */
    private fun sendOptionalImages() {
        // Runs on every resume and does nothing when optionalImage or its imagePaths is null.
        prepaidConfig.optionalImage?.imagePaths?.also {
            deleteImagePresenter.deleteBitmaps(it)
        }
    }
}
