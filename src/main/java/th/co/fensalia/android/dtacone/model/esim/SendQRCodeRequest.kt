package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field is nullable and defaults to null, so any subset can be set. Each nb5 key matches its
 * property name.
 */
data class SendQRCodeRequest(

    @field:nb5("rtrCode")
    val rtrCode: String? = null,

    @field:nb5("simCardNumber")
    val simCardNumber: String? = null,

    @field:nb5("qrCode")
    val qrCode: String? = null,

    @field:nb5("branchName")
    val branchName: String? = null,

    @field:nb5("subscriberNumber")
    val subscriberNumber: String? = null,

    @field:nb5("email")
    val email: String? = null,

    @field:nb5("type")
    val type: String? = null,

    @field:nb5("telephoneNumber")
    val mobileNumber: String? = null
)
