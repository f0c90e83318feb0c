package th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist

/** Retailer API model (payload), with the fields its callers set or read. */
data class VerificationResponse(
    var submitReference: String? = null,
    var isVerified: Boolean? = null,
    var idCardImage: String? = null,
    var retryCount: String? = null
)
