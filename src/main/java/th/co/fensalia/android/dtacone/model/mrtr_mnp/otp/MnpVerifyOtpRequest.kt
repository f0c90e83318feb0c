/*
 * Request body with the same three vars as MnpRequestOtpRequest plus otpCode, all null by default,
 * so it can be built empty and filled later.
 */
package th.co.fensalia.android.dtacone.model.mrtr_mnp.otp

import com.google.gson.annotations.SerializedName

data class MnpVerifyOtpRequest(
    @SerializedName("userFormatType")
    var userFormatType: String? = null,
    @SerializedName("userNameLogin")
    var userNameLogin: String? = null,
    @SerializedName("subscriberNumber")
    var subscriberNumber: String? = null,
    @SerializedName("otpCode")
    var otpCode: String? = null
)
