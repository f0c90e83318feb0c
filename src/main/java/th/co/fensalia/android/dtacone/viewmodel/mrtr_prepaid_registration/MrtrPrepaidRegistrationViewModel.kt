/*
 * Runs a prepaid SIM registration flow. Registration state is kept in the shared
 * repository.mrtrPrepaid record. The getters and setters read and write that record, and the
 * create methods build encrypted request bodies from it. The network steps are chained RxJava
 * calls that report progress through statusResource as LOADING, SUCCESS or DISMISS. A registration
 * starts with uploadImage and then runs registerPrepaid or registerAndActivatePrepaid. It may
 * continue through cutSimStock and saveSimResult. When activating, it runs assignPooling first in
 * PUSH_MODE, then activatePrepaid, then saveFamilySim for a family SIM. Each step reads what the
 * step before it stored, so the calls must run in that order. Most subscriptions are added to
 * disposable, which onCleared clears.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration

import android.util.Base64

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentChanel
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.activate.ActivateResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.assign_pooling.request.MrtrPrepaidAssignPoolingRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.assign_pooling.response.MrtrPrepaidAssignPoolingResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.Discount
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.PaymentItem
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim.FamilySimPostpaidNumberRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim.FamilySimPostpaidNumberResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim.SaveFamilySimResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request.FaceCompareResponseSubmit
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request.LegalAddress
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request.MrtrPrepaidRegisterRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request.Profile
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request.Subscriber
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.response.MrtrPrepaidRegisterResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.save_result.request.SaveSimStockResultRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.response.MrtrPrepaidValidateBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.prepaid.NationWideCollection
import th.co.fensalia.android.dtacone.model.prepaid.PermissionActivation
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.model.prepaid.config.FaceNotFoundCountBeforeManualAccept
import th.co.fensalia.android.dtacone.model.prepaid.config.FaceRecognitionByPass
import th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock.PaymentItemCutSim
import th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock.ReceiptInfo
import th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock.SimTermSukCutSimStockRequest
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage
import th.co.fensalia.android.dtacone.model.upload_image.request.UploadImageRequest
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

import unnamed.AgeUtil
import unnamed.BaseViewModel
import unnamed.BitmapUtil
import unnamed.CompositeDisposable2
import unnamed.CompressImage
import unnamed.Compressor
import unnamed.ErrorService
import unnamed.FormatUtil
import unnamed.MobileConfigStore
import unnamed.MrtrPrepaidRepository
import unnamed.PhoneNumberFormatter
import unnamed.StringUtil
import unnamed.ThreadService
import io.reactivex.rxkotlin.addTo

/**
 * repository holds both the flow state and the network calls. configurationRepository supplies the
 * encryption key and configured limits. threadService moves each chain onto its async schedulers.
 * compressImage turns image paths into files for Base64 encoding.
 */
class MrtrPrepaidRegistrationViewModel constructor(
    internal val repository: MrtrPrepaidRepository,
    private val configurationRepository: MobileConfigStore,
    private val threadService: ThreadService,
    private val compressImage: CompressImage,
    private val compressor: Compressor,
    private val bitmapUtil: BitmapUtil,
    internal val errorService: ErrorService
) : BaseViewModel() {
    /**
     * REGISTER_TYPE_ACTIVATE makes uploadImage take the activation path. FROM_ACTIVATE_SIM
     * switches createRegisterRequest to its activation variant. REGISTER_TYPE is the fixed type
     * sent with every uploaded image.
     */
    companion object {
        // activate sim
        private const val REGISTER_TYPE_ACTIVATE = "REGISTER_ACTIVATION"
        private const val FROM_ACTIVATE_SIM = "ACTIVATION"
        private const val SUBSCRIBER_TYPE_PREPAID = "Prepaid"
        private const val REGISTER_TYPE = "M_REGS_PRE"
    }

    /**
     * Holds the subscriptions the request methods start, so that clearing it stops their callbacks
     * from touching state after the view model ends.
     */
    private val disposable = CompositeDisposable2()

    override fun onCleared() {
        // Pending requests are disposed before the base class finishes clearing.
        disposable.clear()
        super.onCleared()
    }

    /**
     * Set only when getReceiptBase64 succeeds. A failed request leaves the last value in place and
     * reports through errorService instead.
     */
    private val _receiptBase64Resource: MutableLiveData<Resource<String>> = MutableLiveData()

    val receiptBase64Resource: LiveData<Resource<String>> = _receiptBase64Resource

    /**
     * It is filled with postValue, which can be called from any thread. It receives either the
     * service response or an error Resource with an empty message and no data.
     */
    private val _familySimPostpaidNumberResponse: MutableLiveData<Resource<FamilySimPostpaidNumberResponse>> by lazy {
        MutableLiveData<Resource<FamilySimPostpaidNumberResponse>>()
    }

    val familySimPostpaidNumberResponse: LiveData<Resource<FamilySimPostpaidNumberResponse>> =
        _familySimPostpaidNumberResponse

    /**
     * This is the activation result that activatePrepaid stores. saveFamilySim reads its orderId
     * from it.
     */
    fun getActivateResponse(): ActivateResponse? {
        return repository.mrtrPrepaid.activationResponse
    }

    /**
     * Summarises the stock outcome from the check-sim and cut-sim results already stored. For
     * example, with a check response present and a stored cut-sim error, the result is "in stock"
     * and "Fail", and the error code and message come from the cut-sim error. With no check
     * response, the result is "out stock" and an empty transaction result.
     */
    fun createSaveSimStockResultRequest(): SaveSimStockResultRequest {
        getCheckSimStockResponse()?.discounts
        val serialNumber = getValidateBarcodeResponse()?.serialNumber
        val stockStatus = if (getCheckSimStockResponse() != null) "in stock" else "out stock"
        // When there is no cut-sim response, the document number is sent as an empty string and
        // the free amount as 0, not null.
        val documentNumber = getCutSimStockResponse()?.documentNumber ?: ""
        val freeAmount = getCheckSimStockResponse()?.freeAmount ?: 0
        val channel = repository.getTokenCollection().channel
        // A cut-sim error takes precedence over a check-sim error. The message on the following
        // lines is chosen the same way, so the code and the message always come from the same
        // error.
        val errorCode = if (getCutSimStockError() == null) getCheckSimStockError()?.code else getCutSimStockError()?.code
        val discount = getDiscount()
        val errorMessage =
            if (getCutSimStockError() == null) getCheckSimStockError()?.message else getCutSimStockError()?.message
        val productCode = getCheckSimStockResponse()?.productCode
        val orderId = getRegisterRequest()?.orderId
        val poolId = getCheckSimStockResponse()?.poolId
        val dealerCode = repository.getTokenCollection().dealerCode
        val locationCode = repository.getTokenCollection().locationCode
        val mobileNumber = getValidateBarcodeResponse()?.mobileNumber
        val paymentItems = createPaymentItems()
        val saleCode = repository.getTokenCollection().locationCode
        // The result is empty when stock was never checked. It is "Fail" only when stock was
        // checked and the cut then failed, and "Success" otherwise.
        val stockTransactionResult = if (getCheckSimStockResponse() != null) {
            if (getCutSimStockError() != null) "Fail" else
                "Success"
        } else {
            ""
        }

        // The arguments are positional, so their order must match the SaveSimStockResultRequest
        // constructor. The quoted literals are sent unchanged on every request.
        return SaveSimStockResultRequest(serialNumber,
            stockStatus,
            documentNumber,
            freeAmount,
            channel,
            errorCode,
            discount,
            errorMessage,
            "0",
            "POS_GUEST",
            productCode,
            "New SIM Register",
            orderId,
            poolId,
            dealerCode,
            locationCode,
            mobileNumber,
            paymentItems,
            saleCode,
            SUBSCRIBER_TYPE_PREPAID,
            stockTransactionResult)
    }

    /**
     * saveFamilySim resets this to null each time it subscribes, so a stale error does not survive
     * a retry.
     */
    fun setSaveFamilySimError(collection: ErrorCollection?) {
        repository.mrtrPrepaid.saveFamilySimError = collection
    }

    fun getAddressPaymentReceipt() = repository.mrtrPrepaid.addressPaymentReceipt

    /**
     * Returns null when stock was not checked, because the check response is then absent.
     */
    fun getPackagePrice() = repository.mrtrPrepaid.checkSimStockResponse?.productPrice

    fun setSaveFamilySimResponse(response: SaveFamilySimResponse?) {
        repository.mrtrPrepaid.saveFamilySimResponse = response
    }

    fun getAssignPoolingError() = repository.mrtrPrepaid.assignPoolingError

    fun getTotalPrice() = repository.mrtrPrepaid.totalAmount

    /**
     * Stored as kycAttemp. createRegisterRequest sends it as the attempt count in the face-compare
     * submission.
     */
    fun setFaceCompareCount(count: Int) {
        repository.mrtrPrepaid.kycAttemp = count
    }

    fun getBirthDate() = repository.mrtrPrepaid.cameraBirthDate

    fun getSessionEntity() = repository.getSession()

    fun setAddressPaymentReceipt(addressPaymentReceipt: AddressPaymentReceipt) {
        repository.mrtrPrepaid.addressPaymentReceipt = addressPaymentReceipt
    }

    fun getCardCollection() = repository.mrtrPrepaid.card

    fun getTokenCollection(): TokenCollection = repository.getTokenCollection()

    /**
     * A null authorized flag in the response is stored as false, so the stored flag is never null.
     */
    fun setAuthorization(authen: GetAuthorizationByRtrResponse) {
        repository.mrtrPrepaid.rtrCode = authen.rtrCode
        repository.mrtrPrepaid.authorized = authen.authorized ?: false
        repository.mrtrPrepaid.rtrName = authen.rtrName
    }

    fun getIdCardInformation() = repository.mrtrPrepaid.cardInformation

    fun setCardType(cardType: String) {
        repository.mrtrPrepaid.cardType = cardType
    }

    fun getIdCardInformationPrimary() = repository.mrtrPrepaid.cardInformationForAddress

    /**
     * Uses the birth date read from the card when both card records exist, and the camera birth
     * date otherwise. When the chosen date is null, the fixed default string is passed to
     * AgeUtil.isAgeAtLeast with 10 instead, so the result then depends only on how AgeUtil judges
     * that string.
     */
    fun isOldEnough(): Boolean {
        val defaultBirthDate = "24431231"
        return if (hasCardInformation()) {
            AgeUtil.isAgeAtLeast(10, getIdCardInformation()?.birthDate ?: defaultBirthDate)
        } else {
            AgeUtil.isAgeAtLeast(10, getBirthDate() ?: defaultBirthDate)
        }
    }

    fun setCompareResponse(compareResponse: FaceRecResponse) {
        repository.mrtrPrepaid.compareResponse = compareResponse
    }

    fun getCardType() = repository.mrtrPrepaid.cardType

    /**
     * Reads the isCheckSimStock flag, the same flag the register callbacks test before cutting
     * stock. A cut-sim success therefore continues to saveSimResult as long as the flag is
     * unchanged.
     */
    fun isSaveSimResultEnabled(): Boolean {
        return repository.mrtrPrepaid.isCheckSimStock
    }

    fun setConsentNonTelcoResponse(consentNonTelcoResponse: ConsentNonTelcoResponse) {
        repository.mrtrPrepaid.consentNonTelcoResponse = consentNonTelcoResponse
    }

    fun getCheckSimStockError() = repository.mrtrPrepaid.checkSimStockError

    /**
     * True only for the exact feature code "M_FAMI_SIM". activatePrepaid uses this to decide
     * whether saveFamilySim runs next.
     */
    fun isFamilySim(): Boolean {
        return getRegisterChannel() == "M_FAMI_SIM"
    }

    fun setIdCardInformation(collection: IdCardInformationCollection?) {
        repository.mrtrPrepaid.cardInformation = collection
    }

    fun getCheckSimStockResponse() = repository.mrtrPrepaid.checkSimStockResponse

    /**
     * Both the card collection and the parsed card information must be present. If either is
     * missing, the camera-only path is used for birth dates, profiles and images.
     */
    fun hasCardInformation(): Boolean {
        return getCardCollection() != null && getIdCardInformation() != null
    }

    fun setIdCardInformationPrimary(collection: IdCardInformationCollection?) {
        repository.mrtrPrepaid.cardInformationForAddress = collection
    }

    fun getCompareResponse() = repository.mrtrPrepaid.compareResponse

    fun isReRegistration(): Boolean {
        return repository.mrtrPrepaid.isReRegistration
    }

    fun setNationWideCollection(nationWideCollection: NationWideCollection) {
        repository.mrtrPrepaid.nationWideCollection = nationWideCollection
    }

    fun getFaceCompareResponse() = repository.mrtrPrepaid.compareResponseForSubmit

    fun isFaceMatched(): Boolean {
        return repository.mrtrPrepaid.isFaceMatched
    }

    fun setOcrIdCard(ocrIdCard: String) {
        repository.mrtrPrepaid.ocrIdCard = ocrIdCard
    }

    fun getConsentNonTelcoResponse() = repository.mrtrPrepaid.consentNonTelcoResponse

    /**
     * Picks its birth date the same way isOldEnough does, but compares it with a second fixed
     * value. The null fallback differs from that value, so a missing birth date gives false.
     */
    fun isDefaultBirthDate(): Boolean {
        val defaultBirthDate = "24431231"
        return if (hasCardInformation()) {
            (getIdCardInformation()?.birthDate ?: defaultBirthDate) == "24430101"
        } else {
            (getBirthDate() ?: defaultBirthDate) == "24430101"
        }
    }

    fun setPaymentReceiptData(paymentReceiptData: PaymentReceiptData) {
        repository.mrtrPrepaid.paymentReceiptData = paymentReceiptData
    }

    /**
     * The receipt comes from one of three sources. With no receipt address and no card
     * information, only the contact number and the encrypted card number are filled. With card
     * information, the name and tax id come from the card collection and the address comes from
     * the card. With a receipt address, every field comes from that address.
     */
    fun createCutSimStockRequest(response: MrtrPrepaidRegisterResponse?): SimTermSukCutSimStockRequest {
        val discounts = getCheckSimStockResponse()?.discounts

        // encrypt turns a null field into an empty string, so absent values reach the request as
        // "" rather than null.
        val receiptInfo = if (getAddressPaymentReceipt() == null) {
            if (getIdCardInformation() == null) {
                ReceiptInfo(
                    "",
                    "",
                    getCardCollection()?.contactNumber,
                    false,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    encrypt(getCardCollection()?.cardNumber))
            } else {
                ReceiptInfo(
                    encrypt(getCardCollection()?.fullName),
                    encrypt(getCardCollection()?.taxId),
                    getCardCollection()?.contactNumber,
                    false,
                    encrypt(getIdCardInformation()?.road),
                    encrypt(getIdCardInformation()?.district),
                    encrypt(getPostcode()),
                    encrypt(getIdCardInformation()?.subDistrict),
                    "",
                    encrypt(getIdCardInformation()?.addressLine),
                    encrypt(getCardCollection()?.cardNumber))
            }
        } else {
            ReceiptInfo(
                encrypt(getAddressPaymentReceipt()?.fullName),
                encrypt(getAddressPaymentReceipt()?.taxId),
                if (getAddressPaymentReceipt()?.idCardNumber
                        .isNullOrEmpty()
                ) getCardCollection()?.contactNumber else getAddressPaymentReceipt()?.contactNumber,
                false,
                encrypt(getAddressPaymentReceipt()?.houseNumber),
                encrypt(getAddressPaymentReceipt()?.building),
                encrypt(getAddressPaymentReceipt()?.road),
                encrypt(getAddressPaymentReceipt()?.district),
                encrypt(getAddressPaymentReceipt()?.subDistrict),
                encrypt(getAddressPaymentReceipt()?.province),
                encrypt(
                    if (getAddressPaymentReceipt()?.idCardNumber
                            .isNullOrEmpty()
                    ) getCardCollection()?.cardNumber else getAddressPaymentReceipt()?.idCardNumber
                ))
        }

        val userId = getTokenCollection().userId
        val lastName = encrypt(getIdCardInformation()?.lastName ?: "")
        val serialNumber = getValidateBarcodeResponse()?.serialNumber
        val channel = repository.getTokenCollection().channel
        val gender = encrypt(getIdCardInformation()?.gender)
        val cardNumber = encrypt(getCardCollection()?.cardNumber)
        val productCode = getCheckSimStockResponse()?.productCode
        val projNum = repository.getTokenCollection().projNum
        val posCode = repository.getTokenCollection().posCode
        val locationCode = repository.getTokenCollection().locationCode
        val mobileNumber = getCardCollection()?.mobileNumber
        val paymentItems = createCutSimPaymentItems()
        val freeAmount = getCheckSimStockResponse()?.freeAmount
        val paymentReceiptData = getPaymentReceiptData()
        // This is false when no payment step has stored receipt data.
        val requestTaxInvoice = if (paymentReceiptData != null) paymentReceiptData.requestTaxInvoice else false
        val tokenUserId = repository.getTokenCollection().userId
        val shopName = repository.getTokenCollection().userName
        // The package price and discount amount stay null when stock was not checked, because the
        // safe calls stop at the missing response.
        val packagePrice = getCheckSimStockResponse()?.packagePrice?.toDouble()
        val firstName = encrypt(getIdCardInformation()?.firstName ?: "")
        val poolId = getCheckSimStockResponse()?.poolId
        val dealerCode = repository.getTokenCollection().dealerCode
        val balance = getCheckSimStockResponse()?.balance
        val saleCode = repository.getTokenCollection().locationCode
        val discountAmount = getCheckSimStockResponse()?.discountAmount?.toDouble()

        // The arguments are positional and must follow the SimTermSukCutSimStockRequest
        // constructor order. The quoted literals are fixed values sent on every cut request.
        return SimTermSukCutSimStockRequest(userId,
            lastName,
            serialNumber,
            channel,
            discounts,
            "Branded App",
            "POS_GUEST",
            gender,
            cardNumber,
            productCode,
            projNum,
            "",
            posCode,
            locationCode,
            mobileNumber,
            paymentItems,
            freeAmount,
            "0",
            requestTaxInvoice,
            tokenUserId,
            shopName,
            packagePrice,
            firstName,
            poolId,
            dealerCode,
            receiptInfo,
            balance,
            saleCode,
            discountAmount)
    }

    /**
     * Stored under isKYC. setManualAccepted is the writer.
     */
    fun isManualAccepted(): Boolean {
        return repository.mrtrPrepaid.isKYC
    }

    fun setPrepaidConfig(config: PrepaidConfig) {
        repository.mrtrPrepaid.prepaidConfig = config
    }

    fun getCutSimStockError() = repository.mrtrPrepaid.cutSimStockError

    /**
     * The result is false when the validation response is missing or its valid field is null. Only
     * an explicit true counts.
     */
    fun isIdCardValidated(): Boolean {
        return repository.mrtrPrepaid.mrtrPrepaidValidateIdCardResponse?.valid == true
    }

    fun setPrepaidMixpanelData(mixpanelData: PrepaidMixpanelData) {
        repository.mrtrPrepaid.prepaidMixpanelData = mixpanelData
    }

    fun getCutSimStockResponse() = repository.mrtrPrepaid.cutSimStockResponse

    /**
     * The register type is stored before uploading, so the registerType property can report it
     * while the uploads run.
     */
    fun uploadImage(registerType: String, nontelcoConsentType: String?) {

        repository.mrtrPrepaid.registerType = registerType

        // Each stored image path is paired with its index. createUploadImageRequest needs the
        // index to treat the first image differently. With an empty path list the stream completes
        // at once and registration starts with no new attachments.
        Observable.fromIterable(repository.getImagePaths().withIndex())
            .flatMap { (index, path) ->
                repository.requestUploadImage(createUploadImageRequest(index, path)).toObservable()
            }
            .compose(threadService.applyObservableAsync())
            .doOnSubscribe {
                // LOADING is set on subscribe. An upload error ends with DISMISS and stops the
                // flow before any register call.
                statusResource.value = StatusResource.LOADING
            }
            .subscribeBy(onError = {
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it)
            }, onComplete = {
                if (registerType == REGISTER_TYPE_ACTIVATE) {
                    // Activation continues with the stored attachment names. Any other type, such
                    // as REGISTER_ONLY, goes through registerPrepaid with that type.
                    registerAndActivatePrepaid(nontelcoConsentType)
                } else {
                    registerPrepaid(registerType)
                }
            }, onNext = { response ->
                response.imageId?.let { repository.mrtrPrepaid.attachmentNames.add(it) }
            })
    }

    /**
     * Only the first discount from the check-sim response is used. A missing or empty list, or a
     * null first element, gives null. For example, a first discount with amount 50 becomes
     * Discount(50.0, code, name, type, description).
     */
    fun getDiscount(): Discount? {
        var discount: Discount? = null
        if ((getCheckSimStockResponse()?.discounts?.size ?: 0) > 0) {
            val fromCheckSimStock = getCheckSimStockResponse()?.discounts?.get(0)
            if (fromCheckSimStock != null) {
                discount = Discount(fromCheckSimStock.amount?.toDouble(),
                    fromCheckSimStock.code,
                    fromCheckSimStock.name,
                    fromCheckSimStock.type,
                    fromCheckSimStock.description)
            }
        }
        return discount
    }

    fun getFamilySimReference() = repository.mrtrPrepaid.familySimReference

    fun getFamilySimPostpaidNumber() = repository.mrtrPrepaid.familySimPostpaidNumber

    /**
     * The stored ICCID is sent in the IMSI field. Special characters are stripped from the
     * postpaid number before it is encrypted with the configured key.
     */
    fun validateFamilySimPostpaidNumber() {
        val imsi = repository.mrtrPrepaid.iccid
        val familySimPostpaidNumber = StringUtil.encrypt(
            PhoneNumberFormat.removeAllSpecialCharacter(getFamilySimPostpaidNumber()),
            configurationRepository.getEncryptKey())
        val transactionId = repository.mrtrPrepaid.familySimTransactionId

        // On success, the status becomes SUCCESS before the response is posted. On failure, the
        // observers receive an error Resource and DISMISS, and errorService handles the failure
        // without a retry.
        repository.requestFamilySimPostpaidNumber(
            FamilySimPostpaidNumberRequest(imsi, familySimPostpaidNumber, transactionId))
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
            .subscribeBy(onError = {
                _familySimPostpaidNumberResponse.postValue(Resource.error("", null))
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it)
            }, onSuccess = {
                statusResource.value = StatusResource.SUCCESS
                _familySimPostpaidNumberResponse.postValue(Resource.success(it))
            })
            .addTo(disposable)
    }

    /**
     * This is the featureCode that isFamilySim and setUpPrepaidConfig compare with "M_FAMI_SIM".
     */
    fun getRegisterChannel() = repository.mrtrPrepaid.featureCode

    /** The feature the flow was opened for (M_FAMI_SIM for a family SIM), as getRegisterChannel reads it. */
    fun setRegisterChannel(channel: String?) {
        repository.mrtrPrepaid.featureCode = channel
    }


    /**
     * Compresses the image at the receiver path, passing 80 to compressImage. The whole compressed
     * file is read into memory, and NO_WRAP keeps the Base64 text on one line.
     * createUploadImageRequest uses this form.
     */
    fun String?.encodeImage(): String {
        val file = compressImage.compress(this, 80)
        return Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
    }

    /**
     * Same encoding with a data URI prefix. createRegisterRequest embeds images in this form.
     */
    fun String?.encodeImageDataUri() =
        "data:image/jpg;base64," + Base64.encodeToString(
            compressImage.compress(
                this,
                80
            ).readBytes(), Base64.NO_WRAP
        )

    fun getIccid() = repository.mrtrPrepaid.iccid

    fun getFaceCompareCount() = repository.mrtrPrepaid.kycAttemp

    /**
     * Builds the request without the FROM_ACTIVATE_SIM marker, so it still carries the images. The
     * activation itself happens in a later call. The flag is set on the stored request object,
     * which is what getRegisterRequest returns afterwards.
     */
    fun registerAndActivatePrepaid(nontelcoConsentType: String?) {
        setNontelcoConsentType(nontelcoConsentType)
        setRegisterRequest(createRegisterRequest(REGISTER_TYPE_ACTIVATE))
        getRegisterRequest()?.registerAndActivate = true

        getRegisterRequest()?.let { registerRequest ->
            repository.requestRegisterSave(registerRequest)
                .compose(threadService.applySingleAsync())
                .doOnSubscribe { statusResource.value = StatusResource.LOADING }
                .subscribeBy(onError = {
                    statusResource.value = StatusResource.DISMISS
                    errorService.handleError(it)
                }, onSuccess = { response ->
                    setRegisterResponse(response)
                    if (repository.mrtrPrepaid.isCheckSimStock) {
                        cutSimStock(response, true, getRegisterRequest(), nontelcoConsentType)
                    } else if (isSaveSimResultEnabled()) {
                        saveSimResult(response, true, getRegisterRequest(), nontelcoConsentType)
                    } else {
                        val request = getRegisterRequest()!!
                        if (request.subscriber?.mode == "PUSH_MODE") {
                            assignPooling()
                        } else {
                            activatePrepaid()
                        }
                    }
                })
                .addTo(disposable)
        }
    }

    fun getFaceNotFoundCount() = repository.mrtrPrepaid.prepaidConfig?.faceNotFoundCountBeforeManualAccept

    fun getPermissionActivationResponse() = repository.mrtrPrepaid.mrtrPermissionActivationResponse

    /**
     * Ends with SUCCESS after the save unless stock handling is on. In that case the stock steps
     * finish the flow with redirectToActivate false, so no activation follows.
     */
    internal fun registerPrepaid(registerType: String?) {
        setRegisterRequest(createRegisterRequest(registerType))

        getRegisterRequest()?.let { registerRequest ->
            repository.requestRegisterSave(registerRequest)
                .compose(threadService.applySingleAsync())
                .doOnSubscribe { statusResource.value = StatusResource.LOADING }
                .subscribeBy(onError = {
                    statusResource.value = StatusResource.DISMISS
                    errorService.handleError(it)
                }, onSuccess = { response ->
                    setRegisterResponse(response)
                    if (repository.mrtrPrepaid.isCheckSimStock) {
                        cutSimStock(response, false, null, null)
                    } else if (isSaveSimResultEnabled()) {
                        saveSimResult(response, false, null, null)
                    } else {
                        statusResource.value = StatusResource.SUCCESS
                    }
                })
                .addTo(disposable)
        }
    }

    fun getAssignPoolingResponse() = repository.mrtrPrepaid.mrtrPrepaidAssignPoolingResponse

    fun getValidateBarcodeResponse(): MrtrPrepaidValidateBarcodeResponse? {
        return repository.mrtrPrepaid.mrtrPrepaidValidateBarcodeResponse
    }

    /**
     * Reuses the stored register request and adds the order ids from the register and activate
     * responses. The activate order id is "0" when no activation response exists. A missing
     * request means no call and no status change.
     */
    fun saveFamilySim() {
        val request = getRegisterRequest()
        if (request != null) {
            request.registerOrderId = getRegisterResponse()?.orderId
            request.activateOrderId = getActivateResponse()?.orderId ?: "0"
            request.hasOffer = getOfferCode() != null
            request.offerCode = getOfferCode()
            request.consentType = repository.mrtrPrepaid.consentType
        }

        if (request != null) {
            repository.saveFamilySim(request)
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    // Setting LOADING only when it is not already shown avoids a duplicate
                    // emission while the activation chain is still loading.
                    if (statusResource.value != StatusResource.LOADING) {
                        statusResource.value = StatusResource.LOADING
                    }
                    setSaveFamilySimError(null)
                }
                .subscribeBy(onError = {
                    statusResource.value = StatusResource.DISMISS
                    errorService.handleError(it) { saveFamilySim() }
                }, onSuccess = {
                    setSaveFamilySimResponse(it)
                    statusResource.value = StatusResource.SUCCESS
                })
                .addTo(disposable)
        }
    }

    fun getNationWideCollection() = repository.mrtrPrepaid.nationWideCollection

    fun getOfferCode() = repository.mrtrPrepaid.offerCode

    /**
     * The save is best effort. Success and failure continue in the same way and the error is never
     * reported. For example, with redirectToActivate true and PUSH_MODE, both outcomes call
     * assignPooling. Without redirectToActivate, both end with SUCCESS.
     */
    internal fun saveSimResult(
        response: MrtrPrepaidRegisterResponse,
        redirectToActivate: Boolean,
        registerRequest: MrtrPrepaidRegisterRequest?,
        nontelcoConsentType: String?
    ) {
        // There is no doOnSubscribe here, so whatever status an earlier step set, such as LOADING,
        // stays in place while this runs.
        repository.saveSimStockResult(createSaveSimStockResultRequest())
            .compose(threadService.applySingleAsync())
            .subscribeBy(onError = {
                if (redirectToActivate) {
                    if (registerRequest?.subscriber?.mode == "PUSH_MODE") {
                        assignPooling()
                    } else {
                        activatePrepaid()
                    }
                } else {
                    statusResource.value = StatusResource.SUCCESS
                }
            }, onSuccess = {
                if (redirectToActivate) {
                    if (registerRequest?.subscriber?.mode == "PUSH_MODE") {
                        assignPooling()
                    } else {
                        activatePrepaid()
                    }
                } else {
                    statusResource.value = StatusResource.SUCCESS
                }
            })
            .addTo(disposable)
    }

    /**
     * Produces 17 digits, from year down to milliseconds, in the device's default time zone. The
     * English locale keeps the digits ASCII whatever locale the device uses.
     */
    fun createTimestamp(): String =
        SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH).format(Date())

    fun setActivateError(collection: ErrorCollection?) {
        repository.mrtrPrepaid.activationError = collection
    }

    fun getOcrIdCard() = repository.mrtrPrepaid.ocrIdCard

    fun setActivateResponse(response: ActivateResponse?) {
        repository.mrtrPrepaid.activationResponse = response
    }

    /**
     * Maps the stored payment channel to payment lines. With no payment data, the else branch
     * makes one cash line for the total price. CASHANDCREDIT makes two lines, credit first and
     * then cash, using the split amounts from the receipt data instead of the total.
     */
    fun createPaymentItems(): ArrayList<PaymentItem> {
        val items = ArrayList<PaymentItem>()
        when (getPaymentReceiptData()?.paymentChanel) {
            PaymentChanel.CASH -> {
                items.add(PaymentItem(getTotalPrice().toDouble(), null, "Cash"))
            }
            PaymentChanel.CREDIT -> {
                items.add(PaymentItem(getTotalPrice().toDouble(),
                    getPaymentReceiptData()?.creditCardReference,
                    "Credit Card"))
            }
            PaymentChanel.CASHANDCREDIT -> {
                items.add(PaymentItem(getPaymentReceiptData()?.creditAmount?.toDouble(),
                    getPaymentReceiptData()?.creditReference,
                    "Credit Card"))
                items.add(PaymentItem(getPaymentReceiptData()?.cashAmount?.toDouble(), null, "Cash"))
            }
            else -> {
                items.add(PaymentItem(getTotalPrice().toDouble(), null, "Cash"))
            }
        }
        return items
    }

    fun setAssignPoolingError(collection: ErrorCollection?) {
        repository.mrtrPrepaid.assignPoolingError = collection
    }

    /**
     * Follows the same channel rules as createPaymentItems, but builds the item type the cut-sim
     * request needs.
     */
    fun createCutSimPaymentItems(): ArrayList<PaymentItemCutSim> {
        val items = ArrayList<PaymentItemCutSim>()
        when (getPaymentReceiptData()?.paymentChanel) {
            PaymentChanel.CASH -> {
                items.add(PaymentItemCutSim(getTotalPrice().toDouble(), null, "Cash"))
            }
            PaymentChanel.CREDIT -> {
                items.add(PaymentItemCutSim(getTotalPrice().toDouble(),
                    getPaymentReceiptData()?.creditCardReference,
                    "Credit Card"))
            }
            PaymentChanel.CASHANDCREDIT -> {
                items.add(PaymentItemCutSim(getPaymentReceiptData()?.creditAmount?.toDouble(),
                    getPaymentReceiptData()?.creditReference,
                    "Credit Card"))
                items.add(PaymentItemCutSim(getPaymentReceiptData()?.cashAmount?.toDouble(), null, "Cash"))
            }
            else -> {
                items.add(PaymentItemCutSim(getTotalPrice().toDouble(), null, "Cash"))
            }
        }
        return items
    }

    fun setBirthDate(birthDate: String?) {
        repository.mrtrPrepaid.cameraBirthDate = birthDate
    }

    fun getPaymentReceiptData() = repository.mrtrPrepaid.paymentReceiptData

    fun setFaceCompareResponse(response: FaceCompareResponse?) {
        repository.mrtrPrepaid.compareResponseForSubmit = response
    }

    /**
     * In PUSH_MODE the number comes from the assign-pooling response, because the number is only
     * known after pooling. Otherwise it comes from the card collection. A missing number is passed
     * to decrypt as an empty string.
     */
    fun getMobileNumber(): String {
        return if (getValidateBarcodeResponse()?.mode == "PUSH_MODE") {
            PhoneNumberFormatter.format(
                StringUtil.decrypt(getAssignPoolingResponse()?.mobileNumber ?: "", configurationRepository.getEncryptKey()))
        } else {
            PhoneNumberFormatter.format(
                StringUtil.decrypt(getCardCollection()?.mobileNumber ?: "", configurationRepository.getEncryptKey()))
        }
    }

    fun setConsentType(consentType: String?) {
        repository.mrtrPrepaid.consentType = consentType
    }

    fun getPostcode() = repository.mrtrPrepaid.postcode

    fun setCutSimStockError(collection: ErrorCollection?) {
        repository.mrtrPrepaid.cutSimStockError = collection
    }

    /**
     * The request is built in its activation variant, so it carries no images. In PUSH_MODE its
     * subscriber number is the assigned one. The request is not stored, so saveFamilySim later
     * uses the request saved at registration, not this one.
     */
    fun activatePrepaid() {

        val request = createRegisterRequest(REGISTER_TYPE_ACTIVATE, FROM_ACTIVATE_SIM).also {
            it.registerOrderId = getRegisterResponse()?.orderId
            it.activateOrderId = ""
            it.hasOffer = getOfferCode() != null
            it.offerCode = getOfferCode()
            it.consentType = repository.mrtrPrepaid.consentType
        }

        // Unlike the register steps, this calls requestRegister rather than requestRegisterSave.
        // The register order id from the earlier save ties the two calls together.
        repository.requestRegister(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe {
                if (statusResource.value != StatusResource.LOADING) {
                    statusResource.value = StatusResource.LOADING
                }
                // A previous activation error is cleared on each attempt, including retries
                // started from errorService.
                setActivateError(null)
            }
            .subscribeBy(onError = {
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it) { activatePrepaid() }
            }, onSuccess = {
                setActivateResponse(it)
                if (isFamilySim()) {
                    saveFamilySim()
                } else {
                    statusResource.value = StatusResource.SUCCESS
                }
            })
            .addTo(disposable)
    }

    fun getProvinceName() = repository.mrtrPrepaid.cardInformation?.province

    fun setFamilySimPostpaidNumber(number: String?) {
        repository.mrtrPrepaid.familySimPostpaidNumber = number
    }

    fun getPrepaidConfig() = repository.mrtrPrepaid.prepaidConfig

    fun setIccid(iccid: String?) {
        repository.mrtrPrepaid.iccid = iccid
    }

    /**
     * The stored ICCID is sent as the IMSI. The mobile number comes from the register request
     * stored at registration, so that request must exist before this runs.
     */
    fun assignPooling() {
        val imsi = repository.mrtrPrepaid.iccid
        val mobileNumber = getRegisterRequest()?.subscriber?.mobileNumber
        val projNum = repository.getTokenCollection().projNum

        repository.requestAssignPooling(MrtrPrepaidAssignPoolingRequest(imsi, mobileNumber, projNum))
            .delay(configurationRepository.getPnpActivateHold().toLong(), TimeUnit.MILLISECONDS)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe {
                if (statusResource.value != StatusResource.LOADING) {
                    statusResource.value = StatusResource.LOADING
                }
            }
            .subscribeBy(onError = {
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it) { assignPooling() }
            }, onSuccess = {
                setAssignPoolingResponse(it)
                activatePrepaid()
            })
            .addTo(disposable)
    }

    fun getPrepaidMixpanelData() = repository.mrtrPrepaid.prepaidMixpanelData

    fun setAuthorizationByRtrResponse(response: GetAuthorizationByRtrResponse?) {
        repository.mrtrPrepaid.getAuthorizationByRtrResponse = response
    }

    /**
     * Both outcomes end with DISMISS. Success is shown only through receiptBase64Resource.
     */
    fun getReceiptBase64() {
        repository.requestReceiptBase64()
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
            .subscribeBy(onError = {
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it)
            }, onSuccess = {
                _receiptBase64Resource.value = Resource.success(it.base64)
                statusResource.value = StatusResource.DISMISS
            })
            .addTo(disposable)
    }

    /** The kind of document the customer's number was typed from (THAI_ID_CARD, PASSPORT, OTHER). */
    fun setIdType(type: String?) {
        repository.mrtrPrepaid.idDocType = type
    }

    fun getIdType(): String? = repository.mrtrPrepaid.idDocType

    /** The SIMs the retailer has consented for in this flow (one per consent answer). */
    var simQuantity: Int = 0


    /** The receipt address form is to be filled from the card read for it (cleared once it was). */
    var isReadCardInAddress: Boolean
        get() = repository.mrtrPrepaid.isReadCardInAddress
        set(value) {
            repository.mrtrPrepaid.isReadCardInAddress = value
        }


    /** A discount still to pay: the flow goes to payment before the summary. */
    val isPaymentRequired: Boolean get() = repository.hasDiscountToPay()


    /**
     * Stores the activation choice in the shared record. Nothing in this class reads it back.
     */
    fun setSelectActivateType(type: String?) {

        repository.mrtrPrepaid.selectActivateType = type
    }

    /**
     * The repository does the clearing. This class keeps no state of its own to reset.
     */
    fun clearRegisterData() {
        repository.clearRegisterData()
    }

    fun setFaceMatched(matched: Boolean) {
        repository.mrtrPrepaid.isFaceMatched = matched
    }

    fun clearCustomerData() {
        repository.clearCustomerData()
    }

    fun getRegisterRequest(): MrtrPrepaidRegisterRequest? {
        return repository.mrtrPrepaid.registerRequest
    }

    fun setOptionalImageCount(count: Int) {
        repository.mrtrPrepaid.optionalImageCount = count
    }

    fun getOptionalImageCount(): Int = repository.mrtrPrepaid.optionalImageCount

    /** Starts the flow over: every stored response, flag and counter of the registration is dropped. */
    fun clearCache() {
        repository.reset()
    }

    fun clearFamilySimData() {
        repository.clearFamilySimData()
    }

    /**
     * isActivate is true only when fromActivateSim is exactly FROM_ACTIVATE_SIM. The default ""
     * and null both build the registration variant, with its images, road, issuer and laser code.
     */
    fun createRegisterRequest(registerType: String?, fromActivateSim: String? = ""): MrtrPrepaidRegisterRequest {
        val token = repository.getTokenCollection()
        val isActivate = fromActivateSim == FROM_ACTIVATE_SIM

        // There is no subscriber at all when no barcode response is stored. In the PUSH_MODE
        // activation variant, the pooled number replaces the barcode's own number.
        val subscriber = if (isActivate && getValidateBarcodeResponse()?.mode == "PUSH_MODE") {
            getValidateBarcodeResponse()?.let {
                Subscriber(it.serialNumber,
                    it.mode,
                    getAssignPoolingResponse()?.mobileNumber)
            }
        } else {
            getValidateBarcodeResponse()?.let {
                Subscriber(it.serialNumber,
                    it.mode,
                    it.mobileNumber)
            }
        }

        // Card-read profiles carry encrypted name, address and document dates. The activation
        // variant sends the district name instead of the district code and leaves out the road,
        // issuer and laser code. Without card information, only the contact number, the card
        // number and the camera birth date are filled.
        val profile = if (getIdCardInformation() != null) {
            val legalAddress = LegalAddress(
                encrypt(getIdCardInformation()?.addressLine),
                encrypt(getProvinceName()),
                encrypt("66"),
                if (isActivate) encrypt(getIdCardInformation()?.district) else encrypt(getIdCardInformation()?.districtCode),
                encrypt(getPostcode()),
                encrypt(getIdCardInformation()?.subDistrict),
                if (isActivate) null else encrypt(getIdCardInformation()?.road))
            Profile(
                "20",
                encrypt(getIdCardInformation()?.firstName),
                encrypt(getIdCardInformation()?.lastName),
                "",
                "",
                getIdCardInformation()?.title,
                getCardCollection()?.contactNumber,
                encrypt(getCardCollection()?.cardNumber),
                encrypt(getIdCardInformation()?.gender),
                getIdCardInformation()?.birthDate,
                legalAddress,
                encrypt(getIdCardInformation()?.issueDate),
                encrypt(getIdCardInformation()?.expireDate),
                if (!isActivate) getIdCardInformation()?.issuer else null,
                if (!isActivate) getIdCardInformation()?.laserCode else null)
        } else {
            Profile(
                "20",
                "",
                "",
                "",
                "",
                "",
                getCardCollection()?.contactNumber,
                encrypt(getCardCollection()?.cardNumber),
                "",
                getBirthDate(),
                null,
                "",
                "",
                "",
                "")
        }

        val idCardImage: String
        val faceImage: String
        val compareImage: String
        // Registration sends the face photo when a card was read and the watermarked card photo
        // when none was. The compare photo is added only when face recognition is required. For
        // example, a card read with face recognition required gives a face image, a compare image
        // and an empty idCardImage. Activation sends no images.
        if (!isActivate) {
            if (hasCardInformation()) {
                faceImage = "face.jpg".encodeImageDataUri()
                idCardImage = ""
            } else {
                idCardImage = "idcard_with_watermark.jpg".encodeImageDataUri()
                faceImage = ""
            }
            compareImage = if (repository.mrtrPrepaid.requireFaceRecognition) "compare.jpg".encodeImageDataUri() else ""
        } else {
            idCardImage = ""
            faceImage = ""
            compareImage = ""
        }

        val faceCompareResponseSubmit = FaceCompareResponseSubmit(
            getCompareResponse()?.referenceId,
            getFaceCompareCount(),
            getCompareResponse()?.resultCode,
            isFaceMatched(),
            getCompareResponse()?.resultMessage)

        return MrtrPrepaidRegisterRequest(
            token.userId,
            subscriber,
            null,
            createTimestamp(),
            null,
            null,
            null,
            null,
            profile,
            token.channel,
            if (hasCardInformation()) "Y" else "N",
            token.projNum,
            repository.mrtrPrepaid.attachmentNames,
            token.dealerCode,
            token.posCode,
            token.locationCode,
            token.staffId,
            if (repository.mrtrPrepaid.requireFaceRecognition) faceCompareResponseSubmit else null,
            registerType != "REGISTER_ONLY",
            getRegisterChannel() ?: "",
            StringUtil.encrypt(
                PhoneNumberFormat.removeAllSpecialCharacter(getFamilySimPostpaidNumber() ?: ""),
                configurationRepository.getEncryptKey()),
            idCardImage,
            faceImage,
            compareImage)
    }

    fun setAssignPoolingResponse(response: MrtrPrepaidAssignPoolingResponse?) {
        repository.mrtrPrepaid.mrtrPrepaidAssignPoolingResponse = response
    }

    fun clearActivateData() {
        repository.clearActivateData()
    }

    fun setNontelcoConsentType(nontelcoConsentType: String?) {
        repository.mrtrPrepaid.nontelcoConsentType = nontelcoConsentType
    }

    /**
     * response and nontelcoConsentType are not used to build the request. They are carried through
     * so that saveSimResult and the retry get the same values.
     */
    private fun cutSimStock(
        response: MrtrPrepaidRegisterResponse,
        redirectToActivate: Boolean,
        registerRequest: MrtrPrepaidRegisterRequest?,
        nontelcoConsentType: String?
    ) {

        createCutSimStockRequest(response)?.let { request ->
            repository.requestCutSimStock(request)
                .map { repository.mrtrPrepaid.cutSimStockResponse = it }
                .compose(threadService.applySingleAsync())
                .subscribeBy(onError = {
                    statusResource.value = StatusResource.DISMISS
                    errorService.handleError(it) {
                        cutSimStock(
                            response,
                            redirectToActivate,
                            registerRequest,
                            nontelcoConsentType
                        )
                    }
                }, onSuccess = {
                    if (isSaveSimResultEnabled()) {
                        saveSimResult(response, redirectToActivate, registerRequest, nontelcoConsentType)
                    } else if (redirectToActivate) {
                        if (registerRequest?.subscriber?.mode == "PUSH_MODE") {
                            assignPooling()
                        } else {
                            activatePrepaid()
                        }
                    } else {
                        statusResource.value = StatusResource.SUCCESS
                    }
                })
                .addTo(disposable)
        }
    }

    fun getRegisterResponse() = repository.mrtrPrepaid.registerResponse

    /**
     * Builds the local prepaid configuration from mobile config. The number of optional document
     * pages depends on whether the feature is a family SIM.
     */
    fun setUpPrepaidConfig() {

        val pages = arrayListOf<String>()

        val numberRequest =
            if (repository.mrtrPrepaid.featureCode == "M_FAMI_SIM") configurationRepository.getFamilySimRefDocMax()
            else configurationRepository.getPrepaidRegRefDocMax()

        // Each page gets a generated name, and the count ends at the last index. For example, a
        // maximum of 3 names pages 1 to 3 and sets the count to 3. A maximum of 0 or less skips
        // the loop and leaves the previous count unchanged.
        for (i in 1..numberRequest) {
            pages.add(FormatUtil.getOptionalImageName(i))
            repository.mrtrPrepaid.optionalImageCount = i
        }

        // The same face-detection attempt maximum is passed for both fields.
        val faceNotFoundCountBeforeManualAccept = FaceNotFoundCountBeforeManualAccept(
            configurationRepository.getFaceDetectionAttemptMax(),
            configurationRepository.getFaceDetectionAttemptMax())

        // The bypass flag is the inverse of requireFaceRecognition. It is true when face
        // recognition is not required.
        val faceRecognitionByPass = FaceRecognitionByPass(
            !repository.mrtrPrepaid.requireFaceRecognition,
            configurationRepository.getFaceRecognitionAttemptMax())

        val prepaidConfig = PrepaidConfig(NationWideCollection("", "", "", "", emptyList(), null),
            UpdatePrepaidOptionalImage(pages),
            PermissionActivation(emptyList()),
            faceRecognitionByPass,
            faceNotFoundCountBeforeManualAccept)

        repository.mrtrPrepaid.prepaidConfig = prepaidConfig
        // Family SIM data is cleared after featureCode has already been read for the page count.
        repository.clearFamilySimData()
    }

    /**
     * Starts the optional photos over before more are taken: the configured number of pages
     * again (as setUpPrepaidConfig names them), none of them taken.
     */
    fun prepareTakeMorePhoto() {
        val count =
            if (repository.mrtrPrepaid.featureCode == "M_FAMI_SIM") configurationRepository.getFamilySimRefDocMax()
            else configurationRepository.getPrepaidRegRefDocMax()
        val pages = (1..count).map { FormatUtil.getOptionalImageName(it) }
        // Unlike setUpPrepaidConfig, this sets the count even when the maximum is 0. A negative
        // maximum is raised to 0 and produces an empty page list. Without a stored config, only
        // the count changes.
        repository.mrtrPrepaid.optionalImageCount = count.coerceAtLeast(0)
        repository.mrtrPrepaid.prepaidConfig?.optionalImage?.images = pages
    }

    fun getTransactionId() = repository.mrtrPrepaid.registerResponse?.rtrTransactionId


    fun setManualAccepted(accepted: Boolean) {
        repository.mrtrPrepaid.isKYC = accepted
    }

    /**
     * An empty input returns "" without calling StringUtil. Any other text is decrypted with the
     * configured key.
     */
    fun decrypt(cipherText: String): String {
        if (cipherText.isEmpty()) {
            return ""
        }
        return StringUtil.decrypt(cipherText, configurationRepository.getEncryptKey())
    }

    fun createUploadImageRequest(index: Int, path: String?): UploadImageRequest {
        // The first XSIM image is sent as the given value, the rest are compressed and encoded
        return if ((repository.isIdCardValid() && repository.getConsentResponse()?.consentImage != null) && index == 0) {
            UploadImageRequest(repository.mrtrPrepaid.mrtrPrepaidValidateBarcodeResponse?.serialNumber,
                path,
                REGISTER_TYPE,
                repository.mrtrPrepaid.mrtrPrepaidValidateBarcodeResponse?.mobileNumber,
                repository.mrtrPrepaid.xSIMConsentResponse?.referenceImage ?: "")
        } else {
            UploadImageRequest(repository.mrtrPrepaid.mrtrPrepaidValidateBarcodeResponse?.serialNumber,
                path.encodeImage(),
                REGISTER_TYPE,
                repository.mrtrPrepaid.mrtrPrepaidValidateBarcodeResponse?.mobileNumber)
        }
    }

    fun setRegisterRequest(request: MrtrPrepaidRegisterRequest?) {
        repository.mrtrPrepaid.registerRequest = request
    }

    /**
     * Only null becomes "" without encryption. An empty string is still encrypted, so the two
     * values reach requests differently.
     */
    fun encrypt(
        value: String?
    ) = if (value == null) "" else StringUtil.encrypt(value, configurationRepository.getEncryptKey())

    fun getSaveFamilySimError(): ErrorCollection? {
        return repository.mrtrPrepaid.saveFamilySimError
    }

    fun setRegisterResponse(
        response: MrtrPrepaidRegisterResponse?
    ) {
        repository.mrtrPrepaid.registerResponse = response
    }

    fun getActivateError() = repository.mrtrPrepaid.activationError

    fun getSaveFamilySimResponse(): SaveFamilySimResponse? {
        return repository.mrtrPrepaid.saveFamilySimResponse
    }

    /** REGISTER_ONLY or REGISTER_ACTIVATION, as the summary chose; M_FAMI_SIM for a family SIM. */
    val registerType: String? get() = repository.mrtrPrepaid.registerType

    /**
     * uploadImage also writes this field, with the type it is given.
     */
    fun setRegisterType(registerType: String?) {

        repository.mrtrPrepaid.registerType = registerType
    }
}
