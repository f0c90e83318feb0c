/*
 * Holds a face comparison result parsed by Gson. Every field is nullable and stays null when the
 * JSON omits it.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.register

import com.google.gson.annotations.SerializedName

data class FaceCompareResponseSubmit(

	@field:SerializedName("confidence")
	val confidence: String? = null,

	@field:SerializedName("attempted")
	val attempted: Int? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("knowYourCustomer")
	val knowYourCustomer: Boolean? = null,

	@field:SerializedName("status")
	val status: String? = null
)
