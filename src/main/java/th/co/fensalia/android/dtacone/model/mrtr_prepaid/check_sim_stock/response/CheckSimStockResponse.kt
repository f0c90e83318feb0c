/*
 * Holds the product line returned by a SIM stock check, which Gson builds from JSON whose keys
 * match each SerializedName annotation.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.response

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable and default to null. The amounts are Int here, while CutSimStockRequest
 * holds fields of the same names as Double.
 */
data class CheckSimStockResponse(
	@SerializedName("productCode")
	val productCode: String?= null,
	@SerializedName("orderID")
	val orderID: Int?   	= null,
	@SerializedName("discount")
	val discount: Discount?	= null,
	@SerializedName("productQty")
	val productQty: Int?   	= null,
	@SerializedName("productName")
	val productName: String?= null,
	@SerializedName("productPrice")
	val productPrice: Int? 	= null,
	@SerializedName("lineAmount")
	val lineAmount: Int?   	= null,
)
