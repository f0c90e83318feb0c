package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (payload), with the fields its callers set or read. */
data class Discounts2(
    var blockPackage: String? = null,
    var campaignNameCode: String? = null,
    var campaignType: String? = null,
    var code: String? = null,
    var ifrs: String? = null
)
