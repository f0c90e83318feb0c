package th.co.fensalia.android.dtacone.model.sellerID.changeRetailer.response

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every property is nullable and defaults to null, so callers must null-check each one. Only id is
 * numeric (Long); all the others are strings.
 */
data class ChangeRetailerResponse (

	@field:JsonKey("rtrCode") val rtrCode : String? = null,
	@field:JsonKey("dolStatus") val dolStatus : String? = null,
	@field:JsonKey("retailerType") val retailerType : String? = null,
	@field:JsonKey("retailerSubType") val retailerSubType : String? = null,
	@field:JsonKey("dtrCode") val dtrCode : String? = null,
	@field:JsonKey("channel") val channel : String? = null,
	@field:JsonKey("simR") val simR : String? = null,
	@field:JsonKey("token") val token : String? = null,
	@field:JsonKey("rtrName") val rtrName : String? = null,
	@field:JsonKey("subChannel") val subChannel : String? = null,
	@field:JsonKey("id") val id : Long? = null,
	@field:JsonKey("userType") val userType : String? = null,
	@field:JsonKey("status") val status : String? = null
)
