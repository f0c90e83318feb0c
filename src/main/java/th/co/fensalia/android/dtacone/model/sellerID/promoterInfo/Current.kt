/*
 * Holds the current retailer's code and name, both nullable, parsed from JSON.
 */
package th.co.fensalia.android.dtacone.model.sellerID.promoterInfo

import com.google.gson.annotations.SerializedName

data class Current (

	@field:SerializedName("rtrCode") val rtrCode : String? = null,
	@field:SerializedName("rtrName") val rtrName : String? = null
)
