package th.co.fensalia.android.dtacone.model.consent

/** Retailer API model (payload), with the fields its callers set or read. */
data class BlacklistConsentResponse(
    var image: String? = null
)
