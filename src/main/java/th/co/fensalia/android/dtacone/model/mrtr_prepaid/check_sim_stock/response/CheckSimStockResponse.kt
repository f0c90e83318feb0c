package th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.response

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Amounts are Int here; CutSimStockRequest takes productPrice and lineAmount as Double, so copying
 * needs conversion.
 */
data class CheckSimStockResponse(
	@FieldName("productCode")
	val productCode: String?= null,
	@FieldName("orderID")
	val orderID: Int?   	= null,
	@FieldName("discount")
	val discount: Discount?	= null,
	@FieldName("productQty")
	val productQty: Int?   	= null,
	@FieldName("productName")
	val productName: String?= null,
	@FieldName("productPrice")
	val productPrice: Int? 	= null,
	@FieldName("lineAmount")
	val lineAmount: Int?   	= null,
)
