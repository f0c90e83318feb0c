package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (payload), with the fields its callers set or read. */
data class Discounts2(
    var blockPackage: Any? = null,
    var campaignNameCode: String? = null,
    var campaignType: String? = null,
    var code: Any? = null,
    var ifrs: List<Any?>? = null
)
