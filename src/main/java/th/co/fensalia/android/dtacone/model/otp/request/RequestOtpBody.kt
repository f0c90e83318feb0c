/*
 * Gson body pairing mobileNumber with event; mobileNumber can be reassigned, event stays fixed.
 */
package th.co.fensalia.android.dtacone.model.otp.request

import com.google.gson.annotations.SerializedName

data class RequestOtpBody(
    @SerializedName("mobileNumber")
    var mobileNumber: String? = null,

    @SerializedName("event")
    val event: String? = null
)
