package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (request body), with the fields its callers set or read. */
data class AuthorizeScreenRequest(
    var userCode: String? = null,
    var value2: String? = null
)
