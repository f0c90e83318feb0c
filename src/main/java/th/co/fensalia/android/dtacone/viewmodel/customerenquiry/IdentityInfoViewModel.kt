/*
 * Drives a customer enquiry screen by asking the enquiry repository for a permit-check profile, a
 * subscriber list by ID, subscriber numbers by account and outstanding data for each blacklisted
 * customer, and publishing each result through LiveData as loading, success or error. Results are
 * written back into CustomerEnquiryRepository, which acts as the shared state. Later calls such as
 * refresh, getSubscriberName and the blacklist methods read that stored state rather than the raw
 * responses. The profile call has to succeed before the blacklist methods, the switch-off model or
 * a non-fixed service menu can give full results, since they all read identityInfoModel. Rx
 * subscriptions are held in a CompositeDisposable or the RequestManager and released in onCleared.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Err
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.customerenquiry.BCustInfo
import th.co.fensalia.android.dtacone.model.customerenquiry.BSubsInfo
import th.co.fensalia.android.dtacone.model.customerenquiry.GetListSubscriberByIDResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.GetOutStandingByAccountNumberResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.IdentityInfoModel
import th.co.fensalia.android.dtacone.model.customerenquiry.PermitCheckProfileResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.ServiceList
import th.co.fensalia.android.dtacone.model.customerenquiry.ServiceMenu
import th.co.fensalia.android.dtacone.model.customerenquiry.SubscriberByIDModel
import th.co.fensalia.android.dtacone.model.customerenquiry.SubscriberListModel
import th.co.fensalia.android.dtacone.model.customerenquiry.SwitchOffModel
import th.co.fensalia.android.dtacone.util.enum_.CustomerEnquiryMode
import th.co.fensalia.android.dtacone.util.enum_.EnquiryType
import th.co.fensalia.android.dtacone.util.enum_.TelephoneType
import unnamed.BaseViewModel
import unnamed.CipherUtils
import unnamed.CustomerEnquiryRepository
import unnamed.ErrorFactory
import unnamed.ErrorService
import unnamed.MobileConfigStore
import unnamed.RequestManager
import unnamed.RetailerApi
import unnamed.RtrRx2Repository
import unnamed.StringUtils
import unnamed.ThreadService

/**
 * The constructor takes the repositories and services. The view model itself keeps only LiveData
 * and two mode fields; enquiry data lives in customerEnquiryRepository.
 */
class IdentityInfoViewModel(
    private val customerEnquiryRepository: CustomerEnquiryRepository,
    private val apiRepository: RetailerApi,
    private val userProfileRepository: RtrRx2Repository,
    private val schedulerProvider: ThreadService,
    private val configurationRepository: MobileConfigStore,
    private val errorService: ErrorService
) : BaseViewModel() {

    /**
     * Holds the subscriber-list, subscriber-by-account and blacklist-outstanding subscriptions so
     * that onCleared can dispose all of them at once.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Tracks only the permit-check request, registered with its LiveData and a tag. This is what
     * cancelRequests acts on; the other calls are not registered here.
     */
    private val requestManager = RequestManager(this)

    /**
     * The lazy backing fields are created on first access. The public LiveData properties read
     * them during construction, so most are built together with the view model anyway.
     */
    private val _permitCheckProfileResponse by lazy { MutableLiveData<Resource<Any>>() }
    private val _getListSubscriberByIDresponse by lazy { MutableLiveData<Resource<Any>>() }

    private val _conditionCount by lazy { MutableLiveData<Int>() }
    private val _serviceListMutableLiveData by lazy { MutableLiveData<List<ServiceList>>() }

    val permitCheckProfileLiveData: LiveData<Resource<Any>> = _permitCheckProfileResponse
    val _blackListReason by lazy { MutableLiveData<String>() }
    val _blackListReasonByCustomer by lazy { MutableLiveData<String>() }
    private val _blacklistCustomerList by lazy { MutableLiveData<List<BCustInfo>>() }
    private val subsNumbResource = MutableLiveData<Resource<Any>>()
    private val _getSubsNumbByAccountNumber by lazy { MutableLiveData<List<BSubsInfo>>() }
    private val _warningMessageDisplay by lazy { MutableLiveData<Boolean>() }

    /**
     * Chooses how a permit-check response is mapped. SUBSCRIBER takes the ID number from the
     * response, while IDENTITY takes it from the stored search value.
     */
    var customerEnquiryMode: CustomerEnquiryMode = CustomerEnquiryMode.SUBSCRIBER

    val showSwitchOffLiveData by lazy { MutableLiveData<Resource<SwitchOffModel>>() }

    /**
     * Selects which comma-separated set of screen codes buildServiceList walks, and so the order
     * of the menu entries.
     */
    var enquiryType: EnquiryType = EnquiryType.POSTPAID

    val conditionCountLiveData: LiveData<Int> = _conditionCount
    val serviceListLiveData: LiveData<List<ServiceList>> = _serviceListMutableLiveData
    val blackListReasonLiveData: LiveData<String> = _blackListReason
    val blackListReasonByCustomerLiveData: LiveData<String> = _blackListReasonByCustomer
    val blacklistCustomerListLiveData: LiveData<List<BCustInfo>> = _blacklistCustomerList
    val subsNumbResourceLiveData: MutableLiveData<Resource<Any>> = subsNumbResource
    val warningMessageDisplayLiveData: LiveData<Boolean> = _warningMessageDisplay

    /**
     * Reads through to the repository each time, so it reflects whatever the last successful
     * profile call stored there.
     */
    val identityInfoModel: IdentityInfoModel
        get() = customerEnquiryRepository.identityInfoModel

    val enquiryValue: String
        get() {
            return customerEnquiryRepository.searchValue
        }

    /**
     * Disposes the subscriptions first, then cancels tracked requests, then posts nulls, so that
     * no callback can repopulate the LiveData after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
        requestManager.clear()
        clearAllLiveData()
    }

    fun getSubscriberByIdResource(): MutableLiveData<Resource<Any>> {
        return _getListSubscriberByIDresponse
    }

    private fun saveIdentityNumber(identityNumber: String) {
        customerEnquiryRepository.searchValue = identityNumber
    }

    /**
     * Both names empty gives "-". If only one is empty, trim removes the space: an empty first
     * name with last name "Smith" gives "Smith".
     */
    fun getFullName(): String {
        val firstName: String = customerEnquiryRepository.customerEnquiryModel.firstName
        val lastName: String = customerEnquiryRepository.customerEnquiryModel.lastName

        return when {
            firstName.isEmpty() && lastName.isEmpty() -> "-"
            else -> "$firstName $lastName".trim()
        }
    }

    /**
     * A subscriber count of zero or below returns a fixed label without touching the subscriber
     * list. Otherwise the name comes from the first entry stored by a successful subscriber-by-ID
     * call.
     */
    fun getSubscriberName(): String {
        if (customerEnquiryRepository.customerEnquiryModel.numberOfSubscribers <= 0) {
            return "ลูกค้าใหม่"
        }

        val list = customerEnquiryRepository.subscriberByIdModel.subscriberList
        return if (list != null) {
            // Only the first subscriber is used. A null customerName falls back to "-".
            list[0].customerName ?: "-"
        } else {
            "-"
        }
    }


    /**
     * Writes through the repository's setIdentityNumber rather than searchValue, so it does not
     * change what getSearchValue returns.
     */
    fun saveSelectedSubscriberId(id: String) {
        customerEnquiryRepository.setIdentityNumber(id)
    }

    fun getSearchValue(): String {
        return customerEnquiryRepository.searchValue
    }

    fun cancelRequests() {
        requestManager.cancel()
    }

    /**
     * Returns null when the value is usable. An empty string gives the empty error, and lengths 1
     * to 3 give the invalid error: "123" fails, while "1234" passes with no check of its content.
     */
    private fun validateIdentityNumber(searchValue: String): Err? {
        val errorCode = when {
            searchValue.isEmpty() -> R.string.error_enquiry_empty
            searchValue.length < 4 -> R.string.error_enquiry_invalid
            else -> null
        }
        return errorCode?.let { ErrorFactory.createStatusError(it) }
    }

    /**
     * The stored profile must be in place before updateSwitchOffModel runs, because that method
     * reads identityInfoModel from the repository rather than from the mapped model.
     */
    fun callPermitCheckIDNumberProfile() {
        val permitDisposable = customerEnquiryRepository
            .getPermitCheckProfileRequest(customerEnquiryMode)
            .compose(schedulerProvider.io())
            .doOnSubscribe {
                // Loading is set on both the profile LiveData and the switch-off LiveData, so each
                // observer sees the request start. On error both receive an error resource with a
                // null payload.
                _permitCheckProfileResponse.value = Resource.loading("")
                showSwitchOffLiveData.value = Resource.loading(null)
            }
            .map { response ->
                when (customerEnquiryMode) {
                    CustomerEnquiryMode.SUBSCRIBER -> mapToSubscriberInfoModel(response)
                    CustomerEnquiryMode.IDENTITY -> mapToIdentityInfoModel(response)
                }
            }
            .subscribeBy(
                onError = {
                    _permitCheckProfileResponse.value = Resource.error("", null)
                    showSwitchOffLiveData.value = Resource.error("", null)
                },
                onSuccess = { model ->
                    customerEnquiryRepository.identityInfoModel = model
                    _permitCheckProfileResponse.value = Resource.success(model)


                    updateSwitchOffModel()
                    _conditionCount.value = countDisplayedWarnings(model)
                }
            )
        // Registers the disposable under the "getIdentityInfo" tag so that cancelRequests and
        // onCleared can stop it.
        requestManager.add(permitDisposable, _permitCheckProfileResponse, "getIdentityInfo")
    }

    private fun countDisplayedWarnings(searchResponse: IdentityInfoModel): Int {
        // Badge count: blacklist, graylist, 3-level lock and no active device
        var count = if (searchResponse.blackList.isNullOrEmpty()) 0 else 1
        // Each condition adds at most one, so the badge ranges from 0 to 4. For example, a
        // non-empty blacklist, an empty graylist, a 3-level lock and a first device with status
        // "N" give 1 + 0 + 1 + 1 = 3.
        if (!searchResponse.grayList.isNullOrEmpty()) count++
        if (searchResponse.lockBy3Level) count++
        return if (hasNoActiveDevice(searchResponse)) count + 1 else count
    }


    /**
     * Builds the switch-off text from the stored message and the contract days. With a message "M"
     * and 30 days, the result is "M", then a newline, then the contract line with the formatted
     * 30. With an empty message, the contract line appears without the newline. With 0 days, the
     * result is the message alone.
     */
    private fun updateSwitchOffModel() {
        val message = customerEnquiryRepository.run {
            switchOffMessage + (if (switchOffMessage.isNotEmpty() && identityInfoModel.contractEndDay != 0) {
                "\nเลขหมายติดสัญญาซื้อเครื่อง ${StringUtils.formatDays(identityInfoModel.contractEndDay.toString())} วัน"
            } else if (identityInfoModel.contractEndDay != 0) {
                "เลขหมายติดสัญญาซื้อเครื่อง ${StringUtils.formatDays(identityInfoModel.contractEndDay.toString())} วัน"
            } else {
                ""
            })
        }
        // Visibility, message and the enabled flag are published together as one success resource.
        // The flag is read from the repository as it is now.
        showSwitchOffLiveData.value =
            Resource.success(SwitchOffModel(getSwitchOffVisibility(), message, customerEnquiryRepository.isSwitchOffEnabled))
    }

    /**
     * The switch-off section is hidden only when enquiry is disabled in the repository and there
     * are no contract days. Either condition on its own keeps it visible.
     */
    private fun getSwitchOffVisibility(): Int {
        return if (!customerEnquiryRepository.isEnquiryEnabled() &&
            customerEnquiryRepository.identityInfoModel.contractEndDay == 0
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * True only for exactly zero. A negative count returns false here, although getSubscriberName
     * treats it as a new customer.
     */
    fun hasNoSubscribers(): Boolean = customerEnquiryRepository.customerEnquiryModel.numberOfSubscribers == 0

    fun hasNoActiveDevice(res: IdentityInfoModel): Boolean = !hasActiveDeviceStatus(res)

    /**
     * A null or empty device summary counts as active, so it adds nothing to the badge and does
     * not block a sale order. Otherwise only the first entry's status is checked, and only "Y" or
     * "C" count as active.
     */
    private fun hasActiveDeviceStatus(res: IdentityInfoModel): Boolean {
        return if (res.deviceSummary.isNullOrEmpty()) {
            true
        } else {
            res.deviceSummary!![0].status == "Y" || res.deviceSummary!![0].status == "C"
        }
    }

    /**
     * Used as the totalMenu value of the sale-order menu entry.
     */
    fun getDefaultMenuCount(): Int {
        return 1
    }


    /**
     * Both helpers depend only on the 3-level lock flag.
     */
    private fun isNotMarkedForRegsPre(model: IdentityInfoModel) = !model.lockBy3Level
    private fun isNotMarkedForDahm(model: IdentityInfoModel) = !model.lockBy3Level


    /**
     * Post registration needs no blacklist, no graylist and no 3-level lock. The pre-to-post check
     * below drops the lock condition.
     */
    private fun isRegsPostAvailable(model: IdentityInfoModel): Boolean {
        return model.blackList.isNullOrEmpty() && model.grayList.isNullOrEmpty() && !model.lockBy3Level
    }

    private fun isPrePostAvailable(model: IdentityInfoModel): Boolean {
        return model.blackList.isNullOrEmpty() && model.grayList.isNullOrEmpty()
    }

    /**
     * The checks run in order, so a blacklisted customer is rejected before the repository's
     * enquiry flag or the device status is read.
     */
    fun isSaleOrderAvailable(res: IdentityInfoModel): Boolean {
        if (res.blackList.isNullOrEmpty().not()) return false
        if (customerEnquiryRepository.isEnquiryEnabled()) return false
        return hasActiveDeviceStatus(res)
    }

    /**
     * The raw response is saved to the repository inside map, before the transformed model exists.
     * The success callback then stores the model that getSubscriberName reads.
     */
    private fun callApiGetSubscriberByID(identityNumber: String) {
        customerEnquiryRepository.getListSubscriberByIDRequest(identityNumber)
            .compose(schedulerProvider.io())
            .doOnSubscribe { _getListSubscriberByIDresponse.postValue(Resource.loading("")) }
            .map { response ->
                customerEnquiryRepository.saveSubscriberList(response)

                // Transform the response data
                val transformedList = mapSubscriberListModels(response)

                // Create the model
                val subscriberByIdModel = SubscriberByIDModel(transformedList).apply {
                    // Keeps the searched ID with the model, because the response mapping does not
                    // carry it.
                    idNumber = identityNumber
                }

                // Return the processed model
                subscriberByIdModel
            }
            .subscribeBy(
                onError = {
                    _getListSubscriberByIDresponse.postValue(Resource.error("", null))
                    errorService.handleError(it)
                },
                onSuccess = { model ->
                    customerEnquiryRepository.subscriberByIdModel = model
                    _getListSubscriberByIDresponse.postValue(Resource.success(model))
                })
            .addTo(compositeDisposable)
    }

    /**
     * After a successful profile, this re-emits the stored model and rebuilds the switch-off model
     * without any network call. A null, loading or error state triggers a fresh profile request
     * instead.
     */
    fun refresh() {
        val currentResource = _permitCheckProfileResponse.value
        if (currentResource?.status == StatusResource.SUCCESS) {
            val modelToUpdate = customerEnquiryRepository.identityInfoModel
            _permitCheckProfileResponse.value = Resource.success(modelToUpdate)
            updateSwitchOffModel()
        } else {
            callPermitCheckIDNumberProfile()
        }
    }

    /**
     * A validation failure is posted as an error resource carrying the Err and its code, and no
     * request is made. Only input that passes validation reaches the API.
     */
    fun searchByIdentityNumber(identityNumber: String) {
        validateIdentityNumber(identityNumber)?.let {
            _getListSubscriberByIDresponse.postValue(
                Resource.error("", it, it.code)
            )
        } ?: callApiGetSubscriberByID(identityNumber)
    }

    /**
     * The two mappers copy the same profile fields. They differ only in where idNumber comes from.
     */
    private fun mapToIdentityInfoModel(response: PermitCheckProfileResponse): IdentityInfoModel {
        return IdentityInfoModel().apply {
            idNumber = getSearchValue()
            deviceSummary = response.deviceSummary
            blackList = response.blackList
            grayList = response.grayList
            lockBy3Level = response.lockBy3Level
            contractEndDay = response.contractEndDay
        }
    }

    private fun mapToSubscriberInfoModel(response: PermitCheckProfileResponse): IdentityInfoModel {
        return IdentityInfoModel().apply {
            idNumber = response.idNumber
            deviceSummary = response.deviceSummary
            blackList = response.blackList
            grayList = response.grayList
            lockBy3Level = response.lockBy3Level
            contractEndDay = response.contractEndDay
        }
    }

    /**
     * Exposes the mutable holder directly, so callers can also write to it.
     */
    fun getSubsNumbByAccountNumberMutable(): MutableLiveData<List<BSubsInfo>> {
        return _getSubsNumbByAccountNumber
    }

    /**
     * Uses postValue, which may be called from any thread and is delivered later on the main
     * thread. Observers of these LiveData therefore need to accept null.
     */
    fun clearAllLiveData() {
        _permitCheckProfileResponse.postValue(null)
        _conditionCount.postValue(null)
        showSwitchOffLiveData.postValue(null)
        _blackListReason.postValue(null)
        _blacklistCustomerList.postValue(null)
        subsNumbResource.postValue(null)
        _getSubsNumbByAccountNumber.postValue(null)
        _warningMessageDisplay.postValue(null)
    }

    /**
     * With fixed set, every code that ServiceMenu knows is added as inactive, using its disabled
     * image. Otherwise each code goes through the when below, and entries that need res are
     * skipped when res is null. For example, with the ID type and a profile that has a 3-level
     * lock, both REGS_POST and REGS_PRE are dropped and the list ends up empty.
     */
    fun buildServiceList(fixed: Boolean, res: IdentityInfoModel?, countActive: Boolean) {
        val checkTypeList = when (enquiryType) {
            EnquiryType.POSTPAID -> "M_REGS_POST,M_CHNG_SIM,M_SALE_ORDR,M_REGS_PRE,M_FAMI_SIM,M_CHNG_PACK"
            EnquiryType.PREPAID -> "M_SALE_ORDR_ONLY,M_CHNG_OWNR_PRE,M_CHNG_PACK,M_CHNG_SIM,M_REGS_PRE,M_REGS_POST,M_SALE_ORDR,M_PRE2_POST"
            EnquiryType.ID -> "M_REGS_POST,M_REGS_PRE"
        }.split(',')

        // Entries follow the order of the code string for the current enquiryType. A code that
        // appears in neither branch's checks adds nothing.
        val newList = mutableListOf<ServiceList>()

        checkTypeList.forEach { screenCode ->
            if (fixed) {
                screenCode.let { value ->
                    ServiceMenu.fromScreenCode(value)?.let {
                        newList.addServiceMenu(it, false)
                    }
                }
            } else {

                when (screenCode) {
                    "M_CHNG_PACK" -> newList.addServiceMenu( ServiceMenu.M_CHNG_PACK())

                    "M_CHNG_SIM" -> newList.addServiceMenu( ServiceMenu.M_CHNG_SIM())

                    "M_PRE2_POST" ->
                        res?.let {
                            if (isPrePostAvailable(it)) {
                                newList.addServiceMenu( ServiceMenu.M_PRE2_POST())
                            }
                        }

                    "M_REGS_DAHM" ->
                        res?.let {
                            if (isNotMarkedForDahm(it)) {
                                newList.addServiceMenu( ServiceMenu.M_REGS_DAHM())
                            }
                        }

                    "M_REGS_POST" ->
                        res?.let {
                            if (isRegsPostAvailable(it)) {
                                newList.addServiceMenu( ServiceMenu.M_REGS_POST())
                            }
                        }

                    "M_FAMI_SIM" ->
                        res?.let {
                            newList.addServiceMenu( ServiceMenu.M_FAMI_SIM())
                        }

                    "M_REGS_PRE" ->
                        res?.let {
                            if (isNotMarkedForRegsPre(it)) {
                                newList.addServiceMenu( ServiceMenu.M_REGS_PRE())
                            }
                        }

                    "M_CHNG_OWNR_PRE" ->
                        newList.addServiceMenu( ServiceMenu.M_CHNG_OWNR_PRE())

                    "M_SALE_ORDR_ONLY" ->
                        newList.addServiceMenu( ServiceMenu.M_SALE_ORDR_ONLY())

                    "M_SALE_ORDR" ->
                        res?.let {
                            if (isSaleOrderAvailable(it)) {
                                // Sale order is the only entry that carries counts: the number of
                                // devices with a positive count as active, and 1 as total.
                                newList.addServiceMenu( ServiceMenu.M_SALE_ORDR(), true, countActiveDevices(it), getDefaultMenuCount())
                            }
                        }
                }
            }
        }

        // The whole list is posted at once, replacing any earlier menu.
        _serviceListMutableLiveData.postValue(newList)
    }

    /**
     * The defaults produce an active entry with both counts at 0. menuOrder receives the enabled
     * or disabled image resource according to setActive, and menuPosition receives the menu's
     * string resource.
     */
    private fun MutableList<ServiceList>.addServiceMenu(
        menu: ServiceMenu,
        setActive: Boolean = true,
        activeCount: Int = 0,
        totalCount: Int = 0
    ) {
        add(
            ServiceList(
                menuOrder = getMenuOrder(menu, setActive),
                activeMenu = activeCount,
                totalMenu = totalCount,
                screenCode = menu.screenCode,
                setActiveMenu = setActive,
                menuPosition = getMenuPosition(menu)
            )
        )
    }

    /**
     * A failed fetch becomes a placeholder response with null or empty fields rather than an
     * error. One failing account therefore does not stop the combined list in
     * getBlacklistCustomerList.
     */
    private fun fetchOutStandingByAccountNumber(accountNumber: String): Observable<GetOutStandingByAccountNumberResponse> {
        return customerEnquiryRepository.getOutStandingByAccount(accountNumber)
            .onErrorReturnItem(GetOutStandingByAccountNumberResponse(null, "", null, null))
    }

    private fun getMenuOrder(screen: ServiceMenu, isEnable: Boolean) =
        if (isEnable) screen.imageRes else screen.imageResDisable


    private fun getMenuPosition(screen: ServiceMenu): Int = screen.stringRes

    /**
     * Uses the AES key from configuration. The subscriber-by-account mapping applies it to the
     * MSISDN and to both name parts.
     */
    private fun decrypt(value: String): String {
        return CipherUtils.decrypt(value, configurationRepository.getAESKey())
    }

    /**
     * On success the customer number is stored as the search value before anything else. The
     * status resource carries an empty payload, and the mapped rows go to a separate LiveData.
     */
    fun callApiGetSubsNumbByAccountNumber(customerNumber: String) {

        customerEnquiryRepository
            .getSubsNumbByAccount(customerNumber)
            .compose(schedulerProvider.io())
            .doOnSubscribe { subsNumbResource.postValue(Resource.loading("")) }
            .subscribeBy(
                onError = {
                    subsNumbResource.postValue(Resource.error("", null))

                },
                onSuccess = {
                    saveIdentityNumber(customerNumber)
                    subsNumbResource.postValue(Resource.success(""))

                    val mappedList = it.map { item ->
                        BSubsInfo(
                            hideMsisdn = StringUtils.formatMsisdn(decrypt(item.msisdn)),
                            status = item.status,
                            accountNumber = item.accountNumber,
                            name = decrypt(item.firstName) + " " + decrypt(item.lastName)
                        )
                    }

                    _getSubsNumbByAccountNumber.value = mappedList
                }
            )
            .addTo(compositeDisposable)

    }


    /**
     * Nothing is emitted, and the warning flag is left unchanged, when the blacklist is null or
     * empty. For example, 25 entries set the warning to true, start 20 fetches and produce 20
     * rows. Duplicate customer numbers each get their own request and row.
     */
    fun getBlacklistCustomerList(isRefresh: Boolean = false) {
        // Retrieve the blacklist information from the model, which could be null
        val blackListInfoList =
            identityInfoModel.blackList ?: return // Exit early if there's no data
        if (blackListInfoList.isEmpty()) return // Exit early if the list is empty

        // Display a warning if there are more than 20 items
        val displayWarning = blackListInfoList.size > 20
        _warningMessageDisplay.value = displayWarning

        // Consider only the first 20 items in the list
        val itemsToProcess = blackListInfoList.take(20)

        // Prepare a list of observables that fetch the data for each item
        val customerInfoObservables = itemsToProcess.map { permitCheck ->
            fetchOutStandingByAccountNumber(permitCheck.customerNumber)
        }

        // combineLatest emits only after every fetch has produced a value. The index of each
        // result matches its position in the taken list, which is how the customer number is
        // looked up again from blackList.
        customerInfoObservables
            .combineLatest { it } // Combine observables into a list
            .observeOn(AndroidSchedulers.mainThread()) // Observe on the main thread for UI updates
            .subscribeOn(Schedulers.io()) // Perform network operations on a background thread
            .doOnSubscribe { }
            .subscribeBy(
                onError = { throwable ->
                    throwable.printStackTrace()
                },
                onComplete = {
                },
                onNext = { outstandingList ->
                    // Process the results
                    _blacklistCustomerList.value =
                        outstandingList.mapIndexed { index, outstanding ->
                            BCustInfo(
                                customerNumber = identityInfoModel.blackList?.get(index)?.customerNumber ?: "",
                                customerName = outstanding.customerName,
                                accountNo = outstanding.accountNumber,
                                status = outstanding.status,

                                )
                        }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Keeps the first entry for each code among this customer's entries and writes one "reason
     * (code)" line per entry. For example, codes A, A and B give two lines. When the blacklist is
     * null nothing is posted.
     */
    fun updateBlackListReasonByCustomer(customerNumber: String) {
        identityInfoModel.blackList?.let { blackListItems ->
            // Filter to only include permitCheckResponse items that match the customerNumber
            val filteredByCustomer = blackListItems.filter { it.customerNumber == customerNumber }

            // Using distinctBy on the filtered list to remove duplicates based on the 'code'
            val uniqueFilteredByCustomer = filteredByCustomer.distinctBy { it.code }

            // Map the unique items to strings
            val blackListReasons = uniqueFilteredByCustomer.map { "${it.reason} (${it.code})" }

            _blackListReasonByCustomer.postValue(blackListReasons.joinToString("\n"))
        }
    }

    /**
     * Removes duplicate codes across all customers and keeps the reason of the first entry for
     * each code. The result can therefore differ from a per-customer list for the same code.
     */
    fun updateBlackListReason() {
        identityInfoModel.blackList?.let { blackListItems ->
            // Using distinctBy on the list of permitCheckResponse to remove duplicates based on the 'code'
            val uniqueByCustomerNumber = blackListItems.distinctBy { it.code }

            // Map the unique items to strings
            val blackListReasons = uniqueByCustomerNumber.map { "${it.reason} (${it.code})" }

            _blackListReason.postValue(blackListReasons.joinToString("\n"))
        }
    }

    /**
     * Counts summary entries whose count is above zero, not the sum of the counts. A null summary
     * gives 0.
     */
    fun countActiveDevices(res: IdentityInfoModel): Int {
        return res.deviceSummary?.filter { it.count.toInt() > 0 }?.size ?: 0
    }


    /**
     * The full name is joined with two spaces, and accountNumber is stored as identityNumber.
     */
    private fun mapSubscriberListModels(response: GetListSubscriberByIDResponse): List<SubscriberListModel> {
        return response.subscribers.map { item ->
            val subscriber = item.subscriber
            SubscriberListModel(
                customerName = subscriber.firstName + "  " + subscriber.lastName,
                msisdn = subscriber.msisdn,
                identityNumber = subscriber.accountNumber,
                telephoneType = TelephoneType.fromValue(subscriber.telephoneType),
                status = subscriber.status,
                subscriberId = item.subscriberId
            )
        }
    }

    /**
     * Checks the current session's permission list for the exact screen code.
     */
    fun hasScreenPermission(screenCode: String): Boolean {
        return userProfileRepository.sessionNow.permissions.contains(screenCode)
    }

}
