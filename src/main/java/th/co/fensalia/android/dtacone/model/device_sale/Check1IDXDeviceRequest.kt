package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (request body), with the fields its callers set or read. */
data class Check1IDXDeviceRequest(
    var userType: String? = null,
    var userCode: String? = null,
    var subscriberNumber: String? = null,
    var imeiCode: String? = null
)
