/*
 * Drives a customer-enquiry screen. It loads data usage, up-sell and down-sell offers, recommended
 * packages and several authorization checks through the injected repositories, and publishes each
 * outcome to a LiveData as a Resource in a loading, success or error state. Most getters first
 * look at their LiveData: when it already holds SUCCESS they post the stored data again, and
 * otherwise they call the API. Successful loads write into the dataUsageInfoModel held by
 * customerEnquiryRepository, so the later getters and offer-by-group helpers read whatever the
 * last load stored. Selecting an up-sell offer runs an authorize step and then a check-blocking
 * step, and selectedOffer carries the chosen offer on to navigateToChangePack.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import androidx.lifecycle.LiveData

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import okhttp3.ResponseBody

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.change_pack.OfferPackageData
import th.co.fensalia.android.dtacone.model.customerenquiry.AuthorizeScreenResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.DataUsageInfoModel
import th.co.fensalia.android.dtacone.model.customerenquiry.DataUsageInfoRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.GetOfferUpsellResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.Offer
import th.co.fensalia.android.dtacone.model.customerenquiry.OffersPackage
import th.co.fensalia.android.dtacone.model.customerenquiry.RecommendPackageResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.RecommendedPackageModel
import th.co.fensalia.android.dtacone.model.customerenquiry.ViewOfferResponse
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetPre2PostAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.ValidatePackageGroupCodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.util.enum_.StartDateOption
import th.co.fensalia.android.dtacone.util.enum_.TelephoneType

import unnamed.BaseViewModel
import unnamed.BlockingMapper
import unnamed.CheckBlockingRequestBuilder
import unnamed.CustomerEnquiryRepository
import unnamed.DisposableRequestManager
import unnamed.ErrorService
import unnamed.MobileConfigStore
import unnamed.RtrRx2Repository
import unnamed.ThreadService
import androidx.lifecycle.MutableLiveData

/**
 * customerEnquiryRepository holds the customer and shared usage models and issues each request
 * made here. userProfileRepository is read only for the user code. Each request is composed with
 * schedulerProvider.ioToMain(). configurationRepository supplies the toggles that gate several
 * calls. errorService is public and receives failures from the authorization, selection and
 * check-blocking flows.
 */
class InfoAnalyticViewModel(
    private val customerEnquiryRepository: CustomerEnquiryRepository,
    private val userProfileRepository: RtrRx2Repository,
    private val schedulerProvider: ThreadService,
    val errorService: ErrorService,
    private val configurationRepository: MobileConfigStore
) : BaseViewModel() {

    /**
     * Written only by the two select methods, and only after the M_CHNG_PACK screen check passes.
     * Their authorize callbacks then copy authorizeId into it. navigateToChangePack reads it.
     */
    var selectedOffer: Offer? = null
        private set

    /**
     * Set to the size of offersPackages, or 0 when that is null, each time
     * callApiGetRecommendedPackage gets a recommend response without error. Its setter is public,
     * so outside code can also overwrite it.
     */
    var recommendedPackageCount = 0

    /**
     * Tracks the subscriptions of the select, check-blocking, package-group and buy-offer-fail
     * calls. It is created on first access and cleared in onCleared.
     */
    val disposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Receives a disposable together with the LiveData it feeds and a tag. cancelRequests calls
     * its cancel method and onCleared calls its clear method.
     */
    private val requestManager = DisposableRequestManager(this)

    /**
     * Each backing field is lazy, but the public LiveData beside it reads that field during
     * construction. The lazy value is therefore created at once, and both names refer to the same
     * object. The payload type is Any, which is why getRecommendPackageResponse checks the type
     * before reusing the data.
     */
    private val _recommendPackageResponse by lazy { MutableLiveData<Resource<Any>>() }
    val recommendPackageResponseLiveData: LiveData<Resource<Any>> = _recommendPackageResponse

    /**
     * On success the data is either a GetOfferUpsellResponse or an empty List<Offer>. Only the
     * first kind is reused by getUpsellPrepaid.
     */
    private val _upsellPrepaidResponse by lazy { MutableLiveData<Resource<Any>>() }
    val upsellPrepaidResponseLiveData: LiveData<Resource<Any>> = _upsellPrepaidResponse

    /**
     * Holds the value from getBellColor. It is posted only after a recommend response without
     * error.
     */
    private val _bellColorLiveData by lazy { MutableLiveData<Int>() }
    val bellColorLiveData: LiveData<Int> = _bellColorLiveData

    /**
     * Shared by the prepaid and postpaid usage loaders. A SUCCESS left by either loader makes both
     * getPrepaidDataUsage and getPostpaidDataUsage re-post the model instead of calling the API.
     */
    private val _dataUsageInfoResponse by lazy { MutableLiveData<Resource<Any>>() }
    val dataUsageInfoResponseLiveData: LiveData<Resource<Any>> = _dataUsageInfoResponse

    /**
     * Its success data is the shared DataUsageInfoModel, not the raw response.
     */
    private val _offerUpsellResponse by lazy { MutableLiveData<Resource<Any>>() }
    val offerUpsellResponseLiveData: LiveData<Resource<Any>> = _offerUpsellResponse

    /**
     * Besides the down-sell load, the authorize-screen flow also writes loading and error states
     * here.
     */
    private val _offerDownsellResponse by lazy { MutableLiveData<Resource<Any>>() }
    val offerDownsellResponseLiveData: LiveData<Resource<Any>> = _offerDownsellResponse

    private val _getPackageGroup by lazy { MutableLiveData<Resource<ValidatePackageGroupCodeResponse>>() }
    val packageGroupLiveData: LiveData<Resource<ValidatePackageGroupCodeResponse>> = _getPackageGroup

    /**
     * Has no public LiveData. callApiViewOfferUpsell writes it and clearLiveData resets it.
     */
    private val _viewOfferUpsellResponse by lazy { MutableLiveData<Resource<ViewOfferResponse>>() }

    /**
     * Has no public LiveData. The down-sell view-offer request and the loading step of the three
     * express-interest calls write to it. clearLiveData does not reset it.
     */
    private val _viewOfferDownsellResponse by lazy { MutableLiveData<Resource<ViewOfferResponse>>() }

    /**
     * Receives the success body or the error of the three express-interest calls.
     */
    private val _expressInterestResponse by lazy { MutableLiveData<Resource<ResponseBody>>() }

    /**
     * Carries loading and error states from the authorize and check-blocking steps. On success it
     * carries the state produced by BlockingMapper.toBlockingState.
     */
    private val _selectUpSellPackageLiveData by lazy { MutableLiveData<Resource<Any>>() }
    val selectUpSellPackageLiveData: LiveData<Resource<Any>> = _selectUpSellPackageLiveData

    /**
     * Set synchronously by navigateToChangePack, with the navigation data wrapped in Event.
     */
    private val _navigateChangePack by lazy { MutableLiveData<Event<OfferPackageData>>() }
    val navigateChangePackLiveData: LiveData<Event<OfferPackageData>> = _navigateChangePack

    /**
     * A stored success here lets checkAuthorizeByScreen skip the screen request.
     * handleAuthorizeScreen overwrites it with an error when SHOW_DOWN_PACK is absent.
     */
    private val _checkAuthorizeResponse by lazy { MutableLiveData<Resource<AuthorizeScreenResponse>>() }
    val checkAuthorizeLiveData: LiveData<Resource<AuthorizeScreenResponse>> = _checkAuthorizeResponse

    /**
     * Filled by getMrtrPre2PostAuthorization through getPre2PostAuthorization. The service-list
     * field below receives the same request, sent through a separate entry point.
     */
    private val _mrtrPre2PostAuthorization by lazy { MutableLiveData<Resource<GetPre2PostAuthorizationByRtrResponse>>() }
    val mrtrPre2PostAuthorizationLiveData: LiveData<Resource<GetPre2PostAuthorizationByRtrResponse>> =
        _mrtrPre2PostAuthorization

    private val _mrtrPre2PostAuthorizationServiceList by lazy { MutableLiveData<Resource<GetPre2PostAuthorizationByRtrResponse>>() }
    val mrtrPre2PostAuthorizationServiceLiveData: LiveData<Resource<GetPre2PostAuthorizationByRtrResponse>> =
        _mrtrPre2PostAuthorizationServiceList

    /**
     * getMrtrPrepaidAuthorization fills it through getPrepaidAuthorization with screen code
     * M_REGS_PRE.
     */
    private val _mrtrPrepaidAuthorizationServiceList by lazy { MutableLiveData<Resource<GetAuthorizationByRtrResponse>>() }
    val mrtrPrepaidAuthorizationLiveData: LiveData<Resource<GetAuthorizationByRtrResponse>> =
        _mrtrPrepaidAuthorizationServiceList

    /**
     * getPrepaidAuthorizationFamilySim fills it with screen code M_FAMI_SIM, with no toggle check.
     */
    private val _mrtrFamilySimAuthorizationServiceList by lazy { MutableLiveData<Resource<GetAuthorizationByRtrResponse>>() }
    val mrtrFamilySimAuthorizationLiveData: LiveData<Resource<GetAuthorizationByRtrResponse>> =
        _mrtrFamilySimAuthorizationServiceList

    /**
     * getMrtrPrepaidReregistAuthorization fills it through getPrepaidReregistAuthorization.
     */
    private val _mrtrPrepaidReregistAuthorizationServiceList by lazy { MutableLiveData<Resource<GetAuthorizationByRtrResponse>>() }
    val mrtrPrepaidReregistAuthorizationServiceLiveData: LiveData<Resource<GetAuthorizationByRtrResponse>> =
        _mrtrPrepaidReregistAuthorizationServiceList

    /**
     * Receives success(true) instead of an API result when the prepaid registration merge toggle
     * is off.
     */
    private val _prepaidConfig by lazy { MutableLiveData<Resource<Boolean>>() }
    val prepaidConfigLiveData: LiveData<Resource<Boolean>> = _prepaidConfig

    /**
     * Receives success(true) when the prepaid re-registration merge toggle is off.
     */
    private val _prepaidReregistConfig by lazy { MutableLiveData<Resource<Boolean>>() }
    val prepaidReregistConfigLiveData: LiveData<Resource<Boolean>> = _prepaidReregistConfig

    /**
     * Public and mutable, with no read-only view. getPre2PostAuthorization sets it to
     * success(true) when the pre-to-post merge toggle is off.
     */
    val pre2postGetConfig by lazy { MutableLiveData<Resource<Boolean>>() }

    /**
     * Cap used by takeMaxOffers before the view-offer calls. For example, 8 up-sell offers lead to
     * a view-offer request for the first 5 only.
     */
    val maxOfferCount = 5

    /**
     * First cancels the tracked requests and drops the composite subscriptions, then nulls the
     * stored values. onCleared runs on the main thread, which the setValue calls inside
     * clearLiveData require.
     */
    public override fun onCleared() {
        super.onCleared()
        requestManager.clear()
        disposable.clear()
        clearLiveData()
    }

    /**
     * Uses setValue, so it must be called on the main thread. After a reset, the cached-success
     * checks find null and call their APIs again. The authorization, config, navigation,
     * express-interest and down-sell view-offer fields keep their values.
     */
    fun clearLiveData() {
        _recommendPackageResponse.setValue(null)
        _bellColorLiveData.setValue(null)
        _dataUsageInfoResponse.setValue(null)
        _offerUpsellResponse.setValue(null)
        _offerDownsellResponse.setValue(null)
        _checkAuthorizeResponse.setValue(null)
        _upsellPrepaidResponse.setValue(null)
        _getPackageGroup.setValue(null)
        _viewOfferUpsellResponse.setValue(null)
        _selectUpSellPackageLiveData.setValue(null)
    }

    /**
     * Affects only what was registered with requestManager. The disposable set and the untracked
     * subscriptions are not passed to it.
     */
    fun cancelRequests() {
        requestManager.cancel()
    }

    // Resource ids per bell status of the recommendation
    private fun getBellColor(response: RecommendPackageResponse): Int {
        // Any bellStatus other than "1", "2" or "3", including one that does not match exactly,
        // falls to the else value.
        return when (response.offersInformation.bellStatus) {
            "1" -> 2131689475
            "2" -> 1
            "3" -> 2131689477
            else -> 2131689476
        }
    }

    /**
     * Asks the server to record a view for up-sell offers.
     */
    fun callApiViewOfferUpsell(offer: List<Offer>) {
        // The toggles are compared with the exact string "true". Any other value lets the request
        // through for that payment type.
        if (configurationRepository.getTogglePostpaidEnable() == "true" && getPaymentType() == "POSTPAID") return
        if (configurationRepository.getTogglePrepaidEnable() == "true" && getPaymentType() == "PREPAID") return
        // The filtered list is checked only for emptiness. The list as passed in is what goes to
        // the request.
        if (customerEnquiryRepository.filterNewOffers(offer).isEmpty()) return

        // This subscription is not added to disposable or requestManager.
        customerEnquiryRepository.getViewOfferSecondaryRequest(offer)
            .compose(schedulerProvider.ioToMain())
            .doOnSubscribe { _viewOfferUpsellResponse.postValue(Resource.loading(null)) }
            .subscribeBy(
                onError = { _viewOfferUpsellResponse.postValue(Resource.error("", null)) },
                onSuccess = { response -> _viewOfferUpsellResponse.postValue(Resource.success(response)) }
            )
    }

    /**
     * The new-offer filter is checked before the toggle. Unlike the up-sell variant, the postpaid
     * toggle alone stops this call, whatever the payment type.
     */
    fun callApiViewOfferDownsell(offer: List<Offer>) {
        if (customerEnquiryRepository.filterNewOffers(offer).isEmpty()) return
        if (configurationRepository.getTogglePostpaidEnable() == "true") return

        customerEnquiryRepository.getViewOfferPrimaryRequest(offer)
            .compose(schedulerProvider.ioToMain())
            .doOnSubscribe { _viewOfferDownsellResponse.postValue(Resource.loading(null)) }
            .subscribeBy(
                onError = { _viewOfferDownsellResponse.postValue(Resource.error("", null)) },
                onSuccess = { response -> _viewOfferDownsellResponse.postValue(Resource.success(response)) }
            )
    }

    /**
     * selectedOffer is null until a select method passes the M_CHNG_PACK check; the offer's package
     * code, order effective date and location are then null.
     */
    fun navigateToChangePack() {
        // The up-sell list is read from the shared model as it was last loaded. The package group
        // code is null when the customer model has no current package.
        _navigateChangePack.setValue(
            Event(
                OfferPackageData(
                    selectedOffer,
                    customerEnquiryRepository.dataUsageInfoModel.upsellOffers,
                    customerEnquiryRepository.customerEnquiryModel.currentPackage?.packageGroupCode,
                    customerEnquiryRepository.customerEnquiryModel.subscriberNumber,
                    selectedOffer?.packageCode,
                    selectedOffer?.orderEffective,
                    selectedOffer?.location
                )
            )
        )
    }

    /**
     * Starts the postpaid selection chain: screen check, then authorize, then callCheckBlocking,
     * which posts the final result to selectUpSellPackageLiveData.
     */
    fun onSelectPostpaidUpsellPackage(offer: Offer) {
        // Posts an error carrying a message resource id through setValue, so it is delivered
        // synchronously to observers.
        val errorNoAuthorize = {
            _selectUpSellPackageLiveData.setValue(Resource.errorWithMessageRes("", null, 2131886175))
        }

        // Without the M_CHNG_PACK screen the selection is refused and reported through
        // callApiBuyOfferFail with E0001. selectedOffer keeps its previous value.
        if (!customerEnquiryRepository.isScreenAuthorized("M_CHNG_PACK")) {
            errorNoAuthorize()
            callApiBuyOfferFail(offer, "E0001", "No Authorization Screen Code M_CHNG_PACK")
            return
        }

        // Assigned before the request so that the success callback can write authorizeId into the
        // same object that navigateToChangePack later sends.
        selectedOffer = offer

        // Offer type "10" goes through authorizeOffer, and its success does not copy an
        // authorizeId. On failure of either branch, errorService gets a retry that reruns this
        // whole method, including the screen check.
        if (offer.offerType == "10") {
            customerEnquiryRepository.authorizeOffer(offer)
                .compose(schedulerProvider.ioToMain())
                .doOnSubscribe { _selectUpSellPackageLiveData.postValue(Resource.loading(null)) }
                .subscribeBy(
                    onError = {
                        _selectUpSellPackageLiveData.postValue(Resource.error("", null))
                        errorService.handleError(it) { onSelectPostpaidUpsellPackage(offer) }
                    },
                    onSuccess = {
                        callCheckBlocking(offer)
                    }
                )
                .addTo(disposable)
        } else {
            // Every other offer type, including a null one, is authorized as an additional
            // package. The returned authorizeId is stored on selectedOffer before the
            // check-blocking step.
            customerEnquiryRepository.authorizeAdditional(offer)
                .compose(schedulerProvider.ioToMain())
                .doOnSubscribe { _selectUpSellPackageLiveData.postValue(Resource.loading(null)) }
                .subscribeBy(
                    onError = {
                        _selectUpSellPackageLiveData.postValue(Resource.error("", null))
                        errorService.handleError(it) { onSelectPostpaidUpsellPackage(offer) }
                    },
                    onSuccess = { response ->
                        selectedOffer?.authorizeId = response.authorizeId
                        callCheckBlocking(offer)
                    }
                )
                .addTo(disposable)
        }
    }

    /**
     * Follows the same steps as the postpaid selection. The difference is that offer type "10"
     * uses authorizePrepaidOffer, and its authorizeId is copied as well.
     */
    fun onSelectPrepaidUpsellPackage(offer: Offer) {
        val errorNoAuthorize = {
            _selectUpSellPackageLiveData.setValue(Resource.errorWithMessageRes("", null, 2131886175))
        }

        // Same refusal path as the postpaid selection: an error with a message resource, a
        // buy-offer-fail report with E0001, and selectedOffer left unchanged.
        if (!customerEnquiryRepository.isScreenAuthorized("M_CHNG_PACK")) {
            errorNoAuthorize()
            callApiBuyOfferFail(offer, "E0001", "No Authorization Screen Code M_CHNG_PACK")
            return
        }

        // Set before the request so the success callback can update authorizeId on this object.
        selectedOffer = offer

        // On failure, the retry passed to errorService reruns the prepaid selection from the
        // start.
        if (offer.offerType == "10") {
            customerEnquiryRepository.authorizePrepaidOffer(offer)
                .compose(schedulerProvider.ioToMain())
                .doOnSubscribe { _selectUpSellPackageLiveData.postValue(Resource.loading(null)) }
                .subscribeBy(
                    onError = {
                        _selectUpSellPackageLiveData.postValue(Resource.error("", null))
                        errorService.handleError(it) { onSelectPrepaidUpsellPackage(offer) }
                    },
                    onSuccess = { response ->
                        selectedOffer?.authorizeId = response.authorizeId
                        callCheckBlocking(offer)
                    }
                )
                .addTo(disposable)
        } else {
            // Any type other than "10" uses authorizeAdditional, the same call the postpaid path
            // uses.
            customerEnquiryRepository.authorizeAdditional(offer)
                .compose(schedulerProvider.ioToMain())
                .doOnSubscribe { _selectUpSellPackageLiveData.postValue(Resource.loading(null)) }
                .subscribeBy(
                    onError = {
                        _selectUpSellPackageLiveData.postValue(Resource.error("", null))
                        errorService.handleError(it) { onSelectPrepaidUpsellPackage(offer) }
                    },
                    onSuccess = { response ->
                        selectedOffer?.authorizeId = response.authorizeId
                        callCheckBlocking(offer)
                    }
                )
                .addTo(disposable)
        }
    }

    /**
     * The last step of both selection chains, reached only after authorization succeeds.
     */
    private fun callCheckBlocking(offer: Offer) {
        val customer = customerEnquiryRepository.customerEnquiryModel
        // A null customerId, productCode, packageCode or offerType is sent as "". A null startDate
        // is mapped through StartDateOption.fromPrimaryCode(""). The telephone type is read from
        // the customer model, with "" when it is null.
        val request = CheckBlockingRequestBuilder.build(
            customer.accountNumber,
            customer.mobileNumber,
            customer.customerId ?: "",
            offer.productCode ?: "",
            offer.packageCode ?: "",
            StartDateOption.fromPrimaryCode(offer.startDate ?: "").type,
            offer.offerType ?: "",
            TelephoneType.fromValue(customerEnquiryRepository.customerEnquiryModel.telephoneType.orEmpty())
        )
        // The response is mapped to a blocking state before it is posted. Errors go to
        // errorService without a retry lambda, unlike the authorize steps.
        customerEnquiryRepository.checkBlockingRequest(request)
            .compose(schedulerProvider.ioToMain())
            .map { BlockingMapper.toBlockingState(it) }
            .subscribeBy(
                onError = {
                    _selectUpSellPackageLiveData.postValue(Resource.error("", null))
                    errorService.handleError(it)
                },
                onSuccess = { response ->
                    _selectUpSellPackageLiveData.postValue(Resource.success(response))
                }
            )
            .addTo(disposable)
    }

    /**
     * Only the screen code SHOW_DOWN_PACK unlocks the down-sell load. Without it, both the
     * authorize result and the down-sell LiveData become errors, so the next
     * checkAuthorizeByScreen finds no SUCCESS and requests the screens again.
     */
    private fun handleAuthorizeScreen(response: AuthorizeScreenResponse) {
        val screenCodes = response.screens.map { it.screenCode }

        if (screenCodes.contains("SHOW_DOWN_PACK")) {
            getOfferDownsell()
        } else {
            _checkAuthorizeResponse.postValue(Resource.error("", null))
            _offerDownsellResponse.postValue(Resource.error("", null))
        }
    }

    fun checkAuthorizeByScreen() {
        // A stored SUCCESS skips the network call. Its data is cast back to
        // AuthorizeScreenResponse, which is the only type posted as success here.
        val resource = _checkAuthorizeResponse.value
        if (resource != null && resource.status == StatusResource.SUCCESS) {
            handleAuthorizeScreen(resource.data as AuthorizeScreenResponse)
        } else {
            // This subscription is not tracked by disposable or requestManager.
            customerEnquiryRepository.getAuthorizeScreenRequest()
                .compose(schedulerProvider.ioToMain())
                .doOnSubscribe {
                    // Both LiveData are set to loading, because the authorize check decides
                    // whether the down-sell list is shown.
                    _checkAuthorizeResponse.postValue(Resource.loading(null))
                    _offerDownsellResponse.postValue(Resource.loading(null))
                }
                .subscribeBy(
                    onError = {
                        _checkAuthorizeResponse.postValue(Resource.error("", null))
                        _offerDownsellResponse.postValue(Resource.error("", null))
                    },
                    onSuccess = { response ->
                        _checkAuthorizeResponse.postValue(Resource.success(response))
                        handleAuthorizeScreen(response)
                    }
                )
        }
    }

    /**
     * On a stored success, the same data is posted again as a new success, so observers receive it
     * once more without a request.
     */
    fun getOfferDownsell() {
        val resource = _offerDownsellResponse.value
        if (resource != null && resource.status == StatusResource.SUCCESS) {
            val result = resource.data
            _offerDownsellResponse.postValue(Resource.success(result))
        } else {
            callApiGetOfferDownsell()
        }
    }

    /**
     * Loads down-sell offers and stores them in the shared model.
     */
    fun callApiGetOfferDownsell() {
        val getDataDisposable = customerEnquiryRepository.getGetOfferDownsellRequest()
            .compose(schedulerProvider.ioToMain())
            .doOnSubscribe { _offerDownsellResponse.postValue(Resource.loading(null)) }
            .map { response ->
                val model = customerEnquiryRepository.dataUsageInfoModel
                // A null offers list becomes an empty list and a null message becomes "". The next
                // reads through getOffersByKey and packageGroupKeys never see null here.
                model.downsellInformation = response.information
                model.downsellOffers = response.offers ?: emptyList()
                model.downsellMessage = response.downsellMessage.orEmpty()
                customerEnquiryRepository.dataUsageInfoModel
            }
            .subscribeBy(
                onError = { _offerDownsellResponse.postValue(Resource.error("", null)) },
                onSuccess = { model -> _offerDownsellResponse.postValue(Resource.success(model)) }
            )
        // Registered under the tag "getOfferDownsell", so cancelRequests can stop it.
        requestManager.add(getDataDisposable, _offerDownsellResponse, "getOfferDownsell")
    }

    fun callApiExpressInterestOfferDownsell(offer: OffersPackage) {
        // addUniquePackageCode receives the promotion code, or "" when it is null. An empty result
        // stops the call before any request is sent.
        if (customerEnquiryRepository.addUniquePackageCode(offer.promotionCode.orEmpty()).isEmpty()) return
        customerEnquiryRepository.expressInterestTypeDownsellRequest(offer)
            .compose(schedulerProvider.ioToMain())
            .doOnSubscribe { _viewOfferDownsellResponse.postValue(Resource.loading(null)) }
            .subscribeBy(
                onError = { _expressInterestResponse.postValue(Resource.error("", null)) },
                onSuccess = { body -> _expressInterestResponse.postValue(Resource.success(body)) }
            )
    }

    fun callApiExpressInterestOfferPre2post(offer: OffersPackage) {
        // Only the exact string "false" stops this call. Unlike the up-sell and down-sell
        // variants, there is no unique-code check.
        if (configurationRepository.getTogglePrepaidEnable() == "false") return
        customerEnquiryRepository.expressInterestTypeRecommendRequest(offer)
            .compose(schedulerProvider.ioToMain())
            .doOnSubscribe { _viewOfferDownsellResponse.postValue(Resource.loading(null)) }
            .subscribeBy(
                onError = { _expressInterestResponse.postValue(Resource.error("", null)) },
                onSuccess = { body -> _expressInterestResponse.postValue(Resource.success(body)) }
            )
    }

    fun callApiExpressInterestOfferUpsell(offer: OffersPackage) {
        // A payment type other than PREPAID or POSTPAID skips both toggle checks.
        when (getPaymentType()) {
            "PREPAID" -> if (configurationRepository.getTogglePrepaidEnable() == "false") return
            "POSTPAID" -> if (configurationRepository.getTogglePostpaidEnable() == "false") return
        }
        // Checked after the toggle. An empty result from addUniquePackageCode skips the request.
        if (customerEnquiryRepository.addUniquePackageCode(offer.promotionCode.orEmpty()).isEmpty()) return
        customerEnquiryRepository.expressInterestTypeUpsellRequest(offer)
            .compose(schedulerProvider.ioToMain())
            .doOnSubscribe { _viewOfferDownsellResponse.postValue(Resource.loading(null)) }
            .subscribeBy(
                onError = { _expressInterestResponse.postValue(Resource.error("", null)) },
                onSuccess = { body -> _expressInterestResponse.postValue(Resource.success(body)) }
            )
    }

    /**
     * Loads up-sell offers into the shared model and marks isUpsellLoaded. The usage loaders read
     * that flag to keep this arpu.
     */
    fun callApiGetOfferUpsell() {
        val getDataDisposable = customerEnquiryRepository.getGetOfferUpsellRequest()
            .compose(schedulerProvider.ioToMain())
            .doOnSubscribe { _offerUpsellResponse.postValue(Resource.loading("")) }
            .map { response ->
                val model = customerEnquiryRepository.dataUsageInfoModel
                // Fields are written inside map, so the shared model already holds the new offers
                // when onSuccess runs. A null offers list is stored as an empty list.
                model.upsellMessage = response.upsellMessage
                model.arpu = response.arpu.toString()
                model.upsellOffers = response.offers ?: emptyList()
                model.isUpsellLoaded = true
                customerEnquiryRepository.dataUsageInfoModel
            }
            .subscribeBy(
                onError = { _offerUpsellResponse.postValue(Resource.error("", null)) },
                onSuccess = { model ->
                    callApiViewOfferUpsell(takeMaxOffers(model.upsellOffers))
                    _offerUpsellResponse.postValue(Resource.success(model))
                }
            )
        // Registered under the tag "getOfferUpsell".
        requestManager.add(getDataDisposable, _offerUpsellResponse, "getOfferUpsell")
    }

    /**
     * For example, 3 offers return the same list, and 7 offers return the first 5 in their
     * original order.
     */
    fun takeMaxOffers(it: List<Offer>): List<Offer> {
        return if (it.size > maxOfferCount) it.take(maxOfferCount) else it
    }

    // Reuses a successful cached response, otherwise requests it again
    fun getUpsellPrepaid(): Single<GetOfferUpsellResponse> {
        // Reuse needs three things: status SUCCESS, data of type GetOfferUpsellResponse rather
        // than the empty list posted for bell status "1" or "2", and isError false. For bell
        // status "1" or "2" the reused value is the one-offer summary built in
        // callApiGetRecommendedPackage, not the server's offer list.
        when (_upsellPrepaidResponse.value?.status) {
            StatusResource.SUCCESS -> {
                if (_upsellPrepaidResponse.value?.data is GetOfferUpsellResponse) {
                    val upsellResponse = _upsellPrepaidResponse.value?.data as GetOfferUpsellResponse
                    if (!upsellResponse.isError) {
                        return Single.just(upsellResponse)
                    }
                }
            }
            else -> {
            }
        }
        // When the cached data cannot be reused, the up-sell request is issued again.
        return customerEnquiryRepository.getGetOfferUpsellRequest()
    }

    // Reuses a successful cached response, otherwise requests it again
    fun getRecommendPackageResponse(): Single<RecommendPackageResponse> {
        // Reuse needs status SUCCESS and a RecommendPackageResponse without isError.
        // callApiGetRecommendedPackage stores exactly that kind of value.
        when (_recommendPackageResponse.value?.status) {
            StatusResource.SUCCESS -> {
                if (_recommendPackageResponse.value?.data is RecommendPackageResponse) {
                    val recomendPackageResponse = _recommendPackageResponse.value?.data as RecommendPackageResponse
                    if (!recomendPackageResponse.isError) {
                        return Single.just(recomendPackageResponse)
                    }
                }
            }
            else -> {
            }
        }
        return customerEnquiryRepository.getRecommendPackage()
    }

    /**
     * The two stored values are read but not used. The cache decisions are made inside
     * getRecommendPackageResponse and getUpsellPrepaid.
     */
    fun getRecommendedPackage() {
        val recommendResource = _recommendPackageResponse.value
        val upsellResource = _upsellPrepaidResponse.value
        callApiGetRecommendedPackage()
    }

    /**
     * Loads the recommendation and the up-sell offers together and splits the pair across two
     * LiveData.
     */
    fun callApiGetRecommendedPackage() {
        // While a previous combined load is still loading, a second call returns at once instead
        // of starting another zip.
        if (_recommendPackageResponse.value?.status == StatusResource.LOADING) {
            return
        }
        // Each source turns its own failure into a response with isError true. One failed request
        // therefore does not stop the other side of the pair. The cached-or-request choice is made
        // here, before subscribing posts the loading states.
        val recommendPackage = Single.zip(
            getRecommendPackageResponse().onErrorReturn { RecommendPackageResponse(isError = true) },
            getUpsellPrepaid().onErrorReturn { GetOfferUpsellResponse(isError = true) },
            BiFunction<RecommendPackageResponse, GetOfferUpsellResponse, Pair<RecommendPackageResponse, GetOfferUpsellResponse>>
            { first, second -> Pair(first, second) })
            .compose(schedulerProvider.ioToMain())
            .doOnSubscribe {
                // Both LiveData go to loading, which replaces any stored success until this load
                // finishes.
                _recommendPackageResponse.postValue(Resource.loading(null))
                _upsellPrepaidResponse.postValue(Resource.loading(null))
            }
            .subscribeBy(
                onError = { },
                onSuccess = { pair ->
                    if (!pair.first.isError) {
                        // Stores the offers information and package list in the repository, then
                        // fills the recommended package model from the same response. Null
                        // messages and null packages become empty lists.
                        val repository = customerEnquiryRepository
                        repository.setOffersInformation(pair.first.offersInformation)
                        repository.setOffersPackages(pair.first.offersPackages ?: emptyList())
                        val recommendedPackage = repository.getPRecommendedPackage()
                        recommendedPackage.messages = pair.first.messages ?: emptyList()
                        recommendedPackage.title = pair.first.title
                        recommendedPackage.description = pair.first.description
                        recommendedPackageCount = pair.first.offersPackages?.size ?: 0

                        // The up-sell fields are written from pair.second here even when that side
                        // failed. The branch below writes them again when it succeeded.
                        val dataUsageInfo = repository.dataUsageInfoModel
                        dataUsageInfo.upsellMessage = pair.second.upsellMessage
                        dataUsageInfo.arpu = pair.first.offersInformation.arpu.orEmpty()
                        dataUsageInfo.upsellOffers = pair.second.offers ?: emptyList()
                        dataUsageInfo.isUpsellLoaded = true
                        // The bell colour is posted only on this path, after the recommend data is
                        // published.
                        _recommendPackageResponse.postValue(Resource.success(pair.first))
                        _bellColorLiveData.postValue(getBellColor(pair.first))
                    } else {
                        // Only the recommend side is marked as an error. The up-sell side is still
                        // handled below.
                        _recommendPackageResponse.postValue(Resource.error("", null))
                    }

                    if (!pair.second.isError) {
                        // arpu comes from the recommend response, with "-" when absent. When both
                        // sides succeed, this replaces the value written above.
                        val dataUsageInfo = customerEnquiryRepository.dataUsageInfoModel
                        dataUsageInfo.upsellMessage = pair.second.upsellMessage
                        dataUsageInfo.arpu = pair.first?.offersInformation?.arpu ?: "-"
                        dataUsageInfo.upsellOffers = pair.second.offers ?: emptyList()
                        dataUsageInfo.isUpsellLoaded = true

                        // The bell status chooses between a one-offer summary and the full offer
                        // list.
                        when (pair.first.offersInformation.bellStatus) {
                            "1", "2" -> {
                                // The real offers stay in dataUsageInfo.upsellOffers. The LiveData
                                // gets a single Upsell placeholder offer with a fixed short
                                // description, together with the arpu and message.
                                if (!pair.second.offers.isNullOrEmpty()) {
                                    _upsellPrepaidResponse.postValue(
                                        Resource.success(
                                            GetOfferUpsellResponse(
                                                pair.second.arpu,
                                                listOf(
                                                    Offer(
                                                        packageType = "Upsell",
                                                        packageDescShort = "\u0e02\u0e49\u0e2d\u0e40\u0e2a\u0e19\u0e2d\u0e17\u0e35\u0e48\u0e14\u0e35\u0e01\u0e27\u0e48\u0e32"
                                                    )
                                                ),
                                                pair.second.upsellMessage,
                                                isError = false
                                            )
                                        )
                                    )
                                } else {
                                    // An empty List<Offer> is posted as success. Because it is not
                                    // a GetOfferUpsellResponse, getUpsellPrepaid will not reuse
                                    // it.
                                    _upsellPrepaidResponse.postValue(Resource.success(emptyList<Offer>()))
                                }
                            }

                            else -> if (!pair.second.isError) {
                                // When offers is null, nothing is posted on this path, and the
                                // LiveData keeps the loading state set on subscribe.
                                pair.second.offers?.let { offers ->
                                    callApiViewOfferUpsell(takeMaxOffers(offers))
                                    // The full list is posted, while only the first maxOfferCount
                                    // offers are reported as viewed.
                                    _upsellPrepaidResponse.postValue(
                                        Resource.success(
                                            GetOfferUpsellResponse(
                                                pair.second.arpu,
                                                offers,
                                                pair.second.upsellMessage,
                                                isError = false
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        _upsellPrepaidResponse.postValue(Resource.error("", null))
                    }
                }
            )
        // One subscription is registered twice, once per LiveData, under different tags.
        requestManager.add(recommendPackage, _recommendPackageResponse, "getPre2PostRecommend")
        requestManager.add(recommendPackage, _upsellPrepaidResponse, "getPrepaidUpsell")
    }

    fun callApiGetPrepaidDataUsageInfo() {
        val userCode = userProfileRepository.getUserProfile().userCode
        val ban = customerEnquiryRepository.customerEnquiryModel.accountNumber
        val mobileNo = customerEnquiryRepository.customerEnquiryModel.mobileNumber
        val telType = TelephoneType.PREPAID.type

        DataUsageInfoRequest(userCode, mobileNo, ban, telType)

        // getDataUsageInfoRequest takes no arguments. The usage values are copied into the shared
        // model inside map.
        val getDataDisposable = customerEnquiryRepository.getDataUsageInfoRequest()
            .compose(schedulerProvider.ioToMain())
            .doOnSubscribe { _dataUsageInfoResponse.postValue(Resource.loading(null)) }
            .map { response ->
                val model = customerEnquiryRepository.dataUsageInfoModel
                // An arpu already set by an up-sell load wins over the usage response. For
                // example, with isUpsellLoaded true and a stored "350", a response arpu of "300"
                // is ignored. A null response arpu becomes "".
                model.arpu = if (model.isUpsellLoaded) model.arpu else response.arpu.orEmpty()
                model.dataUsage = response.dataUsage
                model.dataQuota = response.dataQuota
                model.voiceUsage = response.voiceUsage
                model.voiceQuota = response.voiceQuota
                model.smsUsage = response.smsUsage
                model.isArpuUp = response.isArpuUp
                model.behaviorUsage = response.behaviorUsage.orEmpty()
                model.refillAmount = response.refillAmount.orEmpty()
                // Balance and validity date are copied only by the prepaid loader.
                model.balance = response.balance
                model.validityDate = response.validityDate
                model.packageName = response.packageName
                model.packageDetail = response.packageDetail
                model
            }
            .subscribeBy(
                onError = { _dataUsageInfoResponse.postValue(Resource.error("", null)) },
                onSuccess = { model -> _dataUsageInfoResponse.postValue(Resource.success(model)) }
            )
        // Registered under "getPrepaidUsageInfo". It shares its LiveData with the postpaid loader.
        requestManager.add(getDataDisposable, _dataUsageInfoResponse, "getPrepaidUsageInfo")
    }

    fun getPrepaidDataUsage() {
        // A SUCCESS from either the prepaid or the postpaid loader counts here. The shared model
        // is re-posted rather than the stored data.
        val resource = _dataUsageInfoResponse.value
        if (resource != null && resource.status == StatusResource.SUCCESS) {
            val result = customerEnquiryRepository.dataUsageInfoModel
            _dataUsageInfoResponse.postValue(Resource.success(result))
        } else {
            callApiGetPrepaidDataUsageInfo()
        }
    }

    /**
     * Same flow as the prepaid loader, but the loading state carries "" as data, and balance and
     * validity date are not copied.
     */
    fun callApiGetPostpaidDataUsageInfo() {
        val getDataDisposable = customerEnquiryRepository.getDataUsageInfoRequest()
            .compose(schedulerProvider.ioToMain())
            .doOnSubscribe { _dataUsageInfoResponse.postValue(Resource.loading("")) }
            .map { response ->
                val model = customerEnquiryRepository.dataUsageInfoModel
                // The same arpu rule as the prepaid loader: keep the up-sell value once
                // isUpsellLoaded is set.
                model.arpu = if (customerEnquiryRepository.dataUsageInfoModel.isUpsellLoaded) {
                    customerEnquiryRepository.dataUsageInfoModel.arpu
                } else {
                    response.arpu.orEmpty()
                }
                model.dataUsage = response.dataUsage
                model.dataQuota = response.dataQuota
                model.voiceUsage = response.voiceUsage
                model.voiceQuota = response.voiceQuota
                model.smsUsage = response.smsUsage
                model.isArpuUp = response.isArpuUp
                model.behaviorUsage = response.behaviorUsage.orEmpty()
                model.refillAmount = response.refillAmount.orEmpty()
                model.packageName = response.packageName
                model.packageDetail = response.packageDetail
                model
            }
            .subscribeBy(
                onError = { _dataUsageInfoResponse.postValue(Resource.error("", null)) },
                onSuccess = { model -> _dataUsageInfoResponse.postValue(Resource.success(model)) }
            )
        // Registered under the tag "getPostpaidUsageInfo".
        requestManager.add(getDataDisposable, _dataUsageInfoResponse, "getPostpaidUsageInfo")
    }

    fun getPostpaidDataUsage() {
        // A prepaid SUCCESS also satisfies this check, so the postpaid API is skipped when prepaid
        // usage is already loaded.
        val resource = _dataUsageInfoResponse.value
        if (resource != null && resource.status == StatusResource.SUCCESS) {
            val result = customerEnquiryRepository.dataUsageInfoModel
            _dataUsageInfoResponse.postValue(Resource.success(result))
        } else {
            callApiGetPostpaidDataUsageInfo()
        }
    }

    fun getOfferUpsell() {
        // On a stored success, the current shared model is re-posted. View-offer is not called
        // again.
        val resource = _offerUpsellResponse.value
        if (resource != null && resource.status == StatusResource.SUCCESS) {
            val result = customerEnquiryRepository.dataUsageInfoModel
            _offerUpsellResponse.postValue(Resource.success(result))
        } else {
            callApiGetOfferUpsell()
        }
    }

    /**
     * The callbacks use setValue, which LiveData allows only on the main thread, so they rely on
     * ioToMain delivering there. When the merge toggle is off, pre2postGetConfig receives
     * success(true) and the passed LiveData is left unchanged.
     */
    fun getPre2PostAuthorization(liveData: MutableLiveData<Resource<GetPre2PostAuthorizationByRtrResponse>>) {
        if (configurationRepository.isPrepaidToPostpaidMergeEnabled()) {
            customerEnquiryRepository.getGetPre2PostAuthorizationByRtrRequest()
                .compose(schedulerProvider.ioToMain())
                .doOnSubscribe { liveData.setValue(Resource.loading(null)) }
                .subscribeBy(
                    onError = {
                        liveData.setValue(Resource.error("", null))
                        errorService.handleError(it)
                    },
                    onSuccess = { response -> liveData.setValue(Resource.success(response)) }
                )
        } else {
            pre2postGetConfig.setValue(Resource.success(true))
        }
    }

    /**
     * Sends the pre-to-post result to the LiveData read through mrtrPre2PostAuthorizationLiveData.
     */
    fun getMrtrPre2PostAuthorization() {
        getPre2PostAuthorization(_mrtrPre2PostAuthorization)
    }

    /**
     * Sends the same request's result to the service-list LiveData instead.
     */
    fun getMrtrPre2PostAuthorizationServiceList() {
        getPre2PostAuthorization(_mrtrPre2PostAuthorizationServiceList)
    }

    /**
     * Requests authorization for screen code M_REGS_PRE. When the toggle is off, the result goes
     * to _prepaidConfig rather than to the passed LiveData.
     */
    fun getPrepaidAuthorization(liveData: MutableLiveData<Resource<GetAuthorizationByRtrResponse>>) {
        if (configurationRepository.isPrepaidRegMergeEnabled()) {
            customerEnquiryRepository.getGetAuthorizationByRtrRequest("M_REGS_PRE")
                .compose(schedulerProvider.ioToMain())
                .doOnSubscribe { liveData.setValue(Resource.loading(null)) }
                .subscribeBy(
                    onError = {
                        liveData.setValue(Resource.error("", null))
                        errorService.handleError(it)
                    },
                    onSuccess = { response -> liveData.setValue(Resource.success(response)) }
                )
        } else {
            _prepaidConfig.setValue(Resource.success(true))
        }
    }

    fun getMrtrPrepaidAuthorization() {
        getPrepaidAuthorization(_mrtrPrepaidAuthorizationServiceList)
    }

    /**
     * With the toggle on, the result of getMrtrRemovePackage is posted as the authorization
     * response. With it off, _prepaidReregistConfig receives success(true).
     */
    fun getPrepaidReregistAuthorization(liveData: MutableLiveData<Resource<GetAuthorizationByRtrResponse>>) {
        if (configurationRepository.isPrepaidReRegMergeEnabled()) {
            customerEnquiryRepository.getMrtrRemovePackage()
                .compose(schedulerProvider.ioToMain())
                .doOnSubscribe { liveData.setValue(Resource.loading(null)) }
                .subscribeBy(
                    onError = {
                        liveData.setValue(Resource.error("", null))
                        errorService.handleError(it)
                    },
                    onSuccess = { response -> liveData.setValue(Resource.success(response)) }
                )
        } else {
            _prepaidReregistConfig.setValue(Resource.success(true))
        }
    }

    fun getMrtrPrepaidReregistAuthorization() {
        getPrepaidReregistAuthorization(_mrtrPrepaidReregistAuthorizationServiceList)
    }

    /**
     * Has no toggle, so the M_FAMI_SIM request is always sent. Failures are also passed to
     * errorService.
     */
    fun getPrepaidAuthorizationFamilySim() {
        customerEnquiryRepository.getGetAuthorizationByRtrRequest("M_FAMI_SIM")
            .compose(schedulerProvider.ioToMain())
            .doOnSubscribe { _mrtrFamilySimAuthorizationServiceList.setValue(Resource.loading(null)) }
            .subscribeBy(
                onError = {
                    _mrtrFamilySimAuthorizationServiceList.setValue(Resource.error("", null))
                    errorService.handleError(it)
                },
                onSuccess = { response ->
                    _mrtrFamilySimAuthorizationServiceList.setValue(Resource.success(response))
                }
            )
    }

    /**
     * The failure is handed to errorService before the error state is set. The subscription is
     * tracked in disposable.
     */
    fun validateGetPackageGroupApi(packageGroupCode: String) {
        customerEnquiryRepository.getValidatePackageGroupCode(packageGroupCode)
            .compose(schedulerProvider.ioToMain())
            .doOnSubscribe { _getPackageGroup.setValue(Resource.loading(null)) }
            .subscribeBy(
                onError = {
                    errorService.handleError(it)
                    _getPackageGroup.setValue(Resource.error("", null))
                },
                onSuccess = { response ->
                    _getPackageGroup.setValue(Resource.success(response))
                }
            )
            .addTo(disposable)
    }

    /**
     * A report whose outcome is ignored. The select methods send it with E0001 when the
     * M_CHNG_PACK screen is missing.
     */
    fun callApiBuyOfferFail(offer: Offer, errCode: String, errMsg: String) {
        customerEnquiryRepository.buyOfferFailRequest(offer, errCode, errMsg)
            .compose(schedulerProvider.ioToMain())
            .subscribeBy(
                onError = { },
                onSuccess = { }
            )
            .addTo(disposable)
    }

    /**
     * Builds one OffersPackage per offer. index is the position in the input list: for [a, b], a
     * gets 0 and b gets 1. The code from getOfferCode fills two constructor slots and offerName
     * fills two others, with "" for null values. description is set again after construction.
     */
    fun mapToOffersPackages(offer: List<Offer>): List<OffersPackage> {
        return offer.mapIndexed { position, item ->
            val code = getOfferCode(item)
            OffersPackage(
                item.offerName ?: "",
                item.promotionCode,
                code ?: "",
                code ?: "",
                item.offerDescription ?: "",
                item.priceText ?: "",
                item.offerName ?: "",
                item.durationText ?: "",
                categoryCode = item.categoryCode ?: "",
                groupCode = item.groupCode ?: ""
            ).apply {
                description = item.offerDescription ?: ""
                index = position
            }
        }
    }

    /**
     * Offer type "10" takes productCode. Any other type, including null, takes packageCode.
     */
    fun getOfferCode(offer: Offer): String? =
        if (offer.offerType == "10") offer.productCode else offer.packageCode

    /**
     * Compared with "PREPAID" and "POSTPAID" by the view-offer and express-interest gates.
     */
    fun getPaymentType(): String = customerEnquiryRepository.getPaymentType()

    /**
     * Returns "" when the customer model has no telephone type.
     */
    fun getCustomerTelephoneType(): String = customerEnquiryRepository.customerEnquiryModel.telephoneType.orEmpty()

    /**
     * Returns the live shared model, so it reflects whichever load wrote it last.
     */
    fun getDataUsageInfo(): DataUsageInfoModel = customerEnquiryRepository.dataUsageInfoModel

    fun getRecommendedPackageModel(): RecommendedPackageModel = customerEnquiryRepository.getPRecommendedPackage()

    /**
     * Postpaid keys come from the usage-limit map and prepaid keys from the extra-offers map, both
     * read fresh on each call.
     */
    fun getPostpaidOfferKeys(): Set<String> = customerEnquiryRepository.getDataUsageLimitOffers().keys

    fun getPrepaidOfferKeys(): Set<String> = customerEnquiryRepository.getDataUsageExtraOffers().keys

    /**
     * Returns null for a key that is not in the map.
     */
    fun getPostpaidOffers(key: String): List<Offer>? = customerEnquiryRepository.getDataUsageLimitOffers()[key]

    fun getPrepaidOffers(key: String): List<Offer>? = customerEnquiryRepository.getDataUsageExtraOffers()[key]

    /** The up-sell offers' group names in first-seen order (one shelf tab each). */
    fun getUpsellOfferKeys(): List<String?> = getDataUsageInfo().upsellOffers.map { it.groupName }.distinct()

    /** The up-sell offers of one group, null when the group has none. */
    fun getUpsellOffersByKey(key: String): List<Offer>? =
        getDataUsageInfo().upsellOffers.filter { it.groupName == key }.ifEmpty { null }

    /** The down-sell offers' group names in first-seen order (one shelf tab each). */
    val packageGroupKeys: List<String?>
        get() = getDataUsageInfo().downsellOffers.map { it.groupName }.distinct()

    /** The down-sell offers of one group, null when the group has none. */
    fun getOffersByKey(key: String): List<Offer>? =
        getDataUsageInfo().downsellOffers.filter { it.groupName == key }.ifEmpty { null }
}
