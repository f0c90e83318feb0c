/*
 * Holds legal address fields mapped by Gson from the JSON names shown. All are nullable strings
 * that default to null, so a reader must handle any of them being absent.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.register

import com.google.gson.annotations.SerializedName

data class LegalAddress(

	@field:SerializedName("province")
	val province: String? = null,

	@field:SerializedName("postcodeSequence")
	val postcodeSequence: String? = null,

	@field:SerializedName("countryCode")
	val countryCode: String? = null,

	@field:SerializedName("address1")
	val address1: String? = null,

	@field:SerializedName("postcode")
	val postcode: String? = null,

	@field:SerializedName("amphur")
	val amphur: String? = null,

	@field:SerializedName("tumbon")
	val tumbon: String? = null
)
