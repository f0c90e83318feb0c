package th.co.fensalia.android.dtacone.view.fragment.take_photo

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import io.fotoapparat.Fotoapparat
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.preview.Frame
import io.fotoapparat.view.CameraView
import io.fotoapparat.view.FocusView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.fragment.take_photo.camera.Camera
import th.co.fensalia.android.dtacone.view.fragment.take_photo.camera.CameraFactory
import unnamed.BaseFragment
import unnamed.CameraHandler

/** The request code of the camera permission the photo screens ask for. */
internal const val CAMERA_PERMISSION_REQUEST = 4101

internal fun Context.hasCameraPermission() =
    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

/**
 * The back camera of the photo screens (Camera.BackWide), its preview frames handed to onFrame
 * through the handler the factory makes.
 */
internal fun createCamera(
    context: Context,
    cameraView: CameraView,
    focusView: FocusView?,
    factory: CameraFactory,
    onFrame: (Frame) -> Unit,
    onError: (CameraException) -> Unit
): Pair<Fotoapparat, CameraHandler> {
    var handler: CameraHandler? = null
    val fotoapparat = Fotoapparat(
        context = context,
        view = cameraView,
        focusView = focusView,
        cameraConfiguration = Camera.BackWide.configuration.copy(frameProcessor = { frame -> handler?.processFrame(frame) }),
        cameraErrorCallback = onError
    )
    handler = factory.set(fotoapparat, onFrame).handler
    return Pair(fotoapparat, handler)
}

/**
 * A screen that scans codes with the back camera: the preview runs while the screen is resumed
 * and the camera permission is granted (otherwise the no-access text shows), and every preview
 * frame goes to [createFrameProcessor].
 */
abstract class QRCameraFragmentBase : BaseFragment() {

    private var cameraView: CameraView? = null
    private var noAccessView: View? = null
    private var cameraHandler: CameraHandler? = null

    /** Hides the still picture that covers the preview while a scanned code is handled. */
    abstract fun hidePreviewPhoto()

    abstract fun createFrameProcessor(): (Frame) -> Unit

    fun setupCameraView(cameraView: CameraView, noAccessView: View) {
        this.cameraView = cameraView
        this.noAccessView = noAccessView
    }

    /** Shows the preview or the no-access text, asking for the permission when it is missing. */
    fun setupCamera() {
        val granted = requireContext().hasCameraPermission()
        cameraView?.visibility = if (granted) View.VISIBLE else View.INVISIBLE
        noAccessView?.visibility = if (granted) View.GONE else View.VISIBLE
        if (!granted) requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
    }

    fun startCamera(cameraFactory: CameraFactory) {
        val view = cameraView ?: return
        cameraHandler = createCamera(requireContext(), view, null, cameraFactory, createFrameProcessor()) {
            noAccessView?.visibility = View.VISIBLE
        }.second
        if (isResumed && requireContext().hasCameraPermission()) cameraHandler?.start()
    }

    override fun onResume() {
        super.onResume()
        hidePreviewPhoto()
        if (requireContext().hasCameraPermission()) cameraHandler?.start()
    }

    override fun onPause() {
        cameraHandler?.stop()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            setupCamera()
            if (isResumed) cameraHandler?.start()
        }
    }

    /** Shows message; closing it runs onDismiss. */
    fun showMessage(message: String, onDismiss: () -> Unit) {
        start3()
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.confirm_text) { _, _ -> onDismiss() }
            .show()
    }
}
