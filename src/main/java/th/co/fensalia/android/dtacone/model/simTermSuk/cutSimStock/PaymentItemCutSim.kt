package th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock

import com.google.gson.annotations.SerializedName as nb5

/**
 * amount is a Double, unlike the Int prices in checkSimStock, and every field defaults to null.
 */
data class PaymentItemCutSim(

	@field:nb5("amount")
	val amount: Double? = null,

	@field:nb5("ccNumber")
	val ccNumber: String? = null,

	@field:nb5("paymentTypeCode")
	val paymentTypeCode: String? = null
)
