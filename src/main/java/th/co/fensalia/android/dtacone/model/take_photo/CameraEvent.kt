package th.co.fensalia.android.dtacone.model.take_photo

/** The photo item chosen for the camera: its frame [mode], its [caption] and, for the identity card, the number. */
data class CameraEvent(
    val mode: CameraMode,
    val caption: String,
    val identityNumber: String? = null
)
