package th.co.fensalia.android.dtacone.model.mrtr_pre2post

/** Retailer API model (request body), with the fields its callers set or read. */
data class SearchPackageGroupRetailerPre2PostByRefRequest(
    var keywords: String? = null,
    var customerNumber: Int? = null,
    var reasonCode: String? = null,
    var masterCampaignCode: String? = null,
    var telephoneType: String? = null,
    var flagDevice: Any? = null
)
