package th.co.fensalia.android.dtacone.model.take_photo

/** The frame the photo camera shows: an identity card (with its number), a card, a face, or none. */
enum class CameraMode {
    IdentidyCard,
    Card,
    Face,
    None
}
