package th.co.fensalia.android.dtacone.model.take_photo

/** What the photo screen shows: the camera (Capture), a taken photo (Preview), a new one to confirm (Confirm), or nothing left to take (Idle). */
enum class CameraPreviewState {
    Capture,
    Preview,
    Confirm,
    Idle
}
