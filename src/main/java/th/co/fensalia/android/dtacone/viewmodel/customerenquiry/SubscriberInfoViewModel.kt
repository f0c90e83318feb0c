/*
 * Backs a subscriber-enquiry screen. It validates and verifies a typed number, then loads the
 * balance, segment, outstanding invoice, suspend info, device SIM and eSIM status, packages,
 * activation codes and QR sending through the repository. Each result is published as a Resource
 * on its own LiveData. Most getters read the repository's shared CustomerEnquiryModel and format
 * it for display, falling back to "-" or zero amounts. Each request composes with the scheduler
 * service, emits loading on subscribe, then emits success or error, often saving the result in the
 * repository first so the refresh methods can republish it without a new call. Subscriptions go
 * into either the CompositeDisposable or the CallHelper, and onCleared disposes both.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale
import okhttp3.ResponseBody
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.adapter.customer_enquiry.PACKAGE_SUMMARY
import th.co.fensalia.android.dtacone.model.Err
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.SubscriberStatus
import th.co.fensalia.android.dtacone.model.customerenquiry.CheckEsimStatusResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.CustomerEnquiryModel
import th.co.fensalia.android.dtacone.model.customerenquiry.CustomerInfoResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.DeviceSIMInfo
import th.co.fensalia.android.dtacone.model.customerenquiry.DeviceSIMInfoResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubscriberMainBalanceResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubscriberOutstandingInvoiceResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubscriberSegmentResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.MrtrPackageInfoResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.MrtrRemovePackageResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.NextCyclePackage
import th.co.fensalia.android.dtacone.model.customerenquiry.PackageItem
import th.co.fensalia.android.dtacone.model.customerenquiry.SIMInfo
import th.co.fensalia.android.dtacone.model.customerenquiry.SubscriberListModel
import th.co.fensalia.android.dtacone.model.customerenquiry.SuspendInfo
import th.co.fensalia.android.dtacone.model.customerenquiry.VerifySubscriberNumberResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.esim.ActivationCodeResponse
import th.co.fensalia.android.dtacone.model.esim.SendQRCodeRequest
import th.co.fensalia.android.dtacone.util.enum_.TelephoneType
import unnamed.BaseViewModel
import unnamed.CallHelper
import unnamed.CheckBlockingRequestBuilder
import unnamed.BlockingMapper
import unnamed.CustomerEnquiryRepository
import unnamed.ErrorFactory
import unnamed.ErrorService
import unnamed.ThreadService
import unnamed.StringUtils
import unnamed.RtrRx2Repository as UserProfileRepository
import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.MutableLiveData

/**
 * The repository both builds the requests and holds the enquiry state (model, cached suspend list,
 * device SIM info, selected package). errorService receives failures that should be shown to the
 * user.
 */
class SubscriberInfoViewModel (
        private val repository: CustomerEnquiryRepository,
        private val userProfileRepository: UserProfileRepository,
        private val schedulerProvider: ThreadService,
        private val errorService: ErrorService
) : BaseViewModel() {

    /**
     * Every subscription not routed through callHelper is added here. After onCleared disposes it,
     * RxJava disposes anything added later at once, so calls made after clearing never deliver.
     */
    val disposable: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Aliases BaseViewModel's statusResource. Only getActivationCode drives it, with LOADING and
     * DISMISS.
     */
    private val loadingStatus get() = statusResource
    /**
     * Only the segment and main-balance calls are registered here, each with its LiveData and a
     * tag string. clearDisposables clears it and onCleared disposes it.
     */
    private val callHelper: CallHelper = CallHelper(this)
    val verifySubscriberNumberLiveData = MutableLiveData<Resource<VerifySubscriberNumberResponse>>()
    val customerInfoLiveData = MutableLiveData<Resource<CustomerInfoResponse>>()
    /**
     * Holds either the network balance response or one rebuilt from the cached model by
     * refreshMainBalance.
     */
    val mainBalanceLiveData = MutableLiveData<Resource<Any>>()
    val segmentLiveData = MutableLiveData<Resource<Any>>()
    val faceRecognitionLiveData = MutableLiveData<Resource<ResponseBody>>()
    /**
     * Shown as the main balance when the model's balance is empty, and saved as the outstanding
     * amount when the invoice response is empty.
     */
    private val defaultBalance = "0.00"
    /**
     * Shown in place of an empty sos amount by getFormattedAmountText.
     */
    private val defaultValue = "0"

    /**
     * The lazy holders are read by the public LiveData views declared below during construction,
     * so in practice each is created with the ViewModel.
     */
    private val _getDeviceSIMInfo by lazy {
        MutableLiveData<Resource<DeviceSIMInfo>>()
    }
    private val _iconInformation by lazy {
        MutableLiveData<Int>().apply {
            // Setting null gives the LiveData a value, so an observer is first called with null
            // before any device SIM result picks an icon.
            setValue(null)
        }
    }
    private val _getOutstandingInvoice by lazy {
        MutableLiveData<Resource<GetSubscriberOutstandingInvoiceResponse>>()
    }
    private val _getSuspendInfo by lazy {
        MutableLiveData<Resource<List<SuspendInfo>>>()
    }
    /**
     * Has no read-only view; getPackageInfoLiveDataPublic hands out this mutable holder.
     */
    private val _getPackageInfoResponse by lazy {
        MutableLiveData<Resource<MrtrPackageInfoResponse>>()
    }
    /**
     * Exposed mutable through getRemovePackageLiveDataPublic and nulled by clearRemovePackage and
     * clearAllLiveData.
     */
    private val _getRemovePackageResponse by lazy {
        MutableLiveData<Resource<MrtrRemovePackageResponse>>()
    }
    private val _selectUpSellPackageLiveData by lazy {
        MutableLiveData<Resource<Any>>()
    }
    private val _checkESIMStatusLiveData by lazy {
        MutableLiveData<Resource<CheckEsimStatusResponse>>()
    }

    val selectUpSellPackageLiveData: LiveData<Resource<Any>> = _selectUpSellPackageLiveData

    val deviceSimInfoLiveData: LiveData<Resource<DeviceSIMInfo>> = _getDeviceSIMInfo

    val iconInformation: LiveData<Int> = _iconInformation

    val outstandingInvoiceLiveData: LiveData<Resource<GetSubscriberOutstandingInvoiceResponse>> = _getOutstandingInvoice

    val suspendInfoLiveData: LiveData<Resource<List<SuspendInfo>>> = _getSuspendInfo

    val checkEsimStatusLiveData: LiveData<Resource<CheckEsimStatusResponse>> = _checkESIMStatusLiveData

    private val _getActivationCodeResponse by lazy {
        MutableLiveData<Resource<ActivationCodeResponse>>()
    }

    val activationCodeLiveData: LiveData<Resource<ActivationCodeResponse>> = _getActivationCodeResponse

    /**
     * Receives getActivationCode failures as an ErrorCollection wrapped in Resource.success, not
     * Resource.error.
     */
    private val _getActivationCodeError by lazy {
        MutableLiveData<Resource<ErrorCollection>>()
    }

    val errorCollectionLiveData: LiveData<Resource<ErrorCollection>> = _getActivationCodeError

    /**
     * Carries an echo of the send request: the type, plus the value placed in email or
     * mobileNumber depending on that type.
     */
    private val _sendQRCode by lazy {
        MutableLiveData<Resource<SendQRCodeRequest>>()
    }

    val sendQrCodeLiveData: LiveData<Resource<SendQRCodeRequest>> = _sendQRCode

    /**
     * Assigned only on a successful verification, from the response's number rather than the typed
     * input.
     */
    var subscriberNumberValue: String = ""

    /** The verified subscriber number (empty until verification succeeds). */
    val subscriberId: String get() = subscriberNumberValue

    fun getCustomerToken(): String {
        return userProfileRepository.userSession.token
    }

    /**
     * A null subscriber list yields an empty list rather than null.
     */
    fun getSubscribersByType(type: TelephoneType): List<SubscriberListModel> {
        return repository.subscriberByIdModel.subscriberList
            ?.filter { it.telephoneType == type }
            .orEmpty()
    }

    // True only when there are subscribers and none of them is postpaid.
    fun hasNoPostpaid(): Boolean {
        if (repository.subscriberByIdModel.subscriberList.isNullOrEmpty()) {
            return false
        }
        return repository.subscriberByIdModel.subscriberList
            ?.any { it.telephoneType == TelephoneType.POSTPAID }?.not() ?: false
    }

    fun countPostpaid(): Int {
        // Counts POSTPAID entries; a null list counts as 0.
        return repository.subscriberByIdModel.subscriberList?.filter { it.telephoneType == TelephoneType.POSTPAID }?.size ?: 0
    }

    /**
     * True when any mobile or Wi-Fi SIM is active; a null list on either side counts as having no
     * active SIM. It chooses the device SIM icon.
     */
    private fun hasActiveSim(deviceSIMInfo: DeviceSIMInfo): Boolean {
        return deviceSIMInfo.mobileSims?.any { it.isActive } == true ||
                deviceSIMInfo.wifiSims?.any { it.isActive } == true
    }

    fun countPrepaid(): Int {
        // Counts PREPAID entries; a null list counts as 0.
        return repository.subscriberByIdModel.subscriberList?.filter { it.telephoneType == TelephoneType.PREPAID }?.size ?: 0
    }

    fun getRemovePackageLiveDataPublic(): MutableLiveData<Resource<MrtrRemovePackageResponse>> {
        return _getRemovePackageResponse
    }

    fun getPackageInfoLiveDataPublic(): MutableLiveData<Resource<MrtrPackageInfoResponse>> {
        return _getPackageInfoResponse
    }

    /** The looked-up number's telephone type (PRE or POST): the enquiry container and the saved "telephoneType". */
    fun getSubscriberNumber(): String {
        // A null type becomes "", which callGetDeviceSIMInfoApi reads as "no type yet".
        return repository.customerEnquiryModel.telephoneType.orEmpty()
    }

    fun getEnquiryModel(): CustomerEnquiryModel {
        return repository.customerEnquiryModel
    }

    /** Puts a saved telephone type back (a recreated screen restores it). */
    fun setSubscriberNumber(value: String) {
        // Writes straight into the repository's shared model, so every getter reading the model
        // sees the new type.
        getEnquiryModel().telephoneType = value
    }

    /** The SIM (serial) number of the subscriber, "-" when the enquiry gave none. */
    val simNumber: String
        get() = getEnquiryModel().simNumber?.takeIf { it.isNotEmpty() } ?: "-"

    /** The customer's tier, "-" when the enquiry gave none. */
    val customerTier: String
        get() = getEnquiryModel().customerTier?.takeIf { it.isNotEmpty() } ?: "-"

    fun isFlagSet(): Boolean {
        // The comparison to true makes a null flag count as false.
        return repository.getEnquiryFlag() == true
    }

    fun getMainBalance(): String {
        val mainBalance = getEnquiryModel().balance
        // Example: an empty balance gives "0.00" followed by the fixed suffix. A non-empty balance
        // is passed through StringUtils.formatAmount first.
        return (if (mainBalance.isNotEmpty()) StringUtils.formatAmount(mainBalance) else defaultBalance) + " บาท"
    }

    fun getCustomerInfo(): CustomerInfoResponse? {
        return repository.getCustomerInfo()
    }

    fun getMainPackageName(): String {
        // Only the first main package is used. An empty list shows "-".
        return if (getEnquiryModel().mainPackages.isNotEmpty()) {
            getEnquiryModel().mainPackages[0].name
        } else {
            "-"
        }
    }

    fun getMainPackagePrice(): String {
        // Same first-package rule as the name: the price of mainPackages[0], or "-".
        return if (getEnquiryModel().mainPackages.isNotEmpty()) {
            getEnquiryModel().mainPackages[0].price
        } else {
            "-"
        }
    }

    fun getMainPackageDisplay(): String {
        // Example: code "X1" with title "Plan" renders as "[X1] Plan".
        return if (getEnquiryModel().mainPackages.isNotEmpty()) {
            "[${getEnquiryModel().mainPackages[0].code}] ${getEnquiryModel().mainPackages[0].title}"
        } else {
            "-"
        }
    }

    fun getDeviceSimInfo(): DeviceSIMInfo? {
        // Filled by a successful callGetDeviceSIMInfoApi. loadDeviceSimInfo uses it as a cache.
        return repository.deviceSimInfo
    }

    fun getCheckEsimStatusResponse(): CheckEsimStatusResponse? {
        return repository.getEsimStatus()
    }

    fun getSelectedPackage(): PackageItem? {
        return repository.getSelectedPackageItem()
    }

    fun getSubscriberName(): String {
        // A null register name becomes "" here, unlike the customer name, which falls back to "-".
        return getEnquiryModel().registerName.orEmpty()
    }

    fun getCustomerName(): String {
        val customerName = getEnquiryModel().customerName
        return if (customerName.isEmpty()) "-" else customerName
    }

    fun getCustomerType(): String {
        return getEnquiryModel().customerType
    }

    fun getCompanyName(): String {
        return getEnquiryModel().companyName
    }

    /**
     * Cache-first. Any non-null cached list, even an empty one, is published without a network
     * call. Only null triggers callGetSuspendInfo.
     */
    fun loadSuspendInfo() {
        val suspendInfo = repository.suspendInfoList
        if (suspendInfo != null) {
            _getSuspendInfo.setValue(Resource.success(suspendInfo))
        } else {
            callGetSuspendInfo()
        }
    }

    fun checkSuspendStatus() {
        // The match ignores case, so both "S" and "s" load suspend info; any other status does
        // nothing.
        if (getEnquiryModel().subscriberStatus.equals("S", true)) {
            loadSuspendInfo()
        }
    }

    fun setCustomerInfo(customerInfoResponse: CustomerInfoResponse?) {
        repository.updateCustomerInfo(customerInfoResponse)
    }

    fun clearActivationCode() {
        // Both holders are reset to a success with null data rather than to null, so observers
        // receive an empty success.
        _getActivationCodeResponse.setValue(Resource.success(null))
        _getActivationCodeError.setValue(Resource.success(null))
    }

    fun clearRepository() {
        repository.resetState()
    }

    fun callGetSuspendInfo() {
        // Loading is posted on subscribe. A failure publishes an error with an empty message and
        // is not sent to errorService. On success the list is cached in the repository first, so a
        // later loadSuspendInfo skips the request.
        repository.getSuspendInfoRequest()
                .compose(schedulerProvider.io())
                .doOnSubscribe { _getSuspendInfo.postValue(Resource.loading(null)) }
                .subscribeBy(
                        onError = {
                            _getSuspendInfo.setValue(Resource.error("", null))
                        },
                        onSuccess = {
                            repository.suspendInfoList = it.suspendInfoList
                            _getSuspendInfo.setValue(Resource.success(it.suspendInfoList))
                        }
                )
                .addTo(disposable)

    }

    fun callPackageInfo() {
        // Unlike the suspend and invoice calls, a failure here both posts an error carrying the
        // throwable's message and hands the throwable to errorService.
        repository.getMrtrPackageInfoRequest()
            .compose(schedulerProvider.io())
            .doOnSubscribe {
                _getPackageInfoResponse.postValue(Resource.loading(null))
            }
            .subscribeBy(
                onError = {
                    _getPackageInfoResponse.postValue(it.message?.let { message -> Resource.error(message, null) })
                    errorService.handleError(it)
                },
                onSuccess = {
                    _getPackageInfoResponse.postValue(Resource.success(it))
                }
            )
            .addTo(disposable)
    }

    fun callGetOutstandingInvoice() {
        // On success an empty outstandingInvoice is saved to the repository as "0.00", but the
        // LiveData still receives the raw response. refreshOutstandingInvoice later rebuilds its
        // value from customerEnquiryModel.outstanding.
        repository.getGetSubscriberOutstandingInvoiceRequest()
                .compose(schedulerProvider.io())
                .doOnSubscribe { _getOutstandingInvoice.postValue(Resource.loading(null)) }
                .subscribeBy(
                        onError = {
                            _getOutstandingInvoice.setValue(Resource.error("", null))
                        },
                        onSuccess = {
                            val outstandingBill = if (it.outstandingInvoice.isEmpty()) defaultBalance else it.outstandingInvoice
                            repository.setOutstanding(outstandingBill)
                            _getOutstandingInvoice.setValue(Resource.success(it))
                        }
                )
                .addTo(disposable)
    }

    private fun toDeviceSimInfoModel(deviceSimInfo: DeviceSIMInfoResponse): DeviceSIMInfo {
        // Keeps only each entry's number and active flag, in response order; the Wi-Fi list is
        // mapped the same way.
        val mobileSimsList = deviceSimInfo.mobileSims.map { deviceSIMInfoSimsResponse ->
            SIMInfo(deviceSIMInfoSimsResponse.simNumber, deviceSIMInfoSimsResponse.isActive)
        }
        val wifiSimsList = deviceSimInfo.wifiSims.map { deviceSIMInfoSimsResponse ->
            SIMInfo(deviceSIMInfoSimsResponse.simNumber, deviceSIMInfoSimsResponse.isActive)
        }
        return DeviceSIMInfo(mobileSimsList, wifiSimsList)
    }

    /**
     * A member extension, so it is only callable inside this class or with the ViewModel as
     * receiver. Arguments are positional, so their order must match PackageItem's constructor. The
     * last two are fixed PACKAGE_SUMMARY values marking each row as a next-cycle package.
     */
    fun List<NextCyclePackage>.toPackageItems(): List<PackageItem> {
        return map {
            PackageItem(
                it.displayPackageDate,
                it.packageStartDate,
                it.packageGroupDescription,
                it.packageSequence,
                it.packageGroupCode,
                it.packageEndDate,
                it.recurringFlag,
                it.packageType,
                it.billingProductFlag,
                it.chargeFlag,
                it.transactionFlag,
                it.lastChangeDatetime,
                it.packageGroupCode,
                PACKAGE_SUMMARY.NEXT_PAGE,
                PACKAGE_SUMMARY.NEXT_CYCLE_PACKAGE
            )
        }
    }

    fun isActive(): Boolean {
        // An exact, case-sensitive comparison, unlike the case-insensitive "S" check in
        // checkSuspendStatus.
        return getEnquiryModel().subscriberStatus == SubscriberStatus.ACTIVE.status
    }

    fun getFormattedAmountText(): String {
        val mainBalance = getEnquiryModel().sos
        // Formats the model's sos field. When it is empty, "0" is used, with the same suffix as
        // the main balance.
        return (if (mainBalance.isNotEmpty()) StringUtils.formatAmount(mainBalance) else defaultValue) + " บาท"
    }

    fun getFormattedSubscriberNumber(): String {
        val number = getEnquiryModel().subscriberNumber
        return if (number.isNotEmpty()) {
            // Non-digits are stripped before the "999-999-9999" mask is applied, so spaced or
            // dashed input is masked from its digits alone.
            StringUtils.applyMask(StringUtils.removeNonDigits(number), "999-999-9999")
        } else "-"
    }

    fun getFormattedMainDate(): String {
        val mainDate = getEnquiryModel().activeDate
        return if (mainDate.isNotEmpty()) {
            // An empty date shows "-", but a non-empty one in the wrong shape comes back from
            // formatDate as "".
            formatDate(mainDate)
        } else "-"
    }

    private fun formatDate(date: String): String {
        // Reorders a three-part hyphenated value. Example: "AAAA-BB-CC" becomes "CC/BB/AAAA". Any
        // other number of parts returns "".
        val parts = date.split("-")
        if (parts.size != 3) return ""
        return "${parts[2]}/${parts[1]}/${parts[0]}"
    }

    fun getSubscriberTypeText(): String {
        val contract = getEnquiryModel().subscriberType
        return if (contract.isEmpty()) "-" else contract
    }

    private fun validateSubscriberNumber(number: String): Err? {
        // Checks run in order. "" fails with the validate message, and "081234567" (9 characters)
        // fails on length. "1234567890" fails because it does not start with 0, while "0812345678"
        // passes. Length counts the raw input before normalization, so spaces or dashes count
        // toward the 10.
        val errorMessageId = when {
            number.isEmpty() -> R.string.message_error_subscriber_number_validate
            number.length < 10 -> R.string.message_error_number_list_subscriber
            else -> {
                val firstDigit = number.substring(0, 1)
                if (firstDigit != "0") R.string.message_error_number_list_subscriber else null
            }
        }
        return errorMessageId?.let { ErrorFactory.fieldError(it) }
    }

    fun clearAllLiveData() {
        // Nulls eight holders. The customer info, device SIM, icon, eSIM, up-sell, activation,
        // error and QR holders keep their values.
        verifySubscriberNumberLiveData.setValue(null)
        mainBalanceLiveData.setValue(null)
        segmentLiveData.setValue(null)
        faceRecognitionLiveData.setValue(null)
        _getOutstandingInvoice.setValue(null)
        _getSuspendInfo.setValue(null)
        _getPackageInfoResponse.setValue(null)
        _getRemovePackageResponse.setValue(null)
    }

    public override fun onCleared() {
        // Both disposal containers are disposed before the LiveData are nulled, so no pending
        // callback can write after the clear.
        super.onCleared()
        disposable.dispose()
        callHelper.dispose()
        clearAllLiveData()
    }

    fun callExpirePackage() {
        // Same pattern as callPackageInfo: loading is posted on subscribe, and a failure posts its
        // message and also goes to errorService.
        repository.getMrtrRemoveOfferRequest()
                .compose(schedulerProvider.io())
                .doOnSubscribe {
                    _getRemovePackageResponse.postValue(Resource.loading(null))
                }
                .subscribeBy(
                        onError = {
                            _getRemovePackageResponse.postValue(it.message?.let { message -> Resource.error(message, null) })
                            errorService.handleError(it)
                        } ,
                        onSuccess = {
                            _getRemovePackageResponse.postValue(Resource.success(it))
                        }
                )
                .addTo(disposable)
    }

    fun callApiGetSubscriberSegment() {
        // Registered with callHelper along with its LiveData and tag. On success the segment is
        // stored in the repository first, so refreshSegment can republish it.
        callHelper.add(
                repository.getSubscriberSegmentRequest()
                        .compose(schedulerProvider.io())
                        .doOnSubscribe { segmentLiveData.setValue(Resource.loading(null)) }
                        .subscribeBy(
                                onError = {
                                    segmentLiveData.setValue(Resource.error("", null))
                                },
                                onSuccess = {
                                    repository.setSegment(it.segment)
                                    segmentLiveData.setValue(Resource.success(it))
                                }
                        ),
                segmentLiveData,
                "getSubscriberSegment"
        )
    }

    fun callApiGetSubscriberNumberMainBalance() {
        // Saves balance, sos and ceDate before publishing. refreshMainBalance later rebuilds the
        // response from the model's balance and sos.
        val getBalanceDisposable = repository.getGetSubscriberMainBalanceRequest()
                .compose(schedulerProvider.io())
                .doOnSubscribe { mainBalanceLiveData.setValue(Resource.loading(null)) }
                .subscribeBy(
                        onError = {
                            mainBalanceLiveData.setValue(Resource.error("", null))
                        },
                        onSuccess = {
                            repository.saveEnquiryInfo(it.balance, it.sos, it.ceDate)
                            mainBalanceLiveData.setValue(Resource.success(it))
                        }
                )
        callHelper.add(getBalanceDisposable, mainBalanceLiveData, "getSubscriberMain")
    }

    private fun callApiVerifySubscriberNumber(subscriberNumber: String) {
        // Only submitSubscriberNumber calls this, after validation and normalization. A failure
        // publishes an empty error and also goes to errorService. Success saves the full response
        // in the repository before subscriberNumberValue is set.
        repository.fetchSubscriberWithValidate(subscriberNumber)
                .compose(schedulerProvider.io())
                .doOnSubscribe { verifySubscriberNumberLiveData.setValue(Resource.loading(null)) }
                .subscribeBy(
                        onError = {
                            verifySubscriberNumberLiveData.setValue(Resource.error("", null))
                            errorService.handleError(it)
                        },
                        onSuccess = {
                            repository.saveVerifyResponse(it)
                            subscriberNumberValue = it.subscriberNumber
                            verifySubscriberNumberLiveData.setValue(Resource.success(it))
                        }
                )
                .addTo(disposable)
    }

    fun callCheckBlocking() {
        // Builds the request from the shared model and the selected package. Missing promotion
        // code, package fields or telephone type become "", so the call is still made with no
        // package selected.
        val model = repository.customerEnquiryModel
        val request = CheckBlockingRequestBuilder.build(
                model.accountNumber,
                model.mobileNumber,
                model.promotionCode ?: "",
                getSelectedPackage()?.packageCode ?: "",
                getSelectedPackage()?.packageCode ?: "",
                getSelectedPackage()?.packageStartDate ?: "",
                getSelectedPackage()?.packageType ?: "",
                TelephoneType.fromValue(model.telephoneType ?: "")
        )
        // The raw response is turned into a blocking state by BlockingMapper before it reaches the
        // LiveData. On failure errorService is called before the error is posted.
        repository.checkBlockingRequest(request)
                .compose(schedulerProvider.io())
                .doOnSubscribe { _selectUpSellPackageLiveData.postValue(Resource.loading(null)) }
                .map {
                    BlockingMapper.toBlockingState(it)
                }
                .subscribeBy(
                        onError = {
                            errorService.handleError(it)
                            _selectUpSellPackageLiveData.postValue(Resource.error("", null))
                        },
                        onSuccess = {
                            _selectUpSellPackageLiveData.postValue(Resource.success(it))
                        }
                )
                .addTo(disposable)
    }

    fun callCustomerInfo700mhz() {
        repository.getCustomerInfoRequest()
                .compose(schedulerProvider.io())
                .doOnSubscribe {
                    // Clearing the repository's customer info at subscribe means a stale value is
                    // never read while the call is running.
                    setCustomerInfo(null)
                    customerInfoLiveData.setValue(Resource.loading(null))
                }
                .subscribeBy(
                        onError = {
                            setCustomerInfo(null)
                            customerInfoLiveData.setValue(Resource.success(null))
                        },
                        onSuccess = {
                            setCustomerInfo(it)
                            customerInfoLiveData.setValue(Resource.success(it))
                        }
                )
                .addTo(disposable)
    }

    private fun checkESIMStatus() {
        // Only called from callGetDeviceSIMInfoApi. The saved status is cleared at subscribe and
        // no loading state is emitted. A failure publishes the throwable's message, or "", with
        // code 0.
        repository.checkEsimStatusRequest()
                .compose(schedulerProvider.io())
                .doOnSubscribe { repository.saveEsimStatus(null) }
                .subscribeBy(
                        onError = {
                            _checkESIMStatusLiveData.setValue(Resource.error(it.message ?: "", null, 0))
                        },
                        onSuccess = {
                            repository.saveEsimStatus(it)
                            _checkESIMStatusLiveData.setValue(Resource.success(it))
                        }
                )
                .addTo(disposable)
    }

    fun getActivationCode() {
        // DISMISS is set by doFinally as well as in onError, so a failure sets it twice.
        repository.getActivationCode()
            .compose(schedulerProvider.io())
            .doOnSubscribe { loadingStatus.setValue(StatusResource.LOADING) }
            .doFinally { loadingStatus.setValue(StatusResource.DISMISS) }
            .subscribeBy(
                onError = {
                    loadingStatus.setValue(StatusResource.DISMISS)
                    errorService.handleError(it, object : ErrorService.Callback {
                        // A ServerErrorException supplies its own ErrorCollection. Any other
                        // throwable gets a fresh collection whose desc comes from errorService's
                        // message.
                        override fun onError(e: Throwable) {
                            var errorCollection = ErrorCollection()
                            if (e is ServerErrorException) {
                                errorCollection = e.error()
                            } else {
                                errorCollection.desc = errorService.getErrorMessage(e)
                            }
                            _getActivationCodeError.setValue(Resource.success(errorCollection))
                        }

                        override fun shouldHandle(httpCode: Int): Boolean {
                            // The callback declines only HTTP 401. What happens to a 401 then is
                            // up to errorService.
                            return httpCode != 401
                        }
                    })
                },
                onSuccess = {
                    _getActivationCodeResponse.setValue(Resource.success(it))
                }
            )
            .addTo(disposable)
    }


    fun sendQRCode(value: String, type: String) {
        // Success echoes the input rather than the response. Type "email" puts the value in email,
        // "mms" puts it in mobileNumber, and any other type leaves both empty.
        repository.sendQRCodeRequest(value, type)
                .compose(schedulerProvider.io())
                .doOnSubscribe { _sendQRCode.setValue(Resource.loading(null)) }
                .subscribeBy(
                        onError = {
                            errorService.handleError(it, object : ErrorService.Callback {
                                override fun onError(e: Throwable) {
                                    var errorCollection = ErrorCollection()
                                    if (e is ServerErrorException) {
                                        errorCollection = e.error()
                                    } else {
                                        errorCollection.desc = errorService.getErrorMessage(e)
                                    }
                                    // The error resource carries the collection's code as its
                                    // message and the same echoed request as data, with 0 as the
                                    // third argument.
                                    _sendQRCode.setValue(
                                            Resource.error(errorCollection.code.toString(),
                                                    SendQRCodeRequest(
                                                            email = if (type == "email") value else "",
                                                            type = type,
                                                            mobileNumber = if (type == "mms") value else ""),
                                                    0))
                                }
                                override fun shouldHandle(httpCode: Int): Boolean {
                                    return httpCode != 401
                                }
                            })
                        },
                        onSuccess = {
                            _sendQRCode.setValue(
                                    Resource.success(SendQRCodeRequest(
                                            email = if (type == "email") value else "",
                                            type = type,
                                            mobileNumber = if (type == "mms") value else "")))
                        }
                )
                .addTo(disposable)
    }

    fun callGetDeviceSIMInfoApi(showErr: Boolean) {
        // After mapping to DeviceSIMInfo, the outcome depends on showErr. With showErr, an error
        // goes to errorService and a success is published. Without it, when the flag is unset and
        // the type is empty, an error publishes success(null) and a success is published. In every
        // other case checkESIMStatus runs, and this LiveData stays at loading while the result
        // arrives on checkEsimStatusLiveData.
        repository.getDeviceSimInfoRequest()
                .compose(schedulerProvider.io())
                .doOnSubscribe { _getDeviceSIMInfo.setValue(Resource.loading(null)) }
                .map {
                    toDeviceSimInfoModel(it)
                }
                .subscribeBy(
                        onError = {
                            if (showErr) {
                                errorService.handleError(it)
                            } else if (!isFlagSet() && getSubscriberNumber().isEmpty()) {
                                _getDeviceSIMInfo.setValue(Resource.success(null))
                            } else {
                                checkESIMStatus()
                            }
                        },
                        onSuccess = { deviceSIMInfo ->
                            if (hasActiveSim(deviceSIMInfo)) {
                                // The icon is chosen and the info cached on every success, before
                                // the showErr branching.
                                _iconInformation.postValue(R.drawable.device_sim_active)
                            } else {
                                _iconInformation.postValue(R.drawable.device_sim_inactive)
                            }
                            repository.deviceSimInfo = deviceSIMInfo
                            if (showErr) {
                                _getDeviceSIMInfo.setValue(Resource.success(deviceSIMInfo))
                            } else if (!isFlagSet() && getSubscriberNumber().isEmpty()) {
                                _getDeviceSIMInfo.setValue(Resource.success(deviceSIMInfo))
                            } else {
                                checkESIMStatus()
                            }
                        }
                )
                .addTo(disposable)
    }

    fun loadDeviceSimInfo(showErr: Boolean): LiveData<Resource<DeviceSIMInfo>> {
        // Cache-first. With cached info it is published directly, with no icon update and no eSIM
        // check. Both paths return the same LiveData.
        val deviceSimInfo = getDeviceSimInfo()
        if (deviceSimInfo != null) {
            _getDeviceSIMInfo.setValue(Resource.success(deviceSimInfo))
        } else {
            callGetDeviceSIMInfoApi(showErr)
        }
        return deviceSimInfoLiveData
    }

    fun callApiGetFaceRecognitionStatus() {
        // A failure publishes an error with an empty message and is not sent to errorService.
        repository.getValidateNBTCRequest()
                .compose(schedulerProvider.io())
                .doOnSubscribe { faceRecognitionLiveData.setValue(Resource.loading(null)) }
                .subscribeBy(
                        onError = {
                            faceRecognitionLiveData.setValue(Resource.error("", null))
                        },
                        onSuccess = {
                            faceRecognitionLiveData.setValue(Resource.success(it))
                        }
                )
                .addTo(disposable)
    }

    fun checkFaceRecognitionStatus() {
        callApiGetFaceRecognitionStatus()
    }

    /** Forgets the face-recognition result (a package change done, the next check starts afresh). */
    fun clearFaceRecognition() {
        faceRecognitionLiveData.setValue(null)
    }

    /** The next-cycle packages as summary rows (see the extension above); null gives none. */
    @JvmName("nextCyclePackageItems")
    fun toPackageItems(nextCycle: List<NextCyclePackage>?): List<PackageItem> = nextCycle.orEmpty().toPackageItems()

    fun saveEnquiryValue(value: String?) {
        // A null value is stored as "".
        repository.searchValue = value.orEmpty()
    }

    fun saveSelectedPackage(packageItem: PackageItem?) {
        repository.setSelectedPackage(packageItem)
    }

    fun saveRepositoryValue(value: String) {
        repository.setContactValue(value)
    }

    fun saveRepositoryValueAlt(value: String) {
        repository.setAccountName(value)
    }

    /**
     * Forwards the bitmap, or null, to repository.setQrBitmap.
     */
    fun saveSignature(bitmap: Bitmap?) {
        repository.setQrBitmap(bitmap)
    }

    fun getNormalizedSubscriberNumber(): String {
        // Reads the model's segment, not a number. All whitespace is removed and the result is
        // uppercased with the device locale. Example: " ab c " becomes "ABC".
        val subscriberNumber = getEnquiryModel().segment.trim()
        return subscriberNumber.replace("\\s".toRegex(), "").uppercase(Locale.getDefault())
    }

    fun refreshMainBalance() {
        // Only a previous SUCCESS is rebuilt from the cached model and posted without a request. A
        // null, loading or error value triggers a new call.
        if (mainBalanceLiveData.value?.status == StatusResource.SUCCESS) {
            val newData = GetSubscriberMainBalanceResponse(repository.customerEnquiryModel.balance, repository.customerEnquiryModel.sos)
            mainBalanceLiveData.postValue(Resource.success(newData))
        } else {
            callApiGetSubscriberNumberMainBalance()
        }
    }

    fun refreshOutstandingInvoice() {
        if (_getOutstandingInvoice.value?.status == StatusResource.SUCCESS) {
            // Same rule as refreshMainBalance. A null outstanding value is rebuilt as "".
            _getOutstandingInvoice.postValue(Resource.success(GetSubscriberOutstandingInvoiceResponse(repository.customerEnquiryModel.outstanding.orEmpty())))
        } else {
            callGetOutstandingInvoice()
        }
    }

    fun clearRemovePackage() {
        _getRemovePackageResponse.setValue(null)
    }

    fun refreshSegment() {
        // Same rule: a prior SUCCESS is republished from the model's segment, otherwise the
        // segment is fetched again.
        if (segmentLiveData.value?.status == StatusResource.SUCCESS) {
            val newData = GetSubscriberSegmentResponse(repository.customerEnquiryModel.segment)
            segmentLiveData.postValue(Resource.success(newData))
        } else {
            callApiGetSubscriberSegment()
        }
    }

    fun clearDisposables(){
        // Clears only callHelper, which holds the segment and main-balance calls. The
        // CompositeDisposable and its calls are left running.
        callHelper.clear()
    }

    fun clearPackageInfo() {
        _getPackageInfoResponse.setValue(null)
    }

    fun submitSubscriberNumber(subscriberNumber: String) {
        // Validation runs on the raw input. On failure the error resource carries an empty message
        // and the Err's resource id, and no request is made.
        val error = validateSubscriberNumber(subscriberNumber)
        if (error != null) {
            verifySubscriberNumberLiveData.setValue(Resource.error("", null, error.messageResId))
            return
        }
        // Only a number that passed validation is normalized and sent for verification.
        callApiVerifySubscriberNumber(StringUtils.normalizePhoneNumber(subscriberNumber))
    }

}
