package th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock

import com.google.gson.annotations.SerializedName

/**
 * Both the discount list and its entries may be null, so skip null items when iterating.
 */
data class SimTermSukCheckSimStockResponse(

	@field:SerializedName("productCode")
	val productCode: String? = null,

	@field:SerializedName("orderID")
	val orderID: Int? = null,

	@field:SerializedName("discount")
	val discount: List<DiscountItem?>? = null,

	@field:SerializedName("productQty")
	val productQty: Int? = null,

	@field:SerializedName("productName")
	val productName: String? = null,

	@field:SerializedName("productPrice")
	val productPrice: Int? = null,

	@field:SerializedName("lineAmount")
	val lineAmount: Int? = null
) {
    // the eSIM sale reads them under these names
    val price: Int? get() = productPrice
    val quantity: Int? get() = productQty
    val discounts: List<DiscountItem>? get() = discount?.filterNotNull()
    val totalAmount: Int? get() = lineAmount
    val itemNumber: Int? get() = orderID

    // the MRTR prepaid registration's cut-stock and save-result requests read them under these names
    val freeAmount: Int? get() = orderID
    val poolId: String? get() = productCode
    val balance: Int? get() = productQty
    val discountAmount: Int? get() = productPrice
    val packagePrice: Int? get() = lineAmount
    // and the multi-SIM view model's
    val simPrice: Int? get() = orderID
    val shopCode: String? get() = productCode
    val channel: String? get() = productCode
    val amount: Int? get() = lineAmount
    val discountList: List<DiscountItem>? get() = discounts
    val bundleMobile: Int? get() = productQty
    val simNumber: Int? get() = productPrice
    // the eSIM postpaid sale's cut-stock and save-result requests read them under these names
    val totalPrice: Int? get() = lineAmount
    val simCost: Int? get() = productPrice
    val materialCode: String? get() = productCode
    val materialDescription: String? get() = productName
    val stockQuantity: Int? get() = productQty
    /** All discounts of the SIM added up (0 without any). */
    val totalDiscount: Int get() = discounts?.sumOf { it.lineAmount ?: 0 } ?: 0
}
