package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (request body), with the fields its callers set or read. */
data class Pre2PostRecommendPackageRequest(
    var userLan: String? = null,
    var userCode: String? = null,
    var userTypeFormat: String? = null,
    var mobileNumber: String? = null,
    var togglePrepaidEnable: Any? = null,
    var retailerLan: String? = null,
    var retailerCode: String? = null,
    var retailerMSISDN: String? = null,
    var brandApp: Any? = null
)
