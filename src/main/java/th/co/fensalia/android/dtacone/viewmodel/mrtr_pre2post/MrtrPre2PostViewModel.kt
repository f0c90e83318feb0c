/*
 * Runs the prepaid-to-postpaid conversion screens: it keeps flow state, calls the repository's Rx
 * requests and turns each result into LiveData that the fragments observe. Most requests share one
 * pattern. The request is moved onto threads by threadService. It emits Resource.loading on
 * subscribe. On success it emits Resource.success, and on error it emits Resource.failure with an
 * empty message, and errorService handles the error. The usual order is enquiry, OTP request, OTP
 * check, mobile lookup, ID check (with an optional device check), recommended packages and package
 * validation, document upload, submit, then navigation to device sale. Most shared state lives in
 * repository.getModel(). Requests added to subscriptions are disposed in onCleared.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.ResponseBody
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.customerenquiry.DataUsageInfoResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.OffersPackage
import th.co.fensalia.android.dtacone.model.customerenquiry.RecommendPackageResponse
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrNavigateDeviceSales
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetAllPackageGroupBrandedPre2PostByRefResponse
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetPre2PostAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.ValidatePackageGroupCodeResponse
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoResponse
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidPackageSetResponse
import th.co.fensalia.android.dtacone.model.postpaid.recommend_package.PackagesItem
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackage
import th.co.fensalia.android.dtacone.model.upload_image.request.UploadImageRequest
import th.co.fensalia.android.dtacone.model.upload_image.response.UploadImageResponse
import th.co.fensalia.android.dtacone.util.enum_.DeviceSaleCampaignType
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostAllPackageUserLanFragment
import unnamed.BaseViewModel
import unnamed.toRefDocFileName
import unnamed.CompressImage
import unnamed.ConfigurationRepository
import unnamed.ErrorService
import unnamed.Pre2PostRegistrationViewModel as MrtrPre2PostRepository
import unnamed.PhoneNumberFormatter
import unnamed.MrtrPostpaidPackageFragment as Pre2PostAllPackageRetailerFragment
import unnamed.ThreadService

/**
 * Most getters and setters here only delegate to the repository. The few fields below are the only
 * state this class keeps for itself.
 */
class MrtrPre2PostViewModel(
    private val configurationRepository: ConfigurationRepository,
    private val repository: MrtrPre2PostRepository,
    private val compressImage: CompressImage,
    private val threadService: ThreadService,
    private val errorService: ErrorService,
) : BaseViewModel() {

    // --- Local state ---

    var enquiryData: EnquiryData? = null
        /**
         * Written only through enquiryPayload. checkRedirectSubscriberNumber reads the subscriber
         * number from it, and handleRecommendedResponse reads the package group code to pick an
         * offer.
         */
        private set
    /**
     * Kept in step with the repository model by selectSimType, which writes both copies.
     */
    var simType: Int = 0
        private set
    /**
     * Held only in memory through writePhoto and getPhoto; it is not written to the repository
     * model.
     */
    private var photoBytes: ByteArray? = null
    /**
     * Starts as "" rather than null, so refId returns "" until setCampaignRef is called.
     */
    private var campaignRef: String? = ""
    /**
     * Read once from the model when the ViewModel is built. Later changes to authorizationType
     * (saveFaceRecognitionResult, clearFaceRecognition) do not update it; only setKyc does.
     */
    private var isKyc: Boolean = repository.getModel().authorizationType == "KYC"

    // --- Subscriptions ---

    private val subscriptions = CompositeDisposable()

    // --- Live Data ---

    private val _redirectSubscriberNumber by lazy { MutableLiveData<Resource<String>>() }
    /**
     * Each public view is assigned from its lazy backing field while the object is built, so every
     * MutableLiveData below is created with the ViewModel. A non-null value here also works as the
     * once-only guard in checkRedirectSubscriberNumber.
     */
    val redirectSubscriberNumber: LiveData<Resource<String>> = _redirectSubscriberNumber

    private val _verifyOtpTransactionResponse by lazy { MutableLiveData<Resource<Any>>() }
    /**
     * Two methods write to this. verifyOtpTransaction emits loading and failure. The success value
     * comes only from getPre2Post, after the mobile lookup succeeds.
     */
    val verifyOtpTransactionResponse: LiveData<Resource<Any>> = _verifyOtpTransactionResponse

    private val _requestOTPLivedata by lazy { MutableLiveData<Resource<Any>>() }
    /**
     * Fed by requestOTP, which checkRedirectSubscriberNumber also starts.
     */
    val requestOTPLivedata: LiveData<Resource<Any>> = _requestOTPLivedata

    private val _verifyIDNumberLiveData by lazy { MutableLiveData<Resource<Any>>() }
    /**
     * Three paths write here: verifyIDNumber, handleVerifyIdResponse, and check1IDXDevice when the
     * status is not "N" or the check fails.
     */
    val verifyIDNumberLiveData: LiveData<Resource<Any>> = _verifyIDNumberLiveData

    private val _getPostCodeInfoResponse by lazy { MutableLiveData<Resource<Any>>() }
    /**
     * Loading, failure and the raw response from getPostcCodeInfo.
     */
    val getPostCodeInfoResponse: LiveData<Resource<Any>> = _getPostCodeInfoResponse

    private val _showWarningDialog by lazy { MutableLiveData<Resource<Check1IDXDeviceResponse>>() }
    /**
     * Emitted only when check1IDXDevice returns status "N". In that case verifyIDNumberLiveData
     * gets no success.
     */
    val showWarningDialog: LiveData<Resource<Check1IDXDeviceResponse>> = _showWarningDialog

    private val _navigateFaceRecognition by lazy { MutableLiveData<Event<Resource<Boolean>>>() }
    /**
     * Wrapped in Event so the navigation is handled once, even if the observer is attached again.
     */
    val navigateFaceRecognition: LiveData<Event<Resource<Boolean>>> = _navigateFaceRecognition

    private val _showTakeReferenceDocDialog by lazy { MutableLiveData<Resource<Boolean>>() }
    /**
     * The other branch of navigateFaceRecognitionOrReferenceDoc, used when face recognition is not
     * needed.
     */
    val showTakeReferenceDocDialog: LiveData<Resource<Boolean>> = _showTakeReferenceDocDialog

    private val _recommendedPackage by lazy { MutableLiveData<Resource<RecommendPackageResponse>>() }
    /**
     * Set only when the segment and the offers are both non-empty; see handleRecommendedResponse.
     */
    val recommendedPackage: LiveData<Resource<RecommendPackageResponse>> = _recommendedPackage

    private val _dataUsageResponse by lazy { MutableLiveData<Resource<DataUsageInfoResponse>>() }
    /**
     * Success when the data usage call returned data. Failure when getDataUsageInfo failed and was
     * replaced by an isError object.
     */
    val dataUsageResponse: LiveData<Resource<DataUsageInfoResponse>> = _dataUsageResponse

    private val _averageArpu by lazy { MutableLiveData<Resource<Pair<Int, String>>>() }
    /**
     * The Int is one of the fixed numbers chosen in recommendedPackage. The String is the ARPU,
     * the usage average, or "-".
     */
    val averageArpu: LiveData<Resource<Pair<Int, String>>> = _averageArpu

    private val _bellColorLiveData by lazy { MutableLiveData<Int>() }
    /**
     * Posted with postValue from getPackageIconResId, so observers get it on a later main-thread
     * pass.
     */
    val bellColorLiveData: LiveData<Int> = _bellColorLiveData

    private val _navigateToAllPackage by lazy { MutableLiveData<Event<FragmentNavEvent>>() }
    /**
     * Carries the fragment class to open once the full package group list has loaded, in either
     * the branded or the retailer variant.
     */
    val navigateToAllPackage: LiveData<Event<FragmentNavEvent>> = _navigateToAllPackage

    private val _getAllPackageGroupBrandedPre2PostByRefResponse by lazy {
        MutableLiveData<Resource<GetAllPackageGroupBrandedPre2PostByRefResponse>>()
    }
    /**
     * Response of the branded-by-ref package group list.
     */
    val getAllPackageGroupBrandedPre2PostByRefResponse: LiveData<Resource<GetAllPackageGroupBrandedPre2PostByRefResponse>> =
        _getAllPackageGroupBrandedPre2PostByRefResponse

    private val _getAllPackageGroupPre2PostRetailerResponse by lazy {
        MutableLiveData<Resource<PostpaidPackageSetResponse>>()
    }
    /**
     * Response of the retailer package group list.
     */
    val getAllPackageGroupPre2PostRetailerResponse: LiveData<Resource<PostpaidPackageSetResponse>> =
        _getAllPackageGroupPre2PostRetailerResponse

    private val _searchPackageGroupBranded by lazy {
        MutableLiveData<Resource<GetAllPackageGroupBrandedPre2PostByRefResponse>>()
    }
    /**
     * Search results for the branded-by-ref flow.
     */
    val searchPackageGroupBranded: LiveData<Resource<GetAllPackageGroupBrandedPre2PostByRefResponse>> =
        _searchPackageGroupBranded

    private val _searchPackageGroupRetailer by lazy { MutableLiveData<Resource<PostpaidSearchPackage>>() }
    /**
     * Search results for the retailer flow.
     */
    val searchPackageGroupRetailer: LiveData<Resource<PostpaidSearchPackage>> = _searchPackageGroupRetailer

    private val _navigateScanIMEI by lazy { MutableLiveData<Event<Boolean>>() }
    /**
     * Sent by navigateScanOrRecommend when a device sale campaign is set.
     */
    val navigateScanIMEI: LiveData<Event<Boolean>> = _navigateScanIMEI

    private val _navigateRecommendPackage by lazy { MutableLiveData<Event<Boolean>>() }
    /**
     * Sent by navigateScanOrRecommend without a campaign, and by handleImeiResponse.
     */
    val navigateRecommendPackage: LiveData<Event<Boolean>> = _navigateRecommendPackage

    private val _getHardwareNumberResponse by lazy { MutableLiveData<Resource<GetNewIMEIResponse>>() }
    /**
     * Result of looking up the scanned or typed IMEI.
     */
    val getHardwareNumberResponse: LiveData<Resource<GetNewIMEIResponse>> = _getHardwareNumberResponse

    private val _addNewIMEIResponse by lazy { MutableLiveData<Resource<Any>>() }
    /**
     * Result of registering a new IMEI. Failure also clears the scanned IMEI.
     */
    val addNewIMEIResponse: LiveData<Resource<Any>> = _addNewIMEIResponse

    private val _uploadDocumentImage by lazy { MutableLiveData<Resource<UploadImageResponse>>() }
    /**
     * Success carries null and is sent only after every document has uploaded. The image ids go to
     * the repository instead.
     */
    val uploadDocumentImage: LiveData<Resource<UploadImageResponse>> = _uploadDocumentImage

    private val _continueScanIMEI by lazy { MutableLiveData<Resource<Boolean>>() }
    /**
     * Always success(true), sent just before the scanned IMEI is cleared.
     */
    val continueScanIMEI: LiveData<Resource<Boolean>> = _continueScanIMEI

    private val _validatePackageGroupCodeResponse by lazy {
        MutableLiveData<Resource<ValidatePackageGroupCodeResponse>>()
    }
    /**
     * Read-only view of the validation result.
     */
    val validatePackageGroupCodeResponse: LiveData<Resource<ValidatePackageGroupCodeResponse>> =
        _validatePackageGroupCodeResponse
    /**
     * The same object as validatePackageGroupCodeResponse, but typed as MutableLiveData, so code
     * outside can set or reset it.
     */
    val validatePackageGroupCodeOf: MutableLiveData<Resource<ValidatePackageGroupCodeResponse>>
        get() = _validatePackageGroupCodeResponse

    private val _getPackageDetailRetailerResponse by lazy { MutableLiveData<Resource<PackageSet>>() }
    /**
     * Reset to null right after each success; see getPackageDetailRetailer.
     */
    val getPackageDetailRetailerResponse: LiveData<Resource<PackageSet>> = _getPackageDetailRetailerResponse

    private val _submitPre2PostResponse by lazy { MutableLiveData<Resource<Any>>() }
    /**
     * Success is followed at once by the device sale navigation event.
     */
    val submitPre2PostResponse: LiveData<Resource<Any>> = _submitPre2PostResponse

    private val _navigateSubmitToDeviceSale by lazy {
        MutableLiveData<Event<Pair<Boolean, MrtrNavigateDeviceSales?>>>()
    }
    /**
     * Pair(true, navigation data) when a campaign type is set. Pair(false, null) when none is set.
     */
    val navigateSubmitToDeviceSale: LiveData<Event<Pair<Boolean, MrtrNavigateDeviceSales?>>> =
        _navigateSubmitToDeviceSale

    private val _getAllPackageGroupResponse by lazy { MutableLiveData<Resource<Nothing>>() }
    /**
     * Carries only a status. getAllPackageGroupRef and recommendedPackage both use it to show
     * loading and failure.
     */
    val getAllPackageGroupResponse: LiveData<Resource<Nothing>> = _getAllPackageGroupResponse

    private val _getConsentVersionTypeResponse by lazy { MutableLiveData<Resource<StatusResource>>() }
    /**
     * Errors arrive as success(StatusResource.ERROR), not as failure, and errorService is not
     * called.
     */
    val getConsentVersionTypeResponse: LiveData<Resource<StatusResource>> = _getConsentVersionTypeResponse

    // --- Simple state accessors ---

    fun hasFaceRecResponse(): Boolean = repository.getModel().faceRecResponse != null

    /**
     * Null is passed on as is to the repository.
     */
    fun saveMailingAddress(address: AddressMailingData?) {
        repository.setAddressMailingData(address)
    }

    fun getPackageSet(): PackageSet? = repository.getPackageSet()

    fun isFaceVerified(): Boolean = repository.isFaceVerified()

    /** True when the customer's ID was read by the card reader (the card's face photo is then compared). */
    fun isReadBySmartCard(): Boolean = repository.isReadSmartCard()

    /** The campaign reference the flow was started with (shown on the device-check dialog). */
    val refId: String?
        get() = campaignRef

    /**
     * Only stores the value. refId returns it for display.
     */
    fun setCampaignRef(ref: String?) {
        campaignRef = ref
    }

    fun hasSubscriberNumber(): Boolean = repository.checkHasSubscriberNumber()

    /**
     * Changes only the local flag. The model's authorizationType stays as it is.
     */
    fun setKyc(value: Boolean) {
        isKyc = value
    }

    /**
     * Chooses the branded or the retailer path in selectRecommendPackage, getAllPackageGroup,
     * getAllPackageGroupRef and searchPackageGroup.
     */
    fun isBrandedByRef(): Boolean = repository.isBrandedByRef()

    /**
     * Updates the local copy and the model together, so simType and the model never differ after
     * this call.
     */
    fun selectSimType(value: Int) {
        simType = value
        repository.getModel().simType = value
    }

    fun getRegistrationNumber(): String? = repository.getRegistrationNumber()

    fun setRegistrationValue(value: String) {
        repository.setRegistrationValue(value)
    }

    fun getSimCount(): Int? = repository.getSimCount()

    fun setPostCode(postCode: String?) {
        repository.getModel().postCode = postCode
    }

    fun setRegistrationNumber(number: String?) {
        repository.setRegistrationNumber(number)
    }

    fun selectSimCount(count: Int?) {
        repository.setSimCount(count)
    }

    /**
     * Replaces any earlier photo; passing null clears it.
     */
    fun writePhoto(photo: ByteArray?) {
        photoBytes = photo
    }

    fun getPhoto(): ByteArray? = photoBytes

    /** How many reference documents a pre-to-post customer may attach (configuration). */
    fun getReferenceDocMax(): Int = configurationRepository.getPrepaidToPostpaidRefDocMax()

    /** The file the next reference photo is saved under: one slot after those already taken. */
    fun nextReferenceFileName(): String = ((getLocalFileNames()?.size ?: 0) + 1).toRefDocFileName()

    /**
     * Clears both the response and the authorization type, so hasFaceRecResponse returns false
     * afterwards.
     */
    fun clearFaceRecognition() {
        repository.getModel().faceRecResponse = null
        repository.setAuthorizationType("")
    }

    fun getLocalFileNames(): List<String>? = repository.getLocalFileNames()

    /**
     * Also called by getPre2Post before every mobile lookup.
     */
    fun clearPre2PostData() {
        repository.clearPre2PostData()
    }

    fun setAlreadyAddIMEI() {
        repository.setAlreadyAddIMEI(true)
    }

    /**
     * Called when callAddIMEI fails and by callContinueScanIMEI.
     */
    fun clearScanIMEI() {
        repository.clearIMEI()
    }

    fun setPre2PostAuthorization(config: GetPre2PostAuthorizationByRtrResponse) {
        repository.setPre2PostAuthorization(config)
    }

    fun clearSelectedPackage() {
        repository.clearSelectedPackage()
    }

    /**
     * Replaces any earlier enquiry. If the redirect has already been emitted,
     * checkRedirectSubscriberNumber will not act on the new data.
     */
    fun enquiryPayload(subscriberNums: String, packageGroupCode: String?) {
        enquiryData = EnquiryData(subscriberNums, packageGroupCode)
    }

    /**
     * Writes "KYC" when the parameter is true and "NBTC" when it is false. The parameter shadows
     * the isKyc field, so the field is not changed.
     */
    fun saveFaceRecognitionResult(res: FaceRecResponse, isKyc: Boolean) {
        repository.setFaceRecResponse(res)
        repository.setAuthorizationType(if (isKyc) "KYC" else "NBTC")
    }

    fun setRegistrationPackage(pack: th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package) {
        repository.setRegistrationPackage(pack)
    }

    fun getSelectedMobileNumber(): String? = repository.getSelectedMobileNumber()

    fun getOrderId(): String? = repository.getOrderId()

    fun getConsentVersionLabel(): String? = repository.getConsentVersionLabel()

    fun getIdCardInformation(): IdCardInformationCollection? = repository.getModel().idCard

    /** True when the customer's data came from the ID card (the mailing form is prefilled from it). */
    fun isIdCardUsed(): Boolean = repository.getModel().idCardUsed

    /** The bill address saved by the mailing screen, read back when the screen is shown again. */
    fun getMailingAddress(): AddressMailingData? = repository.getModel().mailingData

    fun getIdNumber(): String? = repository.getIdNumber()

    fun getIdCardType(): String? = repository.getIdCardType()

    fun getMobileNumber(): String? = repository.getMobileNumber()

    fun getCustomerId(): String? = repository.getCustomerId()

    fun getRegistrationPackage(): th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package? =
        repository.getRegistrationPackage()

    fun getPackageCount(): Int = repository.getPackageCount()

    /**
     * Adds one file name to the repository's upload list.
     */
    fun addUploadFile(fileName: String) {
        repository.addUploadFile(fileName)
    }

    // --- Campaign ---

    fun clearCampaign() {
        // Has the same effect as skipCampaign. With no type set, navigation goes to recommended
        // packages, and the submit event carries false.
        repository.setDeviceSaleCampaignType(null)
    }

    /**
     * With this type, handleVerifyIdResponse runs the 1IDX device check, and the navigation flag
     * built after submit is true.
     */
    fun setWithContractCampaign() {
        repository.setDeviceSaleCampaignType(DeviceSaleCampaignType.WITH_CONTRACT)
    }

    /**
     * A set type that is not WITH_CONTRACT. The IMEI scan still happens, but the device check is
     * skipped and the contract flag is false.
     */
    fun setNoContractCampaign() {
        repository.setDeviceSaleCampaignType(DeviceSaleCampaignType.NO_CONTRACT)
    }

    /**
     * Has the same effect as clearCampaign.
     */
    fun skipCampaign() {
        repository.setDeviceSaleCampaignType(null)
    }

    /**
     * Called after submit succeeds. Any non-null campaign type sends true together with the built
     * navigation data.
     */
    fun spendCampaignNavigation() {
        when (repository.getDeviceSaleCampaignType()) {
            null -> _navigateSubmitToDeviceSale.value = Event(Pair(false, null))
            else -> _navigateSubmitToDeviceSale.value = Event(Pair(true, buildDeviceSalesNavigation()))
        }
    }

    /**
     * The first value is true only for WITH_CONTRACT, so NO_CONTRACT gives false. The fourth value
     * is always "". A null campaign code becomes "".
     */
    fun buildDeviceSalesNavigation(): MrtrNavigateDeviceSales {
        return MrtrNavigateDeviceSales(
            repository.getDeviceSaleCampaignType() == DeviceSaleCampaignType.WITH_CONTRACT,
            repository.getModel().newImeiResponse,
            getSelectedMobileNumber(),
            "",
            repository.getCampaignCode() ?: ""
        )
    }

    // --- Navigation ---

    fun checkRedirectSubscriberNumber() {
        // Only redirect once per enquiry
        if (_redirectSubscriberNumber.value != null) {
            // Once any value is set, the redirect and the OTP request do not run again for this
            // ViewModel.
            return
        }
        // The property is copied to a local value so the null check can smart-cast it.
        val enquiry = enquiryData
        if (enquiry != null) {
            // Success is set before the OTP request. A failed request does not reset it, so a
            // later call still returns early.
            _redirectSubscriberNumber.value = Resource.success(enquiry.subscriberNumber)
            requestOTP(enquiry.subscriberNumber)
        }
    }

    fun navigateFaceRecognitionOrReferenceDoc() {
        // Kotlin's `and` does not short-circuit, so both checks always run. Face recognition opens
        // only when both are true; otherwise the reference document dialog is shown.
        if (configurationRepository.isPrepaidToPostpaidFaceRecogEnabled() and repository.isFaceRecognitionRequired()) {
            _navigateFaceRecognition.value = Event(Resource.success(true))
        } else {
            _showTakeReferenceDocDialog.value = Resource.success(true)
        }
    }

    fun navigateScanOrRecommend() {
        // A chosen campaign (with or without contract) requires an IMEI scan first.
        if (repository.getDeviceSaleCampaignType() != null) {
            _navigateScanIMEI.value = Event(true)
        } else {
            _navigateRecommendPackage.value = Event(true)
        }
    }

    /**
     * Does nothing when there is no IMEI response. A found IMEI goes to recommendations. A missing
     * IMEI with existFlag "N" is added first. Any other flag also goes to recommendations.
     */
    fun handleImeiResponse() {
        val response = repository.getModel().newImeiResponse
        if (response != null) {
            if (response.isFound) {
                _navigateRecommendPackage.value = Event(true)
            } else if (response.existFlag == "N") {
                callAddIMEI()
            } else {
                _navigateRecommendPackage.value = Event(true)
            }
        }
    }

    // --- IMEI ---

    /** The IMEI typed or scanned, kept encrypted as the registration sends it. */
    fun setImei(imei: String) {
        // Only the encrypted value is stored; the plain IMEI is not kept.
        repository.getModel().imeiCode = repository.encrypt(imei)
    }

    /**
     * A null IMEI emits nothing and makes no request.
     */
    fun callAPIHardwareNumber(imei: String?) {
        if (imei != null) {
            repository.getNewIMEI(imei)
                .compose(threadService.applySingleAsync())
                .doOnSubscribe { _getHardwareNumberResponse.value = Resource.loading(null) }
                .subscribeBy(
                    onError = {
                        _getHardwareNumberResponse.value = Resource.failure("", null)
                        errorService.handleError(it)
                    },
                    onSuccess = { response ->
                        _getHardwareNumberResponse.value = Resource.success(response)
                    }
                ).addTo(subscriptions)
        }
    }

    /**
     * A successful add emits only the body. The caller decides the next screen.
     */
    fun callAddIMEI() {
        repository.addNewIMEI()
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { _addNewIMEIResponse.value = Resource.loading(null) }
            .subscribeBy(
                onError = {
                    clearScanIMEI()
                    _addNewIMEIResponse.value = Resource.failure("", null)
                    errorService.handleError(it)
                },
                onSuccess = { body ->
                    _addNewIMEIResponse.value = Resource.success(body)
                }
            ).addTo(subscriptions)
    }

    /**
     * The event is emitted before the IMEI is cleared, so observers see it while the scan data
     * still exists.
     */
    fun callContinueScanIMEI() {
        _continueScanIMEI.value = Resource.success(true)
        clearScanIMEI()
    }

    /**
     * No loading is emitted here, because it runs after the ID check, which already emitted
     * loading on the same LiveData. The status is saved before it is tested.
     */
    fun check1IDXDevice() {
        repository.check1IDXDevice()
            .compose(threadService.applySingleAsync())
            .subscribeBy(
                onError = {
                    _verifyIDNumberLiveData.value = Resource.failure("", null)
                    errorService.handleError(it)
                },
                onSuccess = { response ->
                    repository.setCheck1IDXDeviceResult(response.status)
                    if (response.status == "N") {
                        // A status "N" shows the warning dialog and sends no ID-check success.
                        _showWarningDialog.value = Resource.success(response)
                    } else {
                        // Any other status, including "", counts as a passed ID check.
                        _verifyIDNumberLiveData.value = Resource.success(response)
                    }
                }
            ).addTo(subscriptions)
    }

    // --- Offers ---

    fun expressInterestOf(item: PackagesItem) = callApiExpressInterestOfferPre2post(item)

    /**
     * Sent without waiting: results and errors are ignored. It is skipped when the tracking flag
     * is exactly "false".
     */
    private fun callApiExpressInterestOfferPre2post(item: PackagesItem) {
        if (configurationRepository.getOfferTrackingFlag() == "false") {
            return
        }
        repository.expressInterestOfferPre2Post(item)
            .compose(threadService.applySingleAsync())
            .subscribeBy(
                onError = {},
                onSuccess = {}
            )
    }

    fun viewOfferPre2Post(flowId: String) {
        // Returns early when the tracking flag equals "false"; any other value lets the view be
        // sent.
        if (configurationRepository.getOfferTrackingFlag() == "false") {
            return
        }
        // The flow id is recorded before the request, so repeat calls with the same id, even while
        // the request is in flight, send one view. For example, calling it twice with "A" makes
        // one request.
        if (!repository.getViewedOfferFlowIds().contains(flowId)) {
            repository.getViewedOfferFlowIds().add(flowId)
            // If the request fails, the id is removed again so a later call can resend it.
            repository.viewOfferPre2Post(flowId)
                .compose(threadService.applySingleAsync())
                .subscribeBy(
                    onError = {
                        // Allow the offer to be viewed again when the call failed
                        repository.setViewedOfferFlowIds(
                            repository.getViewedOfferFlowIds().filter { id -> id != flowId }.toMutableList()
                        )
                    },
                    onSuccess = {}
                )
        }
    }

    // --- Package Operations ---

    private fun handleRecommendedResponse(response: RecommendPackageResponse) {
        // Offers are used only when the segment and the offers list are both non-empty. Otherwise
        // the code falls back to the full package group list.
        if (response.customerInfo.segment.isNotEmpty()) {
            val offers = response.offers
            if (!offers.isNullOrEmpty()) {
                _recommendedPackage.value = Resource.success(response)
                // Every non-empty segment gets a bell value; see getPackageIconResId.
                _bellColorLiveData.postValue(getPackageIconResId(response))

                // Pre-select the offer matching the enquiry package group
                val enquiry = enquiryData
                // Each offer whose group code matches the enquiry is viewed and selected. If two
                // offers match, both are validated, and the later one's selection is the one left
                // in the model.
                if (enquiry != null) {
                    response.offers?.forEach { offer ->
                        if (offer.packageGroupCode == enquiry.packageGroupCode) {
                            viewOfferPre2Post(offer.flowId)
                            // Passing true makes validatePackageGroupCode record express interest
                            // after validation succeeds.
                            selectRecommendPackage(mapOfferToPackagesItem(offer), true)
                        }
                    }
                }

                // When there is no enquiry, or it has no package group code, only the first offer
                // is reported as viewed.
                val autoViewOffer: () -> Unit = {
                    response.offers?.firstOrNull()?.let { viewOfferPre2Post(it.flowId) }
                }
                if (enquiryData?.packageGroupCode == null) {
                    autoViewOffer()
                }
                // Stops here so the full package list is not loaded on top of the offers.
                return
            }
        }
        // Reached when the segment is empty or there are no offers.
        getAllPackageGroup()
    }

    /**
     * Branded-by-ref stores a registration Package, otherwise a PackageSet with missing texts as
     * "". Validation runs only when the item has a group code (its packageCode).
     */
    fun selectRecommendPackage(recommendPackage: PackagesItem, isExpressInterest: Boolean? = false) {
        // Which model gets the package depends on isBrandedByRef. Validation always runs when the
        // code exists.
        if (!isBrandedByRef()) {
            // A recommended package carries no promotion, description, title, price, feature or
            // benefit texts, so those are "".
            repository.getModel().packageSet = PackageSet(
                recommendPackage.packageName ?: "",
                recommendPackage.packageCode ?: "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                null
            )
        } else {
            val registrationPackage = th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package(
                recommendPackage.packageCode ?: "",
                recommendPackage.packageName ?: "",
                recommendPackage.packageName ?: "",
                "",
                recommendPackage.campaignID,
                recommendPackage.flowId,
                recommendPackage.marketPrice
            )
            // Stored through the same setter that the screen itself uses.
            setRegistrationPackage(registrationPackage)
        }

        // A null packageCode skips validation, and so also skips express interest.
        val packageGroupCode = recommendPackage.packageCode
        if (packageGroupCode != null) {
            validatePackageGroupCode(packageGroupCode, true, recommendPackage, isExpressInterest)
        }
    }

    /**
     * Segments "1", "2" and "3" each map to their own fixed number. Any other segment, including
     * "", gets the default. For example, segment "2" returns the second value.
     */
    fun getPackageIconResId(response: RecommendPackageResponse): Int {
        return when (response.customerInfo.segment) {
            "1" -> 2131689475
            "2" -> 2131230815
            "3" -> 2131689477
            else -> 2131689476
        }
    }

    /**
     * When packageName is null, offer.name is used instead.
     */
    fun mapOfferToPackagesItem(offer: OffersPackage): PackagesItem {
        // The offer's group code is the package code the validation and selection read.
        return PackagesItem(
            packageCode = offer.packageGroupCode,
            packageName = offer.packageName ?: offer.name,
            marketPrice = offer.price,
            flowId = offer.flowId,
            campaignID = offer.offerId,
            offerPOID = offer.offerCode,
            requesterLocation = offer.priceDescription
        )
    }

    /**
     * Same branch as searchPackageGroup, decided by isBrandedByRef.
     */
    fun getAllPackageGroup() {
        if (isBrandedByRef()) {
            getAllPackageGroupPre2PostByRefAPI()
        } else {
            getAllPackageGroupPre2PostRetailer()
        }
    }

    /**
     * The navigation event is set before the data. LiveData keeps its last value, so the opened
     * fragment still receives the response when it starts observing.
     */
    fun getAllPackageGroupPre2PostByRefAPI() {
        repository.getAllPackageGroupBrandedPre2PostByRef()
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { _getAllPackageGroupBrandedPre2PostByRefResponse.value = Resource.loading(null) }
            .subscribeBy(
                onError = {
                    _getAllPackageGroupBrandedPre2PostByRefResponse.value = Resource.failure("", null)
                    errorService.handleError(it)
                },
                onSuccess = { response ->
                    _navigateToAllPackage.value =
                        Event(FragmentNavEvent(MrtrPre2PostAllPackageUserLanFragment::class.java))
                    _getAllPackageGroupBrandedPre2PostByRefResponse.value = Resource.success(response)
                }
            )
    }

    /**
     * Same order as the branded call: navigate first, then publish the retailer response.
     */
    fun getAllPackageGroupPre2PostRetailer() {
        repository.getAllPackageGroupPre2PostRetailer()
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { _getAllPackageGroupPre2PostRetailerResponse.value = Resource.loading(null) }
            .subscribeBy(
                onError = {
                    _getAllPackageGroupPre2PostRetailerResponse.value = Resource.failure("", null)
                    errorService.handleError(it)
                },
                onSuccess = { response ->
                    _navigateToAllPackage.value =
                        Event(FragmentNavEvent(Pre2PostAllPackageRetailerFragment::class.java))
                    _getAllPackageGroupPre2PostRetailerResponse.value = Resource.success(response)
                }
            )
    }

    /**
     * In the branded flow, the package groups are loaded and stored first, so
     * handleRecommendedResponse runs after them. If that load fails, the recommendations are never
     * handled. The retailer flow handles them at once.
     */
    private fun getAllPackageGroupRef(response: RecommendPackageResponse) {
        if (isBrandedByRef()) {
            repository.getAllPackageGroupPre2Post()
                .compose(threadService.applySingleAsync())
                .doOnSubscribe { _getAllPackageGroupResponse.value = Resource.loading(null) }
                .subscribeBy(
                    onError = {
                        _getAllPackageGroupResponse.value = Resource.failure("", null)
                        errorService.handleError(it)
                    },
                    onSuccess = { groups ->
                        _getAllPackageGroupResponse.value = Resource.success(null)
                        repository.setPackageGroups(groups.packageGroups)
                        handleRecommendedResponse(response)
                    }
                )
        } else {
            handleRecommendedResponse(response)
        }
    }

    /**
     * The success value is replaced by null at once. Active observers receive both values and must
     * ignore null. An observer attached later sees null instead of an old package.
     */
    fun getPackageDetailRetailer(packageGroupCode: String) {
        repository.getPackageDetailRetailer(packageGroupCode)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { _getPackageDetailRetailerResponse.value = Resource.loading(null) }
            .subscribeBy(
                onError = {
                    _getPackageDetailRetailerResponse.value = Resource.failure("", null)
                    errorService.handleError(it)
                },
                onSuccess = { packageSet ->
                    _getPackageDetailRetailerResponse.value = Resource.success(packageSet)
                    _getPackageDetailRetailerResponse.value = null
                }
            )
    }

    /**
     * Express interest is recorded only when isRecommend is true, isExpressInterest is true, an
     * item is given, and validation succeeded.
     */
    fun validatePackageGroupCode(
        packageGroupCode: String,
        isRecommend: Boolean = false,
        packagesItem: PackagesItem? = null,
        isExpressInterest: Boolean? = false
    ) {
        repository.validatePackageGroupCode(packageGroupCode, isRecommend, packagesItem)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { _validatePackageGroupCodeResponse.value = Resource.loading(null) }
            .subscribeBy(
                onError = {
                    _validatePackageGroupCodeResponse.value = Resource.failure("", null)
                    errorService.handleError(it)
                },
                onSuccess = { response ->
                    _validatePackageGroupCodeResponse.value = Resource.success(response)
                    if (isRecommend && isExpressInterest == true && packagesItem != null) {
                        // Goes through the same tracking flag check as expressInterestOf.
                        callApiExpressInterestOfferPre2post(packagesItem)
                    }
                }
            )
    }

    // --- Search package groups ---

    fun searchPackageGroup(keyword: String) {
        // The branded flow searches by ref; the other flow searches the retailer list.
        if (isBrandedByRef()) {
            searchPackageGroupBrandedPre2PostByRefAPI(keyword)
        } else {
            searchPackageGroupRetailerPre2PostByRefAPI(keyword)
        }
    }

    fun searchPackageGroupBrandedPre2PostByRefAPI(keyword: String?) {
        repository.searchPackageGroupBrandedPre2PostByRef(keyword)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { _searchPackageGroupBranded.value = Resource.loading(null) }
            .subscribeBy(
                onError = {
                    _searchPackageGroupBranded.value = Resource.failure("", null)
                    errorService.handleError(it)
                },
                onSuccess = { response ->
                    _searchPackageGroupBranded.value = Resource.success(response)
                }
            )
    }

    fun searchPackageGroupRetailerPre2PostByRefAPI(keyword: String?) {
        repository.searchPackageGroupRetailerPre2PostByRef(keyword)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { _searchPackageGroupRetailer.value = Resource.loading(null) }
            .subscribeBy(
                onError = {
                    _searchPackageGroupRetailer.value = Resource.failure("", null)
                    errorService.handleError(it)
                },
                onSuccess = { response ->
                    _searchPackageGroupRetailer.value = Resource.success(response)
                }
            )
    }

    // --- Recommended packages ---

    fun recommendedPackage() {
        // Each source turns its own error into an object with isError = true, so one failed call
        // does not fail the pair, and both results arrive together.
        Single.zip(
            repository.getRecommendPackage().onErrorReturn { RecommendPackageResponse(isError = true) },
            repository.getDataUsageInfo().onErrorReturn { DataUsageInfoResponse(isError = true) },
            BiFunction { recommend: RecommendPackageResponse, usage: DataUsageInfoResponse ->
                Pair(recommend, usage)
            }
        )
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { _getAllPackageGroupResponse.value = Resource.loading(null) }
            .subscribeBy(
                onError = {
                    _getAllPackageGroupResponse.value = Resource.failure("", null, null)
                    _averageArpu.value = Resource.failure("", null)
                    errorService.handleError(it)
                },
                onSuccess = { (recommendResponse, usageResponse) ->
                    getAllPackageGroupRef(recommendResponse)
                    if (!usageResponse.isError) {
                        // The usage result is published separately from the package handling that
                        // getAllPackageGroupRef starts just before.
                        _dataUsageResponse.value = Resource.success(usageResponse)
                    } else {
                        _dataUsageResponse.value = Resource.failure("", null, null)
                    }

                    _averageArpu.value = Resource.success(
                        if (!recommendResponse.isError && recommendResponse.customerInfo.arpu.isNotEmpty()) {
                            // Checked in order. For example, a valid response with arpu "350"
                            // gives the first number and "350". An error response but usage
                            // average "200" gives the second number and "200". With neither, the
                            // second number and "-".
                            Pair(2131231451, recommendResponse.customerInfo.arpu)
                        } else if (!usageResponse.isError && usageResponse.average.isNotEmpty()) {
                            Pair(2131231450, usageResponse.average)
                        } else {
                            Pair(2131231450, "-")
                        }
                    )
                }
            ).addTo(subscriptions)
    }

    // --- Pre2Post mobile ---

    fun getPre2Post(mobileNumber: String) {
        // The model is cleared before the lookup, so a failed lookup leaves it empty.
        clearPre2PostData()
        // The same formatter is used as for the OTP request.
        repository.getPre2PostMobile(PhoneNumberFormatter.format(mobileNumber))
            .compose(threadService.applySingleAsync())
            .subscribeBy(
                onError = {
                    _verifyOtpTransactionResponse.value = Resource.failure("", null)
                    errorService.handleError(it)
                },
                onSuccess = { response ->
                    _verifyOtpTransactionResponse.value = Resource.success(response)
                    repository.setPre2PostMobileResponse(response)
                }
            ).addTo(subscriptions)
    }

    // --- OTP ---

    fun requestOTP(subscriberNumber: String) {
        // The number is formatted before it is sent, as in getPre2Post.
        repository.requestOTPPre2Post(PhoneNumberFormatter.format(subscriberNumber))
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { _requestOTPLivedata.value = Resource.loading(null) }
            .subscribeBy(
                onError = {
                    _requestOTPLivedata.value = Resource.failure("", null)
                    errorService.handleError(it)
                },
                onSuccess = { response ->
                    _requestOTPLivedata.value = Resource.success(response)
                }
            ).addTo(subscriptions)
    }

    /**
     * A successful check emits nothing by itself. The success on verifyOtpTransactionResponse
     * comes from getPre2Post, and the OTP is written to the model after that lookup starts.
     */
    fun verifyOtpTransaction(otp: String, mobileNumber: String) {
        repository.verifyOtpTransaction(otp)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { _verifyOtpTransactionResponse.value = Resource.loading(null) }
            .subscribeBy(
                onError = {
                    _verifyOtpTransactionResponse.value = Resource.failure("", null)
                    errorService.handleError(it)
                },
                onSuccess = {
                    getPre2Post(mobileNumber)
                    repository.getModel().otp = otp
                }
            ).addTo(subscriptions)
    }

    // --- Post code info ---

    fun getPostcCodeInfo(amphur: String, province: String, postCode: String) {
        // The postCode argument is not sent; it is stored together with the response. On error the
        // base statusResource is also set to DISMISS.
        repository.getPostCodeInfo(amphur, province)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { _getPostCodeInfoResponse.value = Resource.loading(null) }
            .subscribeBy(
                onError = {
                    statusResource.value = StatusResource.DISMISS
                    _getPostCodeInfoResponse.value = Resource.failure("", null)
                    errorService.handleError(it)
                },
                onSuccess = { response ->
                    _getPostCodeInfoResponse.value = Resource.success(response)
                    repository.setPostCodeInfo(response, postCode)
                }
            ).addTo(subscriptions)
    }

    // --- Verify ID number ---

    fun verifyIDNumber(
        idNumber: String,
        idCardType: String = "01",
        isSmartCard: Boolean = false,
        smartCardData: IdCardInformationCollection? = null
    ) {
        // The reader source is saved before either request, so isReadBySmartCard reflects this
        // call even if it fails.
        repository.setReadSmartCard(isSmartCard)
        if (!isSmartCard) {
            // A typed ID makes one request, with the smart card flag false.
            repository.verifyPre2PostIdNumber(idNumber, idCardType, false)
                .compose(threadService.applySingleAsync())
                .doOnSubscribe { _verifyIDNumberLiveData.value = Resource.loading(null) }
                .subscribeBy(
                    onError = {
                        _verifyIDNumberLiveData.value = Resource.failure("", null)
                        errorService.handleError(it)
                    },
                    onSuccess = { body ->
                        handleVerifyIdResponse(body)
                    }
                ).addTo(subscriptions)
        } else {
            // Smart card data also carries the address, so the post code info is loaded together
            Single.zip(
                repository.verifyPre2PostIdNumber(idNumber, idCardType, true),
                repository.getPostCodeInfo(smartCardData?.amphur, smartCardData?.province),
                BiFunction { body: ResponseBody, postcodes: GetPostCodeInfoResponse -> Pair(body, postcodes) }
            )
                .compose(threadService.applySingleAsync())
                .doOnSubscribe { _verifyIDNumberLiveData.value = Resource.loading(null) }
                .subscribeBy(
                    onError = {
                        _verifyIDNumberLiveData.value = Resource.failure("", null)
                        errorService.handleError(it)
                    },
                    onSuccess = { pair ->
                        repository.setSmartCardData(smartCardData)
                        repository.setPostCodeInfo(pair.second)
                        repository.getModel().postCode = pair.second.postCodes.firstOrNull()?.postCode
                        handleVerifyIdResponse(pair.first)
                    }
                ).addTo(subscriptions)
        }
    }

    /**
     * The earlier 1IDX result is reset to "" first. With a WITH_CONTRACT campaign the device check
     * decides what is emitted. Otherwise the ID check succeeds with the body.
     */
    private fun handleVerifyIdResponse(body: ResponseBody) {
        repository.setCheck1IDXDeviceResult("")
        if (repository.getDeviceSaleCampaignType() != null &&
            repository.getDeviceSaleCampaignType() == DeviceSaleCampaignType.WITH_CONTRACT
        ) {
            check1IDXDevice()
        } else {
            _verifyIDNumberLiveData.value = Resource.success(body)
        }
    }

    // --- Consent ---

    fun getConsentVersionType() {
        // Only the status is reported; the response itself is not kept.
        repository.getConsentVersionType()
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { _getConsentVersionTypeResponse.value = Resource.loading(StatusResource.LOADING) }
            .subscribeBy(
                onError = {
                    _getConsentVersionTypeResponse.value = Resource.success(StatusResource.ERROR)
                },
                onSuccess = {
                    _getConsentVersionTypeResponse.value = Resource.success(StatusResource.SUCCESS)
                }
            )
    }

    // --- Upload document image ---

    fun getImageBase64(path: String): String {
        // The compressed image is encoded with NO_WRAP, so the Base64 text has no line breaks.
        return Base64.encodeToString(compressImage.compress(path, 80).readBytes(), Base64.NO_WRAP)
    }

    /**
     * Consent is saved and the earlier image ids are cleared before the upload starts. flatMap
     * sends the uploads concurrently, so the ids may be added in a different order from the files.
     * The first error ends the upload with failure, and ids already added stay. An empty file list
     * completes at once with success.
     */
    fun uploadImage(nontelcoConsentType: String, consentVersionLabel: String, mrtrConsentId: String) {
        repository.setConsent(nontelcoConsentType, consentVersionLabel, mrtrConsentId)
        repository.getUploadedImageIds().clear()
        Observable.fromIterable(repository.getUploadFiles())
            .flatMap { fileName ->
                repository.uploadImage(
                    UploadImageRequest(
                        repository.getModel().transactionId,
                        getImageBase64(fileName),
                        "M_PRE2POST",
                        repository.getModel().subscriberNumber
                    )
                ).toObservable()
            }
            .compose(threadService.applyObservableAsync())
            .doOnSubscribe { _uploadDocumentImage.value = Resource.loading(null) }
            .subscribeBy(
                onError = {
                    _uploadDocumentImage.value = Resource.failure("", null)
                    errorService.handleError(it)
                },
                onComplete = {
                    _uploadDocumentImage.value = Resource.success(null)
                },
                onNext = { response ->
                    val imageId = response.imageId
                    if (imageId != null) {
                        // Responses without an imageId are skipped and do not cause a failure.
                        repository.getUploadedImageIds().add(imageId)
                    }
                }
            ).addTo(subscriptions)
    }

    // --- Submit pre2post ---

    fun submitPre2Post() {
        // The campaign navigation runs only after a successful submit.
        repository.submitPre2Post()
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { _submitPre2PostResponse.value = Resource.loading(null) }
            .subscribeBy(
                onError = {
                    _submitPre2PostResponse.value = Resource.failure("", null)
                    errorService.handleError(it)
                },
                onSuccess = { body ->
                    _submitPre2PostResponse.value = Resource.success(body)
                    spendCampaignNavigation()
                }
            ).addTo(subscriptions)
    }

    /**
     * Requests added to subscriptions are cancelled before the base class clean-up runs.
     */
    override fun onCleared() {
        subscriptions.dispose()
        super.onCleared()
    }

    // --- Inner types ---

    data class EnquiryData(
        val subscriberNumber: String,
        var packageGroupCode: String?,
    )
}
