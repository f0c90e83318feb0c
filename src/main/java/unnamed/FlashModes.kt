package unnamed

/** The camera's flash settings, as the camera API names them in FlashMode.kt. */
sealed class FlashMode : CameraSetting {
    object Off : FlashMode()
    object On : FlashMode()
    object Auto : FlashMode()
    object RedEye : FlashMode()
    object Torch : FlashMode()
}
