package th.co.fensalia.android.dtacone.model.device_sale

/**
 * Every field has a default. Each instance gets its own new lists, but copy() shares them.
 * hardwareNumber's field is transient.
 */
data class DeviceSaleItemInfo(
        val orderId: Int = 0,
        val productCode: String = "",
        val productName: String = "",
        val productPrice: Float = 0f,
        val productQty: Int = 0,
        var discountAmount: Float = 0f,
        val lineAmount: Float = 0f,
        var bundleItems: List<BundleItem> = mutableListOf<BundleItem>(),
        val discountItems: MutableList<MrtrDiscountItem> = mutableListOf<MrtrDiscountItem>(),
        @Transient var hardwareNumber: String = ""
)
