package th.co.fensalia.android.dtacone.model.consent

/** Retailer API model (request body), with the fields its callers set or read. */
data class BlacklistConsentRequest(
    var idCardNumber: String? = null,
    var idDocType: String? = null
)
