/*
 * Runs a camera screen for taking identity-card and face photos, driven by a TakePhotoViewModel
 * and a FaceRecognitionViewModel that are shared through the hosting activity. onAttach injects
 * the view-model factories, onCreate builds both view models from them, and onViewCreated binds
 * the views, hands the camera views to the base class and subscribes to the view model's LiveData
 * for the selected photo item, the preview state, the enable flag and face-detection resets. Each
 * incoming CameraEvent switches the overlay frame group and captions for its mode. Captured images
 * pass through createImageProcessor, which decodes and crops them and then either sends them to
 * face detection or confirms them. Observers registered with the fragment as owner are removed
 * again in onDestroyView.
 */
package th.co.fensalia.android.dtacone.view.fragment.take_photo

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxbinding2.view.RxView.clicks
import io.fotoapparat.view.CameraView
import io.fotoapparat.view.FocusView
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.showCancelDialog
import th.co.fensalia.android.dtacone.model.take_photo.CameraEvent
import th.co.fensalia.android.dtacone.model.take_photo.CameraMode
import th.co.fensalia.android.dtacone.model.take_photo.CameraPreviewState
import th.co.fensalia.android.dtacone.view.fragment.take_photo.camera.CameraFactory
import th.co.fensalia.android.dtacone.viewmodel.take_photo.FaceRecognitionViewModel
import th.co.fensalia.android.dtacone.viewmodel.take_photo.TakePhotoViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.DependencyInjector
import unnamed.FaceRecognitionViewModelFactory
import unnamed.ProcessedPhoto
import unnamed.SchedulerProvider
import unnamed.TakePhotoComponent
import unnamed.TakePhotoViewModelFactory
import unnamed.cropSquare
import unnamed.cropToRatio
import unnamed.decodeBitmap
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.showToastCenterLong

/**
 * Fragment that fills in the camera hooks of CameraFaceDetectFragmentBase (cancel dialog, image
 * processing, capture visibility, face-detection observers) and maps view-model state onto the
 * preview overlays and captions.
 */
class CameraViewFragment : CameraFaceDetectFragmentBase() {

    companion object {
        fun newInstance(): CameraViewFragment = CameraViewFragment()
    }

    private lateinit var cameraView: CameraView
    private lateinit var cameraFocusView: FocusView
    private lateinit var noPermission: TextView

    private lateinit var layoutMessageInfo: ConstraintLayout
    private lateinit var disableCameraFrame: FrameLayout
    private lateinit var captionNone: DtacFontTextView
    private lateinit var captionIdentity: DtacFontTextView
    private lateinit var captionFace: DtacFontTextView
    private lateinit var captionIdentityNumber: DtacFontTextView
    private lateinit var capture: ImageView
    private lateinit var framePhotoGroupIdentity: Group
    private lateinit var framePhotoGroupFace: Group
    private lateinit var tvMessageInfo: DtacFontTextView

    /**
     * Obtained in onCreate and read from onViewCreated onward, so onCreate must have run with an
     * attached activity before any view callback touches it.
     */
    private lateinit var viewModel: TakePhotoViewModel
    lateinit var faceRecognitionViewModel: FaceRecognitionViewModel

    @Inject
    lateinit var faceRecognitionViewModelFactory: FaceRecognitionViewModelFactory

    @Inject
    lateinit var takePhotoViewModelFactory: TakePhotoViewModelFactory

    @Inject
    lateinit var cameraFactory: CameraFactory

    override fun getTitle() = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         return inflater.inflate(R.layout.camera_view_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cameraView = view.findViewById(R.id.camera_view)
        cameraFocusView = view.findViewById(R.id.camera_focus_view)
        noPermission = view.findViewById(R.id.no_permission)
        capture = view.findViewById(R.id.capture)
        disableCameraFrame = view.findViewById(R.id.disableCameraFrame)

        framePhotoGroupIdentity = view.findViewById(R.id.framePhotoGroupIdentity)
        framePhotoGroupFace = view.findViewById(R.id.framePhotoGroupFace)

        captionIdentityNumber = view.findViewById(R.id.captionIdentityNumber)
        captionNone = view.findViewById(R.id.captionNone)
        captionIdentity = view.findViewById(R.id.captionIdentity)
        captionFace = view.findViewById(R.id.captionFace)

        layoutMessageInfo = view.findViewById(R.id.layoutMessageInfo)
        tvMessageInfo = view.findViewById(R.id.tvMessageInfo)

        // Passes the preview, focus and no-permission views to the base class before the setup
        // calls below run.
        setCameraViews(cameraView, cameraFocusView, noPermission)

        initFaceDetection()
        setupCameraViews()
        // Reads the QR image event from the view model, so it relies on viewModel already being
        // set in onCreate.
        setupFaceRecognitionOrCamera(viewModel.getQrImageEvent())

        if (context != null) {
            setCameraFactory(cameraFactory)
        }

        // The fragment itself is the lifecycle owner here, not the view, so these observers can
        // outlive the view; removeViewModelObservers in onDestroyView drops them so that a
        // recreated view does not add a second set.
        viewModel.getSelectPhotoItemLiveData().observe(this, Observer { cameraEvent ->
            cameraEvent?.let {
                handleCameraEvent(it)
            }
        })
        // Face detection is reset on every preview-state change, before the overlay and the
        // capture button are updated for the new state.
        viewModel.getCameraStateLiveData().observe(this, Observer { state ->
            resetFaceDetection()

            when (state) {
                CameraPreviewState.Capture -> {
                    makeGone(disableCameraFrame)
                    capture.isEnabled = true
                }
                CameraPreviewState.Idle -> {
                    makeVisible(disableCameraFrame)
                }
                else -> {
                    // Show the disabled overlay for 500 ms, then hide it again
                    Completable.timer(500, TimeUnit.MILLISECONDS, SchedulerProvider.computation())
                        .doOnSubscribe { makeVisible(disableCameraFrame) }
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe { makeGone(disableCameraFrame) }

                    capture.isEnabled = false
                }
            }
        })
        viewModel.getEnableCameraLiveData().observe(this, Observer { updateCameraState(it) })
        viewModel.getResetFaceDetectionLiveData().observe(this, Observer { resetFaceDetection() })

        // throttleFirst lets the first tap through and drops further taps for 2 seconds, so taps
        // at 0 s, 1 s and 2.5 s capture twice, at 0 s and at 2.5 s.
        clicks(capture)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribeBy {
                capturePhoto()
            }
    }

    /**
     * Injection happens here, before onCreate, because onCreate needs the injected view-model
     * factories.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.takePhotoComponent(requireActivity(), TakePhotoComponent::class.java)
            .injectCameraView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The camera starts disabled; updateCameraState turns it on once the view model posts true
        // on its enable flag.
        setCameraEnabled(false)

        activity?.let {
            // Both view models are scoped to the activity, so other fragments of the same activity
            // get the same instances and share their state.
            viewModel = ViewModelProviders.of(requireActivity(), takePhotoViewModelFactory)
                .get(TakePhotoViewModel::class.java)

            faceRecognitionViewModel =
                ViewModelProviders.of(
                    it, faceRecognitionViewModelFactory
                ).get(FaceRecognitionViewModel::class.java)
        }
    }

    /**
     * Counterpart of observeViewModel: removes the result observers and releases the detector that
     * observeViewModel set.
     */
    override fun unobserveViewModel() {
        faceRecognitionViewModel.getResult().removeObservers(this)
        faceRecognitionViewModel.releaseDetector()
    }

    override fun observeViewModel() {
        faceRecognitionViewModel.getResult().observe(this, Observer {
            onFaceDetectionResult(it)
        })
        faceRecognitionViewModel.setDetector()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        removeViewModelObservers()
    }

    /**
     * Returns null when the fragment is not attached, because the dialog is built from the
     * activity.
     */
    override fun createCancelDialog(onCancel: () -> Unit, onNext: () -> Unit): Dialog? {
        val activity = this.activity

        return if (activity != null) {
            activity.showCancelDialog(onCancel, onNext)
        } else {
            null
        }
    }

    /**
     * A null photo is ignored. The image is decoded with its rotation, then cropped according to
     * the current photo path: "card" is cut to a 3:2 ratio and "face" to a square, both with scale
     * 0.83 and offsetY 0.28, while any other path keeps the full bitmap. If the view model already
     * has a captured photo, the cropped image goes to face detection; otherwise it is confirmed
     * directly.
     */
    override fun createImageProcessor(): (ProcessedPhoto?) -> Unit {
        return fun(processedPhoto: ProcessedPhoto?) {
            processedPhoto?.let {
                val bitmap = decodeBitmap(it.imageData, it.rotation)
                val transformedBitmap = when (viewModel.getCurrentPhotoPath()) {
                    "card" -> cropToRatio(bitmap, 3, 2, 0.83F, offsetY = 0.28F)
                    "face" -> cropSquare(bitmap, 0.83F, offsetY = 0.28F)
                    else -> bitmap
                }

                if (viewModel.hasCapturedPhoto()) {
                    faceRecognitionViewModel.detectFace(transformedBitmap)
                } else {
                    viewModel.confirmPhoto(transformedBitmap)
                }
            }
        }
    }

    /**
     * Bitmaps that arrive here are confirmed as they are, without the cropping that
     * createImageProcessor applies.
     */
    override fun onBitmapCaptured(bitmap: Bitmap) {
        viewModel.confirmPhoto(bitmap)
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden button also gives up its layout space.
     */
    override fun setCaptureVisible(visible: Boolean) {
        capture.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onFaceDetectionInvalid() {
        activity?.let {
            it.showToastCenterLong(getString(R.string.face_detection_invalid))
        }
    }

    /**
     * IdentidyCard and Card share the identity frame, Face shows the face frame and None hides
     * both; a null mode leaves the frames as they are.
     */
    private fun handleCameraMode(mode: CameraMode?) {
        when (mode) {
            CameraMode.IdentidyCard -> {
                showIdentityFrame()
            }
            CameraMode.Card -> {
                showIdentityFrame()
            }
            CameraMode.Face -> {
                showFaceFrame()
            }
            CameraMode.None -> {
                hideFrameGroups()
            }
            else -> {
            }
        }
    }

    /**
     * Updates the frame group first and then the captions, both from the same event.
     */
    fun handleCameraEvent(cameraEvent: CameraEvent) {
        handleCameraMode(cameraEvent.mode)
        updateCaptionForEvent(cameraEvent)
    }

    private fun showIdentityFrame() {
        makeVisible(framePhotoGroupIdentity)
        makeGone(framePhotoGroupFace)
    }

    private fun showFaceFrame() {
        makeVisible(framePhotoGroupFace)
        makeGone(framePhotoGroupIdentity)
    }

    private fun hideFrameGroups() {
        makeGone(framePhotoGroupIdentity)
        makeGone(framePhotoGroupFace)
    }

    /**
     * Prefixes the localized option text to the caption; any TextView can be passed despite the
     * parameter name.
     */
    @SuppressLint("SetTextI18n")
    private fun setCaptionText(captionIdentity: TextView, caption: String) {
        captionIdentity.text = getString(R.string.camera_view_fragment_text_option) + caption
    }

    /**
     * Hides the identity-number caption, the None caption and the info box first, so only the
     * views the current mode turns back on stay visible. Only IdentidyCard shows the identity
     * number, Card and IdentidyCard share the card info text, and None shows no info box at all.
     */
    private fun updateCaptionForEvent(event: CameraEvent) {
        makeGone(captionIdentityNumber)
        makeGone(captionNone)
        makeGone(layoutMessageInfo)
        when (event.mode) {
            CameraMode.Face -> {
                setCaptionText(captionFace, event.caption)
                makeVisible(layoutMessageInfo)
                tvMessageInfo.text = getString(R.string.msg_camera_face_capture_info)
            }
            CameraMode.Card -> {
                setCaptionText(captionIdentity, event.caption)
                makeVisible(layoutMessageInfo)
                tvMessageInfo.text = getString(R.string.msg_camera_card_capture_info)
            }
            CameraMode.IdentidyCard -> {
                setCaptionText(captionIdentity, event.caption)
                captionIdentityNumber.text = event.identityNumber
                makeVisible(captionIdentityNumber)
                makeVisible(layoutMessageInfo)
                tvMessageInfo.text = getString(R.string.msg_camera_card_capture_info)
            }
            CameraMode.None -> {
                setCaptionText(captionNone, event.caption)
                makeVisible(captionNone)
            }
            else -> {
            }
        }
    }

    /**
     * A null value changes nothing. True enables the camera, shows the face-detection UI, hides
     * the overlay and enables capture; false hides the face-detection UI, shows the overlay and
     * disables capture.
     */
    private fun updateCameraState(camera: Boolean?) {
        camera?.let {
            if (it) {
                setCameraEnabled(true)
                showFaceDetectionUi()

                makeGone(disableCameraFrame)
                capture.isEnabled = true
            } else {
                hideFaceDetectionUi()

                makeVisible(disableCameraFrame)
                capture.isEnabled = false
            }
        }
    }

    /**
     * Clears only the TakePhotoViewModel observers; the face-result observers are removed
     * separately in unobserveViewModel.
     */
    private fun removeViewModelObservers() {
        viewModel.getSelectPhotoItemLiveData().removeObservers(this)
        viewModel.getCameraStateLiveData().removeObservers(this)
        viewModel.getEnableCameraLiveData().removeObservers(this)
        viewModel.getResetFaceDetectionLiveData().removeObservers(this)
    }
}
