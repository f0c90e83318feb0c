package th.co.fensalia.android.dtacone.model.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.customerenquiry.RecommendPackageResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet

/**
 * One pre-to-post registration as the MRTR flow collects it (Pre2PostRegistrationViewModel keeps
 * it; resetModel starts a new one). The subscriber number is kept encrypted, as every request
 * sends it; texts the flow has not filled yet are "".
 */
class MrtrPre2PostModel {
    // the subscriber (mrtrpre2post/subscriber) and the retailer
    var subscriberNumber: String = ""
    var subscriberNumberRaw: String = ""
    var mobileResponse: GetPre2PostMobileResponse? = null
    var accountId: String? = null
    var accountStatus: String? = null
    var customerType: String? = null
    var companyCode: String? = null
    var networkType: String? = null
    var registerDate: String? = null
    var customerNumber: String = ""
    var customerName: String = ""
    var mobileName: String = ""
    var retailerName: String = ""
    var retailerMsisdn: String = ""
    var channelCode: String = ""
    var otp: String? = null
    var transactionId: String = ""

    // the authorization, face check and consent
    var authorizationType: String? = null
    var faceRecResponse: FaceRecResponse? = null
    var consentType: String = ""
    var consentVersion: String = ""
    var consentId: String = ""
    var currentConsentType: String = ""
    var currentConsentVersion: String = ""
    var consentRequired: Boolean = false

    // the customer's identity
    var idCard: IdCardInformationCollection? = null
    var idCardUsed: Boolean = false
    var idCardType: String = ""
    var idNumber: String = ""
    var idValue: String = ""
    var verifiedIdNumber: String = ""
    var age: String = ""
    var referenceNumber: String? = null
    var postCode: String? = null
    var postCodeId: Long? = null
    var mailingData: AddressMailingData? = null

    // the device, the package and the photos
    var newImeiResponse: GetNewIMEIResponse? = null
    var imeiCode: String = ""
    var modelValue: String = ""
    var brandValue: String = ""
    var simType: Int = 0
    var recommendPackageResponse: RecommendPackageResponse? = null
    var packageGroupCodeValue: String = ""
    var packageSet: PackageSet? = null
    var selectedPackage: Package? = null
    var commitment: Boolean = false
    var remark: String = ""
    var fileNames: MutableList<String> = mutableListOf()
    var imageHash: String = ""
    var imageName: String = ""
    var imageType: String = ""
}
