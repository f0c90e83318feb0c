package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (request body), with the fields its callers set or read. */
data class GetProductSaleOrderRequest(
    var orderNo: String? = null,
    var encryptedSubscriberNumber: String? = null,
    var saleChannel: String? = null,
    var subscriberAccount: Any? = null,
    var shopCode: String? = null,
    var companyCode: String? = null
)
