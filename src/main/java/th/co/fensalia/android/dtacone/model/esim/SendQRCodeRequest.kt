/*
 * Carries the body of a request that sends an eSIM QR code; each nullable string left at its null
 * default is omitted under Gson's default settings.
 */
package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName

/**
 * mobileNumber travels under the JSON key telephoneNumber, not under its own name.
 */
data class SendQRCodeRequest(

    @field:SerializedName("rtrCode")
    val rtrCode: String? = null,

    @field:SerializedName("simCardNumber")
    val simCardNumber: String? = null,

    @field:SerializedName("qrCode")
    val qrCode: String? = null,

    @field:SerializedName("branchName")
    val branchName: String? = null,

    @field:SerializedName("subscriberNumber")
    val subscriberNumber: String? = null,

    @field:SerializedName("email")
    val email: String? = null,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("telephoneNumber")
    val mobileNumber: String? = null
)
