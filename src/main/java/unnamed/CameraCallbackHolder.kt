package unnamed

import com.google.android.cameraview.CameraView

/**
 * Wrapper class for [CameraView.b] that hands taken pictures to a [CameraListener].
 */
internal class CameraCallbackHolder(camera: CameraListener) {

  val callback: CameraView.b = CameraCallbackAdapter(camera)

  class CameraCallbackAdapter(
    private val camera: CameraListener
  ) : CameraView.b() {
    override fun a(cameraView: CameraView) = Unit

    override fun b(cameraView: CameraView) = Unit

    override fun c(cameraView: CameraView, data: ByteArray?) {
      // Null data is dropped, so the listener never receives null; the other two callbacks do
      // nothing.
      data?.let {
        camera.onPictureTaken(it)
      }
    }
  }
}
