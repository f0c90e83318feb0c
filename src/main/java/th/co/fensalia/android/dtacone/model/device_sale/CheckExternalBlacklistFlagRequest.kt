package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (request body), with the fields its callers set or read. */
data class CheckExternalBlacklistFlagRequest(
    var userCode: String? = null,
    var value2: String? = null,
    var value3: String? = null,
    var value4: String? = null,
    var encryptedSubscriberNumber: String? = null
)
