package th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * subscriberNo is never null and defaults to "", while barCode may be null.
 */
data class MrtrPrepaidValidateBarcodeRequest(

	@field:nb5("barCode")
	val barCode: String? = null,

	@field:nb5("subscriberNo")
	val subscriberNo: String = ""
)
