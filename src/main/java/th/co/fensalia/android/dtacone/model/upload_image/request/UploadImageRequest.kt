/*
 * Gson request body for an image upload: a Base64 image plus SIM, subscriber, feature code and
 * type, all nullable except imageType, which defaults to an empty string.
 */
package th.co.fensalia.android.dtacone.model.upload_image.request

import com.google.gson.annotations.SerializedName

data class UploadImageRequest(
    @SerializedName("simcardNumber")
    val simcardNumber: String? = null,
    @SerializedName("imageBase64")
    val imageBase64: String? = null,
    @SerializedName("featureCode")
    val featureCode: String? = null,
    @SerializedName("subscriberNumber")
    val subscriberNumber: String? = null,
    @SerializedName("imageType")
    val imageType: String = "")
