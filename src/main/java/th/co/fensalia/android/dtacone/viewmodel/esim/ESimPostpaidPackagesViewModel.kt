package th.co.fensalia.android.dtacone.viewmodel.esim

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedSearchPackageGroupRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedSearchPackageGroupResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedViewAllPackageGroupRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedViewAllPackageGroupResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroupCodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroupCodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostPaidGetPackagesRequest
import th.co.fensalia.android.dtacone.model.postpaid.PostPaidRequestSearchPackage
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidPackageSetResponse
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackage
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.listPack.ESimPostpaidAllPackageFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.listPack.ESimPostpaidDefaultPackageFragment
import unnamed.ErrorService
import unnamed.ESimRepository
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ThreadService

/**
 * The postpaid eSIM sale's package step. Once the SIM (and the device, when sold with one) is
 * settled, the screens hand the SIM barcode's validation here: the packages the number may take are
 * loaded and the sale goes on to the default package (when the number comes with one) or to the
 * list of all packages. The package picked is kept in [ESimRepository] for the registration.
 *
 * Every screen observes the same streams; they read them under their own names (status, error,
 * navigation), so each stream has those names too.
 */
class ESimPostpaidPackagesViewModel(
    private val repository: ESimRepository,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : ViewModel() {

    private val disposables = CompositeDisposable()

    // ==================== Streams ====================
    private val statusSource = MutableLiveData<StatusResource>()
    private val navigateSource = MutableLiveData<Event<FragmentNavEvent>>()
    private val errorSource = MutableLiveData<Resource<ErrorCollection>>()
    private val errorEventSource = MutableLiveData<Resource<Resource<ErrorCollection>>>()
    private val packageSetSource = MutableLiveData<Resource<PostpaidPackageSetResponse>>()
    private val selectedPackageSource = MutableLiveData<Resource<PackageSet>>()
    private val validationSource = MutableLiveData<Resource<Boolean>>()
    private val packageGroupsSource = MutableLiveData<Resource<MrtrBrandedViewAllPackageGroupResponse>>()
    private val mrtrGroupsSource = MutableLiveData<Resource<MrtrBrandedSearchPackageGroupResponse>>()
    private val postpaidPackagesSource = MutableLiveData<Resource<PostpaidSearchPackage>>()

    /** LOADING / DISMISS of the running call. */
    val statusLiveData: LiveData<StatusResource> @JvmName("statusLiveDataValue") get() = statusSource
    val statusResource: LiveData<StatusResource> @JvmName("statusResourceValue") get() = statusSource
    val loadingStatus: LiveData<StatusResource> get() = statusSource
    fun getStatusLiveData(): LiveData<StatusResource> = statusSource
    fun getStatusResource(): LiveData<StatusResource> = statusSource

    /** The next screen of the sale, handed out once. */
    val navigationEvent: LiveData<Event<FragmentNavEvent>> get() = navigateSource
    val navigateEvent: LiveData<Event<FragmentNavEvent>> get() = navigateSource
    val navigateLiveData: LiveData<Event<FragmentNavEvent>> get() = navigateSource
    val packageLiveData: LiveData<Event<FragmentNavEvent>> get() = navigateSource
    fun getNavigateNextData(): LiveData<Event<FragmentNavEvent>> = navigateSource
    fun eventObserver(): LiveData<Event<FragmentNavEvent>> = navigateSource

    /** The server's error of the last failed call (SUCCESS carrying the ErrorCollection to show). */
    val errorLiveData: LiveData<Resource<ErrorCollection>> get() = errorSource
    val errorResource: LiveData<Resource<ErrorCollection>> get() = errorSource
    val packagesErrorLiveData: LiveData<Resource<ErrorCollection>> get() = errorSource
    val showExceptionAlertLiveData: LiveData<Resource<ErrorCollection>> get() = errorSource
    fun getShowErrorMessageLiveData(): LiveData<Resource<ErrorCollection>> = errorSource
    val errorEvent: LiveData<Resource<Resource<ErrorCollection>>> get() = errorEventSource

    val packageSetLiveData: LiveData<Resource<PostpaidPackageSetResponse>> get() = packageSetSource
    val selectedPackageLiveData: LiveData<Resource<PackageSet>> get() = selectedPackageSource
    /** true when the packages of a newly picked package group replaced the list. */
    val validationLiveData: LiveData<Resource<Boolean>> get() = validationSource
    val packageGroupsLiveData: LiveData<Resource<MrtrBrandedViewAllPackageGroupResponse>> get() = packageGroupsSource
    val mrtrGroupsLiveData: LiveData<Resource<MrtrBrandedSearchPackageGroupResponse>> get() = mrtrGroupsSource
    val postpaidPackagesLiveData: LiveData<Resource<PostpaidSearchPackage>> get() = postpaidPackagesSource

    // ==================== State ====================
    /** The scanned SIM's validation, the number the packages are for. */
    private var simBarcodeResponse: MrtrPostpaidValidateSimBarcodeResponse? = null
    val validateSimBarcodeResponse: MrtrPostpaidValidateSimBarcodeResponse?
        @JvmName("validateSimBarcodeResponseValue") get() = simBarcodeResponse
    val validateResponse: MrtrPostpaidValidateSimBarcodeResponse? get() = validateSimBarcodeResponse
    val barcodeResponse: MrtrPostpaidValidateSimBarcodeResponse? get() = validateSimBarcodeResponse
    fun getValidateSimBarcodeResponse(): MrtrPostpaidValidateSimBarcodeResponse? = validateSimBarcodeResponse

    /** The packages the number may take (its default one and the tabs of the others). */
    var packageSetResponse: PostpaidPackageSetResponse? = null
        private set
    /** The package group picked and the switch-on reason it is registered with. */
    var packageGroupCodeResponse: PackageGroupCodeResponse? = null
        private set
    fun getPackageGroupCode(): PackageGroupCodeResponse? = packageGroupCodeResponse

    /** Branded (shop staff) users search the branded package groups, retailers the retailer list. */
    val isMrtrMode: Boolean get() = repository.getUserTypeFormat() != "TELEPHONE_NUMBER"

    fun hasDefaultPackage(): Boolean =
        packageSetResponse?.defaultPackage != null || !validateSimBarcodeResponse?.packageCode.isNullOrEmpty()

    // ==================== The SIM's packages ====================
    /** The SIM is settled: its packages are loaded and the sale goes on to the package screen. */
    fun loadPackages(response: MrtrPostpaidValidateSimBarcodeResponse) {
        simBarcodeResponse = response
        repository.setValidateSimBarcodeResponse(response)
        val request = PostPaidGetPackagesRequest(
            response.simSerial, response.mobileNumber, response.simType,
            repository.hardwareNumber != null, false, response.minPackagePrice
        )
        repository.api.getPostpaidPackages(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusSource.value = StatusResource.LOADING }
            .subscribeBy(
                onError = {
                    statusSource.value = StatusResource.DISMISS
                    packageSetSource.value = Resource.error(it.message, null)
                    showError(it)
                },
                onSuccess = { packages ->
                    statusSource.value = StatusResource.DISMISS
                    packageSetResponse = packages
                    repository.eSim.postpaidPackageSetRetailerResponse = packages
                    packageSetSource.value = Resource.success(packages)
                    val next = if (hasDefaultPackage()) ESimPostpaidDefaultPackageFragment::class.java
                    else ESimPostpaidAllPackageFragment::class.java
                    navigateSource.value = Event(FragmentNavEvent(next, null))
                }
            ).addTo(disposables)
    }

    fun loadPackagesFor(response: MrtrPostpaidValidateSimBarcodeResponse) = loadPackages(response)
    fun submitBarcode(response: MrtrPostpaidValidateSimBarcodeResponse) = loadPackages(response)
    fun setBarcodeResponse(response: MrtrPostpaidValidateSimBarcodeResponse) = loadPackages(response)
    fun setSimBarcodeResponse(response: MrtrPostpaidValidateSimBarcodeResponse) = loadPackages(response)
    fun setValidateResponse(response: MrtrPostpaidValidateSimBarcodeResponse) = loadPackages(response)
    fun validateSimBarcode(response: MrtrPostpaidValidateSimBarcodeResponse) = loadPackages(response)
    fun setValidateSimBarcodeResponse(response: MrtrPostpaidValidateSimBarcodeResponse) = loadPackages(response)

    /** Every package group a branded shop may sell to the number (the all-packages list). */
    fun loadPackages(response: MrtrPostpaidValidateSimBarcodeResponse, branded: Boolean) {
        if (!branded) return loadPackages(response)
        simBarcodeResponse = response
        repository.api.viewAllBrandedPackageGroup(
            MrtrBrandedViewAllPackageGroupRequest(repository.userId, response.mobileNumber, response.simType, response.minPackagePrice)
        )
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusSource.value = StatusResource.LOADING }
            .subscribeBy(
                onError = { statusSource.value = StatusResource.DISMISS; showError(it) },
                onSuccess = {
                    statusSource.value = StatusResource.DISMISS
                    packageGroupsSource.value = Resource.success(it)
                }
            ).addTo(disposables)
    }

    // ==================== Picking a package ====================
    /** The package group the retailer searched for: its switch-on reason is checked, then the list reloads. */
    fun searchPackage(packageGroupCode: String) {
        val response = validateSimBarcodeResponse
        repository.api.validatePostpaidPackageGroupCode(
            PackageGroupCodeRequest(repository.userId, response?.mobileNumber, repository.hardwareNumber?.imei, packageGroupCode, "POSTPAID")
        )
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusSource.value = StatusResource.LOADING }
            .subscribeBy(
                onError = {
                    statusSource.value = StatusResource.DISMISS
                    validationSource.value = Resource.error(it.message, false)
                    showError(it)
                },
                onSuccess = {
                    statusSource.value = StatusResource.DISMISS
                    packageGroupCodeResponse = it
                    repository.setReferenceCode(packageGroupCode)
                    validationSource.value = Resource.success(true)
                }
            ).addTo(disposables)
    }

    fun selectSearchedPackage(packageGroupCode: String) = searchPackage(packageGroupCode)

    /** The package set picked on the screen: kept for the registration and handed to the screen. */
    fun selectPackageSet(packageSet: PackageSet) {
        repository.eSim.packageSetRetailer = packageSet
        selectedPackageSource.value = Resource.success(packageSet)
    }

    fun setPackageSet(packageSet: PackageSet) = selectPackageSet(packageSet)
    fun savePackageSet(packageSet: PackageSet) = selectPackageSet(packageSet)
    fun submitPackageSet(packageSet: PackageSet) = selectPackageSet(packageSet)

    /** The package the registration sends. */
    fun submitPackage(pack: Package) {
        repository.setSelectedPackage(pack)
    }

    fun selectPackage(pack: Package) = submitPackage(pack)
    fun setSelectedPackage(pack: Package) = submitPackage(pack)

    // ==================== Search (ESimPostpaidSearchPackageActivity) ====================
    fun searchMrtrPackages(keyword: String) {
        repository.api.searchBrandedPackageGroup(
            MrtrBrandedSearchPackageGroupRequest(repository.userId, keyword, validateSimBarcodeResponse?.mobileNumber)
        )
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusSource.value = StatusResource.LOADING }
            .subscribeBy(
                onError = { statusSource.value = StatusResource.DISMISS; showError(it) },
                onSuccess = {
                    statusSource.value = StatusResource.DISMISS
                    mrtrGroupsSource.value = Resource.success(it)
                }
            ).addTo(disposables)
    }

    fun searchPostpaidPackages(keyword: String) {
        repository.api.searchPostpaidPackages(
            PostPaidRequestSearchPackage(keyword, validateSimBarcodeResponse?.simType, false, false, 0)
        )
            .compose(threadService.applyObservableAsync())
            .doOnSubscribe { statusSource.value = StatusResource.LOADING }
            .subscribeBy(
                onError = { statusSource.value = StatusResource.DISMISS; showError(it) },
                onNext = {
                    statusSource.value = StatusResource.DISMISS
                    postpaidPackagesSource.value = Resource.success(it)
                }
            ).addTo(disposables)
    }

    // ==================== Errors ====================
    /** The server's error goes to the screens' error dialog; any other failure to the error service. */
    private fun showError(e: Throwable) {
        val error = (e as? ServerErrorException)?.error()
        if (error != null) {
            errorSource.value = Resource.success(error)
            errorEventSource.value = Resource.success(Resource.success(error))
        } else {
            errorService.handleError(e, null)
        }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
