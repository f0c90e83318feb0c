package th.co.fensalia.android.dtacone.model.mrtr_postpaid.postpaid_validation

/** Retailer API model (request body), with the fields its callers set or read. */
data class SpecialPackageForNewIDRequest(
    var platform: String? = null
)
