package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (request body), with the fields its callers set or read. */
data class DataUsageInfoRequest(
    var userCode: String? = null,
    var ban: Any? = null,
    var mobileNo: String? = null,
    var telType: String? = null
)
