package th.co.fensalia.android.dtacone.model

import com.google.gson.annotations.SerializedName

/** Retailer API model (otp/verify): the number the OTP went to, the code typed and the OTP's reference. */
data class OTPVerifyCollection(
    @SerializedName("mobileNumber") var value1: String? = null,
    @SerializedName("otp") var value2: String? = null,
    @SerializedName("href") var value3: String? = null
)
