package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (request body), with the fields its callers set or read. */
data class CheckBlockingRequest(
    var userLanguage: String? = null,
    var userCode: String? = null,
    var userTypeFormat: String? = null,
    var customerNumber: String? = null,
    var code: String? = null,
    var code6: Any? = null,
    var value7: String? = null,
    var subscriberNumber: String? = null,
    var value9: Any? = null,
    var value10: String? = null,
    var mobileNumber: String? = null,
    var mainPackageCode: String? = null,
    var additionalPackageCode: String? = null,
    var orderType: String? = null,
    var accountCode: String? = null,
    var telephoneType: String? = null,
    var channelType: String? = null,
    var mobileNo: String? = null,
    var userLan: String? = null,
    var userFormatType: String? = null
)
