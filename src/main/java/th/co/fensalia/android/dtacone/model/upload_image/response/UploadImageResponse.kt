package th.co.fensalia.android.dtacone.model.upload_image.response

import com.google.gson.annotations.SerializedName as nb5

/**
 * filename stays null when the response carries no value for it.
 */
data class UploadImageResponse (
    @nb5("filename")
    val filename: String? = null
) {
    val imageId: String? get() = filename
    val imageName: String? get() = filename
}
