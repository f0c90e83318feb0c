/*
 * Gson request body sending only mobileNumber, which defaults to null when omitted.
 */
package th.co.fensalia.android.dtacone.model.otp_v3.request

import com.google.gson.annotations.SerializedName

data class RequestOtpV3Body(
    @SerializedName("mobileNumber")
    val mobileNumber: String? = null
)
