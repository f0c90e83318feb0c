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
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceRequest
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateIdCardRequest
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.face_recognition.MrtrPostpaidFaceRecognitionFragment
import unnamed.BaseViewModel
import unnamed.ConstantCodes
import unnamed.RegistrationStep
import th.co.fensalia.android.dtacone.model.upload_image.request.UploadImageRequest
import java.io.File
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

    /** The SIM was given free (the saved payment is not a SIM sale). */
    fun isFreeSim(): Boolean = repository.getPaymentReceiptData()?.pickFromShop == false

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

    // --- reading the customer's card (smart-card screen) ---------------------------------------

    private val checkDeviceLiveData = MutableLiveData<Resource<Check1IDXDeviceResponse>>()
    private val signatureCheckLiveData = MutableLiveData<Resource<Boolean>>()
    private val signatureLiveData = MutableLiveData<Resource<Boolean>>()
    private val cameraLiveData = MutableLiveData<Resource<Boolean>>()

    /** The reader's state code: ConstantCodes.FIRST_CODE ("01") while a fresh card may be read. */
    private var readerState: String = ConstantCodes.FIRST_CODE
    private var cardReadable = true
    /** The screen a re-read was asked from ("" when none). */
    private var rereadTag: String = ""

    fun getNavigationEvent(): LiveData<Event<FragmentNavEvent>> = navigateNextLiveData
    /** The device (1IDX) check of the customer for a device sale: its title and message are shown for confirmation. */
    fun getCheckDeviceResult(): LiveData<Resource<Check1IDXDeviceResponse>> = checkDeviceLiveData
    /** The card passed and the customer signs next (the signature screen). */
    fun getSignatureCheckResult(): LiveData<Resource<Boolean>> = signatureCheckLiveData
    /** The card passed and the ID asks for the X-SIM consent next. */
    fun getSignatureResult(): LiveData<Resource<Boolean>> = signatureLiveData
    /** The card passed without face recognition: the card is photographed next. */
    fun getCameraResult(): LiveData<Resource<Boolean>> = cameraLiveData
    fun getStatus(): LiveData<StatusResource> = statusResource

    fun setReaderState(state: String) {
        readerState = state
    }

    fun setCardReadable(readable: Boolean) {
        cardReadable = readable
    }

    fun setRereadTag(tag: String) {
        rereadTag = tag
    }

    fun getRereadTag(): String = rereadTag

    /** A card may be read now: the reader is fresh and not held by a read in progress. */
    fun isCardReadEnabled(): Boolean = cardReadable && readerState == ConstantCodes.FIRST_CODE

    /** The customer's device contracts are checked (1IDX) when a device is sold with the SIM. */
    fun isCardCheckEnabled(): Boolean = isDeviceSaleFlow()

    /** The device check refused the sale, so the registration is cancelled. */
    fun isCancelRequired(): Boolean = checkDeviceLiveData.value?.data?.allowSaleFlag == "N"

    /** The device check's details shown under its dialog. */
    fun getDialogDetail(): String? = checkDeviceLiveData.value?.data?.message

    /**
     * Checks the customer's card (read or typed) with the server: the number of postpaid lines the
     * ID holds; then, for a device sale, the customer's device contracts. A card that passes is kept
     * for the registration.
     */
    fun verifyIdCard(card: IdCardInformationCollection, idNumber: String?, idType: String, isSmartCard: Boolean) {
        val request = MrtrPostpaidValidateIdCardRequest(
            idNumber = idNumber?.trim(),
            idType = if (idType == ConstantCodes.FIRST_CODE) "I" else idType,
            userCode = repository.getUserCode(),
            userLan = repository.getUserLan(),
            userFormatType = repository.getUserNameFormat()
        )
        repository.validateIdCard(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
            .subscribeBy(onSuccess = { response ->
                statusResource.value = StatusResource.DISMISS
                idCardInformation = card
                isSmartCardRead = isSmartCard
                repository.setIdCardVerified(true)
                cardReadable = false
                if (response.isXSimConsent == true) {
                    signatureLiveData.value = Resource.success(true)
                } else if (isCardCheckEnabled()) {
                    checkDevice(idNumber)
                } else {
                    confirmCheck()
                }
            }, onError = {
                statusResource.value = StatusResource.DISMISS
                cardReadable = true
                errorMapper.handleError(it, null)
            })
            .addTo(disposables)
    }

    private fun checkDevice(idNumber: String?) {
        val request = Check1IDXDeviceRequest(
            userType = repository.getUserNameFormat(),
            userCode = repository.getUserCode(),
            subscriberNumber = repository.encrypt(idNumber),
            imeiCode = imei
        )
        reSubmitDeviceSaleRequest = request
        repository.requestCheck1IdxDevice(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
            .subscribeBy(onSuccess = {
                statusResource.value = StatusResource.DISMISS
                checkDeviceLiveData.value = Resource.success(it)
            }, onError = {
                statusResource.value = StatusResource.DISMISS
                errorMapper.handleError(it, null)
            })
            .addTo(disposables)
    }

    /** The card is accepted: the face check comes next when the shop asks for it, otherwise the card photo. */
    fun confirmCheck() {
        if (isFaceRecognitionEnabled()) {
            navigateNextLiveData.value = Event(FragmentNavEvent(MrtrPostpaidFaceRecognitionFragment::class.java))
        } else {
            cameraLiveData.value = Resource.success(true)
        }
    }

    // --- the customer's verification (card, face) and the X-SIM consent's signature ------------

    private val signatureUploadLiveData = MutableLiveData<Resource<Boolean>>()
    private val registrationStepData = MutableLiveData<Resource<RegistrationStep>>()
    private val faceCheckData = MutableLiveData<Resource<Boolean>>()
    private val compareData = MutableLiveData<Resource<Boolean>>()

    /** The image (of the reference documents) being photographed. */
    var captureIndex: Int = 0
        private set

    /** The attempt code of the typed ID check (AttemptStep.FIRST_CODE for a first attempt). */
    var attemptCode: String = ConstantCodes.FIRST_CODE
        private set

    /** The last device (1IDX) check asked for, sent again when the ID is checked again. */
    var reSubmitDeviceSaleRequest: Check1IDXDeviceRequest? = null
        private set

    @get:JvmName("statusValue")
    val status: LiveData<StatusResource> get() = statusResource

    /** The card step passed: the ID was checked by the server. */
    val isSuccess: Boolean get() = repository.isIdCardVerified()

    /** The reference-document images of the registration. */
    val knoxImageUrls: List<String>? get() = getImageList()

    /** A face comparison follows the card, as the shop's settings ask. */
    val isVisionAutoCompare: Boolean get() = isFaceRecognitionEnabled()

    /** The card is read by the smart-card reader (the with-device path) rather than typed. */
    val isSmartCardRequired: Boolean get() = isSmartCardEnabled

    /** The card is photographed when the face is not compared by the face check. */
    val isCameraRequired: Boolean get() = !isFaceRecognitionEnabled()

    /**
     * The option the ID card confirm dialog answers with (onOptionSelected): 0 goes on with the
     * card check, 2 photographs the card again.
     */
    var dialogOption: Int = 0

    /** The data the other-card confirm dialog hands back: none, its screen listens for Void. */
    fun getConfirmDialogData(): Void? = null

    /** A contract for the army: the typed-ID screen starts with [armyBarcode] filled in and the consent ticked, both locked. */
    var isArmyContract: Boolean = false
    var armyBarcode: String? = null

    /** The typed card was checked and kept, so a retry only sends the check again. */
    val isSaveToBRMS: Boolean get() = repository.isIdCardVerified() && !repository.isIdCardPresent()

    /** The typed-ID screen's results under its names: the device check, the X-SIM consent, the signature, the card photo. */
    val isIdcardChecked: LiveData<Resource<Check1IDXDeviceResponse>> get() = checkDeviceLiveData
    val consentXSimSignatureSaved: LiveData<Resource<Boolean>> get() = signatureLiveData
    val scanSimSignatureSaved: LiveData<Resource<Boolean>> get() = signatureCheckLiveData
    val smartCardRetryStep: LiveData<Resource<Boolean>> get() = cameraLiveData
    val registrationStepLiveData: LiveData<Resource<RegistrationStep>> get() = registrationStepData
    /** The signature screen's results: the consent PDF to sign, the face check to run next, the card photo comparison, a server's refusal. */
    val pdfLiveData: LiveData<Resource<String>> get() = consentXSimTemplateLiveData
    val faceCheckLiveData: LiveData<Resource<Boolean>> get() = faceCheckData
    val compareLiveData: LiveData<Resource<Boolean>> get() = compareData
    val errorLiveData: LiveData<Resource<ErrorCollection>> get() = serverErrorLiveData
    val imageNames: List<String>? get() = getImageList()

    fun signatureResult(): LiveData<Resource<Boolean>> = signatureUploadLiveData
    fun retakeEvent(): LiveData<Resource<Boolean>> = cameraLiveData

    fun setCaptureIndex(index: Int) {
        captureIndex = index
    }

    fun setAttempt(code: String) {
        attemptCode = code
    }

    fun setSmartCardReReadImage(tag: String) = setRereadTag(tag)

    fun getSmartCardReReadImage(): String = getRereadTag()

    /**
     * The typed ID card: checked like a card read by the reader. [resubmit] is the device check of
     * an earlier pass, sent again as it was.
     */
    fun checkIdcard(resubmit: Check1IDXDeviceRequest?, idNumber: String, idType: String, isRetry: Boolean) {
        if (isRetry && resubmit != null) {
            checkDevice(repository.getIdCardInformation()?.idNumber ?: idNumber)
            return
        }
        val card = repository.getIdCardInformation() ?: IdCardInformationCollection()
        card.idNumber = idNumber
        verifyIdCard(card, idNumber, idType, false)
    }

    /** Sends the kept card's next step again (after a retry dialog). */
    fun sendReSync() = confirmCheck()

    /** Starts the card reading again: the reader takes a fresh card. */
    fun start() {
        setReaderState(ConstantCodes.FIRST_CODE)
        setCardReadable(true)
        navigateNextLiveData.value = Event(FragmentNavEvent(
            th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.smart_card.MrtrPostpaidSmartCardFragment::class.java))
    }

    /** The customer's card was checked by the server. */
    fun isPrimaryPassed(): Boolean = repository.isIdCardVerified()

    /** The customer's face was checked (or the shop does not ask for it). */
    fun isSecondaryPassed(): Boolean = !isFaceRecognitionEnabled() || repository.isFaceVerified()

    /** A face check still has to be passed. */
    fun isVerificationRequired(): Boolean = isFaceRecognitionEnabled() && !repository.isFaceVerified()

    /** The card's photo (read by the reader) is there to compare the face with. */
    fun canCompareFace(): Boolean = isSmartCardRead

    fun isRegistrationStepComplete(): Boolean = isPrimaryPassed() && isSecondaryPassed()

    /** INITIAL drops the card and face checks, so the customer is verified again. */
    fun setRegistrationStep(step: RegistrationStep) {
        if (step == RegistrationStep.INITIAL) {
            repository.setIdCardVerified(false)
            repository.setFaceVerified(false)
        }
        registrationStepData.value = Resource.success(step)
        if (step == RegistrationStep.COMPLETE) compareData.value = Resource.success(true)
    }

    /** The signature is kept: the customer's checks come next. */
    fun saveSignature(file: File) = uploadSignature(file) { proceedToNextStep() }

    fun proceedToNextStep() {
        faceCheckData.value = Resource.success(true)
    }

    /** The card's photo was taken (idcard.jpg is on the device). */
    fun isIdCardCaptured(): Boolean = repository.isImageFileExists("idcard.jpg")

    fun setStep(index: Int) = setCaptureIndex(index)

    fun uploadSignature(file: File) = uploadSignature(file) { signatureUploadLiveData.value = Resource.success(true) }

    /** Uploads the customer's signature (the strokes alone) for the registration. */
    private fun uploadSignature(file: File, then: () -> Unit) {
        val base64 = android.util.Base64.encodeToString(file.readBytes(), android.util.Base64.NO_WRAP)
        val request = UploadImageRequest(
            simcardNumber = repository.getSimNumber(),
            imageBase64 = base64,
            featureCode = FEATURE_CODE,
            subscriberNumber = repository.getSimBarcodeResponseData()?.mobileNumber,
            imageType = "SIGNATURE"
        )
        repository.requestUploadImage(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
            .subscribeBy(onSuccess = {
                statusResource.value = StatusResource.DISMISS
                then()
            }, onError = {
                statusResource.value = StatusResource.DISMISS
                errorMapper.handleError(it, null)
            })
            .addTo(disposables)
    }

    // --- the face check screen ------------------------------------------------------------------

    /** The face check's flow code: ConstantCodes.FIRST_CODE on a first pass. */
    var flowCode: String = ConstantCodes.FIRST_CODE

    /** The device check's answer, which the face screen asks the retailer to confirm. */
    val confirmLiveData: LiveData<Resource<Check1IDXDeviceResponse>> get() = checkDeviceLiveData

    /** A typed card has its laser code checked with the password when the face check fails. */
    val isShowJc: Boolean get() = !isSmartCardRead

    /** A device is sold too, so its check follows the face check. */
    val isSecondStep: Boolean get() = isCardCheckEnabled()

    /** The card is read by the smart-card reader on this path (not photographed). */
    val isFaceCapture: Boolean get() = isSmartCardEnabled

    /** A reset of the face flow starts its attempts again. */
    fun setFlowReset(reset: Boolean) {
        if (reset) attemptCount = 0
    }

    /** A card read again during the face check replaces the customer's card and is checked again. */
    fun updateIdCard(card: IdCardInformationCollection, idNumber: String?, idType: String, isSmartCard: Boolean) =
        verifyIdCard(card, idNumber, idType, isSmartCard)

    // --- the device's IMEI (device sale) --------------------------------------------------------

    private val simBarcodeResultLiveData = MutableLiveData<Resource<MrtrPostpaidValidateSimBarcodeResponse>>()
    private val serverErrorLiveData = MutableLiveData<Resource<ErrorCollection>>()

    /** The validated SIM handed on to the packages once the device's IMEI is accepted. */
    fun getValidateSimBarcodeResult(): LiveData<Resource<MrtrPostpaidValidateSimBarcodeResponse>> = simBarcodeResultLiveData

    /** A server's refusal, carried as a SUCCESS resource with its ErrorCollection. */
    fun getServerError(): LiveData<Resource<ErrorCollection>> = serverErrorLiveData

    fun getLoadingStatus(): LiveData<StatusResource> = statusResource

    /**
     * Checks the device sold with the SIM by its IMEI. An accepted device goes on to the packages
     * of the SIM already validated, or to the SIM scan when there is none yet.
     */
    fun validateImei(imeiNumber: String) {
        repository.requestNewImei(imeiNumber)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
            .subscribeBy(onSuccess = {
                statusResource.value = StatusResource.DISMISS
                repository.setNewImeiResponse(it)
                repository.setSimDeviceValid(true)
                val sim = repository.getSimBarcodeResponseData()
                if (sim != null) {
                    simBarcodeResultLiveData.value = Resource.success(sim)
                } else {
                    navigateNextLiveData.value = Event(FragmentNavEvent(
                        th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanSimFragment::class.java))
                }
            }, onError = {
                statusResource.value = StatusResource.DISMISS
                val error = th.co.fensalia.android.dtacone.model.error.ServerErrorException.from(it)
                if (error is th.co.fensalia.android.dtacone.model.error.ServerErrorException) {
                    serverErrorLiveData.value = Resource.success(error.error())
                } else {
                    errorMapper.handleError(it, null)
                }
            })
            .addTo(disposables)
    }

    /** The card read on the validation screens, under the name they set it by. */
    var cardInformation: IdCardInformationCollection?
        get() = idCardInformation
        set(value) { idCardInformation = value }

    /** The validation path's code: FIRST_CODE for a card read or typed on a first pass. */
    var code: String = ConstantCodes.FIRST_CODE

    // --- the price (advance payment) screen -----------------------------------------------------

    private val advancesLiveData =
        MutableLiveData<Resource<List<th.co.fensalia.android.dtacone.model.blacklist.PackagePriceTierResponse.ExtraAdvance>>>()

    /**
     * The advance (or deposit) tiers for the chosen package's price, which the price screen lists.
     * They are asked for once, when the screen first watches them.
     */
    val advancesResource: LiveData<Resource<List<th.co.fensalia.android.dtacone.model.blacklist.PackagePriceTierResponse.ExtraAdvance>>>
        get() {
            if (advancesLiveData.value == null) loadAdvances()
            return advancesLiveData
        }

    private fun loadAdvances() {
        val packageSet = repository.getSelectedPackageSet()
        val price = (packageSet?.price ?: packageSet?.packagePrice).orEmpty()
        advancesLiveData.value = Resource.loading(null)
        repository.requestPackagePriceTier(
            th.co.fensalia.android.dtacone.model.blacklist.PackagePriceTierRequest(price, "postpaid", false))
            .firstOrError()
            .compose(threadService.applySingleAsync())
            .subscribeBy(onSuccess = {
                advancesLiveData.value = Resource.success(it.extraAdvances.orEmpty().filterNotNull())
            }, onError = {
                advancesLiveData.value = Resource.error(errorMapper.getErrorMessage(it))
            })
            .addTo(disposables)
    }


    /** A postpaid number pays an advance; a number of another type pays a deposit. */
    /** The shop's configuration (its encryption key among others). */
    fun getConfig(): MobileConfigStore = configurationRepository

    fun isPostpaid(): Boolean = repository.getSimBarcodeResponseData()?.simType != "PREPAID"

    fun hasIdCardImage(): Boolean = isIdCardCaptured()

    /** The face photo of the card (face.jpg) is on the device. */
    fun hasFaceImage(): Boolean = repository.isImageFileExists("face.jpg")

    fun setImageIndex(index: Int) = setCaptureIndex(index)

    // --- the special-package (eligible) route ---------------------------------------------------

    /** The customer's contact number, which the validation screens show. */
    val subscriberNumber: String? get() = repository.getContactNumber()

    /** The shop's postpaid authorization once fetched (empty before). */
    val deviceList: List<GetAuthorizationByRtrPostpaidResponse> get() = listOfNotNull(authorization)

    /** The shop's postpaid authorization, which decides whether the registration may start here. */
    val deviceLiveData: LiveData<Resource<GetAuthorizationByRtrPostpaidResponse>> get() = authorizationLiveData

    fun loadDevices() = getAuthorizationByRtr()

    fun setAuthorization(response: GetAuthorizationByRtrPostpaidResponse?) = setAuthorizationData(response)

    /** A special package was picked ("M_ELIGIBLE"): the eligible route starts with the shop's authorization. */
    fun updateStatus(featureCode: String) {
        setEligibleFlow(featureCode == "M_ELIGIBLE")
        getAuthorizationByRtr()
    }

    // --- the receipt address --------------------------------------------------------------------

    /** The receipt address is first filled from the customer's card; typing takes over after that. */
    private var idCardMode = true

    fun isIdCardMode(): Boolean = idCardMode

    fun setIdCardMode(fromCard: Boolean) {
        idCardMode = fromCard
    }

    fun getCachedIdCardInformation(): IdCardInformationCollection? = idCardInformation

    /** The customer's ID number, shown on the receipt. */
    val cardNumber: String? get() = idCardInformation?.idNumber

    /** The mailing step's address, which the receipt may start from. */
    val mailingAddress: AddressMailingData? get() = repository.getMailingAddress()

    // --- a card other than the Thai ID card (passport, other documents) -------------------------

    /** The type code of the customer's card: ConstantCodes.FIRST_CODE for the ID card, SECOND_CODE for another card. */
    var cardTypeCode: String = ConstantCodes.FIRST_CODE
        private set

    fun setCardType(code: String) {
        cardTypeCode = code
    }

    fun getCheck1IDXDeviceResult(): LiveData<Resource<Check1IDXDeviceResponse>> = checkDeviceLiveData
    fun getSignatureUploadForConsent(): LiveData<Resource<Boolean>> = signatureLiveData
    fun getSignatureUploadForFinish(): LiveData<Resource<Boolean>> = signatureCheckLiveData

    /**
     * Checks a card other than the ID card ([cardNumber], of type [cardType]) like a typed ID card:
     * the server's check of the number, then, for a device sale, the device check.
     */
    fun check1IDXDevice(deviceCode: String?, cardNumber: String, cardType: String, isRetry: Boolean) {
        if (deviceCode != null) setImei(deviceCode)
        checkIdcard(if (isRetry) reSubmitDeviceSaleRequest else null, cardNumber, cardType, isRetry)
    }

    /** The summary was reached once, so the card step returns to it. */
    fun isEditing(): Boolean = repository.getPostpaidRegistrationResponse() == null && repository.isAddressConfirmed()

    fun goToSummary() {
        navigateNextLiveData.value = Event(FragmentNavEvent(
            th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.review.MrtrPostpaidSummaryFragment::class.java))
    }

    /** The card and the consent are done: the SIM comes next. */
    fun goToNextStep() {
        navigateNextLiveData.value = Event(FragmentNavEvent(
            th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanSimFragment::class.java))
    }

    fun isCardReady(): Boolean = isPrimaryPassed()

    /** The X-SIM consent was signed or was not asked for. */
    fun isConsentReady(): Boolean = repository.isCustomerVerified() || signatureLiveData.value?.status != StatusResource.SUCCESS

    // --- the SIM sold from the shop's stock -----------------------------------------------------

    /** The sale's payment screen was already passed, so the mailing step goes to the summary. */
    private var simSaleTaken = false

    /** The SIM is sold from the shop's stock at a price (the stock check gave one). */
    val isSimSale: Boolean get() = (repository.getCheckSimStockResponse()?.productPrice ?: 0) > 0

    /** The sale still to be paid (the SIM's stock answer), or null once its payment screen was shown. */
    fun simSaleData(): CheckSimStockResponse? = if (simSaleTaken) null else repository.getCheckSimStockResponse()

    fun setSimSaleData(data: CheckSimStockResponse?) {
        simSaleTaken = data == null
    }

    // --- the card's photo screens ---------------------------------------------------------------

    /** The card is read by the smart-card reader (true) or photographed and typed (false). */
    fun updateSmartCardMode(smartCard: Boolean) {
        isSmartCardEnabled = smartCard
    }

    fun isImageCaptured(): Boolean = isIdCardCaptured()

    /** The reference-document photo was accepted by the retailer. */
    var isImageConfirmed: Boolean = false
        private set

    fun setImageConfirmed(confirmed: Boolean) {
        isImageConfirmed = confirmed
    }

    // --- the non-telco consent ------------------------------------------------------------------

    /** The customer's answer to the non-telco consent: "Y" or "N", with the consent's id and version. */
    var nonTelcoConsent: Triple<String, String?, String?>? = null
        private set

    val navigateFragmentEvent: LiveData<Event<FragmentNavEvent>> get() = navigateNextLiveData

    /** A refusal of the consent by the server, carried as a SUCCESS resource with its ErrorCollection. */
    fun addConsentStatus(): LiveData<Resource<ErrorCollection>> = serverErrorLiveData

    fun status(): LiveData<StatusResource> = statusResource

    /** Keeps the customer's answer to the non-telco consent; the SIM comes next. */
    fun addConsent(allow: String, consentId: String?, consentVersion: String?) {
        nonTelcoConsent = Triple(allow, consentId, consentVersion)
        navigateNextLiveData.value = Event(FragmentNavEvent(
            th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanSimFragment::class.java))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
