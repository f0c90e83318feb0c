/*
 * Drives a SIM registration sale through a chain of asynchronous repository calls, each switched
 * to a background thread by threadService. Most calls set statusResource to LOADING when
 * subscribed and DISMISS when they end. Results reach the screens through LiveData sources, and
 * failures go to errorService, sometimes together with a block that continues the flow. The
 * repository holds the sale's state between steps: ID card number, barcode and stock responses,
 * payment data and uploaded image names. Steps therefore depend on order: barcode validation, then
 * SIM stock, identity, device and blacklist checks, then upload, registration, stock cut, stock
 * result and send sale.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import android.util.Base64

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.blacklist.CheckBlacklistSharingRequest
import th.co.fensalia.android.dtacone.model.blacklist.ExtraAdvanceMasterInformation
import th.co.fensalia.android.dtacone.model.blacklist.GetBlacklistSharingConsentTemplateRequest
import th.co.fensalia.android.dtacone.model.blacklist.GetExtraAdvanceMasterRequest
import th.co.fensalia.android.dtacone.model.blacklist.PackagePriceTierResponse
import th.co.fensalia.android.dtacone.model.blacklist.SaveBlacklistSharingConsentRequest
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceRequest
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.device_sale.CheckExternalBlacklistFlagRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.esim.SendSaleTransToRichPOSRequest
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.GetAuthorizationByRtrPostpaidResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrNavigateDeviceSales
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateBarcodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateIdCardRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentAddress
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentChanel
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.FaceRecognition
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.LegalAddress
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.MailingAddress
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.MrtrPostpaidRegistrationRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.MrtrPostpaidRegistrationResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.NiceNumber
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.RegisteredInformation
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.SimCard
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.validate_existing_customer.MrtrPostpaidValidateCustomerRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.request.CheckSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.Discount
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.PaymentItem
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.save_result.request.SaveSimStockResultRequest
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoRequest
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock.DiscountItem
import th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock.SimTermSukCheckSimStockResponse
import th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock.PaymentItemCutSim
import th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock.ReceiptInfo
import th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock.SimTermSukCutSimStockRequest
import th.co.fensalia.android.dtacone.model.upload_image.request.UploadImageRequest
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentRequest
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimInProgressAfterSubmitFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.facerecog.ESimFaceRecognitionFragment

import unnamed.AddressUtil
import unnamed.BaseViewModel
import unnamed.CompressImage
import unnamed.ConfigurationRepository
import th.co.fensalia.android.dtacone.util.date.DateUtil
import unnamed.ESimCustomerInfoFragment
import unnamed.ESimRegisterSuccessFragment
import unnamed.ESimRepository
import unnamed.ESimTakeIdentityFragment
import unnamed.ESimTakePhotoFragment
import unnamed.EncryptionUtil
import unnamed.ErrorService
import unnamed.FileUtil
import unnamed.GenderUtil
import unnamed.NumberUtil
import unnamed.ThreadService

/**
 * The repository serves both as the API gateway and as the store for this sale's state.
 * compressImage shrinks each photo at quality 80 before base64 encoding. fileUtil supplies the
 * nice-number signature file. configurationRepository is public and provides the encryption key,
 * campaign codes and photo limits. threadService supplies the async transformers, and errorService
 * receives every failure that is not handled inline.
 */
class ESimPostpaidViewModel(
    private val repository: ESimRepository,
    private val compressImage: CompressImage,
    private val fileUtil: FileUtil,
    val configurationRepository: ConfigurationRepository,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BaseViewModel() {

    /**
     * Holds the subscriptions created with addTo, so that clearing it in onCleared stops their
     * callbacks from writing LiveData after the screen is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * clear() disposes every held subscription, while the container itself stays usable; this runs
     * before the base class clears its own state.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * The public LiveData below reads this lazy value in its own initializer, so the
     * MutableLiveData is actually created while the view model is being constructed, not on first
     * use.
     */
    private val navigateNextSource by lazy { MutableLiveData<Event<FragmentNavEvent>>() }
    val navigateNextLiveData: LiveData<Event<FragmentNavEvent>> = navigateNextSource

    /**
     * The only value posted here in this class is 2, from the two navigateAfter methods, when face
     * recognition is required but face compare is off.
     */
    private val showTakeMorePhotoSource by lazy { MutableLiveData<Resource<Int>>() }
    val showTakeMorePhotoLiveData: LiveData<Resource<Int>> = showTakeMorePhotoSource

    /**
     * Receives the device check response only when deviceFlag is "N"; in that case the flow stops
     * here and no further call is made.
     */
    private val showWarningDialogSource by lazy { MutableLiveData<Resource<Check1IDXDeviceResponse>>() }
    val showWarningDialogLiveData: LiveData<Resource<Check1IDXDeviceResponse>> = showWarningDialogSource

    private val checkExternalBlacklistFlagSource by lazy { MutableLiveData<Resource<String>>() }
    private val checkExternalBlacklistFlagLiveData: LiveData<Resource<String>> = checkExternalBlacklistFlagSource

    /**
     * Receives the blacklist-sharing consent text. It is set right after
     * navigateConsentTemplateSource fires, so a screen opened by that event still gets the latest
     * text when it starts observing.
     */
    private val blacklistSharingConsentTemplateSource by lazy { MutableLiveData<Resource<String>>() }
    val blacklistSharingConsentTemplateLiveData: LiveData<Resource<String>> = blacklistSharingConsentTemplateSource

    /**
     * Receives the xSIM consent text from callGetConsentXSimTemplateApi, set right after the
     * matching navigation signal.
     */
    private val consentXSimTemplateSource by lazy { MutableLiveData<Resource<String>>() }
    val consentXSimTemplateLiveData: LiveData<Resource<String>> = consentXSimTemplateSource

    /**
     * Void signals carry no data: every emission in this class is Resource.success(null), and only
     * the arrival of a value means something.
     */
    private val navigateConsentTemplateSource by lazy { MutableLiveData<Resource<Void>>() }
    val navigateConsentTemplateLiveData: LiveData<Resource<Void>> = navigateConsentTemplateSource

    private val navigateConsentXSimTemplateSource by lazy { MutableLiveData<Resource<Void>>() }
    val navigateConsentXSimTemplateLiveData: LiveData<Resource<Void>> = navigateConsentXSimTemplateSource

    /**
     * Set after the signed blacklist-sharing consent has been saved; a failed save goes to
     * errorService and never reaches this source.
     */
    private val saveConsentTemplateSource by lazy { MutableLiveData<Resource<Void>>() }
    val saveConsentTemplateLiveData: LiveData<Resource<Void>> = saveConsentTemplateSource

    private val mergeConsentXSimSource by lazy { MutableLiveData<Resource<Void>>() }
    val mergeConsentXSimLiveData: LiveData<Resource<Void>> = mergeConsentXSimSource

    /**
     * Posted from two places: when blacklist sharing returns result code "00", and when the
     * extra-advance master list comes back empty. Either way it means the extra-advance step is
     * skipped.
     */
    private val checkBlacklistSharingSource by lazy { MutableLiveData<Resource<Void>>() }
    val checkBlacklistSharingLiveData: LiveData<Resource<Void>> = checkBlacklistSharingSource

    /**
     * Posted only when the extra-advance master list has at least one entry; the list itself
     * follows on extraAdvanceMasterSource.
     */
    private val navigateExtraAdvanceSource by lazy { MutableLiveData<Resource<Void>>() }
    val navigateExtraAdvanceLiveData: LiveData<Resource<Void>> = navigateExtraAdvanceSource

    private val extraAdvanceMasterSource by lazy { MutableLiveData<Resource<List<PackagePriceTierResponse.ExtraAdvance>>>() }
    val extraAdvanceMasterLiveData: LiveData<Resource<List<PackagePriceTierResponse.ExtraAdvance>>> = extraAdvanceMasterSource

    /**
     * Created eagerly, not lazily. It gets the authorization response only after
     * saveAuthorizationData has copied its flags into the repository.
     */
    private val mrtrReregistAuthSource = MutableLiveData<Resource<GetAuthorizationByRtrPostpaidResponse>>()
    val mrtrReregistAuthLiveData: LiveData<Resource<GetAuthorizationByRtrPostpaidResponse>> = mrtrReregistAuthSource

    private val showErrorMessageSource by lazy { MutableLiveData<Resource<ErrorCollection>>() }
    val showErrorMessageLiveData: LiveData<Resource<ErrorCollection>> = showErrorMessageSource

    /**
     * Walks through loading, then error with an empty message or success with the lookup response,
     * in step with callHardwareNumberApi.
     */
    private val hardwareNumberSource by lazy { MutableLiveData<Resource<GetNewIMEIResponse>>() }
    private val hardwareNumberLiveData: LiveData<Resource<GetNewIMEIResponse>> = hardwareNumberSource

    /**
     * Fed only by publishSimBarcodeResult, with the stored barcode response; nothing is posted
     * while that response is null.
     */
    private val navigateToPackagesSource by lazy { MutableLiveData<Resource<MrtrPostpaidValidateSimBarcodeResponse>>() }
    val navigateToPackagesLiveData: LiveData<Resource<MrtrPostpaidValidateSimBarcodeResponse>> = navigateToPackagesSource

    /**
     * Unlike the other calls, the receipt download reports its progress here and never through
     * statusResource.
     */
    private val printReceiptSource = MutableLiveData<Resource<String>>()
    val printReceiptLiveData: LiveData<Resource<String>> = printReceiptSource

    private val inProgressSource by lazy { MutableLiveData<Resource<String>>() }
    private val inProgressLiveData: LiveData<Resource<String>> = inProgressSource

    /**
     * Fired from validateSimBarcode for non-subscribers, and from callCheckSimStockApi on success
     * or through its error follow-up block. The identity step is reached whether or not the stock
     * check worked.
     */
    private val navigateTakeIdentitySource by lazy { MutableLiveData<Event<FragmentNavEvent>>() }
    val navigateTakeIdentityLiveData: LiveData<Event<FragmentNavEvent>> = navigateTakeIdentitySource

    private val showDialogConfirmSource by lazy { MutableLiveData<Resource<String>>() }
    val showDialogConfirmLiveData: LiveData<Resource<String>> = showDialogConfirmSource

    /**
     * Call Check 1IDXDevice API.
     */
    fun callCheck1IDXDeviceApi() {
        // The ID card number is read from the repository, so validateIdCardNumber must have stored
        // it first. encryptData strips dashes before encrypting.
        val request = Check1IDXDeviceRequest(
            repository.getUserTypeFormat(),
            repository.userId,
            subscriberNumber = encryptData(repository.idCardNumber)
        )
        val call = repository.check1IdxDevice(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
        // A non-null deviceFlag is stored before routing. "N" shows the warning and ends the flow.
        // Otherwise prepaid goes to the xSIM consent, postpaid with eSIM eligibility to the
        // external blacklist check, and anything else straight to navigateAfterPrerequisites.
        // Prepaid is tested first. DISMISS is set before routing, but each follow-up call sets
        // LOADING again when it subscribes.
        call.subscribeBy(
            onError = {
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it)
            },
            onSuccess = { response ->
                statusResource.value = StatusResource.DISMISS
                response.deviceFlag?.let { repository.setCheck1IdxFlag(it) }
                if (response.deviceFlag == "N") {
                    showWarningDialogSource.value = Resource.success(response)
                } else if (isPrepaidFlow()) {
                    callGetConsentXSimTemplateApi()
                } else if (isPostpaidFlow() && isEsimEligible()) {
                    callCheckExternalBlacklistFlagApi()
                } else {
                    navigateAfterPrerequisites()
                }
            }
        ).addTo(disposables)
    }

    /**
     * Call Check BlackList Sharing API
     */
    fun callCheckBlacklistSharingApi() {
        // The encrypted ID and the user id are the only live fields in the request; the two middle
        // fields go out as empty strings.
        val identityNumber = encryptData(repository.idCardNumber)
        val userId = repository.userId
        val request = CheckBlacklistSharingRequest(
            userId,
            "",
            "",
            identityNumber
        )

        val call = repository.checkBlacklistSharing(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
        // The result code is stored whatever it is. "00" ends the loading state and signals that
        // the check passed. Any other code, and any error through the handler's follow-up block,
        // moves on to the extra-advance master call, which sets LOADING itself on subscribe.
        call.subscribeBy(
            onError = { throwable ->
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(throwable) { callGetExtraAdvanceMasterApi() }
            },
            onSuccess = { response ->
                repository.setBlacklistSharingResultCode(response.resultCode)
                if (response.resultCode == "00") {
                    statusResource.value = StatusResource.DISMISS
                    checkBlacklistSharingSource.postValue(Resource.success(null))
                } else {
                    callGetExtraAdvanceMasterApi()
                }
            }
        ).addTo(disposables)
    }

    fun callCheckExternalBlacklistFlagApi() {
        // The literal "1" is sent as it stands, alongside the encrypted ID card number and the
        // stored identity type.
        val request = CheckExternalBlacklistFlagRequest(
            repository.userId,
            "1",
            encryptData(repository.idCardNumber),
            repository.identityType
        )
        val call = repository.checkExternalBlacklistFlag(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
        // The flag is stored even when null. Only "Y" fetches the consent template, keeping the
        // loading state on. Any other value, including null, dismisses the loading state and
        // continues with navigateAfterBlacklistCheck.
        call.subscribeBy(
            onError = {
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it)
            },
            onSuccess = { response ->
                repository.setExternalBlacklistFlag(response.blacklistFlag)
                if (response.blacklistFlag == "Y") {
                    callGetBlacklistSharingConsentTemplateApi()
                } else {
                    statusResource.value = StatusResource.DISMISS
                    navigateAfterBlacklistCheck()
                }
            }
        ).addTo(disposables)
    }

    private fun callGetBlacklistSharingConsentTemplateApi() {
        // Built from the user id, the customer type, the literal "TEL", the encrypted ID card
        // number and an empty sale channel.
        val request = GetBlacklistSharingConsentTemplateRequest(
            repository.userId,
            repository.getCustomerType(),
            "TEL",
            encryptData(repository.idCardNumber),
            saleChannel = ""
        )

        val call = repository.getBlacklistSharingConsentTemplate(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
        // The navigation signal goes out before the template text, so the consent screen opens
        // first and then picks up the latest text held by the LiveData.
        call.subscribeBy(
            onError = {
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it)
            },
            onSuccess = { response ->
                statusResource.value = StatusResource.DISMISS
                navigateConsentTemplateSource.value = Resource.success(null)
                blacklistSharingConsentTemplateSource.value = Resource.success(response.template)
            }
        ).addTo(disposables)
    }

    /**
     * Call Get ConsentxSIM Template API.
     */
    fun callGetConsentXSimTemplateApi() {
        // Passing null means first-time mode: isFirstTime becomes true and the customer signature
        // is empty, as buildConsentRequest shows.
        val request = buildConsentRequest(null)

        val call = repository.getConsentXSimTemplate(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
        // The consent body is published after the navigation signal, in the same order as the
        // blacklist template call.
        call.subscribeBy(
            onError = {
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it)
            },
            onSuccess = { response ->
                statusResource.value = StatusResource.DISMISS
                navigateConsentXSimTemplateSource.value = Resource.success(null)
                consentXSimTemplateSource.value = Resource.success(response.consent)
            }
        ).addTo(disposables)
    }

    /**
     * Uploads the collected images one by one, then submits the registration.
     */
    fun uploadImage(
        nontelcoConsentType: String,
        consentVersionLabel: String,
        mrtrConsentId: String
    ) {
        // toMutableList makes a new list, so putting the ID card first does not change the
        // repository's list. The uploaded-name list is reset, so each run collects names only from
        // its own uploads.
        val uploadFiles = repository.getUploadFiles().toMutableList()
        repository.setUploadedImages(ArrayList())
        // Example: with files [a.jpg, b.jpg] and a stored ID card image, the list becomes
        // [idBase64, a.jpg, b.jpg]. Index 0 is then sent unchanged with the document type, and
        // indexes 1 and 2 are compressed and encoded.
        if (getIdCardImageBase64().isNotEmpty()) {
            uploadFiles.add(0, getIdCardImageBase64())
        }
        // concatMap runs the uploads one at a time in list order, and onNext appends each returned
        // file name in that order. The index is passed along because buildUploadImageRequest uses index 0
        // to tell the pre-encoded ID card apart from file names.
        val call = Observable.fromIterable(uploadFiles.withIndex())
            .concatMap { (index, image) ->
                repository.uploadImage(buildUploadImageRequest(index, image)).toObservable()
            }
            .compose(threadService.applyObservableAsync())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
        // The first failed upload ends the chain: the names already collected stay stored and
        // registration is not sent. Registration starts only on onComplete, after every upload has
        // emitted. A response with a null filename adds nothing, which shortens the list that
        // registration later reads from its end.
        call.subscribeBy(
            onError = {
                it.printStackTrace()
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it)
            },
            onComplete = {
                callMrtrPostpaidRegistrationApi(nontelcoConsentType, consentVersionLabel, mrtrConsentId)
            },
            onNext = { response ->
                response.filename?.let { repository.uploadedImages.add(it) }
            }
        )
    }

    fun getMrtrPostpaidReregistAuthorization() {
        // Authorization flags are saved before DISMISS and before the response is published, so
        // observers of mrtrReregistAuthLiveData see the updated repository flags.
        val call = repository.getPostpaidAuthorization()
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
        call.subscribeBy(
            onError = {
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it)
            },
            onSuccess = { response ->
                saveAuthorizationData(response)
                statusResource.value = StatusResource.DISMISS
                mrtrReregistAuthSource.value = Resource.success(response)
            }
        )
    }

    /**
     * Sends the user type format and user id. The response's extraAdvances list decides between
     * skipping the step and navigating to it, and the mapped list is posted in both cases.
     */
    private fun callGetExtraAdvanceMasterApi() {
        val request = GetExtraAdvanceMasterRequest(repository.getUserTypeFormat(), repository.userId)
        val call = repository.getExtraAdvanceMaster(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
        call.subscribeBy(
            onError = {
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it)
            },
            onSuccess = { response ->
                statusResource.value = StatusResource.DISMISS
                if (response.extraAdvances.isEmpty()) {
                    // An empty master list counts the same as a passed blacklist-sharing check.
                    checkBlacklistSharingSource.postValue(Resource.success(null))
                } else {
                    navigateExtraAdvanceSource.postValue(Resource.success(null))
                }
                extraAdvanceMasterSource.postValue(Resource.success(toExtraAdvanceList(response.extraAdvances)))
            }
        ).addTo(disposables)
    }

    /**
     * LOADING and a loading resource are both set on subscribe. A failure records an error
     * resource and still continues to the packages screen through the handler's follow-up block.
     */
    fun callHardwareNumberApi(imei: String) {
        val call = repository.hardwareNumber(imei)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe {
                statusResource.value = StatusResource.LOADING
                hardwareNumberSource.value = Resource.loading(null)
            }
        call.subscribeBy(
            onError = {
                statusResource.value = StatusResource.DISMISS
                hardwareNumberSource.value = Resource.error("", null)
                errorService.handleError(it) { publishSimBarcodeResult() }
            },
            onSuccess = { response ->
                statusResource.value = StatusResource.DISMISS
                repository.setHardwareNumber(response)
                hardwareNumberSource.value = Resource.success(response)
                if (response.isDtacDevice) {
                    publishSimBarcodeResult()
                } else {
                    // Devices outside the operator's stock are registered to the open market first
                    if (response.registeredFlag == "N") {
                        callOpenMarketAddImei(imei)
                    } else {
                        publishSimBarcodeResult()
                    }
                }
            }
        ).addTo(disposables)
    }

    /**
     * Call Validate Existing Customer API.
     */
    fun callValidateExistingCustomerApi(
        idCardNumber: String,
        identityType: String,
        isFromSmartCard: Boolean
    ) {
        // Unlike encryptData, encryptIdCardNumber encrypts the number as given, with no dash
        // removal.
        val request = MrtrPostpaidValidateCustomerRequest(
            identityType,
            encryptIdCardNumber(idCardNumber),
            repository.userId
        )

        val call = repository.validateExistingCustomer(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
        // The customer name is stored as "" when absent. DISMISS is left to onRecognitionToggled:
        // the manual path dismisses at once, while the smart-card path keeps loading on until the
        // post code call ends.
        call.subscribeBy(
            onError = {
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it)
            },
            onSuccess = { response ->
                setCustomerName(response.customerName ?: "")
                onRecognitionToggled(isFromSmartCard)
            }
        ).addTo(disposables)
    }

    /**
     * Merge consent template with signature image.
     */
    fun mergeConsentWithSignature(signImage: File) {
        // The whole signature file is read into memory and sent as a jpg data URI; NO_WRAP keeps
        // the base64 text on one line. readBytes throws if the file cannot be read, before any
        // call is made.
        val imageBase64 = "data:image/jpg;base64," + Base64.encodeToString(
            signImage.readBytes(),
            Base64.NO_WRAP
        )

        // A non-null image makes buildConsentRequest set isFirstTime to false and attach the
        // signature.
        val call = repository.mergeConsentXSim(buildConsentRequest(imageBase64))
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
        // The merged consent text and its id are stored, each as "" when null, before the success
        // signal, so a screen reacting to it already finds them in the repository.
        call.subscribeBy(
            onError = {
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it)
            },
            onSuccess = { response ->
                setConsentXSim(response.consent ?: "")
                setConsentXSimId(response.consentId ?: "")
                statusResource.value = StatusResource.DISMISS
                mergeConsentXSimSource.value = Resource.success(null)
            }
        ).addTo(disposables)
    }

    /**
     * Call Validate ID Card Number API.
     */
    fun validateIdCardNumber(idCardNumber: String, identityType: String, isFromSmartCard: Boolean) {
        // Identity type "01" goes through PhoneNumberFormat.removeAllSpecialCharacter before
        // encryption; every other type is encrypted exactly as typed.
        val encryptedId = if (identityType == "01") {
            encryptPhoneNumber(idCardNumber)
        } else {
            encryptIdCardNumber(idCardNumber)
        }
        val request = MrtrPostpaidValidateIdCardRequest(
            encryptedId,
            identityType,
            repository.userId,
            repository.getUserLanguage(),
            repository.getUserTypeFormat()
        )

        val call = repository.postpaidValidateIdCard(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe {
                statusResource.value = StatusResource.LOADING
            }
        // The existing-customer flag (null counts as false), the raw ID card number and the
        // identity type are stored before branching, because the later device, blacklist and
        // consent calls read them from the repository. The existing-customer check runs only when
        // it is enabled and the type is "01".
        call.subscribeBy(
            onError = {
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it)
            },
            onSuccess = { response ->
                repository.setExistingCustomer(response.isExistingCustomer ?: false)
                repository.setIdCardNumber(idCardNumber)
                setIdentityType(identityType)
                if (isCheckExistingCustomerEnabled() && identityType == "01") {
                    callValidateExistingCustomerApi(idCardNumber, identityType, isFromSmartCard)
                } else {
                    onRecognitionToggled(isFromSmartCard)
                }
            }
        ).addTo(disposables)
    }

    /**
     * Encodes the signed blacklist-sharing consent as a jpg data URI, sends it with the encrypted
     * ID card number, and signals saveConsentTemplateSource on success.
     */
    fun saveConsentTemplateWithSignature(signImage: File) {
        val imageBase64 = "data:image/jpg;base64," + Base64.encodeToString(
            signImage.readBytes(),
            Base64.NO_WRAP
        )

        val request = SaveBlacklistSharingConsentRequest(
            identityType = repository.userId,
            sourceAddress = repository.getUserLanguage(),
            reasonCode = repository.getCustomerType(),
            languageCode = "TEL",
            identityNo = encryptData(repository.idCardNumber),
            externalContact = repository.identityType,
            language = "",
            consentImage = imageBase64
        )

        val call = repository.saveConsentTemplate(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe {
                statusResource.value = StatusResource.LOADING
            }
        call.subscribeBy(
            onError = {
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it)
            },
            onSuccess = {
                statusResource.value = StatusResource.DISMISS
                saveConsentTemplateSource.value = Resource.success(null)
            }
        ).addTo(disposables)
    }

    fun validateSimBarcode(barcode: String) {
        val call = repository.validateSimBarcode(
            MrtrPostpaidValidateBarcodeRequest(
                barcode,
                repository.userId,
                repository.getUserLanguage(),
                repository.getUserTypeFormat()
            )
        ).compose(threadService.applySingleAsync())
            .doOnSubscribe {
                // The previous barcode response and barcode are cleared before the call, so a
                // failed scan leaves no stale SIM from an earlier attempt. The error follow-up
                // block clears the barcode again.
                setSimBarcodeResponse(null)
                repository.setSimBarcode("")
                statusResource.value = StatusResource.LOADING
            }
        // The display number is formatted and dashed, and the barcode, serial (""  when null) and
        // response are stored. Subscribers then go on to the stock check with loading still on;
        // everyone else has loading dismissed and goes to the identity step.
        call.subscribeBy(
            onError = {
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it) { repository.setSimBarcode("") }
            },
            onSuccess = { response ->
                repository.setDisplayMobileNumber(
                    NumberUtil.addDash(repository.formatMobileNumber(response.mobileNumber))
                )
                repository.setSimBarcode(barcode)
                repository.setSimSerial(response.simSerial ?: "")
                setSimBarcodeResponse(response)
                if (isSubscriber()) {
                    callCheckSimStockApi(response.simSerial)
                } else {
                    statusResource.value = StatusResource.DISMISS
                    navigateTakeIdentitySource.value =
                        Event(FragmentNavEvent(ESimTakeIdentityFragment::class.java, null))
                }
            }
        ).addTo(disposables)
    }

    /**
     * No LOADING is set here, so the loading state left on by registration carries through. The
     * cut response is stored before moving on, because buildSaveSimStockResultRequest reads its
     * transaction id. A failure still continues through the error handler's follow-up block.
     */
    fun callCutSimStock(isCheckESimFromSystem: Boolean) {
        val request = buildCutSimStockRequest()

        if (request != null) {
            val call = repository.cutSimStock(request)
                .compose(threadService.applySingleAsync())
            call.subscribeBy(
                onError = {
                    errorService.handleError(it) { proceedWithSaveResult(isCheckESimFromSystem) }
                },
                onSuccess = { response ->
                    setCutSimStockResponse(response)
                    proceedWithSaveResult(isCheckESimFromSystem)
                }
            ).addTo(disposables)
        }
    }

    /**
     * Format current date/time for transaction ID.
     */
    fun formatCurrentDateTime(): String {
        // Produces 17 digits: 4 for the year, 2 each for month, day, 24-hour hour, minute and
        // second, and 3 for milliseconds, in the device's default time zone. The English locale
        // keeps the digits in ASCII.
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH)
        return simpleDateFormat.format(Date())
    }

    /**
     * Call Open Market addImei API.
     */
    fun callOpenMarketAddImei(imei: String) {
        // Success and failure both end in publishSimBarcodeResult, the failure through the error
        // handler's follow-up block, so the packages screen follows either way.
        val call = repository.openMarketAddImei(imei)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe {
                statusResource.value = StatusResource.LOADING
            }
        call.subscribeBy(
            onError = {
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it) { publishSimBarcodeResult() }
            },
            onSuccess = {
                statusResource.value = StatusResource.DISMISS
                publishSimBarcodeResult()
            }
        ).addTo(disposables)
    }

    /**
     * Build payment items list from current payment receipt data.
     */
    fun buildPaymentItems(): ArrayList<PaymentItem> {
        // Cash and credit each give one item for the stock total price. Cash-and-credit gives two
        // items, credit first, using the split amounts: credit 300 and cash 200 give [Credit Card
        // 300.0 with reference, Cash 200.0]. A null receipt or any other channel falls back to one
        // cash item. Amounts are null when their source is null.
        val paymentItems = ArrayList<PaymentItem>()
        when (getPaymentReceipt()?.paymentChanel) {
            PaymentChanel.CASH -> {
                paymentItems.add(PaymentItem(repository.simStockResponse?.totalPrice?.toDouble(), null, "Cash"))
            }
            PaymentChanel.CREDIT -> {
                paymentItems.add(
                    PaymentItem(
                        repository.simStockResponse?.totalPrice?.toDouble(),
                        getPaymentReceipt()?.cardNumber,
                        "Credit Card"
                    )
                )
            }
            PaymentChanel.CASHANDCREDIT -> {
                paymentItems.add(
                    PaymentItem(
                        getPaymentReceipt()?.creditAmount?.toDouble(),
                        getPaymentReceipt()?.creditCardReference,
                        "Credit Card"
                    )
                )
                paymentItems.add(PaymentItem(getPaymentReceipt()?.cashAmount?.toDouble(), null, "Cash"))
            }
            else -> {
                paymentItems.add(PaymentItem(repository.simStockResponse?.totalPrice?.toDouble(), null, "Cash"))
            }
        }
        return paymentItems
    }

    /**
     * Publish navigation to the packages screen with the stored sim barcode response.
     */
    fun publishSimBarcodeResult() {
        // postValue is used, so delivery can happen on the main thread even when this is called
        // from elsewhere. With no stored response, nothing is posted and the flow waits.
        val response = repository.getValidateSimBarcodeResponse()
        if (response != null) {
            navigateToPackagesSource.postValue(Resource.success(response))
        }
    }

    /**
     * Build payment items for cut sim stock.
     */
    fun buildPaymentItemsCutSim(): ArrayList<PaymentItemCutSim> {
        // Applies the same channel rules as buildPaymentItems to the cut-stock item type, so any
        // change to one should be made to the other.
        val paymentItems = ArrayList<PaymentItemCutSim>()
        when (getPaymentReceipt()?.paymentChanel) {
            PaymentChanel.CASH -> {
                paymentItems.add(PaymentItemCutSim(repository.simStockResponse?.totalPrice?.toDouble(), null, "Cash"))
            }
            PaymentChanel.CREDIT -> {
                paymentItems.add(
                    PaymentItemCutSim(
                        repository.simStockResponse?.totalPrice?.toDouble(),
                        getPaymentReceipt()?.cardNumber,
                        "Credit Card"
                    )
                )
            }
            PaymentChanel.CASHANDCREDIT -> {
                paymentItems.add(
                    PaymentItemCutSim(
                        getPaymentReceipt()?.creditAmount?.toDouble(),
                        getPaymentReceipt()?.creditCardReference,
                        "Credit Card"
                    )
                )
                paymentItems.add(PaymentItemCutSim(getPaymentReceipt()?.cashAmount?.toDouble(), null, "Cash"))
            }
            else -> {
                paymentItems.add(PaymentItemCutSim(repository.simStockResponse?.totalPrice?.toDouble(), null, "Cash"))
            }
        }
        return paymentItems
    }

    /**
     * Call Save Sim Stock Result API.
     */
    fun callSaveSimStockResult(isCheckESimFromSystem: Boolean) {
        // Success and failure both go on to submitSendSaleOrNavigate. A failed stock-result save
        // never stops the sale and is not sent to errorService.
        val call = repository.saveSimStockResult(buildSaveSimStockResultRequest())
            .compose(threadService.applySingleAsync())
            .doOnSubscribe {
                statusResource.value = StatusResource.LOADING
            }
        call.subscribeBy(
            onError = {
                submitSendSaleOrNavigate(isCheckESimFromSystem)
            },
            onSuccess = {
                submitSendSaleOrNavigate(isCheckESimFromSystem)
            }
        ).addTo(disposables)
    }

    /**
     * A null collection means no call is made, and statusResource stays as the caller left it.
     * Only district and province are sent. The response body is not read: success only decides the
     * next step, the device check for postpaid or navigateAfterPrerequisites otherwise.
     */
    fun callGetPostCodeInfoApi(collection: IdCardInformationCollection?) {
        collection?.let {
            val request = GetPostCodeInfoRequest(it.district, it.province)
            val call = repository.getPostCodeInfo(request)
                .compose(threadService.applySingleAsync())
            call.subscribeBy(
                onError = { throwable ->
                    statusResource.value = StatusResource.DISMISS
                    errorService.handleError(throwable)
                },
                onSuccess = {
                    statusResource.value = StatusResource.DISMISS
                    if (isPostpaidFlow()) {
                        callCheck1IDXDeviceApi()
                    } else {
                        navigateAfterPrerequisites()
                    }
                }
            ).addTo(disposables)
        }
    }

    /**
     * Call Send Sale Trans To RichPOS API.
     */
    fun callSendSaleTransToRichPos() {
        // Cash amount, credit amount, card number and payment channel come from the stored
        // receipt; the location code defaults to "" and the fourth field is empty.
        val request = SendSaleTransToRichPOSRequest(
            repository.msisdn,
            getPaymentReceipt()?.cashAmount,
            repository.getLocationCode() ?: "",
            "",
            getPaymentReceipt()?.paymentChannel,
            repository.getUserLanguage(),
            getPaymentReceipt()?.creditAmount,
            getPaymentReceipt()?.cardNumber
        )
        val call = repository.sendSaleTransToRichPos(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
        // Both outcomes set SUCCESS and open the register-success screen, unlike
        // navigateAfterSubmit, which chooses by eSIM state.
        call.subscribeBy(
            onError = {
                statusResource.value = StatusResource.SUCCESS
                navigateNextSource.value = Event(FragmentNavEvent(ESimRegisterSuccessFragment::class.java, null))
            },
            onSuccess = {
                statusResource.value = StatusResource.SUCCESS
                navigateNextSource.value = Event(FragmentNavEvent(ESimRegisterSuccessFragment::class.java, null))
            }
        ).addTo(disposables)
    }

    fun callGetReceiptBase64Api() {
        // Tracks progress only on printReceiptSource. On error, a null throwable message becomes
        // the text "null" through toString, and it is reported with code 0.
        val call = repository.printReceipt()
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { printReceiptSource.value = Resource.loading(null) }
        call.subscribeBy(
            onError = {
                printReceiptSource.value = Resource.error(it.message.toString(), null, 0)
                errorService.handleError(it)
            },
            onSuccess = { response ->
                printReceiptSource.value = Resource.success(response.base64)
            }
        ).addTo(disposables)
    }

    /**
     * Strips dashes before encrypting with the configured key, so "1-2345" and "12345" give the
     * same ciphertext.
     */
    fun encryptData(data: String?): String {
        return EncryptionUtil.encrypt(NumberUtil.removeDash(data), configurationRepository.getAESKey())
    }

    /**
     * With eSIM enabled, the flow ends on the register-success screen; otherwise it ends on the
     * in-progress screen.
     */
    fun navigateAfterSubmit() {
        val destination = if (isESimEnabled()) {
            ESimRegisterSuccessFragment::class.java
        } else {
            ESimInProgressAfterSubmitFragment::class.java
        }
        navigateNextSource.value = Event(FragmentNavEvent(destination, null))
    }

    /**
     * Either saves the SIM stock result first or goes straight to the send-sale step.
     */
    private fun proceedWithSaveResult(isCheckESimFromSystem: Boolean) {
        // The stock result is saved only when the customer is a subscriber and the
        // existing-customer check is enabled; in every other case the flow skips straight to the
        // send-sale decision.
        if (isSubscriber() && isCheckExistingCustomerEnabled()) {
            callSaveSimStockResult(isCheckESimFromSystem)
        } else {
            submitSendSaleOrNavigate(isCheckESimFromSystem)
        }
    }

    /**
     * Build the SaveSimStockResult request body.
     */
    fun buildSaveSimStockResultRequest(): SaveSimStockResultRequest {
        // A null receipt or null pickFromShop counts as true, which gives no discount. Not picked
        // from shop with eSIM uses the eSIM campaign, and without eSIM uses the SIM-stock
        // campaign. The four branches cover every combination, so else is never reached. Example:
        // pickFromShop false, eSIM on, totalDiscount 100 gives Discount(100.0, eSIM campaign
        // fields).
        val discount = when {
            !(getPaymentReceipt()?.pickFromShop ?: true) && isESimEnabled() -> {
                Discount(
                    (getSimStockResponse()?.totalDiscount ?: 0).toDouble(),
                    configurationRepository.getESimPostpaidCampaignType(),
                    configurationRepository.getESimPostpaidCampaignCode(),
                    configurationRepository.getESimPostpaidCampaignName(),
                    configurationRepository.getESimPostpaidCampaignNameCode()
                )
            }
            (getPaymentReceipt()?.pickFromShop ?: true) && isESimEnabled() -> null
            !(getPaymentReceipt()?.pickFromShop ?: true) && !isESimEnabled() -> {
                Discount(
                    (getSimStockResponse()?.totalDiscount ?: 0).toDouble(),
                    configurationRepository.getSimStockPostpaidCampaignType(),
                    configurationRepository.getSimStockPostpaidCampaignCode(),
                    configurationRepository.getSimStockPostpaidCampaignName(),
                    configurationRepository.getSimStockPostpaidCampaignNameCode()
                )
            }
            (getPaymentReceipt()?.pickFromShop ?: true) && !isESimEnabled() -> null
            else -> null
        }
        // Prepaid registrations read the serial from the generic barcode response; postpaid reads
        // it from the SIM barcode response.
        val simSerial = if (repository.isPrepaidRegistration) {
            repository.getValidateBarcodeResponse()?.serialNumber
        } else {
            repository.getValidateSimBarcodeResponse()?.simSerial
        }
        // The status text depends on whether a stock response was stored and, if so, on the eSIM
        // flag.
        val simStatus = if (repository.simStockResponse != null) {
            if (repository.isESimEnabled) "eSIM In Stock" else "in stock"
        } else {
            "out stock"
        }
        val transactionId = repository.getCutSimStockResponse()?.transactionId ?: ""
        val simCost = repository.simStockResponse?.simCost ?: 0
        val channel = repository.userProfile.channel
        // A cut-stock error, when present, takes priority over a check-stock error for both the
        // code and the message.
        val errorCode = if (repository.getCutSimStockError() == null) {
            repository.getCheckSimStockError()?.code
        } else {
            repository.getCutSimStockError()?.code
        }
        val errorMessage = if (repository.getCutSimStockError() == null) {
            repository.getCheckSimStockError()?.message
        } else {
            repository.getCutSimStockError()?.message
        }
        // Prepaid always sends "0", and postpaid sends "0" when the registration response or its
        // transaction id is null.
        val refTransactionId = if (!repository.isPrepaidRegistration) {
            repository.getPostpaidRegistrationResponse()?.transactionId ?: "0"
        } else {
            "0"
        }
        val materialCode = repository.simStockResponse?.materialCode
        val dateTime = formatCurrentDateTime()
        val materialDescription = repository.simStockResponse?.materialDescription
        val employeeId = repository.userProfile.employeeId
        val subChannel = repository.userProfile.subChannel
        val mobileNumber = if (repository.isPrepaidRegistration) {
            repository.getValidateBarcodeResponse()?.msisdn
        } else {
            repository.getValidateSimBarcodeResponse()?.mobileNumber
        }
        val paymentItems = buildPaymentItems()
        val shopCode = repository.userProfile.shopCode
        val registrationType = if (repository.isPrepaidRegistration) "Prepaid" else "Postpaid"
        // The checks run in order: no stock response gives "" even if a cut error exists, then a
        // cut error gives "Fail", and otherwise the result is "Success".
        val status = if (repository.simStockResponse == null) {
            ""
        } else if (repository.getCutSimStockError() != null) {
            "Fail"
        } else {
            "Success"
        }
        // The arguments are positional, so their order must match the constructor. "POS_GUEST" and
        // "New SIM Register" are fixed literals.
        return SaveSimStockResultRequest(
            simSerial,
            simStatus,
            transactionId,
            simCost,
            channel,
            errorCode,
            discount,
            errorMessage,
            refTransactionId,
            "POS_GUEST",
            materialCode,
            "New SIM Register",
            dateTime,
            materialDescription,
            employeeId,
            subChannel,
            mobileNumber,
            paymentItems,
            shopCode,
            registrationType,
            status
        )
    }

    /**
     * Submit SendSale or navigate to next screen based on flow configuration.
     */
    private fun submitSendSaleOrNavigate(isCheckESimFromSystem: Boolean) {
        // The send-sale call runs only when sending is enabled, and, when isCheckESimFromSystem is
        // true, also requires eSIM to be enabled. For example, with sending on, a check flag of
        // true and eSIM off, the flow navigates instead. The check flag originates as true from
        // callMrtrPostpaidRegistrationApi.
        if (repository.isSendSaleEnabled && if (isCheckESimFromSystem) repository.isESimEnabled else true) {
            callSendSaleTransToRichPos()
        } else {
            statusResource.value = StatusResource.SUCCESS
            navigateAfterSubmit()
        }
    }

    /**
     * Sends the serial, language, shop code, literal "POS_GUEST" and user id to the stock check.
     */
    private fun callCheckSimStockApi(simSerial: String?) {
        val request = CheckSimStockRequest(
            simSerial,
            repository.getUserLanguage(),
            repository.userProfile.shopCode,
            "POS_GUEST",
            repository.userId
        )
        val call = repository.simTermSukCheckSimStock(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe {
                statusResource.value = StatusResource.LOADING
                // Clearing the stored stock response first means a failed check leaves it null.
                // Registration then skips the cut, and the saved result reports "out stock" with
                // an empty status.
                repository.setSimStockResponse(null)
            }
        call.subscribeBy(
            onError = {
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it) {
                    navigateTakeIdentitySource.value =
                        Event(FragmentNavEvent(ESimTakeIdentityFragment::class.java, null))
                }
            },
            onSuccess = { response ->
                repository.setSimStockResponse(response)
                statusResource.value = StatusResource.DISMISS
                navigateTakeIdentitySource.value =
                    Event(FragmentNavEvent(ESimTakeIdentityFragment::class.java, null))
            }
        ).addTo(disposables)
    }

    /**
     * Null gives "" without encrypting. Other input has special characters removed before
     * encryption.
     */
    fun encryptPhoneNumber(data: String?): String {
        return if (data == null) {
            ""
        } else {
            EncryptionUtil.encrypt(
                PhoneNumberFormat.removeAllSpecialCharacter(data),
                configurationRepository.getAESKey()
            )
        }
    }

    /**
     * Null gives "", but an empty string is still encrypted, unlike encryptIfNotEmpty.
     */
    fun encryptIdCardNumber(data: String?): String {
        return if (data == null) "" else EncryptionUtil.encrypt(data, configurationRepository.getAESKey())
    }

    /**
     * Null and "" both give "" unencrypted, so empty optional fields go out as empty strings, not
     * as ciphertext.
     */
    fun encryptIfNotEmpty(data: String?): String {
        return if (data.isNullOrEmpty()) "" else EncryptionUtil.encrypt(data, configurationRepository.getAESKey())
    }

    /**
     * Convert a local image file to base64 string.
     */
    fun encodeImageToBase64(fileName: String?): String {
        // Returns bare base64 with no data-URI prefix; this is the form used for each uploaded
        // photo file.
        return Base64.encodeToString(
            compressImage.compress(fileName, 80).readBytes(),
            Base64.NO_WRAP
        )
    }

    /**
     * Compress and convert image to data URI format.
     */
    fun buildImageDataUri(imageName: String, type: String): String {
        // Gives "" when the image file is missing. Otherwise the result is prefixed with the given
        // type, e.g. type "jpg" gives "data:image/jpg;base64,…".
        return if (repository.isImageExist(imageName)) {
            "data:image/$type;base64," + Base64.encodeToString(
                compressImage.compress(imageName, 80).readBytes(),
                Base64.NO_WRAP
            )
        } else {
            ""
        }
    }

    /**
     * The ID card image, when present, is uploaded first and already base64 encoded.
     */
    fun buildUploadImageRequest(index: Int, image: String?): UploadImageRequest {
        // This relies on uploadImage putting the ID card image at index 0. When no ID card image
        // is stored, index 0 is an ordinary file name and is compressed and encoded like the rest.
        return if (getIdCardImageBase64().isNotEmpty() && index == 0) {
            UploadImageRequest(
                repository.msisdn,
                image,
                "M_ESIM",
                getSimBarcodeResponse()?.mobileNumber,
                getDocumentType()
            )
        } else {
            UploadImageRequest(
                repository.msisdn,
                encodeImageToBase64(image),
                "M_ESIM",
                getSimBarcodeResponse()?.mobileNumber
            )
        }
    }

    fun callMrtrPostpaidRegistrationApi(
        nontelcoConsentType: String,
        consentVersionLabel: String,
        mrtrConsentId: String
    ) {
        // Without stored mailing data, the default MailingAddress is sent. With it, each field is
        // encrypted when non-empty, one position is always "", and the contact number has its
        // dashes removed before encryption.
        var mailingAddress = MailingAddress()
        getMailingAddress()?.let {
            mailingAddress = MailingAddress(
                encryptIfNotEmpty(it.address),
                encryptIfNotEmpty(it.province),
                encryptIfNotEmpty(it.district),
                encryptIfNotEmpty(it.subDistrict),
                encryptIfNotEmpty(it.road),
                "",
                encryptIfNotEmpty(it.houseNumber),
                encryptIfNotEmpty(it.building),
                encryptIfNotEmpty(it.deliveryMethod),
                encryptIfNotEmpty(it.email),
                encryptIfNotEmpty(NumberUtil.removeDash(it.contactNumber))
            )
        }

        // Images are taken back from the end of the uploaded list
        val uploadedImages = repository.uploadedImages
        // The list must hold at least one name whenever last() is reached, because last() throws
        // on an empty list. Example with [A, B, C], no face recognition, face compare on, no skip:
        // documentImage C, last C removed, face B removed, C put back, giving [A, C]. With face
        // recognition and skip: documentImage "", nothing removed for the last image, face C
        // removed, giving [A, B].
        val documentImage = if (!isFaceRecognitionRequired()) uploadedImages.last() else ""
        val lastUploadedImage: String
        if (configurationRepository.isSkipIdCardImage && isFaceRecognitionRequired()) {
            lastUploadedImage = ""
        } else {
            lastUploadedImage = uploadedImages.last()
            uploadedImages.removeAt(uploadedImages.size - 1)
        }
        val faceImage: String
        if (isFaceCompareEnabled()) {
            faceImage = uploadedImages.last()
            uploadedImages.removeAt(uploadedImages.size - 1)
        } else {
            faceImage = ""
        }
        if (!configurationRepository.isSkipIdCardImage) {
            uploadedImages.add(lastUploadedImage)
        }

        val userId = repository.userId
        val locationCode = repository.getUserLanguage()
        val orderId = repository.getUserTypeFormat()
        val channel = repository.userProfile.channel
        val subChannel = repository.userProfile.subChannel
        val esimEligible = isEsimEligible()
        // The imei is sent only when the stored lookup marks isDtacDevice true. The device type is
        // one of two literal values chosen by the same flag, or "" when no hardware lookup was
        // stored.
        val imei = if (repository.hardwareNumber?.isDtacDevice == true) getImei() else ""
        val deviceType = if (repository.hardwareNumber != null) {
            if (repository.hardwareNumber?.isDtacDevice == true) "DTAC" else "OPENMARKET"
        } else {
            ""
        }
        val consentXSim = repository.consentXSim
        val consentXSimId = repository.consentXSimId
        // Sent as "Y" or "N" from the postpaid flag.
        val postpaidFlag = if (isPostpaidFlow()) "Y" else "N"
        // mrtrConsentId must be a decimal number: toLong throws NumberFormatException otherwise,
        // including on "", before any request is built.
        val consentId = mrtrConsentId.toLong()
        // Fields missing from the barcode response fall back to "", service type "TEL", category
        // "Normal" and price 0.
        val regionCode = getSimBarcodeResponse()?.regionCode ?: ""
        val simType = getSimBarcodeResponse()?.simType ?: ""
        val serviceType = getSimBarcodeResponse()?.serviceType ?: "TEL"
        val numberCategory = getSimBarcodeResponse()?.numberCategory ?: "Normal"
        val numberPattern = getSimBarcodeResponse()?.numberPattern ?: ""
        val numberPrice = getSimBarcodeResponse()?.numberPrice?.toLong() ?: 0L
        val numberGroup = getSimBarcodeResponse()?.numberGroup ?: ""
        // The signature is sent only for a nice number: the stored signature file becomes a png
        // data URI, or "" when getFile returns null.
        val signature = getSimBarcodeResponse()?.takeIf { it.isNiceNumber == true }
            ?.let { fileUtil.getFile("signature_pure.png") }
            ?.let { "data:image/png;base64," + Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }
            ?: ""
        // The face photo is attached as a jpg data URI only when face recognition is required, and
        // is "" when face.jpg does not exist.
        val faceImageData = if (isFaceRecognitionRequired()) buildImageDataUri("face.jpg", "jpg") else ""
        val selectedPackage = Package(
            getSelectedPackage()?.code ?: "",
            getSelectedPackage()?.name ?: "",
            getSelectedPackage()?.description ?: "",
            getSelectedPackage()?.switchOnReasonCode ?: ""
        )
        // Present only when face compare is enabled. Every field has its own fallback when the
        // stored compare response or that field is null, and faceImage comes from the end of the
        // uploaded list above.
        val faceRecognition = if (isFaceCompareEnabled()) {
            FaceRecognition(
                repository.getFaceCompareResponse()?.isMatch ?: false,
                repository.getFaceCompareResponse()?.score ?: 0.0,
                repository.getFaceCompareResponse()?.threshold?.toDouble() ?: 0.0,
                repository.getFaceCompareResponse()?.resultCode ?: "00",
                repository.getFaceCompareResponse()?.resultMessage ?: "Match",
                repository.getFaceCompareResponse()?.timestamp ?: 0L,
                repository.getFaceCompareResponse()?.transactionId ?: "",
                faceImage
            )
        } else {
            null
        }

        val faceRecognitionFlag = if (isFaceRecognitionRequired()) "Y" else "N"
        val identityType = getIdentityType() ?: ""
        val encryptedIdCardNumber = encryptIdCardNumber(repository.idCardNumber)
        val issueDate = getIdCardInformation()?.issueDate ?: ""
        val expireDate = getIdCardInformation()?.expireDate ?: ""
        // GenderUtil converts the card's gender to a code, and a missing gender gives "".
        val gender = getIdCardInformation()?.gender?.let { GenderUtil.toGenderCode(it) } ?: ""
        // The card path, when face recognition is required, takes birth date and Thai names from
        // the ID card data; otherwise they come from the mailing form. Birth dates pass through
        // DateUtil.toServiceDate before encryption.
        val birthDate = if (isFaceRecognitionRequired()) {
            encryptIfNotEmpty(getIdCardInformation()?.birthDate?.let { DateUtil.toServiceDate(it) })
        } else {
            encryptIfNotEmpty(getMailingAddress()?.birthDate?.let { DateUtil.toServiceDate(it) })
        }
        // When no mailing data exists, the delivery method defaults to "SMS_ONLY".
        val deliveryMethod = getMailingAddress()?.deliveryMethod ?: "SMS_ONLY"
        val nationality = getIdCardInformation()?.nationality ?: ""
        val firstName = if (isFaceRecognitionRequired()) {
            encryptIfNotEmpty(getIdCardInformation()?.firstNameTH)
        } else {
            encryptIfNotEmpty(getMailingAddress()?.firstName)
        }
        val lastName = if (isFaceRecognitionRequired()) {
            encryptIfNotEmpty(getIdCardInformation()?.surnameTH)
        } else {
            encryptIfNotEmpty(getMailingAddress()?.lastName)
        }
        // English names always come from the card data, whichever path was taken, so they are ""
        // without card data.
        val firstNameEN = encryptIfNotEmpty(getIdCardInformation()?.firstNameEN)
        val lastNameEN = encryptIfNotEmpty(getIdCardInformation()?.surnameEN)
        // The abbreviated title is sent in its full form
        val title = encryptIfNotEmpty(
            if ("\u0e19.\u0e2a." == getIdCardInformation()?.nameTitle) {
                "\u0e19\u0e32\u0e07\u0e2a\u0e32\u0e27"
            } else {
                getIdCardInformation()?.nameTitle
            }
        )
        // The first field is the literal "66", encrypted. The post code and city code come from
        // the repository rather than the card, and the second field is always "".
        val legalAddress = LegalAddress(
            encryptIfNotEmpty("66"),
            "",
            encryptIfNotEmpty(getIdCardInformation()?.province),
            encryptIfNotEmpty(getIdCardInformation()?.district),
            encryptIfNotEmpty(getIdCardInformation()?.subDistrict),
            encryptIfNotEmpty(getIdCardInformation()?.houseNumber),
            encryptIfNotEmpty(getIdCardInformation()?.moo),
            encryptIfNotEmpty(repository.getPostCode()),
            encryptIfNotEmpty(repository.cityCode),
            encryptIfNotEmpty(getIdCardInformation()?.road),
            encryptIfNotEmpty(getIdCardInformation()?.soi)
        )
        // The arguments are positional, so their order must match RegisteredInformation's
        // constructor; the fifteenth is always "".
        val registeredInformation = RegisteredInformation(
            faceRecognitionFlag,
            identityType,
            encryptedIdCardNumber,
            issueDate,
            expireDate,
            gender,
            birthDate,
            deliveryMethod,
            nationality,
            firstName,
            lastName,
            firstNameEN,
            lastNameEN,
            title,
            "",
            legalAddress
        )

        val simSerial = getSimBarcodeResponse()?.simSerial ?: ""
        val mobileNumber = getSimBarcodeResponse()?.mobileNumber ?: ""
        val simCardType = getSimBarcodeResponse()?.simType ?: ""
        // Price, discount and deposit are sent only for a nice number, each defaulting to 0;
        // otherwise the nice-number block is null.
        val niceNumber = if (getSimBarcodeResponse()?.isNiceNumber == true) {
            NiceNumber(
                getSimBarcodeResponse()?.niceNumberPrice?.toLong() ?: 0L,
                getSimBarcodeResponse()?.niceNumberDiscount?.toLong() ?: 0L,
                getSimBarcodeResponse()?.niceNumberDeposit?.toLong() ?: 0L
            )
        } else {
            null
        }
        val simCard = SimCard(simSerial, mobileNumber, simCardType, niceNumber)
        val isESim = isESimEnabled()
        val accountType = repository.accountType

        // The arguments are positional, so their order must match the request constructor.
        // uploadedImages is the list as rearranged above.
        val request = MrtrPostpaidRegistrationRequest(
            userId,
            locationCode,
            orderId,
            channel,
            subChannel,
            consentId,
            esimEligible,
            imei,
            deviceType,
            consentXSim,
            consentXSimId,
            postpaidFlag,
            nontelcoConsentType,
            consentVersionLabel,
            regionCode,
            simType,
            serviceType,
            numberCategory,
            numberPattern,
            numberPrice,
            numberGroup,
            signature,
            faceImageData,
            documentImage,
            selectedPackage,
            uploadedImages,
            faceRecognition,
            registeredInformation,
            mailingAddress,
            simCard,
            isESim,
            accountType
        )
        val call = repository.mrtrPostpaidRegistration(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe {
                statusResource.value = StatusResource.LOADING
                // The old registration response is cleared before the call, so later steps never
                // read a transaction id from an earlier attempt.
                setRegistrationResponse(null)
            }
        // On success, the response is stored first because the stock-result request reads its
        // transaction id. The stock cut runs only for a subscriber whose stock check succeeded;
        // otherwise the flow goes straight to the save or send step. Loading stays on until
        // SUCCESS is set at the end.
        call.subscribeBy(
            onError = {
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it)
            },
            onSuccess = { response ->
                setRegistrationResponse(response)
                if (isSubscriber() && repository.simStockResponse != null) {
                    callCutSimStock(true)
                } else {
                    proceedWithSaveResult(true)
                }
            }
        ).addTo(disposables)
    }

    /**
     * Builds XSIMConsentRequest shared by both GET template and POST merge APIs.
     * consentImage is null for GET, non-null for POST.
     */
    fun buildConsentRequest(consentImage: String?): XSIMConsentRequest {
        // In the card form, Thai names and the title field are encrypted, with a missing value
        // turned into an encrypted "", and the title carries AddressUtil.getFullAddress of the
        // card data. The other form sends empty names and title. isSmartCard repeats the face
        // recognition flag, and isFirstTime is true only when consentImage is null.
        return if (isFaceRecognitionRequired()) {
            val encryptedFirstName = encryptIdCardNumber(getIdCardInformation()?.firstNameTH ?: "")
            val encryptedLastName = encryptIdCardNumber(getIdCardInformation()?.surnameTH ?: "")
            XSIMConsentRequest(
                firstName = encryptedFirstName,
                lastName = encryptedLastName,
                idType = repository.identityType,
                userLAN = repository.getUserLanguage(),
                customerSignature = consentImage ?: "",
                idCardNumber = encryptIdCardNumber(repository.idCardNumber),
                isFirstTime = consentImage == null,
                userFormatType = repository.getUserTypeFormat(),
                title = encryptIdCardNumber(
                    getIdCardInformation()?.let { AddressUtil.getFullAddress(it) } ?: ""
                ),
                isSmartCard = isFaceRecognitionRequired(),
                userCode = repository.userId,
            )
        } else {
            XSIMConsentRequest(
                firstName = "",
                lastName = "",
                idType = repository.identityType,
                userLAN = repository.getUserLanguage(),
                customerSignature = consentImage ?: "",
                idCardNumber = encryptIdCardNumber(repository.idCardNumber),
                isFirstTime = consentImage == null,
                userFormatType = repository.getUserTypeFormat(),
                title = "",
                isSmartCard = isFaceRecognitionRequired(),
                userCode = repository.userId,
            )
        }
    }

    /**
     * After ID card verification, route to the consent, face recognition or customer info screen.
     */
    fun navigateAfterPrerequisites() {
        // Prepaid goes straight to the xSIM consent. With face recognition and compare on, the
        // face-recognition screen opens only when compare.jpg exists and a compare image name is
        // set; otherwise the take-photo screen opens, and the image file names are then cleared
        // either way. Face recognition without compare asks for 2 more photos, and everything else
        // goes to customer info.
        if (isPrepaidFlow()) {
            callGetConsentXSimTemplateApi()
        } else if (isFaceRecognitionRequired()) {
            if (isFaceCompareEnabled()) {
                if (repository.isImageExist("compare.jpg") && !getCompareImageName().isNullOrEmpty()) {
                    navigateNextSource.value =
                        Event(FragmentNavEvent(ESimFaceRecognitionFragment::class.java, null))
                } else {
                    navigateNextSource.value = Event(FragmentNavEvent(ESimTakePhotoFragment::class.java, null))
                }
                setImageFileNames("")
            } else {
                showTakeMorePhotoSource.postValue(Resource.success(2))
            }
        } else {
            navigateNextSource.value = Event(FragmentNavEvent(ESimCustomerInfoFragment::class.java, null))
        }
    }

    /**
     * Navigate after blacklist check — proceeds to face recognition or customer info.
     */
    fun navigateAfterBlacklistCheck() {
        // Same branches as navigateAfterPrerequisites minus the prepaid check, so changes to the
        // face-recognition routing should be made in both.
        if (isFaceRecognitionRequired()) {
            if (isFaceCompareEnabled()) {
                if (repository.isImageExist("compare.jpg") && !getCompareImageName().isNullOrEmpty()) {
                    navigateNextSource.value =
                        Event(FragmentNavEvent(ESimFaceRecognitionFragment::class.java, null))
                } else {
                    navigateNextSource.value = Event(FragmentNavEvent(ESimTakePhotoFragment::class.java, null))
                }
                setImageFileNames("")
            } else {
                showTakeMorePhotoSource.postValue(Resource.success(2))
            }
        } else {
            navigateNextSource.value = Event(FragmentNavEvent(ESimCustomerInfoFragment::class.java, null))
        }
    }

    /**
     * Build the CutSimStock request body.
     */
    fun buildCutSimStockRequest(): SimTermSukCutSimStockRequest? {
        // A null receipt or null pickFromShop counts as full price. Only a non-full-price sale
        // gets one discount item: the eSIM campaign when eSIM is enabled, otherwise the SIM-stock
        // campaign, with totalDiscount defaulting to 0. Every full-price case gives an empty list.
        val isFullPrice = repository.getPaymentReceiptData()?.pickFromShop ?: true
        val discountItems: ArrayList<DiscountItem> = if (!isFullPrice && repository.isESimEnabled) {
            arrayListOf(
                DiscountItem(
                    configurationRepository.getESimPostpaidCampaignType(),
                    configurationRepository.getESimPostpaidCampaignCode(),
                    configurationRepository.getESimPostpaidCampaignName(),
                    "",
                    configurationRepository.getESimPostpaidCampaignNameCode(),
                    "",
                    repository.simStockResponse?.totalDiscount ?: 0,
                    ""
                )
            )
        } else if ((repository.getPaymentReceiptData()?.pickFromShop ?: true) && repository.isESimEnabled) {
            ArrayList()
        } else if (!(repository.getPaymentReceiptData()?.pickFromShop ?: true) && !repository.isESimEnabled) {
            arrayListOf(
                DiscountItem(
                    configurationRepository.getSimStockPostpaidCampaignType(),
                    configurationRepository.getSimStockPostpaidCampaignCode(),
                    configurationRepository.getSimStockPostpaidCampaignName(),
                    "",
                    configurationRepository.getSimStockPostpaidCampaignNameCode(),
                    "",
                    repository.simStockResponse?.totalDiscount ?: 0,
                    ""
                )
            )
        } else if ((repository.getPaymentReceiptData()?.pickFromShop ?: true) && !repository.isESimEnabled) {
            ArrayList()
        } else {
            ArrayList()
        }

        // When an invoice is requested (null counts as no), the receipt uses the payment receipt
        // address, with the tax id for a juristic address and the ID card number otherwise.
        // Without an invoice, the card data is used when face recognition is required, with
        // addressDetail in the road position; otherwise the mailing address is used.
        val receiptInfo = if (repository.getPaymentReceiptData()?.withInvoice ?: false) {
            ReceiptInfo(
                encryptIdCardNumber(repository.getAddressPaymentReceipt()?.firstName),
                encryptIdCardNumber(repository.getAddressPaymentReceipt()?.lastName),
                repository.getAddressPaymentReceipt()?.identityType,
                false,
                encryptIdCardNumber(repository.getAddressPaymentReceipt()?.subDistrict),
                encryptIdCardNumber(repository.getAddressPaymentReceipt()?.address),
                encryptIdCardNumber(repository.getAddressPaymentReceipt()?.road),
                encryptIdCardNumber(repository.getAddressPaymentReceipt()?.district),
                repository.getAddressPaymentReceipt()?.branchCode,
                encryptIdCardNumber(repository.getAddressPaymentReceipt()?.province),
                encryptIdCardNumber(
                    if (repository.getAddressPaymentReceipt()?.addressType == PaymentAddress.JURISTIC) {
                        repository.getAddressPaymentReceipt()?.taxId
                    } else {
                        repository.getAddressPaymentReceipt()?.idCardNumber
                    }
                )
            )
        } else if (repository.isFaceRecognitionRequired) {
            ReceiptInfo(
                encryptIdCardNumber(repository.getCardInformation()?.firstNameTH),
                encryptIdCardNumber(repository.getCardInformation()?.surnameTH),
                repository.identityType,
                false,
                encryptIdCardNumber(repository.getCardInformation()?.subDistrict),
                encryptIdCardNumber(repository.getCardInformation()?.address),
                encryptIdCardNumber(repository.addressDetail),
                encryptIdCardNumber(repository.getCardInformation()?.district),
                "",
                encryptIdCardNumber(repository.getCardInformation()?.province),
                encryptIdCardNumber(repository.idCardNumber)
            )
        } else {
            ReceiptInfo(
                encryptIdCardNumber(repository.mailingAddress?.firstName),
                encryptIdCardNumber(repository.mailingAddress?.lastName),
                repository.identityType,
                false,
                encryptIdCardNumber(repository.mailingAddress?.subDistrict),
                encryptIdCardNumber(repository.mailingAddress?.address),
                encryptIdCardNumber(repository.mailingAddress?.road),
                encryptIdCardNumber(repository.mailingAddress?.district),
                "",
                encryptIdCardNumber(repository.mailingAddress?.province),
                encryptIdCardNumber(repository.idCardNumber)
            )
        }

        // The arguments are positional. Surname, title, ID card number and first name are
        // encrypted, and "Branded App", "POS_GUEST" and "0" are fixed literals. Payment items come
        // from buildPaymentItemsCutSim.
        return SimTermSukCutSimStockRequest(
            repository.userProfile.userName,
            encryptIdCardNumber(repository.getCardInformation()?.surnameTH ?: ""),
            repository.getValidateSimBarcodeResponse()?.simSerial,
            repository.userProfile.channel,
            discountItems,
            "Branded App",
            "POS_GUEST",
            encryptIdCardNumber(repository.getCardInformation()?.nameTitle),
            encryptIdCardNumber(repository.idCardNumber),
            repository.simStockResponse?.materialCode,
            repository.userProfile.saleCode,
            "",
            repository.userProfile.dealerCode,
            repository.userProfile.subChannel,
            repository.getValidateSimBarcodeResponse()?.mobileNumber,
            buildPaymentItemsCutSim(),
            repository.simStockResponse?.simCost,
            "0",
            repository.getPaymentReceiptData()?.withInvoice,
            repository.userProfile.userName,
            repository.userProfile.partnerCode,
            repository.simStockResponse?.totalDiscount?.toDouble(),
            encryptIdCardNumber(repository.getCardInformation()?.firstNameTH ?: ""),
            repository.simStockResponse?.materialDescription,
            repository.userProfile.employeeId,
            receiptInfo,
            repository.simStockResponse?.stockQuantity,
            repository.userProfile.shopCode,
            repository.simStockResponse?.totalPrice?.toDouble(),
            repository.isESimEnabled
        )
    }

    /**
     * Authorization is always reset first, so a null response leaves the reset values. A missing
     * stock-check flag becomes false and a missing invoice alert method becomes "SMS_ONLY".
     */
    fun saveAuthorizationData(response: GetAuthorizationByRtrPostpaidResponse?) {
        repository.resetAuthorization()
        if (response != null) {
            repository.setFaceRecognitionRequired(response.isFaceRecog)
            repository.setCheckStockRequired(response.isCheckSimStock ?: false)
            repository.setDefaultPaymentFreeSim(response.defaultPaymentFreeSim)
            repository.setBillMedia(response.invoiceAlertMethod ?: "SMS_ONLY")
        }
    }

    /**
     * Starts the identity flow once the smart card or manual input has been chosen.
     */
    private fun onRecognitionToggled(isEnabled: Boolean) {
        // The smart-card path keeps loading on and continues through the post code lookup. The
        // manual path dismisses first, then checks postpaid before prepaid, the reverse of
        // callCheck1IDXDeviceApi's order; this only matters if both flags are true.
        if (isEnabled) {
            setFromSmartCard(true)
            callGetPostCodeInfoApi(repository.getCardInformation())
        } else {
            setFromSmartCard(false)
            statusResource.value = StatusResource.DISMISS
            if (isPostpaidFlow()) {
                callCheck1IDXDeviceApi()
            } else if (isPrepaidFlow()) {
                callGetConsentXSimTemplateApi()
            } else {
                navigateNextSource.value = Event(FragmentNavEvent(ESimCustomerInfoFragment::class.java, null))
            }
        }
    }

    /**
     * Keeps sequence and payment amount in list order, and fills the other two fields with "".
     */
    private fun toExtraAdvanceList(list: List<ExtraAdvanceMasterInformation>): List<PackagePriceTierResponse.ExtraAdvance> {
        return list.map {
            PackagePriceTierResponse.ExtraAdvance(it.sequence, "", it.extraAdvancePayment, "")
        }.toMutableList()
    }

    fun setImageList(list: List<String>?) {
        repository.setImageList(list)
    }

    fun getImageList() = repository.imageList

    fun setConsentXSim(value: String) {
        repository.setConsentXSim(value)
    }

    fun setConsentXSimVersion(value: String) {
        repository.setConsentXSimVersion(value)
    }

    fun setConsentXSimId(value: String) {
        repository.setConsentXSimId(value)
    }

    fun isCustomerVerified() = repository.isCustomerVerified()

    fun setFaceCompareCount(count: Int) {
        repository.setFaceCompareCount(count)
    }

    fun setTakePhotoCount(count: Int) {
        repository.setTakePhotoCount(count)
    }

    fun getIdentityType() = repository.identityType

    fun setIdentityType(value: String) {
        repository.setIdentityType(value)
    }

    fun getIdCardNumber() = repository.idCardNumber

    fun setContactNumber(value: String) {
        repository.setContactNumber(value)
    }

    fun setCustomerName(value: String) {
        repository.setCustomerName(value)
    }

    fun setPaymentReceipt(data: PaymentReceiptData?) {
        repository.setPaymentReceiptData(data)
    }

    /**
     * Reads the repository on every call, so builders that call it several times always see the
     * current receipt.
     */
    fun getPaymentReceipt(): PaymentReceiptData? = repository.getPaymentReceiptData()

    fun getMaxPhotoCount(): Int = configurationRepository.maxPhotoCount

    fun setRegistrationResponse(response: MrtrPostpaidRegistrationResponse?) {
        repository.setRegistrationResponse(response)
    }

    fun setFromSmartCard(isFromSmartCard: Boolean) {
        repository.setFromSmartCard(isFromSmartCard)
    }

    fun getIdCardImageBase64(): String = repository.idCardImageBase64

    fun setImageFileNames(fileNames: String?) {
        repository.setImageFileNames(fileNames)
    }

    fun getImei() = repository.imei

    fun setSimBarcodeResponse(response: MrtrPostpaidValidateSimBarcodeResponse?) {
        repository.setValidateSimBarcodeResponse(response)
    }

    fun getSimBarcodeResponse(): MrtrPostpaidValidateSimBarcodeResponse? = repository.getValidateSimBarcodeResponse()

    fun getSerialNumber() = repository.serialNumber

    fun setIdCardInformation(cardInformation: IdCardInformationCollection) {
        repository.setCardInformation(cardInformation)
    }

    fun getIdCardInformation(): IdCardInformationCollection? = repository.getCardInformation()

    fun getSimPrice(): Int = repository.getSimPrice()

    fun getSelectedPackage(): Package? = repository.selectedPackage

    fun getNavigateDeviceSales(): MrtrNavigateDeviceSales = repository.navigateDeviceSales

    fun getPackageSet(): PackageSet = repository.packageSet

    fun getCompareImageName() = repository.compareImageName

    fun getMailingAddress(): AddressMailingData? = repository.mailingAddress

    fun setMailingAddress(data: AddressMailingData?) {
        repository.setMailingAddress(data)
    }

    fun getOrderId() = repository.getUserTypeFormat()

    fun getReferenceNumber() = repository.getReferenceNumber()

    fun setReferenceCode(code: String?) {
        repository.setReferenceCode(code)
    }

    fun getSimStockResponse(): SimTermSukCheckSimStockResponse? = repository.simStockResponse

    fun getCutSimStockResponse(): CutSimStockResponse? = repository.getCutSimStockResponse()

    fun setCutSimStockResponse(response: CutSimStockResponse?) {
        repository.setCutSimStockResponse(response)
    }

    fun isCutSimStockSuccess(): Boolean = repository.isCutSimStockSuccess

    fun getDocumentType() = repository.documentType

    fun getAddressDetail() = repository.addressDetail

    fun isSubscriber(): Boolean = repository.isSubscriber()

    fun isESimEnabled(): Boolean = repository.isESimEnabled

    fun isFaceCompareEnabled(): Boolean = repository.isFaceCompareEnabled()

    fun isExtraAdvanceSelected(): Boolean = repository.isExtraAdvanceSelected

    fun isPrepaidFlow(): Boolean = repository.isPrepaidFlow()

    fun isFaceRecognitionRequired(): Boolean = repository.isFaceRecognitionRequired

    fun isCheckExistingCustomerEnabled(): Boolean = repository.isCheckExistingCustomerEnabled

    fun isPostpaidFlow(): Boolean = repository.isPostpaidFlow

    fun isEsimEligible(): Boolean = repository.isEsimEligible

    // ==================== Read by the postpaid screens under their names ====================
    /** The status of the running call (LOADING / DISMISS / SUCCESS), as statusResource. */
    val statusLiveData: LiveData<StatusResource> get() = statusResource
    /**
     * All three names expose the same statusResource, so the screens may observe any of them.
     */
    val loadingStatus: LiveData<StatusResource> get() = statusResource
    val loadingStatusLiveData: LiveData<StatusResource> get() = statusResource
    /**
     * Both names point at the same navigation events as navigateNextLiveData.
     */
    val navigateNextDataOf: LiveData<Event<FragmentNavEvent>> get() = navigateNextLiveData
    val navigateNextData: LiveData<Event<FragmentNavEvent>> get() = navigateNextLiveData
    /** The customer's device check: "N" (no device under contract) is shown as a warning. */
    val check1IDXDeviceLiveData: LiveData<Resource<Check1IDXDeviceResponse>> get() = showWarningDialogLiveData
    /** The blacklist-sharing consent was signed and saved. */
    val signatureResultLiveData: LiveData<Resource<Void>> get() = saveConsentTemplateLiveData
    val signatureSuccessLiveData: LiveData<Resource<Void>> get() = saveConsentTemplateLiveData
    val uploadSignatureLiveData: LiveData<Resource<Void>> get() = saveConsentTemplateLiveData
    /** The signature was merged into the xSIM consent. */
    val cutSimStockLiveData: LiveData<Resource<Void>> get() = mergeConsentXSimLiveData
    /**
     * Reads showErrorMessageSource, which no method in this class ever sets.
     */
    val errorLiveData: LiveData<Resource<ErrorCollection>> get() = showErrorMessageLiveData
    /** The non-telco consent answered: the photos are uploaded, then the registration is sent. */
    fun submitConsentNonTelco(status: String, consentId: String?, consentVersion: String?) =
        uploadImage(status, consentVersion ?: "", consentId ?: "")
    /**
     * Stores the consent version through setConsentXSimVersion.
     */
    fun setConsentVersion(version: String) = setConsentXSimVersion(version)
    /** The IMEI typed for the device sold with the SIM. */
    fun setNontelcoValue(imei: String) { repository.eSim.imie = imei }
    /**
     * An alias that writes the same eSim field as setNontelcoValue.
     */
    fun setImei(imei: String) = setNontelcoValue(imei)
    /** The scanned IMEI is looked up (device of the operator's stock or open market). */
    fun validateImei(imei: String) = callHardwareNumberApi(imei)
    val selectedPackage: Package? @JvmName("selectedPackageValue") get() = getSelectedPackage()

    /** A sale with a device: the device's IMEI is scanned after the customer's identity. */
    fun isMultipleSimFlow(): Boolean = repository.eSim.isWithDevice
    /**
     * Renamed for the same JVM-signature reason, because the function isMultipleSimFlow() already
     * uses the getter's default name.
     */
    val isMultipleSimFlow: Boolean @JvmName("isMultipleSimFlowValue") get() = isMultipleSimFlow()
    /**
     * The IMEI scan and the device sale both follow the same eSim isWithDevice flag.
     */
    fun isImeiScanRequired(): Boolean = isMultipleSimFlow()
    fun isDeviceSaleFlow(): Boolean = repository.eSim.isWithDevice

    /** The customer was identified from the id card (read or photographed), with face recognition. */
    fun isEsimBarcodeFlow(): Boolean = isFaceRecognitionRequired()
    /** The id card's face is compared with the customer's photo. */
    fun hasIdCardFaceScan(): Boolean = isFaceCompareEnabled()
    /** The prepaid (TrueID) flow asks the xSIM consent right after the identity. */
    fun isTrueIdRequired(): Boolean = isPrepaidFlow()
    val isTrueIdRequired: Boolean @JvmName("isTrueIdRequiredValue") get() = isTrueIdRequired()
    /** The postpaid flow checks the blacklist sharing consent before the customer info. */
    fun isSharingConsentRequired(): Boolean = isPostpaidFlow()
    val isSharingConsentRequired: Boolean @JvmName("isSharingConsentRequiredValue") get() = isSharingConsentRequired()
    /**
     * Both checks are true once a SIM barcode response has been stored by validateSimBarcode.
     */
    fun isSaleWithSimBarcode(): Boolean = getSimBarcodeResponse() != null
    fun isBarcodeValidated(): Boolean = getSimBarcodeResponse() != null
    fun isEsimRegisterFlow(): Boolean = isESimEnabled()
    /** The SIM is given free (no SIM charge on the payment). */
    val isFreeSim: Boolean get() = repository.eSim.defaultPaymentFreeSim

    /** The name of the face photo to compare with the id card (see getCompareImageName). */
    fun getFaceImageName(): String? = getCompareImageName()
    fun setFaceImageName(name: String?) = setImageFileNames(name)
    /** The optional photos taken in this sale. */
    fun cardImageNames(): List<String>? = getImageList()
    /**
     * Returns a fresh ArrayList copy, or null when no list is stored, so changes to the result do
     * not touch the stored list.
     */
    fun getUploadedImageNames(): ArrayList<String>? = getImageList()?.let { ArrayList(it) }
    fun setUploadedImageNames(names: List<String>?) = setImageList(names)
    val uploadedImageNames: List<String>? @JvmName("uploadedImageNamesValue") get() = getImageList()
    /** How many optional photos may be taken. */
    fun getPackageVersion(): Int = getMaxPhotoCount()
    /**
     * Comes from the repository's getSimCount.
     */
    fun getSimQuantity(): Int = repository.getSimCount()
    /** How many optional photos are listed to be taken (the summary adds a name per photo). */
    fun setCardType(photoCount: Int) = setTakePhotoCount(photoCount)

    /**
     * Reads the channel from the signed-in user's profile.
     */
    fun getSalesChannel(): String? = repository.userProfile.channel
    fun getCustomerCode(): String? = repository.getCustomerCode()
    /** How the user signed in (a telephone number or a user code). */
    val customerId: String get() = repository.getUserTypeFormat()
    /** The reference shown on error dialogs: the registration's transaction. */
    fun getCustomerRefNumber(): String? = repository.getPostpaidRegistrationResponse()?.transactionId
    val customerRefNumber: String? @JvmName("customerRefNumberValue") get() = getCustomerRefNumber()
    /** The delivery method of the bill the customer chose on the mailing form. */
    val customerLastName: String? get() = getMailingAddress()?.deliveryMethod
    /** The post code of the id card's address, as picked on the mailing form. */
    fun setCardNumber(postCode: String?) { repository.eSim.postcode = postCode }
    /**
     * Stores "" when given null, unlike setCardNumber, which stores the value as given.
     */
    fun setIdentityNumber(postCode: String?) { repository.eSim.legalAddressPostCode = postCode ?: "" }

    val idCardInformation: IdCardInformationCollection? @JvmName("idCardInformationValue") get() = getIdCardInformation()
    val simStockResponse: SimTermSukCheckSimStockResponse? @JvmName("simStockResponseValue") get() = getSimStockResponse()
    val simBarcodeResponse: MrtrPostpaidValidateSimBarcodeResponse? @JvmName("simBarcodeResponseValue") get() = getSimBarcodeResponse()
    /**
     * Gives function-call access to the same stored barcode response.
     */
    fun simBarcodeResponse(): MrtrPostpaidValidateSimBarcodeResponse? = getSimBarcodeResponse()
    /**
     * Both accessors are renamed because getPaymentReceipt and setPaymentReceipt already exist as
     * functions; reads and writes go straight to the repository.
     */
    var paymentReceipt: PaymentReceiptData?
        @JvmName("paymentReceiptValue") get() = getPaymentReceipt()
        @JvmName("paymentReceiptAssign") set(value) = setPaymentReceipt(value)

    /**
     * The companion object is empty.
     */
    companion object
}
