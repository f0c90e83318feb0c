package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedSearchPackageGroupRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedSearchPackageGroupResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedViewAllPackageGroupRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedViewAllPackageGroupResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrRetailerAllPackageGroupRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrRetailerPackageDetail
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrRetailerRequestSearchPackage
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroupCodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroupCodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.postpaid_validation.SpecialPackageItem
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidPackageSetResponse
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackage
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages.MrtrPostpaidAllPackageFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages.MrtrPostpaidDefaultPackageFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages.MrtrPostpaidDxAllPackageFragment
import unnamed.BaseViewModel
import unnamed.CompositeDisposable2
import unnamed.ErrorService
import unnamed.MobileConfigStore
import unnamed.MrtrPostpaidPackageFragment2
import unnamed.MrtrPostpaidRepository
import unnamed.SettableLiveData
import unnamed.ThreadService

/**
 * The package step of the postpaid MRTR registration, shared by the activity's fragments. After a
 * SIM is validated, loadPackages picks the package screen: the SIM's own (or the special) package,
 * the branded groups of the SIM's package group, or the shop's package sets (the default set when
 * there is one). The chosen package is kept in the registration repository. Server errors are
 * published as a SUCCESS resource carrying the ErrorCollection; other errors go to the ErrorService.
 */
class MrtrPostpaidPackagesViewModel(
    private val repository: MrtrPostpaidRepository,
    private val configurationRepository: MobileConfigStore,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BaseViewModel() {

    private val compositeDisposable = CompositeDisposable2()

    private val navigate = SettableLiveData<Event<FragmentNavEvent>>()
    private val errors = SettableLiveData<Resource<ErrorCollection>>()
    private val packageGroups = SettableLiveData<Resource<MrtrBrandedViewAllPackageGroupResponse>>()
    private val searchGroups = SettableLiveData<Resource<MrtrBrandedSearchPackageGroupResponse>>()
    private val searchPackagesResult = SettableLiveData<Resource<PostpaidSearchPackage>>()
    private val packageSetResponse = SettableLiveData<Resource<PostpaidPackageSetResponse?>>()
    private val selectedPackageSet = SettableLiveData<Resource<PackageSet?>>()
    private val packageSet = SettableLiveData<Resource<PackageSet>>()
    private val resetPackages = SettableLiveData<Resource<Boolean>>()

    /** The validated SIM whose packages are shown (null before loadPackages or setValidateResponse). */
    @get:JvmName("simBarcodeResponseValue")
    val simBarcodeResponse: MrtrPostpaidValidateSimBarcodeResponse?
        get() = repository.getSimBarcodeResponseData()

    /** The package group code check of a branded SIM (null for a shop SIM). */
    @get:JvmName("packageGroupCodeValue")
    val packageGroupCode: PackageGroupCodeResponse?
        get() = repository.getPackageGroupCodeResponse()

    /** The shop's package sets for the SIM, which the all-packages tabs are built from. */
    val packageSetRequest: PostpaidPackageSetResponse?
        get() = repository.getPostpaidPackageSetResponse()

    val navigateEvent: LiveData<Event<FragmentNavEvent>> get() = navigate
    val errorResponse: LiveData<Resource<ErrorCollection>> get() = errors
    @get:JvmName("loadingStatusValue")
    val loadingStatus: LiveData<StatusResource> get() = statusResource
    val statusLiveData: LiveData<StatusResource> get() = statusResource
    val packageGroupsLiveData: LiveData<Resource<MrtrBrandedViewAllPackageGroupResponse>> get() = packageGroups
    val packageSetResult: LiveData<Resource<PackageSet>> get() = packageSet
    val resetPackagesResult: LiveData<Resource<Boolean>> get() = resetPackages

    // The same streams under the names the screens read them by.
    fun navigateEvent(): LiveData<Event<FragmentNavEvent>> = navigate
    fun getPackagesNavigationEvent(): LiveData<Event<FragmentNavEvent>> = navigate
    fun getFragmentNavigationEvent(): LiveData<Event<FragmentNavEvent>> = navigate
    fun errorResult(): LiveData<Resource<ErrorCollection>> = errors
    fun getPackagesErrorResponse(): LiveData<Resource<ErrorCollection>> = errors
    fun getPackageServerError(): LiveData<Resource<ErrorCollection>> = errors
    fun getSearchPackagesError(): LiveData<Resource<ErrorCollection>> = errors
    fun statusResult(): LiveData<StatusResource> = statusResource
    fun status(): LiveData<StatusResource> = statusResource
    fun getLoadingStatus(): LiveData<StatusResource> = statusResource
    fun getPackagesStatus(): LiveData<StatusResource> = statusResource
    fun getPackageGroupsResult(): LiveData<Resource<MrtrBrandedSearchPackageGroupResponse>> = searchGroups
    fun getSearchPackagesResult(): LiveData<Resource<PostpaidSearchPackage>> = searchPackagesResult
    fun getPackageSetResponse(): LiveData<Resource<PostpaidPackageSetResponse?>> = packageSetResponse
    fun getSelectedPackageSet(): LiveData<Resource<PackageSet?>> = selectedPackageSet

    fun simBarcodeResponse(): MrtrPostpaidValidateSimBarcodeResponse? = repository.getSimBarcodeResponseData()
    fun getValidateSimBarcodeResponse(): MrtrPostpaidValidateSimBarcodeResponse? = repository.getSimBarcodeResponseData()
    fun getPackageGroupCode(): PackageGroupCodeResponse? = repository.getPackageGroupCodeResponse()
    fun specialPackageItem(): SpecialPackageItem? = repository.getSpecialPackageItem()

    /** A branded SIM belongs to a package group, whose branded groups are searched and listed. */
    fun isBranded(): Boolean = !simBarcodeResponse?.packageGroupCode.isNullOrEmpty()

    /** The SIM is sold with its own package, which is offered first. */
    fun isSimBarcodePackage(): Boolean = !simBarcodeResponse?.packageCode.isNullOrEmpty()

    /** The customer was given a special package at the postpaid validation. */
    fun isSpecialPackage(): Boolean = repository.getSpecialPackageItem() != null

    /** Keeps a validated SIM for the package screens and loads its packages. */
    fun setValidateResponse(response: MrtrPostpaidValidateSimBarcodeResponse) = loadPackages(response)

    fun setValidateSimBarcodeResponse(response: MrtrPostpaidValidateSimBarcodeResponse) = loadPackages(response)

    fun setSimBarcodeResponse(response: MrtrPostpaidValidateSimBarcodeResponse) = loadPackages(response)

    /** Keeps the SIM and opens the package screen that fits it, with its packages loaded. */
    fun loadPackages(response: MrtrPostpaidValidateSimBarcodeResponse) {
        repository.setSimBarcodeResponse(response)
        when {
            isSimBarcodePackage() || isSpecialPackage() -> navigateTo(MrtrPostpaidPackageFragment2::class.java)
            isBranded() -> loadBrandedGroups(response, navigateAfter = true)
            else -> loadRetailerPackageSets(response, navigateAfter = true)
        }
    }

    /** Loads the SIM's packages again, for the pull-to-refresh of the package lists. */
    fun refreshPackages(response: MrtrPostpaidValidateSimBarcodeResponse) {
        repository.setSimBarcodeResponse(response)
        if (isBranded()) {
            loadBrandedGroups(response, navigateAfter = false)
        } else {
            loadRetailerPackageSets(response, navigateAfter = false)
        }
    }

    private fun loadBrandedGroups(sim: MrtrPostpaidValidateSimBarcodeResponse, navigateAfter: Boolean) {
        val groupCode = sim.packageGroupCode
        call(
            repository.requestPackageGroupCode(
                PackageGroupCodeRequest(
                    userCode = repository.getUserCode(),
                    subscriberNumber = sim.mobileNumber,
                    hardwareNumber = sim.simSerial,
                    packageGroupCode = groupCode
                )
            ).flatMap { codeResponse ->
                repository.setPackageGroupCodeResponse(codeResponse)
                repository.viewAllBrandedPackageGroup(
                    MrtrBrandedViewAllPackageGroupRequest(
                        userCode = repository.getUserCode(),
                        subscriberNumber = sim.mobileNumber,
                        minPriceValue = if (sim.isNiceNumber) sim.minPrice else null
                    )
                )
            }
        ) {
            packageGroups.setData(Resource.success(it))
            if (navigateAfter) navigateTo(MrtrPostpaidDxAllPackageFragment::class.java)
        }
    }

    private fun loadRetailerPackageSets(sim: MrtrPostpaidValidateSimBarcodeResponse, navigateAfter: Boolean) {
        repository.setPackageGroupCodeResponse(null)
        val minPrice = if (sim.isNiceNumber) sim.minPrice else null
        call(
            repository.requestAllRetailerPackageGroup(
                MrtrRetailerAllPackageGroupRequest(sim.mobileNumber, sim.simSerial, minPrice)
            )
        ) {
            repository.setPostpaidPackageSetResponse(it)
            packageSetResponse.setData(Resource.success(it))
            resetPackages.setData(Resource.success(true))
            if (navigateAfter) {
                navigateTo(
                    if (it.defaultPackage != null) MrtrPostpaidDefaultPackageFragment::class.java
                    else MrtrPostpaidAllPackageFragment::class.java
                )
            }
        }
    }

    /** Branded search (by keyword) among the groups of the SIM's package group. */
    fun searchPackageGroups(keyword: String) {
        val sim = simBarcodeResponse
        call(
            repository.searchBrandedPackageGroup(
                MrtrBrandedSearchPackageGroupRequest(
                    userCode = repository.getUserCode(),
                    keyword = keyword,
                    subscriberNumber = sim?.mobileNumber
                )
            )
        ) { searchGroups.setData(Resource.success(it)) }
    }

    /** Search (by keyword) among the shop's packages; a nice number only finds packages from its minimum price. */
    fun searchPackages(keyword: String) {
        val sim = simBarcodeResponse
        call(
            repository.searchRetailerPackage(
                MrtrRetailerRequestSearchPackage(
                    keyword = keyword,
                    minPriceValue = if (sim?.isNiceNumber == true) sim.minPrice else null
                )
            )
        ) { searchPackagesResult.setData(Resource.success(it)) }
    }

    /** The package set of a package picked in the search screen, by its name; it becomes the selected set. */
    fun searchPackageSet(packageName: String) {
        call(repository.requestRetailerPackageDetail(MrtrRetailerPackageDetail(packageName = packageName))) {
            repository.setSelectedPackageSet(it)
            packageSetResponse.setData(Resource.success(PostpaidPackageSetResponse(it, packageSetRequest?.tabs)))
        }
    }

    /** The package set of a package picked in the search screen, by its code. */
    fun selectPackage(packageCode: String) {
        call(repository.requestRetailerPackageDetail(MrtrRetailerPackageDetail(packageCode = packageCode))) {
            repository.setSelectedPackageSet(it)
            packageSet.setData(Resource.success(it))
        }
    }

    /** The set confirmed on the default-package screen, which then moves on to mailing. */
    fun selectPackageSet(set: PackageSet) {
        repository.setSelectedPackageSet(set)
        selectedPackageSet.setData(Resource.success(set))
    }

    fun updatePackageSet(set: PackageSet) {
        repository.setSelectedPackageSet(set)
    }

    /** The registration package chosen on a package screen. */
    fun savePackage(selected: Package) {
        repository.setRegistrationPackage(selected)
    }

    fun updateSelectedPackage(selected: Package) = savePackage(selected)

    private fun navigateTo(fragment: Class<*>) {
        navigate.setData(Event(FragmentNavEvent(fragment)))
    }

    /** Runs a call with the loading status around it; errors go to the error stream or the ErrorService. */
    private fun <T : Any> call(request: Single<T>, onSuccess: (T) -> Unit) {
        compositeDisposable.add(
            request
                .compose(threadService.applySchedulers<T>())
                .doOnSubscribe { statusResource.value = StatusResource.LOADING }
                .subscribeBy(
                    onError = { e ->
                        statusResource.value = StatusResource.DISMISS
                        val error = ServerErrorException.from(e)
                        if (error is ServerErrorException) {
                            errors.setData(Resource.success(error.error()))
                        } else {
                            errorService.handleError(e)
                        }
                    },
                    onSuccess = {
                        statusResource.value = StatusResource.DISMISS
                        onSuccess(it)
                    }
                )
        )
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
