/*
 * Runs the customer validation step of postpaid registration. validateExistingCustomer checks the
 * entered ID card, stores the card data and encrypted number in the repository, clears earlier
 * results, then branches on the response status. "Y" runs the special-package and three-level
 * checks together, and any other status runs the profile permit check. Both paths store their
 * result and end in navigateToSpecialPackage. Each request reports LOADING on subscribe and
 * DISMISS plus the error service on failure. The remaining helpers turn identity data into the
 * service menu list and a count of blocking findings.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import androidx.lifecycle.LiveData
import io.reactivex.rxkotlin.subscribeBy
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.customerenquiry.IdentityInfoModel
import th.co.fensalia.android.dtacone.model.customerenquiry.PermitCheckProfileRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.PermitCheckProfileResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.ServiceList
import th.co.fensalia.android.dtacone.model.customerenquiry.ServiceMenu
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.postpaid_validation.Check3LevelResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.postpaid_validation.SpecialPackageForNewIDRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.postpaid_validation.SpecialPackageForNewIDResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.postpaid_validation.SpecialPackageItem
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.validate_existing_customer.MrtrPostpaidValidateCustomerRequest
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.postpaid_validation.MrtrPostpaidValidationSpecialPackageFragment
import io.reactivex.Observable
import io.reactivex.Single
import unnamed.BaseViewModel
import unnamed.CompositeDisposable2
import unnamed.DisposableUtil
import unnamed.ErrorService
import unnamed.MobileConfigStore
import unnamed.MrtrPostpaidRepository
import unnamed.PhoneNumberFormatter
import unnamed.RtrRx2Repository
import unnamed.SettableLiveData
import unnamed.StringUtil
import unnamed.ThreadService

/**
 * The repository holds the registration state read and written here. The user profile repository
 * supplies session permissions, the config store supplies the encryption key, and the thread
 * service supplies the schedulers composed into every request.
 */
class MrtrPostpaidValidationViewModel(
    private val repository: MrtrPostpaidRepository,
    private val userProfileRepository: RtrRx2Repository,
    private val configurationRepository: MobileConfigStore,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BaseViewModel() {

    /**
     * Collects the subscriptions from the request chains so onCleared can clear them together.
     */
    private val compositeDisposable = CompositeDisposable2()

    override fun onCleared() {
        // Clears pending requests before the base cleanup, so their callbacks stop writing
        // LiveData after the view model is cleared.
        compositeDisposable.clear()
        super.onCleared()
    }

    /** LOADING / DISMISS / SUCCESS of the validation calls, which the validation screens observe. */
    private val status = SettableLiveData<StatusResource>()
    fun getStatusLiveData(): SettableLiveData<StatusResource> = status
    /**
     * The getter of this property would otherwise compile to getStatusLiveData() and clash on the
     * JVM with the function above, so it is renamed.
     */
    @get:JvmName("statusLiveDataValue")
    val statusLiveData: LiveData<StatusResource> get() = status

    private val _navigateNext by lazy {
        SettableLiveData<Event<FragmentNavEvent>>()
    }
    /**
     * Reading _navigateNext here forces the lazy delegate to initialise when the view model is
     * constructed, and observers get a read-only view of it.
     */
    val navigateNextLiveData = _navigateNext as LiveData<Event<FragmentNavEvent>>

    private val _serviceListMutableLiveData by lazy {
        SettableLiveData<List<ServiceList>>()
    }
    val serviceListLiveData = _serviceListMutableLiveData as LiveData<List<ServiceList>>

    /**
     * Uses exact string equality, so a screen code matches only if it appears verbatim in the
     * current session's permission list.
     */
    fun hasPermission(screenCode: String): Boolean {
        val modules: List<String> = userProfileRepository.sessionNow.permissions
        return modules.any { it == screenCode }
    }

    /**
     * Only the first device summary entry is checked. A missing or empty summary counts as valid,
     * and otherwise the status must be "Y" or "C", so "N" is invalid.
     */
    private fun isDeviceStatusValid(res: IdentityInfoModel): Boolean {
        val valid = "Y"
        val other = "C"
        return res.deviceSummary.isNullOrEmpty()
                || res.deviceSummary!![0].status == valid
                || res.deviceSummary!![0].status == other
    }

    /**
     * False when no three-level response is stored, which includes after validateExistingCustomer
     * clears it.
     */
    fun isCheck3LevelApproved(): Boolean = repository.getCheck3LevelResponse()?.result == "Y"

    /**
     * Eligible only when there are no black-list or gray-list entries and the profile is not
     * locked by the three-level check.
     */
    private fun isSpecialPackageEligible(res: IdentityInfoModel): Boolean =
        (res.blackList.isNullOrEmpty()
                && res.grayList.isNullOrEmpty()
                && !res.lockBy3Level)

    fun isDeviceStatusInvalid(res: IdentityInfoModel): Boolean = !isDeviceStatusValid(res)

    /**
     * Builds the identity model from a permit-check response. The id number is the encrypted
     * contact number, not a value from the response.
     */
    fun toIdentityInfoModel(response: PermitCheckProfileResponse): IdentityInfoModel {
        return IdentityInfoModel().also { res ->
            res.idNumber = encryptSubscriberNumber(repository.getContactNumber())
            res.deviceSummary = response.deviceSummary
            res.blackList = response.blackList
            res.grayList = response.grayList
            res.lockBy3Level = response.lockBy3Level
            res.contractEndDay = response.contractEndDay
        }
    }

    fun navigateToSpecialPackage() {
        // DISMISS is set before SUCCESS so observers close the loading state before acting on
        // success.
        getStatusLiveData().setData(StatusResource.DISMISS)
        getStatusLiveData().setData(StatusResource.SUCCESS)

        // The navigation event carries the special-package fragment class and no arguments.
        _navigateNext.setData(
            Event(
                FragmentNavEvent(
                    MrtrPostpaidValidationSpecialPackageFragment::class.java,
                    null
                )
            )
        )
    }

    /**
     * With isEmpty, the single code "M_REGS_POST" is looked up with eligibility "M_ELIGIBLE" and
     * added disabled, only while the three-level check is not approved. Otherwise the
     * new-registration menu is added enabled only when item is non-null and eligible. The list is
     * published even when empty.
     */
    fun buildServiceList(isEmpty: Boolean, item: IdentityInfoModel?) {
        val menuNormal = "M_REGS_POST"
        val menuNormalEmpty = "M_REGS_POST"
        val menu = mutableListOf<ServiceList>()

        if (isEmpty) {
            // Splitting on commas lets each code be handled in turn. The current string holds one
            // code, so the loop runs once.
            menuNormalEmpty.split(',')
                .forEach {
                    if (!isCheck3LevelApproved()) {
                        ServiceMenu.fromScreenCode(screenCode = it, eligibility = "M_ELIGIBLE")?.let { serviceMenu ->
                            addServiceItem(menu, serviceMenu, false)
                        }
                    }
                }
        } else {
            menuNormal.split(',')
                .forEach {
                    if (it == "M_REGS_POST") {
                        if (item != null) {
                            if (isSpecialPackageEligible(item)) {
                                addServiceItem(menu, ServiceMenu.M_REGS_POST_NEW())
                            }
                        }
                    }
                }

        }
        _serviceListMutableLiveData.setData(menu)
    }

    /** The customer's identity check: verified outright (no details), or the profile's details found. */
    var identityInfo: IdentityInfoModel? = null
        private set

    /**
     * The verified flag goes to the repository while the details stay in this view model, and this
     * is the only way identityInfo changes.
     */
    fun updateIdentityInfo(verified: Boolean, info: IdentityInfoModel?) {
        repository.setCustomerVerified(verified)
        identityInfo = info
    }

    fun saveSpecialPackageItem(item: SpecialPackageItem?) {
        repository.setSpecialPackageItem(item)
    }

    /**
     * menuPosition receives the menu's stringRes, and menuOrder receives its enabled or disabled
     * image depending on status. Both counts default to zero.
     */
    private fun addServiceItem(
        menu: MutableList<ServiceList>,
        serviceMenu: ServiceMenu,
        status: Boolean = true,
        notificationCount: Int = 0,
        imageCount: Int = 0
    ) {
        menu.add(
            ServiceList(
                menuPosition = getMenuOrder(serviceMenu),
                activeMenu = notificationCount,
                totalMenu = imageCount,
                screenCode = serviceMenu.screenCode,
                setActiveMenu = status,
                menuOrder = menuCodeFor(serviceMenu, status)
            )
        )
    }

    private fun menuCodeFor(serviceMenu: ServiceMenu, status: Boolean): Int {
        return when (status) {
            true -> serviceMenu.imageRes
            else -> serviceMenu.imageResDisable
        }
    }

    private fun getMenuOrder(serviceMenu: ServiceMenu): Int {
        return serviceMenu.stringRes
    }

    /**
     * The ID card number is formatted and encrypted before sending, and the user code doubles as
     * transaction id.
     */
    fun validateExistingCustomer(idCardNumber: String) {
        val observable = repository.validateExistingCustomer(
            MrtrPostpaidValidateCustomerRequest(
                address = repository.getCustomerAddress(),
                subscriberNumber = encryptIdCardNumber(idCardNumber = idCardNumber),
                transactionId = repository.getUserCode()
            )
        )
            .compose(threadService.applySchedulers())
            .doOnSubscribe {
                getStatusLiveData().setData(StatusResource.LOADING)
            }
            .subscribeBy(
                onError = {
                    getStatusLiveData().setData(StatusResource.DISMISS)
                    errorService.handleError(it)
                },
                onSuccess = {
                    repository.setCardCollection(
                        CardCollection(
                            repository.getCustomerAddress(),
                            idCardNumber,
                            "",
                            ""
                        )
                    )
                    repository.setCustomerName(encryptIdCardNumber(idCardNumber = idCardNumber))
                    it.status?.let { email ->
                        repository.setEmailAddress(email)
                    }
                    repository.setSpecialPackageResponse(null)
                    repository.setCheck3LevelResponse(null)
                    repository.setPermitCheckProfileResponse(null)

                    when (it.status) {
                        "Y" -> {
                            callSpecialPackageForNewIDAndCheck3Level()
                        }
                        else -> callPermitCheckProfile()
                    }

                }
            )

        DisposableUtil.addTo(observable, compositeDisposable)
    }

    /**
     * Returns the stored surname, or an empty string when none is stored.
     */
    fun getStoredCardNumber(): String {
        return repository.getCustomerSurname().orEmpty()
    }

    fun encryptSubscriberNumber(subscriberNumber: String?): String {
        return StringUtil.encrypt(
            value = subscriberNumber,
            key = configurationRepository.getEncryptKey()
        )
    }

    /**
     * Formats the number with PhoneNumberFormatter before encrypting with the same configured key
     * as encryptSubscriberNumber.
     */
    private fun encryptIdCardNumber(idCardNumber: String): String {
        return StringUtil.encrypt(
            value = PhoneNumberFormatter.format(idCardNumber),
            key = configurationRepository.getEncryptKey()
        )
    }

    fun getPermitCheckProfile() = repository.getPermitCheckProfileResponse()

    fun getSpecialPackageResponse() = repository.getSpecialPackageResponse()

    /************************** Request Zone
     *
     */

    private fun callPermitCheckProfile() {
        // The request reuses values stored by validateExistingCustomer, so it must run after that
        // success branch.
        val observable = repository.requestPermitCheckProfile(
            PermitCheckProfileRequest(
                language = repository.getUserLan(),
                platform = repository.getUserCode(),
                subscriberNumber = repository.getCustomerName(),
                userName = repository.getUserNameFormat(),
                contactNumber = repository.getContactNumber()
            )
        )
            .onErrorResumeNext(Single.just(PermitCheckProfileResponse("", null, null, false, null, 0)))
            .compose(threadService.applySchedulers())
            .doOnSubscribe {
                getStatusLiveData().setData(StatusResource.LOADING)
            }
            .subscribeBy(
                onError = {
                    getStatusLiveData().setData(StatusResource.DISMISS)
                    errorService.handleError(it)
                },
                onSuccess = {
                    repository.setPermitCheckProfileResponse(it)
                    navigateToSpecialPackage()
                }
            )
        DisposableUtil.addTo(observable, compositeDisposable)
    }

    private fun callSpecialPackageForNewIDAndCheck3Level() {
        // Runs both requests together and pairs their single results. Each failure is replaced by
        // an empty default, so one failed call does not stop the other result from being stored.
        val observable = Observable.zip(
            repository.requestSpecialPackageForNewId(
                SpecialPackageForNewIDRequest(
                    platform = repository.getUserCode()
                )
            )
                .onErrorResumeNext(Single.just(SpecialPackageForNewIDResponse(emptyList())))
                .toObservable(),
            repository.requestCheck3Level(
                MrtrPostpaidValidateCustomerRequest(
                    address = repository.getCustomerAddress(),
                    subscriberNumber = repository.getContactNumber(),
                    transactionId = repository.getUserCode()
                )
            )
                .onErrorResumeNext(Single.just(Check3LevelResponse("")))
                .toObservable(),
            { t1: SpecialPackageForNewIDResponse, t2: Check3LevelResponse -> Pair(t1, t2) }
        )
            .single(Pair(SpecialPackageForNewIDResponse(emptyList()), Check3LevelResponse("")))
            .compose(threadService.applySchedulers())
            .doOnSubscribe {
                getStatusLiveData().setData(StatusResource.LOADING)
            }
            .subscribeBy(
                onError = {
                    getStatusLiveData().setData(StatusResource.DISMISS)
                    errorService.handleError(it)
                },
                onSuccess = {
                    repository.setSpecialPackageResponse(it.first)
                    repository.setCheck3LevelResponse(it.second)
                    navigateToSpecialPackage()
                }
            )
        // Added directly to the container, unlike the other requests, which go through
        // DisposableUtil.
        compositeDisposable.add(observable)
    }

    fun resetRepository() {
        repository.resetModel()
    }

    /**
     * Returns 0 to 3. For example, a black-list entry plus a gray-list entry, no lock and a device
     * status "N" gives 1 for the lists and 1 for the device, so 2.
     */
    fun countIdentityItems(
        identityInfoModel: IdentityInfoModel
    ): Int {
        return identityInfoModel.let {
            var size = 0

            // Black-list and gray-list entries together add at most one, however many there are.
            if (!it.blackList.isNullOrEmpty() || !it.grayList.isNullOrEmpty()) {
                size += 1
            }

            if (it.lockBy3Level) {
                size += 1
            }

            if (isDeviceStatusInvalid(it)) {
                size += 1
            }
            size
        }
    }
}
