/*
 * Holds the body of a postpaid registration submit as a data class mapped by Gson, with each
 * property written under the JSON key named in its SerializedName annotation. Package,
 * RegisteredInformation, MailingAddress and SimCard objects sit inside it as nested values, and
 * attachmentNames holds a list of strings. The class carries no logic. All checks and filling are
 * left to whoever builds it.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration

import com.google.gson.annotations.SerializedName

/**
 * Every property is var, so any field can still be changed after construction. Six properties are
 * nullable and have defaults, which lets callers omit them: null for most, false for eSIMFlag.
 * With Gson's default settings, any of these still null are left out of the JSON. mPackage is
 * written under the key "package". Both this class and SimCard carry a companyCode.
 */
data class MrtrPostpaidRegistrationRequest(
    @SerializedName("userCode")var userCode: String,
    @SerializedName("userLan")var  userLan: String,
    @SerializedName("userFormatType")var  userFormatType: String,
    @SerializedName("channel")var  channel: String,
    @SerializedName("subChannel")var  subChannel: String,
    @SerializedName("mrtrConsentId")var  mrtrConsentId: Long,
    @SerializedName("withDevice")var  withDevice: Boolean,
    @SerializedName("imei")var  imei: String,
    @SerializedName("deviceType")var  deviceType: String,
    @SerializedName("externalBlacklistFlag")var  externalBlacklistFlag: String,
    @SerializedName("blSharingResult")var  blSharingResult: String,
    @SerializedName("withContract")var  withContract: String,
    @SerializedName("nontelcoConsentType")var  nontelcoConsentType: String,
    @SerializedName("consentVersionLabel")var  consentVersionLabel: String,
    @SerializedName("dealerNumber")var  dealerNumber: String,
    @SerializedName("companyCode")var  companyCode: String,
    @SerializedName("telephoneType")var  telephoneType: String,
    @SerializedName("simType")var  simType: String,
    @SerializedName("packageGroupType")var  packageGroupType: String,
    @SerializedName("customerNumber")var  customerNumber: Long,
    @SerializedName("lastChangeDateTime")var  lastChangeDateTime: String,
    @SerializedName("customerSignature")var  customerSignature: String? = null,
    @SerializedName("profileImage")var  profileImage: String? = null,
    @SerializedName("identityPhotoName")var  identityPhotoName: String? = null,
    @SerializedName("package")var  mPackage: Package,
    @SerializedName("attachmentNames")var  attachmentNames: List<String>,
    @SerializedName("faceRecognition")var  faceRecognition: FaceRecognition? = null,
    @SerializedName("registeredInformation")var  registeredInformation: RegisteredInformation,
    @SerializedName("mailingAddress")var  mailingAddress: MailingAddress,
    @SerializedName("simCard")var  simCard: SimCard,
    @SerializedName("eSIMFlag")var  eSIMFlag: Boolean? = false,
    @SerializedName("featureCode")var  featureCode: String? = null
)
