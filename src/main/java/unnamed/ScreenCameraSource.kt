package unnamed

/**
 * A camera source that also exposes a CameraOrientation on top of the base source contract.
 */
interface ScreenCameraSource : BaseCameraSource {
    val orientation : CameraOrientation
}
