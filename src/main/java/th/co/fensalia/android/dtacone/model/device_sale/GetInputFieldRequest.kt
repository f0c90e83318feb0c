package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (request body), with the fields its callers set or read. */
data class GetInputFieldRequest(
    var locationCode: String? = null,
    var orderId: Int? = null,
    var campaignNameCode: String? = null,
    var userLan: String? = null,
    var campaignType: String? = null
)
