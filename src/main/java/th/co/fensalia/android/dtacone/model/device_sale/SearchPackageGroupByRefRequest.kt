package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (request body), with the fields its callers set or read. */
data class SearchPackageGroupByRefRequest(
    var userLanguage: String? = null,
    var userCode: String? = null,
    var userFormatType: String? = null,
    var offerCode: String? = null,
    var keyword: Any? = null,
    var packageGroupCode: String? = null,
    var userLang: String? = null,
    var userTypeFormat: String? = null,
    var productPackageId: String? = null,
    var orderId: String? = null,
    var groupCodeOrGroupId: String? = null,
    var referenceNumber: String? = null,
    var imeiNumber: String? = null
)
