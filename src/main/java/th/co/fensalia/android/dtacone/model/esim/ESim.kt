/*
 * Holds, in one mutable object, the state gathered across an eSIM sale flow: the scanned SIM
 * barcode, the chosen package, prepaid or postpaid settings, ID card and address data,
 * face-comparison results, consent answers, and the responses and errors from the stock check,
 * stock cut, activation, pooling and registration calls. Callers fill fields step by step as each
 * call completes, and later steps read what earlier ones stored. Stock check, stock cut, their
 * errors and the total amount each have a separate Physical field, so eSIM and physical SIM
 * results are kept apart. Every property has a default, so ESim() yields an empty starting state.
 */
package th.co.fensalia.android.dtacone.model.esim

import android.graphics.Bitmap
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.response.MrtrChangeSimVerifyResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroupCodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.MrtrPostpaidRegistrationResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.activate.ActivateResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.assign_pooling.response.MrtrPrepaidAssignPoolingResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim.SaveFamilySimResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.permission_activation.MrtrPermissionActivationResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request.MrtrPrepaidRegisterRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.response.MrtrPrepaidRegisterResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.response.MrtrPrepaidValidateBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidPackageSetResponse
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.NationWideCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock.SimTermSukCheckSimStockResponse
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentRequest
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentResponse

data class ESim(
    @Transient var simBarcode: String = "",
    var isDefaultPackage: Boolean = false,
    var validateSimBarcodeResponse: MrtrPostpaidValidateSimBarcodeResponse? = null,
    var postpaidPackageSetRetailerResponse: PostpaidPackageSetResponse? = null,
    var mPackage: Package? = null,
    var packageSetRetailer: PackageSet? = null,
    var packageGroupCodeResponse: PackageGroupCodeResponse? = null,
    var packageGroupRefNo: String = "",
    var isESimFromSystem: Boolean = true,
    var isPrepaid: Boolean = true,
    var prepaidConfig: PrepaidConfig? = null,
    var nationWideCollection: NationWideCollection? = null,
    var prepaidMixpanelData: PrepaidMixpanelData? = null,
    var ocrIdCard: String? = null,
    var displaySubscriberNumber: String? = null,
    var cardInformation: IdCardInformationCollection? = null,
    var cardInformationForAddress: IdCardInformationCollection? = null,
    var card: CardCollection? = null,
    var postcodeSequence: CardInformationCollection? = null,
    var postcode: String? = null,
    var postcodeSequenceString: String? = null,
    var cardType: String? = null,
    var idDocType: String = "01",
    var compareResponse: FaceRecResponse? = null,
    var compareResponseForSubmit: FaceCompareResponse? = null,
    var paymentReceiptData: PaymentReceiptData? = null,
    var addressPaymentReceipt: AddressPaymentReceipt? = null,
    var addressMailingData: AddressMailingData? = null,
    var consentNonTelcoResponse: ConsentNonTelcoResponse? = null,
    var kycAttemp: Int = 0,
    var attachmentNames: List<String> = mutableListOf(),
    var registerType: String? = null,
    var isKYC: Boolean = false,
    var acceptNonTelco: String? = null,
    var ConsentVersionLabel: String? = null,
    var activationResponse: ActivateResponse? = null,
    var saveFamilySimResponse: SaveFamilySimResponse? = null,
    var checkSimStockResponse: SimTermSukCheckSimStockResponse? = null,
    var cutSimStockResponse: CutSimStockResponse? = null,
    var checkSimStockResponsePhysical: SimTermSukCheckSimStockResponse? = null,
    var cutSimStockResponsePhysical: CutSimStockResponse? = null,
    var getAuthorizationByRtrResponse: GetAuthorizationByRtrResponse? = null,
    var requireFaceRecognition: Boolean = true,
    var isCheckSimStock: Boolean = true,
    var mrtrPrepaidValidateBarcodeResponse: MrtrPrepaidValidateBarcodeResponse? = null,
    var mrtrPermissionActivationResponse: MrtrPermissionActivationResponse? = null,
    var registerRequest: MrtrPrepaidRegisterRequest? = null,
    var registerResponse: MrtrPrepaidRegisterResponse? = null,
    var successType: Int = 0,
    var nontelcoConsentType: String? = null,
    var mrtrPrepaidAssignPoolingResponse: MrtrPrepaidAssignPoolingResponse? = null,
    var checkSimStockError: ErrorCollection? = null,
    var cutSimStockError: ErrorCollection? = null,
    var checkSimStockErrorPhysical: ErrorCollection? = null,
    var cutSimStockErrorPhysical: ErrorCollection? = null,
    var activationError: ErrorCollection? = null,
    var assignPoolingError: ErrorCollection? = null,
    var saveFamilySimError: ErrorCollection? = null,
    var isReadCardInAddress: Boolean = false,
    var familySimPostpaidNumber: String? = null,
    var featureCode: String? = null,
    var lastOptionalImageName: Int = 1,
    var idNumber: String = "",
    var newIdFlag: String = "",
    var canBuyDeviceWithContract: String = "",
    var isSmartCard: Boolean = false,
    var isWithDevice: Boolean = false,
    var isWithContract: Boolean = false,
    var isFaceRecog: Boolean = false,
    var imageOptionalsName: List<String>? = null,
    var lastNamePhotoMultiple: Int = 0,
    var defaultPaymentFreeSim: Boolean = false,
    var tagFace: String? = "",
    var blacklistFlag: String = "",
    var invoiceAlertMethod: String = "",
    var blacklistSharingStatus: String = "",
    var hardwareNumberResponse: GetNewIMEIResponse? = null,
    var imie: String = "",
    var cutSimPostcode: String? = "",
    var legalAddressPostCode: String = "",
    var displayTelephoneNumber: String = "",
    var telephoneNumber: String = "",
    var simCardNumber: String = "",
    var airportShop: Boolean? = null,
    var xSIMConsentResponse: XSIMConsentResponse? = null,
    var xSIMConsentRequest: XSIMConsentRequest = XSIMConsentRequest(),
    var imageName: String? = null,
    var showConsentXSIM: Boolean = false,
    var imageSignatureConsentXSim: String = "",
    var consentType: String = "",
    var totalAmount: Int = 0,
    var totalAmountPhysical : Int = 0,
    var inProgressError: ErrorCollection? = null,
    var mergeBitmaps: Bitmap? = null,
    var postpaidRegistrationResponse: MrtrPostpaidRegistrationResponse? = null,
    var packageSKUItem: JsonMemberPackageItem? = null,
    var verifyResponse: MrtrChangeSimVerifyResponse? = null,
    var autoTransferEsimResponse: AutoTransferEsimResponse? = null,
    var isAutoTransferEDMS: Boolean = false,
    var idPhotoForChangeSimSubmitPhysical : String? = "",
    var isShowESimSystemButton : Boolean = true,
    var isShowESimPhysicalButton : Boolean = true,
    var isReplacementFailed : Boolean = false,
    var isOverruleXSim: Boolean = false,
    var cameraBirthDate: String? = null
)
