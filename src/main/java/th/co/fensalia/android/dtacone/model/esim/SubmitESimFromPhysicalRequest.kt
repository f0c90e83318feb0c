package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName as nb5

/**
 * All fields default to null. Each Boolean? has three states, true, false or null, and a null
 * attachmentNames differs from an empty list. The nb5 keys match the property names exactly,
 * including the mixed casing of isSaveESIMOrder and newSIMCardNumber.
 */
data class SubmitESimFromPhysicalRequest(

	@nb5("owner")
	val owner: Owner? = null,

	@nb5("rtrCode")
	val rtrCode: String? = null,

	@nb5("channel")
	val channel: String? = null,

	@nb5("isSaveESIMOrder")
	val isSaveESIMOrder: Boolean? = null,

	@nb5("newSIMCardNumber")
	val newSIMCardNumber: String? = null,

	@nb5("userCode")
	val userCode: String? = null,

	@nb5("attachmentNames")
	val attachmentNames: List<String>? = null,

	@nb5("identityPhotoNameOwner")
	val identityPhotoNameOwner: String? = null,

	@nb5("changeReasonCode")
	val changeReasonCode: String? = null,

	@nb5("objectReferenceID")
	val objectReferenceID: String? = null,

	@nb5("changeReasonDescription")
	val changeReasonDescription: String? = null,

	@nb5("userLan")
	val userLan: String? = null,

	@nb5("rtrName")
	val rtrName: String? = null,

	@nb5("subChannel")
	val subChannel: String? = null,

	@nb5("userFormatType")
	val userFormatType: String? = null,

	@nb5("subscriberNumber")
	val subscriberNumber: String? = null,

	@nb5("isOperatedByOwner")
	val isOperatedByOwner: Boolean? = null,

	@nb5("requireFaceRecognition")
	val requireFaceRecognition: Boolean? = null,

	@nb5("userNameLogin")
	val userNameLogin: String? = null
)
