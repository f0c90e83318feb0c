package th.co.fensalia.android.dtacone.model.sellerID.promoterInfo

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Same two nullable fields as RetailerItem, but kept as a separate type.
 */
data class Current (

	@field:JsonKey("rtrCode") val rtrCode : String? = null,
	@field:JsonKey("rtrName") val rtrName : String? = null
)
