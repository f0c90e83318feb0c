package th.co.fensalia.android.dtacone.model.mrtr_prepaid.save_result.request

import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.Discount
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.PaymentItem
import com.google.gson.annotations.SerializedName as nb5

/**
 * Every property is nullable and defaults to null, so callers can build any subset with named
 * arguments. payment can be null as a whole and can also hold null items. orderID is the only
 * numeric field. Each nb5 key repeats its property name, so renaming a property leaves the key
 * unchanged.
 */
data class SaveSimStockResultRequest(

	@field:nb5("simCardNumber")
	val simCardNumber: String? = null,

	@field:nb5("stockResult")
	val stockResult: String? = null,

	@field:nb5("orderNumber")
	val orderNumber: String? = null,

	@field:nb5("orderID")
	val orderID: Int? = null,

	@field:nb5("channel")
	val channel: String? = null,

	@field:nb5("errorMessage")
	val errorMessage: String? = null,

	@field:nb5("discount")
	val discount: Discount? = null,

	@field:nb5("errorCode")
	val errorCode: String? = null,

	@field:nb5("customerNumber")
	val customerNumber: String? = null,

	@field:nb5("priceLevel")
	val priceLevel: String? = null,

	@field:nb5("productName")
	val productName: String? = null,

	@field:nb5("transactionType")
	val transactionType: String? = null,

	@field:nb5("objectReferenceID")
	val objectReferenceID: String? = null,

	@field:nb5("productCode")
	val productCode: String? = null,

	@field:nb5("userLan")
	val userLan: String? = null,

	@field:nb5("subChannel")
	val subChannel: String? = null,

	@field:nb5("subscriberNumber")
	val subscriberNumber: String? = null,

	@field:nb5("payment")
	val payment: List<PaymentItem?>? = null,

	@field:nb5("locationCode")
	val locationCode: String? = null,

	@field:nb5("productType")
	val productType: String? = null,

	@field:nb5("status")
	val status: String? = null
)
