/*
 * JSON body that asks for a scanned barcode to be checked for a given subscriber number.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.request

import com.google.gson.annotations.SerializedName

data class MrtrPrepaidValidateBarcodeRequest(

	@field:SerializedName("barCode")
	val barCode: String? = null,

	@field:SerializedName("subscriberNo")
	val subscriberNo: String = ""
)
