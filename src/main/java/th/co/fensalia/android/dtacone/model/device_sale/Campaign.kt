package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (payload), with the fields its callers set or read. */
data class Campaign(
    var campaignNameCode: String? = null,
    var campaignType: String? = null,
    var campaignTypeDisplay: String? = null
)
