/*
 * Maps the reply to a QR code send; messageId and status stay null when the JSON lacks them.
 */
package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName

data class SendQRCodeResponse(

    @field:SerializedName("messageId")
    val messageId: String? = null,

    @field:SerializedName("status")
    val status: String? = null
)
