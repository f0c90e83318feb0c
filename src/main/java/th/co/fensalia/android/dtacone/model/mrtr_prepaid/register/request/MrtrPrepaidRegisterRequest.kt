/*
 * Request body for a prepaid registration, built as an object tree with Subscriber, Profile and
 * FaceCompareResponseSubmit and turned into JSON by Gson. Constructor values cover the subscriber,
 * images, consents and flags, and the properties in the class body are set after construction. Two
 * getters, orderId and transactionId, read objectReferenceID and rtrTransactionId, so they follow
 * whatever those two hold.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request

import com.google.gson.annotations.SerializedName

/**
 * Properties declared var, such as rtrTransactionId or isActivate, can be changed after
 * construction. attachmentsName is sent under the key attachmentNames, and eSIMFlag defaults to
 * false rather than null.
 */
data class MrtrPrepaidRegisterRequest(

    @field:SerializedName("rtrCode")
    val rtrCode: String? = null,

    @field:SerializedName("subscriber")
    val subscriber: Subscriber? = null,

    @field:SerializedName("rtrTransactionId")
    var rtrTransactionId: String? = null,

    @field:SerializedName("objectReferenceID")
    var objectReferenceID: String? = null,

    @field:SerializedName("customerNumber")
    var customerNumber: String? = null,

    @field:SerializedName("updateConsent")
    var updateConsent: Boolean? = null,

    @field:SerializedName("nontelcoConsentType")
    var nontelcoConsentType: String? = null,

    @field:SerializedName("consentVersionLabel")
    var consentVersionLabel: String? = null,

    @field:SerializedName("profile")
    val profile: Profile? = null,

    @field:SerializedName("channel")
    val channel: String? = null,

    @field:SerializedName("isSmartCardData")
    val isSmartCardData: String? = null,

    @field:SerializedName("userCode")
    val userCode: String? = null,

    @field:SerializedName("attachmentNames")
    val attachmentsName: List<String>? = null,

    @field:SerializedName("userLan")
    val userLan: String? = null,

    @field:SerializedName("rtrName")
    val rtrName: String? = null,

    @field:SerializedName("subChannel")
    val subChannel: String? = null,

    @field:SerializedName("userFormatType")
    val userFormatType: String? = null,

    @field:SerializedName("faceRecognition")
    val faceRecognition: FaceCompareResponseSubmit? = null,

    @field:SerializedName("isActivate")
    var isActivate: Boolean? = null,

    @field:SerializedName("featureCode")
    var featureCode: String? = null,

    @field:SerializedName("familyPairNumber")
    var familyPairNumber: String? = null,

    @field:SerializedName("identityPhotoImage")
    var identityPhotoImage: String? = null,

    @field:SerializedName("profileImage")
    var profileImage: String? = null,

    @field:SerializedName("customerPhotoImage")
    var customerPhotoImage: String? = null,

    @field:SerializedName("eSIMFlag")
    var eSIMFlag: Boolean? = false
) {
    // the eSIM sale's activation step
    // the activation and family-SIM save steps
    val orderId: String? get() = objectReferenceID
    // Properties in the class body are outside the primary constructor, so equals, hashCode,
    // toString and copy ignore them and copy leaves them null; Gson still reads and writes them
    // because it works on fields.
    @SerializedName("registerOrderId")
    var registerOrderId: String? = null
    @SerializedName("activateOrderId")
    var activateOrderId: String? = null
    @SerializedName("hasOffer")
    var hasOffer: Boolean? = null
    @SerializedName("offerCode")
    var offerCode: String? = null
    @SerializedName("consentType")
    var consentType: String? = null
    @SerializedName("registerAndActivate")
    var registerAndActivate: Boolean? = null
    @SerializedName("registerId")
    var registerId: String? = null
    @SerializedName("remark")
    var remark: String? = null
    @SerializedName("hasActivationReference")
    var hasActivationReference: Boolean? = null
    @SerializedName("activationReference")
    var activationReference: String? = null
    @SerializedName("activateSource")
    var activateSource: String? = null
    // This getter has no backing field, so Gson never writes it; it always returns the current
    // rtrTransactionId.
    val transactionId: String? get() = rtrTransactionId
}
