/*
 * One retailer's optional code and name, used by shop and promoter history lists.
 */
package th.co.fensalia.android.dtacone.model.sellerID.shopList

import com.google.gson.annotations.SerializedName

data class RetailerItem (

	@field:SerializedName("rtrCode") val rtrCode : String? = null,
	@field:SerializedName("rtrName") val rtrName : String? = null
)
