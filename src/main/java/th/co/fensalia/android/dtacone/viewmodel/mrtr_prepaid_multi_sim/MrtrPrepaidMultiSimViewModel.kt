/*
 * Runs a multi-SIM prepaid registration. It checks the customer's ID card, scans SIM barcodes into
 * a subscriber list and can collect a signed consent. It then submits each subscriber in a batch
 * and fetches receipts. Nearly all flow state lives in MrtrPrepaidMultiSimRepository, which this
 * view model reads and writes through thin getters and setters. Progress reaches the screens
 * through statusResource and single-use Event or Resource LiveData. The stock-check flag
 * (setAuthorization or setCheckSimStockEnabled) decides the scan and submit paths. callSubmit
 * fills the submit results, which the count getters, receipt filters and printReceipt read
 * afterwards.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim

import android.util.Base64

import androidx.lifecycle.LiveData

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.io.File

import retrofit2.HttpException

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.GetReceiptBase64Request
import th.co.fensalia.android.dtacone.model.GetReceiptBase64Response
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentChanel
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.request.CheckSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.Discount
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.PaymentItem
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.response.MrtrPrepaidRegisterResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.save_result.request.SaveSimStockResultRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.response.MrtrPrepaidValidateBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_id_card.request.MrtrPrepaidValidateIdCardRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.MultiSimDisCountItem
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.MultiSimSubmitResult
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.MultiSimTotalCountPayment
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.MultiSubscriber
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.register.FaceCompareResponseSubmit
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.register.LegalAddress
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.register.MrtrPrepaidRegisterMultiSimRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.register.Profile
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.register.Subscriber
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.validate_barcode.MrtrPrepaidMultiSimValidateBarcodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoRequest
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.NationWideCollection
import th.co.fensalia.android.dtacone.model.prepaid.PermissionActivation
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.model.prepaid.config.FaceNotFoundCountBeforeManualAccept
import th.co.fensalia.android.dtacone.model.prepaid.config.FaceRecognitionByPass
import th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock.SimTermSukCheckSimStockResponse
import th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock.PaymentItemCutSim
import th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock.ReceiptInfo
import th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock.SimTermSukCutSimStockRequest
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage
import th.co.fensalia.android.dtacone.model.upload_image.request.UploadImageRequest
import th.co.fensalia.android.dtacone.model.upload_image.response.UploadImageResponse
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentRequest
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentResponse
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimPrepaidScanBarcodeFragment

import unnamed.AgeUtil
import unnamed.BaseViewModel
import unnamed.ConfigurationRepository
import unnamed.CryptoUtil
import unnamed.ErrorService
import unnamed.IdCardUtil
import unnamed.ImageCompressor
import unnamed.MrtrPrepaidMultiSimRepository
import unnamed.MultiSimConsentXSimFragment
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.from.MrtrMultiSimPrepaidIdCardFormFragment
import unnamed.MultiSimPaymentSummaryFragment
import unnamed.NumberFormatter
import unnamed.FormatUtil
import unnamed.SafeExecutor
import unnamed.ThreadService
import androidx.lifecycle.MutableLiveData

/**
 * The repository holds the session data and makes the network calls. threadService supplies the
 * schedulers composed into every chain. compressImage turns image paths into compressed files for
 * Base64 upload. errorService turns a Throwable into shown errors, either by default or through a
 * per-call Callback.
 */
class MrtrPrepaidMultiSimViewModel(
    val repository: MrtrPrepaidMultiSimRepository,
    private val configurationRepository: ConfigurationRepository,
    private val threadService: ThreadService,
    private val compressImage: ImageCompressor,
    val errorService: ErrorService
) : BaseViewModel() {

    /**
     * Each subscription in this class is added here, so clearing it in onCleared disposes every
     * pending request. Otherwise a pending request could still post to LiveData after the view
     * model has gone.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Posts navigation to the barcode scan screen once the ID card check succeeds. For a card from
     * the reader, this happens only after the postcode lookup. The Event wrapper lets observers
     * act on each navigation once.
     */
    private val _validateNavigateNext by lazy { MutableLiveData<Event<FragmentNavEvent>>() }
    val validateNavigateNext: LiveData<Event<FragmentNavEvent>> = _validateNavigateNext

    /** Drops the pending navigation, so the same step is not taken again. */
    fun clearNavigationEvent() {
        // Observers get null here, so they must accept a null event.
        _validateNavigateNext.value = null
    }

    /** Whether the flow takes a payment (from the retailer's authorization). */
    var isPaymentRequired: Boolean = false

    /**
     * A card was read for the receipt address (kept as the secondary card information): the ID
     * card address form fills itself from it once, then clears this.
     */
    var isReadCardInAddress: Boolean = false


    /**
     * Read from the repository on every access and never cached here, so it always shows the
     * latest saved receipt data.
     */
    val paymentReceipt: PaymentReceiptData? get() = repository.getPaymentReceiptData()

    val addressReceipt: AddressPaymentReceipt? get() = repository.getAddressPaymentReceipt()

    /**
     * Returns the repository's live subscriber list, the same one that uploadBarcode adds to and
     * removeSubscriber removes from.
     */
    val subscribers: List<MultiSubscriber>? get() = getMultiSubscriberList()

    /**
     * Navigation after the multi-SIM ID check. It goes to the consent screen (through
     * callAPIGetConsentXSimTemplate), the payment summary for a card from the reader, or the ID
     * card form.
     */
    private val _validateMultiSimNavigateNext by lazy { MutableLiveData<Event<FragmentNavEvent>>() }

    val validateMultiSimNavigateNext: LiveData<Event<FragmentNavEvent>> = _validateMultiSimNavigateNext

    /**
     * Holds the consent document text returned by the template request, posted just before the
     * consent screen navigation.
     */
    private val _getConsentXSimTemplate by lazy { MutableLiveData<Resource<String>>() }
    val getConsentXSimTemplate: LiveData<Resource<String>> = _getConsentXSimTemplate

    /**
     * Success with no data after the signed consent has been merged and its response stored.
     */
    private val _mergeConsentXSim by lazy { MutableLiveData<Resource<Void>>() }
    val mergeConsentXSim: LiveData<Resource<Void>> = _mergeConsentXSim

    /**
     * Success with no data after a barcode image upload finishes. It posts even when the response
     * had no image name and no subscriber was added.
     */
    private val _scanBarcode by lazy { MutableLiveData<Resource<Void>>() }
    val scanBarcode: LiveData<Resource<Void>> = _scanBarcode

    private val _uploadBarcodeError by lazy { MutableLiveData<Resource<ErrorCollection>>() }
    val uploadBarcodeError: LiveData<Resource<ErrorCollection>> = _uploadBarcodeError
    /**
     * The same object as uploadBarcodeError, exposed as mutable so other code can post to or reset
     * it.
     */
    val uploadBarcodeErrorLiveData: MutableLiveData<Resource<ErrorCollection>> get() = _uploadBarcodeError

    private val _showErrorMessageValidateBarcode by lazy { MutableLiveData<Resource<ErrorCollection>>() }
    val showErrorMessageValidateBarcode: LiveData<Resource<ErrorCollection>> = _showErrorMessageValidateBarcode
    /** The same error, as the validate-barcode error handler posts it. */
    val validateBarcodeLiveData: MutableLiveData<Resource<ErrorCollection>> get() = _showErrorMessageValidateBarcode

    /**
     * Carries a MultiSubscriber holding the stock-check error and the barcode response, posted
     * when the SIM stock check fails with any error other than 404.
     */
    private val _showDialogConfirmCheckSim by lazy { MutableLiveData<Resource<MultiSubscriber>>() }
    val showDialogConfirmCheckSim: LiveData<Resource<MultiSubscriber>> = _showDialogConfirmCheckSim
    /** The same dialog's data, as the SIM-stock error handler posts it. */
    val showDialogConfirmCheckSimLiveData: MutableLiveData<Resource<MultiSubscriber>> get() = _showDialogConfirmCheckSim


    /**
     * Success with null when the whole batch in callSubmit completes. Errors that escape the
     * per-subscriber recovery go to errorService instead.
     */
    private val _submitLiveData by lazy { MutableLiveData<Resource<String>>() }
    val submitLiveData: MutableLiveData<Resource<String>> get() = _submitLiveData

    /**
     * Unlike its neighbours this holder is created eagerly. It signals that printReceipt has
     * finished fetching receipts.
     */
    private val _printReceiptResult = MutableLiveData<Resource<Void>>()
    val printReceiptResult: LiveData<Resource<Void>> = _printReceiptResult

    /**
     * Stored in the repository. isRegisterActivation and getActivateSuccessCount compare it with
     * "REGISTER_ACTIVATION".
     */
    var registerType: String
        get() = repository.registerType
        set(value) {
            repository.saveRegisterType(value)
        }

    /**
     * Submits every scanned subscriber in turn through four stages: upload images, register, cut
     * SIM stock, save the stock result. The local variables skip, currentSubscriber and
     * registerRequest are captured by the lambdas and shared between stages. A later stage reads
     * what an earlier stage set for the same subscriber. skip becomes true when an image fails to
     * upload or registration returns no order number. Later stages then emit placeholder responses
     * instead of calling the server. cutSimStock records one MultiSimSubmitResult per subscriber.
     */
    fun callSubmit() {
        SafeExecutor().execute {
            var skip = false
            var currentSubscriber = MultiSubscriber()
            var registerRequest = MrtrPrepaidRegisterMultiSimRequest()
            // Starts each batch with an empty result list, so the success and fail counts describe
            // only this submit.
            setSubmitResults(ArrayList())
            // With no subscriber list nothing runs, and neither status nor submitLiveData is
            // posted.
            if (getMultiSubscriberList() != null) {
                val list = getMultiSubscriberList()
                // Per subscriber: upload images, register, cut the SIM stock, then save the stock result.
                Observable.fromIterable(list?.withIndex())
                    .flatMap { (index, subscriber) ->
                        skip = false
                        // Clears the previous subscriber's error, so cutSimStock and
                        // saveSimStockResult do not report it for this one.
                        setSubmitError(null)
                        currentSubscriber = subscriber
                        val message = "flatMap:" + index + " skip" + skip
                        // uploadImages still emits the subscriber after a failed upload, with skip
                        // set to true. The rest of the chain therefore runs in skip mode and still
                        // records a result.
                        uploadImages(currentSubscriber) { skip = it }
                    }
                    .flatMap { sub ->
                        registerRequest = if (skip) MrtrPrepaidRegisterMultiSimRequest() else buildRegisterRequest(sub)
                        // While skipped, an empty request is passed and register returns an empty
                        // response without a network call. Otherwise the callback sets skip when
                        // the response has no order number.
                        register(skip, registerRequest) { skip = it }
                    }
                    .flatMap { response ->
                        val message = "-cutSimStock--" + skip
                        // Besides cutting stock, this stage appends the subscriber's
                        // MultiSimSubmitResult, whether or not it was skipped.
                        cutSimStock(skip, currentSubscriber, response)
                    }
                    .flatMap {
                        // Passes the error that cutSimStock may have stored, so the saved stock
                        // result carries the cut failure's code and text.
                        saveSimStockResult(skip, currentSubscriber, registerRequest, it, getSubmitError())
                    }
                    .compose(threadService.applyAsync())
                    .subscribeBy(
                        onError = {
                            statusResource.setValue(StatusResource.DISMISS)
                            errorService.handle(it)
                        },
                        onComplete = {
                            statusResource.setValue(StatusResource.DISMISS)
                            _submitLiveData.setValue(Resource.success(null))
                        },
                        onNext = {
                        }
                    )
                    .addTo(disposables)
            }
        }
    }

    /**
     * Builds the registration for one subscriber. The SIM data comes from subscriber.idCardInfo,
     * and the customer profile from the repository's ID card data. Image names come from the names
     * uploadImages collected in repository.uploadedImageNames, and this method changes that list.
     * Requires at least one collected name for a card from the reader and at least two otherwise,
     * because removeLast on an empty list throws NoSuchElementException.
     */
    private fun buildRegisterRequest(subscriber: MultiSubscriber): MrtrPrepaidRegisterMultiSimRequest {
        val tokenCollection = repository.tokenCollection
        val barcodeResponse = subscriber.idCardInfo
        // With no idCardInfo the request carries a null subscriber.
        val registerSubscriber = if (barcodeResponse != null) {
            Subscriber(barcodeResponse.simNo, barcodeResponse.simType, barcodeResponse.subscriberNumber)
        } else {
            null
        }
        // When ID card data exists, the personal and address fields go through encrypt(). A null
        // field becomes an empty string, not an encrypted value.
        val profile = if (getIdCardInformation() != null) {
            val address = LegalAddress(
                encrypt(getIdCardInformation()?.province),
                encrypt(getAddressCode()),
                encrypt("66"),
                encrypt(getIdCardInformation()?.subDistrict),
                encrypt(getPostCode()),
                encrypt(getIdCardInformation()?.district),
                encrypt(getIdCardInformation()?.houseNo)
            )
            Profile(
                "20",
                encrypt(getIdCardInformation()?.firstName),
                encrypt(getIdCardInformation()?.lastName),
                "",
                "",
                getIdCardInformation()?.prefixName,
                getCardCollection()?.cardType,
                encrypt(getCardCollection()?.cardNumber),
                encrypt(getIdCardInformation()?.addressLine),
                getIdCardInformation()?.birthDate,
                address,
                encrypt(getIdCardInformation()?.lane),
                encrypt(getIdCardInformation()?.road),
                getIdCardInformation()?.issueDate,
                getIdCardInformation()?.expireDate
            )
        } else {
            // Without ID card data the profile has blank names and no address. It carries only the
            // card type, the encrypted card number and the repository's birth date.
            Profile(
                "20", "", "", "", "", "",
                getCardCollection()?.cardType,
                encrypt(getCardCollection()?.cardNumber),
                "",
                getBirthDate(),
                null,
                "", "", "", ""
            )
        }
        // The removals and the add below act on the list returned by
        // repository.uploadedImageNames.
        val images = repository.uploadedImageNames
        val faceImageBase64: String
        val faceImageName: String
        // A card from the reader sends its face photo inline as a data URI built from "face.jpg",
        // with no face image name. Otherwise the last collected name is the face image and is
        // taken off the list.
        if (isFromSmartCard()) {
            faceImageBase64 = compressToDataUri("face.jpg")
            faceImageName = ""
        } else {
            faceImageName = images.last()
            images.removeLast()
            faceImageBase64 = ""
        }
        val activationReference: String?
        val activationDetail: String
        // The activation reference and detail go out only for an activation registration when the
        // customer is at least ten and the birth date is not the fixed unknown value. Otherwise
        // both are empty.
        if (isRegisterActivation() && !isYoungerThanTen() && !isUnknownBirthDate()) {
            activationReference = repository.activationReference
            activationDetail = repository.activationDetail ?: ""
        } else {
            activationReference = ""
            activationDetail = ""
        }
        // Whatever is last after the face step is treated as the ID card image. Example: names [a,
        // b, c] without a card reader give face "c", ID card "b", and images sent as [a,
        // subscriberNumber].
        val idCardImageName = images.last()
        images.removeLast()
        images.add(subscriber.subscriberNumber)
        // Summarises the face check: transaction id and result from the stored face recognition
        // response, the repository's compare count, and whether the match was accepted manually.
        val faceCompare = FaceCompareResponseSubmit(
            getFaceRecResponse()?.transactionId,
            getFaceCompareCount(),
            getFaceRecResponse()?.result,
            isFaceManualAccept(),
            getFaceRecResponse()?.message
        )
        // The constructor arguments are positional, so any change in the request class's parameter
        // order must be matched here.
        return MrtrPrepaidRegisterMultiSimRequest(
            tokenCollection.rtrCode,
            registerSubscriber,
            null,
            repository.registerSource,
            null,
            null,
            null,
            null,
            profile,
            tokenCollection.channel,
            if (isFromSmartCard()) "Y" else "N",
            tokenCollection.userCode,
            images,
            tokenCollection.userLan,
            tokenCollection.rtrName,
            tokenCollection.subChannel,
            tokenCollection.userTypeFormat,
            faceCompare,
            isRegisterActivation(),
            getRegisterNote() ?: "",
            "",
            faceImageName,
            faceImageBase64,
            idCardImageName,
            false,
            activationReference,
            activationDetail
        )
    }

    /**
     * Stores the SIM serial in the repository. This view model does not read it back.
     */
    fun setSimSerial(value: String?) = repository.setSimSerialNumber(value)

    /**
     * Subtracts every listed discount from the SIM amount, with missing amounts counting as 0.
     * Example: amount 100 with discounts 30 and 70 leaves 0, so false. A null subscriber or
     * missing card data also gives false.
     */
    fun hasRemainingPrice(subscriber: MultiSubscriber?): Boolean {
        var remaining = subscriber?.cardCollection?.amount ?: 0
        subscriber?.cardCollection?.discountList?.forEach {
            remaining -= it.amount ?: 0
        }
        return remaining > 0
    }

    fun setValidateIdCardRequest(request: MrtrPrepaidValidateIdCardRequest?) = repository.setValidateIdCardRequest(request)

    /**
     * Runs only when stock checking is enabled and the barcode is new. On success it uploads the
     * barcode image along with the stock response, and uploadBarcode clears the loading status
     * that validateBarcode set. On failure it dismisses the status and, except for 404, posts the
     * confirm dialog data. That data carries the error and the barcode response.
     */
    private fun checkSimStock(response: MrtrPrepaidValidateBarcodeResponse) {
        repository.checkSimStock(
            CheckSimStockRequest(
                response.simNo,
                repository.tokenCollection.userLan,
                repository.tokenCollection.locationCode,
                "POS_GUEST",
                repository.tokenCollection.userCode
            )
        )
            .compose(threadService.applySingleAsync())
            .subscribeBy(
                onError = {
                    statusResource.setValue(StatusResource.DISMISS)
                    errorService.handle(it, object : ErrorService.Callback {
                        override fun onError(e: Throwable) {
                            // A 404 is dropped here without a dialog. Only other errors build an
                            // ErrorCollection, taken from the server error when there is one and
                            // otherwise from errorService's message.
                            if (e !is HttpException || e.code() != 404) {
                                var collection = ErrorCollection()
                                if (e is ServerErrorException) {
                                    collection = e.error()
                                } else {
                                    collection.desc = errorService.getMessage(e)
                                }
                                _showDialogConfirmCheckSim.setValue(
                                    Resource.success(MultiSubscriber(error = collection, validateBarcodeResponse = response))
                                )
                            }
                        }

                        // The callback declines only code 401. Every other code comes to onError
                        // above.
                        override fun canHandle(code: Int): Boolean = code != 401
                    })
                },
                onSuccess = {
                    uploadBarcode(MultiSubscriber(validateBarcodeResponse = response), it)
                }
            )
            .addTo(disposables)
    }

    /**
     * The index comes from uploadImages' position in repository.uploadImageList. In drop-sale
     * reraise phase two, the image at index 0 is sent as its stored string together with the
     * consent transaction id, or an empty id when no consent response exists. Every other image is
     * read from its path, compressed and Base64-encoded.
     */
    private fun buildUploadImageRequest(order: Int, image: String, subscriber: MultiSubscriber): UploadImageRequest {
        val isDropSaleReraisePhaseTwo = repository.isDropSaleReraisePhaseTwo
        return if (isDropSaleReraisePhaseTwo && order == 0) {
            UploadImageRequest(
                subscriber.idCardInfo?.simNo,
                image,
                "M_MULT_PRE",
                subscriber.idCardInfo?.subscriberNumber,
                repository.getXsimConsentResponse()?.tranId ?: ""
            )
        } else {
            UploadImageRequest(
                subscriber.idCardInfo?.simNo,
                compressToBase64(image),
                "M_MULT_PRE",
                subscriber.idCardInfo?.subscriberNumber
            )
        }
    }

    fun setRequireXSimConsent(value: Boolean) = repository.saveRequireXSimConsent(value)

    fun clearSession() = repository.resetState()

    fun getValidateIdCardRequest(): MrtrPrepaidValidateIdCardRequest? = repository.validateIdCardRequest

    fun setFromSmartCard(value: Boolean) = repository.saveFromSmartCard(value)

    fun clearCustomerData() = repository.clearCustomerData()

    /**
     * Reports the stock outcome of one subscriber. Stock status is "in stock" only when the
     * subscriber has stock data. The error code and text come from the passed error, falling back
     * to the subscriber's own subscriberInfo. The result is empty without stock data, "Fail" when
     * the cut response has no transaction id, and "Success" otherwise.
     */
    private fun buildSaveSimStockResultRequest(
        subscriber: MultiSubscriber,
        response: CutSimStockResponse,
        userName: String?,
        error: ErrorCollection?
    ): SaveSimStockResultRequest {
        val barcodeResponse = subscriber.idCardInfo
        val checkSimStockResponse = subscriber.cardCollection
        checkSimStockResponse?.discountList
        // Stock presence is decided only by whether the check-stock response was kept on the
        // subscriber, not by any field inside it.
        val stockStatus = if (checkSimStockResponse != null) "in stock" else "out stock"
        val referenceNo = response.referenceNo ?: ""
        val simPrice = checkSimStockResponse?.simPrice ?: 0
        val errorMessage = if (error == null) {
            subscriber.subscriberInfo?.desc ?: ""
        } else {
            error.desc
        }
        val errorCode = if (error == null) {
            subscriber.subscriberInfo?.code ?: ""
        } else {
            error.code
        }
        val result = if (checkSimStockResponse == null) {
            ""
        } else {
            if (response.transactionId.isNullOrEmpty()) "Fail" else "Success"
        }
        // Payment items are built from the net price, which subtracts only the first discount,
        // while buildDiscount also reports only that first discount.
        return SaveSimStockResultRequest(
            barcodeResponse?.simNo,
            stockStatus,
            referenceNo,
            simPrice,
            repository.tokenCollection.channel,
            errorMessage,
            buildDiscount(checkSimStockResponse),
            errorCode,
            "0",
            "POS_GUEST",
            checkSimStockResponse?.shopCode,
            "New SIM Register",
            userName,
            checkSimStockResponse?.channel,
            repository.tokenCollection.userLan,
            repository.tokenCollection.subChannel,
            barcodeResponse?.subscriberNumber,
            buildPaymentItems(getNetPrice(checkSimStockResponse)),
            repository.tokenCollection.locationCode,
            "Prepaid",
            result
        )
    }

    fun setMultiSubscriberList(list: List<MultiSubscriber>?) = repository.setSubscribers(list)

    fun resetUploadImages() = repository.resetUploadImages()

    fun setSimQuantity(quantity: Int) = repository.setSimCount(quantity)

    fun resetSubmitState() = repository.resetSubmitState()

    fun isRequireXSimConsent(): Boolean = repository.isRequireXSimConsent

    /** The home service code the flow was opened for (the activity's FEATURE_CODE extra). */
    private var featureCode: String = ""

    fun setFeatureCode(value: String) {
        featureCode = value
    }

    /**
     * Asks the retailer's authorization for the feature code set before; the consent flag it
     * carries is kept (false when the call fails).
     */
    fun loadForm() {
        // The success and error handlers are separate classes that receive this view model.
        repository.getAuthorization(featureCode)
            .compose(threadService.applySingleAsync())
            .subscribeBy(onError = GetAuthorizationByRtrOnError(this), onSuccess = GetAuthorizationByRtrOnNext(this))
            .addTo(disposables)
    }

    fun setAuthorization(authen: GetAuthorizationByRtrResponse) {
        // A missing flag in the authorization counts as not authorized, which turns off the stock
        // check, the cut and the result save.
        repository.saveCheckSimStockEnabled(authen.isSimStockAuthorized ?: false)
    }

    /**
     * Cuts stock only when the subscriber is not skipped, stock checking is enabled and the
     * subscriber has stock data. Otherwise it emits an empty response. Both branches append one
     * MultiSimSubmitResult to the submit results. Its first flag means registration returned an
     * order number, and its second means the cut returned a transaction id.
     */
    fun cutSimStock(
        skip: Boolean,
        subscriber: MultiSubscriber,
        response: MrtrPrepaidRegisterResponse
    ): Observable<CutSimStockResponse> {
        return if (!skip && repository.isCheckSimStockEnabled && subscriber.cardCollection != null) {
            repository.cutSimStock(buildCutSimStockRequest(subscriber))
                .toObservable()
                .onErrorReturn { throwable ->
                    errorService.handle(throwable, object : ErrorService.Callback {
                        override fun onError(e: Throwable) {
                            if (e !is HttpException || e.code() != 404) {
                                var collection = ErrorCollection()
                                if (e is ServerErrorException) {
                                    collection = e.error()
                                } else {
                                    collection.desc = errorService.getMessage(e)
                                }
                                setSubmitError(collection)
                            }
                        }

                        override fun canHandle(code: Int): Boolean = code != 401
                    })
                    CutSimStockResponse()
                }
                .onExceptionResumeNext(Observable.just(CutSimStockResponse()))
                .onErrorResumeNext(Observable.just(CutSimStockResponse()))
                .doOnNext { cutSimResponse ->
                    subscriber.isGoodFlow = getActivateStatus()
                    val result = MultiSimSubmitResult(
                        !response.orderNo.isNullOrEmpty(),
                        !cutSimResponse.transactionId.isNullOrEmpty(),
                        response,
                        cutSimResponse,
                        getSubmitError(),
                        subscriber
                    )
                    getSubmitResults()?.add(result)
                    val message = "doOnNext:" + cutSimResponse
                }
        } else {
            // The skipped branch records the cut as not done, with no cut response and no error.
            Observable.just(CutSimStockResponse())
                .onErrorResumeNext(Observable.just(CutSimStockResponse()))
                .doOnNext {
                    subscriber.isGoodFlow = getActivateStatus()
                    val result = MultiSimSubmitResult(
                        !response.orderNo.isNullOrEmpty(),
                        false,
                        response,
                        null,
                        null,
                        subscriber
                    )
                    getSubmitResults()?.add(result)
                }
        }
    }

    fun setCardType(cardType: String) = repository.saveCardType(cardType)

    fun setIdCardInformation(collection: IdCardInformationCollection?) = repository.setIdCardInformation(collection)

    fun setImageName(imageName: String) = repository.saveImageName(imageName)

    fun getMultiSubscriberList(): MutableList<MultiSubscriber>? = repository.getSubscribers()

    /**
     * Uploads the compressed "barcode.jpg" for a scanned SIM. On success it puts a new
     * MultiSubscriber at the front of the list, with the returned image name as its second
     * argument, the position getFailSubscribers fills from subscriberNumber. buildRegisterRequest
     * later appends that value to the registration images. Stock data is attached only when the
     * stock check ran.
     */
    fun uploadBarcode(sub: MultiSubscriber, checkSimStockResponse: SimTermSukCheckSimStockResponse? = null) {
        val request = UploadImageRequest(
            sub.idCardInfo?.simNo,
            compressToBase64("barcode.jpg"),
            "M_MULT_PRE",
            sub.idCardInfo?.subscriberNumber
        )
        repository.uploadImage(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe {
                // Avoids posting LOADING twice when validateBarcode has already posted it.
                if (statusResource.getValue() != StatusResource.LOADING) {
                    statusResource.setValue(StatusResource.LOADING)
                }
            }
            .subscribeBy(
                onError = {
                    statusResource.setValue(StatusResource.DISMISS)
                    errorService.handle(it, object : ErrorService.Callback {
                        override fun onError(e: Throwable) {
                            if (e !is HttpException || e.code() != 404) {
                                var collection = ErrorCollection()
                                if (e is ServerErrorException) {
                                    collection = e.error()
                                } else {
                                    collection.desc = errorService.getMessage(e)
                                }
                                _uploadBarcodeError.setValue(Resource.success(collection))
                            }
                        }

                        override fun canHandle(code: Int): Boolean = code != 401
                    })
                },
                onSuccess = { response ->
                    statusResource.setValue(StatusResource.DISMISS)
                    response.imageName?.let { imageName ->
                        val newSubscriber = MultiSubscriber(sub.subscriberInfo, imageName, sub.idCardInfo, checkSimStockResponse)
                        // Inserts at index 0, so the newest scan comes first and
                        // getFirstDisplaySubscriberNumber shows it.
                        getMultiSubscriberList()?.add(0, newSubscriber)
                    }
                    _scanBarcode.setValue(Resource.success(null))
                }
            )
            .addTo(disposables)
    }

    /**
     * Decrypts with the key from configurationRepository, the same key encrypt uses.
     */
    fun decrypt(s: String): String = CryptoUtil.decrypt(s, configurationRepository.getEncryptKey())

    /**
     * Decrypts and formats each subscriber number in list order. A missing number is passed on as
     * an empty string.
     */
    fun getDisplaySubscriberNumbers(): List<String> {
        val list: MutableList<String> = ArrayList()
        getMultiSubscriberList()?.forEach { subscriber ->
            val number = subscriber.idCardInfo?.subscriberNumber ?: ""
            list.add(NumberFormatter.format(CryptoUtil.decrypt(number, configurationRepository.getEncryptKey())))
        }
        return list
    }

    /**
     * A null value gives an empty string without encryption. Every other value, including an empty
     * string, is encrypted.
     */
    fun encrypt(s: String?): String = if (s == null) "" else CryptoUtil.encrypt(s, configurationRepository.getEncryptKey())

    /**
     * Zero when the repository has no list.
     */
    fun getMultiSubscriberCount(): Int = getMultiSubscriberList()?.size ?: 0

    /**
     * Counts results whose subscriber kept a good activation flow and whose isUploadImageSuccess
     * flag is true. It is always 0 unless the registration type is "REGISTER_ACTIVATION".
     */
    fun getActivateSuccessCount(): Int = getSubmitResults()?.filter {
        (it.subscriber?.isGoodFlow == true) && it.isUploadImageSuccess == true && registerType == "REGISTER_ACTIVATION"
    }?.size ?: 0

    /**
     * Empty when there are no subscribers. Otherwise the first (most recently scanned) number is
     * decrypted and formatted, with a missing number treated as an empty string.
     */
    fun getFirstDisplaySubscriberNumber(): String {
        var number = ""
        if (!getMultiSubscriberList().isNullOrEmpty()) {
            getMultiSubscriberList()?.first()?.idCardInfo?.subscriberNumber?.let {
                number = it
            }
            number = NumberFormatter.format(CryptoUtil.decrypt(number, configurationRepository.getEncryptKey()))
        }
        return number
    }

    /**
     * Subtracts only the first discount, unlike hasRemainingPrice which subtracts all. Example:
     * amount 150 with discounts 20 and 30 gives 130. With no response the price is 0, so no
     * payment items are built.
     */
    fun getNetPrice(response: SimTermSukCheckSimStockResponse?): Int {
        var price = response?.amount ?: 0
        val discountList = response?.discountList
        if (discountList != null && discountList.isNotEmpty()) {
            price -= discountList.first().amount ?: 0
        }
        return price
    }

    /**
     * Uploads every image in repository.uploadImageList for one subscriber. The returned names go
     * into repository.uploadedImageNames, which is cleared first so names from the last subscriber
     * do not carry over. A failed upload becomes an empty response rather than an error. The
     * stream always ends by emitting the subscriber once, so the submit chain continues. This
     * method only ever reports skip as true, so callSubmit resets it for each subscriber.
     */
    fun uploadImages(subscriber: MultiSubscriber, skip: (Boolean) -> Unit): Observable<MultiSubscriber> {
        val images = repository.uploadImageList
        repository.uploadedImageNames.clear()
        return Observable.fromIterable(images.withIndex())
            .flatMap { (index, image) ->
                repository.uploadImage(buildUploadImageRequest(index, image, subscriber))
                    .map { response ->
                        response.imageName?.let { repository.uploadedImageNames.add(it) }
                        response
                    }
                    .toObservable()
                    .onExceptionResumeNext(Observable.just(UploadImageResponse()))
                    .onErrorResumeNext(Observable.just(UploadImageResponse()))
            }
            // Stop at the first image that failed to upload and skip the rest of this subscriber's submit.
            .takeWhile {
                // An empty name marks a failed upload. takeWhile then ends the stream and cancels
                // the uploads still pending, so later images for this subscriber are not sent.
                if (it.imageName.isNullOrEmpty()) {
                    skip(true)
                }
                !it.imageName.isNullOrEmpty()
            }
            .ignoreElements()
            .andThen(Observable.just(subscriber))
    }

    fun getAddressPaymentReceipt(): AddressPaymentReceipt? = repository.getAddressPaymentReceipt()

    /**
     * Counts results whose isUploadImageSuccess flag is true. getRegisterSuccessCount counts the
     * same results.
     */
    fun getSuccessCount(): Int = getSubmitResults()?.filter {
        it.isUploadImageSuccess == true
    }?.size ?: 0

    /**
     * Returned as a String. validateBarcode parses it with Integer.parseInt, which throws
     * NumberFormatException if the value is not a plain integer.
     */
    fun getMaxMultiSimCount(): String = configurationRepository.getMultiplePrepaidNoOfSimMax()

    fun getBirthDate(): String? = repository.birthDate

    /**
     * Counts subscribers that had stock data and whose two result flags are both true.
     */
    fun getCutSimSuccessCount(): Int = getSubmitResults()?.filter {
        it.isUploadImageSuccess == true && it.isSubmitSuccess == true && it.subscriber?.cardCollection != null
    }?.size ?: 0

    /** The responses of the SIMs cut from stock (the success screen's stock card adds them up). */
    private val cutSimResponses: List<CutSimStockResponse>
        get() = getSubmitResults()?.filter { it.isSubmitSuccess == true }?.mapNotNull { it.mMultiSimCutSimStockResponse } ?: emptyList()

    /**
     * Adds up the field over all successful cut responses, with a missing value counting as 0.
     * specialPrice and assignment below work the same way.
     */
    val hipiNo: Int get() = cutSimResponses.sumOf { it.hipiNo ?: 0 }

    val specialPrice: Int get() = cutSimResponses.sumOf { it.specialPrice ?: 0 }

    val assignment: Int get() = cutSimResponses.sumOf { it.assignment ?: 0 }

    /**
     * Fetches receipts for results whose two flags are both true and whose price stays above zero
     * after all discounts. It resets the repository's submit state and empties receiptBase64List
     * first. A failed fetch becomes an empty Base64 string, which is not stored. Completion posts
     * printReceiptResult even when some receipts are missing. With no eligible result nothing runs
     * and nothing is posted.
     */
    fun printReceipt() {
        setReceiptResults(getSubmitResults()?.filter {
            it.isUploadImageSuccess == true && it.isSubmitSuccess == true && hasRemainingPrice(it.subscriber)
        } as MutableList<MultiSimSubmitResult>)
        if (!getReceiptResults().isNullOrEmpty()) {
            resetSubmitState()
            repository.receiptBase64List.clear()
            Observable.fromIterable(getReceiptResults()?.withIndex())
                .flatMap { (index, result) ->
                    repository.fetchReceiptBase64(
                        GetReceiptBase64Request(
                            repository.userLanguage,
                            repository.locationCode,
                            result.mMultiSimCutSimStockResponse?.transactionId ?: "",
                            result.mMultiSimCutSimStockResponse?.referenceNo ?: ""
                        )
                    )
                        .toObservable()
                        .onExceptionResumeNext(Observable.just(GetReceiptBase64Response("")))
                        .onErrorResumeNext(Observable.just(GetReceiptBase64Response("")))
                }
                .compose(threadService.applyAsync())
                .doOnSubscribe { statusResource.setValue(StatusResource.LOADING) }
                .subscribeBy(
                    onError = {
                        statusResource.setValue(StatusResource.DISMISS)
                        errorService.handle(it)
                    },
                    onComplete = {
                        statusResource.setValue(StatusResource.DISMISS)
                        _printReceiptResult.setValue(Resource.success(null))
                    },
                    onNext = {
                        if (it.base64.isNotEmpty()) {
                            // Only non-empty receipts are kept, so the list can be shorter than
                            // the number of eligible results.
                            repository.receiptBase64List.add(it.base64)
                        }
                    }
                )
                .addTo(disposables)
        }
    }

    fun getCardCollection(): CardCollection? = repository.getCardCollection()

    fun getSimQuantity(): Int = repository.getSimCount()

    fun getIdCardInformation(): IdCardInformationCollection? = repository.getIdCardInformation()

    /**
     * Counts only subscribers with stock data. Example: two such subscribers at 50 and 100, one
     * with discounts 10 and 5, give items 2, discounted items 1, total 150 and discount 15. The
     * single summary line reuses discountTitle with those same counts.
     */
    fun getTotalCountPayment(discountTitle: String): MultiSimTotalCountPayment {
        var itemCount = 0
        var discountCount = 0
        var totalPrice = 0
        var totalDiscount = 0
        getMultiSubscriberList()?.forEach { subscriber ->
            if (subscriber.cardCollection != null) {
                totalPrice += subscriber.cardCollection?.amount ?: 0
                itemCount++
                subscriber.cardCollection?.discountList?.forEach {
                    totalDiscount += it.amount ?: 0
                }
                if ((subscriber.cardCollection?.discountList?.size ?: 0) > 0) {
                    discountCount++
                }
            }
        }
        return MultiSimTotalCountPayment(
            itemCount,
            discountCount,
            totalPrice,
            totalDiscount,
            arrayListOf(MultiSimDisCountItem(discountTitle, discountCount, totalDiscount))
        )
    }

    /**
     * Refuses the scan once the list has reached the configured maximum, building an error text
     * that includes that maximum. Otherwise it validates the barcode on the server. A number
     * already in the list gets a duplicate error. A new number then goes through the stock check
     * when enabled, or straight to the barcode image upload.
     */
    fun validateBarcode(barcode: String) {
        if (getMultiSubscriberCount() >= Integer.parseInt(getMaxMultiSimCount())) {
            val errorCollection = ErrorCollection()
            errorCollection.desc = "ขออภัยค่ะ ไม่สามารถสแกนเพิ่มได้\nเนื่องจากทำรายการได้ครั้งละ ${getMaxMultiSimCount()} เบอร์ค่ะ"
            _showErrorMessageValidateBarcode.setValue(Resource.success(errorCollection))
            return
        }
        repository.validateBarcode(MrtrPrepaidMultiSimValidateBarcodeRequest(barcode))
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.setValue(StatusResource.LOADING) }
            .subscribeBy(
                onError = {
                    statusResource.setValue(StatusResource.DISMISS)
                    errorService.handle(it, object : ErrorService.Callback {
                        override fun onError(e: Throwable) {
                            // Except for a 404, the validation error is posted for display.
                            if (e !is HttpException || e.code() != 404) {
                                var collection = ErrorCollection()
                                if (e is ServerErrorException) {
                                    collection = e.error()
                                } else {
                                    collection.desc = errorService.getMessage(e)
                                }
                                _showErrorMessageValidateBarcode.setValue(Resource.success(collection))
                            }
                        }

                        override fun canHandle(code: Int): Boolean = code != 401
                    })
                },
                onSuccess = {
                    if (isSubscriberScanned(it.subscriberNumber ?: "")) {
                        statusResource.setValue(StatusResource.DISMISS)
                        val data = ErrorCollection()
                        data.desc = "ขออภัยค่ะ เบอร์นี้มีการสแกนไปแล้วค่ะ"
                        _showErrorMessageValidateBarcode.setValue(Resource.success(data))
                    } else if (repository.isCheckSimStockEnabled) {
                        checkSimStock(it)
                    } else {
                        uploadBarcode(MultiSubscriber(validateBarcodeResponse = it))
                    }
                }
            )
            .addTo(disposables)
    }

    fun getSecondaryIdCardInformation(): IdCardInformationCollection? = repository.getMnpIdCardInformation()

    /**
     * Registers one subscriber unless skipped, after first resetting the activation status to
     * true. A failure becomes a response instead of an error. For error code "10055660" it sets
     * the status to false and the order number to "0". A non-empty order number keeps skip false,
     * so the cut still runs and the result counts as registered. Any other error leaves the order
     * number empty, and end(true) then skips the rest.
     */
    fun register(
        skip: Boolean,
        registerRequest: MrtrPrepaidRegisterMultiSimRequest,
        end: (Boolean) -> Unit
    ): Observable<MrtrPrepaidRegisterResponse> {
        setActivateStatus(true)
        return if (!skip) {
            repository.registerMultiSim(registerRequest)
                .toObservable()
                .onErrorReturn { throwable ->
                    val response = MrtrPrepaidRegisterResponse()
                    errorService.handle(throwable, object : ErrorService.Callback {
                        override fun onError(e: Throwable) {
                            if (e !is HttpException || e.code() != 404) {
                                var collection = ErrorCollection()
                                if (e is ServerErrorException) {
                                    collection = e.error()
                                } else {
                                    collection.desc = errorService.getMessage(e)
                                }
                                if (collection.code != null && collection.code == "10055660") {
                                    setActivateStatus(false)
                                    response.orderNo = "0"
                                    val message = "error isActivateStatus:" + getActivateStatus()
                                }
                            }
                        }

                        override fun canHandle(code: Int): Boolean = code != 401
                    })
                    response
                }
                .onExceptionResumeNext(Observable.just(MrtrPrepaidRegisterResponse()))
                .onErrorResumeNext(Observable.just(MrtrPrepaidRegisterResponse()))
                .doOnNext {
                    if (it.orderNo.isNullOrEmpty()) {
                        end(true)
                    }
                    val message = "doOnNext" + it.orderNo
                }
        } else {
            Observable.just(MrtrPrepaidRegisterResponse())
                .onErrorResumeNext(Observable.just(MrtrPrepaidRegisterResponse()))
                .doOnNext {
                }
        }
    }

    fun getCardType(): String? = repository.cardType

    fun getTokenCollection(): TokenCollection = repository.tokenCollection

    /**
     * Encrypts the ID number (for identity type "01" only after special characters are removed)
     * and stores the check request in the repository before sending it. On success it saves the
     * response, the smart-card flag, a card collection and the ID card data. A card from the
     * reader then looks up postcode info before navigating to the barcode scan. Manual entry
     * navigates at once.
     */
    fun validateIdCardNumber(
        cardInformation: IdCardInformationCollection?,
        idCardNumber: String,
        identityType: String,
        isFromSmartCard: Boolean,
        isCheckMultiSim: Boolean,
        multiSimCount: Int
    ) {
        val encryptedIdCardNumber = if (identityType == "01") {
            CryptoUtil.encrypt(PhoneNumberFormat.removeAllSpecialCharacter(idCardNumber), configurationRepository.getEncryptKey())
        } else {
            CryptoUtil.encrypt(idCardNumber, configurationRepository.getEncryptKey())
        }
        setValidateIdCardRequest(
            MrtrPrepaidValidateIdCardRequest(
                identityType,
                encryptedIdCardNumber,
                repository.userCode,
                repository.userLanguage,
                repository.resolveUserName(),
                isCheckMultiSim,
                multiSimCount
            )
        )
        // The request is read back from the repository right after being stored above, and this
        // line depends on that to be non-null.
        repository.validateIdCard(getValidateIdCardRequest()!!)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.setValue(StatusResource.LOADING) }
            .subscribeBy(
                onError = {
                    statusResource.setValue(StatusResource.DISMISS)
                    errorService.handle(it)
                },
                onSuccess = { response ->
                    repository.setValidateIdCardResponse(response)
                    setFromSmartCard(isFromSmartCard)
                    repository.setCardCollection(
                        if (cardInformation != null) {
                            // Without reader data the card collection keeps only the identity type
                            // and the number as entered, not encrypted.
                            repository.buildCardCollection(cardInformation)
                        } else {
                            CardCollection(identityType, idCardNumber, "", "")
                        }
                    )
                    repository.setIdCardInformation(cardInformation)
                    if (isFromSmartCard) {
                        getPostCodeInfo(cardInformation)
                    } else {
                        statusResource.setValue(StatusResource.DISMISS)
                        _validateNavigateNext.setValue(
                            Event(FragmentNavEvent(MrtrMultiSimPrepaidScanBarcodeFragment::class.java, null))
                        )
                    }
                }
            )
            .addTo(disposables)
    }

    fun getFaceRecResponse(): FaceRecResponse? = repository.getFaceRecResponse()

    fun getConsentNonTelco(): ConsentNonTelcoResponse? = repository.getConsentNonTelcoResponse()

    /**
     * Resends the stored ID check with the multi-SIM flag and count updated in place. Nothing
     * happens when no check was stored before. On success the consent requirement from the
     * response is saved. If consent is required, the template is fetched, and that request does
     * the navigation. Otherwise the next screen depends on whether the card came from the reader.
     */
    fun validateIdCardNumberCheckMultiSim(isCheckMultiSim: Boolean, multiSimCount: Int) {
        getValidateIdCardRequest()?.let {
            it.isCheckMultiSim = isCheckMultiSim
            it.multiSimCount = multiSimCount
        }
        getValidateIdCardRequest()?.let { request ->
            repository.validateIdCard(request)
                .compose(threadService.applySingleAsync())
                .doOnSubscribe { statusResource.setValue(StatusResource.LOADING) }
                .subscribeBy(
                    onError = {
                        statusResource.setValue(StatusResource.DISMISS)
                        errorService.handle(it)
                    },
                    onSuccess = { response ->
                        setRequireXSimConsent(response.isXSimConsent ?: false)
                        repository.setValidateIdCardResponse(response)
                        if (isRequireXSimConsent()) {
                            callAPIGetConsentXSimTemplate()
                        } else {
                            statusResource.setValue(StatusResource.DISMISS)
                            // A card read by the reader: the customer's photo is next (the multi-SIM customer camera, compared with the card's photo).
                            if (isFromSmartCard()) {
                                _validateMultiSimNavigateNext.setValue(
                                    Event(FragmentNavEvent(MultiSimPaymentSummaryFragment::class.java, null))
                                )
                            } else {
                                _validateMultiSimNavigateNext.setValue(
                                    Event(FragmentNavEvent(MrtrMultiSimPrepaidIdCardFormFragment::class.java, null))
                                )
                            }
                        }
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Builds the stock cut request for one subscriber. Receipt details come from the address
     * receipt when one is set. Without one they come from the card and ID data, or carry only the
     * card type and number when no ID data exists. The card type and number come from the receipt
     * only when it has its own ID number.
     */
    private fun buildCutSimStockRequest(subscriber: MultiSubscriber): SimTermSukCutSimStockRequest {
        val barcodeResponse = subscriber.idCardInfo
        val checkSimStockResponse = subscriber.cardCollection
        val discountList = checkSimStockResponse?.discountList
        val receiptInfo = if (getAddressPaymentReceipt() == null) {
            if (getIdCardInformation() == null) {
                ReceiptInfo(
                    "", "",
                    getCardCollection()?.cardType,
                    false,
                    "", "", "", "", "", "",
                    encrypt(getCardCollection()?.cardNumber)
                )
            } else {
                ReceiptInfo(
                    encrypt(getCardCollection()?.firstName),
                    encrypt(getCardCollection()?.lastName),
                    getCardCollection()?.cardType,
                    false,
                    encrypt(getIdCardInformation()?.houseNo),
                    encrypt(getIdCardInformation()?.building),
                    encrypt(getPostCode()),
                    encrypt(getIdCardInformation()?.district),
                    "",
                    encrypt(getIdCardInformation()?.province),
                    encrypt(getCardCollection()?.cardNumber)
                )
            }
        } else {
            ReceiptInfo(
                encrypt(getAddressPaymentReceipt()?.firstName),
                encrypt(getAddressPaymentReceipt()?.lastName),
                if (getAddressPaymentReceipt()?.idCardNumber.isNullOrEmpty()) {
                    getCardCollection()?.cardType
                } else {
                    getAddressPaymentReceipt()?.cardType
                },
                false,
                encrypt(getAddressPaymentReceipt()?.houseNo),
                encrypt(getAddressPaymentReceipt()?.building),
                encrypt(getAddressPaymentReceipt()?.postCode),
                encrypt(getAddressPaymentReceipt()?.district),
                encrypt(getAddressPaymentReceipt()?.subDistrict),
                encrypt(getAddressPaymentReceipt()?.province),
                encrypt(
                    if (getAddressPaymentReceipt()?.idCardNumber.isNullOrEmpty()) {
                        getCardCollection()?.cardNumber
                    } else {
                        getAddressPaymentReceipt()?.idCardNumber
                    }
                )
            )
        }
        // The names, address and card number sent at the top level always come from the ID card
        // and card collection, whatever source the receipt details use.
        return SimTermSukCutSimStockRequest(
            getTokenCollection().rtrCode,
            encrypt(getIdCardInformation()?.lastName ?: ""),
            barcodeResponse?.simNo,
            repository.tokenCollection.channel,
            discountList,
            "Branded App",
            "POS_GUEST",
            encrypt(getIdCardInformation()?.addressLine),
            encrypt(getCardCollection()?.cardNumber),
            checkSimStockResponse?.shopCode,
            repository.tokenCollection.userCode,
            "",
            repository.tokenCollection.rtrName,
            repository.tokenCollection.subChannel,
            getCardCollection()?.mainDealerCode,
            buildCutSimPaymentItems(getNetPrice(checkSimStockResponse)),
            checkSimStockResponse?.simPrice,
            "0",
            getPaymentReceiptData()?.hasCato ?: false,
            repository.tokenCollection.rtrCode,
            repository.tokenCollection.userName,
            checkSimStockResponse?.amount?.toDouble(),
            encrypt(getIdCardInformation()?.firstName ?: ""),
            checkSimStockResponse?.channel,
            repository.tokenCollection.userLan,
            receiptInfo,
            checkSimStockResponse?.bundleMobile,
            repository.tokenCollection.locationCode,
            checkSimStockResponse?.simNumber?.toDouble()
        )
    }

    /**
     * Builds the consent request. A null signature asks for the template, and the flag after the
     * card number is then true. A file signature merges the signed consent. Only a card from the
     * reader sends the encrypted names and the ID number read from the card. Manual entry leaves
     * them empty.
     */
    private fun buildXSimConsentRequest(signature: String?): XSIMConsentRequest {
        return if (isFromSmartCard()) {
            XSIMConsentRequest(
                encrypt(getIdCardInformation()?.firstName ?: ""),
                encrypt(getIdCardInformation()?.lastName ?: ""),
                getCardCollection()?.cardType,
                repository.userLanguage,
                signature ?: "",
                getCardCollection()?.cardNumber?.let { encryptIdNumber(it) },
                signature == null,
                repository.resolveUserName(),
                encrypt(getIdCardInformation()?.let { IdCardUtil.getIdCardNumber(it) } ?: ""),
                isFromSmartCard(),
                repository.userCode
            )
        } else {
            XSIMConsentRequest(
                "",
                "",
                getCardCollection()?.cardType,
                repository.userLanguage,
                signature ?: "",
                getCardCollection()?.cardNumber?.let { encryptIdNumber(it) },
                signature == null,
                repository.resolveUserName(),
                "",
                isFromSmartCard(),
                repository.userCode
            )
        }
    }

    /**
     * The guard checks only that the list is not empty, so an index outside the list still throws
     * IndexOutOfBoundsException.
     */
    fun removeSubscriber(index: Int) {
        val list = getMultiSubscriberList()
        if (list != null && list.size > 0) {
            getMultiSubscriberList()?.removeAt(index)
        }
    }

    /**
     * The error stored by setSubmitError. In callSubmit it holds the current subscriber's cut
     * error, or null.
     */
    fun getSubmitError(): ErrorCollection? = repository.getErrorCollection()

    fun clearMultiSubscriberList() {
        setMultiSubscriberList(ArrayList())
    }

    /**
     * Converts only the first discount. Further discounts are left out, and with no discounts the
     * result is null.
     */
    fun buildDiscount(response: SimTermSukCheckSimStockResponse?): Discount? {
        val size = response?.discountList?.size ?: 0
        if (size > 0 && response != null) {
            val item = response.discountList?.get(0)
            if (item != null) {
                return Discount(
                    item.amount?.toDouble(),
                    item.discountName,
                    item.discountType,
                    item.discountId,
                    item.discountCode
                )
            }
        }
        return null
    }

    /**
     * Sends the stock result only when the subscriber was not skipped and stock checking is on,
     * using the register request's objectReferenceID as the user name. It emits an empty string on
     * success and "saveSimStockResult" on failure or when skipped. callSubmit ignores the value,
     * so a failed save does not stop the batch.
     */
    fun saveSimStockResult(
        skip: Boolean,
        subscriber: MultiSubscriber,
        registerRequest: MrtrPrepaidRegisterMultiSimRequest,
        cusSim: CutSimStockResponse,
        error: ErrorCollection?
    ): Observable<String> {
        return if (!skip && repository.isCheckSimStockEnabled) {
            repository.saveSimStockResult(buildSaveSimStockResultRequest(subscriber, cusSim, registerRequest.objectReferenceID, error))
                .map { "" }
                .toObservable()
                .onExceptionResumeNext(Observable.just("saveSimStockResult"))
                .onErrorResumeNext(Observable.just("saveSimStockResult"))
                .doOnNext {
                    val message = "doOnNext" + it
                }
        } else {
            Observable.just("saveSimStockResult")
                .onErrorResumeNext(Observable.just("saveSimStockResult"))
                .doOnNext {
                }
        }
    }

    /**
     * Counts results whose isUploadImageSuccess flag is false. getRegisterFailCount uses the same
     * filter.
     */
    fun getFailCount(): Int = getSubmitResults()?.filter {
        it.isUploadImageSuccess == false
    }?.size ?: 0

    /**
     * Counts subscribers that had stock data, passed the first flag but have no cut transaction
     * id.
     */
    fun getCutSimFailCount(): Int = getSubmitResults()?.filter {
        it.isUploadImageSuccess == true && it.isSubmitSuccess == false && it.subscriber?.cardCollection != null
    }?.size ?: 0

    fun getRegisterNote(): String? = repository.registerNote

    /** The customer's answer to the non-telco consent (Y or N), sent with the registration as its note. */
    fun setNonTelcoConsent(choice: String?) = repository.saveRemark(choice)


    /**
     * register sets this to true for each subscriber and to false on its specific error code.
     * cutSimStock copies it into isGoodFlow.
     */
    fun setActivateStatus(activateStatus: Boolean?) = repository.saveActivateStatus(activateStatus)

    fun setAddressPaymentReceipt(receipt: AddressPaymentReceipt?) = repository.setAddressPaymentReceipt(receipt)

    fun setBranchCode(value: String?) = repository.setBranchCode(value)

    /**
     * Passes 80 to the compressor and encodes the bytes without line breaks, as the upload
     * requests need.
     */
    private fun compressToBase64(path: String): String =
        Base64.encodeToString(compressImage.compress(path, 80).readBytes(), Base64.NO_WRAP)

    fun saveIdCardInformation(collection: IdCardInformationCollection?) = repository.setIdCardInformation(collection)

    private fun encryptIdNumber(s: String): String =
        CryptoUtil.encrypt(NumberFormatter.removeAllSpecialCharacter(s), configurationRepository.getEncryptKey())

    /**
     * Same compression as compressToBase64, with a JPEG data URI prefix for inline sending.
     */
    private fun compressToDataUri(path: String): String =
        "data:image/jpg;base64," + Base64.encodeToString(compressImage.compress(path, 80).readBytes(), Base64.NO_WRAP)

    /**
     * Compared with the literal type string, so any other or empty registration type gives false.
     */
    fun isRegisterActivation(): Boolean = registerType == "REGISTER_ACTIVATION"

    fun setSecondaryIdCardInformation(collection: IdCardInformationCollection?) =
        repository.setMnpIdCardInformation(collection)

    fun getImageName(): String? = repository.imageName

    fun getActivateStatus(): Boolean? = repository.isActivateStatus

    fun setCheckSimStockEnabled(enabled: Boolean) = repository.saveCheckSimStockEnabled(enabled)

    fun getFaceCompareCount(): Int = repository.faceCompareCount

    /**
     * Uses the ID card birth date when both card collection and ID card data exist, and otherwise
     * the repository's birth date. A missing date falls back to a fixed date string before the age
     * check.
     */
    fun isYoungerThanTen(): Boolean {
        val defaultBirthDate = "24431231"
        if (hasCardInformation()) {
            return AgeUtil.isYoungerThan(10, getIdCardInformation()?.birthDate ?: defaultBirthDate)
        }
        return AgeUtil.isYoungerThan(10, getBirthDate() ?: defaultBirthDate)
    }

    fun setFaceRecResponse(response: FaceRecResponse?) = repository.setFaceRecResponse(response)

    fun getFaceNotFoundCount(): Int = repository.faceNotFoundCount

    fun isCheckSimStockEnabled(): Boolean = repository.isCheckSimStockEnabled

    fun setFaceCompareResponse(response: FaceCompareResponse?) = repository.setFaceCompareResponse(response)

    /**
     * Decrypts both sides, so a number that was encrypted differently still counts as already
     * scanned.
     */
    fun isSubscriberScanned(subscriber: String): Boolean = getMultiSubscriberList()?.filter {
        decrypt(it.idCardInfo?.subscriberNumber ?: "") == decrypt(subscriber)
    }?.isNotEmpty() == true

    fun setConsentNonTelco(response: ConsentNonTelcoResponse?) = repository.setConsentNonTelcoResponse(response)

    fun getSubmitResults(): MutableList<MultiSimSubmitResult>? = repository.getSubmitResults()

    /**
     * True only when both the card collection and the ID card data have been saved.
     */
    fun hasCardInformation(): Boolean = getCardCollection() != null && getIdCardInformation() != null

    fun setRemark(value: String?) = repository.saveRemark(value)

    fun getReceiptResults(): List<MultiSimSubmitResult>? = repository.getMultiSubmitResults()

    fun isFaceCompareFailed(): Boolean = repository.isFaceCompareFailed

    fun setXSimConsentResponse(response: XSIMConsentResponse?) = repository.setXsimConsentResponse(response)

    /**
     * Counts subscribers without stock data whose isUploadImageSuccess flag is true.
     */
    fun getRegisterWithoutSimStockCount(): Int = getSubmitResults()?.filter {
        it.isUploadImageSuccess == true && it.subscriber?.cardCollection == null
    }?.size ?: 0

    fun isFaceManualAccept(): Boolean = repository.isFaceManualAccept

    fun setSubmitError(error: ErrorCollection?) = repository.setErrorCollection(error)

    /**
     * A zero or negative amount gives an empty list. Credit payments carry the stored card number.
     * Any other channel, including none saved, is recorded as cash.
     */
    fun buildPaymentItems(amount: Int): ArrayList<PaymentItem> {
        val list = ArrayList<PaymentItem>()
        if (amount > 0) {
            when (getPaymentReceiptData()?.paymentChanel) {
                PaymentChanel.CREDIT -> list.add(
                    PaymentItem(amount.toDouble(), getPaymentReceiptData()?.creditCardNo, "Credit Card")
                )
                else -> list.add(PaymentItem(amount.toDouble(), null, "Cash"))
            }
        }
        return list
    }

    /**
     * The null fallback differs from the compared value, so a missing birth date gives false. Only
     * the exact fixed date string gives true.
     */
    fun isUnknownBirthDate(): Boolean {
        val defaultBirthDate = "24431231"
        if (hasCardInformation()) {
            return (getIdCardInformation()?.birthDate ?: defaultBirthDate) == "24430101"
        }
        return (getBirthDate() ?: defaultBirthDate) == "24430101"
    }

    fun setLocationCode(value: String?) = repository.saveLocationCode(value)

    /**
     * Same rules as buildPaymentItems, using the stock-cut item type.
     */
    fun buildCutSimPaymentItems(amount: Int): ArrayList<PaymentItemCutSim> {
        val list = ArrayList<PaymentItemCutSim>()
        if (amount > 0) {
            when (getPaymentReceiptData()?.paymentChanel) {
                PaymentChanel.CREDIT -> list.add(
                    PaymentItemCutSim(amount.toDouble(), getPaymentReceiptData()?.creditCardNo, "Credit Card")
                )
                else -> list.add(PaymentItemCutSim(amount.toDouble(), null, "Cash"))
            }
        }
        return list
    }

    fun isReraise(): Boolean = repository.isReraise

    fun setAuthorizationByRtr(response: GetAuthorizationByRtrResponse?) = repository.setAuthorizationResponse(response)

    fun getPaymentReceiptData(): PaymentReceiptData? = repository.getPaymentReceiptData()

    /**
     * True when no result has its isUploadImageSuccess flag set, including when there are no
     * results at all.
     */
    fun hasNoSuccess(): Boolean = (getSubmitResults()?.filter {
        it.isUploadImageSuccess == true
    }?.size ?: 0) == 0

    fun setSalesCode(value: String?) = repository.setDealerCode(value)

    /**
     * Used only after a card from the reader passes the ID check. The lookup result is not stored
     * here, and success only dismisses the status and navigates to the barcode scan. With a null
     * collection no call is made, and neither status nor navigation is posted.
     */
    fun getPostCodeInfo(collection: IdCardInformationCollection?) {
        collection?.let {
            repository.fetchPostCodeInfo(GetPostCodeInfoRequest(it.district, it.province))
                .compose(threadService.applySingleAsync())
                .subscribeBy(
                    onError = { throwable ->
                        statusResource.setValue(StatusResource.DISMISS)
                        errorService.handle(throwable)
                    },
                    onSuccess = {
                        statusResource.setValue(StatusResource.DISMISS)
                        _validateNavigateNext.setValue(
                            Event(FragmentNavEvent(MrtrMultiSimPrepaidScanBarcodeFragment::class.java, null))
                        )
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Unlike printReceipt, this checks only the cut flag and remaining price, not the registration
     * flag. It also requires hasCato in the payment receipt data.
     */
    fun isShowPrintReceipt(): Boolean {
        val results = getSubmitResults()?.filter {
            it.isSubmitSuccess == true && hasRemainingPrice(it.subscriber)
        }
        return !results.isNullOrEmpty() && getPaymentReceiptData()?.hasCato == true
    }

    fun setConsentDocument(value: String?) = repository.saveConsentDocument(value)

    fun getPostCode(): String? = repository.getPostcode()

    fun isFromSmartCard(): Boolean = repository.isFromSmartCard

    fun setFaceVerified(value: Boolean) = repository.saveFaceVerified(value)

    fun getAddressCode(): String? = repository.getPostcodeSequence()

    fun setOptionalImageIndex(index: Int) = repository.saveOptionalImageIndex(index)

    fun getOptionalImageIndex(): Int = repository.optionalImageIndex

    fun getPrepaidConfig(): PrepaidConfig? = repository.getPrepaidConfig()

    fun setSubmitResults(list: MutableList<MultiSimSubmitResult>?) = repository.setSubmitResults(list)

    /**
     * Holds only the non-empty receipts that printReceipt fetched.
     */
    fun getReceiptBase64List(): List<String> = repository.receiptBase64List

    /** The receipts printReceipt fetched, as image files (see MrtrPrepaidMultiSimRepository.saveReceiptImages). */
    val receiptImagePaths: List<String> get() = repository.saveReceiptImages()


    /**
     * Stores the receipt subset that printReceipt works on.
     */
    fun setReceiptResults(list: MutableList<MultiSimSubmitResult>?) = repository.setMultiSubmitResults(list)

    /**
     * Asks for the consent template with no signature. On success it posts the document first and
     * then the consent screen navigation, so the document is ready when the screen opens.
     */
    fun callAPIGetConsentXSimTemplate() {
        val request = buildXSimConsentRequest(null)
        repository.getXsimConsent(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.setValue(StatusResource.LOADING) }
            .subscribeBy(
                onError = {
                    statusResource.setValue(StatusResource.DISMISS)
                    errorService.handle(it)
                },
                onSuccess = { response ->
                    statusResource.setValue(StatusResource.DISMISS)
                    _getConsentXSimTemplate.setValue(Resource.success(response.document))
                    _validateMultiSimNavigateNext.setValue(
                        Event(FragmentNavEvent(MultiSimConsentXSimFragment::class.java, null))
                    )
                }
            )
            .addTo(disposables)
    }

    fun getRegisterFailCount(): Int = getSubmitResults()?.filter {
        it.isUploadImageSuccess == false
    }?.size ?: 0

    /**
     * Copies each subscriber whose isUploadImageSuccess flag is false, carrying the current
     * registration type. A missing subscriber number becomes an empty string.
     */
    fun getFailSubscribers(): List<MultiSubscriber>? = getSubmitResults()?.filter {
        it.isUploadImageSuccess == false
    }?.map { result ->
        val subscriber = result.subscriber
        MultiSubscriber(
            subscriber?.subscriberInfo,
            subscriber?.subscriberNumber ?: "",
            subscriber?.idCardInfo,
            subscriber?.cardCollection,
            subscriber?.isGoodFlow,
            registerType
        )
    }?.toMutableList()

    fun setPaymentReceiptData(data: PaymentReceiptData?) = repository.setPaymentReceiptData(data)

    /**
     * Sends the signature file's bytes as a JPEG data URI. On success it stores the consent
     * response, whose transaction id buildUploadImageRequest uses later, and stores the document,
     * empty when absent.
     */
    fun callAPIMergeConsentXSIMWithSignature(signImage: File) {
        val signature = "data:image/jpg;base64," + Base64.encodeToString(signImage.readBytes(), Base64.NO_WRAP)
        repository.submitXsimConsent(buildXSimConsentRequest(signature))
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.setValue(StatusResource.LOADING) }
            .subscribeBy(
                onError = {
                    statusResource.setValue(StatusResource.DISMISS)
                    errorService.handle(it)
                },
                onSuccess = { response ->
                    setXSimConsentResponse(response)
                    setConsentDocument(response.document ?: "")
                    statusResource.setValue(StatusResource.DISMISS)
                    _mergeConsentXSim.setValue(Resource.success(null))
                }
            )
            .addTo(disposables)
    }

    fun getRegisterSuccessCount(): Int = getSubmitResults()?.filter {
        it.isUploadImageSuccess == true
    }?.size ?: 0

    /**
     * Builds a local prepaid config from configuration values. One optional image name is made for
     * each index from 1 to the configured maximum, and the saved index ends equal to that maximum.
     * A maximum of 0 gives no names and leaves the index unchanged. Both face-not-found fields use
     * the face detection limit, and the bypass is off with the face recognition limit.
     */
    fun setupPrepaidConfig() {
        val images = ArrayList<String>()
        val count = configurationRepository.getMultiplePrepaidRefDocMax()
        for (index in 1..count) {
            images.add(FormatUtil.getOptionalImageName(index))
            repository.saveOptionalImageIndex(index)
        }
        val faceNotFound = FaceNotFoundCountBeforeManualAccept(
            configurationRepository.getFaceDetectionAttemptMax(),
            configurationRepository.getFaceDetectionAttemptMax()
        )
        val byPass = FaceRecognitionByPass(false, configurationRepository.getFaceRecognitionAttemptMax())
        val config = PrepaidConfig(
            NationWideCollection("", "", "", "", emptyList(), null),
            UpdatePrepaidOptionalImage(images),
            PermissionActivation(emptyList()),
            byPass,
            faceNotFound
        )
        repository.setPrepaidConfig(config)
        // Resets the upload images after the new config is stored.
        repository.resetUploadImages()
    }

    /**
     * Copies each subscriber whose isUploadImageSuccess flag is true, carrying the current
     * registration type, as getFailSubscribers does for failures.
     */
    fun getSuccessSubscribers(): List<MultiSubscriber>? = getSubmitResults()?.filter {
        it.isUploadImageSuccess == true
    }?.map { result ->
        val subscriber = result.subscriber
        MultiSubscriber(
            subscriber?.subscriberInfo,
            subscriber?.subscriberNumber ?: "",
            subscriber?.idCardInfo,
            subscriber?.cardCollection,
            subscriber?.isGoodFlow,
            registerType
        )
    }?.toMutableList()

    fun setFaceSkipped(value: Boolean) = repository.saveFaceSkipped(value)

    /** The face compare starts its attempts over (getFaceCompareCount is 0 again). */
    fun resetFaceAttempts() = repository.setRetryCount(0)


    companion object
}
