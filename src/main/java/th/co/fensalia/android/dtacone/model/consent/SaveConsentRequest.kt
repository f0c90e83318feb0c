package th.co.fensalia.android.dtacone.model.consent

/** Retailer API model (request body), with the fields its callers set or read. */
data class SaveConsentRequest(
    var rtrId: Long? = null,
    var consentId: Long? = null,
    var androidId: String? = null
)
