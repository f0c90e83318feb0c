/*
 * Shop list reply, with retailerList null and isOverDisplayLimit false when their keys are absent.
 */
package th.co.fensalia.android.dtacone.model.sellerID.shopList

import com.google.gson.annotations.SerializedName

data class ShopResponse (

	@field:SerializedName("isOverDisplayLimit") val isOverDisplayLimit: Boolean = false,
	@field:SerializedName("retailerList") val retailerList : List<RetailerItem>? = null
)
