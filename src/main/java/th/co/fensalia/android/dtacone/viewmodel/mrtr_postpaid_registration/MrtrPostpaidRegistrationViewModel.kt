package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.ArrayDeque
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.GetAuthorizationByRtrPostpaidResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrNavigateDeviceSales
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateBarcodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.LegalAddress
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.MailingAddress
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.MrtrPostpaidRegistrationRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.MrtrPostpaidRegistrationResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.RegisteredInformation
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.SimCard
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.response.CheckSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.CutSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrRequest
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentRequest
import unnamed.BaseViewModel
import unnamed.CompressImage
import unnamed.ErrorService
import unnamed.FileUtil
import unnamed.MobileConfigStore
import unnamed.MrtrPostpaidRepository
import unnamed.ThreadService

/**
 * The MRTR postpaid registration (J30), shared by the registration activity and its screens: the
 * shop's postpaid authorization, the SIM scanned, the package, the customer's card, the
 * registration itself and the SIM stock cut after it. The registration's state lives in
 * [repository]; this class runs the calls and hands results to the screens as LiveData.
 */
class MrtrPostpaidRegistrationViewModel(
    val repository: MrtrPostpaidRepository,
    private val configurationRepository: MobileConfigStore,
    private val compressImage: CompressImage,
    private val threadService: ThreadService,
    private val fileUtil: FileUtil,
    val errorMapper: ErrorService
) : BaseViewModel() {

    companion object {
        const val FEATURE_CODE = "M_REGS_POST"
        private const val CHANNEL = "MRTR"
        private const val SUB_CHANNEL = "RETAILER"
        private const val TELEPHONE_TYPE = "TEL"
        private const val SIM_TYPE = "SIM"
        private const val PACKAGE_GROUP_TYPE = "POSTPAID"
        // The success screen (unnamed.MrtrPostpaidSuccessFragment) is named by its class name so
        // that this view model builds while that screen is still on the not-built list.
        private const val SUCCESS_SCREEN = "unnamed.MrtrPostpaidSuccessFragment"
    }

    private val disposables = CompositeDisposable()

    val statusLiveData: MutableLiveData<StatusResource> get() = statusResource
    val navigateNextLiveData by lazy(MrtrPostpaidRegistrationViewModel_navigateNext2)
    val showErrorMessageLiveData by lazy(MrtrPostpaidRegistrationViewModel_showErrorMessage2)
    val blacklistSharingLiveData by lazy(MrtrPostpaidRegistrationViewModel_checkBlacklistSharingWithOtherOperator2)
    val authorizationLiveData by lazy(MrtrPostpaidRegistrationViewModel_getAuthorizationResponse2)
    val navigateToPackagesLiveData by lazy(MrtrPostpaidRegistrationViewModel_navigateToPackages2)
    val registrationResponseLiveData by lazy(MrtrPostpaidRegistrationViewModel_registrationResponse2)
    private val receiptPdfLiveData = MutableLiveData<Resource<String>>()

    /** The shop's postpaid settings, from the service list or the authorization call. */
    private var authorization: GetAuthorizationByRtrPostpaidResponse? = null
    private var eligibleFlow = false
    /** The IMEI of the device sold with the SIM (device flow). */
    private var imei: String? = null

    /** SIMs registered in this flow whose stock is still to be cut. */
    private val simsToCut = ArrayDeque<String>()

    /**
     * Starts a new registration: the state of any earlier one is dropped, and the photos of the
     * last one are deleted, leaving the empty reference-document slots.
     */
    fun initialize() {
        repository.resetModel()
        repository.prepareImageFiles()
        simsToCut.clear()
        eligibleFlow = false
    }

    // --- authorization -------------------------------------------------------------------------

    fun getAuthorizationByRtr() {
        authorizationLiveData.value = Resource.loading(null)
        repository.requestAuthorizationByRtr(GetAuthorizationByRtrRequest(FEATURE_CODE, repository.getRtrCode()))
            .compose(threadService.applySingleAsync())
            .subscribeBy(onSuccess = {
                authorization = it
                authorizationLiveData.value = Resource.success(it)
            }, onError = {
                authorizationLiveData.value = Resource.error(errorMapper.getErrorMessage(it))
                errorMapper.handleError(it, null)
            })
            .addTo(disposables)
    }

    fun getAuthorizationByRtrLiveData(): LiveData<Resource<GetAuthorizationByRtrPostpaidResponse>> = authorizationLiveData

    fun setAuthorizationData(data: GetAuthorizationByRtrPostpaidResponse?) {
        authorization = data
    }

    fun getAuthorizationData(): GetAuthorizationByRtrPostpaidResponse? = authorization

    /** The merge flow registers several SIMs under one flow (set by the shop's authorization). */
    fun isMergeFlow(): Boolean = authorization?.isAllowMergeFlow == true

    /** The shop's registrations check the customer's face against the card. */
    fun isFaceRecognitionEnabled(): Boolean = authorization?.isFaceRecog == true

    // --- eligible (special package) flow -------------------------------------------------------

    /** The special-package route starts from the ID card: no device and no SIM chosen yet. */
    fun prepareEligibleFlow() {
        repository.resetModel()
        repository.setDeviceSaleFlag(false)
    }

    fun setEligibleFlow(eligible: Boolean) {
        eligibleFlow = eligible
    }

    fun isEligibleFlow(): Boolean = eligibleFlow

    // --- device --------------------------------------------------------------------------------

    /** The customer takes a device with the SIM (device sale after the registration). */
    fun isDeviceSaleFlow(): Boolean = repository.isDeviceSaleFlag()

    fun setDeviceSaleFlow(withDevice: Boolean) {
        repository.setDeviceSaleFlag(withDevice)
    }

    /** Set on the device choice: the with-device path reads the customer's card by smart card. */
    var isSmartCardEnabled: Boolean = false

    /** A device sale whose card is not read by the smart-card reader. */
    val isDeviceOnly: Boolean
        get() = isDeviceSaleFlow() && !isSmartCardEnabled

    /** A device sold with the SIM is scanned (IMEI) before the packages are chosen. */
    fun isImeiScanRequired(): Boolean = isDeviceSaleFlow()

    /** What the device sale started from the success screen takes over. */
    fun getPostpaidRegistBundle(): MrtrNavigateDeviceSales = repository.getNavigateDeviceSales()

    // --- SIM -----------------------------------------------------------------------------------

    /** Checks the scanned SIM; a SIM the backend sells opens the package choice. */
    fun validateSimBarcode(barcode: String) {
        statusLiveData.value = StatusResource.LOADING
        repository.validateSimBarcode(
            MrtrPostpaidValidateBarcodeRequest(barcode, repository.getUserCode(), repository.getUserLan(), repository.getUserNameFormat())
        )
            .compose(threadService.applySingleAsync())
            .subscribeBy(onSuccess = {
                statusLiveData.value = StatusResource.DISMISS
                repository.setSimBarcodeResponse(it)
                repository.setSimNumber(it.simSerialNumber ?: it.simSerial ?: barcode)
                repository.setBarcodeVerified(true)
                navigateToPackagesLiveData.value = Resource.success(it)
            }, onError = {
                statusLiveData.value = StatusResource.DISMISS
                repository.setBarcodeVerified(false)
                errorMapper.handleError(it, null)
            })
            .addTo(disposables)
    }

    fun getValidateSimBarcodeResponse(): MrtrPostpaidValidateSimBarcodeResponse? = repository.getSimBarcodeResponseData()

    // --- package -------------------------------------------------------------------------------

    fun setPackageSet(packageSet: PackageSet?) {
        repository.setSelectedPackageSet(packageSet)
    }

    fun setSelectedPackage(selected: Package?) {
        repository.setRegistrationPackage(selected)
    }

    fun setImei(value: String?) {
        imei = value
    }

    // --- customer ------------------------------------------------------------------------------

    /** The customer's card, as read by the smart-card reader or typed in. */
    var idCardInformation: IdCardInformationCollection?
        get() = repository.getIdCardInformation()
        set(value) = repository.setIdCardInfo(value)

    val isIdCardVerified: Boolean
        get() = repository.isIdCardVerified()

    /** The customer's card was read by the smart-card reader (not typed in). */
    var isSmartCardRead: Boolean
        get() = repository.isIdCardPresent()
        set(value) = repository.setIdCardPresent(value)

    /** The face check of this registration passed (or was accepted by hand). */
    var isFaceRecognitionDone: Boolean
        get() = repository.isFaceVerified()
        set(value) = repository.setFaceVerified(value)

    var faceRecResponse: FaceRecResponse?
        get() = repository.getFaceRecResponse()
        set(value) = repository.setFaceRecResponse(value)

    var faceCompareResponse: FaceCompareResponse?
        get() = repository.getFaceCompareResponse()
        set(value) = repository.setFaceCompareResponse(value)

    /** Face checks tried so far in this registration. */
    var attemptCount: Int
        get() = repository.getRetryCount()
        set(value) = repository.setRetryCount(value)

    // --- mailing -------------------------------------------------------------------------------

    /** The mailing step: where and how the bills go, and the customer's contact details. */
    fun setMailingData(data: AddressMailingData) {
        repository.setMailingAddress(data)
        data.email?.let { repository.setEmailAddress(it) }
        data.phoneNumberContact?.let { repository.setContactNumber(it) }
        data.province?.let { repository.setProvinceName(it) }
        data.district?.let { repository.setDistrictName(it) }
        data.firstName?.let { repository.setCustomerFirstName(it) }
        data.lastName?.let { repository.setCustomerSurname(it) }
    }

    /** The mailing address as one line. */
    fun setAddressText(text: String) {
        repository.setCustomerAddress(text)
    }

    fun setPostcode(postcode: String?) {
        repository.setPostalCode(postcode ?: "")
    }

    /** The postcode the user has entered so far. */
    fun savedAddressInput(): String? = repository.getPostalCode()

    /** How the bills are sent (SMS_WITH_EMAIL, SMS_WITH_PAPER or SMS only). */
    fun savedSubscriptionMethod(): String? = repository.getMailingAddress()?.eInvoiceType

    fun selectedLanguage(): String? = repository.getMailingAddress()?.invoiceLanguage

    /** The file names of the reference-document photo slots (a slot is taken when its file exists). */
    fun getImageList(): List<String>? = repository.getRefDocFileNames()

    fun setImageList(images: List<String>) {
        repository.setRefDocFileNames(images)
    }

    /** How many reference-document photos may be taken. */
    fun getMaxImageCount(): Int = repository.getRefDocMaxCount()

    fun getCompareTransactionId(): String? = repository.getFaceRecResponse()?.transactionId

    // --- X-SIM consent ---------------------------------------------------------------------------

    private val consentXSimTemplateLiveData by lazy(MrtrPostpaidRegistrationViewModel_getConsentXSimTemplate2)
    private val mergeConsentXSimLiveData by lazy(MrtrPostpaidRegistrationViewModel_mergeConsentXSim2)

    /** The X-SIM consent document (an image, Base64) the customer is asked to sign. */
    fun consentDocument(): LiveData<Resource<String>> = consentXSimTemplateLiveData

    /** The signed X-SIM consent was accepted. */
    fun consentResult(): LiveData<Resource<Void>> = mergeConsentXSimLiveData

    private fun xSimConsentRequest(signature: String?, validateOnly: Boolean): XSIMConsentRequest {
        val card = idCardInformation
        return XSIMConsentRequest(
            firstName = card?.firstNameTH ?: repository.getCustomerFirstName(),
            lastName = card?.surnameTH ?: repository.getCustomerSurname(),
            idType = card?.identityType ?: "I",
            userLAN = repository.getUserLan(),
            customerSignature = signature,
            idCardNumber = card?.idCardNumber,
            isFirstTime = signature == null,
            userFormatType = repository.getUserNameFormat(),
            title = card?.nameTitle,
            isSmartCard = isSmartCardRead,
            userCode = repository.getUserCode()
        ).also { it.validateOnly = validateOnly }
    }

    /** Asks for the X-SIM consent document of the customer's card. */
    fun getConsentXSimTemplate() {
        consentXSimTemplateLiveData.value = Resource.loading(null)
        repository.requestXsimConsentStatus(xSimConsentRequest(null, true))
            .compose(threadService.applySingleAsync())
            .subscribeBy(onSuccess = {
                consentXSimTemplateLiveData.value = Resource.success(it.document ?: it.consentImage)
            }, onError = {
                consentXSimTemplateLiveData.value = Resource.error(errorMapper.getErrorMessage(it))
                errorMapper.handleError(it, null)
            })
            .addTo(disposables)
    }

    /** Sends the customer's signature (Base64) on the X-SIM consent. */
    fun mergeConsentXSim(signature: String) {
        statusLiveData.value = StatusResource.LOADING
        repository.submitXsimConsent(xSimConsentRequest(signature, false))
            .compose(threadService.applySingleAsync())
            .subscribeBy(onSuccess = {
                statusLiveData.value = StatusResource.DISMISS
                mergeConsentXSimLiveData.value = Resource.success(null)
            }, onError = {
                statusLiveData.value = StatusResource.DISMISS
                errorMapper.handleError(it, null)
            })
            .addTo(disposables)
    }

    // --- registration --------------------------------------------------------------------------

    /** The registration as the backend takes it, from what the screens have stored. */
    fun createRegistrationRequest(): MrtrPostpaidRegistrationRequest {
        val sim = repository.getSimBarcodeResponseData()
        val card = repository.getIdCardInformation()
        val pack = repository.getRegistrationPackage() ?: Package("", "", "", "")
        val legalAddress = LegalAddress(
            "TH", null, card?.province, card?.district, card?.subDistrict, card?.houseNo,
            card?.moo, card?.postcode, null, card?.road, card?.soi
        )
        val registered = RegisteredInformation(
            if (repository.isIdCardPresent()) "Y" else "N",
            card?.identityType ?: "I",
            card?.idCardNumber ?: "",
            card?.laserCode ?: "",
            card?.issueDate ?: "",
            card?.expireDate ?: "",
            card?.birthDate ?: "",
            authorization?.invoiceAlertMethod ?: "",
            card?.gender ?: "",
            card?.firstNameTH ?: repository.getCustomerFirstName() ?: "",
            card?.surnameTH ?: repository.getCustomerSurname() ?: "",
            card?.firstNameEN ?: "",
            card?.surnameEN ?: "",
            card?.nameTitle ?: "",
            card?.title ?: "",
            legalAddress
        )
        val mailing = MailingAddress(
            address = repository.getCustomerAddress(),
            province = repository.getProvinceName(),
            district = repository.getDistrictName(),
            email = repository.getEmailAddress(),
            contactNumber = repository.getContactNumber() ?: repository.getCustomerMobileNumber()
        )
        return MrtrPostpaidRegistrationRequest(
            repository.getUserCode(),
            repository.getUserLan(),
            repository.getUserNameFormat(),
            CHANNEL,
            SUB_CHANNEL,
            0L,
            repository.isDeviceSaleFlag(),
            imei ?: "",
            sim?.deviceTypeCode ?: "0",
            "N",
            "",
            "N",
            "",
            "",
            repository.getRetailerNumber(),
            "",
            TELEPHONE_TYPE,
            SIM_TYPE,
            PACKAGE_GROUP_TYPE,
            0L,
            "",
            mPackage = pack,
            attachmentNames = repository.getUploadImageFiles(),
            registeredInformation = registered,
            mailingAddress = mailing,
            simCard = SimCard(sim?.simSerialNumber ?: sim?.simSerial ?: repository.getSimNumber() ?: "", sim?.mobileNumber ?: "", "", null),
            featureCode = FEATURE_CODE
        )
    }

    /** Registers the SIM to the customer; the SIM's stock is then cut when the shop checks stock. */
    fun submitRegistration() {
        val request = createRegistrationRequest()
        repository.setPostpaidRegistrationRequest(request)
        statusLiveData.value = StatusResource.LOADING
        registrationResponseLiveData.value = Resource.loading(null)
        repository.requestPostpaidRegistration(request)
            .compose(threadService.applySingleAsync())
            .subscribeBy(onSuccess = {
                repository.setPostpaidRegistrationResponse(it)
                repository.setMrtrFlowComplete(true)
                registrationResponseLiveData.value = Resource.success(it)
                if (authorization?.isCheckSimStock == true) {
                    simsToCut.add(request.simCard.simCardNumber)
                    cutSimStock()
                } else {
                    showSuccess()
                }
            }, onError = {
                statusLiveData.value = StatusResource.DISMISS
                registrationResponseLiveData.value = Resource.error(errorMapper.getErrorMessage(it))
                errorMapper.handleError(it, null)
            })
            .addTo(disposables)
    }

    /** The registration is done: the success screen is shown. */
    fun showSuccess() {
        statusLiveData.value = StatusResource.SUCCESS
        navigateNextLiveData.value = Event(FragmentNavEvent(Class.forName(SUCCESS_SCREEN), null))
    }

    fun getRegistrationResponse(): MrtrPostpaidRegistrationResponse? = repository.getPostpaidRegistrationResponse()

    // --- SIM stock -----------------------------------------------------------------------------

    fun hasMoreSim(): Boolean = simsToCut.isNotEmpty()

    fun retryCutSimStock() = cutSimStock()

    /** Cuts the next registered SIM from the shop's stock; the last one opens the success screen. */
    fun cutSimStock() {
        val serial = simsToCut.poll() ?: return
        val stock = repository.getCheckSimStockResponse()
        val card = repository.getIdCardInformation()
        val session = repository.getUserSession()
        val request = CutSimStockRequest(
            rtrCode = repository.getRtrCode(),
            firstName = card?.firstNameTH,
            lastName = card?.surnameTH,
            idNumber = card?.idCardNumber,
            simCardNumber = serial,
            channel = CHANNEL,
            subChannel = SUB_CHANNEL,
            userCode = repository.getUserCode(),
            userLan = repository.getUserLan(),
            locationCode = session?.locationCode,
            subscriberNumber = repository.getSimBarcodeResponseData()?.mobileNumber,
            customerNumber = repository.getPostpaidRegistrationResponse()?.custNumb,
            orderID = stock?.orderID,
            productCode = stock?.productCode,
            productName = stock?.productName,
            productQty = stock?.productQty,
            productPrice = stock?.productPrice?.toDouble(),
            lineAmount = stock?.lineAmount?.toDouble(),
            isPrintReceipt = repository.getPaymentReceiptData()?.withInvoice,
            retailerNumber = repository.getRetailerNumber()
        )
        statusLiveData.value = StatusResource.LOADING
        repository.requestCutSimStock(request)
            .compose(threadService.applySingleAsync())
            .subscribeBy(onSuccess = {
                repository.setCutSimStockResponse(it)
                if (hasMoreSim() && isMergeFlow()) cutSimStock() else {
                    showSuccess()
                }
            }, onError = {
                // As MrtrPostpaidRegistrationViewModelCallCutSIMStockCallback does (it waits on the
                // success screen to build): the error is shown, then the next SIM of a merge flow
                // is cut, or the registration, which is done, shows its success screen.
                errorMapper.handleError(it) { if (hasMoreSim() && isMergeFlow()) retryCutSimStock() else showSuccess() }
            })
            .addTo(disposables)
    }

    /** Shops that check SIM stock are told on the success screen how the stock was cut. */
    fun isShowSimStockMessage(): Boolean = authorization?.isCheckSimStock == true

    /** The order of the stock cut, when the SIM left the shop's stock. */
    fun getOrderRequestDetail(): CutSimStockResponse? = repository.getCutSimStockResponse()

    /** The success screen offers a change of SIM to users allowed to change SIMs. */
    fun isChangeSimEnabled(): Boolean = repository.hasChangeSimPermission()

    fun getSimStockResponse(): CheckSimStockResponse? = repository.getCheckSimStockResponse()

    /** Where the receipt of the payment is addressed. */
    var addressPaymentReceipt: AddressPaymentReceipt?
        get() = repository.getPaymentAddress()
        set(value) = repository.setPaymentAddress(value)

    fun setPaymentReceiptData(data: PaymentReceiptData?) {
        repository.setPaymentReceiptData(data)
    }

    fun getPaymentReceiptData(): PaymentReceiptData? = repository.getPaymentReceiptData()

    /** The receipt of the stock cut, as a Base64 PDF. */
    fun printReceipt() {
        receiptPdfLiveData.value = Resource.loading(null)
        repository.requestCutSimReceipt()
            .compose(threadService.applySingleAsync())
            .subscribeBy(onSuccess = {
                receiptPdfLiveData.value = Resource.success(it.base64)
            }, onError = {
                receiptPdfLiveData.value = Resource.error(errorMapper.getErrorMessage(it))
            })
            .addTo(disposables)
    }

    fun getReceiptPdf(): LiveData<Resource<String>> = receiptPdfLiveData

    // --- errors and leaving --------------------------------------------------------------------

    /**
     * An error of the flow is kept and handed to the screen observing [showErrorMessageLiveData],
     * which shows the error it is given with a SUCCESS resource.
     */
    fun handleError(error: ErrorCollection) {
        repository.setLastErrorCollection(error)
        statusLiveData.value = StatusResource.DISMISS
        showErrorMessageLiveData.value = Resource.success(error)
    }

    /** Leaving asks for confirmation while the registration is not done. */
    fun isCancelConfirmRequired(): Boolean = !repository.isMrtrFlowComplete()

    fun cancelRegistration() {
        disposables.clear()
        initialize()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
