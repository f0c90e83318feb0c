/*
 * Holds the barcode check reply as Gson fills it: the SIM card number, SIM type and company code,
 * and the subscriber number with its display form, plus read-only aliases for those values.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.response

import com.google.gson.annotations.SerializedName

data class MrtrPrepaidValidateBarcodeResponse(

	@field:SerializedName("simcardNumber")
	val simcardNumber: String? = null,

	@field:SerializedName("companyCode")
	val companyCode: String? = null,

	@field:SerializedName("simType")
	val simType: String? = null,

	@field:SerializedName("dummyNumber")
	val dummyNumber: String? = null,

	@field:SerializedName("subscriberNumber")
	val subscriberNumber: String? = null,

	@field:SerializedName("displaySubscriberNumber")
	val displaySubscriberNumber: String? = null,

	@field:SerializedName("isNumberingPooling")
	val isNumberingPooling: Boolean? = null
) {
    // the eSIM sale reads them under these names
    val msisdn: String? get() = subscriberNumber
    /**
     * These getters have no backing fields, so Gson skips them. serialNumber and simNo both return
     * simcardNumber, msisdn and mobileNumber return subscriberNumber, and each passes null
     * through.
     */
    val serialNumber: String? get() = simcardNumber
    /**
     * mode returns simType unchanged, including null.
     */
    val mode: String? get() = simType
    val mobileNumber: String? get() = subscriberNumber
    val simNo: String? get() = simcardNumber
}
