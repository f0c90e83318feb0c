package th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist

/** Retailer API model (request body), with the fields its callers set or read. */
data class GetAuthorizationByRtrRequest(
    var featureCode: String? = null,
    var rtrCode: String? = null,
    var serviceName: String? = null,
    var applicationCode: String? = null
)
