package th.co.fensalia.android.dtacone.model.face_recognition

import com.google.gson.annotations.SerializedName as nb5

/**
 * Property names differ from the keys: cardPhoto maps to imageCard, facePhoto to imageFace.
 */
data class FaceRecRequest(
    @nb5("imageCard")
    val cardPhoto: String,
    @nb5("imageFace")
    val facePhoto: String,
)
