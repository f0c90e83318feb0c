/*
 * Mutable request body for Gson; each JSON key is fixed by @SerializedName, not by the Kotlin
 * property name.
 */
package th.co.fensalia.android.dtacone.model.mrtr_mnp.otp

import com.google.gson.annotations.SerializedName

data class MnpRequestOtpRequest(
    @SerializedName("userFormatType")
    var userFormatType: String? = null,
    @SerializedName("userNameLogin")
    var userNameLogin: String? = null,
    @SerializedName("subscriberNumber")
    var subscriberNumber: String? = null
)
