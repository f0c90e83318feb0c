package th.co.fensalia.android.dtacone.model.mrtr_change_sim.submit.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * Nests Owner, Profile, Attorney and FaceRecognition, all nullable and defaulting to null. This
 * class does not tie requireFaceRecognition to faceRecognition being set, or isOperatedByOwner to
 * attorney being absent. A null attachmentNames and an empty list are distinct values and are not
 * merged here.
 */
data class MrtrChangeSimSubmitRequest(
    @field:nb5("owner")
    val owner: Owner? = null,
    @field:nb5("rtrCode")
    val rtrCode: String? = null,
    @field:nb5("profile")
    val profile: Profile? = null,
    @field:nb5("channel")
    val channel: String? = null,
    @field:nb5("newSIMCardNumber")
    val newSIMCardNumber: String? = null,
    @field:nb5("userCode")
    val userCode: String? = null,
    @field:nb5("attachmentNames")
    val attachmentNames: List<String>? = null,
    @field:nb5("identityPhotoNameOwner")
    val identityPhotoNameOwner: String? = null,
    @field:nb5("changeReasonCode")
    val changeReasonCode: String? = null,
    @field:nb5("objectReferenceID")
    val objectReferenceID: String? = null,
    @field:nb5("changeReasonDescription")
    val changeReasonDescription: String? = null,
    @field:nb5("userLan")
    val userLan: String? = null,
    @field:nb5("attorney")
    val attorney: Attorney? = null,
    @field:nb5("rtrName")
    val rtrName: String? = null,
    @field:nb5("subChannel")
    val subChannel: String? = null,
    @field:nb5("identityPhotoNameAttorney")
    val identityPhotoNameAttorney: String? = null,
    @field:nb5("customerSignatureImage")
    val customerSignatureImage: String? = null,
    @field:nb5("userFormatType")
    val userFormatType: String? = null,
    @field:nb5("subscriberNumber")
    val subscriberNumber: String? = null,
    @field:nb5("isOperatedByOwner")
    val isOperatedByOwner: Boolean? = null,
    @field:nb5("faceRecognition")
    val faceRecognition: FaceRecognition? = null,
    @field:nb5("requireFaceRecognition")
    val requireFaceRecognition: Boolean? = null,
    @field:nb5("userNameLogin")
    val userNameLogin: String? = null,
    @field:nb5("isSaveESIMOrder")
    val isSaveESIMOrder: Boolean? = null
)
