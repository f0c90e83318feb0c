package th.co.fensalia.android.dtacone.model.postpaid

/** Retailer API model (request body), with the fields its callers set or read. */
data class PostPaidGetPackagesRequest(
    var simCardNumber: String? = null,
    var subscriberNumber: String? = null,
    var simType: String? = null,
    var isByPassCheckStockIMEI: Boolean? = null,
    var isAtHome: Boolean? = null,
    var minPriceValue: Any? = null
)
