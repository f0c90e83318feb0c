package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (request body), with the fields its callers set or read. */
data class PermitCheckProfileRequest(
    var userLan: String? = null,
    var userCode: String? = null,
    var locationCode: String? = null,
    var userTypeFormat: String? = null,
    var language: String? = null,
    var platform: String? = null,
    var subscriberNumber: String? = null,
    var userName: String? = null,
    var contactNumber: String? = null,
    var identityNumber: String? = null
)
