/*
 * Holds, in one mutable data class, the state a prepaid registration collects as it moves through
 * its steps: configuration, ID card and address data, face comparison results, payment receipt and
 * mailing addresses, consent choices, and the results of each server step. Every property is a var
 * with a default, so an instance can start empty and be filled in as each step completes, and
 * every holder of the same instance sees the others' writes. The sim stock check, sim stock cut,
 * activation, pooling assignment and family sim saving steps each have a response field and a
 * separate ErrorCollection field, so a step's failure is kept apart from its result.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid

import java.util.ArrayList

import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.activate.ActivateResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.assign_pooling.response.MrtrPrepaidAssignPoolingResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim.SaveFamilySimResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.permission_activation.MrtrPermissionActivationResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request.MrtrPrepaidRegisterRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.response.MrtrPrepaidRegisterResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.response.MrtrPrepaidValidateBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_id_card.response.MrtrPrepaidValidateIdCardResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.NationWideCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock.SimTermSukCheckSimStockResponse
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentRequest
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentResponse

/**
 * As a data class, its equals, hashCode, toString and copy cover every constructor property. copy
 * is shallow, so a copy shares the attachmentNames list and the xSIMConsentRequest object with its
 * original, and a change through one shows in the other. Default values are evaluated for each new
 * instance, so separately constructed objects get their own ArrayList and XSIMConsentRequest.
 * Seven of the Boolean flags start false, but requireFaceRecognition and isCheckSimStock start
 * true. Every Int starts at 0 except lastOptionalImageName, which starts at 1.
 */
data class MrtrPrepaid(
    var prepaidConfig: PrepaidConfig? = null,
    var nationWideCollection: NationWideCollection? = null,
    var prepaidMixpanelData: PrepaidMixpanelData? = null,
    var ocrIdCard: String? = null,
    var cameraBirthDate: String? = null,
    var displaySubscriberNumber: String? = null,
    var cardInformation: IdCardInformationCollection? = null,
    var cardInformationForAddress: IdCardInformationCollection? = null,
    var card: CardCollection? = null,
    var postcodeSequence: CardInformationCollection? = null,
    var postcode: String? = null,
    var postcodeSequenceString: String? = null,
    var cardType: String? = null,
    var imageName: String? = null,
    var idDocType: String? = null,
    var compareResponse: FaceRecResponse? = null,
    var compareResponseForSubmit: FaceCompareResponse? = null,
    var paymentReceiptData: PaymentReceiptData? = null,
    var addressPaymentReceipt: AddressPaymentReceipt? = null,
    var addressMailingData: AddressMailingData? = null,
    var consentNonTelcoResponse: ConsentNonTelcoResponse? = null,

    var kycAttemp: Int = 0,
    var attachmentNames: MutableList<String> = ArrayList(),
    var registerType: String? = null,
    var isKYC: Boolean = false,
    var acceptNonTelco: String? = null,
    var ConsentVersionLabel: String? = null,

    var activationResponse: ActivateResponse? = null,
    var saveFamilySimResponse: SaveFamilySimResponse? = null,

    var checkSimStockResponse: SimTermSukCheckSimStockResponse? = null,
    var totalAmount: Int = 0,
    var cutSimStockResponse: CutSimStockResponse? = null,
    var getAuthorizationByRtrResponse: GetAuthorizationByRtrResponse? = null,

    var requireFaceRecognition: Boolean = true,
    var isCheckSimStock: Boolean = true,
    var isOverruleXSim: Boolean = false,
    var mrtrPrepaidValidateBarcodeResponse: MrtrPrepaidValidateBarcodeResponse? = null,
    var mrtrPermissionActivationResponse: MrtrPermissionActivationResponse? = null,
    var registerRequest: MrtrPrepaidRegisterRequest? = null,
    var registerResponse: MrtrPrepaidRegisterResponse? = null,
    var successType: Int = 0,
    var nontelcoConsentType: String? = null,

    var mrtrPrepaidAssignPoolingResponse: MrtrPrepaidAssignPoolingResponse? = null,

    var checkSimStockError: ErrorCollection? = null,
    var cutSimStockError: ErrorCollection? = null,
    var activationError: ErrorCollection? = null,
    var assignPoolingError: ErrorCollection? = null,
    var saveFamilySimError: ErrorCollection? = null,

    var isReadCardInAddress: Boolean = false,
    var familySimPostpaidNumber: String? = null,
    var featureCode: String? = null,

    var lastOptionalImageName: Int = 1,
    var mrtrPrepaidValidateIdCardResponse: MrtrPrepaidValidateIdCardResponse? = null,

    var xSIMConsentResponse: XSIMConsentResponse? = null,
    var xSIMConsentResponsePreview : XSIMConsentResponse? = null,
    var xSIMConsentRequest: XSIMConsentRequest = XSIMConsentRequest(),

    // Read and written through MrtrPrepaidRepository's get/set pairs.
    var kycAttemptLimit: Int = 0,
    var facePath: String? = null,
    var firstName: String? = null,
    var fullAddress: String? = null,
    var stepCount: Int = 0,
    var stepIndex: Int = 0,
    var isBarcodeValid: Boolean = false,

    // Read and written by MrtrPrepaidRegistrationViewModel.
    var consentType: String? = null,
    var rtrCode: String? = null,
    var authorized: Boolean = false,
    var rtrName: String? = null,
    var iccid: String? = null,
    var isFaceMatched: Boolean = false,
    var selectActivateType: String? = null,
    var optionalImageCount: Int = 0,
    var isReRegistration: Boolean = false,
    var familySimReference: String? = null,
    var familySimTransactionId: String? = null,
    var offerCode: String? = null,
)
