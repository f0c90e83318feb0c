/*
 * Gson request body naming the feature, sub-feature, user, SKU and airport-shop flag; fields left
 * null are omitted from the JSON under Gson's default settings.
 */
package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName

data class ESIMNumberRequest(

	@field:SerializedName("featureCode") val featureCode: String? = null,
	@field:SerializedName("subFeature") val subFeature: String? = null,
	@field:SerializedName("userLAN") val userLAN: String? = null,
	@field:SerializedName("userFormatType") val userFormatType: String? = null,
	@field:SerializedName("airportShop") val airportShop: Boolean? = null,
	@field:SerializedName("sku") val sku: String? = null,
	@field:SerializedName("userCode") val userCode: String? = null
)
