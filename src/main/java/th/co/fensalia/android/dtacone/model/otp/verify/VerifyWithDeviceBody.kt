/*
 * Gson body pairing subscriberNumber with otp; both fields are nullable and can be reassigned.
 */
package th.co.fensalia.android.dtacone.model.otp.verify

import com.google.gson.annotations.SerializedName

data class VerifyWithDeviceBody(
    @SerializedName("subscriberNumber")
    var subscriberNumber: String? = null,
    @SerializedName("otp")
    var otp: String? = null
)
