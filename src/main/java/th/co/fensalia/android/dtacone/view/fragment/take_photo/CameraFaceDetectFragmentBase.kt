package th.co.fensalia.android.dtacone.view.fragment.take_photo

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.fotoapparat.Fotoapparat
import io.fotoapparat.view.CameraView
import io.fotoapparat.view.FocusView
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.view.fragment.take_photo.camera.CameraFactory
import unnamed.BaseFragment
import unnamed.CameraHandler
import unnamed.ProcessedPhoto

/**
 * A screen that takes photos with the back camera and checks faces in them. The preview runs while
 * the screen is resumed, the camera is enabled ([setCameraEnabled]) and the permission is granted.
 * [capturePhoto] hands the full picture to [createImageProcessor]'s callback; a picture that comes
 * ready made ([setupFaceRecognitionOrCamera]) or passes the face check ([onFaceDetectionResult])
 * goes to [onBitmapCaptured]. The view models are observed while the screen is resumed.
 */
abstract class CameraFaceDetectFragmentBase : BaseFragment() {

    private var cameraView: CameraView? = null
    private var focusView: FocusView? = null
    private var noPermissionView: View? = null
    private var fotoapparat: Fotoapparat? = null
    private var cameraHandler: CameraHandler? = null
    private var imageProcessor: ((ProcessedPhoto?) -> Unit)? = null
    private var cameraEnabled = false
    private var cameraStarted = false

    /** The failed face checks since the last reset. */
    var faceDetectionFailures = 0
        private set

    open fun getTitle(): String = ""

    override fun getScreenName(): String = getTitle()

    abstract fun observeViewModel()

    abstract fun unobserveViewModel()

    /** The dialog shown when the camera can't be opened: leave (onCancel) or try again (onNext). */
    abstract fun createCancelDialog(onCancel: () -> Unit, onNext: () -> Unit): Dialog?

    abstract fun createImageProcessor(): (ProcessedPhoto?) -> Unit

    abstract fun onBitmapCaptured(bitmap: Bitmap)

    abstract fun setCaptureVisible(visible: Boolean)

    abstract fun onFaceDetectionInvalid()

    fun setCameraViews(cameraView: CameraView, focusView: FocusView, noPermission: View) {
        this.cameraView = cameraView
        this.focusView = focusView
        this.noPermissionView = noPermission
    }

    fun initFaceDetection() {
        imageProcessor = createImageProcessor()
        resetFaceDetection()
    }

    /** Shows the preview or the no-permission text, asking for the permission when it is missing. */
    fun setupCameraViews() {
        val granted = requireContext().hasCameraPermission()
        cameraView?.visibility = if (granted) View.VISIBLE else View.INVISIBLE
        noPermissionView?.visibility = if (granted) View.GONE else View.VISIBLE
        if (!granted) requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
    }

    /** A picture handed over ready made (the scanned QR image) is taken as captured. */
    fun setupFaceRecognitionOrCamera(readyImage: LiveData<Bitmap>) {
        readyImage.observe(this, Observer { bitmap -> bitmap?.let { onBitmapCaptured(it) } })
    }

    @JvmName("startCameraWith")
    fun setCameraFactory(cameraFactory: CameraFactory) {
        val view = cameraView ?: return
        val (camera, handler) = createCamera(requireContext(), view, focusView, cameraFactory, { }) {
            createCancelDialog({ activity?.finish() }, { restartCamera() })?.show()
        }
        fotoapparat = camera
        cameraHandler = handler
        updatePreview()
    }

    fun setCameraEnabled(enabled: Boolean) {
        cameraEnabled = enabled
        updatePreview()
    }

    /** Takes the full picture and hands it to the image processor (null when taking it failed). */
    fun capturePhoto() {
        val camera = fotoapparat ?: return
        val processor = imageProcessor ?: createImageProcessor().also { imageProcessor = it }
        camera.takePicture().toPendingResult().whenAvailable { photo ->
            processor(photo?.let { ProcessedPhoto(it.encodedImage, it.rotationDegrees) })
        }
    }

    /** A face found confirms its picture; none found counts a failure and says so. */
    fun onFaceDetectionResult(result: Resource<Bitmap>?) {
        when (result?.status) {
            StatusResource.SUCCESS -> result.data?.let { onBitmapCaptured(it) }
            StatusResource.ERROR -> {
                faceDetectionFailures++
                onFaceDetectionInvalid()
                setCaptureVisible(true)
            }
            else -> Unit
        }
    }

    fun resetFaceDetection() {
        faceDetectionFailures = 0
    }

    fun showFaceDetectionUi() {
        focusView?.visibility = View.VISIBLE
        setCaptureVisible(true)
    }

    fun hideFaceDetectionUi() {
        focusView?.visibility = View.GONE
        setCaptureVisible(false)
    }

    override fun onResume() {
        super.onResume()
        observeViewModel()
        updatePreview()
    }

    override fun onPause() {
        stopPreview()
        unobserveViewModel()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            setupCameraViews()
            updatePreview()
        }
    }

    private fun restartCamera() {
        stopPreview()
        updatePreview()
    }

    private fun updatePreview() {
        val run = cameraEnabled && isResumed && context?.hasCameraPermission() == true
        if (run && !cameraStarted) {
            cameraHandler?.let { it.start(); cameraStarted = true }
        } else if (!run) {
            stopPreview()
        }
    }

    private fun stopPreview() {
        if (cameraStarted) {
            cameraHandler?.stop()
            cameraStarted = false
        }
    }
}
