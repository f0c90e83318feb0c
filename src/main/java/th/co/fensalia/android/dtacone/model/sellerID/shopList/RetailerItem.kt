package th.co.fensalia.android.dtacone.model.sellerID.shopList

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Shared by ShopResponse.retailerList and PromoterInfoResponse.history; code and name may be null.
 */
data class RetailerItem (

	@field:JsonKey("rtrCode") val rtrCode : String? = null,
	@field:JsonKey("rtrName") val rtrName : String? = null
)
