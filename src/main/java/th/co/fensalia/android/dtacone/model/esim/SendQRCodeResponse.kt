package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName as nb5

/**
 * Both fields default to null, so each may be absent.
 */
data class SendQRCodeResponse(

    @field:nb5("messageId")
    val messageId: String? = null,

    @field:nb5("status")
    val status: String? = null
)
