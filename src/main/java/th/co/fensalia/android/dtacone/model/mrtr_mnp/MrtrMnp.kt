package th.co.fensalia.android.dtacone.model.mrtr_mnp

import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_mnp.check_sim_info.response.MnpCheckSimInfoResponse
import th.co.fensalia.android.dtacone.model.mrtr_mnp.otp.MnpRequestOtpResponse
import th.co.fensalia.android.dtacone.model.mrtr_mnp.package_set.response.PackageSetListItem
import th.co.fensalia.android.dtacone.model.mrtr_mnp.submit.response.MrtrMnpSubmitResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.response.CheckSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse

/**
 * Model for MRTR MNP
 */
class MrtrMnp(
    var isPrepaid: Boolean = false,
    var isSmartCard: Boolean = false,
    var isCheckSimStock: Boolean = false,
    var invoiceAlertMethod: String? = null,
    var checkSimStockResponse: CheckSimStockResponse? = null,
    var cardInformation: IdCardInformationCollection? = null,
    var idNumber: String? = null,
    var idType: String? = null,
    var cardType: String? = null,
    var postCode: String? = null,
    var postcodeSequenceString: String? = null,
    var provinceCode: String? = null,
    var mailingPostCode: String? = null,
    var mailingPostcodeSequenceString: String? = null,
    var mailingProvinceCode: String? = null,
    var serviceType: String? = null,
    var subscriberNumber: String? = null,
    var cutSimPostcode: String? = null,
    var pinCode: String? = null,
    var requestOtpResponse: MnpRequestOtpResponse? = null,
    var checkSimInfoResponse: MnpCheckSimInfoResponse? = null,
    var checkSimStockError: ErrorCollection? = null,
    var selectedPackage: PackageSetListItem? = null,
    var mrtrConsentId: String? = null,
    var nontelcoConsentType: String? = null,
    var consentVersionLabel: String? = null,
    var otpCode: String? = null,
    var attachmentNames: List<String> = ArrayList(),
    var addressMailingData: AddressMailingData? = null,
    var legalAddressPostCode: String? = null,
    var gender: String? = null,
    var cutSimStockResponse: CutSimStockResponse? = null,
    var cutSimStockError: ErrorCollection? = null,
    var mnpSubmitResponse: MrtrMnpSubmitResponse? = null,
    @Transient var imageOptionalsName: List<String>? = null,
    var lastNamePhotoMultiple: Int = 0,
    var rtrCode: String? = null,
    var receiptNumber: String? = null,
    var subDistrict: String? = null,
    var billingId: String? = null,
    var mnpEligible: String? = null,
    var authorizedFlag: Boolean = false,
    var consentType: String? = null,
    var consentLabel: String? = null,
    var consentId: String? = null,
    var donorNumber: String? = null,
)
