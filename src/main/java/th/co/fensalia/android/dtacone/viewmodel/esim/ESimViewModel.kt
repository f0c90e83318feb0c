/*
 * Runs the eSIM sale and SIM-change flows for the screens. It loads permissions and configuration,
 * lists numbers and SKUs, and checks the SIM barcode and the customer's id. It then takes the XSIM
 * consent, uploads photos, registers, and optionally cuts and saves SIM stock before activating,
 * through number pooling when the SIM is in PUSH_MODE. Each network step is an RxJava Single or
 * Observable from the repository, scheduled by threadService and held in one CompositeDisposable;
 * failures go to errorService, usually with a lambda that repeats the step. Outcomes reach the
 * screens through LiveData, many of which are exposed again under other names. Steps share state
 * through the repository, so their order matters: the barcode check must precede building the
 * register request, and uploads must precede registration because the collected image ids go into
 * that request.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.esim.ActivationCodeRequest
import th.co.fensalia.android.dtacone.model.esim.ActivationCodeResponse
import th.co.fensalia.android.dtacone.model.esim.AutoTransferEsimRequest
import th.co.fensalia.android.dtacone.model.esim.ESIMNumberRequest
import th.co.fensalia.android.dtacone.model.esim.ESIMNumberResponse
import th.co.fensalia.android.dtacone.model.esim.GetAuthorizationByRtrESimResponse
import th.co.fensalia.android.dtacone.model.esim.JsonMemberPackageItem
import th.co.fensalia.android.dtacone.model.esim.Owner
import th.co.fensalia.android.dtacone.model.esim.SIMSKURequest
import th.co.fensalia.android.dtacone.model.esim.SIMSKUResponse
import th.co.fensalia.android.dtacone.model.esim.SendQRCodeRequest
import th.co.fensalia.android.dtacone.model.esim.SendSaleTransToRichPOSRequest
import th.co.fensalia.android.dtacone.model.esim.SimCardNumberRequest
import th.co.fensalia.android.dtacone.model.esim.SimCardNumberResponse
import th.co.fensalia.android.dtacone.model.esim.SubmitESimFromPhysicalRequest
import th.co.fensalia.android.dtacone.model.esim.TelephoneNumberListItem
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.login.SessionEntity
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.esim.transferFOFO.request.MrtrChangeSimAutoTransferEDMSRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.request.MrtrChangeSimVerifyRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateBarcodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentChanel
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.activate.ActivateResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.assign_pooling.request.MrtrPrepaidAssignPoolingRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.assign_pooling.response.MrtrPrepaidAssignPoolingResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.request.CheckSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.Discount
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.PaymentItem
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.permission_activation.MrtrPermissionActivationRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.permission_activation.MrtrPermissionActivationResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request.FaceCompareResponseSubmit
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request.LegalAddress
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request.MrtrPrepaidRegisterRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request.Profile
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request.Subscriber
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.response.MrtrPrepaidRegisterResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.save_result.request.SaveSimStockResultRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.request.MrtrPrepaidValidateBarcodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.response.MrtrPrepaidValidateBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_id_card.request.MrtrPrepaidValidateIdCardRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoRequest
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.NationWideCollection
import th.co.fensalia.android.dtacone.model.prepaid.PermissionActivation
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.model.prepaid.config.FaceNotFoundCountBeforeManualAccept
import th.co.fensalia.android.dtacone.model.prepaid.config.FaceRecognitionByPass
import th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock.DiscountItem
import th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock.SimTermSukCheckSimStockResponse
import th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock.PaymentItemCutSim
import th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock.ReceiptInfo
import th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock.SimTermSukCutSimStockRequest
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage
import th.co.fensalia.android.dtacone.model.upload_image.request.UploadImageRequest
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentRequest
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentResponse
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.consentXSim.ESimConsentXSIMFragment
import unnamed.AgeUtil
import unnamed.BaseViewModel
import unnamed.BitmapUtil
import unnamed.CompressImage
import unnamed.ConfigurationRepository
import unnamed.CryptoUtil
import th.co.fensalia.android.dtacone.view.fragment.eSIM.facerecog.ESimFaceRecognitionFragment
import unnamed.ESimPhysicalSummaryFragment
import unnamed.ESimRepository
import unnamed.ESimTakeIdentityFragment
import unnamed.ErrorService
import unnamed.FormatUtil
import unnamed.IdCardInformationUtil
import unnamed.ImageFileCompressor
import unnamed.MsisdnFormatter
import unnamed.PreferenceStore
import unnamed.ThreadService

/**
 * Holds little state of its own; nearly everything a step needs later is written to the
 * repository, so a screen that skips a step leaves stale or null data for the next one. The
 * errorService getter is renamed for the JVM because the class also declares getErrorService(),
 * which would otherwise clash with the property's generated getter.
 */
class ESimViewModel(
    private val repository: ESimRepository,
    private val configurationRepository: ConfigurationRepository,
    private val threadService: ThreadService,
    private val compressImage: CompressImage,
    private val compressor: ImageFileCompressor,
    private val bitmapUtil: BitmapUtil,
    private val pref: PreferenceStore,
    @get:JvmName("errorServiceValue") val errorService: ErrorService
) : BaseViewModel() {

    // ==================== Disposables ====================
    private val disposables = CompositeDisposable()

    // ==================== LiveData ====================
    /** The base's loading status, under the name this view model and its screens use. */
    val status: MutableLiveData<StatusResource> get() = statusResource
    /**
     * Receives the receipt from getReceiptBase64: loading first, then the base64 text or an error
     * carrying the throwable's message.
     */
    private val stringResource = MutableLiveData<Resource<String>>()
    val stringResourceLiveData: LiveData<Resource<String>> = stringResource
    /**
     * Posted by getMrtrPrepaidReregistAuthorization only after setAuthorization has stored the rtr
     * values and rebuilt the prepaid configuration, so an observer reacting to success already
     * sees that configuration.
     */
    private val getAuthorizationResource = MutableLiveData<Resource<GetAuthorizationByRtrResponse>>()
    val getAuthorizationLiveData: LiveData<Resource<GetAuthorizationByRtrResponse>> = getAuthorizationResource
    /**
     * The public property is initialised from this delegate while the object is being built, so
     * the lazy holder is created at construction rather than on first use; the same holds for each
     * lazy/public pair below. getConsentXSIM posts here when the consent check succeeds.
     */
    private val _navigateNextGoToConsentXSim by lazy { MutableLiveData<Event<FragmentNavEvent>>() }
    val navigateNextGoToConsentXSim: LiveData<Event<FragmentNavEvent>> = _navigateNextGoToConsentXSim
    /**
     * Posted by getConsentXSIMConfirm after the signed consent is accepted; it points to the
     * physical or the prepaid summary screen, as isPhysicalSummary decides.
     */
    private val _navigateNextForConsentXSim by lazy { MutableLiveData<Event<FragmentNavEvent>>() }
    val navigateNextForConsentXSim: LiveData<Event<FragmentNavEvent>> = _navigateNextForConsentXSim
    /**
     * Exposed as navigateNextForFaceRecognition; nothing in this class posts to it, while face
     * recognition navigation after the postcode lookup goes to _navigateNextForValidate.
     */
    private val _navigateNextForFaceRecog by lazy { MutableLiveData<Event<FragmentNavEvent>>() }
    val navigateNextForFaceRecog: LiveData<Event<FragmentNavEvent>> = _navigateNextForFaceRecog
    /**
     * One stream behind navigationEvents, navigateNextForIdCardCapture and
     * navigateNextForValidate. validateIdCardNumber posts the summary screen here, and
     * getPostCodeInfo posts the face recognition screen.
     */
    private val _navigateNextForValidate by lazy { MutableLiveData<Event<FragmentNavEvent>>() }
    val navigateNextForValidate: LiveData<Event<FragmentNavEvent>> = _navigateNextForValidate
    /**
     * Carries the configured count of optional photos. getPostCodeInfo posts it instead of
     * navigating when face recognition is bypassed; a count of 0 still posts, and
     * takeMorePhotoResource turns it into false.
     */
    private val _showTakeMorePhotoDialog by lazy { MutableLiveData<Resource<Int>>() }
    val showTakeMorePhotoDialog: LiveData<Resource<Int>> = _showTakeMorePhotoDialog
    /**
     * Has no public field of its own; numbersResource, numbers and getESIMNumberResponse all hand
     * out this holder, and getESIMNumberList is its only writer.
     */
    private val _getESIMNumberResponse by lazy { MutableLiveData<Resource<ESIMNumberResponse>>() }
    /**
     * getSimCardNumber posts here after storing the serial number it returned, so observers can
     * read the repository's serial right away.
     */
    private val _getSimCardNumberResponse by lazy { MutableLiveData<Resource<SimCardNumberResponse>>() }
    val getSimCardNumberResponse: LiveData<Resource<SimCardNumberResponse>> = _getSimCardNumberResponse
    /**
     * getActivationCode posts loading when it subscribes and success with the response; a failure
     * posts nothing here and only goes to errorService.
     */
    private val _getActivationCodeResponse by lazy { MutableLiveData<Resource<ActivationCodeResponse>>() }
    val getActivationCodeResponse: LiveData<Resource<ActivationCodeResponse>> = _getActivationCodeResponse
    /**
     * Nothing in this class writes to it; outside handlers post through getActivationCodeError or
     * getActivationCodeResponseLazy, which both hand out this mutable holder.
     */
    private val _getActivationCodeError by lazy { MutableLiveData<Resource<ErrorCollection>>() }
    val getActivationCodeError: MutableLiveData<Resource<ErrorCollection>> get() = _getActivationCodeError
    /**
     * Written by getConsentXSIM on success; getConsentXSIMConfirm stores its response in the
     * repository instead of here.
     */
    private val _xSIMConsentResponse by lazy { MutableLiveData<Resource<XSIMConsentResponse>>() }
    val xSIMConsentResponse: MutableLiveData<Resource<XSIMConsentResponse>> get() = _xSIMConsentResponse
    /**
     * The in-progress screen's step stream: loading("onStart") opens it, success("onNext") marks
     * each finished step, success("onComplete") ends it and null clears it. Every write uses
     * postValue, so several posts in one main-thread turn can reach observers as only the last.
     */
    private val _inProgressLiveData by lazy { MutableLiveData<Resource<String>>() }
    val inProgressLiveData: LiveData<Resource<String>> = _inProgressLiveData
    /**
     * Holds the register type passed to showDialogWarningSimConfirm, wrapped as success.
     */
    private val _showDialogWarningSimConfirm by lazy { MutableLiveData<Resource<String>>() }
    val showDialogWarningSimConfirm: LiveData<Resource<String>> = _showDialogWarningSimConfirm
    private val _navigateTakeIdentity by lazy { MutableLiveData<Event<FragmentNavEvent>>() }
    val navigateTakeIdentity: LiveData<Event<FragmentNavEvent>> = _navigateTakeIdentity
    /**
     * Exposed as messageResource and simNotFoundEvent; no method in this class posts to it.
     */
    private val _showValidateErrorMessage by lazy { MutableLiveData<Resource<String>>() }
    val showValidateErrorMessage: LiveData<Resource<String>> = _showValidateErrorMessage
    /**
     * Posted by showAssignPoolingError, which showActivationError and showAutoTransferError also
     * call, so all three failures reach the same observer as one error.
     */
    private val _showActivationErrorMessage by lazy { MutableLiveData<Resource<ErrorCollection>>() }
    val showActivationErrorMessage: LiveData<Resource<ErrorCollection>> = _showActivationErrorMessage
    /**
     * getSIMSKU posts loading and then success; a failed call posts nothing, so the resource stays
     * at loading while errorService may repeat the call. clearSIMSKUResponse resets it to null.
     */
    private val _getSIMSKUResponse by lazy { MutableLiveData<Resource<SIMSKUResponse>>() }
    val getSIMSKUResponse: LiveData<Resource<SIMSKUResponse>> = _getSIMSKUResponse
    private val _showDialogConfirm by lazy { MutableLiveData<Resource<String>>() }
    val showDialogConfirm: LiveData<Resource<String>> = _showDialogConfirm
    /**
     * During a send it holds loading; on success it holds a request built from the plain value the
     * user typed, not the encrypted one that was sent.
     */
    private val _sendQRCode by lazy { MutableLiveData<Resource<SendQRCodeRequest>>() }
    val sendQRCode: LiveData<Resource<SendQRCodeRequest>> = _sendQRCode

    // ==================== Read by the prepaid screens under their names ====================
    private val _userName by lazy { MutableLiveData<String>() }
    /** The signed-in user, shown on the in-progress error message. */
    val userName: LiveData<String> get() = _userName.apply { value = repository.getUserName() }

    /**
     * These members hand the same LiveData to other screens under the names they read, so a post
     * to a backing holder reaches every alias of it.
     */
    fun navigationEvent(): LiveData<Event<FragmentNavEvent>> = navigateTakeIdentity
    fun confirmResource(): LiveData<Resource<String>> = showDialogWarningSimConfirm
    fun messageResource(): LiveData<Resource<String>> = showValidateErrorMessage
    fun numbersResource(): LiveData<Resource<ESIMNumberResponse>> = _getESIMNumberResponse
    val numbers: LiveData<Resource<ESIMNumberResponse>> get() = _getESIMNumberResponse
    /** The shop sells eSIM numbers from the system stock (the first screen's number card). */
    fun isNumberSelectionEnabled(): Boolean = isScreenEnabled("ESIM_SYSTEM")
    /** The shop sells eSIM by a physical SIM's barcode (the first screen's scan card). */
    fun isSimSelectionEnabled(): Boolean = isScreenEnabled("ESIM_PHYSICAL")
    fun selectionResource(): LiveData<Resource<SimCardNumberResponse>> = getSimCardNumberResponse
    /**
     * Same base holder as status and statusLiveData; every loading/dismiss/success change in this
     * class goes there.
     */
    fun getStatus(): LiveData<StatusResource> = statusResource
    /**
     * navigationEvents and navigateNextForIdCardCapture below are one stream, so the summary or
     * face recognition screen posted there reaches observers of both names.
     */
    val navigationEvents: LiveData<Event<FragmentNavEvent>> get() = navigateNextForValidate
    val navigateEvent: LiveData<Event<FragmentNavEvent>> get() = navigateNextForConsentXSim
    val navigateNextForIdCardCapture: LiveData<Event<FragmentNavEvent>> get() = navigateNextForValidate
    val navigateNextForFaceRecognition: LiveData<Event<FragmentNavEvent>> get() = navigateNextForFaceRecog
    /** Whether optional photos are to be taken (the count posted on showTakeMorePhotoDialog is not 0). */
    /** The consent screen's name for the count of optional photos still to take: it asks to take them. */
    val submitResult: LiveData<Resource<Int>> get() = showTakeMorePhotoDialog
    /**
     * Transformations.map builds a new LiveData each time this getter runs, so a screen must keep
     * the instance it observed. A posted count of 3 becomes true, while 0 or a null count becomes
     * false; status and message pass through unchanged.
     */
    val takeMorePhotoResource: LiveData<Resource<Boolean>>
        get() = Transformations.map(showTakeMorePhotoDialog) { Resource(it.status, (it.data ?: 0) > 0, it.message) }
    val activationCodeLiveData: LiveData<Resource<ActivationCodeResponse>> get() = getActivationCodeResponse
    val sendQrCodeLiveData: LiveData<Resource<SendQRCodeRequest>> get() = sendQRCode
    val receiptLiveData: LiveData<Resource<String>> get() = stringResourceLiveData

    // The number picked
    fun selectPackage(item: JsonMemberPackageItem) = setPackageItem(item)
    /** The SIM was a physical one scanned by its barcode (not an eSIM from the shop's stock). */
    fun isBarcodeFlow(): Boolean = !isESimStock()
    /** The id card photo gets the registration watermark (barcode flow); else it is merged with the barcode. */
    val isWatermarkRequired: Boolean get() = isBarcodeFlow()
    val prepaidMixpanelData: PrepaidMixpanelData? @JvmName("prepaidMixpanelDataValue") get() = getPrepaidMixpanelData()
    fun getUserCode(): String = repository.getUserCode()
    fun setDisplayNumber(value: String) = setDisplayMsisdn(value)
    /**
     * Writes straight into the repository's eSIM state; resetSelection clears it back to an empty
     * string.
     */
    fun setTelephoneNumber(value: String) { repository.eSim.telephoneNumber = value }
    fun selectedPackage(): JsonMemberPackageItem? = getPackageItem()
    /**
     * getMsisdn's result: the pooled number for a PUSH_MODE SIM, otherwise the decrypted number
     * from the barcode check.
     */
    val subscriberNumber: String get() = getMsisdn()
    /** The QR code of the eSIM profile, kept to be sent or shown again. */
    fun saveQrBitmap(bitmap: android.graphics.Bitmap) = setQRCodeBitmap(bitmap)
    val phoneNumber: String @JvmName("phoneNumberValue") get() = getMsisdn()
    fun getPhoneNumber(): String = getMsisdn()

    // The id document
    private var selectedCardType: String? = null
    /**
     * Kept here and copied to the repository's ocrIdCard; cardNumber prefers this value to the
     * stored card collection's identity number.
     */
    private var cardId: String? = null
    private var imagePath: String? = null
    private var currentImageName: String? = null
    private var faceRetry = false
    private var selectable = true
    /**
     * Public and also written by setPhotoIndex, so either path can change the current photo
     * position.
     */
    var imageIndex: Int = 0
    /** The document the customer showed: "THAI_ID_CARD", "PASSPORT" or "OTHER" (prepaid form). */
    fun setIdentityType(value: String) { repository.setIdentityType(value) }
    /**
     * Stored locally for getSelectedCardType, isCardSelected and isIdCard, and copied into the
     * repository's eSIM state.
     */
    fun setCardType(value: String?) { selectedCardType = value; repository.eSim.cardType = value }
    fun getSelectedCardType(): String? = selectedCardType
    fun isCardSelected(): Boolean = !selectedCardType.isNullOrEmpty()
    /** A Thai id card was photographed (its number is then validated). */
    fun isIdCard(): Boolean = selectedCardType == "ID_CARD" || selectedCardType == "01"
    /**
     * True when both the card collection and the card information are stored, or when the
     * repository's identity type is "THAI_ID_CARD", even if no card was read yet.
     */
    fun isIdCardReady(): Boolean = hasCardInformation() || repository.identityType == "THAI_ID_CARD"
    fun isPassportReady(): Boolean = repository.identityType == "PASSPORT"
    fun setCardId(value: String) { cardId = value; repository.eSim.ocrIdCard = value }
    /**
     * Falls back to the stored card collection only when setCardId was never called; null when
     * neither exists.
     */
    val cardNumber: String? get() = cardId ?: getCardCollection()?.identityNumber
    fun setImagePath(value: String?) { imagePath = value }
    fun setBirthDate(value: String?) { repository.eSim.cameraBirthDate = value }
    fun setCurrentImageName(value: String?) { currentImageName = value }
    fun setSelectable(value: Boolean) { selectable = value }
    /**
     * A step number here is the repository's capture count; resetCapture sets it back to 0.
     */
    fun setStep(step: Int) { setCaptureCount(step) }
    fun setPhotoIndex(index: Int) { imageIndex = index }
    /** The address card was read on the receipt screen; its information fills the receipt form. */
    fun setCardRead(value: Boolean) { repository.eSim.isReadCardInAddress = value }
    /** The error that stopped a step of the sale, as the in-progress dialog shows it. */
    fun setErrorCollection(error: ErrorCollection?) { repository.eSim.inProgressError = error }
    /** Where the SIM stock errors are kept for the save-result request (CheckSimStockErrorHandler). */
    val errorRecorder: ESimViewModel get() = this
    /**
     * Both stock check errors land in the same repository slot, so a fallback error replaces the
     * first one. buildSaveSimStockResultRequest reads that slot for its error code and message
     * when no cut error is stored.
     */
    fun recordCheckSimStockError(error: ErrorCollection?) = setCheckSimStockError(error)
    fun recordCheckSimStockFallbackError(error: ErrorCollection?) = setCheckSimStockError(error)
    fun recordCutSimStockForPhysicalError(error: ErrorCollection?) = setCutSimStockError(error)
    /** The physical SIM's stock cut is over (cut or failed): the physical process finishes. */
    fun onCutSimStockComplete() = finishPhysicalProcess()
    /**
     * Exists alongside the property because the property's getter is renamed to errorServiceValue
     * on the JVM.
     */
    fun getErrorService(): ErrorService = errorService
    val statusLiveData: MutableLiveData<StatusResource> get() = statusResource
    val activationCodeResponse: MutableLiveData<Resource<ActivationCodeResponse>> get() = _getActivationCodeResponse
    /** A failed number pooling, shown as the activation's error. */
    fun showAssignPoolingError(error: ErrorCollection) { _showActivationErrorMessage.value = Resource.error(error) }
    /** A failed activation, shown as the activation's error (ActivatePrepaidErrorHandler). */
    fun showActivationError(error: ErrorCollection) = showAssignPoolingError(error)
    /** The activation code's error resource, under the name ActivatePrepaidErrorHandler posts it to. */
    fun getActivationCodeResponseLazy(): MutableLiveData<Resource<ErrorCollection>> = _getActivationCodeError
    /** The QR code's send resource, under the name SendQrCodeErrorHandler posts a failed send to. */
    val simCardNumberResponse: MutableLiveData<Resource<SendQRCodeRequest>> get() = _sendQRCode
    /** An auto transfer's failure, shown as the activation's error (AutoTransfer*ErrorHandler). */
    fun showAutoTransferError(error: ErrorCollection) = showAssignPoolingError(error)
    /** The in-progress steps, under the name the eSIM step error handlers post the next step ("Validate", "onComplete") to. */
    fun navigateNextForValidate(): MutableLiveData<Resource<String>> = _inProgressLiveData
    /** The physical barcode's check as a resource, where ValidateBarcodePrePhysicalErrorHandler posts a failed check's description. */
    val validateBarcodePrePhysicalResponse by lazy { MutableLiveData<Resource<MrtrPrepaidValidateBarcodeResponse>>() }
    /**
     * The register type rides as the resource's data, so the warning dialog can pass it on when
     * the user confirms.
     */
    fun showDialogWarningSimConfirm(registerType: String?) { _showDialogWarningSimConfirm.value = Resource.success(registerType) }
    val registerRequest: MrtrPrepaidRegisterRequest? @JvmName("registerRequestValue") get() = getRegisterRequest()
    /** A PUSH_MODE SIM is activated on a pooled number: assignPooling, then activatePrepaid. */
    fun activatePushMode() = assignPooling()
    /**
     * Kept apart from the card information used for registration; it feeds the receipt form only.
     */
    fun updateCardInformation(information: IdCardInformationCollection?) { repository.eSim.cardInformationForAddress = information }
    fun saveAddressReceipt(address: AddressPaymentReceipt) = setAddressPaymentReceipt(address)
    /** The receipt form reads the card once after it was read: its information fills the form. */
    fun hasIdCardCollection(): Boolean = repository.eSim.isReadCardInAddress
    fun readIdCardInformation(): IdCardInformationCollection? = repository.eSim.cardInformationForAddress
    /**
     * Reads and writes the same flag as setCardRead and hasIdCardCollection.
     */
    var idCardRead: Boolean
        get() = repository.eSim.isReadCardInAddress
        set(value) { repository.eSim.isReadCardInAddress = value }
    /** A new sale starts from the SKU list: no package or number picked yet. */
    fun resetSelection() {
        // A null package makes later prepaid requests send a null package code.
        setPackageItem(null)
        repository.eSim.telephoneNumber = ""
    }
    /**
     * Backed by the repository's card information, the same value getCardInformation and
     * setCardInformation use; buildRegisterRequest and buildSimTermSukRequest switch their layout
     * on whether it is null.
     */
    var cardInformation: IdCardInformationCollection?
        @JvmName("cardInformationValue") get() = getCardInformation()
        @JvmName("cardInformationAssign") set(value) = setCardInformation(value)
    /**
     * True only when both the card collection and the card information are stored.
     */
    fun hasIdCardInformation(): Boolean = hasCardInformation()
    val cardCollection: CardCollection? @JvmName("cardCollectionValue") get() = getCardCollection()
    var faceCompareResponse: FaceCompareResponse?
        @JvmName("faceCompareResponseValue") get() = getFaceCompareResponse()
        @JvmName("faceCompareResponseAssign") set(value) = setFaceCompareResponse(value)
    val consentResponse: ConsentNonTelcoResponse? @JvmName("consentResponseValue") get() = getConsentNonTelcoResponse()

    /** The typed or read id number is validated; the flag says whether it came from the card reader. */
    fun submitCardInfo(idCardNumber: String, identityType: String, selected: Boolean, fromSmartCard: Boolean) =
        validateIdCardNumber(getCardInformation(), idCardNumber, identityType, fromSmartCard)
    /**
     * Runs the same validation as submitCardInfo. The card information is taken from the
     * repository, so a read card must be stored before this is called; otherwise a minimal card
     * collection is built.
     */
    fun submitIdCard(idCardNumber: String, identityType: String, summary: Boolean, fromSmartCard: Boolean) =
        validateIdCardNumber(getCardInformation(), idCardNumber, identityType, fromSmartCard)
    /**
     * The prepaid id type is sent as the identity type; "01" makes validateIdCardNumber strip
     * special characters from the number before encrypting it.
     */
    fun verifyIdCardNumber(idCardNumber: String, prepaidIdType: String, registrationType: String?, fromSmartCard: Boolean) =
        validateIdCardNumber(getCardInformation(), idCardNumber, prepaidIdType, fromSmartCard)
    /**
     * Sends the stored consent request again with the signature, so getConsentXSIM must have run
     * first in the same session.
     */
    fun submitConsentXSimConfirm(signatureBase64: String) = getConsentXSIMConfirm(signatureBase64)

    // The flow's flags
    /** The id document the customer showed ("PASSPORT", "OTHER", else a Thai id card). */
    val cardType: String? get() = repository.identityType
    /**
     * Alias of isPaymentRequired below.
     */
    val isPaymentEnabled: Boolean get() = isPaymentRequired
    /** A plain prepaid sale submits on its own; a family SIM sale is tied to a postpaid number. */
    val isPrepaidSubmit: Boolean get() = repository.eSim.familySimPostpaidNumber.isNullOrEmpty()
    fun setConsentResponse(response: ConsentNonTelcoResponse?) = setConsentNonTelcoResponse(response)
    /**
     * Also sent as the last field of the id card validation request.
     */
    val isSmartCardMode: Boolean get() = repository.isCustomerVerified()
    fun isSmartCardRequired(): Boolean = isSmartCardMode
    /**
     * Set by uploadImage from its argument before the uploads start.
     */
    val registrationType: String? get() = repository.eSim.registerType
    fun getRegisterType(): String? = repository.eSim.registerType
    /** The physical SIM sale charges the SIM: the payment screen comes before the summary. */
    val isPaymentRequired: Boolean get() = isSimStockEnabled() && !repository.eSim.defaultPaymentFreeSim
    fun isCardPaymentRequired(): Boolean = isPaymentRequired
    /**
     * True when face comparison is off; with it on, only a matched face gives true. For example,
     * enabled but unmatched gives false.
     */
    fun isSummaryRequired(): Boolean = !isFaceCompareEnabled() || isFaceMatched()
    fun isPrepaidSummary(): Boolean = isPaymentRequired
    fun isSubmitOnly(): Boolean = isPhysicalSummary()
    fun isMrtrRequired(): Boolean = isMigrated()
    /**
     * Only sales from the eSIM stock produce a QR code to send.
     */
    val isQrCodeRequired: Boolean get() = isESimStock()
    fun getFaceAttempts(): Int = getFaceRecognitionCount()
    /**
     * Each true call adds one to the repository's KYC attempt count, so calling it twice for one
     * retry counts two; false leaves the count as it is.
     */
    fun setFaceRetry(value: Boolean) { faceRetry = value; if (value) repository.eSim.kycAttemp++ }
    /**
     * Clears the capture count and the local image path and name, not the files already taken or
     * the uploaded image ids.
     */
    fun resetCapture() { setCaptureCount(0); imagePath = null; currentImageName = null }
    fun clearTakeMoreState() { setOptionalImageCount(0) }
    /**
     * Same as clearTakeMoreState: the optional image count goes back to 0.
     */
    fun resetTakeMorePhotoState() { setOptionalImageCount(0) }
    fun resetSubmitState() { clearInProgress() }
    /**
     * Both reset names post null to the in-progress stream, so its observers must accept a null
     * resource.
     */
    fun resetSubmission() { clearInProgress() }
    /**
     * The in-progress screen starts the submission: the physical SIM's process, or the transfer of
     * the eSIM profile; both report their steps on inProgressLiveData.
     */
    fun onStart() = if (isPhysicalSummary()) startPhysicalProcess() else startAutoTransfer()
    val submitStatus: LiveData<Resource<String>> get() = inProgressLiveData
    /** A SIM the validation did not find: its error code is shown. */
    val simNotFoundEvent: LiveData<Resource<String>> get() = showValidateErrorMessage
    /** The error that stopped the submission, as the in-progress dialog shows it. */
    val errorMessage: ErrorCollection get() = repository.eSim.inProgressError ?: ErrorCollection()
    /** The in-progress screen's bar: a stock cut and a stock save follow the activation when required. */
    fun hasExtraStep(): Boolean = isSimStockEnabled()
    /**
     * Decided by the repository, separately from hasExtraStep; registration cuts stock when this
     * is true, even before a stock save.
     */
    fun hasSecondExtraStep(): Boolean = repository.isCutSimStockRequired()

    // The success screen
    /** The registration ran with the identity check (KYC) of the customer. */
    fun hasRegisterFunction(): Boolean = repository.eSim.isKYC
    /**
     * The stored response of the last successful registration.
     */
    val registerFunctionResponse: MrtrPrepaidRegisterResponse? get() = getRegisterResponse()
    /** The activation that followed the registration (null when it failed or was not made). */
    val renewResponse: ActivateResponse? get() = repository.eSim.activationResponse
    /** "REGISTER_ONLY" or "REGISTER_ACTIVATION", as the sale was submitted. */
    val serviceState: String? get() = repository.eSim.registerType
    /**
     * Backed by the repository's 4G eSIM flag, set through setESim4G.
     */
    fun isNdid(): Boolean = repository.isESim4G()
    val paymentReceiptData: PaymentReceiptData? @JvmName("paymentReceiptDataValue") get() = getPaymentReceiptData()
    val permissionActivationResponse: MrtrPermissionActivationResponse? @JvmName("permissionActivationResponseValue") get() = getPermissionActivationResponse()
    /**
     * Starts the receipt request; the result arrives on receiptLiveData, not as a return value.
     */
    fun printReceipt() = getReceiptBase64()
    fun resetFlow() = clearFlowData()
    fun resetData() = clearData()
    fun reset() = clearAll()
    /** Loads the sale's configuration and the signed-in user's eSIM permissions. */
    fun fetchConfig() { repository.setPrepaidConfig(repository.getPrepaidConfig()) }
    /**
     * Success sets the status to SUCCESS.
     */
    fun fetchData() = getPermissionActivation()

    companion object

    /**
     * Used by isUnderAge and isUnknownBirthDate when no full card information is stored, and by
     * the minimal register profile.
     */
    fun getBirthDate(): String? = repository.getBirthDate()

    /**
     * Stored in the repository; no method here reads it back.
     */
    fun setCheckStockRequired(value: Boolean) {
        repository.setCheckStockRequired(value)
    }

    /**
     * Built and stored by validateIdCardNumber; most request builders read identity type and
     * encrypted id number from it.
     */
    fun getCardCollection(): CardCollection? = repository.getCardCollection()

    /** The eSIM sale's prepaid configuration (optional photos, face check), as the screens read it. */
    val prepaidConfig: PrepaidConfig? @JvmName("prepaidConfigValue") get() = repository.getPrepaidConfig()

    /**
     * activatePrepaid sends it and sets hasActivationReference from whether it is null.
     */
    fun getActivationReference(): String? = repository.getActivationReference()

    /**
     * The loading dialog is dismissed before the navigation event is posted, so the next screen
     * does not open under it. Reached after the physical barcode check, directly or after the
     * guest stock check.
     */
    private fun navigateToTakeIdentity() {
        status.value = StatusResource.DISMISS
        _navigateTakeIdentity.value = Event(FragmentNavEvent(ESimTakeIdentityFragment::class.java, null))
    }

    /**
     * Stored in the repository for the receipt step; no method here reads it back.
     */
    fun setReceiptRequired(value: Boolean) {
        repository.setReceiptRequired(value)
    }

    /**
     * Turns the read card into the card collection the request builders use. String.replace
     * removes every occurrence of each listed word, not just a leading one: the first two from the
     * district, the third from the province. The arguments to CardCollection are positional, so
     * their order must follow its constructor.
     */
    private fun buildCardCollection(
        msisdn: String,
        serialNumber: String,
        cardInformation: IdCardInformationCollection
    ): CardCollection {
        val normalizedDistrict = cardInformation
            .district
            .replace("อำเภอ", "")
            .replace("เขต", "")
        val normalizedProvince = cardInformation
            .province
            .replace("จังหวัด", "")

        return CardCollection(
            cardInformation.identityType,
            cardInformation.idCardNumber,
            cardInformation.firstNameTH,
            cardInformation.surnameTH,
            normalizedDistrict,
            normalizedProvince,
            cardInformation.address,
            msisdn,
            serialNumber,
            cardInformation.birthDate,
            cardInformation.gender
        )
    }

    /**
     * Gives 17 digits with no separators, from year down to milliseconds, in the device's time
     * zone. Locale.ENGLISH keeps Western digits and the Gregorian calendar whatever the device
     * locale is. Used as the request timestamp and, in the physical save result, as the
     * transaction id.
     */
    fun getCurrentTimestamp(): String {
        val sdf = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH)
        return sdf.format(Date())
    }

    /**
     * The full sale path: after the uploads it registers with activation. On success the response
     * is stored and the next step is chosen: a stock cut when the repository requires one, then a
     * stock save when stock is enabled, and only then redirectAfterRegister(true), which pools or
     * activates. A failure dismisses the loading dialog and leaves the next move to errorService,
     * with no retry lambda.
     */
    fun registerAndActivatePrepaid(nontelcoConsentType: String?) {
        setNontelcoConsentType(nontelcoConsentType)
        setRegisterRequest(buildRegisterRequest("REGISTER_ACTIVATION"))
        // The flag is set on the request read back from the repository, and the request sent below
        // is read back the same way.
        getRegisterRequest()?.registerAndActivate = true

        getRegisterRequest()?.let {
            repository.register(it)
                .compose(threadService.applySingleAsync())
                .subscribeBy(
                    onError = { error ->
                        status.value = StatusResource.DISMISS
                        errorService.handleError(error)
                    },
                    onSuccess = { response ->
                        setRegisterResponse(response)
                        if (repository.isCutSimStockRequired()) {
                            // The register request and consent type are only passed along, to the
                            // retry and to saveSimResult.
                            cutSimStock(response, true, getRegisterRequest(), nontelcoConsentType)
                        } else if (isSimStockEnabled()) {
                            saveSimResult(response, true, getRegisterRequest(), nontelcoConsentType)
                        } else {
                            redirectAfterRegister(true)
                        }
                    }
                ).addTo(disposables)
        }
    }

    /**
     * Copies the rtr authorization into the repository and rebuilds the prepaid configuration from
     * local settings. Both face-not-found counters in prefs start at the configured count, and the
     * optional photo names are built from 1 to the configured count. The bypass flag is computed
     * after setFaceCompareEnabled, so it uses the new value: a null faceCompareEnabled becomes
     * false, which turns the bypass on and makes getPostCodeInfo offer more photos instead of face
     * recognition.
     */
    fun setAuthorization(authen: GetAuthorizationByRtrResponse) {
        repository.setRtrId(authen.rtrId)
        repository.setFaceCompareEnabled(authen.faceCompareEnabled ?: false)
        repository.setRtrName(authen.rtrName)
        pref.save("face.detected.customer", configurationRepository.getFaceNotFoundCount())
        pref.save("face.detected.id.card", configurationRepository.getFaceNotFoundCount())
        val list = ArrayList<String>()
        // With a count of 3 the list gets three names and the optional image count ends at 3; with
        // 0 the range is empty, the list stays empty and the count is not touched.
        for (index in 1..configurationRepository.getOptionalImageCount()) {
            list.add(FormatUtil.getOptionalImageName(index))
            repository.setOptionalImageCount(index)
        }
        repository.getPrepaidConfig()?.optionalImage?.images = list
        val accept = FaceNotFoundCountBeforeManualAccept(
            configurationRepository.getFaceNotFoundCount(),
            configurationRepository.getFaceNotFoundCount()
        )
        val pass = FaceRecognitionByPass(
            !repository.isFaceCompareEnabled(),
            configurationRepository.getFaceRecognitionByPass()
        )
        // The nationwide part gets blank fields and the permission list is empty; only the
        // optional images and the two face settings carry data.
        val config = PrepaidConfig(
            NationWideCollection("", "", "", "", emptyList(), null),
            UpdatePrepaidOptionalImage(list),
            PermissionActivation(emptyList()),
            pass,
            accept
        )
        repository.setPrepaidConfig(config)
        // Runs after the new configuration is stored.
        repository.clearPrepaidData()
    }

    fun getCardInformation(): IdCardInformationCollection? = repository.getCardInformation()

    fun getReferenceNumber(): String? = repository.getReferenceNumber()

    /**
     * Registers without activation. On success the same stock cut and stock save order applies,
     * and redirectAfterRegister(false) then either sends the sale transaction or sets SUCCESS.
     */
    private fun registerPrepaid(registerType: String) {
        setRegisterRequest(buildRegisterRequest(registerType))

        getRegisterRequest()?.let {
            repository.register(it)
                .compose(threadService.applySingleAsync())
                .subscribeBy(
                    onError = { error ->
                        status.value = StatusResource.DISMISS
                        errorService.handleError(error)
                    },
                    onSuccess = { response ->
                        setRegisterResponse(response)
                        if (repository.isCutSimStockRequired()) {
                            cutSimStock(response, false, null, null)
                        } else if (isSimStockEnabled()) {
                            saveSimResult(response, false, null, null)
                        } else {
                            redirectAfterRegister(false)
                        }
                    }
                ).addTo(disposables)
        }
    }

    /**
     * A null clears the card information, which switches the register and cut-stock builders to
     * their minimal profile layout.
     */
    fun setCardInformation(cardInformation: IdCardInformationCollection?) {
        repository.setCardInformation(cardInformation)
    }

    fun getSmartCardInformation(): IdCardInformationCollection? = repository.getSmartCardInformation()

    fun getPackageItem(): JsonMemberPackageItem? = repository.getPackageItem()

    /**
     * Posting null rather than a resource means observers must handle a null value.
     */
    fun clearInProgress() {
        _inProgressLiveData.postValue(null)
    }

    /**
     * Ends the in-progress screen; the physical flow reaches it whether the stock save succeeded
     * or failed.
     */
    private fun completeInProgress() {
        _inProgressLiveData.postValue(Resource.success("onComplete"))
    }

    fun getCustomerCode(): String? = repository.getCustomerCode()

    /**
     * Builds the payment lines for the stock save result from the stored receipt's channel. CREDIT
     * gives one card line for the stock check's total with the receipt's card number.
     * CASHANDCREDIT gives a card line and a cash line, for example 300 on card and 200 in cash as
     * 300.0 and 200.0. Any other channel, or no receipt, gives one cash line for the total.
     */
    fun buildPaymentItems(): ArrayList<PaymentItem> {
        val list = ArrayList<PaymentItem>()
        val payment = getPaymentReceiptData()
        val chanel = payment?.paymentChanel
        when (chanel) {
            PaymentChanel.CREDIT -> {
                // The amount is null when no stock check response is stored.
                val amount = getCheckSimStockResponse()?.totalAmount?.toDouble()
                list.add(PaymentItem(amount, getPaymentReceiptData()?.cardNumber, "Credit Card"))
            }
            PaymentChanel.CASHANDCREDIT -> {
                val cardAmount = getPaymentReceiptData()?.creditAmount?.toDouble()
                val transId = getPaymentReceiptData()?.creditCardNumber
                list.add(PaymentItem(cardAmount, transId, "Credit Card"))
                val cashAmount = getPaymentReceiptData()?.cashAmount?.toDouble()
                list.add(PaymentItem(cashAmount, null, "Cash"))
            }
            else -> {
                val amount = getCheckSimStockResponse()?.totalAmount?.toDouble()
                list.add(PaymentItem(amount, null, "Cash"))
            }
        }
        return list
    }

    /**
     * Sets null so a re-observing screen does not act on the old SKU result again.
     */
    fun clearSIMSKUResponse() {
        _getSIMSKUResponse.value = null
    }

    /**
     * A stored activation error means registration already went through and only activation
     * failed, so activation alone is repeated. Otherwise the whole path starts over: uploads, then
     * registration with activation. activatePrepaid clears the stored error when it subscribes.
     */
    fun activateWithConsentType(nontelcoConsentType: String) {
        if (getActivationError() != null) {
            activatePrepaid()
        } else {
            uploadImage("REGISTER_ACTIVATION", nontelcoConsentType)
        }
    }

    /**
     * The error code and message of a failed stock check, used by buildSaveSimStockResultRequest
     * when no cut error is stored.
     */
    fun getCheckSimStockError(): ErrorCollection? = repository.getCheckSimStockError()

    /**
     * Same channel rules as buildPaymentItems, for the cut-stock request type; the two must be
     * changed together to keep the cut and the save result in step.
     */
    fun buildPaymentItemsCutSim(): ArrayList<PaymentItemCutSim> {
        val list = ArrayList<PaymentItemCutSim>()
        val payment = getPaymentReceiptData()
        val chanel = payment?.paymentChanel
        when (chanel) {
            PaymentChanel.CREDIT -> {
                val amount = getCheckSimStockResponse()?.totalAmount?.toDouble()
                list.add(PaymentItemCutSim(amount, getPaymentReceiptData()?.cardNumber, "Credit Card"))
            }
            PaymentChanel.CASHANDCREDIT -> {
                val cardAmount = getPaymentReceiptData()?.creditAmount?.toDouble()
                val transId = getPaymentReceiptData()?.creditCardNumber
                list.add(PaymentItemCutSim(cardAmount, transId, "Credit Card"))
                val cashAmount = getPaymentReceiptData()?.cashAmount?.toDouble()
                list.add(PaymentItemCutSim(cashAmount, null, "Cash"))
            }
            else -> {
                val amount = getCheckSimStockResponse()?.totalAmount?.toDouble()
                list.add(PaymentItemCutSim(amount, null, "Cash"))
            }
        }
        return list
    }

    /**
     * Saves the physical SIM's free stock result. The outcome is not inspected: success and
     * failure both finish the in-progress screen. LOADING is set when it subscribes and is not
     * changed here.
     */
    fun saveResultForPhysical() {
        repository.saveSimStockResult(buildPhysicalSaveSimStockResultRequest())
            .compose(threadService.applySingleAsync())
            .doOnSubscribe {
                status.value = StatusResource.LOADING
            }
            .subscribeBy(
                onError = { completeInProgress() },
                onSuccess = { completeInProgress() }
            )
            .addTo(disposables)
    }

    /**
     * Sends the physical-to-eSIM change. For a subscriber the owner carries encrypted issue and
     * expiry dates, the laser code, the inline face photo and a reference built from the card;
     * otherwise it is blank. The number comes from the prepaid or the postpaid barcode check.
     * getImageTypes must return at least one entry, since its first one is taken. On success the
     * in-physical-process flag is cleared, then the free stock is cut when required, else the
     * process finishes.
     */
    fun submiteSIMFromPhysical() {
        val owner = if (isSubscriber()) {
            Owner(
                formatText(getCardInformation()?.issueDate?.let { FormatUtil.formatIssueDate(it) }),
                getCardInformation()?.laserCode,
                encodeImageFileWithPrefix("face.jpg"),
                formatText(getCardInformation()?.expireDate?.let { FormatUtil.formatExpireDate(it) }),
                true,
                getCardInformation()?.let { IdCardInformationUtil.getOwnerReference(it) }
            )
        } else {
            Owner("", "", "", "", false, null)
        }

        // The prepaid barcode check stores its response apart from the postpaid SIM barcode check,
        // so each flow reads its own.
        val msisdn = if (isPrepaid()) {
            getValidateBarcodeResponse()?.msisdn
        } else {
            repository.getValidateSimBarcodeResponse()?.msisdn
        }

        val request = SubmitESimFromPhysicalRequest(
            owner,
            repository.getSourceMsisdn(),
            repository.getToken().username,
            true,
            repository.getPaymentBarcode(),
            repository.getUserCode(),
            emptyList(),
            repository.getDisplayValue(),
            configurationRepository.getImageTypes()[0],
            getCurrentTimestamp(),
            "",
            repository.getUserLanguage(),
            repository.getToken().shopCode,
            repository.getToken().shopName,
            repository.getUserName(),
            msisdn,
            true,
            isFaceCompareEnabled(),
            repository.getToken().cardHash
        )

        repository.submitESimFromPhysical(request)
            .compose(threadService.applySingleAsync())
            .subscribeBy(
                onError = { errorService.handleError(it) { submiteSIMFromPhysical() } },
                onSuccess = {
                    repository.setInPhysicalProcess(false)
                    if (repository.isCutSimStockForPhysical()) {
                        cutSimStockForPhysical()
                    } else {
                        finishPhysicalProcess()
                    }
                }
            )
            .addTo(disposables)
    }

    fun getCheckSimStockResponse(): SimTermSukCheckSimStockResponse? = repository.getCheckSimStockResponse()

    fun getPaymentReceiptData(): PaymentReceiptData? = repository.getPaymentReceiptData()

    /**
     * Clears the stored image ids first, so a repeated call does not append to ids from an earlier
     * run. The register type is stored before any upload starts.
     */
    fun uploadImage(registerType: String, nontelcoConsentType: String?) {
        repository.setRegisterType(registerType)
        repository.getImageIds().clear()
        // concatMap runs the uploads one at a time, so ids are added in onNext in file order.
        // Registration starts only in onComplete, after every upload has succeeded. The first
        // failure goes to onError and no registration is made.
        Observable.fromIterable(repository.getUploadFiles().withIndex())
            .concatMap { (index, path) ->
                repository.uploadImage(buildUploadImageRequest(index, path)).toObservable()
            }
            .compose(threadService.applyObservableAsync())
            .doOnSubscribe { status.value = StatusResource.LOADING }
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    status.value = StatusResource.DISMISS
                    errorService.handleError(it)
                },
                onComplete = {
                    if (registerType == "REGISTER_ACTIVATION") {
                        registerAndActivatePrepaid(nontelcoConsentType)
                    } else {
                        registerPrepaid(registerType)
                    }
                },
                onNext = {
                    it.imageId?.let { imageId -> repository.getImageIds().add(imageId) }
                }
            )
            .addTo(disposables)
    }

    fun getFaceRecResponse(): FaceRecResponse? = repository.getFaceRecResponse()

    /**
     * Asks for the user's activation permissions. LOADING is only set when not already shown, so
     * calling it at the end of activation does not restart the dialog. Its success stores the
     * permissions and sets SUCCESS, which is how the activation path reports that it ended.
     */
    fun getPermissionActivation() {
        val request = MrtrPermissionActivationRequest(repository.getUserCode(), "M_REGS_PRE")
        repository.getPrepaidPermissionActivation(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe {
                if (status.value != StatusResource.LOADING) {
                    status.value = StatusResource.LOADING
                }
            }
            .subscribeBy(
                onError = {
                    status.value = StatusResource.DISMISS
                    errorService.handleError(it) { getPermissionActivation() }
                },
                onSuccess = {
                    setPermissionActivation(it)
                    status.value = StatusResource.SUCCESS
                }
            )
            .addTo(disposables)
    }

    /**
     * The save result's own outcome is ignored: both success and failure continue with
     * redirectAfterRegister, so a failed save never stops the sale.
     */
    private fun saveSimResult(
        result: MrtrPrepaidRegisterResponse,
        redirectToActivate: Boolean,
        registerRequest: MrtrPrepaidRegisterRequest?,
        nontelcoConsentType: String?
    ) {
        repository.saveSimStockResult(buildSaveSimStockResultRequest())
            .compose(threadService.applySingleAsync())
            .subscribeBy(
                onError = { redirectAfterRegister(redirectToActivate) },
                onSuccess = { redirectAfterRegister(redirectToActivate) }
            ).addTo(disposables)
    }

    fun getFaceCompareResponse(): FaceCompareResponse? = repository.getFaceCompareResponse()

    /**
     * Sends the eSIM profile's QR code to the customer. The type chooses the channel: "email"
     * encrypts the address, "mms" strips special characters from the number and encrypts it, and
     * any other type leaves both blank. Serial number and subscriber number come from the prepaid
     * or postpaid barcode check. The QR image is sent only when a bitmap was saved. A failure
     * retries with the same arguments.
     */
    fun sendQRCode(value: String, type: String) {
        val serialNumber = if (isPrepaid()) {
            getValidateBarcodeResponse()?.serialNumber
        } else {
            repository.getValidateSimBarcodeResponse()?.serialNumber
        }
        val qrCodeImage = getQRCodeBitmap()?.let { encodeBitmap(it) }
        val msisdn = if (isPrepaid()) {
            getValidateBarcodeResponse()?.msisdn
        } else {
            repository.getValidateSimBarcodeResponse()?.msisdn
        }
        // formatText leaves a null value as an empty string without encrypting it.
        val email = if (type == "email") formatText(value) else ""
        val mobileNumber = if (type == "mms") formatPhoneText(value) else ""
        val request = SendQRCodeRequest(
            repository.getSourceMsisdn(),
            serialNumber,
            qrCodeImage,
            repository.getRtrName(),
            msisdn,
            email,
            type,
            mobileNumber
        )
        repository.sendQRCode(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe {
                _sendQRCode.value = Resource.loading(null)
            }
            .subscribeBy(
                onError = { errorService.handleError(it) { sendQRCode(value, type) } },
                onSuccess = {
                    _sendQRCode.value = Resource.success(
                        SendQRCodeRequest(
                            email = if (type == "email") value else "",
                            type = type,
                            mobileNumber = if (type == "mms") value else ""
                        )
                    )
                }
            )
            .addTo(disposables)
    }

    fun getConsentNonTelcoResponse(): ConsentNonTelcoResponse? = repository.getConsentNonTelcoResponse()

    /**
     * For a PUSH_MODE SIM the number assigned by pooling is returned as stored, without decrypting
     * it; any other mode returns the barcode check's number decrypted.
     */
    fun getMsisdn(): String {
        val isPushMode = getValidateBarcodeResponse()?.mode == "PUSH_MODE"
        return if (isPushMode) {
            getAssignPoolingResponse()?.msisdn ?: ""
        } else {
            encodeThaiText(getValidateBarcodeResponse()?.msisdn ?: "")
        }
    }

    /**
     * Uploads the physical flow's photos and then submits. Only a non-subscriber with at least one
     * file uploads; everyone else goes straight to submiteSIMFromPhysical. flatMap may run the
     * uploads at once, so ids can be added in a different order from the files, unlike the
     * concatMap in uploadImage. A failed upload retries this whole method, which clears the ids
     * again.
     */
    fun uploadImagePhysical() {
        val files = repository.getPhysicalUploadFiles()
        repository.getImageIds().clear()
        if (!isSubscriber() && files.size > 0) {
            Observable.fromIterable(files.withIndex())
                .flatMap { (_, path) ->
                    val msisdn = if (isPrepaid()) {
                        repository.getValidateBarcodeResponse()?.msisdn
                    } else {
                        repository.getValidateSimBarcodeResponse()?.msisdn
                    }
                    repository.uploadImage(
                        UploadImageRequest(repository.getPaymentBarcode(), encodeImageFile(path), "M_ESIM", msisdn)
                    ).toObservable()
                }
                .compose(threadService.applyObservableAsync())
                .doOnSubscribe { }
                .subscribeBy(
                    onError = { errorService.handleError(it) { uploadImagePhysical() } },
                    onComplete = { submiteSIMFromPhysical() },
                    onNext = {
                        it.imageId?.let { imageId -> repository.getImageIds().add(imageId) }
                    }
                )
                .addTo(disposables)
        } else {
            submiteSIMFromPhysical()
        }
    }

    /**
     * Builds and checks the customer's XSIM consent. The id number, names and consent reference
     * are encrypted with the configured key; for identity type "01" special characters are first
     * removed from the number. The request is stored in the repository and read back to send,
     * because getConsentXSIMConfirm later reuses it. A null isBio is sent as false. On success the
     * response is posted and the consent screen opens.
     */
    fun getConsentXSIM(
        idCardNumber: String,
        identityType: String,
        isFromSmartCard: Boolean,
        isBio: Boolean? = false,
        faceRecognitionImage: String? = ""
    ) {
        val userCode = repository.getUserCode()
        val language = repository.getUserLanguage()
        val userName = repository.getUserName()
        val idCardNumberRequest = if (identityType == "01") {
            CryptoUtil.encrypt(
                PhoneNumberFormat.removeAllSpecialCharacter(idCardNumber),
                configurationRepository.getEncryptKey()
            )
        } else {
            CryptoUtil.encrypt(idCardNumber, configurationRepository.getEncryptKey())
        }
        val isBioValue = isBio ?: false
        val consentReference = CryptoUtil.encrypt(
            repository.getCardInformation()?.let { IdCardInformationUtil.getConsentReference(it) } ?: "",
            configurationRepository.getEncryptKey()
        )
        val firstName = CryptoUtil.encrypt(
            repository.getCardInformation()?.firstNameTH ?: "",
            configurationRepository.getEncryptKey()
        )
        val surname = CryptoUtil.encrypt(
            repository.getCardInformation()?.surnameTH ?: "",
            configurationRepository.getEncryptKey()
        )
        repository.setXSIMConsentRequest(
            XSIMConsentRequest(
                firstName,
                surname,
                identityType,
                language,
                faceRecognitionImage,
                idCardNumberRequest,
                isBioValue,
                userName,
                consentReference,
                isFromSmartCard,
                userCode
            )
        )

        repository.getConsentXSIM(repository.getXSIMConsentRequest())
            .compose(threadService.applySingleAsync())
            .doOnSubscribe {
                status.value = StatusResource.LOADING
            }
            .subscribeBy(
                onError = {
                    status.value = StatusResource.DISMISS
                    errorService.handleError(it)
                },
                onSuccess = {
                    status.value = StatusResource.DISMISS
                    _xSIMConsentResponse.value = Resource.success(it)
                    _navigateNextGoToConsentXSim.value = Event(
                        FragmentNavEvent(ESimConsentXSIMFragment::class.java, null)
                    )
                }
            ).addTo(disposables)
    }

    /**
     * Looks up the postcode for the card's district and province after a smart card read. With
     * null card information no request is made and the status is not changed. On success the
     * configured bypass decides the next screen: the optional photo dialog when bypass is on,
     * otherwise face recognition.
     */
    fun getPostCodeInfo(customerCardInfo: IdCardInformationCollection?) {
        if (customerCardInfo != null) {
            val request = GetPostCodeInfoRequest(customerCardInfo.district, customerCardInfo.province)
            repository.getPostCodeInfo(request)
                .compose(threadService.applySingleAsync())
                .subscribeBy(
                    onError = {
                        status.value = StatusResource.DISMISS
                        errorService.handleError(it)
                    },
                    onSuccess = {
                        status.value = StatusResource.DISMISS
                        if (repository.getPrepaidConfig()?.faceRecognitionByPass?.enabled == true) {
                            _showTakeMorePhotoDialog.value =
                                Resource.success(configurationRepository.getOptionalImageCount())
                        } else {
                            _navigateNextForValidate.value =
                                Event(FragmentNavEvent(ESimFaceRecognitionFragment::class.java, null))
                        }
                    }
                ).addTo(disposables)
        }
    }

    /**
     * Screen codes such as "ESIM_SYSTEM" and "ESIM_PHYSICAL" decide which entries the first screen
     * offers.
     */
    fun isScreenEnabled(screenCode: String): Boolean {
        return repository.isScreenEnabled(screenCode)
    }

    /**
     * Reports the sale transaction after registration. Success and failure lead to the same next
     * step: with activation, PUSH_MODE goes to assignPooling and any other mode to
     * activatePrepaid; without it the status becomes SUCCESS. A postpaid sale sends an empty
     * package code.
     */
    fun sendSaleTransToRichPOS(redirectToActivate: Boolean) {
        val packageCode = if (isPrepaid()) getPackageItem()?.packageCode else ""
        val request = SendSaleTransToRichPOSRequest(
            repository.getPaymentBarcode(),
            repository.getReceiptNumber(),
            repository.getLocationCode() ?: "",
            packageCode,
            repository.getPaymentChanelLabel(),
            repository.getUserLanguage(),
            repository.getSaleChannel(),
            repository.getSellerCode()
        )
        repository.sendSaleTransToRichPOS(request)
            .compose(threadService.applySingleAsync())
            .subscribeBy(
                onError = {
                    if (redirectToActivate) {
                        if (getRegisterRequest()?.subscriber?.mode == "PUSH_MODE") {
                            assignPooling()
                        } else {
                            activatePrepaid()
                        }
                    } else {
                        status.value = StatusResource.SUCCESS
                    }
                },
                onSuccess = {
                    if (redirectToActivate) {
                        if (getRegisterRequest()?.subscriber?.mode == "PUSH_MODE") {
                            assignPooling()
                        } else {
                            activatePrepaid()
                        }
                    } else {
                        status.value = StatusResource.SUCCESS
                    }
                }
            )
            .addTo(disposables)
    }

    fun getSubDistrict(): String? = repository.getSubDistrict()

    /**
     * Starts the physical SIM's in-progress chain: SIM card number, auto transfer (EDMS or not),
     * SIM verification, free stock check, uploads, submit, optional stock cut, optional stock
     * save, then "onComplete". The process flag is set before the first call and cleared when the
     * submit succeeds.
     */
    fun startPhysicalProcess() {
        _inProgressLiveData.postValue(Resource.loading("onStart"))
        repository.setInPhysicalProcess(true)
        getSimCardNumberForPhysical()
    }

    /**
     * activateWithConsentType reads this to choose between repeating activation and starting over.
     */
    fun setActivationError(errorCollection: ErrorCollection?) {
        repository.setActivationError(errorCollection)
    }

    fun getPostCode(): String? = repository.getPostCode()

    fun isEDMS(): Boolean = repository.isEDMS()

    fun setActivateResponse(response: ActivateResponse) {
        repository.setActivateResponse(response)
    }

    fun getRetailerNumber(): String? = repository.getRetailerNumber()

    /**
     * Resends the stored consent request as final, no longer validate-only, carrying the
     * customer's signature; the stored request object is changed in place. On success the response
     * is stored, and buildUploadImageRequest takes its consent id for the first file. The summary
     * screen then opens, physical or prepaid as isPhysicalSummary says.
     */
    fun getConsentXSIMConfirm(customerSignature: String) {
        val request = repository.getXSIMConsentRequest()
        request.validateOnly = false
        request.customerSignature = customerSignature
        repository.getConsentXSIM(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { status.value = StatusResource.LOADING }
            .subscribeBy(
                onError = {
                    status.value = StatusResource.DISMISS
                    errorService.handleError(it)
                },
                onSuccess = {
                    status.value = StatusResource.DISMISS
                    repository.setXSIMConsentResponse(it)
                    if (isPhysicalSummary()) {
                        _navigateNextForConsentXSim.value =
                            Event(FragmentNavEvent(ESimPhysicalSummaryFragment::class.java, null))
                    } else {
                        _navigateNextForConsentXSim.value =
                            Event(FragmentNavEvent(ESimPrepaidSummaryFragment::class.java, null))
                    }
                }
            )
            .addTo(disposables)
    }

    fun getPrepaidConfig(): PrepaidConfig? = repository.getPrepaidConfig()

    /**
     * Checks the customer's age against 10 years. The card's birth date is used only when both
     * card collection and card information are stored; otherwise the repository's birth date is
     * used. A missing date falls back to the fixed default.
     */
    fun isUnderAge(): Boolean {
        // Birth date used when none is known (Buddhist calendar)
        val defaultBirthDate = "24431231"
        if (hasCardInformation()) {
            return AgeUtil.isUnderAge(10, getCardInformation()?.birthDate ?: defaultBirthDate)
        }
        return AgeUtil.isUnderAge(10, getBirthDate() ?: defaultBirthDate)
    }

    fun setAddressPaymentReceipt(receipt: AddressPaymentReceipt?) {
        repository.setAddressPaymentReceipt(receipt)
    }

    /**
     * One step of the eSIM transfer's in-progress chain for a prepaid SIM. On success the response
     * is stored and "onNext" posted; with stock enabled the guest stock check follows and posts
     * "onComplete" itself, otherwise "onComplete" is posted here.
     */
    fun validateBarcodePre() {
        val request = MrtrPrepaidValidateBarcodeRequest(repository.getPaymentBarcode())
        repository.validateBarcode(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { }
            .subscribeBy(
                onError = { errorService.handleError(it) { validateBarcodePre() } },
                onSuccess = {
                    repository.setValidateBarcodeResponse(it)
                    _inProgressLiveData.postValue(Resource.success("onNext"))
                    if (isSimStockEnabled()) {
                        checkSimStock()
                    } else {
                        _inProgressLiveData.postValue(Resource.success("onComplete"))
                    }
                }
            ).addTo(disposables)
    }

    /**
     * Activates after registration. The request is built in activation mode, so it carries no
     * images and a PUSH_MODE SIM uses the pooled number. It gets the register id from the stored
     * register response and the activation reference when one exists. On success the response is
     * stored and the permissions are fetched, whose success sets the status to SUCCESS.
     */
    fun activatePrepaid() {
        val request = buildRegisterRequest("REGISTER_ACTIVATION", "ACTIVATION")
        request.registerId = getRegisterResponse()?.registerId
        request.remark = ""
        request.hasActivationReference = getActivationReference() != null
        request.activationReference = getActivationReference()
        request.activateSource = repository.getActivateSource()

        repository.activate(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe {
                if (status.value != StatusResource.LOADING) {
                    status.value = StatusResource.LOADING
                }
                // Clears the stored activation error at each attempt, so activateWithConsentType
                // only sees an error from the latest attempt.
                setActivationError(null)
            }
            .subscribeBy(
                onError = {
                    status.value = StatusResource.DISMISS
                    errorService.handleError(it) { activatePrepaid() }
                },
                onSuccess = {
                    setActivateResponse(it)
                    getPermissionActivation()
                }
            )
            .addTo(disposables)
    }

    fun getPrepaidMixpanelData(): PrepaidMixpanelData? = repository.getPrepaidMixpanelData()

    /**
     * Decides whether the guest stock check, the stock save and the in-progress screen's extra
     * step happen.
     */
    fun isSimStockEnabled(): Boolean = repository.isSimStockEnabled()

    fun setCanCutSimStock(value: Boolean?) {
        repository.setCanCutSimStock(value)
    }

    /**
     * Builds the stock cut request for a paid SIM. The receipt block comes from the
     * payment-receipt address when one is stored, using its own id type and number unless that
     * number is empty. Without it, stored card information fills names and address; with neither,
     * only the id type and encrypted id number are set. Every path returns a request, so the let
     * in cutSimStock always runs.
     */
    fun buildSimTermSukRequest(response: MrtrPrepaidRegisterResponse): SimTermSukCutSimStockRequest? {
        val discounts = getCheckSimStockResponse()?.discounts
        val receiptInfo = if (getAddressPaymentReceipt() == null) {
            if (getCardInformation() == null) {
                ReceiptInfo(
                    "", "", getCardCollection()?.identityType, false, "", "", "", "", "", "",
                    formatText(getCardCollection()?.idCardNumber)
                )
            } else {
                ReceiptInfo(
                    formatText(getCardCollection()?.firstNameTH),
                    formatText(getCardCollection()?.surnameTH),
                    getCardCollection()?.identityType,
                    false,
                    formatText(getCardInformation()?.village),
                    formatText(getCardInformation()?.address),
                    formatText(getSubDistrict()),
                    formatText(getCardInformation()?.district),
                    "",
                    formatText(getCardInformation()?.province),
                    formatText(getCardCollection()?.idCardNumber)
                )
            }
        } else {
            val identityType = if (getAddressPaymentReceipt()?.idCardNumber.isNullOrEmpty()) {
                getCardCollection()?.identityType
            } else {
                getAddressPaymentReceipt()?.identityType
            }
            val idCardNumber = if (getAddressPaymentReceipt()?.idCardNumber.isNullOrEmpty()) {
                getCardCollection()?.idCardNumber
            } else {
                getAddressPaymentReceipt()?.idCardNumber
            }
            ReceiptInfo(
                formatText(getAddressPaymentReceipt()?.firstName),
                formatText(getAddressPaymentReceipt()?.lastName),
                identityType,
                false,
                formatText(getAddressPaymentReceipt()?.village),
                formatText(getAddressPaymentReceipt()?.address),
                formatText(getAddressPaymentReceipt()?.subDistrict),
                formatText(getAddressPaymentReceipt()?.district),
                getAddressPaymentReceipt()?.postCode,
                formatText(getAddressPaymentReceipt()?.province),
                formatText(idCardNumber)
            )
        }
        val paymentReceiptData = getPaymentReceiptData()
        // No stored payment receipt means no tax invoice.
        val isTaxInvoice = if (paymentReceiptData != null) paymentReceiptData.isTaxInvoice else false
        // The arguments are positional, so their order must follow SimTermSukCutSimStockRequest's
        // constructor; amounts come from the guest stock check and the payment lines from
        // buildPaymentItemsCutSim.
        return SimTermSukCutSimStockRequest(
            repository.getToken().retailerId,
            formatText(getCardInformation()?.surnameTH ?: ""),
            getValidateBarcodeResponse()?.serialNumber,
            repository.getToken().username,
            discounts,
            "Branded App",
            "POS_GUEST",
            formatText(getCardInformation()?.idCardNumber),
            formatText(getCardCollection()?.idCardNumber),
            getCheckSimStockResponse()?.productCode,
            repository.getToken().companyCode,
            "",
            repository.getToken().shopCode,
            repository.getToken().shopName,
            getCardCollection()?.msisdn,
            buildPaymentItemsCutSim(),
            getCheckSimStockResponse()?.quantity,
            "0",
            isTaxInvoice,
            repository.getToken().retailerId,
            repository.getToken().cardHash,
            getCheckSimStockResponse()?.price?.toDouble(),
            formatText(getCardInformation()?.firstNameTH ?: ""),
            getCheckSimStockResponse()?.productName,
            repository.getToken().saleCode,
            receiptInfo,
            getCheckSimStockResponse()?.itemNumber,
            repository.getToken().employeeId,
            getCheckSimStockResponse()?.totalAmount?.toDouble(),
            isESimStock()
        )
    }

    /**
     * Fetches the printable receipt as base64. A failure posts an error resource with the
     * throwable's message and also reaches errorService, without a retry lambda.
     */
    fun getReceiptBase64() {
        repository.printReceipt()
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { stringResource.value = Resource.loading(null) }
            .subscribeBy(
                onError = { error: Throwable ->
                    stringResource.value = Resource.error(error.message.toString(), null, 0)
                    errorService.handleError(error)
                },
                onSuccess = { response ->
                    stringResource.value = Resource.success(response.base64)
                }
            )
            .addTo(disposables)
    }

    fun isESimStock(): Boolean = repository.isESimStock()

    fun setCheckSimStockError(errorCollection: ErrorCollection?) {
        repository.setCheckSimStockError(errorCollection)
    }

    /**
     * Checks a scanned physical SIM barcode. On success the response and serial number are stored
     * (empty when null), and the display number is the decrypted number put through
     * MsisdnFormatter. With stock enabled the guest stock check runs and navigates when done;
     * otherwise the take-identity screen opens at once. A failure retries with the same barcode.
     */
    fun validateBarcodePrePhysical(barcode: String) {
        val request = MrtrPrepaidValidateBarcodeRequest(barcode)
        repository.validateBarcode(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { status.value = StatusResource.LOADING }
            .subscribeBy(
                onError = {
                    status.value = StatusResource.DISMISS
                    errorService.handleError(it) { validateBarcodePrePhysical(barcode) }
                },
                onSuccess = {
                    repository.setValidateBarcodeResponse(it)
                    repository.setSimSerialNumber(it.serialNumber ?: "")
                    setDisplayMsisdn(MsisdnFormatter.format(encodeThaiText(it.msisdn ?: "")))

                    if (isSimStockEnabled()) {
                        checkSimStock(true)
                    } else {
                        navigateToTakeIdentity()
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Gets a number from the pool for a PUSH_MODE SIM. The call fails with a timeout after the
     * configured number of milliseconds, and that failure goes through errorService like any
     * other. On success the pooled number replaces the subscriber number on the stored register
     * request and the response is stored before activatePrepaid, which reads the pooled number for
     * PUSH_MODE.
     */
    fun assignPooling() {
        val userName = repository.getUserName()
        val msisdn = getRegisterRequest()?.subscriber?.msisdn
        val companyCode = repository.getToken().companyCode

        repository.assignPooling(MrtrPrepaidAssignPoolingRequest(userName, msisdn, companyCode))
            .timeout(configurationRepository.getAssignPoolingTimeout().toLong(), TimeUnit.MILLISECONDS)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe {
                if (status.value != StatusResource.LOADING) {
                    status.value = StatusResource.LOADING
                }
            }
            .subscribeBy(
                onError = {
                    status.value = StatusResource.DISMISS
                    errorService.handleError(it) { assignPooling() }
                },
                onSuccess = {
                    getRegisterRequest()?.subscriber?.msisdn = it.msisdn
                    setAssignPoolingResponse(it)
                    activatePrepaid()
                }
            )
            .addTo(disposables)
    }

    /**
     * Builds the free stock cut for a postpaid physical SIM change: one configured discount worth
     * the free check's price (0 without a response), no payment lines and no tax invoice. The
     * owner's id type and number come from the repository, and the serial field carries the
     * payment barcode.
     */
    fun buildPostpaidCutSimStockRequest(): SimTermSukCutSimStockRequest {
        val discountItems = arrayListOf(
            DiscountItem(
                configurationRepository.getDiscountCode(),
                configurationRepository.getDiscountName(),
                configurationRepository.getDiscountType(),
                "",
                configurationRepository.getDiscountRemark(),
                "",
                repository.getFreeCheckSimStockResponse()?.price ?: 0,
                ""
            )
        )
        val receiptInfo = ReceiptInfo(
            "", "", repository.getOwnerIdentityType(), false, "", "", "", "", "", "",
            formatText(repository.getOwnerIdCardNumber())
        )
        return SimTermSukCutSimStockRequest(
            repository.getToken().retailerId,
            formatText(repository.getCardInformation()?.surnameTH ?: ""),
            repository.getPaymentBarcode(),
            repository.getToken().username,
            discountItems,
            "Branded App",
            "POS_FREE",
            formatText(repository.getCardInformation()?.idCardNumber),
            formatText(repository.getOwnerIdCardNumber()),
            repository.getFreeCheckSimStockResponse()?.productCode,
            repository.getToken().companyCode,
            "",
            repository.getToken().shopCode,
            repository.getToken().shopName,
            repository.getValidateSimBarcodeResponse()?.msisdn,
            emptyList<PaymentItemCutSim>(),
            repository.getFreeCheckSimStockResponse()?.quantity,
            "0",
            false,
            repository.getToken().retailerId,
            repository.getToken().cardHash,
            repository.getFreeCheckSimStockResponse()?.price?.toDouble(),
            formatText(repository.getCardInformation()?.firstNameTH ?: ""),
            repository.getFreeCheckSimStockResponse()?.productName,
            repository.getToken().saleCode,
            receiptInfo,
            repository.getFreeCheckSimStockResponse()?.itemNumber,
            repository.getToken().employeeId,
            repository.getFreeCheckSimStockResponse()?.totalAmount?.toDouble(),
            true
        )
    }

    /**
     * Both must be stored; a card collection alone, as built from a typed id number, gives false.
     */
    fun hasCardInformation(): Boolean = getCardCollection() != null && getCardInformation() != null

    fun setPrintReceipt(value: Boolean) {
        repository.setPrintReceipt(value)
    }

    /**
     * Same as the postpaid free cut, except the receipt's id type and number and the subscriber
     * number come from the stored card collection instead of the owner's data.
     */
    fun buildPrepaidCutSimStockRequest(): SimTermSukCutSimStockRequest {
        val discountItems = arrayListOf(
            DiscountItem(
                configurationRepository.getDiscountCode(),
                configurationRepository.getDiscountName(),
                configurationRepository.getDiscountType(),
                "",
                configurationRepository.getDiscountRemark(),
                "",
                repository.getFreeCheckSimStockResponse()?.price ?: 0,
                ""
            )
        )
        val receiptInfo = ReceiptInfo(
            "", "", getCardCollection()?.identityType, false, "", "", "", "", "", "",
            formatText(getCardCollection()?.idCardNumber)
        )
        return SimTermSukCutSimStockRequest(
            repository.getToken().retailerId,
            formatText(getCardInformation()?.surnameTH ?: ""),
            repository.getPaymentBarcode(),
            repository.getToken().username,
            discountItems,
            "Branded App",
            "POS_FREE",
            formatText(getCardInformation()?.idCardNumber),
            formatText(getCardCollection()?.idCardNumber),
            repository.getFreeCheckSimStockResponse()?.productCode,
            repository.getToken().companyCode,
            "",
            repository.getToken().shopCode,
            repository.getToken().shopName,
            getCardCollection()?.msisdn,
            emptyList<PaymentItemCutSim>(),
            repository.getFreeCheckSimStockResponse()?.quantity,
            "0",
            false,
            repository.getToken().retailerId,
            repository.getToken().cardHash,
            repository.getFreeCheckSimStockResponse()?.price?.toDouble(),
            formatText(getCardInformation()?.firstNameTH ?: ""),
            repository.getFreeCheckSimStockResponse()?.productName,
            repository.getToken().saleCode,
            receiptInfo,
            repository.getFreeCheckSimStockResponse()?.itemNumber,
            repository.getToken().employeeId,
            repository.getFreeCheckSimStockResponse()?.totalAmount?.toDouble(),
            true
        )
    }

    fun getRegisterRequest(): MrtrPrepaidRegisterRequest? = repository.getRegisterRequest()

    fun isPhysicalSummary(): Boolean = repository.isPhysicalSummary()

    fun setSaleId(value: String?) {
        repository.setSaleId(value)
    }

    /**
     * Validates the customer's id and chooses the next screen. The id number is encrypted, with
     * special characters stripped for type "01". On success a full card collection is built from
     * the card information when given, else a minimal one from the typed id and the barcode check.
     * The card collection, card information, consent flag and smart-card flag are stored. A smart
     * card read goes on to the postcode lookup. A typed id goes to the XSIM consent when required,
     * else to the summary screen.
     */
    fun validateIdCardNumber(
        customerCardInfo: IdCardInformationCollection?,
        idCardNumber: String,
        identityType: String,
        isFromSmartCard: Boolean
    ) {
        val idCardNumberRequest = if (identityType == "01") {
            CryptoUtil.encrypt(
                PhoneNumberFormat.removeAllSpecialCharacter(idCardNumber),
                configurationRepository.getEncryptKey()
            )
        } else {
            CryptoUtil.encrypt(idCardNumber, configurationRepository.getEncryptKey())
        }

        val request = MrtrPrepaidValidateIdCardRequest(
            identityType,
            idCardNumberRequest,
            repository.getUserCode(),
            repository.getUserLanguage(),
            repository.getUserName(),
            true,
            1,
            repository.isCustomerVerified()
        )

        repository.validateIdCard(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { status.value = StatusResource.LOADING }
            .subscribeBy(
                onError = {
                    status.value = StatusResource.DISMISS
                    errorService.handleError(it)
                },
                onSuccess = {
                    val cardCollection = if (customerCardInfo != null) {
                        val msisdn = repository.getValidateBarcodeResponse()?.msisdn ?: ""
                        val serialNumber = repository.getValidateBarcodeResponse()?.serialNumber ?: ""
                        buildCardCollection(msisdn, serialNumber, customerCardInfo)
                    } else {
                        // A requireXSIMConsent of null is stored as false and leads to the summary
                        // screen.
                        CardCollection(
                            identityType,
                            idCardNumber,
                            repository.getValidateBarcodeResponse()?.msisdn,
                            repository.getValidateBarcodeResponse()?.serialNumber
                        )
                    }
                    repository.setCardCollection(cardCollection)
                    repository.setCardInformation(customerCardInfo)
                    repository.setRequireXSIMConsent(it.requireXSIMConsent ?: false)
                    repository.setFromSmartCard(isFromSmartCard)

                    if (isFromSmartCard) {
                        getPostCodeInfo(customerCardInfo)
                    } else {
                        status.value = StatusResource.DISMISS
                        if (it.requireXSIMConsent == true) {
                            getConsentXSIM(idCardNumber, identityType, isFromSmartCard, true)
                        } else {
                            status.value = StatusResource.DISMISS
                            if (repository.isPhysicalSummary()) {
                                _navigateNextForValidate.value =
                                    Event(FragmentNavEvent(ESimPhysicalSummaryFragment::class.java, null))
                            } else {
                                _navigateNextForValidate.value =
                                    Event(FragmentNavEvent(ESimPrepaidSummaryFragment::class.java, null))
                            }
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * First step of the EDMS transfer for the eSIM flow; success posts "onNext" and moves to the
     * prepaid or postpaid barcode check. A failure repeats this method.
     */
    fun autoTransferEDMS() {
        val request = MrtrChangeSimAutoTransferEDMSRequest(
            repository.getPaymentBarcode(),
            repository.getUserLanguage(),
            repository.getUserName(),
            repository.getRtrCode(),
            repository.getUserCode(),
            if (isPrepaid()) "Prepaid" else "Postpaid"
        )
        repository.callAutoTransferEDMS(request)
            .compose(threadService.applySingleAsync())
            .subscribeBy(
                onError = { errorService.handleError(it) { autoTransferEDMS() } },
                onSuccess = {
                    _inProgressLiveData.postValue(Resource.success("onNext"))
                    if (isPrepaid()) {
                        validateBarcodePre()
                    } else {
                        validateSimBarcodePost()
                    }
                }
            )
            .addTo(disposables)
    }

    fun getCutSimStockError(): ErrorCollection? = repository.getCutSimStockError()

    /**
     * Builds the register request in two modes. transType "ACTIVATION" drops the images, uses the
     * pooled number for a PUSH_MODE SIM, takes the address line, and sends no village, expiry or
     * issue date. Any other transType sends the photos and the stock flag. With card information
     * the profile is filled and encrypted; without it only the id type, encrypted id number and
     * birth date are set. A null barcode check gives a null subscriber.
     */
    fun buildRegisterRequest(
        registerType: String,
        transType: String = ""
    ): MrtrPrepaidRegisterRequest {
        val isActivation = transType == "ACTIVATION"
        val subscriber = if (isActivation && getValidateBarcodeResponse()?.mode == "PUSH_MODE") {
            getValidateBarcodeResponse()?.let {
                Subscriber(it.serialNumber, it.mode, getAssignPoolingResponse()?.msisdn)
            }
        } else {
            getValidateBarcodeResponse()?.let {
                Subscriber(it.serialNumber, it.mode, it.msisdn)
            }
        }

        // Each address and name field is encrypted through formatText, so a null field is sent as
        // an empty string.
        val profile = if (getCardInformation() != null) {
            val address = LegalAddress(
                formatText(getCardInformation()?.province),
                formatText(getPostCode()),
                formatText("66"),
                if (isActivation) formatText(getCardInformation()?.address)
                else formatText(getCardInformation()?.addressDetail),
                formatText(getSubDistrict()),
                formatText(getCardInformation()?.district),
                if (isActivation) null else formatText(getCardInformation()?.village)
            )
            Profile(
                "20",
                formatText(getCardInformation()?.firstNameTH),
                formatText(getCardInformation()?.surnameTH),
                "",
                "",
                getCardInformation()?.gender,
                getCardCollection()?.identityType,
                formatText(getCardCollection()?.idCardNumber),
                formatText(getCardInformation()?.idCardNumber),
                getCardInformation()?.birthDate,
                address,
                formatText(getCardInformation()?.firstNameEN),
                formatText(getCardInformation()?.surnameEN),
                if (!isActivation) getCardInformation()?.expireDate else null,
                if (!isActivation) getCardInformation()?.issueDate else null
            )
        } else {
            Profile(
                "20", "", "", "", "", "",
                getCardCollection()?.identityType,
                formatText(getCardCollection()?.idCardNumber),
                "",
                getBirthDate(),
                null, "", "", "", ""
            )
        }

        // Each branch below assigns all three images, as Kotlin requires for these vals.
        val idCardImage: String
        val faceImage: String
        val compareImage: String
        // A full card read sends the face photo inline and no id card image. Without one, the id
        // card photo goes inline: the plain one for the eSIM stock and the watermarked one
        // otherwise.
        if (!isActivation) {
            if (hasCardInformation()) {
                faceImage = encodeImageFileWithPrefix("face.jpg")
                idCardImage = ""
            } else {
                idCardImage = if (isESimStock()) {
                    encodeImageFileWithPrefix("idcard.jpg")
                } else {
                    encodeImageFileWithPrefix("idcard_with_watermark.jpg")
                }
                // Drops the id card's image id (the first file uploaded) when the id card image is
                // sent inline instead. The image id list must hold at least one entry here. This
                // runs on every non-activation build without card information, so each such build
                // removes one more id.
                repository.getImageIds().removeAt(0)
                faceImage = ""
            }
            // The compare photo is sent only while face comparison is enabled; the face result
            // block at 1528 is gated the same way.
            compareImage = if (repository.isFaceCompareEnabled()) encodeImageFileWithPrefix("compare.jpg") else ""
        } else {
            idCardImage = ""
            faceImage = ""
            compareImage = ""
        }

        // Collects the face recognition result, the recognition count and the match flag; it is
        // sent only while face comparison is enabled.
        val faceCompareResponseSubmit = FaceCompareResponseSubmit(
            getFaceRecResponse()?.requestId,
            getFaceRecognitionCount(),
            getFaceRecResponse()?.status,
            isFaceMatched(),
            getFaceRecResponse()?.message
        )
        val token = repository.getToken()
        // The arguments are positional; the flag after the face block is true for every register
        // type except "REGISTER_ONLY", and the contact number is stripped of special characters
        // and encrypted, an empty one when none is stored.
        return MrtrPrepaidRegisterRequest(
            token.retailerId,
            subscriber,
            null,
            getCurrentTimestamp(),
            null,
            null,
            null,
            null,
            profile,
            token.username,
            if (hasCardInformation()) "Y" else "N",
            token.companyCode,
            repository.getImageIds(),
            token.saleCode,
            token.shopCode,
            token.shopName,
            token.salesmanCode,
            if (repository.isFaceCompareEnabled()) faceCompareResponseSubmit else null,
            registerType != "REGISTER_ONLY",
            getSkuCode() ?: "",
            CryptoUtil.encrypt(
                PhoneNumberFormat.removeAllSpecialCharacter(getContactNumber() ?: ""),
                configurationRepository.getEncryptKey()
            ),
            idCardImage,
            faceImage,
            compareImage,
            if (!isActivation) isESimStock() else null
        )
    }

    fun isFaceMatched(): Boolean = repository.isFaceMatched()

    fun saveCardInformation(cardInformation: IdCardInformationCollection?) {
        repository.setCardInformation(cardInformation)
    }

    /**
     * Auto transfer step of the physical chain; the payment barcode is passed as the source card
     * number. On success the response is stored, "onNext" posted, and the SIM is verified against
     * the same barcode.
     */
    private fun autoTransferESim(sourcePrepaidCardNumber: String?) {
        val request = AutoTransferEsimRequest(
            sourcePrepaidCardNumber,
            repository.getUserLanguage(),
            repository.getUserName(),
            repository.getSourceMsisdn(),
            isRichPOS(),
            repository.getToken().employeeId,
            repository.getUserCode(),
            if (isPrepaid()) "Prepaid" else "Postpaid"
        )
        repository.getAutoTransferEsim(request)
            .compose(threadService.applySingleAsync())
            .subscribeBy(
                onError = { errorService.handleError(it) { autoTransferESim(sourcePrepaidCardNumber) } },
                onSuccess = {
                    repository.setAutoTransferEsimResponse(it)
                    _inProgressLiveData.postValue(Resource.success("onNext"))
                    verifySimCard(repository.getPaymentBarcode())
                }
            )
            .addTo(disposables)
    }

    fun getCutSimStockResponse(): CutSimStockResponse? = repository.getCutSimStockResponse()

    /**
     * True only for one fixed birth date. A missing date takes the default, which is a different
     * value, so it counts as known and gives false.
     */
    fun isUnknownBirthDate(): Boolean {
        val defaultBirthDate = "24431231"
        if (hasCardInformation()) {
            return (getCardInformation()?.birthDate ?: defaultBirthDate) == "24430101"
        }
        return (getBirthDate() ?: defaultBirthDate) == "24430101"
    }

    fun setSmartCardInformation(cardInformation: IdCardInformationCollection?) {
        repository.setSmartCardInformation(cardInformation)
    }

    /**
     * Postpaid counterpart of validateBarcodePre: it stores the SIM barcode response, posts
     * "onNext", then runs the stock check or posts "onComplete".
     */
    fun validateSimBarcodePost() {
        val payload = MrtrPostpaidValidateBarcodeRequest(
            repository.getPaymentBarcode(),
            repository.getUserCode(),
            repository.getUserLanguage(),
            repository.getUserName()
        )
        repository.validateSimBarcode(payload)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { }
            .subscribeBy(
                onError = { errorService.handleError(it) { validateSimBarcodePost() } },
                onSuccess = {
                    repository.setValidateSimBarcodeResponse(it)
                    _inProgressLiveData.postValue(Resource.success("onNext"))
                    if (isSimStockEnabled()) {
                        checkSimStock()
                    } else {
                        _inProgressLiveData.postValue(Resource.success("onComplete"))
                    }
                }
            ).addTo(disposables)
    }

    /**
     * Auto transfer step of the eSIM flow's in-progress chain, with its own field mapping (payment
     * barcode, sale code, retailer id, company code), unlike autoTransferESim of the physical
     * chain. Success posts "onNext" and moves to the barcode check.
     */
    fun autoTransferEsim() {
        val request = AutoTransferEsimRequest(
            repository.getPaymentBarcode(),
            repository.getToken().saleCode,
            repository.getUserName(),
            repository.getToken().retailerId,
            isRichPOS(),
            repository.getToken().employeeId,
            repository.getToken().companyCode,
            if (isPrepaid()) "Prepaid" else "Postpaid"
        )
        repository.getAutoTransferEsim(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { }
            .subscribeBy(
                onError = { errorService.handleError(it) { autoTransferEsim() } },
                onSuccess = {
                    _inProgressLiveData.postValue(Resource.success("onNext"))
                    if (isPrepaid()) {
                        validateBarcodePre()
                    } else {
                        validateSimBarcodePost()
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Only the first discount of the stock check is returned, for example 50 and 20 give a
     * discount of 50.0, while checkSimStock subtracts every discount from the price. No response
     * or an empty list gives null.
     */
    fun getDiscount(): Discount? {
        val size = getCheckSimStockResponse()?.discounts?.size ?: 0
        if (size > 0) {
            getCheckSimStockResponse()?.discounts?.get(0)?.let { item ->
                return Discount(
                    item.discountAmount?.toDouble(),
                    item.discountCode,
                    item.discountName,
                    item.discountType,
                    item.discountRemark
                )
            }
        }
        return null
    }

    fun getRegisterResponse(): MrtrPrepaidRegisterResponse? = repository.getRegisterResponse()

    fun isPrepaid(): Boolean = repository.isPrepaid()

    fun setCustomerType(value: String?) {
        repository.setCustomerType(value)
    }

    /**
     * The free SIM's discount: its amount is the free check's total, or 0 without a response, and
     * its codes and texts come from configuration.
     */
    fun getFreeDiscount(): Discount {
        val amount = (repository.getFreeCheckSimStockResponse()?.totalAmount ?: 0).toDouble()
        return Discount(
            amount,
            configurationRepository.getDiscountCode(),
            configurationRepository.getDiscountName(),
            configurationRepository.getDiscountType(),
            configurationRepository.getDiscountRemark()
        )
    }

    fun getRegisterTransactionId(): String? = repository.getRegisterTransactionId()

    fun isRegistered(): Boolean = repository.isRegistered()

    fun setFaceRecResponse(response: FaceRecResponse?) {
        repository.setFaceRecResponse(response)
    }

    /**
     * Verifies the SIM change from the old number and serial (prepaid or postpaid barcode check)
     * to the new SIM number. On success the response is stored; with stock enabled the free stock
     * check for the new SIM runs first, otherwise the photos upload next.
     */
    private fun verifySimCard(newSimCardNumber: String?) {
        val msisdn = if (isPrepaid()) {
            getValidateBarcodeResponse()?.msisdn
        } else {
            repository.getValidateSimBarcodeResponse()?.msisdn
        }
        val serialNumber = if (isPrepaid()) {
            getValidateBarcodeResponse()?.serialNumber
        } else {
            repository.getValidateSimBarcodeResponse()?.serialNumber
        }
        val request = MrtrChangeSimVerifyRequest(msisdn, serialNumber, newSimCardNumber, repository.getUserCode())
        repository.mrtrChangeSimVerify(request)
            .compose(threadService.applySingleAsync())
            .subscribeBy(
                onError = { errorService.handleError(it) { verifySimCard(newSimCardNumber) } },
                onSuccess = {
                    repository.setChangeSimVerifyResponse(it)
                    if (repository.isSimStockEnabled()) {
                        checkSimStock(newSimCardNumber)
                    } else {
                        uploadImagePhysical()
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * EDMS transfer step of the physical chain; its success posts "onNext" and verifies the SIM
     * against the payment barcode, the same as autoTransferESim.
     */
    private fun callAutoTransferEsimEDMS(barcode: String?) {
        val request = MrtrChangeSimAutoTransferEDMSRequest(
            barcode,
            repository.getUserLanguage(),
            repository.getUserName(),
            repository.getRtrCode(),
            repository.getUserCode(),
            if (isPrepaid()) "Prepaid" else "Postpaid"
        )
        repository.callAutoTransferEDMS(request)
            .compose(threadService.applySingleAsync())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    errorService.handleError(it) { callAutoTransferEsimEDMS(barcode) }
                },
                onSuccess = {
                    _inProgressLiveData.postValue(Resource.success("onNext"))
                    verifySimCard(repository.getPaymentBarcode())
                }
            )
            .addTo(disposables)
    }

    fun getCampaignCode(): String? = repository.getCampaignCode()

    /**
     * Other files are compressed at quality 80 and base64 encoded without a data-URI prefix.
     */
    fun buildUploadImageRequest(index: Int, path: String): UploadImageRequest {
        // With XSIM consent the first file is sent as is, together with the consent id
        return if (repository.isXSIMConsent() && index == 0) {
            UploadImageRequest(
                repository.getPaymentBarcode(),
                path,
                "M_ESIM",
                repository.getValidateBarcodeResponse()?.msisdn,
                repository.getXSIMConsentResponse()?.consentId ?: ""
            )
        } else {
            UploadImageRequest(
                repository.getPaymentBarcode(),
                encodeImageFile(path),
                "M_ESIM",
                repository.getValidateBarcodeResponse()?.msisdn
            )
        }
    }

    fun isNewCustomer(): Boolean = repository.isNewCustomer()

    fun setFaceCompareResponse(response: FaceCompareResponse?) {
        repository.setFaceCompareResponse(response)
    }

    /**
     * Picks the step after registration. With activation: the sale transaction when the flag is
     * true and the SIM is from the eSIM stock, else pooling for PUSH_MODE, else activation.
     * Without activation: the sale transaction under the same condition, else SUCCESS. A null flag
     * counts as false; for example, not a stock sale and in PUSH_MODE gives assignPooling, then
     * activatePrepaid.
     */
    private fun redirectAfterRegister(redirectToActivate: Boolean) {
        if (redirectToActivate) {
            if (repository.isRichPOS() == true && isESimStock()) {
                sendSaleTransToRichPOS(redirectToActivate)
            } else if (getRegisterRequest()?.subscriber?.mode == "PUSH_MODE") {
                assignPooling()
            } else {
                activatePrepaid()
            }
        } else if (repository.isRichPOS() == true && isESimStock()) {
            sendSaleTransToRichPOS(redirectToActivate)
        } else {
            status.value = StatusResource.SUCCESS
        }
    }

    /**
     * Lists the eSIM numbers on offer; only a prepaid sale sends the chosen package code, postpaid
     * sends null.
     */
    fun getESIMNumberList() {
        val packageCode = if (isPrepaid()) getPackageItem()?.packageCode else null
        val request = ESIMNumberRequest(
            "M_ESIM",
            if (isPrepaid()) "Prepaid" else "Postpaid",
            repository.getUserLanguage(),
            repository.getUserName(),
            isRichPOS(),
            packageCode,
            repository.getUserCode()
        )
        repository.getESIMNumber(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { status.value = StatusResource.LOADING }
            .subscribeBy(
                onError = {
                    status.value = StatusResource.DISMISS
                    errorService.handleError(it)
                },
                onSuccess = {
                    status.value = StatusResource.DISMISS
                    _getESIMNumberResponse.value = Resource.success(it)
                }
            )
            .addTo(disposables)
    }

    fun isFaceCompareEnabled(): Boolean = repository.isFaceCompareEnabled()

    fun isMigrated(): Boolean = repository.isMigrated()

    fun setConsentNonTelcoResponse(response: ConsentNonTelcoResponse?) {
        repository.setConsentNonTelcoResponse(response)
    }

    fun isAutoTransferEDMS(): Boolean = repository.isEDMS()

    /**
     * Loads the SIM SKUs for the stored SKU code; success also sets the status to SUCCESS, and a
     * failure retries through errorService.
     */
    fun getSIMSKU() {
        val request = SIMSKURequest(
            getSkuCode(),
            if (isPrepaid()) "Prepaid" else "Postpaid",
            repository.getUserLanguage(),
            repository.getUserName(),
            repository.getUserCode()
        )
        repository.getSIMSKU(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { _getSIMSKUResponse.value = Resource.loading(null) }
            .subscribeBy(
                onError = { errorService.handleError(it) { getSIMSKU() } },
                onSuccess = {
                    status.value = StatusResource.SUCCESS
                    _getSIMSKUResponse.value = Resource.success(it)
                }
            )
            .addTo(disposables)
    }

    fun isPrepaidFlow(): Boolean = repository.isPrepaidFlow()

    fun setOrderNumber(value: String?) {
        repository.setOrderNumber(value)
    }

    /**
     * Starts the eSIM transfer's in-progress chain: EDMS or plain auto transfer, then the barcode
     * check, then the optional guest stock check, each posting "onNext" and the last "onComplete".
     */
    fun startAutoTransfer() {
        _inProgressLiveData.postValue(Resource.loading("onStart"))
        if (isAutoTransferEDMS()) {
            autoTransferEDMS()
        } else {
            autoTransferEsim()
        }
    }

    fun getESIMNumberResponse(): MutableLiveData<Resource<ESIMNumberResponse>> = _getESIMNumberResponse

    fun isSubscriber(): Boolean = repository.isSubscriber()

    fun setCutSimStockError(errorCollection: ErrorCollection?) {
        repository.setCutSimStockError(errorCollection)
    }

    /**
     * Repeats the failed step the in-progress dialog names; any other tag does nothing.
     */
    fun onTagError(tagError: String) {
        when (tagError) {
            "AutoTransferEDMS" -> autoTransferEDMS()
            "Validate" -> {
                if (isPrepaid()) {
                    validateBarcodePre()
                } else {
                    validateSimBarcodePost()
                }
            }
            "AutoTransfer" -> autoTransferEsim()
        }
    }

    fun getContactNumber(): String? = repository.getContactNumber()

    /**
     * Builds the stock save result for a paid SIM. The stock status is in stock (its eSIM wording
     * for the eSIM stock) when a check response exists, else "out stock". Error code and message
     * come from the cut error, or from the check error when no cut failed. Result is "" without a
     * check, "Fail" with a cut error, else "Success"; for example, a passed check and a failed cut
     * give "Fail" with the cut's code.
     */
    fun buildSaveSimStockResultRequest(): SaveSimStockResultRequest {
        val serialNumber = if (isPrepaid()) {
            getValidateBarcodeResponse()?.serialNumber
        } else {
            repository.getValidateSimBarcodeResponse()?.serialNumber
        }
        val stockStatus = if (getCheckSimStockResponse() != null) {
            if (isESimStock()) "eSIM In Stock" else "in stock"
        } else {
            "out stock"
        }
        val errorCode = if (getCutSimStockError() == null) {
            getCheckSimStockError()?.code
        } else {
            getCutSimStockError()?.code
        }
        val discount = getDiscount()
        val errorMessage = if (getCutSimStockError() == null) {
            getCheckSimStockError()?.message
        } else {
            getCutSimStockError()?.message
        }
        // A prepaid sale always sends "0"; postpaid sends its sale order number, or "0" without
        // one.
        val saleOrderNumber = if (isPrepaid()) {
            "0"
        } else {
            repository.getPostpaidRegistrationResponse()?.saleOrderNumber ?: "0"
        }
        val msisdn = if (isPrepaid()) {
            getValidateBarcodeResponse()?.msisdn
        } else {
            repository.getValidateSimBarcodeResponse()?.msisdn
        }
        val result = if (getCheckSimStockResponse() == null) {
            ""
        } else if (getCutSimStockError() != null) {
            "Fail"
        } else {
            "Success"
        }
        return SaveSimStockResultRequest(
            serialNumber,
            stockStatus,
            getCutSimStockResponse()?.saleNumber ?: "",
            getCheckSimStockResponse()?.quantity ?: 0,
            repository.getToken().username,
            errorCode,
            discount,
            errorMessage,
            saleOrderNumber,
            "POS_GUEST",
            getCheckSimStockResponse()?.productCode,
            "New SIM Register",
            getRegisterRequest()?.transactionId,
            getCheckSimStockResponse()?.productName,
            repository.getToken().saleCode,
            repository.getToken().shopName,
            msisdn,
            buildPaymentItems(),
            repository.getToken().employeeId,
            if (isPrepaid()) "Prepaid" else "Postpaid",
            result
        )
    }

    /**
     * finishPhysicalProcess saves the stock result only when this is true.
     */
    fun isSimPrinted(): Boolean = repository.isSimPrinted()

    fun setPhysicalCutSimStockResponse(response: CutSimStockResponse) {
        repository.setPhysicalCutSimStockResponse(response)
    }

    /**
     * Saves the free stock result only when stock is enabled and the SIM is printed, posting
     * "onNext" first; otherwise it goes straight to "onComplete".
     */
    private fun finishPhysicalProcess() {
        if (isSimStockEnabled() && repository.isSimPrinted()) {
            _inProgressLiveData.postValue(Resource.success("onNext"))
            saveResultForPhysical()
        } else {
            completeInProgress()
        }
    }

    fun getSkuCode(): String? = repository.getSkuCode()

    /**
     * Builds the free stock save result for a physical SIM change. The serial field carries the
     * payment barcode, the status is the eSIM in-stock wording or "out stock", no payment lines
     * are sent, and a fresh timestamp serves as the transaction id. Error and result rules follow
     * buildSaveSimStockResultRequest, using the free check and cut errors.
     */
    fun buildPhysicalSaveSimStockResultRequest(): SaveSimStockResultRequest {
        val stockStatus = if (repository.getFreeCheckSimStockResponse() != null) "eSIM In Stock" else "out stock"
        val errorCode = if (repository.getFreeCutSimStockError() == null) {
            repository.getFreeCheckSimStockError()?.code
        } else {
            repository.getFreeCutSimStockError()?.code
        }
        val discount = getFreeDiscount()
        val errorMessage = if (repository.getFreeCutSimStockError() == null) {
            repository.getFreeCheckSimStockError()?.message
        } else {
            repository.getFreeCutSimStockError()?.message
        }
        val saleOrderNumber = if (isPrepaid()) {
            "0"
        } else {
            repository.getPostpaidRegistrationResponse()?.saleOrderNumber ?: "0"
        }
        val msisdn = if (isPrepaid()) {
            getValidateBarcodeResponse()?.msisdn
        } else {
            repository.getValidateSimBarcodeResponse()?.msisdn
        }
        val result = if (repository.getFreeCheckSimStockResponse() == null) {
            ""
        } else if (repository.getFreeCutSimStockError() != null) {
            "Fail"
        } else {
            "Success"
        }
        return SaveSimStockResultRequest(
            repository.getPaymentBarcode(),
            stockStatus,
            getCutSimStockResponse()?.saleNumber ?: "",
            repository.getFreeCheckSimStockResponse()?.quantity ?: 0,
            repository.getToken().username,
            errorCode,
            discount,
            errorMessage,
            saleOrderNumber,
            "POS_FREE",
            repository.getFreeCheckSimStockResponse()?.productCode,
            "Change SIM",
            getCurrentTimestamp(),
            repository.getFreeCheckSimStockResponse()?.productName,
            repository.getToken().saleCode,
            repository.getToken().shopName,
            msisdn,
            emptyList<PaymentItem>(),
            repository.getToken().employeeId,
            if (isPrepaid()) "Prepaid" else "Postpaid",
            result
        )
    }

    fun setDisplayMsisdn(value: String) {
        repository.setDisplayMsisdn(value)
    }

    /**
     * Clearing the composite disposes every call still running, so no callback posts after the
     * view model is gone; the composite stays usable afterwards.
     */
    public override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * The guest stock check for a paid SIM. The stored response is cleared when it subscribes, so
     * a failure leaves none and the save result then reads "out stock". On success the price is
     * reduced by every discount, for example 100 with discounts of 20 and 10 gives 70. With
     * isPhysical true it opens the take-identity screen; false or null posts "onComplete".
     */
    private fun checkSimStock(isPhysical: Boolean? = false) {
        repository.checkSimStock(
            CheckSimStockRequest(
                repository.getPaymentBarcode(),
                repository.getToken().saleCode,
                repository.getToken().employeeId,
                "POS_GUEST",
                repository.getToken().companyCode,
                isESimStock()
            )
        )
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { repository.setCheckSimStockResponse(null) }
            .subscribeBy(
                onError = { errorService.handleError(it) { checkSimStock(isPhysical) } },
                onSuccess = {
                    repository.setCheckSimStockResponse(it)
                    repository.setSimPrice(it.price ?: 0)
                    it.discounts?.forEach { item ->
                        repository.setSimPrice(repository.getSimPrice() - (item.discountAmount ?: 0))
                    }
                    if (isPhysical == true) {
                        navigateToTakeIdentity()
                    } else {
                        _inProgressLiveData.postValue(Resource.success("onComplete"))
                    }
                }
            )
            .addTo(disposables)
    }

    fun setQRCodeSent(value: Boolean) {
        repository.setQRCodeSent(value)
    }

    /**
     * The free stock check for the new SIM in the physical chain, always flagged as eSIM stock.
     * Once it succeeds the guest check response is cleared and the free response and its price,
     * less all discounts, are stored; then "onNext" is posted and the photos upload. A call with a
     * String argument, even a null one, reaches this overload.
     */
    private fun checkSimStock(barcode: String?) {
        repository.checkSimStock(
            CheckSimStockRequest(
                barcode,
                repository.getToken().saleCode,
                repository.getToken().employeeId,
                "POS_FREE",
                repository.getToken().companyCode,
                true
            )
        )
            .compose(threadService.applySingleAsync())
            .doOnSuccess {
                repository.setCheckSimStockResponse(null)
            }
            .subscribeBy(
                onError = { errorService.handleError(it) { checkSimStock(barcode) } },
                onSuccess = {
                    repository.setFreeCheckSimStockResponse(it)
                    repository.setFreeSimPrice(it.price ?: 0)
                    it.discounts?.forEach { item ->
                        repository.setFreeSimPrice(repository.getFreeSimPrice() - (item.discountAmount ?: 0))
                    }
                    _inProgressLiveData.postValue(Resource.success("onNext"))
                    uploadImagePhysical()
                }
            )
            .addTo(disposables)
    }

    fun setMenuCode(value: String?) {
        repository.setMenuCode(value)
    }

    fun isXSIMConsent(): Boolean = repository.isXSIMConsent()

    fun setSimType(value: String?) {
        repository.setSimType(value)
    }

    fun setRegisterError(result: ErrorCollection?) {
        repository.setRegisterError(result)
    }

    fun setESim4G(isESim4G: Boolean) {
        repository.setESim4G(isESim4G)
    }

    fun clearData() {
        repository.clearData()
    }

    /**
     * Compresses the file at quality 80 and base64s it without line breaks; used for uploads,
     * where no data-URI prefix is sent.
     */
    fun encodeImageFile(path: String): String {
        return Base64.encodeToString(compressImage.compress(path, 80).readBytes(), Base64.NO_WRAP)
    }

    fun setCaptureCount(count: Int) {
        repository.setCaptureCount(count)
    }

    fun clearSession() {
        repository.clearSession()
    }

    /**
     * Same encoding with a data-URI prefix, for photos sent inline in the register and physical
     * submit requests.
     */
    fun encodeImageFileWithPrefix(path: String): String {
        return "data:image/jpg;base64," +
               Base64.encodeToString(
                   compressImage.compress(path, 80).readBytes(),
                   Base64.NO_WRAP
               )
    }

    fun setOptionalImageCount(count: Int) {
        repository.setOptionalImageCount(count)
    }

    /**
     * Starts a prepaid eSIM session from the rtr authorization. Without a response no stock cut or
     * receipt printing is allowed, while face recognition and the id card stay required.
     */
    fun setPrepaidESimAuthorization(response: GetAuthorizationByRtrESimResponse?) {
        clearSession()
        setMenuCode("M_ESIM")
        setCanCutSimStock(response?.canCutSimStock ?: false)
        setPrintReceipt(response?.printReceipt ?: false)
        setPostpaidFlow(false)
        setFaceRecognitionRequired(response?.prepaidFaceRecognition ?: true)
        setIdCardRequired(response?.prepaidIdCardRequired ?: true)
    }

    fun getCustomerIdCard(): String? = repository.getCustomerIdCard()

    /**
     * Asks for the SIM card number of the chosen eSIM; a returned serial number is stored before
     * the response is posted, and only a prepaid sale sends its package code.
     */
    fun getSimCardNumber() {
        val packageCode = if (isPrepaid()) getPackageItem()?.packageCode else ""
        val request = SimCardNumberRequest(
            "M_ESIM",
            getPackageToken(),
            if (isPrepaid()) "Prepaid" else "Postpaid",
            repository.getUserLanguage(),
            repository.getUserName(),
            isRichPOS(),
            packageCode,
            repository.getUserCode(),
            "",
            isEDMS()
        )
        repository.getSimCardNumber(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { status.value = StatusResource.LOADING }
            .subscribeBy(
                onError = {
                    status.value = StatusResource.DISMISS
                    errorService.handleError(it)
                },
                onSuccess = {
                    it.serialNumber?.let { serialNumber ->
                        repository.setSimSerialNumber(serialNumber)
                    }
                    status.value = StatusResource.DISMISS
                    _getSimCardNumberResponse.value = Resource.success(it)
                }
            )
            .addTo(disposables)
    }

    fun setQRCodeBitmap(bitmap: Bitmap?) {
        repository.setQRCodeBitmap(bitmap)
    }

    /**
     * Postpaid counterpart of setPrepaidESimAuthorization, reading the postpaid face and id card
     * flags with the same defaults.
     */
    fun setPostpaidESimAuthorization(response: GetAuthorizationByRtrESimResponse?) {
        clearSession()
        setMenuCode("M_ESIM")
        setCanCutSimStock(response?.canCutSimStock ?: false)
        setPrintReceipt(response?.printReceipt ?: false)
        setPostpaidFlow(true)
        setFaceRecognitionRequired(response?.postpaidFaceRecognition ?: true)
        setIdCardRequired(response?.postpaidIdCardRequired ?: true)
    }

    fun getRegisterError(): ErrorCollection? = repository.getRegisterError()

    fun setPermissionActivation(response: MrtrPermissionActivationResponse) {
        repository.setPermissionActivation(response)
    }

    /**
     * Clears only the data of the flow in use, prepaid or postpaid.
     */
    fun clearFlowData() {
        if (isPrepaid()) {
            repository.clearPrepaidData()
        } else {
            repository.clearPostpaidData()
        }
    }

    /**
     * First step of the physical chain. The package token is stripped of special characters and
     * encrypted, and the serial field is the register request's subscriber number for prepaid, or
     * the SIM barcode's serial (empty when missing) for postpaid. On success the returned serial
     * is stored, "onNext" is posted twice, and the EDMS or plain auto transfer follows.
     */
    fun getSimCardNumberForPhysical() {
        val packageCode = if (isPrepaid()) getPackageItem()?.packageCode else null
        val serialNumber = if (isPrepaid()) {
            getRegisterRequest()?.subscriber?.msisdn
        } else {
            repository.getValidateSimBarcodeResponse()?.serialNumber ?: ""
        }
        val request = SimCardNumberRequest(
            "M_ESIM",
            formatPhoneText(getPackageToken()),
            "CHANGESIM",
            repository.getUserLanguage(),
            repository.getUserName(),
            isRichPOS(),
            packageCode,
            repository.getUserCode(),
            serialNumber,
            isEDMS()
        )
        repository.getSimCardNumber(request)
            .compose(threadService.applySingleAsync())
            .subscribeBy(
                onError = { errorService.handleError(it) { getSimCardNumberForPhysical() } },
                onSuccess = {
                    it.serialNumber?.let { simSerialNumber ->
                        repository.setSimSerialNumber(simSerialNumber)
                    }
                    _inProgressLiveData.postValue(Resource.success("onNext"))
                    if (isAutoTransferEDMS()) {
                        _inProgressLiveData.postValue(Resource.success("onNext"))
                        callAutoTransferEsimEDMS(repository.getPaymentBarcode())
                    } else {
                        _inProgressLiveData.postValue(Resource.success("onNext"))
                        autoTransferESim(repository.getPaymentBarcode())
                    }
                }
            )
            .addTo(disposables)
    }

    fun setAssignPoolingResponse(response: MrtrPrepaidAssignPoolingResponse) {
        repository.setAssignPoolingResponse(response)
    }

    fun clearAll() {
        repository.clearAll()
    }

    fun getFaceRecognitionCount(): Int = repository.getFaceRecognitionCount()

    fun getSimCount(): Int = repository.getSimCount()

    fun setNontelcoConsentType(nontelcoConsentType: String?) {
        repository.setNontelcoConsentType(nontelcoConsentType)
    }

    /**
     * Cuts the paid SIM's stock after registration. The response is stored inside the chain before
     * success is reported; then a stock save follows when stock is enabled, else the redirect. A
     * failure repeats the cut with the same arguments.
     */
    private fun cutSimStock(
        result: MrtrPrepaidRegisterResponse,
        redirectToActivate: Boolean,
        registerRequest: MrtrPrepaidRegisterRequest?,
        nontelcoConsentType: String?
    ) {
        buildSimTermSukRequest(result)?.let { simTermSukRequest ->
            repository.cutSimStock(simTermSukRequest)
                .map { cutSimStockResponse ->
                    repository.setCutSimStockResponse(cutSimStockResponse)
                }
                .compose(threadService.applySingleAsync())
                .subscribeBy(
                    onError = {
                        errorService.handleError(it) {
                            cutSimStock(result, redirectToActivate, registerRequest, nontelcoConsentType)
                        }
                    },
                    onSuccess = {
                        if (isSimStockEnabled()) {
                            saveSimResult(result, redirectToActivate, registerRequest, nontelcoConsentType)
                        } else {
                            redirectAfterRegister(redirectToActivate)
                        }
                    }
                )
                .addTo(disposables)
        }
    }

    fun getImageCount(): Int = repository.getImageCount()

    fun getPackageToken(): String? = repository.getPackageToken()

    fun setSourceCardNumber(value: String?) {
        repository.setSourceCardNumber(value)
    }

    fun getQRCodeBitmap(): Bitmap? = repository.getQRCodeBitmap()

    /**
     * Each entry keeps its name and gets its number decrypted; a null entry keeps its place with a
     * null name.
     */
    fun mapTelephoneNumbers(list: List<TelephoneNumberListItem?>): List<TelephoneNumberListItem> {
        return list.map {
            TelephoneNumberListItem(it?.name, encodeThaiText(it?.msisdn ?: ""))
        }
    }

    fun setPackageItem(item: JsonMemberPackageItem?) {
        repository.setPackageItem(item)
    }

    /**
     * Cuts the free stock for the physical change, prepaid or postpaid as the flow is. On success
     * the response is stored and the process finishes, through the stock save when that applies.
     */
    private fun cutSimStockForPhysical() {
        val request = if (isPrepaid()) {
            buildPrepaidCutSimStockRequest()
        } else {
            buildPostpaidCutSimStockRequest()
        }
        request.let { cutSimStockRequest ->
            repository.cutSimStock(cutSimStockRequest)
                .compose(threadService.applySingleAsync())
                .subscribeBy(
                    onError = { error -> errorService.handleError(error) { cutSimStockForPhysical() } },
                    onSuccess = { response ->
                        setPhysicalCutSimStockResponse(response)
                        finishPhysicalProcess()
                    }
                )
                .addTo(disposables)
        }
    }

    fun getPermissionActivationResponse(): MrtrPermissionActivationResponse? =
        repository.getPermissionActivationResponse()

    fun getSessionEntity(): SessionEntity? = repository.getSessionEntity()

    fun setPaymentReceiptData(paymentReceiptData: PaymentReceiptData?) {
        repository.setPaymentReceiptData(paymentReceiptData)
    }

    /**
     * Despite its name, this decrypts the value with the configured key; getMsisdn and the number
     * list use it to show numbers in the clear.
     */
    private fun encodeThaiText(name: String): String {
        return CryptoUtil.decrypt(name, configurationRepository.getEncryptKey())
    }

    fun getAssignPoolingResponse(): MrtrPrepaidAssignPoolingResponse? = repository.getAssignPoolingResponse()

    fun getToken(): TokenCollection = repository.getToken()

    fun setPostpaidFlow(isPostpaid: Boolean) {
        repository.setPostpaidFlow(isPostpaid)
    }

    /**
     * Null gives an empty string; otherwise special characters are removed and the rest is
     * encrypted with the configured key.
     */
    fun formatPhoneText(data: String?): String {
        data ?: return ""
        val formattedNumber = PhoneNumberFormat.removeAllSpecialCharacter(data)
        return CryptoUtil.encrypt(formattedNumber, configurationRepository.getEncryptKey())
    }

    /**
     * Loads the rtr authorization for the prepaid re-registration; setAuthorization runs before
     * the success is posted, so observers find the configuration already rebuilt.
     */
    fun getMrtrPrepaidReregistAuthorization() {
        repository.getPrepaidAuthorization()
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { status.value = StatusResource.LOADING }
            .subscribeBy(
                onError = {
                    status.value = StatusResource.DISMISS
                    errorService.handleError(it)
                },
                onSuccess = {
                    setAuthorization(it)
                    status.value = StatusResource.DISMISS
                    getAuthorizationResource.value = Resource.success(it)
                }
            )
            .addTo(disposables)
    }

    fun setManualAccept(value: Boolean) {
        repository.setManualAccept(value)
    }

    /**
     * A null text gives an empty string without encryption; any other text, an empty one too, is
     * encrypted with the configured key.
     */
    fun formatText(text: String?): String {
        text ?: return ""
        return CryptoUtil.encrypt(text, configurationRepository.getEncryptKey())
    }

    fun setRegisterRequest(value: MrtrPrepaidRegisterRequest?) {
        repository.setRegisterRequest(value)
    }

    /**
     * Requests the activation code for the payment barcode; the user's language is sent in both
     * language fields.
     */
    fun getActivationCode() {
        val userName = repository.getUserName()
        val language = repository.getUserLanguage()
        val secondLanguage = repository.getUserLanguage()
        val barcode = repository.getPaymentBarcode()
        val request = ActivationCodeRequest(barcode, language, userName, secondLanguage, "")
        repository.getActivationCode(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { _getActivationCodeResponse.value = Resource.loading(null) }
            .subscribeBy(
                onError = { errorService.handleError(it) { getActivationCode() } },
                onSuccess = {
                    _getActivationCodeResponse.value = Resource.success(it)
                }
            )
            .addTo(disposables)
    }

    fun getValidateBarcodeResponse(): MrtrPrepaidValidateBarcodeResponse? = repository.getValidateBarcodeResponse()

    fun setRegisterResponse(value: MrtrPrepaidRegisterResponse?) {
        repository.setRegisterResponse(value)
    }

    fun getNationWideCollection(): NationWideCollection? = repository.getNationWideCollection()

    fun setRegisterType(registerType: String?) {
        repository.setRegisterType(registerType)
    }

    fun getActivationError(): ErrorCollection? = repository.getActivationError()

    fun setIdCardRequired(required: Boolean) {
        repository.setIdCardRequired(required)
    }

    fun getAddressPaymentReceipt(): AddressPaymentReceipt? = repository.getAddressPaymentReceipt()

    fun setFaceRecognitionRequired(required: Boolean) {
        repository.setFaceRecognitionRequired(required)
    }

    fun isRichPOS(): Boolean? = repository.isRichPOS()

    fun setFloor(floor: Int) {
        repository.setFloor(floor)
    }

    /**
     * Encodes the QR bitmap for sendQRCode: it is compressed as PNG into memory and base64 encoded
     * without line breaks, behind a data-URI prefix.
     */
    fun encodeBitmap(bitmap: Bitmap): String {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream)
        val bytes = stream.toByteArray()
        return "data:image/jpg;base64," +
               Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    fun setSourceMsisdn(value: String) {
        repository.setSourceMsisdn(value)
    }
}
