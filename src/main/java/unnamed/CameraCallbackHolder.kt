/*
 * Adapts CameraView's callback to a CameraListener. Open and close events are ignored, and only
 * non-null picture bytes are forwarded.
 */
package unnamed

import com.google.android.cameraview.CameraView

/**
 * Wrapper class for [CameraView.Callback] that hands taken pictures to a [CameraListener].
 */
class CameraCallbackHolder(camera: CameraListener) {

  /**
   * Created once for each holder; every picture this callback receives goes to the same listener.
   */
  val callback: CameraView.Callback = CameraCallbackAdapter(camera)

  class CameraCallbackAdapter(
    private val camera: CameraListener
  ) : CameraView.Callback() {
    override fun onCameraOpened(cameraView: CameraView) = Unit

    override fun onCameraClosed(cameraView: CameraView) = Unit

    override fun onPictureTaken(cameraView: CameraView, data: ByteArray?) {
      // A null image array is dropped without notice, so the listener never receives null.
      data?.let {
        camera.onPictureTaken(it)
      }
    }
  }
}
