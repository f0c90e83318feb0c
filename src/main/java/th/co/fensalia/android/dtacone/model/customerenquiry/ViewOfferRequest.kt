package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (request body), with the fields its callers set or read. */
data class ViewOfferRequest(
    var offer: List<Location>? = null,
    var primaryOfferType: String? = null,
    var mobileNumber: String? = null,
    var subscriberType: String? = null,
    var userCode: String? = null,
    var userLan: String? = null,
    var userTypeFormat: String? = null,
    var toggleEnable: Any? = null
)
