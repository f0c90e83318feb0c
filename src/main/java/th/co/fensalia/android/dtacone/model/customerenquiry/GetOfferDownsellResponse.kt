package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload), with the fields its callers set or read. */
data class GetOfferDownsellResponse(
    var subscribers: List<Any?>? = null,
    var customerName: String? = null,
    var customerId: String? = null,
    var registerName: String? = null
)
