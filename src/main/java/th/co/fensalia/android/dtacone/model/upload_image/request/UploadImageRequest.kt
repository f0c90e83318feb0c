package th.co.fensalia.android.dtacone.model.upload_image.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * imageType defaults to an empty string rather than null, unlike the other fields.
 */
data class UploadImageRequest(
    @nb5("simcardNumber")
    val simcardNumber: String? = null,
    @nb5("imageBase64")
    val imageBase64: String? = null,
    @nb5("featureCode")
    val featureCode: String? = null,
    @nb5("subscriberNumber")
    val subscriberNumber: String? = null,
    @nb5("imageType")
    val imageType: String = "")
