package th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.register

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every part, including postcode and postcodeSequence, is a nullable String defaulting to null.
 */
data class LegalAddress(

	@field:nb5("province")
	val province: String? = null,

	@field:nb5("postcodeSequence")
	val postcodeSequence: String? = null,

	@field:nb5("countryCode")
	val countryCode: String? = null,

	@field:nb5("address1")
	val address1: String? = null,

	@field:nb5("postcode")
	val postcode: String? = null,

	@field:nb5("amphur")
	val amphur: String? = null,

	@field:nb5("tumbon")
	val tumbon: String? = null
)
