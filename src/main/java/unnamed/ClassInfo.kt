package unnamed

/**
 * Adds nesting details to CameraOrientation; outerClass may be null.
 */
interface ClassInfo : CameraOrientation {
    val isLocal: Boolean
    val outerClass: CameraOrientation?
}
