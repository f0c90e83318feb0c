/*
 * Gson body for OTP verification sending mobileNumber, otp, href and event, plus an optional
 * withDevice flag that every field defaults to null alongside.
 */
package th.co.fensalia.android.dtacone.model.otp.verify

import com.google.gson.annotations.SerializedName

data class VerifyOtpRequest(
    @SerializedName("mobileNumber")
    var mobileNumber: String? = null,
    @SerializedName("otp")
    val otp: String? = null,
    @SerializedName("href")
    val href: String? = null,
    @SerializedName("event")
    val event: String? = null,
    @SerializedName("withDevice")
    val withDevice: Boolean? = null,
) {
    /**
     * Four-argument form for callers that omit withDevice; it passes withDevice as null, matching
     * the primary default.
     */
    constructor(mobileNumber: String?, otp: String?, href: String?, event: String?) : this(
        mobileNumber = mobileNumber,
        otp = otp,
        href = href,
        event = event,
        withDevice = null
    )
}
