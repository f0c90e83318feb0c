/*
 * Builds the JSON body for a change-SIM submission as one Gson-mapped object. It holds top-level
 * strings for channel, user, retailer, subscriber and new SIM number. Gson serializes the nested
 * Owner, Profile, Attorney and FaceRecognition objects in place under their own keys. Callers fill
 * it through named arguments and leave the rest null.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim.submit.request

import com.google.gson.annotations.SerializedName

/**
 * Every property has a null default, so Kotlin also generates a no-argument constructor and any
 * subset can be set by name. The data class copy() changes one field without rebuilding the
 * others. For attachmentNames, null and an empty list differ: an empty list is written as [].
 * Flags such as isOperatedByOwner, requireFaceRecognition and isSaveESIMOrder remain unset rather
 * than false unless they are given.
 */
data class MrtrChangeSimSubmitRequest(
    @field:SerializedName("owner")
    val owner: Owner? = null,
    @field:SerializedName("rtrCode")
    val rtrCode: String? = null,
    @field:SerializedName("profile")
    val profile: Profile? = null,
    @field:SerializedName("channel")
    val channel: String? = null,
    @field:SerializedName("newSIMCardNumber")
    val newSIMCardNumber: String? = null,
    @field:SerializedName("userCode")
    val userCode: String? = null,
    @field:SerializedName("attachmentNames")
    val attachmentNames: List<String>? = null,
    @field:SerializedName("identityPhotoNameOwner")
    val identityPhotoNameOwner: String? = null,
    @field:SerializedName("changeReasonCode")
    val changeReasonCode: String? = null,
    @field:SerializedName("objectReferenceID")
    val objectReferenceID: String? = null,
    @field:SerializedName("changeReasonDescription")
    val changeReasonDescription: String? = null,
    @field:SerializedName("userLan")
    val userLan: String? = null,
    @field:SerializedName("attorney")
    val attorney: Attorney? = null,
    @field:SerializedName("rtrName")
    val rtrName: String? = null,
    @field:SerializedName("subChannel")
    val subChannel: String? = null,
    @field:SerializedName("identityPhotoNameAttorney")
    val identityPhotoNameAttorney: String? = null,
    @field:SerializedName("customerSignatureImage")
    val customerSignatureImage: String? = null,
    @field:SerializedName("userFormatType")
    val userFormatType: String? = null,
    @field:SerializedName("subscriberNumber")
    val subscriberNumber: String? = null,
    @field:SerializedName("isOperatedByOwner")
    val isOperatedByOwner: Boolean? = null,
    @field:SerializedName("faceRecognition")
    val faceRecognition: FaceRecognition? = null,
    @field:SerializedName("requireFaceRecognition")
    val requireFaceRecognition: Boolean? = null,
    @field:SerializedName("userNameLogin")
    val userNameLogin: String? = null,
    @field:SerializedName("isSaveESIMOrder")
    val isSaveESIMOrder: Boolean? = null
)
