package th.co.fensalia.android.dtacone.model.change_pack

/** Retailer API model (request body), with the fields its callers set or read. */
data class VerifySubscriberRequest(
    var userLanguage: String? = null,
    var userCode: String? = null,
    var subscriberNumber: String? = null
)
