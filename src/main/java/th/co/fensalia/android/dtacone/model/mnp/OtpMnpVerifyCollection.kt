/*
 * Groups the subscriber number, one-time password and port type as non-null strings that Gson
 * serializes under matching keys.
 */
package th.co.fensalia.android.dtacone.model.mnp

import com.google.gson.annotations.SerializedName

class OtpMnpVerifyCollection (
    @SerializedName("subscriberNumber")
    val subscriberNumber: String,
    @SerializedName("otp")
    val otp: String,
    @SerializedName("portType")
    val portType: String
)
