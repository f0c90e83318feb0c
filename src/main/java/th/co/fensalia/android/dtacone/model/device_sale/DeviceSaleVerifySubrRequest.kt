package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (request body), with the fields its callers set or read. */
data class DeviceSaleVerifySubrRequest(
    var userTypeFormat: String? = null,
    var userCode: String? = null,
    var userLang: String? = null,
    var subscriberNumber: String? = null,
    var isWithContract: Boolean? = null
)
