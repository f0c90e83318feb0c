package th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist

import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.UpdateProfileFormCollection

/**
 * The state of one prepaid change of owner (MRTR re-registration) while its screens run, kept by
 * PrepaidReregistRepository until the submit: the number, the new owner's card and form, the
 * face check, the consent, the verification answer and the files to upload.
 */
data class MrtrPrepaidReregist(
    var idType: String? = null,
    var cardNumber: String? = null,
    var idCardInfo: IdCardInformationCollection? = null,
    var profileForm: UpdateProfileFormCollection? = null,
    var consent: ConsentNonTelco? = null,
    var consentAccepted: Boolean = false,
    var consentNumber: String? = null,
    var consentVersion: String = "",
    var consentType: String = "",
    var isConsentRequired: Boolean = false,
    var faceResponse: FaceRecResponse? = null,
    var isFaceVerified: Boolean = false,
    var isCompareRequired: Boolean = false,
    var attempts: Int = 0,
    var documentNumber: String? = null,
    var otpCode: String = "",
    var reviewed: Boolean = false,
    var refDocName: String? = null,
    var contact: String? = null,
    var submitReference: String? = null,
    var isVerified: Boolean = false,
    var idCardImage: String? = null,
    var retryCount: Int = 0,
    var firstName: String? = null,
    var subscriberNumber: String? = null,
    var phoneNumber: String? = null,
    var addressDetail: String? = null,
    var amphur: String? = null,
    var province: String? = null,
    var postcode: String? = null,
    var postcodeSeq: String? = null,
    val uploadedFiles: MutableList<String> = mutableListOf(),
    val attachments: MutableList<String> = mutableListOf()
)
