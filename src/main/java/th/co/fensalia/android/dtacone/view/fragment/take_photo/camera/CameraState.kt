/*
 * Enumerates capture modes: none, ID card, face, their retakes and reference photos.
 */
package th.co.fensalia.android.dtacone.view.fragment.take_photo.camera

enum class CameraState {
    NONE,
    ID_CARD,
    FACE,
    RETAKE_ID_CARD,
    RETAKE_FACE,
    REF_PHOTOS
}
