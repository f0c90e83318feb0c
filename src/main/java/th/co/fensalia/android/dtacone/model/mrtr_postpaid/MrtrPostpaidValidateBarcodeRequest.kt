/*
 * Gson request body for validating a postpaid SIM barcode along with user details; @field puts
 * each annotation on the backing field that Gson reads.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid

import com.google.gson.annotations.SerializedName

data class MrtrPostpaidValidateBarcodeRequest(

	@field:SerializedName("simBarCode")
	val simBarCode: String? = null,

	@field:SerializedName("userCode")
	val userCode: String? = null,

	@field:SerializedName("userLan")
	val userLan: String? = null,

	@field:SerializedName("userFormatType")
	val userFormatType: String? = null
)
