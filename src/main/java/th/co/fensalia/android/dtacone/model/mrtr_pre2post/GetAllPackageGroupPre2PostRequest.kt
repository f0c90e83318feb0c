package th.co.fensalia.android.dtacone.model.mrtr_pre2post

/** Retailer API model (request body), with the fields its callers set or read. */
data class GetAllPackageGroupPre2PostRequest(
    var retailerName: String? = null,
    var customerNumber: String? = null,
    var idNumber: String? = null,
    var retailerMSISDN: String? = null,
    var retailerCode: String? = null,
    var userLan: String? = null
)
