package th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.response

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field is nullable. isNumberingPooling is Boolean?, so readers must treat null separately
 * from false rather than assume a default.
 */
data class MrtrPrepaidValidateBarcodeResponse(

	@field:nb5("simcardNumber")
	val simcardNumber: String? = null,

	@field:nb5("companyCode")
	val companyCode: String? = null,

	@field:nb5("simType")
	val simType: String? = null,

	@field:nb5("dummyNumber")
	val dummyNumber: String? = null,

	@field:nb5("subscriberNumber")
	val subscriberNumber: String? = null,

	@field:nb5("displaySubscriberNumber")
	val displaySubscriberNumber: String? = null,

	@field:nb5("isNumberingPooling")
	val isNumberingPooling: Boolean? = null
) {
    // the eSIM sale reads them under these names
    val msisdn: String? get() = subscriberNumber
    val serialNumber: String? get() = simcardNumber
    val mode: String? get() = simType
    val mobileNumber: String? get() = subscriberNumber
    val simNo: String? get() = simcardNumber
}
