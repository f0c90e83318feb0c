package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload), with the fields its callers set or read. */
data class GetOfferUpsellResponse(
    var arpu: Any? = null,
    var offers: List<Any?>? = null,
    var upsellMessage: String? = null,
    var isError: Boolean? = null,
    var subscribers: List<Any?>? = null,
    var customerName: String? = null,
    var customerId: String? = null,
    var registerName: String? = null
)
