package unnamed

/** Which camera to open: the back or front one, an external one, or any. */
sealed class CameraLens {
    object Back : CameraLens()
    object Front : CameraLens()
    object External : CameraLens()
    object AnyPosition : CameraLens()
}
