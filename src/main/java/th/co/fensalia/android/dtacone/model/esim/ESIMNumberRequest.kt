package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName as nb5

/**
 * The key here is userLAN, matching ActivationCodeRequest, while AutoTransferEsimRequest sends
 * userLan.
 */
data class ESIMNumberRequest(

	@field:nb5("featureCode") val featureCode: String? = null,
	@field:nb5("subFeature") val subFeature: String? = null,
	@field:nb5("userLAN") val userLAN: String? = null,
	@field:nb5("userFormatType") val userFormatType: String? = null,
	@field:nb5("airportShop") val airportShop: Boolean? = null,
	@field:nb5("sku") val sku: String? = null,
	@field:nb5("userCode") val userCode: String? = null
)
