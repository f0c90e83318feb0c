package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (payload), with the fields its callers set or read. */
data class BundleItem(
    var productCode: String = "",
    var productName: String = "",
    var price: Float = 0f,
    var isSelected: Boolean = false,
    var requireFlag: String? = null,
    var serialNumber: String? = null
)
