package th.co.fensalia.android.dtacone.model.blacklist

/** Retailer API model (request body), with the fields its callers set or read. */
data class GetBlacklistSharingConsentTemplateRequest(
    var userCode: String? = null,
    var userTypeFormat: String? = null,
    var s: String? = null,
    var subNo: String? = null,
    var saleChannel: String? = null
)
