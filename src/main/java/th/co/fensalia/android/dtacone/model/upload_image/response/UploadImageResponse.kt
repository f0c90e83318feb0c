/*
 * Gson response that holds the uploaded file's name.
 */
package th.co.fensalia.android.dtacone.model.upload_image.response

import com.google.gson.annotations.SerializedName

data class UploadImageResponse (
    @SerializedName("filename")
    val filename: String? = null
) {
    /**
     * Both imageId and imageName return filename unchanged.
     */
    val imageId: String? get() = filename
    val imageName: String? get() = filename
}
