package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (request body), with the fields its callers set or read. */
data class GetExtraAdvanceDetailRequest(
    var userCode: String? = null,
    var userLan: String? = null,
    var cashPrice: Any? = null,
    var packagePrice: Any? = null,
    var saleChannel: String? = null,
    var campaignCode: String? = null
)
