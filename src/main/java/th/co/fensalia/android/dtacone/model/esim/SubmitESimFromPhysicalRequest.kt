/*
 * Carries the submit request for an eSIM taken from a physical SIM, bundling owner, retailer,
 * channel, user and change reason data with photo and attachment names.
 */
package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with null defaults, so under Gson's default settings only the values a
 * caller sets are written; the Boolean flags are nullable too, so an unset flag is left out rather
 * than sent as false, and attachmentNames is written as a JSON array.
 */
data class SubmitESimFromPhysicalRequest(

	@SerializedName("owner")
	val owner: Owner? = null,

	@SerializedName("rtrCode")
	val rtrCode: String? = null,

	@SerializedName("channel")
	val channel: String? = null,

	@SerializedName("isSaveESIMOrder")
	val isSaveESIMOrder: Boolean? = null,

	@SerializedName("newSIMCardNumber")
	val newSIMCardNumber: String? = null,

	@SerializedName("userCode")
	val userCode: String? = null,

	@SerializedName("attachmentNames")
	val attachmentNames: List<String>? = null,

	@SerializedName("identityPhotoNameOwner")
	val identityPhotoNameOwner: String? = null,

	@SerializedName("changeReasonCode")
	val changeReasonCode: String? = null,

	@SerializedName("objectReferenceID")
	val objectReferenceID: String? = null,

	@SerializedName("changeReasonDescription")
	val changeReasonDescription: String? = null,

	@SerializedName("userLan")
	val userLan: String? = null,

	@SerializedName("rtrName")
	val rtrName: String? = null,

	@SerializedName("subChannel")
	val subChannel: String? = null,

	@SerializedName("userFormatType")
	val userFormatType: String? = null,

	@SerializedName("subscriberNumber")
	val subscriberNumber: String? = null,

	@SerializedName("isOperatedByOwner")
	val isOperatedByOwner: Boolean? = null,

	@SerializedName("requireFaceRecognition")
	val requireFaceRecognition: Boolean? = null,

	@SerializedName("userNameLogin")
	val userNameLogin: String? = null
)
