package th.co.fensalia.android.dtacone.model.mrtr_pre2post

/** Retailer API model (request body), with the fields its callers set or read. */
data class SearchPackageGroupBrandedPre2PostByRefRequest(
    var packageGroupCode: String? = null,
    var keyword: String? = null
)
