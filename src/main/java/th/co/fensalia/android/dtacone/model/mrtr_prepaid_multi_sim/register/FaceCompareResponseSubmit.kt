package th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.register

import com.google.gson.annotations.SerializedName as nb5

/**
 * All fields default to null, and confidence is a String rather than a number.
 */
data class FaceCompareResponseSubmit(

	@field:nb5("confidence")
	val confidence: String? = null,

	@field:nb5("attempted")
	val attempted: Int? = null,

	@field:nb5("message")
	val message: String? = null,

	@field:nb5("knowYourCustomer")
	val knowYourCustomer: Boolean? = null,

	@field:nb5("status")
	val status: String? = null
)
