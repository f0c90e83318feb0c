/*
 * Holds a request body as a Gson-mapped data class whose properties serialize under the keys named
 * in their SerializedName annotations, with Subscriber, Profile and FaceCompareResponseSubmit
 * objects nested inside. Every property is nullable and optional. The var properties can be set
 * after the object is built, while the val properties stay fixed unless a copy is made.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.register

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin property attachmentsName serializes as the key "attachmentNames", so a rename must
 * keep the annotation value. eSIMFlag is the only property that defaults to false, and all the
 * others default to null. Since every parameter has a default, Kotlin generates a no-arg
 * constructor that Gson can use when reading JSON. Keys that are missing from the input then keep
 * these defaults.
 */
data class MrtrPrepaidRegisterMultiSimRequest(
        @SerializedName("rtrCode") val rtrCode: String? = null,
        @SerializedName("subscriber") val subscriber: Subscriber? = null,
        @SerializedName("rtrTransactionId") var rtrTransactionId: String? = null,
        @SerializedName("objectReferenceID") var objectReferenceID: String? = null,
        @SerializedName("customerNumber") var customerNumber: String? = null,
        @SerializedName("updateConsent") var updateConsent: Boolean? = null,
        @SerializedName("nontelcoConsentType") var nontelcoConsentType: String? = null,
        @SerializedName("consentVersionLabel") var consentVersionLabel: String? = null,
        @SerializedName("profile") val profile: Profile? = null,
        @SerializedName("channel") val channel: String? = null,
        @SerializedName("isSmartCardData") val isSmartCardData: String? = null,
        @SerializedName("userCode") val userCode: String? = null,

        @SerializedName("attachmentNames") val attachmentsName: List<String>? = null,
        @SerializedName("userLan") val userLan: String? = null,
        @SerializedName("rtrName") val rtrName: String? = null,
        @SerializedName("subChannel") val subChannel: String? = null,
        @SerializedName("userFormatType") val userFormatType: String? = null,
        @SerializedName("faceRecognition") val faceRecognition: FaceCompareResponseSubmit? = null,
        @SerializedName("isActivate") var isActivate: Boolean? = null,
        @SerializedName("featureCode") var featureCode : String? = null,
        @SerializedName("familyPairNumber")var familyPairNumber: String? = null,

        @SerializedName("identityPhotoName")
        var identityPhotoName: String? = null,

        @SerializedName("profileImage")
        var profileImage: String? = null,

        @SerializedName("customerPhotoName")
        var customerPhotoName: String? = null,

        @SerializedName("eSIMFlag")
        var eSIMFlag: Boolean? = false,

        @SerializedName("consentType")
        var consentType: String? = null,

        @SerializedName("consentVersion")
        var consentVersion: String? = null
)
