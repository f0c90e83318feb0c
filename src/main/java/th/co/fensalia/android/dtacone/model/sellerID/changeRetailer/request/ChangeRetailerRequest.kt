/*
 * Request body holding one rtrCode, written to JSON under that key.
 */
package th.co.fensalia.android.dtacone.model.sellerID.changeRetailer.request

import com.google.gson.annotations.SerializedName

data class ChangeRetailerRequest (

	@field:SerializedName("rtrCode") val rtrCode : String? = null
)
