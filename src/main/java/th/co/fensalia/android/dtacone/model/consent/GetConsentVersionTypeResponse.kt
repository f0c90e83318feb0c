package th.co.fensalia.android.dtacone.model.consent

/** Retailer API model (payload), with the fields its callers set or read. */
data class GetConsentVersionTypeResponse(
    var version: String? = null,
    var type: String? = null,
    var required: String? = null,
    var consentVersion: String? = null,
    var consentType: String? = null,
    var isConsentRequired: Boolean? = null
)
