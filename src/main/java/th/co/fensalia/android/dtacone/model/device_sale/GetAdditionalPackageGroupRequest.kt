package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (request body), with the fields its callers set or read. */
data class GetAdditionalPackageGroupRequest(
    var userLanguage: String? = null,
    var userCode: String? = null,
    var userFormatType: String? = null,
    var ownerIDCard: Any? = null,
    var subscriberType: String? = null,
    var subscriberSubtype: Any? = null,
    var userLan: String? = null,
    var userTypeFormat: String? = null,
    var saleCode: String? = null,
    var telephoneType: String? = null
)
