package th.co.fensalia.android.dtacone.model.otp_v3.verify

import com.google.gson.annotations.SerializedName

/**
 * The code the user typed and the href of the OTP request it answers (mrtrotp/verify and
 * mrtrotp/transaction/verify).
 */
data class VerifyOtpV3Request(
    @SerializedName("otp") val otpCode: String,
    @SerializedName("href") val href: String?
)
