package th.co.fensalia.android.dtacone.viewmodel.device_sale

import android.util.Base64
import androidx.lifecycle.LiveData
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.blacklist.CheckBlacklistSharingRequest
import th.co.fensalia.android.dtacone.model.blacklist.ExtraAdvanceMasterInformation
import th.co.fensalia.android.dtacone.model.blacklist.GetBlacklistSharingConsentTemplateRequest
import th.co.fensalia.android.dtacone.model.blacklist.GetExtraAdvanceMasterRequest
import th.co.fensalia.android.dtacone.model.blacklist.PackagePriceTierResponse
import th.co.fensalia.android.dtacone.model.blacklist.SaveBlacklistSharingConsentRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.ContractItem
import th.co.fensalia.android.dtacone.model.device_sale.AdditionalPackageGroupList
import th.co.fensalia.android.dtacone.model.device_sale.BundleItem
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceRequest
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.device_sale.CheckExternalBlacklistFlagRequest
import th.co.fensalia.android.dtacone.model.device_sale.CustomerProfile
import th.co.fensalia.android.dtacone.model.device_sale.DeviceSaleItemInfo
import th.co.fensalia.android.dtacone.model.device_sale.DeviceSaleVerifySubrResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetProductSaleOrderRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetProductSaleOrderResponse
import th.co.fensalia.android.dtacone.model.device_sale.MainPackageGroupList
import th.co.fensalia.android.dtacone.model.device_sale.PaymentType
import th.co.fensalia.android.dtacone.model.device_sale.PaymentTypeListResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrNavigateDeviceSales
import th.co.fensalia.android.dtacone.util.enum_.DeviceSaleCampaignType
import th.co.fensalia.android.dtacone.util.enum_.StartDateOption
import th.co.fensalia.android.dtacone.util.enum_.TelephoneType
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleChangePackageFragment
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSaleInputAddressReceiptFragment
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSalePaymentInfoFragment
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.DeviceType
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.SearchPackageType
import unnamed.BaseViewModel
import unnamed.BitmapUtil
import unnamed.BlockingMapper
import unnamed.CheckBlockingPackageTypeResponse
import unnamed.CipherUtils
import unnamed.ConfigurationRepository
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleCampaignDiscountFragment
import unnamed.DeviceSaleRepository
import unnamed.DeviceSaleSuccessFragment
import unnamed.ErrorService
import unnamed.NumberFormatter
import unnamed.ProductPaymentSummary
import unnamed.SubmitAddressRequest
import unnamed.SearchPackageInfo
import unnamed.SelectedPackage
import unnamed.ThreadService
import unnamed.PendingSaleData as ToastMessage
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData

/**
 * The repository is both the network gateway and the store of per-sale state that the methods
 * below hand between screens. configurationRepository supplies the AES key used to encrypt and
 * decrypt subscriber numbers and profile fields, and also the merge flag.
 */
class DeviceSaleViewModel(
    private val repository: DeviceSaleRepository,
    private val threadService: ThreadService,
    private val configurationRepository: ConfigurationRepository,
    private val bitmapUtil: BitmapUtil,
    private val errorService: ErrorService,
) : BaseViewModel() {

    /**
     * Every subscription in this class is added here, so disposing it in onCleared stops results
     * that arrive after the ViewModel is gone from reaching any LiveData.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * The getter reads the base class's statusResource on each access, so the LOADING and DISMISS
     * values written through it all go to the one shared progress state.
     */
    private val loadingStatus get() = statusResource

    /**
     * Parses currentDate from the verify response. formatStartDate and addOneDay both use it to
     * parse, and both use dateFormat below to render the result as day/month/year.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy")

    /**
     * Each public LiveData here is initialised from its lazy holder, so every lazy holder is
     * created during construction. The public view is read-only; the private holder is the only
     * one these methods write to.
     */
    private val _verifySubscriberResponse by lazy { MutableLiveData<Resource<Void>>() }
    val verifySubscriberResponse: LiveData<Resource<Void>> = _verifySubscriberResponse

    /**
     * Set by callAPICheck1IDXDevice when allowSaleFlag is "N" and the extend-contract case did not
     * apply. It carries the whole check response so the dialog can show it.
     */
    private val _showWarningDialog by lazy { MutableLiveData<Resource<Check1IDXDeviceResponse>>() }
    val showWarningDialog: LiveData<Resource<Check1IDXDeviceResponse>> = _showWarningDialog

    /**
     * Set when extendContractFlag is "Y" on a contract sale. That branch is checked first, so it
     * wins over the allowSaleFlag dialog.
     */
    private val _showWarningExtendContractDialog by lazy { MutableLiveData<Resource<Check1IDXDeviceResponse>>() }
    val showWarningExtendContractDialog: LiveData<Resource<Check1IDXDeviceResponse>> = _showWarningExtendContractDialog

    /**
     * Written with a null success only on the branch where the external blacklist flag is not "Y".
     * It is set right after navigatePrepaidProfile.
     */
    private val _checkExternalBlacklistFlag by lazy { MutableLiveData<Resource<String>>() }
    val checkExternalBlacklistFlag: LiveData<Resource<String>> = _checkExternalBlacklistFlag

    /**
     * Holds the consent template text and is set right after navigateConsentTemplate, so the
     * navigated screen finds the text already stored.
     */
    private val _getBlacklistSharingConsentTemplate by lazy { MutableLiveData<Resource<String>>() }
    val blacklistSharingConsentTemplate: LiveData<Resource<String>> = _getBlacklistSharingConsentTemplate

    private val _navigateConsentTemplate by lazy { MutableLiveData<Resource<Void>>() }
    val navigateConsentTemplate: LiveData<Resource<Void>> = _navigateConsentTemplate

    private val _navigatePrepaidProfile by lazy { MutableLiveData<Resource<Void>>() }
    val navigatePrepaidProfile: LiveData<Resource<Void>> = _navigatePrepaidProfile

    /**
     * Signalled once the drawn signature has been uploaded by callAPISaveConsentTemplate.
     */
    private val _saveConsentTemplate by lazy { MutableLiveData<Resource<Void>>() }
    val saveConsentTemplate: LiveData<Resource<Void>> = _saveConsentTemplate

    /**
     * Gets a null success from two places: callAPICheckBlacklistSharing when the result code is
     * "00", and callAPIGetExtraAdvanceMaster when the extra-advance list is empty. Other
     * components can reach the mutable holder through pickCheckBlacklistOperator.
     */
    private val _checkBlacklistSharingWithOtherOperator by lazy { MutableLiveData<Resource<ErrorCollection>>() }
    val checkBlacklistSharingWithOtherOperator: LiveData<Resource<ErrorCollection>> = _checkBlacklistSharingWithOtherOperator

    /**
     * No method in this class writes it. Other components reach the mutable holder through
     * pickShowDialogError.
     */
    private val _showDialogError by lazy { MutableLiveData<Resource<ErrorCollection>>() }
    val showDialogError: LiveData<Resource<ErrorCollection>> = _showDialogError

    /**
     * Signalled by callAPIGetExtraAdvanceMaster when the master list has at least one entry.
     */
    private val _navigateExtraAdvance by lazy { MutableLiveData<Resource<Void>>() }
    val navigateExtraAdvance: LiveData<Resource<Void>> = _navigateExtraAdvance

    /**
     * Posted after the navigate or blacklist signal, holding the master entries mapped by
     * mapExtraAdvanceList.
     */
    private val _getExtraAdvanceMaster by lazy { MutableLiveData<Resource<List<PackagePriceTierResponse.ExtraAdvance>>>() }
    val extraAdvanceMaster: LiveData<Resource<List<PackagePriceTierResponse.ExtraAdvance>>> = _getExtraAdvanceMaster

    private val _navigateDeviceInfo by lazy { MutableLiveData<Resource<Void>>() }
    val navigateDeviceInfo: LiveData<Resource<Void>> = _navigateDeviceInfo

    /**
     * Posted together with navigateDeviceInfo from callAPIGetProductSaleOrder.
     */
    private val _getProductSaleOrder by lazy { MutableLiveData<Resource<GetProductSaleOrderResponse>>() }
    val productSaleOrder: LiveData<Resource<GetProductSaleOrderResponse>> = _getProductSaleOrder

    /**
     * This private holder and the next four are reached only as the return values of their getter
     * functions. Each getter recomputes and sets the value on every call.
     */
    private val _displayIsContract by lazy { MutableLiveData<Boolean>() }
    private val displayIsContract: LiveData<Boolean> = _displayIsContract

    private val _displayMainPackage by lazy { MutableLiveData<Boolean>() }
    private val displayMainPackage: LiveData<Boolean> = _displayMainPackage

    private val _enableChanagePacakge by lazy { MutableLiveData<Boolean>() }
    private val enableChanagePacakge: LiveData<Boolean> = _enableChanagePacakge

    private val _showDeviceType by lazy { MutableLiveData<DeviceType>() }
    private val showDeviceType: LiveData<DeviceType> = _showDeviceType

    private val _displayCustomerProfile by lazy { MutableLiveData<CustomerProfile>() }
    private val displayCustomerProfile: LiveData<CustomerProfile> = _displayCustomerProfile

    /**
     * This holder and the next two share callGetBundledItemsStock. Which one receives the result
     * depends on the entry point (plain check, manual input or scan), so each screen observes only
     * its own outcome.
     */
    private val _getBundledItemsStock by lazy { MutableLiveData<Resource<Void>>() }
    val bundledItemsStock: LiveData<Resource<Void>> = _getBundledItemsStock

    private val _getBundledItemsStockInput by lazy { MutableLiveData<Resource<Void>>() }
    val bundledItemsStockInput: LiveData<Resource<Void>> = _getBundledItemsStockInput

    private val _getBundledItemsStockScan by lazy { MutableLiveData<Resource<Void>>() }
    val bundledItemsStockScan: LiveData<Resource<Void>> = _getBundledItemsStockScan

    /**
     * On a successful stock check this carries (position, imei), so the list can update that row.
     * It is set before the entry point's own holder.
     */
    private val _updateBundledItem by lazy { MutableLiveData<Resource<Pair<Int, String>>>() }
    val updateBundledItem: LiveData<Resource<Pair<Int, String>>> = _updateBundledItem

    /**
     * These navigation targets are wrapped in Event so that each one is handled once, even after
     * the observer re-subscribes.
     */
    private val _navigateNextCampaignDiscount by lazy { MutableLiveData<Event<FragmentNavEvent>>() }
    val navigateNextCampaignDiscount: LiveData<Event<FragmentNavEvent>> = _navigateNextCampaignDiscount

    private val _navigateNextPaymentInfo by lazy { MutableLiveData<Event<FragmentNavEvent>>() }
    val navigateNextPaymentInfo: LiveData<Event<FragmentNavEvent>> = _navigateNextPaymentInfo

    private val _navigateNextReceipt by lazy { MutableLiveData<Event<FragmentNavEvent>>() }
    val navigateNextReceipt: LiveData<Event<FragmentNavEvent>> = _navigateNextReceipt

    private val _navigateSuccess by lazy { MutableLiveData<Event<FragmentNavEvent>>() }
    val navigateSuccess: LiveData<Event<FragmentNavEvent>> = _navigateSuccess

    /**
     * Holds the latest summary built by getProductPriceSummary. isAmountValid reads
     * totalPaymentAmount from it as the ceiling, so the ceiling is 0 until a summary has been
     * built.
     */
    private val _displayProductPriceSummary by lazy { MutableLiveData<ProductPaymentSummary>() }
    private val displayProductPriceSummary: LiveData<ProductPaymentSummary> = _displayProductPriceSummary

    /**
     * Goes to loading while the postcode lookup runs. resetReadSmartCardInfo replaces it with an
     * error marker.
     */
    private val _readSmartCardInfo by lazy { MutableLiveData<Resource<IdCardInformationCollection>>() }
    val readSmartCardInfo: LiveData<Resource<IdCardInformationCollection>> = _readSmartCardInfo

    /**
     * A success here carries a string resource id for a validation message to show. It does not
     * mean the input was valid.
     */
    private val _validatePaymentInfo by lazy { MutableLiveData<Resource<Int>>() }
    val validatePaymentInfo: LiveData<Resource<Int>> = _validatePaymentInfo

    /**
     * Filled by callGetNewIMEI. Its success value is also stored in the repository for
     * handleNewIMEI.
     */
    private val _changeIMEIResponse by lazy { MutableLiveData<Resource<GetNewIMEIResponse>>() }
    val changeIMEIResponse: LiveData<Resource<GetNewIMEIResponse>> = _changeIMEIResponse

    /**
     * Result of callDtacDeviceAddIMEI.
     */
    private val _deviceAddIMEIResponse by lazy { MutableLiveData<Resource<Void>>() }
    val deviceAddIMEIResponse: LiveData<Resource<Void>> = _deviceAddIMEIResponse

    /**
     * Success comes either from callOpenMarketAddIMEI or straight from handleNewIMEI's third
     * branch, which makes no call.
     */
    private val _openMarketAddIMEIResponse by lazy { MutableLiveData<Resource<Void>>() }
    val openMarketAddIMEIResponse: LiveData<Resource<Void>> = _openMarketAddIMEIResponse

    /**
     * Public and mutable. No method in this class writes it.
     */
    val toastEvent = MutableLiveData<Event<ToastMessage>>()

    /**
     * Exposed, still mutable, through showToastUpdatedVerify further down.
     */
    private val _showToastUpdatedVerify by lazy { MutableLiveData<Event<ToastMessage>>() }

    /**
     * Both callListCampaignPaymentTypeMain and callListCampaignPaymentTypeAdditional publish here,
     * wrapped in Event.
     */
    private val _listCampaignTypeMain by lazy { MutableLiveData<Event<Resource<PaymentTypeListResponse>>>() }
    val listCampaignTypeMain: LiveData<Event<Resource<PaymentTypeListResponse>>> = _listCampaignTypeMain

    private val _searchMainPackageGroup by lazy { MutableLiveData<Resource<MainPackageGroupList>>() }
    val searchMainPackageGroup: LiveData<Resource<MainPackageGroupList>> = _searchMainPackageGroup

    private val _searchAdditionalPackageGroup by lazy { MutableLiveData<Resource<AdditionalPackageGroupList>>() }
    val searchAdditionalPackageGroup: LiveData<Resource<AdditionalPackageGroupList>> = _searchAdditionalPackageGroup

    private val _navigateChangePackage by lazy { MutableLiveData<Event<FragmentNavEvent>>() }
    val navigateChangePackage: LiveData<Event<FragmentNavEvent>> = _navigateChangePackage

    /**
     * This holder and the next two are set by saveReceipt when it gets no receipt data. They tell
     * the receipt screen to save its own form, for receipt type 0 (identity), 1 (passport) or 2
     * (corporate).
     */
    private val _saveIdentityReceipt by lazy { MutableLiveData<Event<Boolean>>() }
    val saveIdentityReceipt: LiveData<Event<Boolean>> = _saveIdentityReceipt

    private val _savePassportReceipt by lazy { MutableLiveData<Event<Boolean>>() }
    val savePassportReceipt: LiveData<Event<Boolean>> = _savePassportReceipt

    private val _saveCorporateReceipt by lazy { MutableLiveData<Event<Boolean>>() }
    val saveCorporateReceipt: LiveData<Event<Boolean>> = _saveCorporateReceipt

    /**
     * Written by submitDeviceSale and by saveExtraPackage. Its last value depends on which of the
     * two callbacks runs last.
     */
    private val _saveSaleOrderResponse by lazy { MutableLiveData<Resource<Void>>() }
    val saveSaleOrderResponse: LiveData<Resource<Void>> = _saveSaleOrderResponse
    /**
     * The pick functions return the mutable holders themselves, so callers outside this class can
     * write or reset these states directly.
     */
    fun pickSaveSaleOrderResponse(): MutableLiveData<Resource<Void>> = _saveSaleOrderResponse
    fun pickReadSmartCardInfo(): MutableLiveData<Resource<IdCardInformationCollection>> = _readSmartCardInfo
    fun pickShowDialogError(): MutableLiveData<Resource<ErrorCollection>> = _showDialogError
    fun pickCheckBlacklistOperator(): MutableLiveData<Resource<ErrorCollection>> = _checkBlacklistSharingWithOtherOperator
    fun pickErrorService(): ErrorService = errorService

    /**
     * Success with an empty string means the extra package was saved. Success with "[code] name"
     * text names the extra package whose save failed.
     */
    private val _saveExtraPackageResponse by lazy { MutableLiveData<Resource<String>>() }
    val saveExtraPackageResponse: LiveData<Resource<String>> = _saveExtraPackageResponse

    /**
     * Holds the response after BlockingMapper.toBlockingState has converted it.
     */
    private val _checkBlockingPackageResponse by lazy { MutableLiveData<Resource<CheckBlockingPackageTypeResponse>>() }
    val checkBlockingPackageResponse: LiveData<Resource<CheckBlockingPackageTypeResponse>> = _checkBlockingPackageResponse

    /**
     * Carries the name of the package type that was saved, MAIN or SUPPLEMENTARY, so one observer
     * can handle both confirmations.
     */
    private val _saveChangePackageResponse by lazy { MutableLiveData<Resource<String>>() }
    val saveChangePackageResponse: LiveData<Resource<String>> = _saveChangePackageResponse

    /**
     * Base64 receipt document from getReceiptBase64.
     */
    private val receiptBase64Mutable = MutableLiveData<Resource<String>>()
    val receiptBase64Live: LiveData<Resource<String>> = receiptBase64Mutable
    /**
     * Base64 device-contract document from genDeviceContractBase64, despite the prompt-like name.
     */
    private val alertPromptMutable = MutableLiveData<Resource<String>>()
    val alertPromptLive: LiveData<Resource<String>> = alertPromptMutable

    /**
     * Success when every required, selected bundle item has a serial number; an error marker
     * otherwise.
     */
    private val _validateBundleItem by lazy { MutableLiveData<Resource<String>>() }
    val validateBundleItem: LiveData<Resource<String>> = _validateBundleItem

    /**
     * Set to true by onSubmitDeviceSale in place of submitting.
     */
    private val _showAlertRequireSignature by lazy { MutableLiveData<Resource<Boolean>>() }
    val showAlertRequireSignature: LiveData<Resource<Boolean>> = _showAlertRequireSignature

    /**
     * Set by clearNewImeiAndResumeScan, which also runs when adding an IMEI fails.
     */
    private val _resumeScanIMEI by lazy { MutableLiveData<Resource<Boolean>>() }
    val resumeScanIMEI: LiveData<Resource<Boolean>> = _resumeScanIMEI

    val showToastUpdatedVerify: MutableLiveData<Event<ToastMessage>> get() = _showToastUpdatedVerify

    /**
     * Disposing before super.onCleared ends all pending subscriptions, so none of their callbacks
     * run afterwards.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * When isNavigate is true, the navigation event is emitted before the search result. The
     * result holder keeps its value after emitting, so a change-package screen that starts
     * observing after navigating still receives it.
     */
    private fun callSearchMainPackageGroupByRef(criteria: String, isNavigate: Boolean) {
        compositeDisposable.add(
            repository.searchMainPackageGroup(criteria)
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        errorService.showError(it)
                    },
                    onSuccess = { response ->
                        loadingStatus.setValue(StatusResource.DISMISS)
                        if (isNavigate)
                            _navigateChangePackage.setValue(Event(FragmentNavEvent(DeviceSaleChangePackageFragment::class.java)))
                        _searchMainPackageGroup.setValue(Resource.success(response))
                    }
                )
        )
    }

    /**
     * A MAIN search package starts from the day after the server's current date. A SUPPLEMENTARY
     * package, or no stored search package, uses the server's date itself, reformatted. This
     * matches the NEXT_DAY and IMMEDIATE options sent by the two save methods.
     */
    fun resolveStartDate(): String {
        return when (repository.getSearchPackage()?.type) {
            SearchPackageType.MAIN -> getNextDayDate()
            else -> formatStartDate()
        }
    }

    fun checkBlockingPackage(code: String) {
        // Without a stored search package nothing is sent and no state changes.
        val searchPackage = repository.getSearchPackage() ?: return
        // The stored search type decides which request builder prepares the body for the code.
        val body = when (searchPackage.type) {
            SearchPackageType.MAIN -> repository.buildCheckBlockingMainRequest(code)
            SearchPackageType.SUPPLEMENTARY -> repository.buildCheckBlockingAdditionalRequest(code)
        }
        // The raw response goes through BlockingMapper before success, so an exception thrown in
        // the mapping reaches onError like a network failure.
        compositeDisposable.add(
            repository.checkBlocking(body)
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .map { BlockingMapper.toBlockingState(it) }
                .subscribeBy(
                    onError = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        errorService.showError(it)
                    },
                    onSuccess = { response ->
                        _checkBlockingPackageResponse.setValue(Resource.success(response))
                        loadingStatus.setValue(StatusResource.DISMISS)
                    }
                )
        )
    }

    /**
     * Only the base64 field of the printed receipt is kept and published.
     */
    fun getReceiptBase64() {
        compositeDisposable.add(
            repository.printReceipt()
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        errorService.showError(it)
                    },
                    onSuccess = { response ->
                        receiptBase64Mutable.setValue(Resource.success(response.base64))
                        loadingStatus.setValue(StatusResource.DISMISS)
                    }
                )
        )
    }

    /**
     * Asks the repository to generate the device contract and publishes its base64 through
     * alertPromptLive.
     */
    fun genDeviceContractBase64() {
        compositeDisposable.add(
            repository.genDeviceContract()
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        errorService.showError(it)
                    },
                    onSuccess = { response ->
                        alertPromptMutable.setValue(Resource.success(response.base64))
                        loadingStatus.setValue(StatusResource.DISMISS)
                    }
                )
        )
    }

    /**
     * Starts from the repository's change-package request and fills in the pending package chosen
     * through setCheckCode. If there is no pending order, the code and description are sent as
     * empty strings. This path uses the IMMEDIATE start option with fixed action and operation
     * values.
     */
    fun onConfirmSaveAdditionalPromotion() {
        val body = repository.buildChangePackageRequest().apply {
            additionalPromotionCode = repository.getPendingOrder()?.code ?: ""
            additionalPromotionDesc = repository.getPendingOrder()?.description ?: ""
            startDateOption = StartDateOption.IMMEDIATE.type
            actionFlag = "N"
            operationType = "1"
        }
        compositeDisposable.add(
            repository.saveChangeAdditionalPackage(body)
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        errorService.showError(it)
                    },
                    onSuccess = {
                        _saveChangePackageResponse.setValue(Resource.success(SearchPackageType.SUPPLEMENTARY.name))
                        loadingStatus.setValue(StatusResource.DISMISS)
                    }
                )
        )
    }

    /**
     * The main-package save uses the NEXT_DAY start option, which matches resolveStartDate
     * returning the day after the server date for MAIN.
     */
    fun onConfirmSaveMainPromotion() {
        val body = repository.buildChangePackageRequest().apply {
            mainPromotionCode = repository.getPendingOrder()?.code ?: ""
            mainPromotionDesc = repository.getPendingOrder()?.description ?: ""
            startDateOption = StartDateOption.NEXT_DAY.type
        }
        compositeDisposable.add(
            repository.saveChangeMainPackage(body)
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        errorService.showError(it)
                    },
                    onSuccess = {
                        _saveChangePackageResponse.setValue(Resource.success(SearchPackageType.MAIN.name))
                        loadingStatus.setValue(StatusResource.DISMISS)
                    }
                )
        )
    }

    /**
     * Picks the main or supplementary save from the stored search type. With no stored search
     * package nothing is saved.
     */
    fun onConfirmSavePromotion() {
        repository.getSearchPackage()?.let {
            when (it.type) {
                SearchPackageType.MAIN -> onConfirmSaveMainPromotion()
                SearchPackageType.SUPPLEMENTARY -> onConfirmSaveAdditionalPromotion()
            }
        }
    }

    /**
     * Validates the payment input for the chosen type. When it is valid, navigate writes the
     * payment into the repository and moves on to the receipt-address screen. Otherwise a message
     * id goes to validatePaymentInfo.
     */
    fun confirmPaymentInfo(
        credit4Digits: String,
        creditAmount: String?,
        cashAmount: String?,
        paymentType: PaymentType
    ) {
        // Writes straight into the repository's shared payment object. Amounts lose their commas
        // before parsing, so "1,250.50" becomes 1250.5 and an empty string becomes 0. A null
        // amount leaves the stored value as it was, and text that is not a number makes toFloat
        // throw NumberFormatException.
        fun navigate() {
            repository.getPayment().payType = paymentType
            // MIX writes both amounts, CASH writes only the cash amount and CREDIT only the credit
            // amount. The amount that is not written keeps whatever the payment object already
            // held.
            if (paymentType == PaymentType.MIX) {
                cashAmount?.apply {
                    repository.getPayment().paymentCashAmount =
                        if (isNotEmpty()) this.replace(",", "").toFloat() else 0F
                }
                creditAmount?.apply {
                    repository.getPayment().paymentCreditAmount =
                        if (isNotEmpty()) this.replace(",", "").toFloat() else 0F
                }
            }
            if (paymentType == PaymentType.CASH) {
                cashAmount?.apply {
                    repository.getPayment().paymentCashAmount =
                        if (isNotEmpty()) this.replace(",", "").toFloat() else 0F
                }
            }
            if (paymentType == PaymentType.CREDIT) {
                creditAmount?.apply {
                    repository.getPayment().paymentCreditAmount =
                        if (isNotEmpty()) this.replace(",", "").toFloat() else 0F
                }
            }
            // The card digits are stored for every type, including CASH, where they are not
            // checked.
            repository.getPayment().creditCardNumber = credit4Digits
            _navigateNextPaymentInfo.setValue(Event(FragmentNavEvent(DeviceSaleInputAddressReceiptFragment::class.java)))
        }

        // CASH moves on with no checks. CREDIT needs a non-empty value of at least four
        // characters: "123" fails and "12345" passes, because only a lower bound is checked.
        // Payment types other than these three do nothing.
        when (paymentType) {
            PaymentType.CASH -> navigate()
            PaymentType.CREDIT -> {
                if (credit4Digits.isEmpty()) {
                    _validatePaymentInfo.setValue(Resource.success(R.string.credit_4_digits_required))
                    return
                }
                if (credit4Digits.length < 4) {
                    _validatePaymentInfo.setValue(Resource.success(R.string.credit_4_digits_invalid))
                    return
                }
                navigate()
            }
            PaymentType.MIX -> {
                if (credit4Digits.isEmpty()) {
                    _validatePaymentInfo.setValue(Resource.success(R.string.credit_4_digits_required))
                    return
                }
                if (credit4Digits.length < 4) {
                    _validatePaymentInfo.setValue(Resource.success(R.string.credit_4_digits_invalid))
                    return
                }
                // For MIX, a null or empty credit amount, or one that isAmountValid rejects, shows
                // the same message. With a summary total of 10000, "12,000" fails and "9,500"
                // moves on.
                creditAmount?.let {
                    when {
                        creditAmount.isEmpty() || !isAmountValid(creditAmount) ->
                            _validatePaymentInfo.setValue(Resource.success(R.string.cash_amount_invalid))
                        else -> navigate()
                    }
                } ?: _validatePaymentInfo.setValue(Resource.success(R.string.cash_amount_invalid))
            }
            else -> {}
        }
    }

    /**
     * Text that cannot be parsed returns false. With no summary built yet the ceiling is 0, so
     * only zero or negative amounts pass. An amount equal to the total passes, because the
     * comparison is <=.
     */
    private fun isAmountValid(cashAmountStr: String): Boolean {
        val cashAmount = cashAmountStr.replace(",", "").toFloatOrNull()
        return cashAmount?.let {
            val maximumAllowAmount = _displayProductPriceSummary.value?.totalPaymentAmount?.toFloat() ?: 0F
            return it <= maximumAllowAmount
        } ?: false
    }

    /**
     * Builds a display copy of the verified customer profile with its identity number, names and
     * legal address fields decrypted. Each level goes through copy() before its fields are
     * replaced, and the decrypted profile and address are assigned back onto the outer copy. If
     * there is no verify response the holder gets null. Any decryption exception is printed and
     * also leaves null. The returned LiveData is the private one this method has just set.
     */
    fun getCustomerProfile(): LiveData<CustomerProfile> {
        try {
            val customerProfile = repository.getVerifyResponse()?.customerProfile?.copy()?.apply {
                val decryptValue = profile.copy().apply {
                    identityNumber = decrypt(identityNumber)
                    firstname = decrypt(firstname)
                    lastname = decrypt(lastname)
                    val addressDecryptValue = legalAddress.copy().apply {
                        addressNo = decrypt(addressNo)
                        building = decrypt(building)
                        street = decrypt(street)
                        province = decrypt(province)
                        district = decrypt(district)
                    }
                    legalAddress = addressDecryptValue
                }
                profile = decryptValue
            }
            _displayCustomerProfile.setValue(customerProfile)
        } catch (e: Exception) {
            e.printStackTrace()
            _displayCustomerProfile.setValue(null)
        }
        return displayCustomerProfile
    }

    /**
     * Reads the merge flag from configuration on each call; nothing is cached.
     */
    fun isDeviceSaleEnabled(): Boolean {
        return configurationRepository.isSalesOrderMergeEnabled()
    }

    // Asks for the customer's signature first when it is still required.
    fun onSubmitDeviceSale(isChange: Boolean) {
        if (isMrtr() && !isChange) {
            _showAlertRequireSignature.setValue(Resource.success(true))
        } else {
            submitDeviceSale()
        }
    }

    /**
     * Both arguments default, so a plain call searches with empty criteria and does not navigate.
     * With no stored search package nothing happens.
     */
    fun searchPackageGroup(criteria: String = "", isNavigate: Boolean = false) {
        repository.getSearchPackage()?.let {
            when (it.type) {
                SearchPackageType.MAIN -> callSearchMainPackageGroupByRef(criteria, isNavigate)
                SearchPackageType.SUPPLEMENTARY -> callSearchAdditionalPackageGroupByRef(
                    criteria,
                    isNavigate
                )
            }
        }
    }

    /**
     * Runs with no loading indicator. A failure records false, so the stored authorization is
     * always a definite value once this call has finished.
     */
    fun getAuthorizationDeviceSale() {
        compositeDisposable.add(
            repository.getAuthorizationDeviceSale()
                .compose(threadService.applySingleAsync())
                .subscribeBy(
                    onError = {
                        repository.setAuthorizationDeviceSale(false)
                    },
                    onSuccess = { response ->
                        repository.setAuthorizationDeviceSale(response.isAuthorized)
                    }
                )
        )
    }

    /**
     * This method and the next two differ only in which holder receives the result, so each
     * screen's observer reacts only to its own request.
     */
    fun checkBundledItemsStock(imei: String, productCode: String, position: Int) {
        callGetBundledItemsStock(imei, productCode, position, _getBundledItemsStock)
    }

    fun checkBundledItemsStockInput(imei: String, productCode: String, position: Int) {
        callGetBundledItemsStock(imei, productCode, position, _getBundledItemsStockInput)
    }

    fun checkBundledItemsStockScan(imei: String, productCode: String, position: Int) {
        callGetBundledItemsStock(imei, productCode, position, _getBundledItemsStockScan)
    }

    fun getSearchPackage(): SearchPackageInfo? {
        return repository.getSearchPackage()
    }

    /**
     * With no extra package, success navigation fires at once. Otherwise the extra package is
     * saved and the flow still ends on the success screen either way. A failure is not passed to
     * errorService: it publishes the package code and name and sets saveSaleOrderResponse to an
     * error marker.
     */
    fun saveExtraPackage() {
        if (!repository.hasExtraPackage()) {
            _navigateSuccess.setValue(Event(FragmentNavEvent(DeviceSaleSuccessFragment::class.java)))
            return
        }
        // The empty doOnSubscribe means no loading state is shown for this save.
        compositeDisposable.add(
            repository.saveExtraPackage()
                .compose(threadService.applySingleAsync())
                .doOnSubscribe { }
                .subscribeBy(
                    onError = {
                        _saveExtraPackageResponse.setValue(
                            Resource.success(
                                "[" + repository.getExtraPackageCode() + "] " + repository.getExtraPackageName()
                            )
                        )
                        _saveSaleOrderResponse.setValue(Resource.error("", null))
                        _navigateSuccess.setValue(Event(FragmentNavEvent(DeviceSaleSuccessFragment::class.java)))
                    },
                    onSuccess = {
                        _saveExtraPackageResponse.setValue(Resource.success(""))
                        _saveSaleOrderResponse.setValue(Resource.success(null))
                        _navigateSuccess.setValue(Event(FragmentNavEvent(DeviceSaleSuccessFragment::class.java)))
                    }
                )
        )
    }

    /**
     * With no receipt data, the receipt type (default 0) picks which save request to signal, and a
     * null type or one outside 0 to 2 does nothing. With data, it behaves like submitReceiptInfo.
     */
    fun saveReceipt(receiptInfo: SubmitAddressRequest? = null, receiptType: Int? = 0) {
        if (receiptInfo == null) {
            when (receiptType) {
                0 -> _saveIdentityReceipt.setValue(Event(true))
                1 -> _savePassportReceipt.setValue(Event(true))
                2 -> _saveCorporateReceipt.setValue(Event(true))
            }
        } else {
            repository.setReceiptInfo(receiptInfo)
            _navigateNextReceipt.setValue(Event(FragmentNavEvent(DeviceSaleSummaryFragment::class.java)))
        }
    }

    /**
     * Empty when no 1IDX check response has been stored.
     */
    fun getExtendContractFlag(): String {
        return getCheck1IDXResponse()?.extendContractFlag ?: ""
    }

    fun getCheck1IDXResponse(): Check1IDXDeviceResponse? {
        return repository.getCheck1IDXResponse()
    }

    /**
     * Stores the receipt details for the order and moves on to the summary screen.
     */
    fun submitReceiptInfo(receiptInfo: SubmitAddressRequest) {
        repository.setReceiptInfo(receiptInfo)
        _navigateNextReceipt.setValue(Event(FragmentNavEvent(DeviceSaleSummaryFragment::class.java)))
    }

    /**
     * Writes the error marker only when a value already exists, so an observer that has never
     * received card data gets nothing.
     */
    fun resetReadSmartCardInfo() {
        if (_readSmartCardInfo.value != null) {
            _readSmartCardInfo.setValue(Resource.error("", null))
        }
    }

    /**
     * Clearing the stored new IMEI makes handleNewIMEI return early until callGetNewIMEI stores
     * another one.
     */
    fun clearNewImeiAndResumeScan() {
        repository.setNewImei(null)
        _resumeScanIMEI.setValue(Resource.success(true))
    }

    fun getSubscriberNumber(): String {
        return repository.getVerifyResponse()?.customerProfile?.subscriber?.subscriberNumber ?: ""
    }

    /**
     * When the verify response or its date is missing, addOneDay gets an empty string and counts
     * from the device clock.
     */
    fun getNextDayDate(): String {
        return addOneDay(repository.getVerifyResponse()?.currentDate ?: "")
    }

    /**
     * A missing date is parsed as "", which throws ParseException. The exception is printed and an
     * empty string is returned instead of a date.
     */
    fun formatStartDate(): String {
        return try {
            val cal = Calendar.getInstance()
            cal.time = dateTimeFormat.parse(repository.getVerifyResponse()?.currentDate ?: "")
            dateFormat.format(cal.time)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * If parsing fails or the date is empty, the calendar keeps the device's current time. The
     * result is then one day after now, and no error is reported.
     */
    private fun addOneDay(simpleDate: String): String {
        val cal = Calendar.getInstance()
        if (simpleDate.isNotEmpty()) {
            try {
                cal.time = dateTimeFormat.parse(simpleDate)
            } catch (ex: ParseException) {
            }
        }
        // this will add a day in the time
        cal.add(Calendar.DATE, 1)
        return dateFormat.format(cal.time)
    }

    /**
     * Decrypts the stored subscriber number and formats it for display. Any failure, including a
     * decryption error, is printed and gives an empty string.
     */
    fun getEncryptedSubscriberNumber(): String {
        return try {
            val decryptedValue = decrypt(repository.getEncryptedSubscriberNumber())
            NumberFormatter.format(decryptedValue)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * The key is read from configuration on each call, and any CipherUtils exception goes to the
     * caller.
     */
    @Throws(Exception::class)
    private fun decrypt(value: String): String {
        return CipherUtils.decrypt(value, configurationRepository.getAESKey())
    }

    fun isMrtr(): Boolean {
        return repository.isMrtr()
    }

    fun isContractSale(): Boolean {
        return repository.isContractSale()
    }

    /** The verified subscriber's first and last name, as the summary shows them. */
    fun getSubscriberName(): String =
        repository.getVerifyResponse()?.customerProfile?.subscriber?.let { "${it.firstname} ${it.lastname}".trim() } ?: ""

    /** Whether the verified subscriber's line is postpaid (telephone type TEL). */
    fun isSubscriberPostpaid(): Boolean =
        repository.getVerifyResponse()?.customerProfile?.subscriber?.telephoneType == TelephoneType.POSTPAID.type

    /**
     * Null when no current IMEI response is stored. Otherwise it is that response's device flag.
     */
    fun isNewImeiDtacDevice(): Boolean? {
        return repository.getCurrentImeiResponse()?.isDtacDevice
    }

    /**
     * Returns the repository's marked-items flag. nextCampaignDiscount uses the same flag to
     * choose the payment-info screen.
     */
    fun hasPaymentInfo(): Boolean {
        return repository.hasMarkedItemsFlag()
    }

    fun isScanBundleItem(): Boolean {
        return repository.isScanBundleItem()
    }

    fun getOrderNo(): String {
        return repository.getOrderNo()
    }

    fun getTransactionId(): String {
        return repository.getTransactionId()
    }

    fun getCampaignType(): DeviceSaleCampaignType {
        return repository.getCampaignType()
    }

    /**
     * Set by callAPIGetProductSaleOrder. Null until that call has succeeded, as far as this class
     * writes it.
     */
    fun getDeviceSaleItemInfo(): DeviceSaleItemInfo? {
        return repository.getDeviceSaleData().itemInfo
    }

    /**
     * The pending package stored here is read by both onConfirmSave methods when they build the
     * request.
     */
    fun setCheckCode(code: String, desc: String) {
        repository.setPendingOrder(SelectedPackage(code, desc))
    }

    /**
     * A null item is ignored, so any contract already stored stays.
     */
    fun setContractItem(item: ContractItem?) {
        item?.let {
            repository.setContract(item)
        }
    }

    fun setCampaignWithContract() {
        repository.setCampaignType(DeviceSaleCampaignType.WITH_CONTRACT)
    }

    fun setCampaignNoContract() {
        repository.setCampaignType(DeviceSaleCampaignType.NO_CONTRACT)
    }

    fun setSubscriberFlag(flag: Boolean) {
        repository.setSubscriberFlag(flag)
    }

    fun setCriteriaValue(value: String) {
        repository.setSaleValue(value)
    }

    fun setBundleItems(bundleItemList: List<BundleItem>) {
        repository.setBundleItems(bundleItemList)
    }

    /**
     * Copies the MRTR navigation values into the repository. A null argument changes nothing.
     */
    fun applyMrtrNavigation(sales: MrtrNavigateDeviceSales?) {
        sales?.let {
            repository.setMrtrNumber(it.subscriberNumber)
            repository.setBlacklistSharingStatus(it.blacklistSharingStatus)
            repository.setAllowSaleFlag(it.canBuyDeviceWithContract)
            repository.setWithContractFlag(it.withContract)
        }
    }

    /**
     * Stores the postpaid/P2P flag first so reverifySubscriber can reuse it. The number is then
     * unformatted and encrypted with the configured AES key before it is sent.
     */
    fun verifySubscriberNumber(subscriberNumber: String, isFromPostpaidAndP2p: Boolean) {
        repository.setFromPostpaidAndP2p(isFromPostpaidAndP2p)
        callAPIVerifySubscriber(
            CipherUtils.encrypt(NumberFormatter.unformat(subscriberNumber), configurationRepository.getAESKey()),
            isFromPostpaidAndP2p = isFromPostpaidAndP2p
        )
    }

    /**
     * Sends the stored encrypted number again with isUpdate set, so the 1IDX check chain is
     * skipped and only verifySubscriberResponse is signalled.
     */
    fun reverifySubscriber() {
        callAPIVerifySubscriber(repository.getEncryptedSubscriberNumber(), true, repository.isFromPostpaidAndP2p())
    }

    /**
     * Requires a new IMEI stored by callGetNewIMEI, and returns quietly without one. A device
     * whose dtac flag is set, on a contract sale, goes to callDtacDeviceAddIMEI. Otherwise a stock
     * flag of "N" goes to callOpenMarketAddIMEI. Any other case resets the new IMEI and the sale
     * locally and reports success with no request.
     */
    fun handleNewIMEI(imei: String) {
        val newIMEI = repository.getNewImei() ?: return
        if (newIMEI.isDtacDevice && isContractSale()) {
            callDtacDeviceAddIMEI(imei, newIMEI)
        } else if (newIMEI.stockFlag == "N") {
            callOpenMarketAddIMEI(imei)
        } else {
            repository.resetNewImei()
            repository.resetSale()
            _openMarketAddIMEIResponse.setValue(Resource.success(null))
        }
    }

    /**
     * Recomputes the contract flag from the stored campaign type on every call before returning
     * the holder.
     */
    fun getPaymentTypeListLive(): LiveData<Boolean> {
        val type = repository.getCampaignType()
        _displayIsContract.setValue(type == DeviceSaleCampaignType.WITH_CONTRACT)
        return displayIsContract
    }

    /**
     * With no stored search package the holder keeps its previous value, which may be unset.
     */
    fun getMultiplePrepaidNoOfSim(): LiveData<Boolean> {
        repository.getSearchPackage()?.let { searchPackage ->
            _displayMainPackage.setValue(searchPackage.type == SearchPackageType.MAIN)
        }
        return displayMainPackage
    }

    /**
     * Enabled only for a contract sale whose verified subscriber's telephone type matches the
     * postpaid type. A missing verify response counts as not postpaid.
     */
    fun isEnableChangePackage(): LiveData<Boolean> {
        val isEnable = if (isContractSale()) {
            val telephoneType =
                repository.getVerifyResponse()?.customerProfile?.subscriber?.telephoneType ?: ""
            telephoneType == TelephoneType.POSTPAID.type
        } else {
            false
        }
        _enableChanagePacakge.setValue(isEnable)
        return enableChanagePacakge
    }

    /**
     * Reloads the device type from the repository each time the holder is returned.
     */
    fun loadDeviceType(): LiveData<DeviceType> {
        _showDeviceType.setValue(repository.getDeviceType())
        return showDeviceType
    }

    /**
     * The total is the device price plus the prices of selected bundle items. For example, a
     * device at 20000 with selected bundles at 500 and 300 gives 20800. The discount sums the
     * amount of every MRTR discount item, selected or not. The advance payment comes from the
     * first item that has one. The contract term is worked out below, and a term of 0 becomes a
     * null period.
     */
    fun getProductPriceSummary(): LiveData<ProductPaymentSummary> {
        val devicePrice = repository.getDevicePrice() ?: 0F
        var bundlePrice = 0F
        // A missing device price or bundle list counts as 0.
        repository.getBundleItems()?.forEach { item ->
            if (item.isSelected) {
                bundlePrice += item.price
            }
        }
        val totalPrice = devicePrice + bundlePrice
        var discount = 0F
        repository.getMrtrDiscountItems().forEach { item ->
            discount += item.amount.toFloat()
        }
        val campaignDiscount = repository.getCampaignDiscount()
        val advancePayment = repository.getMrtrDiscountItems()
            .firstOrNull { it.extraAdvanceAmount != null }
            ?.extraAdvanceAmount?.toFloat() ?: 0F
        // Longest contract term among the selected MRTR discounts
        var contractTerm = 0
        if (repository.isMrtr()) {
            repository.getMrtrDiscountItems()
                .filter { it.selected }
                .forEach { item ->
                    item.validityPeriod?.let {
                        // With selected validity periods of 12 and 24, the term becomes 24. With
                        // none, or when the sale is not MRTR, it stays 0 and the period is null.
                        if (it > contractTerm) {
                            contractTerm = it
                        }
                    }
                }
        }
        _displayProductPriceSummary.setValue(
            ProductPaymentSummary(
                totalPrice,
                discount,
                campaignDiscount?.amount?.toFloat(),
                advancePayment,
                totalPrice,
                period = if (contractTerm > 0) contractTerm.toString() else null
            )
        )
        return displayProductPriceSummary
    }

    /**
     * Routes from the discount step. Selected MRTR discounts lead to the campaign-discount screen,
     * the marked-items flag leads to payment info, and otherwise the flow goes straight to the
     * summary. setCashAmount rebuilds the price summary and records a cash payment of total minus
     * discount sum, so 20800 with 1000 of discounts becomes 19800.
     */
    fun nextCampaignDiscount() {
        fun setCashAmount() {
            getProductPriceSummary().value?.let { summary ->
                repository.getPayment().payType = PaymentType.CASH
                val payment = repository.getPayment()
                payment.paymentCashAmount = summary.totalPaymentAmount - (summary.discountSum ?: 0F)
            }
        }

        // Clearing the campaign discount first means the summary rebuilt by setCashAmount has no
        // campaign amount, and the discount screen starts with none chosen.
        repository.setCampaignDiscount(null)
        val selectedDiscounts = repository.getMrtrDiscountItems().filter { it.selected }
        val event = if (selectedDiscounts.isNotEmpty()) {
            setCashAmount()
            FragmentNavEvent(DeviceSaleCampaignDiscountFragment::class.java)
        } else if (repository.hasMarkedItemsFlag()) {
            FragmentNavEvent(DeviceSalePaymentInfoFragment::class.java)
        } else {
            setCashAmount()
            FragmentNavEvent(DeviceSaleSummaryFragment::class.java)
        }
        _navigateNextCampaignDiscount.setValue(Event(event))
    }

    /**
     * An item fails only when it is selected, its requireFlag is "1" and its serial number is null
     * or empty. An empty list passes.
     */
    fun validateBundleItems(bundleItemList: List<BundleItem>) {
        val isValid = bundleItemList.all {
            !it.isSelected || it.requireFlag != "1" || !it.serialNumber.isNullOrEmpty()
        }
        if (isValid) {
            _validateBundleItem.setValue(Resource.success(null))
        } else {
            _validateBundleItem.setValue(Resource.error("", null))
        }
    }

    /**
     * Card data is published as soon as possible. When province and district are both present, a
     * postcode lookup runs first. Both callbacks publish the same card info, so a failed lookup
     * does not hold back the card data.
     */
    fun showReadSmartCardInfo(info: IdCardInformationCollection) {
        if (info.province != null && info.district != null) {
            compositeDisposable.add(
            repository.getPostcode(info.province, info.district)
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    _readSmartCardInfo.setValue(Resource.loading(null))
                }
                .subscribeBy(
                    onError = {
                        _readSmartCardInfo.setValue(Resource.success(info))
                    },
                    onSuccess = {
                        _readSmartCardInfo.setValue(Resource.success(info))
                    }
                )
            )
        } else {
            _readSmartCardInfo.setValue(Resource.success(info))
        }
    }

    /**
     * On failure, the stored new IMEI is cleared and scanning resumes before the error is
     * reported. On success only the new IMEI is reset; unlike the open-market path, the sale is
     * not reset.
     */
    private fun callDtacDeviceAddIMEI(imei: String, param: GetNewIMEIResponse) {
        compositeDisposable.add(
            repository.dtacDeviceAddIMEI(imei, param)
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = {
                        clearNewImeiAndResumeScan()
                        _deviceAddIMEIResponse.setValue(Resource.error("", null))
                        errorService.showError(it)
                    },
                    onSuccess = {
                        repository.resetNewImei()
                        _deviceAddIMEIResponse.setValue(Resource.success(null))
                    }
                )
        )
    }

    /**
     * On success the row update (position, imei) is emitted before the caller's own holder, so a
     * list observer can refresh the row before the screen reacts to the result.
     */
    private fun callGetBundledItemsStock(
        imei: String,
        productCode: String,
        position: Int,
        response: MutableLiveData<Resource<Void>>
    ) {
        compositeDisposable.add(
            repository.getBundledItemsStock(imei, productCode)
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        response.setValue(Resource.error("", null))
                        errorService.showError(it)
                    },
                    onSuccess = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        _updateBundledItem.setValue(Resource.success(position to imei))
                        response.setValue(Resource.success(null))
                    }
                )
        )
    }

    /**
     * The looked-up device info is stored in the repository before it is published, so
     * handleNewIMEI can read it once the observer answers.
     */
    fun callGetNewIMEI(imei: String) {
        compositeDisposable.add(
            repository.getNewIMEI(imei)
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        _changeIMEIResponse.setValue(Resource.error("", null))
                        errorService.showError(it)
                    },
                    onSuccess = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        repository.setNewImei(it)
                        _changeIMEIResponse.setValue(Resource.success(it))
                    }
                )
        )
    }

    /**
     * Same flow as the main search, but it publishes to the supplementary holder.
     */
    private fun callSearchAdditionalPackageGroupByRef(criteria: String, isNavigate: Boolean) {
        compositeDisposable.add(
            repository.searchAdditionalPackageGroup(criteria)
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        errorService.showError(it)
                    },
                    onSuccess = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        if (isNavigate)
                            _navigateChangePackage.setValue(Event(FragmentNavEvent(DeviceSaleChangePackageFragment::class.java)))
                        _searchAdditionalPackageGroup.setValue(Resource.success(it))
                    }
                )
        )
    }

    /**
     * The package groups are stored as a SUPPLEMENTARY search package before the payment types are
     * requested, so later type-based dispatch goes to the supplementary methods. Any failure
     * clears the search package, which makes those dispatchers do nothing.
     */
    fun callListCampaignPaymentTypeAdditional() {
        compositeDisposable.add(
            repository.getAdditionalPackageGroup()
                .flatMap {
                    repository.setSearchPackage(SearchPackageInfo(it.packageGroups, SearchPackageType.SUPPLEMENTARY))
                    repository.listCampaignPaymentTypeAdditional()
                }
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = {
                        repository.setSearchPackage(null)
                        loadingStatus.setValue(StatusResource.DISMISS)
                        errorService.showError(it)
                    },
                    onSuccess = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        _listCampaignTypeMain.setValue(Event(Resource.success(it)))
                    }
                )
        )
    }

    /**
     * Same as the supplementary listing, with the search package stored as MAIN. Failure clears
     * it, and the result goes to the same holder.
     */
    fun callListCampaignPaymentTypeMain() {
        compositeDisposable.add(
            repository.getMainPackageGroup()
                .flatMap {
                    repository.setSearchPackage(SearchPackageInfo(it.packageGroupList, SearchPackageType.MAIN))
                    repository.listCampaignPaymentTypeMain()
                }
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = {
                        repository.setSearchPackage(null)
                        loadingStatus.setValue(StatusResource.DISMISS)
                        errorService.showError(it)
                    },
                    onSuccess = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        _listCampaignTypeMain.setValue(Event(Resource.success(it)))
                    }
                )
        )
    }

    /**
     * Failure clears the new IMEI and resumes scanning. Success resets both the new IMEI and the
     * sale before signalling.
     */
    private fun callOpenMarketAddIMEI(imei: String) {
        compositeDisposable.add(
            repository.openMarketAddIMEI(imei)
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = {
                        clearNewImeiAndResumeScan()
                        loadingStatus.setValue(StatusResource.DISMISS)
                        errorService.showError(it)
                    },
                    onSuccess = {
                        repository.resetNewImei()
                        repository.resetSale()
                        loadingStatus.setValue(StatusResource.DISMISS)
                        _openMarketAddIMEIResponse.setValue(Resource.success(null))
                    }
                )
        )
    }

    /**
     * Shows progress through saveSaleOrderResponse's own loading state instead of the shared
     * status. On success the response is stored first, because saveExtraPackage and later steps
     * read it. saveExtraPackage runs before the success value is set, so with no extra package its
     * navigation fires first. When an extra package is saved later, that callback sets the final
     * value of saveSaleOrderResponse.
     */
    fun submitDeviceSale() {
        compositeDisposable.add(
            repository.saveSaleOrder()
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    _saveSaleOrderResponse.setValue(Resource.loading(null))
                }
                .subscribeBy(
                    onError = {
                        _saveSaleOrderResponse.setValue(Resource.error("", null))
                        errorService.showError(it)
                    },
                    onSuccess = { response ->
                        repository.setSaveSalesOrderResponse(response)
                        saveExtraPackage()
                        _saveSaleOrderResponse.setValue(Resource.success(null))
                    }
                )
        )
    }

    /**
     * An empty master list signals the blacklist-operator step, and a non-empty one signals
     * extra-advance navigation. The mapped list is posted after either. postValue hands delivery
     * to the main thread, so these values reach observers after the DISMISS set just before them.
     */
    private fun callAPIGetExtraAdvanceMaster() {
        compositeDisposable.add(
            repository.getExtraAdvanceMaster(
                GetExtraAdvanceMasterRequest(
                    repository.getSaleNumber(),
                    repository.getUserCode()
                )
            )
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        errorService.showError(it)
                    },
                    onSuccess = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        if (it.extraAdvanceList.isEmpty()) {
                            _checkBlacklistSharingWithOtherOperator.postValue(Resource.success(null))
                        } else {
                            _navigateExtraAdvance.postValue(Resource.success(null))
                        }
                        _getExtraAdvanceMaster.postValue(
                            Resource.success(mapExtraAdvanceList(it.extraAdvanceList))
                        )
                    }
                )
        )
    }

    /**
     * A missing subscriber account is sent as an empty string. On success, navigation and the
     * response are posted and the device item info is built from the response with its last field
     * left empty. Because the DISMISS is set directly and the other two values are posted,
     * observers see DISMISS first.
     */
    fun callAPIGetProductSaleOrder() {
        val subscriberAccount =
            repository.getVerifyResponse()?.customerProfile?.subscriber?.accountNo ?: ""
        compositeDisposable.add(
            repository.getProductSaleOrder(
                GetProductSaleOrderRequest(
                    getOrderNo(),
                    repository.getEncryptedSubscriberNumber(),
                    repository.getSaleChannel(),
                    subscriberAccount,
                    repository.getShopCode(),
                    repository.getCompanyCode()
                )
            )
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        errorService.showError(it)
                    },
                    onSuccess = {
                        _navigateDeviceInfo.postValue(Resource.success(null))
                        _getProductSaleOrder.postValue(Resource.success(it))
                        repository.getDeviceSaleData().itemInfo =
                            DeviceSaleItemInfo(
                                it.productCode,
                                it.productName,
                                it.brand,
                                it.model,
                                it.color,
                                it.productType,
                                it.price,
                                it.company,
                                it.bundleItems.toMutableList(),
                                ""
                            )
                        loadingStatus.setValue(StatusResource.DISMISS)
                    }
                )
        )
    }

    /**
     * The whole signature file is read into memory and base64-encoded without line breaks behind a
     * JPEG data-URI prefix. A read failure throws here, before any request is made, and skips the
     * loading and error handling below.
     */
    fun callAPISaveConsentTemplate(signImage: File) {
        val data = "data:image/jpg;base64," + Base64.encodeToString(signImage.readBytes(), Base64.NO_WRAP)
        val telephoneType =
            repository.getVerifyResponse()?.customerProfile?.subscriber?.telephoneType ?: ""
        compositeDisposable.add(
            repository.saveConsentTemplate(
                SaveBlacklistSharingConsentRequest(
                    repository.getUserCode(),
                    repository.getShopCode(),
                    repository.getUserTypeFormat(),
                    telephoneType,
                    repository.getEncryptedSubscriberNumber(),
                    saleChannel = repository.getSaleChannel(),
                    outputSignImgString = data
                )
            )
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        errorService.showError(it)
                    },
                    onSuccess = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        _saveConsentTemplate.setValue(Resource.success(null))
                    }
                )
        )
    }

    /**
     * Keeps the ranking price and extra advance payment of each master entry and sets the other
     * two tier fields to empty strings.
     */
    private fun mapExtraAdvanceList(list: List<ExtraAdvanceMasterInformation>): List<PackagePriceTierResponse.ExtraAdvance> {
        return list.map {
            PackagePriceTierResponse.ExtraAdvance(it.displayRankingPrice, "", it.extraAdvancePayment, "")
        }.toList()
    }

    /**
     * On success the subscriber number, verify status, full response and remark are stored, with a
     * null remark kept as an empty string. Calls from the postpaid/P2P path also reset the sale. A
     * with-contract first verification then goes on to the 1IDX check. Every other case signals
     * verification done and dismisses loading.
     */
    fun callAPIVerifySubscriber(
        subscriberNumber: String,
        isUpdate: Boolean = false,
        isFromPostpaidAndP2p: Boolean
    ) {
        compositeDisposable.add(
            repository.verifySubscriber(subscriberNumber)
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        errorService.showError(it)
                    },
                    onSuccess = { response ->
                        repository.apply {
                            setSubscriberNumber(response.subscriberNumber)
                            setVerifyStatus(response.verifyStatus)
                            setVerifyResponse(response)
                            setRemark(response.customerProfile.subscriber.remark ?: "")
                        }
                        if (isFromPostpaidAndP2p) {
                            repository.resetSale()
                        }
                        if (repository.isWithContract() && !isUpdate) {
                            callAPICheck1IDXDevice(response, isFromPostpaidAndP2p)
                        } else {
                            _verifySubscriberResponse.setValue(Resource.success(null))
                            loadingStatus.setValue(StatusResource.DISMISS)
                        }
                    }
                )
        )
    }

    /**
     * The postpaid/P2P path finishes verification here without the device check. Otherwise the
     * check response and its allow-sale flag are stored. Then "Y" for extend contract on a
     * contract sale shows the extend dialog, an allow flag of "N" shows the warning, and anything
     * else goes on to the external blacklist check.
     */
    private fun callAPICheck1IDXDevice(
        response: DeviceSaleVerifySubrResponse,
        isFromPostpaidAndP2p: Boolean
    ) {
        if (isFromPostpaidAndP2p) {
            _verifySubscriberResponse.setValue(Resource.success(null))
            loadingStatus.setValue(StatusResource.DISMISS)
            return
        }
        compositeDisposable.add(
            repository.check1IDXDevice(
                Check1IDXDeviceRequest(
                    repository.getSaleNumber(),
                    repository.getUserCode(),
                    response.subscriberNumber
                )
            )
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        errorService.showError(it)
                    },
                    onSuccess = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        repository.setCheck1IDXResponse(it)
                        repository.setAllowSaleFlag(it.allowSaleFlag)
                        if (it.extendContractFlag == "Y" && isContractSale()) {
                            _showWarningExtendContractDialog.setValue(Resource.success(it))
                        } else if (it.allowSaleFlag == "N") {
                            _showWarningDialog.setValue(Resource.success(it))
                        } else {
                            callAPICheckExternalBlacklistFlag()
                        }
                    }
                )
        )
    }

    /**
     * The result code is stored whatever its value. "00" ends with the blacklist-operator signal,
     * and any other code goes on to the extra-advance master lookup with loading still shown. A
     * failure passes this same method to errorService.handleError as the retry action.
     */
    fun callAPICheckBlacklistSharing() {
        val request = CheckBlacklistSharingRequest(
            repository.getUserCode(),
            repository.getEncryptedSubscriberNumber(),
            repository.getSaleNumber(),
            ""
        )
        compositeDisposable.add(
            repository.checkBlacklistSharing(request)
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = { throwable ->
                        loadingStatus.setValue(StatusResource.DISMISS)
                        errorService.handleError(throwable) { callAPICheckBlacklistSharing() }
                    },
                    onSuccess = {
                        repository.setBlacklistSharingStatus(it.resultCode)
                        if (it.resultCode == "00") {
                            loadingStatus.setValue(StatusResource.DISMISS)
                            _checkBlacklistSharingWithOtherOperator.postValue(Resource.success(null))
                        } else {
                            callAPIGetExtraAdvanceMaster()
                        }
                    }
                )
        )
    }

    /**
     * A blacklist flag of "Y" leads to the consent template with loading still shown. Any other
     * value signals prepaid-profile navigation and the external-flag result, then dismisses
     * loading.
     */
    fun callAPICheckExternalBlacklistFlag() {
        compositeDisposable.add(
            repository.checkExternalBlacklistFlag(
                CheckExternalBlacklistFlagRequest(
                    repository.getUserCode(),
                    "2",
                    "",
                    "",
                    repository.getEncryptedSubscriberNumber()
                )
            )
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        errorService.showError(it)
                    },
                    onSuccess = {
                        if (it.blacklistFlag == "Y") {
                            callAPIGetBlacklistSharingConsentTemplate()
                        } else {
                            _navigatePrepaidProfile.setValue(Resource.success(null))
                            _checkExternalBlacklistFlag.setValue(Resource.success(null))
                            loadingStatus.setValue(StatusResource.DISMISS)
                        }
                    }
                )
        )
    }

    /**
     * The navigation signal is set before the template text, and both are set with setValue in the
     * same callback. A missing verify response sends an empty telephone type.
     */
    private fun callAPIGetBlacklistSharingConsentTemplate() {
        compositeDisposable.add(
            repository.getBlacklistSharingConsentTemplate(
                GetBlacklistSharingConsentTemplateRequest(
                    repository.getUserCode(),
                    repository.getUserTypeFormat(),
                    repository.getVerifyResponse()?.customerProfile?.subscriber?.telephoneType ?: "",
                    subNo = repository.getEncryptedSubscriberNumber(),
                    saleChannel = repository.getSaleChannel()
                )
            )
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    loadingStatus.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                    onError = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        errorService.showError(it)
                    },
                    onSuccess = {
                        loadingStatus.setValue(StatusResource.DISMISS)
                        _navigateConsentTemplate.setValue(Resource.success(null))
                        _getBlacklistSharingConsentTemplate.setValue(Resource.success(it.template))
                    }
                )
        )
    }
}
