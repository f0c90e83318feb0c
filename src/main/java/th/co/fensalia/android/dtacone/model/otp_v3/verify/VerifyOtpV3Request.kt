package th.co.fensalia.android.dtacone.model.otp_v3.verify

import com.google.gson.annotations.SerializedName as nb5

/**
 * The code the user typed and the href of the OTP request it answers (mrtrotp/verify and
 * mrtrotp/transaction/verify).
 */
data class VerifyOtpV3Request(
    @nb5("otp") val otpCode: String,
    @nb5("href") val href: String?
)
