/*
 * Describes the JSON body that reports the result of a SIM stock operation: the SIM card, order,
 * customer, product, sales channel and location, with an error code, error message and status.
 * Gson maps each property to the key in its SerializedName. Discount and PaymentItem come from the
 * cut-SIM request model, so the same nested shapes are sent here. Every property is nullable and
 * defaults to null, so a caller sets only the fields it knows.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.save_result.request

import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.Discount
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.PaymentItem
import com.google.gson.annotations.SerializedName

/**
 * Each key equals its property name, but the annotation fixes the key, so renaming a property
 * leaves the JSON unchanged. orderID is the only numeric field.
 */
data class SaveSimStockResultRequest(

	@field:SerializedName("simCardNumber")
	val simCardNumber: String? = null,

	@field:SerializedName("stockResult")
	val stockResult: String? = null,

	@field:SerializedName("orderNumber")
	val orderNumber: String? = null,

	@field:SerializedName("orderID")
	val orderID: Int? = null,

	@field:SerializedName("channel")
	val channel: String? = null,

	@field:SerializedName("errorMessage")
	val errorMessage: String? = null,

	@field:SerializedName("discount")
	val discount: Discount? = null,

	@field:SerializedName("errorCode")
	val errorCode: String? = null,

	@field:SerializedName("customerNumber")
	val customerNumber: String? = null,

	@field:SerializedName("priceLevel")
	val priceLevel: String? = null,

	@field:SerializedName("productName")
	val productName: String? = null,

	@field:SerializedName("transactionType")
	val transactionType: String? = null,

	@field:SerializedName("objectReferenceID")
	val objectReferenceID: String? = null,

	@field:SerializedName("productCode")
	val productCode: String? = null,

	@field:SerializedName("userLan")
	val userLan: String? = null,

	@field:SerializedName("subChannel")
	val subChannel: String? = null,

	@field:SerializedName("subscriberNumber")
	val subscriberNumber: String? = null,

	@field:SerializedName("payment")
	val payment: List<PaymentItem?>? = null,

	@field:SerializedName("locationCode")
	val locationCode: String? = null,

	@field:SerializedName("productType")
	val productType: String? = null,

	@field:SerializedName("status")
	val status: String? = null
)
