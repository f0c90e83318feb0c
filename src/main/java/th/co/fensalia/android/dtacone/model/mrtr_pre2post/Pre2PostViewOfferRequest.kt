package th.co.fensalia.android.dtacone.model.mrtr_pre2post

/** Retailer API model (request body), with the fields its callers set or read. */
data class Pre2PostViewOfferRequest(
    var userTypeFormat: String? = null,
    var userCode: String? = null,
    var subscriberNumber: String? = null,
    var currentPricePlan: Any? = null,
    var location: List<Any?>? = null
)
