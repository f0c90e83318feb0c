/*
 * Holds the JSON reply read through Gson: thirteen fields, each bound to the key named in its
 * SerializedName annotation.
 */
package th.co.fensalia.android.dtacone.model.sellerID.changeRetailer.response

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any key missing from the reply leaves that property null and
 * callers must null-check each one; id is the only non-String field, read as a Long.
 */
data class ChangeRetailerResponse (

	@field:SerializedName("rtrCode") val rtrCode : String? = null,
	@field:SerializedName("dolStatus") val dolStatus : String? = null,
	@field:SerializedName("retailerType") val retailerType : String? = null,
	@field:SerializedName("retailerSubType") val retailerSubType : String? = null,
	@field:SerializedName("dtrCode") val dtrCode : String? = null,
	@field:SerializedName("channel") val channel : String? = null,
	@field:SerializedName("simR") val simR : String? = null,
	@field:SerializedName("token") val token : String? = null,
	@field:SerializedName("rtrName") val rtrName : String? = null,
	@field:SerializedName("subChannel") val subChannel : String? = null,
	@field:SerializedName("id") val id : Long? = null,
	@field:SerializedName("userType") val userType : String? = null,
	@field:SerializedName("status") val status : String? = null
)
