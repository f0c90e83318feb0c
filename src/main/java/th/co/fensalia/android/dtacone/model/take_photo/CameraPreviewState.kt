package th.co.fensalia.android.dtacone.model.take_photo

/**
 * What the photo screen shows: the camera (Capture), a taken photo (Preview), a new one to
 * confirm (Confirm), or nothing left to take (Idle). Screens handle only the states they show.
 */
abstract class CameraPreviewState private constructor() {
    object Capture : CameraPreviewState()
    object Preview : CameraPreviewState()
    object Confirm : CameraPreviewState()
    object Idle : CameraPreviewState()
}
