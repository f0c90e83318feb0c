/*
 * Gson model for the reply to a retailer document upload: status and message text, plus a file
 * name that may be absent.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit

import com.google.gson.annotations.SerializedName

data class UploadRetailerDocumentResponse(
        @SerializedName("status")
        var status: String,

        @SerializedName("message")
        var message: String,

        @SerializedName("fileName")
        var fileName: String? = null
)
