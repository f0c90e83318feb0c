package th.co.fensalia.android.dtacone.model.stv

/** Retailer API model (request body), with the fields its callers set or read. */
data class SubmitProsermRecommendReq(
    var packageId: String? = null,
    var productCode: String? = null,
    var phoneNumber: String? = null,
    var securePin: Any? = null,
    var recommendInfo: Any? = null,
    var commissionValue: Any? = null,
    var priority: Any? = null,
    var value8: String? = null,
    var configString: Any? = null,
    var recommendId: String? = null,
    var value11: Any? = null,
    var campaignCode: String? = null,
    var campaignName: String? = null,
    var userCode: String? = null,
    var recommendPack: String? = null
) {
    class ProsermRecommendInfo
}
