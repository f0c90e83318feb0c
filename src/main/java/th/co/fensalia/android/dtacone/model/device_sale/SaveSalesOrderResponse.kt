package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (payload), with the fields its callers set or read. */
data class SaveSalesOrderResponse(
    var ifrs: List<Any?>? = null,
    var campaignType: String? = null,
    var campaignTypeDisplay: String? = null,
    var campaignNameCode: String? = null,
    var orderId: String? = null,
    var orderNumber: String? = null
)
