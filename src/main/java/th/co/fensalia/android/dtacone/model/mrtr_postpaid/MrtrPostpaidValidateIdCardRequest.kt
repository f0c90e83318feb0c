/*
 * Gson request body for validating a postpaid ID card by its number and type, sent with the same
 * user fields as the barcode request.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid

import com.google.gson.annotations.SerializedName

data class MrtrPostpaidValidateIdCardRequest(

	@field:SerializedName("idNumber")
	val idNumber: String? = null,

	@field:SerializedName("idType")
	val idType: String? = null,

	@field:SerializedName("userCode")
	val userCode: String? = null,

	@field:SerializedName("userLan")
	val userLan: String? = null,

	@field:SerializedName("userFormatType")
	val userFormatType: String? = null
)
