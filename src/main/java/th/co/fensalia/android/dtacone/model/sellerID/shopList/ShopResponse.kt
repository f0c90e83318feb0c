package th.co.fensalia.android.dtacone.model.sellerID.shopList

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * isOverDisplayLimit defaults to false; retailerList defaults to null rather than empty.
 */
data class ShopResponse (

	@field:JsonKey("isOverDisplayLimit") val isOverDisplayLimit: Boolean = false,
	@field:JsonKey("retailerList") val retailerList : List<RetailerItem>? = null
)
