package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (request body), with the fields its callers set or read. */
data class NBTCVerifyRequest(
    var accountNumber: String? = null,
    var imei: Any? = null,
    var mobileNumber: String? = null,
    var subscriberType: String? = null,
    var userCode: String? = null,
    var userLan: String? = null,
    var userTypeFormat: String? = null
)
