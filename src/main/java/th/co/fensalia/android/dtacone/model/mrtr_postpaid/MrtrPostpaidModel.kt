/*
 * A mutable holder with no constructor parameters and no logic. Every Boolean starts false, every
 * Int starts 0 and every other property starts null, so a new instance reads as a flow in which
 * nothing has happened yet. Each step writes its result here when it finishes, and later steps
 * read earlier results back. Nothing guards or orders these reads and writes, so which step sets a
 * value before another reads it rests entirely with the callers.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid

import th.co.fensalia.android.dtacone.model.customerenquiry.PermitCheckProfileResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroupCodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.postpaid_validation.Check3LevelResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.postpaid_validation.SpecialPackageForNewIDResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.postpaid_validation.SpecialPackageItem
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.MrtrPostpaidRegistrationRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.MrtrPostpaidRegistrationResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.response.CheckSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidPackageSetResponse
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection

/**
 * Everything one MRTR postpaid registration has collected so far: the checks passed, the answers
 * of each validation call, the customer's details and addresses, the package, payment and the
 * registration itself. MrtrPostpaidRepository keeps one and swaps in a fresh one on resetModel.
 */
class MrtrPostpaidModel {
    var cardCollection: CardCollection? = null
    var check3LevelResponse: Check3LevelResponse? = null
    var checkSimStockResponse: CheckSimStockResponse? = null
    var contactNumber: String? = null
    /**
     * customerAddress and customerAddressLine are separate values; neither is derived from the
     * other.
     */
    var customerAddress: String? = null
    var customerAddressLine: String? = null
    /**
     * customerFirstName, customerSurname and customerName are independent. Setting the first name
     * or surname does not update customerName.
     */
    var customerFirstName: String? = null
    var customerMobileNumber: String? = null
    var customerName: String? = null
    var customerSurname: String? = null
    var cutSimStockResponse: CutSimStockResponse? = null
    var districtName: String? = null
    var emailAddress: String? = null
    /**
     * errorCollection and lastErrorCollection are two separate slots. Nothing here copies one into
     * the other.
     */
    var errorCollection: ErrorCollection? = null
    var faceCompareResponse: FaceCompareResponse? = null
    var faceRecResponse: FaceRecResponse? = null
    var idCardInformation: IdCardInformationCollection? = null
    /**
     * A second card of the same type, held beside idCardInformation without replacing it.
     */
    var idCardInformationSecondary: IdCardInformationCollection? = null
    var imageFileList: List<String>? = null
    /**
     * All these flags start false. A fresh model clears every one at once, while clearing one by
     * hand leaves the rest as they were.
     */
    var isAddressConfirmed: Boolean = false
    var isBarcodeVerified: Boolean = false
    var isCompareImageRequired: Boolean = false
    var isCustomerVerified: Boolean = false
    var isDeviceSale: Boolean = false
    var isFaceVerified: Boolean = false
    var isIdCardPresent: Boolean = false
    var isIdCardVerified: Boolean = false
    var isSimDeviceValid: Boolean = false
    var lastErrorCollection: ErrorCollection? = null
    var mailingAddress: AddressMailingData? = null
    var mrtrFlowComplete: Boolean = false
    var newImeiResponse: GetNewIMEIResponse? = null
    var notificationEnabled: Boolean = false
    var packageGroupCodeResponse: PackageGroupCodeResponse? = null
    var paymentAddress: AddressPaymentReceipt? = null
    var paymentReceiptData: PaymentReceiptData? = null
    var permitCheckProfileResponse: PermitCheckProfileResponse? = null
    /**
     * postalCode, selectedPostcode and selectedPostcodeSequence are three separate strings. The
     * model keeps no link between them.
     */
    var postalCode: String? = null
    var postpaidPackageSetResponse: PostpaidPackageSetResponse? = null
    /**
     * The request sent and the response received are stored side by side, so both can be read
     * after the call.
     */
    var postpaidRegistrationRequest: MrtrPostpaidRegistrationRequest? = null
    var postpaidRegistrationResponse: MrtrPostpaidRegistrationResponse? = null
    var provinceName: String? = null
    var receiptNumber: String? = null
    var refDocFileNames: List<String>? = null
    /**
     * Stays 0 until a step sets it.
     */
    var refDocMaxCount: Int = 0
    /**
     * The name is written out in full because Kotlin imports java.lang.* by default, so a bare
     * Package would mean java.lang.Package.
     */
    var registrationPackage: th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package? = null
    var remark: String? = null
    /**
     * Starts at 0. Nothing here caps it, and only a fresh model sets it back to 0.
     */
    var retryCount: Int = 0
    var selectedPackageSet: PackageSet? = null
    var selectedPostcode: String? = null
    var selectedPostcodeSequence: String? = null
    var simBarcodeResponse: MrtrPostpaidValidateSimBarcodeResponse? = null
    var simNumber: String? = null
    var specialPackageItem: SpecialPackageItem? = null
    var specialPackageResponse: SpecialPackageForNewIDResponse? = null
    var statusMessage: String? = null
}
