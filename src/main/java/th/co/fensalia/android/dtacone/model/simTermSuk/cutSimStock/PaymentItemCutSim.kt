/*
 * Gson writes each payment field under its SerializedName key. All three fields are nullable and
 * default to null.
 */
package th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock

import com.google.gson.annotations.SerializedName

data class PaymentItemCutSim(

	@field:SerializedName("amount")
	val amount: Double? = null,

	@field:SerializedName("ccNumber")
	val ccNumber: String? = null,

	@field:SerializedName("paymentTypeCode")
	val paymentTypeCode: String? = null
)
