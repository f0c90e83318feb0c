/*
 * One order line of a device sale with product, price, quantity, discounts, bundled items and
 * device details. The secondary constructor builds a single-unit line from a looked-up product and
 * copies the price into both productPrice and lineAmount, so a price of 12900 gives quantity 1 and
 * line amount 12900. hardwareNumber is transient, so Gson leaves it out of JSON.
 */
package th.co.fensalia.android.dtacone.model.device_sale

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
) {
    /** The device as mrtrsalesorder/product describes it; the summary shows its model. */
    var brand: String = ""
    /**
     * These body properties are outside the data-class equals, hashCode, toString and copy, so
     * copy() resets brand, modelName, color, productType and company to empty.
     */
    var modelName: String = ""
    var color: String = ""
    var productType: String = ""
    var company: String = ""

    /** The order line for the product the sale-order lookup returned (the view model's form). */
    constructor(productCode: String, productName: String, brand: String, model: String, color: String,
                productType: String, price: Float, company: String, bundleItems: MutableList<BundleItem>,
                hardwareNumber: String)
            : this(productCode = productCode, productName = productName, productPrice = price,
                   productQty = 1, lineAmount = price, bundleItems = bundleItems, hardwareNumber = hardwareNumber) {
        this.brand = brand
        this.modelName = model
        this.color = color
        this.productType = productType
        this.company = company
    }
}
