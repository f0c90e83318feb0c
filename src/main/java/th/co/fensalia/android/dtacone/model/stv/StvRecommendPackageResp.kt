package th.co.fensalia.android.dtacone.model.stv

/** Retailer API model (payload), with the fields its callers set or read. */
data class StvRecommendPackageResp(
    var requestId: String? = null,
    var userType: String? = null,
    var packages: List<Any?>? = null,
    var recommendTitle: String? = null,
    var expiredPackageDate: String? = null,
    var recommendId: String? = null,
    var channel: String? = null,
    var campaignCode: String? = null,
    var campaignName: String? = null
)
