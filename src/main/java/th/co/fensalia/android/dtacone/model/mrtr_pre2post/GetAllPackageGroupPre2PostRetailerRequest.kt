package th.co.fensalia.android.dtacone.model.mrtr_pre2post

/** Retailer API model (request body), with the fields its callers set or read. */
data class GetAllPackageGroupPre2PostRetailerRequest(
    var value1: String? = null,
    var value2: String? = null,
    var value3: Int? = null,
    var value4: String? = null,
    var hasDevice: Boolean? = null
)
