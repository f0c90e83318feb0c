package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (payload): the device product mrtrsalesorder/product returns for the line. */
class GetProductSaleOrderResponse(
    val productCode: String = "",
    val productName: String = "",
    val brand: String = "",
    val model: String = "",
    val color: String = "",
    val productType: String = "",
    val price: Float = 0f,
    val company: String = "",
    val bundleItems: List<BundleItem> = emptyList()
)
