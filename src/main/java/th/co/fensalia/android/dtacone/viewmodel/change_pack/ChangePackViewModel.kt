/*
 * Runs a change-package flow for one subscriber: the number is checked and verified, ownership is
 * confirmed with a 4-digit ID and a consent flag, then a main or additional package and a start
 * date are chosen, package groups are loaded or searched, a blocking check runs, a confirmation
 * dialog is built and the save request is sent. Most state lives in ChangePackManager (the
 * change-pack model, selected offer, package type, subscriber number), which this ViewModel reads
 * and writes. Each request runs on the io scheduler, is observed on the main scheduler, reports
 * loading, success or error through its own LiveData, and is held in a shared disposable that
 * onCleared disposes. When isOfferSelected is true, changing the start date or package type either
 * asks to clear the offer or re-runs the offer's authorization.
 */
package th.co.fensalia.android.dtacone.viewmodel.change_pack

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.subscribeBy
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import th.co.fensalia.android.dtacone.model.Err
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.change_pack.ConfirmPackageDialog
import th.co.fensalia.android.dtacone.model.change_pack.OffersPackageItem
import th.co.fensalia.android.dtacone.model.change_pack.SaveChangePackageModel
import th.co.fensalia.android.dtacone.model.customerenquiry.Offer
import th.co.fensalia.android.dtacone.model.customerenquiry.PackageGroupModel
import th.co.fensalia.android.dtacone.model.device_sale.AdditionalPackageGroupList
import th.co.fensalia.android.dtacone.model.device_sale.CheckBlockingRequest
import th.co.fensalia.android.dtacone.model.device_sale.MainPackageGroupList
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.util.enum_.PackageType
import th.co.fensalia.android.dtacone.util.enum_.StartDateOption
import th.co.fensalia.android.dtacone.util.enum_.TelephoneType
import th.co.fensalia.android.dtacone.view.fragment.change_pack.ChangePackIdentityFragment
import th.co.fensalia.android.dtacone.widget.BigTabLayout
import unnamed.BaseViewModel
import unnamed.BlockingMapper
import unnamed.ChangePackManager
import unnamed.CheckBlockingRequestBuilder
import unnamed.CompositeDisposable2
import unnamed.ErrorFactory
import unnamed.ErrorService
import unnamed.RtrRx2Repository
import unnamed.StartDateCodes
import unnamed.StringUtils
import unnamed.ThreadService
import unnamed.toPackageType
import io.reactivex.rxkotlin.addTo

/**
 * Each public action ends either in a synchronous LiveData update (validation errors, confirmation
 * events) or in one Rx request whose result is posted as a Resource; callers observe the matching
 * LiveData rather than a return value.
 */
class ChangePackViewModel : BaseViewModel {

    /**
     * All four collaborators are held for the ViewModel's life; ChangePackManager is the one
     * shared store every other member reads from or writes to.
     */
    constructor(
        changePackRepository: ChangePackManager,
        userProfileRepository: RtrRx2Repository,
        schedulerProvider: ThreadService,
        errorService: ErrorService
    ) : super() {
        this.changePackRepository = changePackRepository
        this.userProfileRepository = userProfileRepository
        this.schedulerProvider = schedulerProvider
        this.errorService = errorService
    }

    private val changePackRepository: ChangePackManager
    private val userProfileRepository: RtrRx2Repository
    private val schedulerProvider: ThreadService
    private val errorService: ErrorService

    /**
     * Written only by the isOfferSelected setter: true after an offer is deselected, false again
     * once one is selected.
     */
    var isOfferCleared: Boolean = false
        private set

    /**
     * Read when building the confirmation dialog and the save model, where it picks
     * keepPackageFlag and renewFlag for prepaid lines; deselecting an offer resets it to false.
     */
    var isPrepaidImmediate: Boolean = false

    // Deselecting an offer also clears the selected offer and the prepaid flag
    var isOfferSelected: Boolean = false
        set(value) {
            // The backing field is set before the side effects, so code reached from
            // setSelectedOffer already sees the new flag.
            field = value
            if (!value) {
                isOfferCleared = true
                // setSelectedOffer(null) does not write isOfferSelected back, so this setter does
                // not loop; a non-null offer would set the flag to true again.
                setSelectedOffer(null)
                isPrepaidImmediate = false
            } else {
                isOfferCleared = false
            }
        }

    var currentPackageGroup: PackageGroupModel? = null

    /**
     * Written only from the offer authorization and blocking-check chain
     * (checkAuthorizeOnChangeStartDate and callCheckBlocking).
     */
    private val _selectUpSellPackageLiveData by lazy {
        MutableLiveData<Resource<Any>>()
    }

    /**
     * Reading the lazy delegate here creates it while the object is constructed, so the public
     * view and the private source are the same instance from the start.
     */
    val selectUpSellPackageLiveData: LiveData<Resource<Any>> = _selectUpSellPackageLiveData

    /**
     * Locale.US fixes how the stored yyyy-MM-dd strings are parsed, whatever the device locale is.
     */
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Only the day and month parts of this pattern are kept by formatThaiDate; the year is worked
     * out separately.
     */
    private val thaiDateFormat = SimpleDateFormat("d MMMM yyyy", Locale("th", "TH"))

    /**
     * Every subscription started below is added here and disposed together in onCleared.
     */
    private val disposables = CompositeDisposable2()

    /**
     * The validation error, loading, success and error states for subscriber-number verification
     * all go through this one LiveData.
     */
    val verifySubscriberNumberStatus: MutableLiveData<Resource<Void>> =
        MutableLiveData<Resource<Void>>()

    val mainPackageGroupStatus: MutableLiveData<Resource<Any>> = MutableLiveData<Resource<Any>>()

    val additionalPackageAllStatus: MutableLiveData<Resource<Any>> =
        MutableLiveData<Resource<Any>>()

    val searchMainPackageStatus: MutableLiveData<Resource<Any>> =
        MutableLiveData<Resource<Any>>()

    val searchAdditionalPackageStatus: MutableLiveData<Resource<Any>> =
        MutableLiveData<Resource<Any>>()

    /**
     * Reset to null after a main package group list is reloaded, so a blocking result from an
     * earlier list is not shown again.
     */
    val checkMainBlockingResult: MutableLiveData<Resource<Any>> =
        MutableLiveData<Resource<Any>>()

    val checkAdditionalBlockingResult: MutableLiveData<Resource<Any>> =
        MutableLiveData<Resource<Any>>()

    private val _allMainPackageDisplay by lazy {
        MutableLiveData<MainPackageGroupList>()
    }

    private val _allAdditionalPackageDisplay by lazy {
        MutableLiveData<AdditionalPackageGroupList>()
    }

    /**
     * Shared by the main and additional blocking checks; it only tracks loading and completion,
     * while the result goes to checkMainBlockingResult or checkAdditionalBlockingResult.
     */
    val checkBlockingStatus: MutableLiveData<Resource<Any>> = MutableLiveData<Resource<Any>>()

    private val _subscriberNumberDisplay by lazy {
        MutableLiveData<String>()
    }

    val subscriberNumberDisplay: LiveData<String> = _subscriberNumberDisplay

    /**
     * Carries validation errors with a code, loading, and the final result of the owner check
     * started by checkOwner.
     */
    private val _mobileCheckOwner by lazy {
        MutableLiveData<Resource<Boolean>>()
    }

    val mobileCheckOwner: LiveData<Resource<Boolean>> = _mobileCheckOwner

    /**
     * A null value is posted by resetStartDate so observers can hide the start-date radios.
     */
    private val _showRadioStartDate by lazy {
        MutableLiveData<RadioStartDateModel>()
    }

    val showRadioStartDate: LiveData<RadioStartDateModel> = _showRadioStartDate

    private val _onConfirmSelectPackage by lazy {
        MutableLiveData<Resource<Any>>()
    }

    val onConfirmSelectPackage: LiveData<Resource<Any>> = _onConfirmSelectPackage

    private val _saveChangePackageResponse by lazy {
        MutableLiveData<Resource<Any>>()
    }

    val saveChangePackageResponse: LiveData<Resource<Any>> = _saveChangePackageResponse

    /**
     * A success here carries the fragment class to open once the subscriber number is verified.
     */
    private val _navigateTo4DigitIDCard by lazy {
        MutableLiveData<Resource<FragmentNavEvent>>()
    }

    val navigateTo4DigitIDCard: LiveData<Resource<FragmentNavEvent>> = _navigateTo4DigitIDCard

    /**
     * The payload is true when a start-date option was picked, or the PackageType the user tried
     * to switch to.
     */
    private val _showConfirmClearOfferPackage by lazy {
        MutableLiveData<Resource<Any>>()
    }

    val showConfirmClearOfferPackage: LiveData<Resource<Any>> = _showConfirmClearOfferPackage

    /**
     * Posted with null whenever the selection is cleared, so observers must handle a null group.
     */
    val selectedPackageGroup: MutableLiveData<PackageGroupModel> =
        MutableLiveData<PackageGroupModel>()

    /**
     * Every assignment is also forwarded to the repository, so the two copies stay the same as
     * long as no other code writes the repository's copy directly.
     */
    var dateStart: String = ""
        set(value) {
            field = value
            changePackRepository.setDateStart(value)
        }

    private var selectedOfferName: String = ""

    /**
     * Has no backing field; both read and write go to the repository, so other holders of the same
     * ChangePackManager see the change.
     */
    var packageType: PackageType
        get() {
            return changePackRepository.packageType
        }
        set(value) {
            changePackRepository.packageType = value
        }

    /**
     * Read-only here; the offer is changed through setSelectedOffer so that isOfferSelected stays
     * in step with it.
     */
    val selectedOffer: Offer?
        get() {
            return changePackRepository.selectedOffer
        }

    val allMainPackageDisplay: MutableLiveData<MainPackageGroupList>
        get() = _allMainPackageDisplay

    val allAdditionalPackageDisplay: MutableLiveData<AdditionalPackageGroupList>
        get() = _allAdditionalPackageDisplay

    /**
     * Picks the stored date that matches the current start-date code: the main first option gives
     * firstStartDate, the second option gives secondStartDate, the additional first option gives
     * additionalStartDate, and any other code gives an empty string, which formatThaiDate then
     * turns into an empty display.
     */
    val selectedStartDate: String
        get() {
            val startDateCode = changePackRepository.getChangePackModel().startDateCode
            return when (startDateCode) {
                StartDateCodes.mainFirstOption() -> {
                    changePackRepository.getChangePackModel().firstStartDate
                }
                StartDateCodes.secondOption() -> {
                    changePackRepository.getChangePackModel().secondStartDate
                }
                StartDateCodes.additionalFirstOption() -> {
                    changePackRepository.getChangePackModel().additionalStartDate
                }
                else -> {
                    ""
                }
            }
        }

    val telephoneType: String
        get() {
            return changePackRepository.getChangePackModel().telephoneType
        }

    /** The verified subscriber's account (subscriber) type; "0" has no package detail to read. */
    val accountType: String
        get() = changePackRepository.getChangePackModel().subscriberType

    val packageDetail: String
        get() {
            return changePackRepository.getChangePackModel().packageDetail
        }

    val packageGroupName: String
        get() {
            return changePackRepository.getChangePackModel().packageGroup?.displayName ?: ""
        }

    /**
     * MainPackage maps to the left tab and every other package type to the right tab.
     */
    val currentTabItem: BigTabLayout.BigTabItem
        get() {
            return tabItemForType(changePackRepository.packageType)
        }

    /**
     * Loads the postpaid main package groups for the given start-date option, saves them in the
     * repository, and clears the displayed search lists and the main blocking result so nothing
     * from the previous load is still shown.
     */
    private fun callApiGetMainPackageGroup(startDateOption: String) {
        changePackRepository
            .getMainPackageGroup(startDateOption)
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .doOnSubscribe { mainPackageGroupStatus.postValue(Resource.loading(null)) }
            .subscribeBy(
                onSuccess = { res ->
                    changePackRepository.setPackageGroupList(res.packageGroupList)
                    mainPackageGroupStatus.postValue(Resource.success(null))
                    clearPackageLists()
                    checkMainBlockingResult.postValue(null)
                },
                onError = { err ->
                    errorService.handleError(err)
                    mainPackageGroupStatus.postValue(Resource.error("", null))
                }
            ).addTo(disposables)
    }

    /**
     * Same flow as callApiGetMainPackageGroup but with the prepaid endpoint, which takes no
     * start-date option.
     */
    private fun callApiGetMainPackageGroupPrepaid() {
        changePackRepository
            .getMainPackageGroupPrepaid()
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .doOnSubscribe { mainPackageGroupStatus.postValue(Resource.loading(null)) }
            .subscribeBy(
                onSuccess = { res ->
                    changePackRepository.setPackageGroupList(res.packageGroupList)
                    mainPackageGroupStatus.postValue(Resource.success(null))
                    clearPackageLists()
                    checkMainBlockingResult.postValue(null)
                },
                onError = { err ->
                    errorService.handleError(err)
                    mainPackageGroupStatus.postValue(Resource.error("", null))
                }
            ).addTo(disposables)
    }

    fun setRequestValue(value: String) {
        changePackRepository.setRequestValue(value)
    }

    fun setPackageCode(packageCode: String?) {
        changePackRepository.setPackageCode(packageCode)
    }

    fun setOrderValue(order: String?) {
        changePackRepository.setOrderValue(order)
    }

    fun setLocationCode(locationCode: String?) {
        changePackRepository.setLocationCode(locationCode)
    }

    /**
     * A null offer only clears the stored offer and leaves isOfferSelected unchanged; a non-null
     * offer raises the flag before storing it.
     */
    fun setSelectedOffer(offer: Offer?) {
        if (offer == null) {
            changePackRepository.selectedOffer = null
        } else {
            isOfferSelected = true
            changePackRepository.selectedOffer = offer
        }
    }

    fun setSelectedOffers(offers: List<Offer>?) {
        changePackRepository.setOffers(offers)
    }

    /**
     * With null, both the posted group and the model's package fields are cleared. Otherwise the
     * group's code, name and price are copied into the model, with a null code or name stored as
     * an empty string.
     */
    fun selectPackageGroup(group: PackageGroupModel?) {
        if (group == null) {
            selectedPackageGroup.postValue(null)
            changePackRepository.getChangePackModel().let { builder ->
                builder.clearPackage()
                builder.packageGroup = null
            }
        } else {
            selectedPackageGroup.postValue(group)
            changePackRepository.getChangePackModel().let { builder ->
                builder.packageCode = group.packageCode ?: ""
                builder.packageName = group.packageName ?: ""
                builder.packagePrice = group.packagePrice
                builder.packageGroup = group
            }
        }
    }

    fun setStartDate(value: String) {
        changePackRepository.setStartDate(value)
    }

    fun setSubscriberNumber(subscriberNumber: String) {
        changePackRepository.subscriberNumber = subscriberNumber
    }

    /**
     * orderEffective is a secondary code turned into a start-date type by StartDateOption, and
     * packageType is a string parsed by toPackageType.
     */
    fun setPackageDetails(packageType: String, orderEffective: String, amount: String) {
        changePackRepository.getChangePackModel().startDateCode =
            StartDateOption.fromSecondaryCode(orderEffective).type
        changePackRepository.packageType = packageType.toPackageType()
        changePackRepository.setAmount(amount)
    }

    /**
     * Loads every additional package group for the current state and stores it. Both display lists
     * and the additional blocking result are cleared so that older search results are not shown.
     */
    private fun callApiGetSearchAdditionalPackageAll() {
        changePackRepository
            .getSearchAdditionalPackageAll()
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .doOnSubscribe { additionalPackageAllStatus.postValue(Resource.loading("")) }
            .subscribeBy(
                onSuccess = { res ->
                    changePackRepository.setPackageGroupList(res.packageGroupList)
                    additionalPackageAllStatus.postValue(Resource.success(null))
                    allMainPackageDisplay.postValue(null)
                    allAdditionalPackageDisplay.postValue(null)
                    checkAdditionalBlockingResult.postValue(null)
                },
                onError = { err ->
                    errorService.handleError(err)
                    additionalPackageAllStatus.postValue(Resource.error("", null))
                }
            ).addTo(disposables)
    }

    private fun tabItemForType(type: PackageType): BigTabLayout.BigTabItem {
        return when (type) {
            PackageType.MainPackage -> {
                BigTabLayout.BigTabItem.LEFT_TAB
            }
            else -> {
                BigTabLayout.BigTabItem.RIGHT_TAB
            }
        }
    }

    /**
     * Unlike the loaders above, the search methods use setValue rather than postValue.
     * doOnSubscribe runs on the thread that subscribes, so these searches have to start from the
     * main thread.
     */
    private fun callApiSearchAdditionalPackageGroup(criteria: String) {
        changePackRepository
            .searchAdditionalPackageGroup(criteria)
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .doOnSubscribe { searchAdditionalPackageStatus.value = Resource.loading("") }
            .subscribeBy(
                onSuccess = { res ->
                    allAdditionalPackageDisplay.postValue(res)
                    searchAdditionalPackageStatus.value = Resource.success(null)
                },
                onError = { err ->
                    errorService.handleError(err)
                    searchAdditionalPackageStatus.value = Resource.error("", null)
                }
            ).addTo(disposables)
    }

    /**
     * Main-package counterpart of callApiSearchAdditionalPackageGroup, with the same main-thread
     * requirement.
     */
    private fun callApiSearchMainPackageGroup(criteria: String) {
        changePackRepository
            .searchMainPackageGroup(criteria)
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .doOnSubscribe { searchMainPackageStatus.value = Resource.loading(null) }
            .subscribeBy(
                onSuccess = { res ->
                    allMainPackageDisplay.postValue(res)
                    searchMainPackageStatus.value = Resource.success(null)
                },
                onError = { err ->
                    errorService.handleError(err)
                    searchMainPackageStatus.value = Resource.error("", null)
                }
            ).addTo(disposables)
    }

    /**
     * The current package type chooses which search endpoint and which display LiveData receive
     * the criteria.
     */
    fun searchPackages(criteria: String) {
        if (packageType == PackageType.MainPackage) {
            callApiSearchMainPackageGroup(criteria)
        } else {
            callApiSearchAdditionalPackageGroup(criteria)
        }
    }

    /**
     * Describes the two start-date radios: their fixed caption values, the Thai-formatted dates,
     * and which one is checked. At most one is checked, because each flag compares the same
     * start-date code with a different option.
     */
    data class RadioStartDateModel(
        val radioCaption1: Int,
        val radioCaption2: Int,
        val radioDate1: String,
        val radioDate2: String,
        val selectRadio1: Boolean,
        val selectRadio2: Boolean
    )

    val formattedSubscriberNumber: String
        get() {
            return StringUtils.formatMobileNumber(changePackRepository.subscriberNumber)
        }

    val isMainPackage: Boolean
        get() {
            return changePackRepository.packageType == PackageType.MainPackage
        }

    val isPostpaid: Boolean
        get() {
            return (changePackRepository
                .getChangePackModel()
                .telephoneType) == TelephoneType.POSTPAID.type
        }

    /**
     * Uses the original change-pack model, while isPostpaid uses the current one, so the two can
     * disagree if the current model's telephone type is changed.
     */
    val isPrepaid: Boolean
        get() {
            return (changePackRepository
                .getOriginalChangePackModel()
                .telephoneType) == TelephoneType.PREPAID.type
        }

    /**
     * Builds a blocking request for an additional package with an empty main package code. The
     * order type is "1" when the start date is the additional first option and "2" for any other
     * code, and the channel type is fixed at "0".
     */
    private fun checkAdditionalBlocking(packageCode: String) {
        val builder = changePackRepository.getChangePackModel()
        val telephoneType = builder.telephoneType
        val mobileNumber = changePackRepository.getChangePackModel().mobileNumber
        val accountCode = changePackRepository.getChangePackModel().accountCode
        val orderType = if ((changePackRepository.getChangePackModel().startDateCode) ==
            StartDateCodes.additionalFirstOption()
        ) {
            "1"
        } else {
            "2"
        }

        val request = CheckBlockingRequest(
            mobileNumber = mobileNumber,
            mainPackageCode = "",
            additionalPackageCode = packageCode,
            orderType = orderType,
            accountCode = accountCode,
            telephoneType = telephoneType,
            channelType = "0"
        )
        callApiCheckBlocking(request, checkAdditionalBlockingResult)
    }

    /**
     * Builds a blocking request for a main package that also carries the subscriber's current
     * offer code. The channelType field is "4" for prepaid lines; for others it is "2" when the
     * start date is the main first option and "5" otherwise. orderType is fixed at "4".
     */
    private fun checkMainBlocking(packageCode: String) {
        val builder = changePackRepository.getChangePackModel()
        val telephoneType = builder.telephoneType
        val mobileNumber = changePackRepository.getChangePackModel().mobileNumber
        val accountCode = changePackRepository.getChangePackModel().accountCode
        val currentOfferCode = changePackRepository.getCurrentOfferCode()

        val str = if (changePackRepository.getChangePackModel().telephoneType ==
            TelephoneType.PREPAID.type
        ) {
            "4"
        } else {
            if ((changePackRepository.getChangePackModel().startDateCode) ==
                StartDateCodes.mainFirstOption()
            ) {
                "2"
            } else {
                "5"
            }
        }

        val request = CheckBlockingRequest(
            mobileNumber = mobileNumber,
            mainPackageCode = packageCode,
            additionalPackageCode = currentOfferCode,
            orderType = "4",
            accountCode = accountCode,
            telephoneType = telephoneType,
            channelType = str
        )
        callApiCheckBlocking(request, checkMainBlockingResult)
    }

    /**
     * Runs a blocking check and maps the raw reply to a blocking state before publishing it. The
     * overall status goes to checkBlockingStatus, and the mapped result or the error goes to the
     * given LiveData.
     */
    private fun callApiCheckBlocking(
        request: CheckBlockingRequest,
        response: MutableLiveData<Resource<Any>>,
    ) {
        changePackRepository
            .checkBlocking(request)
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .doOnSubscribe { checkBlockingStatus.postValue(Resource.loading("")) }
            .map { result -> BlockingMapper.toBlockingState(result) }
            .subscribeBy(
                onSuccess = { blockingResult ->
                    currentPackageGroup?.let {
                        // When confirmChangePackage has stored a package group, its amount is
                        // copied into the repository before observers see the result, so a
                        // confirmation built after a successful check shows that amount.
                        changePackRepository.setAmount(it.amount)
                    }
                    checkBlockingStatus.postValue(Resource.success(""))
                    response.postValue(Resource.success(blockingResult))
                },
                onError = { err ->
                    errorService.handleError(err)
                    checkBlockingStatus.postValue(Resource.success(""))
                    response.postValue(Resource.error("", err))
                }
            ).addTo(disposables)
    }

    /**
     * Blocking check for an offer, always built with the POSTPAID telephone type from the offer's
     * codes, package type and the current start-date code. It posts no loading state of its own,
     * because the authorization step that calls it has already posted one to the same LiveData.
     */
    private fun callCheckBlocking(offer: Offer) {
        val builder = changePackRepository.getChangePackModel()
        val request = CheckBlockingRequestBuilder.build(
            builder.accountCode,
            builder.mobileNumber,
            changePackRepository.getCurrentOfferCode(),
            offer.offerCode ?: "",
            offer.additionalOfferCode ?: "",
            changePackRepository.getChangePackModel().startDateCode,
            offer.packageType ?: "",
            TelephoneType.POSTPAID
        )
        changePackRepository
            .checkBlocking(request)
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .map { result -> BlockingMapper.toBlockingState(result) }
            .subscribeBy(
                onSuccess = { blockingResult ->
                    _selectUpSellPackageLiveData.postValue(Resource.success(blockingResult))
                },
                onError = { err ->
                    errorService.handleError(err)
                    _selectUpSellPackageLiveData.postValue(Resource.error("", null))
                }
            ).addTo(disposables)
    }

    /**
     * Fills the radio model for the current package type. The main type pairs the main first date
     * with the second date, and any other type pairs the additional first date with the second
     * date. Each radio is checked only when the stored start-date code equals its option.
     */
    fun updateStartDateRadio() {
        if (changePackRepository.packageType === PackageType.MainPackage) {
            _showRadioStartDate.postValue(
                RadioStartDateModel(
                    2131886376, 2131886375,
                    formatThaiDate(changePackRepository.getMainFirstDate()),
                    formatThaiDate(changePackRepository.getSecondDate()),
                    changePackRepository.getChangePackModel().startDateCode ==
                        StartDateCodes.mainFirstOption(),
                    changePackRepository.getChangePackModel().startDateCode ==
                        StartDateCodes.secondOption()
                )
            )
        } else {
            _showRadioStartDate.postValue(
                RadioStartDateModel(
                    2131886372, 2131886375,
                    formatThaiDate(changePackRepository.getAdditionalFirstDate()),
                    formatThaiDate(changePackRepository.getSecondDate()),
                    changePackRepository.getChangePackModel().startDateCode ==
                        StartDateCodes.additionalFirstOption(),
                    changePackRepository.getChangePackModel().startDateCode ==
                        StartDateCodes.secondOption()
                )
            )
        }
    }

    /**
     * Parses a yyyy-MM-dd string and returns the Thai day and month followed by the Buddhist-era
     * year, which is the Gregorian year plus 543; for example a Gregorian year of 2000 is shown as
     * 2543. An empty or unparsable string returns an empty string.
     */
    fun formatThaiDate(dateStr: String): String {
        try {
            val calendar = Calendar.getInstance()
            calendar.time = isoDateFormat.parse(dateStr)
            var thaiDateList =
                thaiDateFormat.format(calendar.time).split(" ").take(2)
            // Thai Buddhist era year
            calendar.add(Calendar.YEAR, 543)
            return thaiDateList[0] + " " + thaiDateList[1] + " " + calendar.get(Calendar.YEAR)
        } catch (e: ParseException) {
        }
        return ""
    }

    /**
     * Sends the model to one of three endpoints: prepaid main, postpaid main or additional. Main
     * prepaid saves use the model as built. The other two first copy the offer id and group,
     * source channel, reference id and authorize token into it, and the additional save also adds
     * the authorize code. All three report to _saveChangePackageResponse.
     */
    private fun saveChangePackage(saveChangePackageModel: SaveChangePackageModel) {
        if (isMainPackage) {
            if (isPrepaid) {
                changePackRepository
                    .saveChangeMainPackagePrepaid(saveChangePackageModel)
                    .subscribeOn(schedulerProvider.ioScheduler())
                    .observeOn(schedulerProvider.mainScheduler())
                    .doOnSubscribe { _saveChangePackageResponse.postValue(Resource.loading("")) }
                    .subscribeBy(
                        onSuccess = { _ ->
                            _saveChangePackageResponse.postValue(Resource.success(true))
                        },
                        onError = { err ->
                            errorService.handleError(err)
                            _saveChangePackageResponse.postValue(Resource.error("", null))
                        }
                    ).addTo(disposables)
            } else {
                saveChangePackageModel.offerId = selectedOffer?.offerId ?: ""
                saveChangePackageModel.offerGroup = selectedOffer?.offerGroup ?: ""
                // A null source channel from the repository falls back to this fixed channel name.
                saveChangePackageModel.sourceChannel = sourceChannel() ?: "OMR_BRANDAPP"
                saveChangePackageModel.referenceId = referenceId() ?: ""

                saveChangePackageModel.authorizeToken = changePackRepository.getAuthorizeToken()

                // The repository's zone name replaces the one set in saveChangePackageModel only
                // when it is non-empty; otherwise the value set there (the offer's zone name, or
                // an empty string) is kept.
                if (!requesterZoneName().isNullOrEmpty()) {
                    saveChangePackageModel.requesterZoneName = requesterZoneName() ?: ""
                }

                changePackRepository
                    .saveChangeMainPackagePostpaid(saveChangePackageModel)
                    .subscribeOn(schedulerProvider.ioScheduler())
                    .observeOn(schedulerProvider.mainScheduler())
                    .doOnSubscribe { _saveChangePackageResponse.postValue(Resource.loading("")) }
                    .subscribeBy(
                        onSuccess = { _ ->
                            _saveChangePackageResponse.postValue(Resource.success(true))
                        },
                        onError = { err ->
                            errorService.handleError(err)
                            _saveChangePackageResponse.postValue(Resource.error("", null))
                        }
                    ).addTo(disposables)
            }
        } else {
            saveChangePackageModel.offerId = selectedOffer?.offerId ?: ""
            saveChangePackageModel.offerGroup = selectedOffer?.offerGroup ?: ""
            saveChangePackageModel.sourceChannel = sourceChannel() ?: "OMR_BRANDAPP"
            saveChangePackageModel.referenceId = referenceId() ?: ""

            saveChangePackageModel.authorizeToken = changePackRepository.getAuthorizeToken()
            saveChangePackageModel.authorizeCode = changePackRepository.getAuthorizeCode()

            if (!requesterZoneName().isNullOrEmpty()) {
                saveChangePackageModel.requesterZoneName = requesterZoneName() ?: ""
            }

            changePackRepository
                .saveChangeAdditionalPackage(saveChangePackageModel)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
                .doOnSubscribe { _saveChangePackageResponse.postValue(Resource.loading("")) }
                .subscribeBy(
                    onSuccess = { _ ->
                        _saveChangePackageResponse.postValue(Resource.success(true))
                    },
                    onError = { err ->
                        errorService.handleError(err)
                        _saveChangePackageResponse.postValue(Resource.error("", null))
                    }
                ).addTo(disposables)
        }
    }

    /**
     * An empty number gives one error code. A number shorter than 10 characters, or one whose
     * first character is not "0", gives a second code, so a nine-character entry fails on length.
     * A 10-character number starting with "0" passes, and longer input is not rejected here.
     */
    private fun validateSubscriberNumber(number: String): Err? {
        val resId = if (number.isEmpty()) {
            2131886210
        } else {
            if (number.length < 10) {
                2131886208
            } else if (number.substring(0, 1) != "0") {
                2131886208
            } else {
                null
            }
        }
        return resId?.let(ErrorFactory::numberError)
    }

    /**
     * An empty entry and one shorter than 4 characters give the same error code; 4 or more
     * characters pass.
     */
    private fun validateIdNumber4Digit(idNumber4Digit: String): Err? {
        val resId = if (idNumber4Digit.isEmpty()) {
            2131886715
        } else {
            if (idNumber4Digit.length < 4) {
                2131886715
            } else {
                null
            }
        }
        return resId?.let(ErrorFactory::fieldError)
    }

    /**
     * The error branch uses setValue directly, so this has to be called on the main thread. A
     * valid number is normalized before verification, and that normalized form is what gets
     * stored.
     */
    fun checkSubscriberNumber(subscriberNumber: String) {
        val err = validateSubscriberNumber(subscriberNumber)
        if (err != null) {
            // A validation error is reported with only its code and no request is made.
            verifySubscriberNumberStatus.value = Resource.errorWithCode(
                "",
                null,
                err.code
            )
        } else {
            callApiVerifySubscriberNumber(StringUtils.normalizeMobileNumber(subscriberNumber))
        }
    }

    /**
     * Does nothing when no offer is stored. Authorization and blocking run one after the other,
     * and a failed authorization also clears the selected package.
     */
    private fun checkAuthorizeOnChangeStartDate() {
        when (changePackRepository.packageType) {
            PackageType.MainPackage -> {
                // Changing the start date with an offer selected re-runs the authorization check
                // and then, on success, the blocking check. Both report through
                // selectUpSellPackageLiveData. A null packageType counts as an additional package.
                changePackRepository.selectedOffer?.let { offer ->
                    currentPackageGroup = offer.createPackageGroupModel(
                        offer,
                        (offer.packageType ?: "").toPackageType()
                    )
                    changePackRepository
                        .checkAuthorizeMainPackage(offer)
                        .subscribeOn(schedulerProvider.ioScheduler())
                        .observeOn(schedulerProvider.mainScheduler())
                        .doOnSubscribe {
                            _selectUpSellPackageLiveData.postValue(Resource.loading(""))
                        }
                        .subscribeBy(
                            onSuccess = { _ ->
                                callCheckBlocking(offer)
                            },
                            onError = { err ->
                                errorService.handleError(err)
                                _selectUpSellPackageLiveData.postValue(Resource.error("", null))
                                clearSelectedPackage()
                            }
                        ).addTo(disposables)
                }
            }
            // Same flow as the main-package branch, using the additional-package authorization
            // endpoint.
            PackageType.AddtionalPackage -> {
                changePackRepository.selectedOffer?.let { offer ->
                    currentPackageGroup = offer.createPackageGroupModel(
                        offer,
                        (offer.packageType ?: "").toPackageType()
                    )
                    changePackRepository
                        .checkAuthorizeAdditionalPackage(offer)
                        .subscribeOn(schedulerProvider.ioScheduler())
                        .observeOn(schedulerProvider.mainScheduler())
                        .doOnSubscribe {
                            _selectUpSellPackageLiveData.postValue(Resource.loading(""))
                        }
                        .subscribeBy(
                            onSuccess = { _ ->
                                callCheckBlocking(offer)
                            },
                            onError = { err ->
                                errorService.handleError(err)
                                _selectUpSellPackageLiveData.postValue(Resource.error("", null))
                                clearSelectedPackage()
                            }
                        ).addTo(disposables)
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Clears any earlier package selection and change-pack state before the new verification
     * starts, so nothing from a previous subscriber is carried over.
     */
    private fun callApiVerifySubscriberNumber(subscriberNumber: String) {
        resetSelection()
        changePackRepository
            .verifySubscriberNumber(subscriberNumber)
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .doOnSubscribe { verifySubscriberNumberStatus.value = Resource.loading(null) }
            .subscribeBy(
                onSuccess = { res ->
                    changePackRepository.subscriberNumber = subscriberNumber
                    changePackRepository.setVerifySubscriberResponse(res)
                    _navigateTo4DigitIDCard.value =
                        Resource.success(
                            FragmentNavEvent(ChangePackIdentityFragment::class.java)
                        )
                    verifySubscriberNumberStatus.value = Resource.success(null)
                },
                onError = { err ->
                    verifySubscriberNumberStatus.value = Resource.error("", null)
                    errorService.handleError(err)
                }
            ).addTo(disposables)
    }

    /**
     * Owner consent must be checked; otherwise a field error code is returned.
     */
    private fun validateOwnerConsent(isChecked: Boolean): Err? {
        val resId = if (!isChecked) {
            2131886781
        } else {
            null
        }
        return resId?.let(ErrorFactory::fieldError)
    }

    /**
     * Checks the 4-digit ID first and the consent second, and reports only the first failure. The
     * owner-check request is sent only when both pass. setValue is used throughout, so this must
     * be called on the main thread.
     */
    fun checkOwner(idNumber4Digit: String, isChecked: Boolean) {
        val err = validateIdNumber4Digit(idNumber4Digit)
        if (err != null) {
            _mobileCheckOwner.value = Resource.errorWithCode(
                "",
                null,
                err.code
            )
        } else {
            val err2 = validateOwnerConsent(isChecked)
            if (err2 != null) {
                _mobileCheckOwner.value = Resource.errorWithCode(
                    "",
                    null,
                    err2.code
                )
            } else {
                changePackRepository
                    .checkOwner(idNumber4Digit)
                    .subscribeOn(schedulerProvider.ioScheduler())
                    .observeOn(schedulerProvider.mainScheduler())
                    .doOnSubscribe { _mobileCheckOwner.value = Resource.loading(null) }
                    .subscribeBy(
                        onSuccess = { _ ->
                            _mobileCheckOwner.value = Resource.success(true)
                        },
                        onError = { err3 ->
                            _mobileCheckOwner.value = Resource.error("", null)
                            errorService.handleError(err3)
                        }
                    ).addTo(disposables)
            }
        }
    }

    /**
     * Resets both displayed package lists to null at the same time, so observers see no results
     * for either package type.
     */
    private fun clearPackageLists() {
        allMainPackageDisplay.postValue(null)
        allAdditionalPackageDisplay.postValue(null)
    }

    /**
     * Disposing here stops pending requests from delivering results to this ViewModel after it has
     * been cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Clears the selected package first and then resets the whole change-pack state in the
     * repository.
     */
    fun resetSelection() {
        clearSelectedPackage()
        changePackRepository.resetChangePack()
    }

    /**
     * Clears the selection in the repository and posts null to selectedPackageGroup.
     */
    fun clearSelectedPackage() {
        changePackRepository.clearSelectedPackage()
        selectedPackageGroup.postValue(null)
    }

    private fun transactionId(): String {
        return changePackRepository.getTransactionId()
    }

    private fun sourceChannel(): String? {
        return changePackRepository.getSourceChannel()
    }

    private fun referenceId(): String? {
        return changePackRepository.getReferenceId()
    }

    private fun requesterZoneName(): String? {
        return changePackRepository.getRequesterZoneName()
    }

    /**
     * Stores the group so that a successful blocking check can copy its amount; the package type
     * then chooses the main or the additional blocking request.
     */
    fun confirmChangePackage(packageGroupModel: PackageGroupModel) {
        currentPackageGroup = packageGroupModel
        if (changePackRepository.packageType === PackageType.MainPackage) {
            checkMainBlocking(packageGroupModel.packageCode ?: "")
        } else {
            checkAdditionalBlocking(packageGroupModel.packageCode ?: "")
        }
    }

    /**
     * Needs a package code in the model; with none, an error code is posted and no dialog is
     * built. Otherwise the dialog combines the subscriber number, the Thai-formatted start date
     * for the current start-date code, the group name, the telephone type, the prepaid immediate
     * flag and the amount.
     */
    fun confirmPackage() {
        if (changePackRepository.getChangePackModel().packageCode.isEmpty()) {
            _onConfirmSelectPackage.postValue(
                Resource.errorWithCode(
                    "",
                    null,
                    2131886377
                )
            )
        } else {
            val confirmPackageDialog =
                ConfirmPackageDialog(
                    changePackRepository.subscriberNumber,
                    formatThaiDate(selectedStartDate), packageGroupName, telephoneType,
                    isPrepaidImmediate, changePackRepository.getAmount()
                )
            _onConfirmSelectPackage.postValue(Resource.success(confirmPackageDialog))
        }
    }

    /**
     * With an offer selected, this only asks to clear the offer (payload true) and loads nothing.
     * Otherwise postpaid main packages load for the given option, other main packages use the
     * prepaid loader (which ignores the option), and additional packages load the full list.
     */
    fun selectStartDateOption(startDateOption: String) {
        if (isOfferSelected) {
            _showConfirmClearOfferPackage.value = Resource.success(true)
        } else {
            when (packageType) {
                PackageType.MainPackage -> {
                    if (changePackRepository.getChangePackModel().telephoneType ==
                        TelephoneType.POSTPAID.type
                    ) {
                        callApiGetMainPackageGroup(startDateOption)
                    } else {
                        callApiGetMainPackageGroupPrepaid()
                    }
                }
                else -> {
                    callApiGetSearchAdditionalPackageAll()
                }
            }
        }
    }

    /**
     * Moves the start date to the second option. With an offer selected, nothing happens when the
     * date is already on that option, or the offer is authorized again after the change; those
     * early returns and a missing stored offer skip the radio refresh. With no offer, the selected
     * package is cleared only when the code actually changes.
     */
    fun togglePackageType() {
        if (isOfferSelected) {
            changePackRepository.getChangePackModel().let { builder ->
                if (builder.startDateCode == StartDateCodes.secondOption()) {
                    return
                }

                builder.startDateCode = StartDateCodes.secondOption()
                selectedOffer ?: return
                checkAuthorizeOnChangeStartDate()
            }
        } else {
            changePackRepository.getChangePackModel().let { builder ->
                if (builder.startDateCode != StartDateCodes.secondOption()) {
                    builder.startDateCode = StartDateCodes.secondOption()
                    clearSelectedPackage()
                }
            }
        }
        updateStartDateRadio()
    }

    /**
     * Moves the start date to the first option of the current package type. It follows the same
     * rules as togglePackageType: with an offer, an unchanged code or a missing stored offer
     * returns early without refreshing the radios, and with no offer, a changed code clears the
     * selected package.
     */
    fun switchPackageType() {
        if (isOfferSelected) {
            changePackRepository.getChangePackModel().let { builder ->
                when (changePackRepository.packageType) {
                    PackageType.MainPackage -> {
                        if (builder.startDateCode != StartDateCodes.mainFirstOption()) {
                            builder.startDateCode = StartDateCodes.mainFirstOption()
                        } else {
                            return
                        }
                    }
                    PackageType.AddtionalPackage -> {
                        if (builder.startDateCode != StartDateCodes.additionalFirstOption()) {
                            builder.startDateCode = StartDateCodes.additionalFirstOption()
                        } else {
                            return
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }

                selectedOffer ?: return
                checkAuthorizeOnChangeStartDate()
            }
        } else {
            changePackRepository.getChangePackModel().let { builder ->
                when (changePackRepository.packageType) {
                    PackageType.MainPackage -> {
                        if (builder.startDateCode != StartDateCodes.mainFirstOption()) {
                            builder.startDateCode = StartDateCodes.mainFirstOption()
                            clearSelectedPackage()
                        }
                    }
                    PackageType.AddtionalPackage -> {
                        if (builder.startDateCode != StartDateCodes.additionalFirstOption()) {
                            builder.startDateCode = StartDateCodes.additionalFirstOption()
                            clearSelectedPackage()
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
        updateStartDateRadio()
    }

    /**
     * With an offer selected, this only asks to clear the offer, with the target type as payload.
     * Otherwise it switches to additional packages with the additional first start date and
     * refreshes the radios.
     */
    fun selectAdditionalPackage() {
        if (isOfferSelected) {
            _showConfirmClearOfferPackage.value = Resource.success(PackageType.AddtionalPackage)
        } else {
            changePackRepository.packageType = PackageType.AddtionalPackage
            changePackRepository.getChangePackModel().startDateCode =
                StartDateCodes.additionalFirstOption()
            clearSelectedPackage()
            updateStartDateRadio()
        }
    }

    /**
     * With no offer, postpaid lines get the NEXT_DAY start code and refreshed radios, while
     * prepaid lines get IMMEDIATE through setStartDate and no radio refresh. Any other telephone
     * type only switches the package type and clears the selection.
     */
    fun selectMainPackage() {
        if (isOfferSelected) {
            _showConfirmClearOfferPackage.value = Resource.success(PackageType.MainPackage)
        } else {
            changePackRepository.packageType = PackageType.MainPackage
            clearSelectedPackage()

            when (telephoneType) {
                TelephoneType.POSTPAID.type -> {
                    changePackRepository.getChangePackModel().startDateCode =
                        StartDateOption.NEXT_DAY.type
                    updateStartDateRadio()
                }
                TelephoneType.PREPAID.type -> {
                    setStartDate(StartDateOption.IMMEDIATE.type)
                }
            }
        }
    }

    /**
     * Hides the radios and sets IMMEDIATE for prepaid lines or NEXT_DAY otherwise, using the
     * original model's telephone type through isPrepaid.
     */
    fun resetStartDate() {
        _showRadioStartDate.postValue(null)
        setStartDate(
            when {
                isPrepaid -> {
                    StartDateOption.IMMEDIATE.type
                }
                else -> {
                    StartDateOption.NEXT_DAY.type
                }
            }
        )
    }

    /**
     * The package type follows the line type: additional for prepaid lines, main otherwise.
     */
    fun switchStartDateOption() {
        packageType = if (isPrepaid) {
            PackageType.AddtionalPackage
        } else {
            PackageType.MainPackage
        }
    }

    /**
     * Builds the save request from the session profile and the change-pack model and then sends it
     * through saveChangePackage, which may add more fields depending on the branch.
     */
    fun saveChangePackageModel() {
        val model = SaveChangePackageModel()
        model.channel = userProfileRepository.userSession.channel
        // Offer orders are flagged "Y"; the zone fields, transaction id and offer list below are
        // also filled only for offer orders.
        model.offerFlag = if (isOfferSelected) "Y" else "N"
        model.customerName = changePackRepository.getChangePackModel().customerName
        model.mobileNumber = changePackRepository.getChangePackModel().mobileNumber
        model.currentPackageCode = changePackRepository.getChangePackModel().currentPackageCode
        model.currentPackageName = changePackRepository.getChangePackModel().currentPackageName
        model.locationCode = userProfileRepository.userSession.locationCode

        // The chosen package code and name go into either the main or the additional fields, never
        // both.
        when (isMainPackage) {
            true -> {
                model.mainPackageCode = changePackRepository.getChangePackModel().packageCode
                model.mainPackageName = changePackRepository.getChangePackModel().packageName
            }
            false -> {
                model.additionalPackageCode = changePackRepository.getChangePackModel().packageCode
                model.additionalPackageName = changePackRepository.getChangePackModel().packageName
            }
        }

        model.packagePrice = changePackRepository.getChangePackModel().packagePrice
        model.rtrName = userProfileRepository.userSession.rtrName
        model.rtrCode = userProfileRepository.userSession.rtrCode

        model.typeName = if (isOfferSelected) {
            changePackRepository.getChangePackModel().requesterZone.typeName
        } else {
            ""
        }
        model.requesterZoneName = if (isOfferSelected) {
            changePackRepository.getChangePackModel().requesterZone.requesterZoneName
        } else {
            ""
        }
        model.remark = ""
        model.startDateCode = changePackRepository.getChangePackModel().startDateCode

        model.subChannel = userProfileRepository.userSession.subChannel
        model.campaignCode = changePackRepository.getCampaignCode()
        model.subscriberType = changePackRepository.getChangePackModel().subscriberType
        model.telephoneType = changePackRepository.getChangePackModel().telephoneType
        model.userCode = userProfileRepository.userSession.userCode
        model.userLan = userProfileRepository.userSession.userLan
        model.userName = userProfileRepository.userSession.userName
        model.userRemark = ""
        model.userTypeFormat = userProfileRepository.userSession.userTypeFormat
        // The when has no else branch, so these two branches cover every PackageType. Main orders
        // send an empty order type, and additional orders send "1" for the additional first start
        // date and "3" for any other code.
        model.orderType =
            when (changePackRepository.packageType) {
                PackageType.MainPackage -> {
                    ""
                }
                PackageType.AddtionalPackage -> {
                    when (changePackRepository.getChangePackModel().startDateCode) {
                        StartDateCodes.additionalFirstOption() -> {
                            "1"
                        }
                        else -> {
                            "3"
                        }
                    }
                }
            }
        // Only prepaid lines get a keep flag: "0" when the change is immediate and "1" otherwise.
        model.keepPackageFlag =
            when (model.telephoneType) {
                TelephoneType.PREPAID.type -> {
                    if (isPrepaidImmediate) {
                        "0"
                    } else {
                        "1"
                    }
                }
                else -> {
                    ""
                }
            }

        // Renewal is "Y" only for a prepaid line that is not immediate; a prepaid line that is not
        // immediate therefore sends keepPackageFlag "1" and renewFlag "Y".
        model.renewFlag =
            when {
                (model.telephoneType) != TelephoneType.PREPAID.type -> {
                    "N"
                }

                else -> {
                    if (isPrepaidImmediate) {
                        "N"
                    } else {
                        "Y"
                    }
                }
            }

        model.effectiveDate = changePackRepository.getChangePackModel().effectiveDate

        // The transaction id and offer list are attached only for offer orders. A null packageType
        // counts as an additional package. With no stored offer the list is empty.
        if (isOfferSelected) {
            model.transactionId = transactionId()
            // Builds one item from the stored offer, using the offer code for main offers and the
            // additional offer code for additional offers, with null fields sent as empty strings.
            val packageOffers = selectedOffer?.let { offer ->
                when ((offer.packageType ?: "").toPackageType()) {
                    PackageType.MainPackage -> {
                        listOf(
                            OffersPackageItem(
                                offerCode = offer.offerCode ?: "",
                                name = offer.name ?: "",
                                packageCode = offer.packageCode ?: ""
                            )
                        )
                    }
                    PackageType.AddtionalPackage -> {
                        listOf(
                            OffersPackageItem(
                                additionalOfferCode = offer.additionalOfferCode ?: "",
                                name = offer.name ?: "",
                                packageCode = offer.packageCode ?: ""
                            )
                        )
                    }
                }
            } ?: emptyList()
            model.offers = packageOffers
        }

        saveChangePackage(model)
    }
}
