package th.co.fensalia.android.dtacone.model.otp_v3.verify

/** Retailer API model (payload), with the fields its callers set or read. */
data class VerifyOtpTransactionResponse(
    var token: String? = null,
    var href: String? = null
)
