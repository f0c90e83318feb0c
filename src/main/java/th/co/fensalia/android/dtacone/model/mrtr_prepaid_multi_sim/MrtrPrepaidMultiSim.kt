package th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim

import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_id_card.request.MrtrPrepaidValidateIdCardRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_id_card.response.MrtrPrepaidValidateIdCardResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentResponse

/**
 * State of one prepaid multi-SIM registration flow, held by MrtrPrepaidMultiSimRepository and
 * replaced by its resetState. Every field has a default so the flow fills it step by step.
 */
data class MrtrPrepaidMultiSim(
    var prepaidConfig: PrepaidConfig? = null,
    var idCardInformation: IdCardInformationCollection? = null,
    var mnpIdCardInformation: IdCardInformationCollection? = null,
    var faceRecResponse: FaceRecResponse? = null,
    var faceCompareResponse: FaceCompareResponse? = null,
    var faceImageId: String? = null,
    var cardCollection: CardCollection? = null,
    var consentNonTelcoResponse: ConsentNonTelcoResponse? = null,
    var xsimConsentResponse: XSIMConsentResponse? = null,
    var errorCollection: ErrorCollection? = null,
    var authorizationResponse: GetAuthorizationByRtrResponse? = null,
    var validateIdCardRequest: MrtrPrepaidValidateIdCardRequest? = null,
    var validateIdCardResponse: MrtrPrepaidValidateIdCardResponse? = null,
    var addressPaymentReceipt: AddressPaymentReceipt? = null,
    var paymentReceiptData: PaymentReceiptData? = null,
    var subscribers: MutableList<MultiSubscriber>? = ArrayList(),
    var multiSubmitResults: MutableList<MultiSimSubmitResult>? = null,
    var submitResults: MutableList<MultiSimSubmitResult>? = null,
    var subscriberNames: List<String>? = null,
    var optionalImagePaths: List<String> = ArrayList(),
    var consentGiven: Boolean = false,
    var simSwapped: Boolean = false,
    var cardVerified: Boolean = false,
    var allowRetry: Boolean = false,
    var completed: Boolean = false,
    var confirmationFlag: Boolean? = null,
    var isSimSwapRequired: Boolean = false,
    var isIdCardVerified: Boolean = false,
    var isRegistrationComplete: Boolean = false,
    var isSubmitted: Boolean = false,
    var isPrepaidFlowActive: Boolean = false,
    var subscriberCount: Int = 0,
    var simCount: Int = 0,
    var retryCount: Int = 0,
    var receiptCount: Int = 0,
    var mobileNumber: String? = null,
    var simCardNumber: String? = null,
    var primaryNumber: String? = null,
    var contactNumber: String? = null,
    var dealerCode: String? = null,
    var branchCode: String? = null,
    var deviceCode: String? = null,
    var registerSerial: String? = null,
    var subscriberName: String? = null,
    var nationality: String? = null,
    var msisdn: String? = null,
    var postcode: String? = null,
    var postcodeSequence: String? = null,
    var simSerialNumber: String? = null,
    var receiptUrl: String? = null,
    var barcodeNumber: String? = null,
    var iccid: String? = null,
)
