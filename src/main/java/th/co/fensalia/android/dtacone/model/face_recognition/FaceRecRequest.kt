/*
 * Request body that pairs an ID-card image with a face image, sent as imageCard and imageFace.
 */
package th.co.fensalia.android.dtacone.model.face_recognition

import com.google.gson.annotations.SerializedName

data class FaceRecRequest(
    @SerializedName("imageCard")
    val cardPhoto: String,
    @SerializedName("imageFace")
    val facePhoto: String,
)
