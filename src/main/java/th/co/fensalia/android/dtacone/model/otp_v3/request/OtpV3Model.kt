/*
 * Mutable holder keeping a mobile number with its href; no Gson annotations.
 */
package th.co.fensalia.android.dtacone.model.otp_v3.request

data class OtpV3Model(
    var mobileNumber: String? = null,
    var href: String? = null,
)
