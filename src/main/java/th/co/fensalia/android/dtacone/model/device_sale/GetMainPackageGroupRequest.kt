package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (request body), with the fields its callers set or read. */
data class GetMainPackageGroupRequest(
    var userLanguage: String? = null,
    var userCode: String? = null,
    var ownerIDCard: Any? = null,
    var userFormatType: String? = null,
    var accountType: String? = null,
    var isTopUpSelected: String? = null,
    var userLan: String? = null,
    var saleCode: String? = null,
    var userTypeFormat: String? = null,
    var groupCodeOrGroupId: String? = null,
    var isNoLock: String? = null
)
