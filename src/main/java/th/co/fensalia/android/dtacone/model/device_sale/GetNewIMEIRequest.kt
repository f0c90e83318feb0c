package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (request body), with the fields its callers set or read. */
data class GetNewIMEIRequest(
    var userNameFormat: String? = null,
    var userLan: String? = null,
    var locationCode: String? = null,
    var imeiSerialNumber: String? = null,
    var simSerialNumber: String? = null,
    var deviceTypeCode: String? = null
)
