package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (request body), with the fields its callers set or read. */
data class GetListSubscriberByIDRequest(
    var userLan: String? = null,
    var userCode: String? = null,
    var identityNumber: String? = null,
    var locationCode: String? = null,
    var userTypeFormat: String? = null
)
