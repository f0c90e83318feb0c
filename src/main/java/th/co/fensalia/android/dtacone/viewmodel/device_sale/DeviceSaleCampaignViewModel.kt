/*
 * Runs the campaign and discount step of a device sale. The chosen campaign, discount and discount
 * items are kept in DeviceSaleRepository, and each stage is reported to observers through
 * LiveData, mostly wrapped in Resource loading, success or error states. callGetCampaign and
 * getInputFieldCampaign load data. validateInputFields checks required fields, optionally verifies
 * an ID PIN, then loads discounts. callAPICheck1IDXDevice leads through processDiscount either to
 * getExtraAdvanceDetail or straight to calculateDiscountItems. Every Rx subscription joins one
 * CompositeDisposable that onCleared disposes, and network failures post an error with an empty
 * message while ErrorService handles the Throwable.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.LiveData

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.device_sale.Campaign
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceRequest
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.device_sale.DeviceSaleCampaignResponse
import th.co.fensalia.android.dtacone.model.device_sale.Discount
import th.co.fensalia.android.dtacone.model.device_sale.GetDiscountResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetExtraAdvanceDetailResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetInputFieldResponse
import th.co.fensalia.android.dtacone.model.device_sale.InputField
import th.co.fensalia.android.dtacone.model.device_sale.MrtrDiscountItem
import th.co.fensalia.android.dtacone.util.enum_.DeviceSaleCampaignType
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.DeviceType

import unnamed.BaseViewModel
import unnamed.ConfigurationRepository
import unnamed.DeviceSaleRepository
import unnamed.ErrorService
import unnamed.ThreadService
import androidx.lifecycle.MutableLiveData

/**
 * The dependencies are public vals, and ValidateContractErrorHandler and
 * ValidateContractSuccessHandler use repository and errorService through this instance.
 */
class DeviceSaleCampaignViewModel(
        val repository: DeviceSaleRepository,
        val threadService: ThreadService,
        val configurationRepository: ConfigurationRepository,
        val errorService: ErrorService) : BaseViewModel() {

    /**
     * Collects every subscription started by the request methods, so disposing it in onCleared
     * stops pending callbacks from posting after the ViewModel is cleared.
     */
    private val disposables = CompositeDisposable()

    private val _discountItemList: MutableLiveData<List<MrtrDiscountItem>> by lazy { MutableLiveData<List<MrtrDiscountItem>>() }
    private val _getCampaign by lazy { MutableLiveData<Resource<DeviceSaleCampaignResponse>>() }
    private val _displayIsContract by lazy { MutableLiveData<Boolean>() }

    /**
     * Each public view is assigned its backing field at construction, so every lazy delegate is
     * forced at once and none actually defers creation.
     */
    val discountItemList: LiveData<List<MrtrDiscountItem>> = _discountItemList
    val campaign: LiveData<Resource<DeviceSaleCampaignResponse>> = _getCampaign
    val displayIsContract: LiveData<Boolean> = _displayIsContract

    val _getInputField by lazy { MutableLiveData<Resource<GetInputFieldResponse>>() }
    val inputField: LiveData<Resource<GetInputFieldResponse>> = _getInputField

    val _validateInputField by lazy { MutableLiveData<Resource<String>>() }
    val validateInputField: LiveData<Resource<String>> = _validateInputField

    private val _getDiscountList by lazy { MutableLiveData<Resource<GetDiscountResponse>>() }
    val discountList: LiveData<Resource<GetDiscountResponse>> = _getDiscountList

    val _updateDiscountItem by lazy { MutableLiveData<Resource<List<MrtrDiscountItem>>>() }
    val updateDiscountItem: LiveData<Resource<List<MrtrDiscountItem>>> = _updateDiscountItem

    /**
     * Not private: ValidateContractErrorHandler and ValidateContractSuccessHandler post to
     * _validateDiscount directly.
     */
    val _validateDiscount by lazy { MutableLiveData<Resource<String>>() }
    val validateDiscount: LiveData<Resource<String>> = _validateDiscount

    val _getExtraAdvance by lazy { MutableLiveData<Resource<String>>() }
    val extraAdvance: LiveData<Resource<String>> = _getExtraAdvance

    private val _showDeviceType by lazy { MutableLiveData<DeviceType>() }
    val deviceType: LiveData<DeviceType> = _showDeviceType

    private val _showWarningDialog by lazy { MutableLiveData<Resource<Check1IDXDeviceResponse>>() }
    val warningDialog: LiveData<Resource<Check1IDXDeviceResponse>> = _showWarningDialog

    /**
     * Stops at the first required field whose value is null or empty and reports that field's
     * id, so no request is made until every required field is filled.
     */
    fun validateInputFields(items: List<InputField>) {
        items.forEach {
            // A field counts as required only when isVerifyRequired is exactly true, so null is
            // treated as optional, and an empty value fails the same way as a null one.
            if (it.isVerifyRequired == true && it.inputFieldValue.isNullOrEmpty()) {
                // The error message is the field's id as text, e.g. id 12 becomes "12", and the
                // early return skips every request.
                _validateInputField.setValue(Resource.error("${it.inputFieldId}", null))
                return
            }
        }

        // If any field is flagged for ID PIN verification, the PIN is checked first and discounts
        // load only after it completes; otherwise discounts load at once with the same fields.
        if (items.any { it.isVerifyIdPinSubscriber == true }) {
            callVerifyIDPin(items)
        } else {
            callGetDiscount(items)
        }

    }

    fun processDiscount() {
        val saleChannel = repository.getSaleChannel()
        // Sale channels "01" and "10" must fetch extra advance detail before the discount is
        // applied; a null or any other channel applies it directly.
        val channelRequireValidateAdvance = listOf("01","10")

        if (saleChannel != null && saleChannel in channelRequireValidateAdvance) {
            // With no selected discount this branch posts nothing to validateDiscount, whereas the
            // else branch below posts success even then.
            getSelectedDiscount()?.let {
                getExtraAdvanceDetail(it)
            }
        } else {
            getSelectedDiscount()?.let { calculateDiscountItems(it) }
            _validateDiscount.postValue(Resource.success(""))
        }
    }

    /**
     * Fetches extra advance detail for the given discount, then either blocks it, or enriches it
     * and adds it to the discount items.
     */
    fun getExtraAdvanceDetail(discount: Discount) {
        val doOnSubscribe = repository.getExtraAdvanceDetail()
                .compose(threadService.singleTransformer())
                .doOnSubscribe {  }
        val doOnError: (Throwable) -> Unit = { throwable ->
            _validateDiscount.postValue(Resource.error("", ""))
            errorService.handleError(throwable)
        }
        // The amount string is parsed to a Double, with missing or unparsable text counting as
        // 0.0; e.g. "150" is positive and reaches the checks below, while "abc" leaves the
        // discount unchanged.
        val doOnSuccess: (GetExtraAdvanceDetailResponse) -> Unit = { response ->
            val advanceAmount = response.extraAdvanceAmount.toDoubleOrNull() ?: 0.0

            if (advanceAmount > 0 && repository.hasMarkedItems()) {
                // A positive advance while the repository already has marked items stops here: the
                // discount is neither changed nor added, and only extraAdvance receives the error,
                // not validateDiscount.
                _getExtraAdvance.postValue(Resource.error("", ""))
            } else {
                // With no positive advance the discount is added unchanged; with one, the six
                // extra fields are copied and hasExtraPackage is set first, so
                // calculateDiscountItems sees them.
                if (advanceAmount > 0) {
                    discount.apply {
                        this.extraAdvanceAmount = response.extraAdvanceAmount
                        this.extraAdvanceAmountText = response.extraAdvanceAmountText
                        this.extraAdvancePackageCode = response.extraAdvancePackageCode
                        this.extraDiscountPackageCode = response.extraDiscountPackageCode
                        this.extraAdvancePackageDescription = response.extraAdvancePackageDescription
                        this.extraDiscountPackageDescription = response.extraDiscountPackageDescription
                        this.hasExtraPackage = true
                    }
                }
                calculateDiscountItems(discount)
                _validateDiscount.postValue(Resource.success(""))
            }
        }

        // A failed request posts an error to validateDiscount and hands the Throwable to
        // ErrorService.
        doOnSubscribe.subscribeBy(onError = doOnError, onSuccess = doOnSuccess)
                .addTo(disposables)
    }

    fun saveDiscount(discount: Discount) {
        repository.setDiscount(discount)
    }

    fun saveCampaign(campaign: Campaign) {
        repository.setCampaign(campaign)
    }

    /**
     * Decides the device type synchronously from cached repository data and returns the same
     * deviceType LiveData for observing.
     */
    fun loadDeviceType(): LiveData<DeviceType> {
        val deviceType: DeviceType

        // New IMEI info, when present, takes precedence over the verify response, and its flag
        // alone chooses between the two types.
        if (repository.getNewImeiInfo() != null) {
            deviceType = if (repository.getNewImeiInfo()!!.isDtacDevice) {
                DeviceType.DTACDEVICE
            } else {
                DeviceType.OPENMARKET
            }
        } else {
            val verifyMsisdn = repository.getVerifyResponse()
            val imeiNumber = verifyMsisdn?.let {
                it.customerProfile?.let { cp -> cp.subscriber?.imeiNumber}
            }
            deviceType = if (imeiNumber != "") {
                DeviceType.DTACDEVICE
            } else {
                DeviceType.NONE
            }
        }

        // setValue must run on the main thread, as must the other setValue calls in this class.
        _showDeviceType.setValue(deviceType)
        return this.deviceType
    }

    /**
     * Removes the item at position through the repository and publishes the list it returns; a
     * null result publishes nothing.
     */
    fun loadDiscountItems(position: Int) {
        val discountItems = repository.removeItemAt(position)
        discountItems?.let {
            _updateDiscountItem.setValue(Resource.success(it))
        }
    }

    fun setDiscountAmount(amount: Float) {
        repository.setDiscountValue(amount)
    }

    fun clearWarningDialog() {
        _validateDiscount.postValue(Resource.error("", ""))
    }

    /**
     * Reads the current items from the repository and pushes them synchronously before returning
     * the LiveData.
     */
    fun refreshDiscountItemList(): LiveData<List<MrtrDiscountItem>> {
        val discountItems = repository.getDiscountItems()
        _discountItemList.setValue(discountItems)
        return discountItemList
    }

    fun loadDisplayIsContract(): LiveData<Boolean> {
        val campaignType = repository.getCampaignType()
        // Only WITH_CONTRACT yields true; any other campaign type yields false.
        _displayIsContract.setValue(campaignType == DeviceSaleCampaignType.WITH_CONTRACT)
        return displayIsContract
    }

    /**
     * Posts loading when subscribed, then either the response or an error with an empty message,
     * whose Throwable goes to ErrorService.
     */
    fun getInputFieldCampaign(campaign: Campaign) {
        repository.getInputField(campaign)
                .compose(threadService.singleTransformer())
                .doOnSubscribe {
                    _getInputField.setValue(Resource.loading(null))
                }
                .subscribeBy(onError = {
                    _getInputField.setValue(Resource.error("", null))
                    errorService.handleError(it)
                }, onSuccess = {
                    _getInputField.setValue(Resource.success(it))
                })
                .addTo(disposables)
    }

    /**
     * Follows the same loading, success and error sequence as getInputFieldCampaign but returns
     * campaign; each call starts a new request into the same LiveData.
     */
    fun callGetCampaign(): LiveData<Resource<DeviceSaleCampaignResponse>> {
        repository.getDeviceSaleCampaign()
                .compose(threadService.singleTransformer())
                .doOnSubscribe { _getCampaign.setValue(Resource.loading(null)) }
                .subscribeBy(onError = {
                    _getCampaign.setValue(Resource.error("", null))
                    errorService.handleError(it)
                }, onSuccess = {
                    _getCampaign.setValue(Resource.success(it))
                })
                .addTo(disposables)

        return campaign
    }

    fun isVerified(): Boolean {
        return repository.isConfirmed()
    }

    fun getSelectedDiscount(): Discount? {
        return repository.getSelectedDiscount()
    }

    fun getSimNumber() : String? {
        return repository.getRetailerNumber()
    }

    fun getSubscriberId(): Int? {
        return repository.getVerifyResponse()?.customerProfile?.subscriber?.advancePayment
    }

    /**
     * inputFields defaults to null and is passed to the repository unchanged; postValue delivers
     * each state to observers asynchronously on the main thread.
     */
    private fun callGetDiscount(inputFields: List<InputField>? = null) {
        repository.getDiscountList(inputFields)
                .compose(threadService.singleTransformer())
                .doOnSubscribe {
                    _getDiscountList.postValue(Resource.loading(null))
                }
                .subscribeBy(onError = {
                    errorService.handleError(it)
                    _getDiscountList.postValue(Resource.error("", null))
                }, onSuccess = {
                    _getDiscountList.postValue(Resource.success(it))
                })
                .addTo(disposables)
    }

    /**
     * The repository adds the discount and returns the full item list, which is published as
     * success synchronously.
     */
    fun calculateDiscountItems(discount: Discount) {
        val discountItems = repository.addDiscountItem(discount)
        _updateDiscountItem.setValue(Resource.success(discountItems))
    }

    /**
     * Only a selected discount whose ifrs is "1" goes through the device check first; any other
     * value, or no selected discount, proceeds straight to processDiscount.
     */
    fun callAPICheck1IDXDevice() {
        val ifrs = getSelectedDiscount()?.ifrs

        if (ifrs == "1") {
            val checkIDXDeviceRequest = Check1IDXDeviceRequest(repository.getUserTypeFormat(),repository.getUserCode(), repository.getSaleCode())

            // The check result is always saved as the sale note. A result of "N" halts the flow
            // with an error on validateDiscount and the response on warningDialog, while any other
            // result continues to processDiscount.
            repository.check1IDXDevice(checkIDXDeviceRequest)
                    .compose(threadService.singleTransformer())
                    .doOnSubscribe {
                        _validateDiscount.postValue(Resource.loading(""))
                    }
                    .subscribeBy(onError = {
                        _validateDiscount.postValue(Resource.error("", ""))
                        errorService.handleError(it)
                    }, onSuccess = {
                        repository.setSaleNote(it.result)
                        if (it.result == "N") {
                            clearWarningDialog()
                            _showWarningDialog.setValue(Resource.success(it))
                        } else {
                            processDiscount()
                        }
                    })
                    .addTo(disposables)
        } else {
            processDiscount()
        }
    }

    /**
     * Emitted items are ignored and discounts load only on completion, so a failed check posts an
     * error and never reaches callGetDiscount.
     */
    private fun callVerifyIDPin(inputFields: List<InputField>) {
        // Only the first flagged field is verified even if several are flagged, and a null value
        // is sent as an empty string.
        Observable.fromIterable(inputFields.filter { it.isVerifyIdPinSubscriber == true }.take(1))
                .flatMap {
                    repository.verifyIdPin(it.inputFieldValue ?: "")
                }
                .compose(threadService.observableTransformer())
                .doOnSubscribe {
                    // Loading goes to the discount list LiveData, so observers see one loading
                    // state spanning the PIN check and the discount request that follows.
                    _getDiscountList.postValue(Resource.loading(null))
                }
                .subscribeBy(onError = {
                    it.printStackTrace()
                    _getDiscountList.postValue(Resource.error("", null))
                    errorService.handleError(it)

                }, onComplete = {
                    callGetDiscount(inputFields)
                }, onNext = { })
                .addTo(disposables)
    }

    override fun onCleared() {
        // Disposing first cancels running requests before the base class clears.
        disposables.dispose()
        super.onCleared()
    }
}
