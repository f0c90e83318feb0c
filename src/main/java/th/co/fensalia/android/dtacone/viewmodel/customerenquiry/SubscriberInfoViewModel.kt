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
import unnamed.CustomerEnquiryRepository
import unnamed.ErrorFactory
import unnamed.ErrorService
import unnamed.SchedulerProvider
import unnamed.StringUtils
import unnamed.UserProfileRepository
import unnamed.addTo
import unnamed.createCheckBlockingRequest
import unnamed.mapCheckBlocking
import unnamed.pg

class SubscriberInfoViewModel (
        private val repository: CustomerEnquiryRepository,
        private val userProfileRepository: UserProfileRepository,
        private val schedulerProvider: SchedulerProvider,
        private val errorService: ErrorService
) : BaseViewModel() {

    val disposable: CompositeDisposable by lazy { CompositeDisposable() }
    private val callHelper: CallHelper = CallHelper(this)
    val verifySubscriberNumberLiveData = pg<Resource<VerifySubscriberNumberResponse>>()
    val customerInfoLiveData = pg<Resource<CustomerInfoResponse>>()
    val mainBalanceLiveData = pg<Resource<Any>>()
    val segmentLiveData = pg<Resource<Any>>()
    val faceRecognitionLiveData = pg<Resource<ResponseBody>>()
    private val defaultBalance = "0.00"
    private val defaultValue = "0"

    private val _getDeviceSIMInfo by lazy {
        pg<Resource<DeviceSIMInfo>>()
    }
    private val _iconInformation by lazy {
        // It starts at null, so observers get an empty value until a device SIM call succeeds.
        pg<Int>().apply {
            o(null)
        }
    }
    private val _getOutstandingInvoice by lazy {
        pg<Resource<GetSubscriberOutstandingInvoiceResponse>>()
    }
    private val _getSuspendInfo by lazy {
        pg<Resource<List<SuspendInfo>>>()
    }
    private val _getPackageInfoResponse by lazy {
        pg<Resource<MrtrPackageInfoResponse>>()
    }
    private val _getRemovePackageResponse by lazy {
        pg<Resource<MrtrRemovePackageResponse>>()
    }
    private val _selectUpSellPackageLiveData by lazy {
        pg<Resource<Any>>()
    }
    private val _checkESIMStatusLiveData by lazy {
        pg<Resource<CheckEsimStatusResponse>>()
    }

    val selectUpSellPackageLiveData: LiveData<Resource<Any>> = _selectUpSellPackageLiveData

    val deviceSimInfoLiveData: LiveData<Resource<DeviceSIMInfo>> = _getDeviceSIMInfo

    val iconInformation: LiveData<Int> = _iconInformation

    val outstandingInvoiceLiveData: LiveData<Resource<GetSubscriberOutstandingInvoiceResponse>> = _getOutstandingInvoice

    val suspendInfoLiveData: LiveData<Resource<List<SuspendInfo>>> = _getSuspendInfo

    val checkEsimStatusLiveData: LiveData<Resource<CheckEsimStatusResponse>> = _checkESIMStatusLiveData

    private val _getActivationCodeResponse by lazy {
        pg<Resource<ActivationCodeResponse>>()
    }

    val activationCodeLiveData: LiveData<Resource<ActivationCodeResponse>> = _getActivationCodeResponse

    private val _getActivationCodeError by lazy {
        pg<Resource<ErrorCollection>>()
    }

    val errorCollectionLiveData: LiveData<Resource<ErrorCollection>> = _getActivationCodeError

    private val _sendQRCode by lazy {
        pg<Resource<SendQRCodeRequest>>()
    }

    val sendQrCodeLiveData: LiveData<Resource<SendQRCodeRequest>> = _sendQRCode

    var subscriberNumberValue: String = ""

    fun getCustomerToken(): String {
        return repository.userSession.customerToken
    }

    /**
     * A null subscriber list gives an empty result, never null.
     */
    fun getSubscribersByType(type: TelephoneType): List<SubscriberListModel> {
        return repository.subscriberListResponse.subscribers
            ?.filter { it.telephoneType == type }
            .orEmpty()
    }

    // True only when there are subscribers and none of them is postpaid.
    fun hasNoPostpaid(): Boolean {
        // An empty or null list returns false, so having no subscribers is not treated as having
        // no postpaid.
        if (repository.subscriberListResponse.subscribers.isNullOrEmpty()) {
            return false
        }
        return repository.subscriberListResponse.subscribers
            ?.any { it.telephoneType == TelephoneType.POSTPAID }?.not() ?: false
    }

    fun countPostpaid(): Int {
        // A null subscriber list counts as 0.
        return repository.subscriberListResponse.subscribers?.filter { it.telephoneType == TelephoneType.POSTPAID }?.size ?: 0
    }

    /**
     * Null SIM lists count as having no active SIM. One active mobile or Wi-Fi SIM is enough to
     * return true.
     */
    private fun hasActiveSim(deviceSIMInfo: DeviceSIMInfo): Boolean {
        return deviceSIMInfo.mobileSims?.any { it.isActive } == true ||
                deviceSIMInfo.wifiSims?.any { it.isActive } == true
    }

    fun countPrepaid(): Int {
        return repository.subscriberListResponse.subscribers?.filter { it.telephoneType == TelephoneType.PREPAID }?.size ?: 0
    }

    fun getRemovePackageLiveDataPublic(): pg<Resource<MrtrRemovePackageResponse>> {
        return _getRemovePackageResponse
    }

    fun getPackageInfoLiveDataPublic(): pg<Resource<MrtrPackageInfoResponse>> {
        return _getPackageInfoResponse
    }

    fun getSubscriberNumber(): String {
        return repository.subscriberNumber
    }

    fun getEnquiryModel(): CustomerEnquiryModel {
        return repository.customerEnquiryModel
    }

    fun isFlagSet(): Boolean {
        // A null flag counts as false.
        return repository.isEsim == true
    }

    /**
     * An empty balance shows "0.00". The currency suffix is appended in both cases.
     */
    fun getMainBalance(): String {
        val mainBalance = getEnquiryModel().mainBalance
        return (if (mainBalance.isNotEmpty()) StringUtils.formatAmount(mainBalance) else defaultBalance) + " บาท"
    }

    fun getCustomerInfo(): CustomerInfoResponse? {
        return repository.customerInfo
    }

    fun getMainPackageName(): String {
        // Only the first main package is shown. With no packages, the name, price and display all
        // fall back to "-".
        return if (getEnquiryModel().mainPackages.isNotEmpty()) {
            getEnquiryModel().mainPackages[0].name
        } else {
            "-"
        }
    }

    fun getMainPackagePrice(): String {
        return if (getEnquiryModel().mainPackages.isNotEmpty()) {
            getEnquiryModel().mainPackages[0].price
        } else {
            "-"
        }
    }

    fun getMainPackageDisplay(): String {
        return if (getEnquiryModel().mainPackages.isNotEmpty()) {
            "[${getEnquiryModel().mainPackages[0].code}] ${getEnquiryModel().mainPackages[0].title}"
        } else {
            "-"
        }
    }

    fun getDeviceSimInfo(): DeviceSIMInfo? {
        return repository.deviceSIMInfo
    }

    fun getCheckEsimStatusResponse(): CheckEsimStatusResponse? {
        return repository.checkEsimStatusResponse
    }

    fun getSelectedPackage(): PackageItem? {
        return repository.selectedPackage
    }

    fun getSubscriberName(): String {
        return repository.subscriberName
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

    fun loadSuspendInfo() {
        // A cached list is reused. Otherwise the fetch below stores its result, so later calls
        // skip the network.
        val suspendInfo = repository.suspendInfo
        if (suspendInfo != null) {
            _getSuspendInfo.o(Resource.success(suspendInfo))
        } else {
            callGetSuspendInfo()
        }
    }

    fun checkSuspendStatus() {
        // Only a suspend status of "S" loads suspend info. The comparison ignores case.
        if (repository.suspendStatus.equals("S", true)) {
            loadSuspendInfo()
        }
    }

    fun setCustomerInfo(customerInfoResponse: CustomerInfoResponse?) {
        repository.customerInfo = customerInfoResponse
    }

    fun clearActivationCode() {
        // Both are reset to success(null) rather than null, so observers receive a value with no
        // data.
        _getActivationCodeResponse.o(Resource.success(null))
        _getActivationCodeError.o(Resource.success(null))
    }

    fun clearRepository() {
        repository.clear()
    }

    fun callGetSuspendInfo() {
        repository.getSuspendInfo()
                .d(schedulerProvider.io())
                .doOnSubscribe { _getSuspendInfo.l(Resource.loading(null)) }
                .subscribeBy(
                        onError = {
                            _getSuspendInfo.o(Resource.error("", null))
                        },
                        onSuccess = {
                            repository.suspendInfo = it.suspendInfoList
                            _getSuspendInfo.o(Resource.success(it.suspendInfoList))
                        }
                )

    }

    fun callPackageInfo() {
        // When the throwable has no message, a null value is sent in place of an error Resource.
        repository.getMrtrCustomerPackageInfo()
            .d(schedulerProvider.io())
            .doOnSubscribe {
                _getPackageInfoResponse.l(Resource.loading(null))
            }
            .subscribeBy(
                onError = {
                    _getPackageInfoResponse.l(it.message?.let { message -> Resource.error(message, null) })
                    errorService.handleError(it)
                },
                onSuccess = {
                    _getPackageInfoResponse.l(Resource.success(it))
                }
            )
            .addTo(disposable)
    }

    fun callGetOutstandingInvoice() {
        repository.getSubscriberOutstandingInvoice()
                .d(schedulerProvider.io())
                .doOnSubscribe { _getOutstandingInvoice.l(Resource.loading(null)) }
                .subscribeBy(
                        onError = {
                            _getOutstandingInvoice.o(Resource.error("", null))
                        },
                        onSuccess = {
                            val outstandingBill = if (it.outstandingInvoice.isEmpty()) defaultBalance else it.outstandingInvoice
                            repository.saveOutstandingInvoice(outstandingBill)
                            _getOutstandingInvoice.o(Resource.success(it))
                        }
                )
    }

    private fun toDeviceSimInfoModel(deviceSimInfo: DeviceSIMInfoResponse): DeviceSIMInfo {
        val mobileSimsList = deviceSimInfo.mobileSims.map { deviceSIMInfoSimsResponse ->
            SIMInfo(deviceSIMInfoSimsResponse.simNumber, deviceSIMInfoSimsResponse.isActive)
        }
        val wifiSimsList = deviceSimInfo.wifiSims.map { deviceSIMInfoSimsResponse ->
            SIMInfo(deviceSIMInfoSimsResponse.simNumber, deviceSIMInfoSimsResponse.isActive)
        }
        return DeviceSIMInfo(mobileSimsList, wifiSimsList)
    }

    /**
     * packageName fills two fields, and every item is tagged as NEXT_PAGE and NEXT_CYCLE_PACKAGE.
     */
    fun List<NextCyclePackage>.toPackageItems(): List<PackageItem> {
        return map {
            PackageItem(
                it.packageId,
                it.category,
                it.price,
                it.validity,
                it.packageName,
                it.description,
                it.quota,
                it.detail,
                it.effectiveDate,
                it.expiryDate,
                it.speed,
                it.packageType,
                it.packageName,
                PACKAGE_SUMMARY.NEXT_PAGE,
                PACKAGE_SUMMARY.NEXT_CYCLE_PACKAGE
            )
        }
    }

    fun isActive(): Boolean {
        return getEnquiryModel().status == SubscriberStatus.ACTIVE.status
    }

    /**
     * This reads bonusBalance. Unlike getMainBalance, an empty value falls back to "0", not
     * "0.00".
     */
    fun getFormattedAmountText(): String {
        val mainBalance = getEnquiryModel().bonusBalance
        return (if (mainBalance.isNotEmpty()) StringUtils.formatAmount(mainBalance) else defaultValue) + " บาท"
    }

    fun getFormattedSubscriberNumber(): String {
        val number = getEnquiryModel().subscriberNumber
        return if (number.isNotEmpty()) {
            // Non-digits are removed before the mask is applied, so separators already in the
            // number are not doubled.
            StringUtils.applyMask(StringUtils.removeNonDigits(number), "999-999-9999")
        } else "-"
    }

    fun getFormattedMainDate(): String {
        val mainDate = getEnquiryModel().activeDate
        return if (mainDate.isNotEmpty()) {
            formatDate(mainDate)
        } else "-"
    }

    /**
     * Splits on '-' and reverses the parts, so "a-b-c" becomes "c/b/a". Input without exactly
     * three parts gives "", not "-".
     */
    private fun formatDate(date: String): String {
        val parts = date.split("-")
        if (parts.size != 3) return ""
        return "${parts[2]}/${parts[1]}/${parts[0]}"
    }

    fun getSubscriberTypeText(): String {
        val contract = getEnquiryModel().subscriberType
        return if (contract.isEmpty()) "-" else contract
    }

    /**
     * The checks run in order: empty, then fewer than 10 characters, then a first character other
     * than '0'. Length counts the raw characters, so separators count toward the 10. Longer input
     * is never rejected here.
     */
    private fun validateSubscriberNumber(number: String): Err? {
        val errorMessageId = when {
            number.isEmpty() -> R.string.message_error_subscriber_number_validate
            number.length < 10 -> R.string.message_error_number_list_subscriber
            else -> {
                val firstDigit = number.substring(0, 1)
                if (firstDigit != "0") R.string.message_error_number_list_subscriber else null
            }
        }
        return errorMessageId?.let { ErrorFactory.create(it) }
    }

    /**
     * Only these LiveData are reset. Customer info, device SIM, eSIM status, activation code, QR
     * code and up-sell results keep their last values.
     */
    fun clearAllLiveData() {
        verifySubscriberNumberLiveData.o(null)
        mainBalanceLiveData.o(null)
        segmentLiveData.o(null)
        faceRecognitionLiveData.o(null)
        _getOutstandingInvoice.o(null)
        _getSuspendInfo.o(null)
        _getPackageInfoResponse.o(null)
        _getRemovePackageResponse.o(null)
    }

    /**
     * Subscriptions are disposed before the LiveData are cleared, so no pending callback runs
     * after the values have been reset.
     */
    public override fun onCleared() {
        super.onCleared()
        disposable.dispose()
        callHelper.dispose()
        clearAllLiveData()
    }

    fun callExpirePackage() {
        // Errors follow the same rule as callPackageInfo: a throwable without a message sends null
        // rather than an error Resource.
        repository.mrtrCustomerExpirePackage()
                .d(schedulerProvider.io())
                .doOnSubscribe {
                    _getRemovePackageResponse.l(Resource.loading(null))
                }
                .subscribeBy(
                        onError = {
                            _getRemovePackageResponse.l(it.message?.let { message -> Resource.error(message, null) })
                            errorService.handleError(it)
                        } ,
                        onSuccess = {
                            _getRemovePackageResponse.l(Resource.success(it))
                        }
                )
                .addTo(disposable)
    }

    /**
     * Segment and main balance calls are held by callHelper under a name, not by disposable.
     * clearDisposables therefore stops only these two.
     */
    fun callApiGetSubscriberSegment() {
        callHelper.add(
                repository.getSubscriberSegment()
                        .d(schedulerProvider.io())
                        .doOnSubscribe { segmentLiveData.o(Resource.loading(null)) }
                        .subscribeBy(
                                onError = {
                                    segmentLiveData.o(Resource.error("", null))
                                },
                                onSuccess = {
                                    repository.saveSegment(it.segment)
                                    segmentLiveData.o(Resource.success(it))
                                }
                        ),
                segmentLiveData,
                "getSubscriberSegment"
        )
    }

    fun callApiGetSubscriberNumberMainBalance() {
        val getBalanceDisposable = repository.getSubscriberMainBalance()
                .d(schedulerProvider.io())
                .doOnSubscribe { mainBalanceLiveData.o(Resource.loading(null)) }
                .subscribeBy(
                        onError = {
                            mainBalanceLiveData.o(Resource.error("", null))
                        },
                        onSuccess = {
                            repository.saveMainBalance(it.balance, it.bonusBalance, it.balanceExpiry)
                            mainBalanceLiveData.o(Resource.success(it))
                        }
                )
        callHelper.add(getBalanceDisposable, mainBalanceLiveData, "getSubscriberMain")
    }

    private fun callApiVerifySubscriberNumber(subscriberNumber: String) {
        repository.verifySubscriberNumber(subscriberNumber)
                .d(schedulerProvider.io())
                .doOnSubscribe { verifySubscriberNumberLiveData.o(Resource.loading(null)) }
                .subscribeBy(
                        onError = {
                            verifySubscriberNumberLiveData.o(Resource.error("", null))
                            errorService.handleError(it)
                        },
                        onSuccess = {
                            repository.saveVerifySubscriberNumberResponse(it)
                            subscriberNumberValue = it.subscriberNumber
                            verifySubscriberNumberLiveData.o(Resource.success(it))
                        }
                )
                .addTo(disposable)
    }

    fun callCheckBlocking() {
        // A missing account id or selected package field is sent as an empty string, not null.
        val model = repository.customerEnquiryModel
        val request = createCheckBlockingRequest(
                model.subscriberId,
                model.accountId ?: "",
                model.serviceType,
                model.channel,
                getSelectedPackage()?.packageCode ?: "",
                getSelectedPackage()?.packageName ?: "",
                getSelectedPackage()?.packagePrice ?: "",
                TelephoneType.from(model.telephoneType)
        )
        repository.checkBlocking(request)
                .d(schedulerProvider.io())
                .doOnSubscribe { _selectUpSellPackageLiveData.l(Resource.loading(null)) }
                .map {
                    mapCheckBlocking(it)
                }
                .subscribeBy(
                        onError = {
                            errorService.handleError(it)
                            _selectUpSellPackageLiveData.l(Resource.error("", null))
                        },
                        onSuccess = {
                            _selectUpSellPackageLiveData.l(Resource.success(it))
                        }
                )
                .addTo(disposable)
    }

    /**
     * The customer info is reset to null as soon as the call starts, so nothing stale is read
     * while it loads.
     */
    fun callCustomerInfo700mhz() {
        repository.mrtrCustomerInfo()
                .d(schedulerProvider.io())
                .doOnSubscribe {
                    setCustomerInfo(null)
                    customerInfoLiveData.o(Resource.loading(null))
                }
                .subscribeBy(
                        onError = {
                            setCustomerInfo(null)
                            customerInfoLiveData.o(Resource.success(null))
                        },
                        onSuccess = {
                            setCustomerInfo(it)
                            customerInfoLiveData.o(Resource.success(it))
                        }
                )
                .addTo(disposable)
    }

    /**
     * The cached response is cleared on subscribe, so getCheckEsimStatusResponse returns null
     * until this call succeeds. An error is reported with a message id of 0.
     */
    private fun checkESIMStatus() {
        repository.checkESIMStatus()
                .d(schedulerProvider.io())
                .doOnSubscribe { repository.checkEsimStatusResponse = null }
                .subscribeBy(
                        onError = {
                            _checkESIMStatusLiveData.o(Resource.error(it.message ?: "", null, 0))
                        },
                        onSuccess = {
                            repository.checkEsimStatusResponse = it
                            _checkESIMStatusLiveData.o(Resource.success(it))
                        }
                )
                .addTo(disposable)
    }

    fun getActivationCode() {
        // DISMISS is set both in h and in onError, so the loading state is ended on the error path
        // even before errorService runs the callback.
        repository.getActivationCode()
            .d(schedulerProvider.io())
            .doOnSubscribe { loadingStatus.o(StatusResource.LOADING) }
            .h { loadingStatus.o(StatusResource.DISMISS) }
            .subscribeBy(
                onError = {
                    loadingStatus.o(StatusResource.DISMISS)
                    errorService.handleError(it, object : ErrorService.Callback {
                        // A ServerErrorException keeps the server's whole ErrorCollection. Any
                        // other throwable gets a fresh collection holding only a readable message.
                        override fun onError(e: Throwable) {
                            var errorCollection = ErrorCollection()
                            if (e is ServerErrorException) {
                                errorCollection = e.error()
                            } else {
                                errorCollection.setMessage(errorService.getErrorMessage(e))
                            }
                            // The error is sent as success on its own LiveData, keeping it apart
                            // from activationCodeLiveData.
                            _getActivationCodeError.o(Resource.success(errorCollection))
                        }

                        // The callback is asked to handle every HTTP code except 401.
                        override fun shouldHandle(httpCode: Int): Boolean {
                            return httpCode != 401
                        }
                    })
                },
                onSuccess = {
                    _getActivationCodeResponse.o(Resource.success(it))
                }
            )
            .addTo(disposable)
    }


    fun sendQRCode(value: String, type: String) {
        // The type selects which field echoes the value: "email" fills email and "mms" fills
        // mobileNumber. Any other type leaves both empty.
        repository.sendQRCode(value, type)
                .d(schedulerProvider.io())
                .doOnSubscribe { _sendQRCode.o(Resource.loading(null)) }
                .subscribeBy(
                        onError = {
                            errorService.handleError(it, object : ErrorService.Callback {
                                override fun onError(e: Throwable) {
                                    var errorCollection = ErrorCollection()
                                    if (e is ServerErrorException) {
                                        errorCollection = e.error()
                                    } else {
                                        errorCollection.setMessage(errorService.getErrorMessage(e))
                                    }
                                    // On failure the error code is used as the message string, and
                                    // the request is echoed back as the data with a message id of
                                    // 0.
                                    _sendQRCode.o(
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
                            _sendQRCode.o(
                                    Resource.success(SendQRCodeRequest(
                                            email = if (type == "email") value else "",
                                            type = type,
                                            mobileNumber = if (type == "mms") value else "")))
                        }
                )
                .addTo(disposable)
    }

    /**
     * With showErr false, an error or a success only reaches deviceSimInfoLiveData when the eSIM
     * flag is unset and the subscriber number is empty. Otherwise the flow moves on to
     * checkESIMStatus, and the final result arrives on checkEsimStatusLiveData instead.
     */
    fun callGetDeviceSIMInfoApi(showErr: Boolean) {
        repository.getDeviceSIMInfo()
                .d(schedulerProvider.io())
                .doOnSubscribe { _getDeviceSIMInfo.o(Resource.loading(null)) }
                .map {
                    toDeviceSimInfoModel(it)
                }
                .subscribeBy(
                        onError = {
                            if (showErr) {
                                // With showErr true, the error goes only to errorService. Nothing
                                // is published to deviceSimInfoLiveData in this branch.
                                errorService.handleError(it)
                            } else if (!isFlagSet() && getSubscriberNumber().isEmpty()) {
                                _getDeviceSIMInfo.o(Resource.success(null))
                            } else {
                                checkESIMStatus()
                            }
                        },
                        onSuccess = { deviceSIMInfo ->
                            if (hasActiveSim(deviceSIMInfo)) {
                                // The icon is set on every success, before any branching, so it
                                // updates even when the result is routed to checkESIMStatus.
                                _iconInformation.l(R.drawable.device_sim_active)
                            } else {
                                _iconInformation.l(R.drawable.device_sim_inactive)
                            }
                            repository.deviceSIMInfo = deviceSIMInfo
                            if (showErr) {
                                // The repository is written just above, before publishing, so a
                                // later loadDeviceSimInfo returns this cached value without a new
                                // request.
                                _getDeviceSIMInfo.o(Resource.success(deviceSIMInfo))
                            } else if (!isFlagSet() && getSubscriberNumber().isEmpty()) {
                                _getDeviceSIMInfo.o(Resource.success(deviceSIMInfo))
                            } else {
                                // The device SIM data is already cached at this point. Only the
                                // published result waits for the eSIM status check.
                                checkESIMStatus()
                            }
                        }
                )
                .addTo(disposable)
    }

    /**
     * A cached value skips the request entirely. The same LiveData is returned on both paths, so
     * callers can observe it whether or not a call was made.
     */
    fun loadDeviceSimInfo(showErr: Boolean): LiveData<Resource<DeviceSIMInfo>> {
        val deviceSimInfo = getDeviceSimInfo()
        if (deviceSimInfo != null) {
            _getDeviceSIMInfo.o(Resource.success(deviceSimInfo))
        } else {
            callGetDeviceSIMInfoApi(showErr)
        }
        return deviceSimInfoLiveData
    }

    fun callApiGetFaceRecognitionStatus() {
        repository.nbtcVerify()
                .d(schedulerProvider.io())
                .doOnSubscribe { faceRecognitionLiveData.o(Resource.loading(null)) }
                .subscribeBy(
                        onError = {
                            faceRecognitionLiveData.o(Resource.error("", null))
                        },
                        onSuccess = {
                            faceRecognitionLiveData.o(Resource.success(it))
                        }
                )
                .addTo(disposable)
    }

    fun checkFaceRecognitionStatus() {
        callApiGetFaceRecognitionStatus()
    }

    fun saveEnquiryValue(value: String?) {
        repository.saveEnquiryValue(value)
    }

    fun saveSelectedPackage(packageItem: PackageItem?) {
        repository.selectedPackage = packageItem
    }

    fun saveRepositoryValue(value: String) {
        repository.saveRepositoryValue(value)
    }

    fun saveRepositoryValueAlt(value: String) {
        repository.saveRepositoryValueAlt(value)
    }

    fun saveSignature(bitmap: Bitmap?) {
        repository.saveSignature(bitmap)
    }

    /**
     * Removes all whitespace, including inner spaces, and upper-cases with the default locale. For
     * example, " a b " becomes "AB". Results can differ between locales with special casing rules
     * for 'i'.
     */
    fun getNormalizedSubscriberNumber(): String {
        val subscriberNumber = getEnquiryModel().segment.trim()
        return subscriberNumber.replace("\\s".toRegex(), "").uppercase(Locale.getDefault())
    }

    /**
     * Only a last value of SUCCESS is rebuilt from the repository model without a network call.
     * Null, loading or error values trigger a new request.
     */
    fun refreshMainBalance() {
        if (mainBalanceLiveData.e()?.status == StatusResource.SUCCESS) {
            val newData = GetSubscriberMainBalanceResponse(repository.customerEnquiryModel.mainBalance, repository.customerEnquiryModel.bonusBalance)
            mainBalanceLiveData.l(Resource.success(newData))
        } else {
            callApiGetSubscriberNumberMainBalance()
        }
    }

    /**
     * Same rule as refreshMainBalance: only a SUCCESS value is rebuilt from the model, and
     * anything else calls the API again.
     */
    fun refreshOutstandingInvoice() {
        if (_getOutstandingInvoice.e()?.status == StatusResource.SUCCESS) {
            _getOutstandingInvoice.l(Resource.success(GetSubscriberOutstandingInvoiceResponse(repository.customerEnquiryModel.outstandingInvoice)))
        } else {
            callGetOutstandingInvoice()
        }
    }

    fun clearRemovePackage() {
        _getRemovePackageResponse.o(null)
    }

    /**
     * Same rule again, with the response rebuilt from the model's segment.
     */
    fun refreshSegment() {
        if (segmentLiveData.e()?.status == StatusResource.SUCCESS) {
            val newData = GetSubscriberSegmentResponse(repository.customerEnquiryModel.segment)
            segmentLiveData.l(Resource.success(newData))
        } else {
            callApiGetSubscriberSegment()
        }
    }

    fun clearDisposables(){
        callHelper.clear()
    }

    fun clearPackageInfo() {
        _getPackageInfoResponse.o(null)
    }

    /**
     * Validation runs on the raw input. Only a number that passes is normalized before it is sent.
     */
    fun submitSubscriberNumber(subscriberNumber: String) {
        val error = validateSubscriberNumber(subscriberNumber)
        if (error != null) {
            // The reason goes out as the message id. The message string stays empty.
            verifySubscriberNumberLiveData.o(Resource.error("", null, error.messageId))
            return
        }
        callApiVerifySubscriberNumber(StringUtils.normalizePhoneNumber(subscriberNumber))
    }

}
