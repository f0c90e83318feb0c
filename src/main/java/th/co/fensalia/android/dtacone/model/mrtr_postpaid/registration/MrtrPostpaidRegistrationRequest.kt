package th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field is a var and carries its key in the annotation. The key "package" is a Kotlin hard
 * keyword, so the property is named mPackage. The image, face and featureCode fields default to
 * null. eSIMFlag defaults to false but still accepts null. withDevice is a Boolean, while
 * withContract is a String.
 */
data class MrtrPostpaidRegistrationRequest(
    @nb5("userCode")var userCode: String,
    @nb5("userLan")var  userLan: String,
    @nb5("userFormatType")var  userFormatType: String,
    @nb5("channel")var  channel: String,
    @nb5("subChannel")var  subChannel: String,
    @nb5("mrtrConsentId")var  mrtrConsentId: Long,
    @nb5("withDevice")var  withDevice: Boolean,
    @nb5("imei")var  imei: String,
    @nb5("deviceType")var  deviceType: String,
    @nb5("externalBlacklistFlag")var  externalBlacklistFlag: String,
    @nb5("blSharingResult")var  blSharingResult: String,
    @nb5("withContract")var  withContract: String,
    @nb5("nontelcoConsentType")var  nontelcoConsentType: String,
    @nb5("consentVersionLabel")var  consentVersionLabel: String,
    @nb5("dealerNumber")var  dealerNumber: String,
    @nb5("companyCode")var  companyCode: String,
    @nb5("telephoneType")var  telephoneType: String,
    @nb5("simType")var  simType: String,
    @nb5("packageGroupType")var  packageGroupType: String,
    @nb5("customerNumber")var  customerNumber: Long,
    @nb5("lastChangeDateTime")var  lastChangeDateTime: String,
    @nb5("customerSignature")var  customerSignature: String? = null,
    @nb5("profileImage")var  profileImage: String? = null,
    @nb5("identityPhotoName")var  identityPhotoName: String? = null,
    @nb5("package")var  mPackage: Package,
    @nb5("attachmentNames")var  attachmentNames: List<String>,
    @nb5("faceRecognition")var  faceRecognition: FaceRecognition? = null,
    @nb5("registeredInformation")var  registeredInformation: RegisteredInformation,
    @nb5("mailingAddress")var  mailingAddress: MailingAddress,
    @nb5("simCard")var  simCard: SimCard,
    @nb5("eSIMFlag")var  eSIMFlag: Boolean? = false,
    @nb5("featureCode")var  featureCode: String? = null
)
