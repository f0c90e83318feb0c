/*
 * Runs the validation steps of an MNP flow against MrtrMnpRepository: post-code lookups, blacklist
 * check, package-set query, OTP request and verification, SIM info and SIM stock checks. Each call
 * builds its request from values kept on the repository and runs as an Rx Single through
 * threadService. It sets LOADING on subscribe and DISMISS when done on the shared status live
 * data, then publishes the outcome through a private MutableLiveData shown read-only. Some steps
 * chain: getPostCodeInfo continues into checkBlackList, and checkSimInfo continues into
 * checkSimStock when repository.isMnpSubmitted, so one loading state spans both calls. Errors go
 * to errorService, sometimes with a nested handler that turns them into messages or
 * ErrorCollection values, and every subscription is held in disposables until onCleared.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp

import androidx.lifecycle.LiveData
import io.reactivex.rxkotlin.subscribeBy
import retrofit2.HttpException
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mrtr_mnp.check_blacklist.request.CheckBlackListRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.check_sim_info.request.MnpCheckSimInfoRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.check_sim_info.response.MnpCheckSimInfoResponse
import th.co.fensalia.android.dtacone.model.mrtr_mnp.otp.MnpRequestOtpRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.otp.MnpRequestOtpResponse
import th.co.fensalia.android.dtacone.model.mrtr_mnp.otp.MnpVerifyOtpRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.package_set.request.MnpQueryPackageSetRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.package_set.request.ParamsItem
import th.co.fensalia.android.dtacone.model.mrtr_mnp.package_set.response.MnpQueryPackageSetResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.request.CheckSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.response.CheckSimStockResponse
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoRequest
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.MrtrMnpVerifyOTPFragment
import unnamed.BaseViewModel
import unnamed.CompositeDisposable2
import unnamed.ConfigurationRepository
import unnamed.ErrorService
import unnamed.MrtrMnpRepository
import unnamed.MnpPinCodeFragment as MrtrMnpVerifiedFragment
import unnamed.StringUtil
import unnamed.ThreadService
import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.MutableLiveData

/**
 * Holds no request state of its own; every value sent or stored lives on the repository, so
 * screens sharing the repository see the results written by these calls.
 */
class MrtrMnpValidateViewModel(
    private val repository: MrtrMnpRepository,
    private val configurationRepository: unnamed.ConfigurationRepository,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BaseViewModel() {

    /**
     * Every subscription below is added here through addTo, so onCleared can end them all
     * together.
     */
    val disposables = unnamed.CompositeDisposable2()

    /** The loading state of the running call, observed by the screens. */
    val statusLiveData get() = statusResource

    // Blacklist
    private val blackListResult = MutableLiveData<Resource<String>>()
    /**
     * Receives Resource.success("Success") only when the blacklist call succeeds; blacklist
     * failures reach errorCollectionResult through BlackListErrorHandler instead.
     */
    val blackListResultLiveData: LiveData<Resource<String>> = blackListResult

    private val packageSetResult = MutableLiveData<Resource<MnpQueryPackageSetResponse>>()
    val packageSetResultLiveData: LiveData<Resource<MnpQueryPackageSetResponse>> = packageSetResult

    private val simInfoResult = MutableLiveData<Resource<MnpCheckSimInfoResponse>>()
    val simInfoResultLiveData: LiveData<Resource<MnpCheckSimInfoResponse>> = simInfoResult

    private val mailingPostCodeResult = MutableLiveData<Resource<String>>()
    val mailingPostCodeResultLiveData: LiveData<Resource<String>> = mailingPostCodeResult

    private val _showDialogConfirm by lazy {
        MutableLiveData<Resource<String>>()
    }
    /**
     * Although the backing field is lazy, this alias reads it while the object is built, so it
     * exists from construction; only CheckSimStockErrorHandler feeds it.
     */
    val showDialogConfirmLiveData: LiveData<Resource<String>> = _showDialogConfirm

    // CheckStock
    private val checkSimStockResult = MutableLiveData<Resource<CheckSimStockResponse>>()
    val simStockResultLiveData: LiveData<Resource<CheckSimStockResponse>> = checkSimStockResult

    private val errorCollectionResult = MutableLiveData<Resource<ErrorCollection>>()
    /**
     * Filled only by BlackListErrorHandler, always as a Resource.error carrying the built
     * ErrorCollection.
     */
    val errorCollectionResultLiveData: LiveData<Resource<ErrorCollection>> = errorCollectionResult

    private val _showErrorMessage by lazy {
        MutableLiveData<Resource<String>>()
    }
    /**
     * Fed only by CheckSimInfoErrorHandler, as a success resource whose data is the error text.
     */
    val showErrorMessageLiveData: LiveData<Resource<String>> = _showErrorMessage

    private val _navigateNext by lazy { MutableLiveData<Event<FragmentNavEvent>>() }

    /**
     * Wrapped in Event; set after a successful OTP request (to MrtrMnpVerifyOTPFragment) and after
     * a successful OTP verification (to MrtrMnpVerifiedFragment).
     */
    val navigateNextLiveData: LiveData<Event<FragmentNavEvent>> = _navigateNext

    /**
     * Strips special characters with PhoneNumberFormat, then encrypts with the AES key from
     * configurationRepository; a null input returns an empty string without encrypting. Used for
     * the msisdn sent with package-set and SIM info requests.
     */
    fun normalizeMsisdn(msisdn: String?): String {
        return if (msisdn == null) {
            ""
        } else {
            StringUtil.encrypt(
                PhoneNumberFormat.removeAllSpecialCharacter(msisdn),
                configurationRepository.getAESKey()
            )
        }
    }

    /**
     * Same as normalizeMsisdn but encrypts the input unchanged, with no stripping; used for the
     * OTP phone number and the ID number.
     */
    fun encryptMsisdn(msisdn: String?): String {
        return if (msisdn == null) {
            ""
        } else {
            StringUtil.encrypt(
                msisdn,
                configurationRepository.getAESKey()
            )
        }
    }

    /**
     * The same-address branch makes no network call and posts success at once. The other branch
     * posts success only after the lookup finishes.
     */
    fun getMailingPostCodeInfo(sameAddress: Boolean) {
        if (sameAddress) {
            // Reuse the values already stored for the ID card address: its post code, sequence and
            // province code become the mailing ones.
            repository.setCustomerName(repository.postcode)
            repository.setRetailerCode(repository.postcodeSequence)
            repository.setSimSerial(repository.provinceCode)
            mailingPostCodeResult.setValue(Resource.success("success"))
        } else {
            // When addressMailing is null no request is made, no loading state is shown and
            // mailingPostCodeResult never changes.
            repository.addressMailing?.let {
                repository.getPostCodeInfo(
                    GetPostCodeInfoRequest(
                        it.district.orEmpty(),
                        it.province.orEmpty()
                    )
                )
                    .map {
                        if (it.data.isNotEmpty()) {
                            val data = it.data.first()
                            // The post code, the post code sequence as text and the province code of
                            // the first match go to setCustomerName, setRetailerCode and
                            // setSimSerial. An empty list skips them but still reports success.
                            repository.setCustomerName(data.postcode)
                            repository.setRetailerCode(data.postcodeSequence.toString())
                            repository.setSimSerial(data.provinceCode)
                        }
                    }
                    .compose(threadService.applySingleAsync())
                    .doOnSubscribe {
                        // Both callbacks below set DISMISS, so the indicator closes whether the
                        // lookup fails or succeeds.
                        statusLiveData.setValue(StatusResource.LOADING)
                    }
                    .subscribeBy(
                        onError = {
                            statusLiveData.setValue(StatusResource.DISMISS)
                            errorService.handleError(it)
                        },
                        onSuccess = {
                            statusLiveData.setValue(StatusResource.DISMISS)
                            mailingPostCodeResult.setValue(Resource.success("success"))
                        }
                    )
                    .addTo(disposables)
            }
        }
    }

    /**
     * Needs idCardInformation; when it is null nothing happens. On success the loading state is
     * not dismissed here: checkBlackList sets LOADING again and dismisses it when it ends, so the
     * indicator stays up across both calls and the outcome surfaces only through the blacklist
     * results.
     */
    fun getPostCodeInfo() {
        repository.idCardInformation?.let {
            repository.getPostCodeInfo(
                GetPostCodeInfoRequest(
                    it.district,
                    it.province
                )
            )
                .map {
                    if (it.data.isNotEmpty()) {
                        val data = it.data.first()
                        // The post code, post code sequence and province code of the first match are
                        // written through setBirthDate, setContactNumber and setProvince.
                        repository.setBirthDate(data.postcode)
                        repository.setContactNumber(data.postcodeSequence.toString())
                        repository.setProvince(data.provinceCode)
                    }
                }
                .compose(threadService.applySingleAsync())
                .doOnSubscribe { statusLiveData.setValue(
                    StatusResource.LOADING) }
                .subscribeBy(
                    onError = {
                        statusLiveData.setValue(StatusResource.DISMISS)
                        errorService.handleError(it)
                    },
                    onSuccess = {
                        checkBlackList()
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Returns the stored msisdn, or an empty string when none is set; the OTP calls encrypt this
     * value as their phone number.
     */
    fun getSelectedRetailer(): String {
        return repository.msisdn ?: ""
    }

    /**
     * Sends "PRE" when isDefaultChannel is true and "TEL" otherwise, plus one ccbDataGroup
     * parameter. That parameter takes the code of mnpProfile.dataGroup, or "0001" when the profile
     * has no data group.
     */
    fun queryPackageSet() {
        val param = MnpQueryPackageSetRequest(
            repository.channelCode,
            normalizeMsisdn(repository.msisdn),
            if (repository.isDefaultChannel) {
                "PRE"
            } else {
                "TEL"
            },
            listOf(
                ParamsItem(
                    "ccbDataGroup",
                    if (repository.mnpProfile.dataGroup == null) "0001" else repository.mnpProfile.dataGroup.code
                )
            ),
            repository.retailerNumber
        )
        // A success posts the response unchanged to packageSetResult; errors get only the default
        // errorService handling.
        repository.queryPackageSet(param)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusLiveData.setValue(StatusResource.LOADING) }
            .subscribeBy(
                onError = {
                    statusLiveData.setValue(StatusResource.DISMISS)
                    errorService.handleError(it)
                },
                onSuccess = {
                    statusLiveData.setValue(StatusResource.DISMISS)
                    packageSetResult.setValue(Resource.success(it))
                }
            )
            .addTo(disposables)
    }

    /**
     * Keeps the OTP response on the repository so later screens can read it after navigation.
     */
    fun saveOtpResponse(data: MnpRequestOtpResponse) {
        repository.setOtpResponse(data)
    }

    /**
     * On error, handleError runs before DISMISS. On success, DISMISS and then SUCCESS are set in
     * that order, the response is saved, and only then is the verify-OTP screen requested.
     */
    fun callRequestOtp() {
        repository.requestOtp(
            MnpRequestOtpRequest(
                repository.channelCode,
                repository.retailerNumber,
                encryptMsisdn(getSelectedRetailer())
            )
        )
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusLiveData.setValue(StatusResource.LOADING) }
            .subscribeBy(
                onError = {
                    errorService.handleError(it)
                    statusLiveData.setValue(StatusResource.DISMISS)
                },
                onSuccess = {
                    statusLiveData.setValue(StatusResource.DISMISS)
                    statusLiveData.setValue(StatusResource.SUCCESS)
                    saveOtpResponse(it)
                    _navigateNext.setValue(
                        Event(
                            FragmentNavEvent(th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.MrtrMnpVerifyOTPFragment::class.java, null)
                        )
                    )
                }
            )
            .addTo(disposables)
    }

    /**
     * Sends the same channel, retailer and encrypted number as callRequestOtp plus the entered
     * code. On success the code is written to repository.customerType before navigating to
     * MrtrMnpVerifiedFragment, the alias imported for MnpPinCodeFragment.
     */
    fun callVerifyOtp(otpCode: String) {
        repository.verifyOtp(
            MnpVerifyOtpRequest(
                repository.channelCode,
                repository.retailerNumber,
                encryptMsisdn(getSelectedRetailer()),
                otpCode
            )
        )
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusLiveData.setValue(StatusResource.LOADING) }
            .subscribeBy(
                onError = {
                    errorService.handleError(it)
                    statusLiveData.setValue(StatusResource.DISMISS)
                },
                onSuccess = {
                    repository.customerType = otpCode
                    statusLiveData.setValue(StatusResource.DISMISS)
                    statusLiveData.setValue(StatusResource.SUCCESS)
                    _navigateNext.setValue(
                        Event(FragmentNavEvent(MrtrMnpVerifiedFragment::class.java, null))
                    )
                }
            )
            .addTo(disposables)
    }

    /**
     * Passes the original throwable into BlackListErrorHandler, which needs it to hand a 404 back
     * to default handling.
     */
    fun checkBlackList() {
        // This follows the same PRE/TEL channel rule as queryPackageSet. A null idNumber is
        // sent as an empty string.
        repository.checkBlackList(
            CheckBlackListRequest(
                repository.customerTitle,
                repository.channelCode,
                if (repository.isDefaultChannel) {
                    "PRE"
                } else {
                    "TEL"
                },
                encryptMsisdn(repository.idNumber),
                repository.retailerNumber,
                repository.userCode
            )
        )
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusLiveData.setValue(StatusResource.LOADING) }
            .subscribeBy(
                onError = {
                    statusLiveData.setValue(StatusResource.DISMISS)
                    errorService.handleError(it, BlackListErrorHandler(this, it))
                },
                onSuccess = {
                    statusLiveData.setValue(StatusResource.DISMISS)
                    blackListResult.setValue(Resource.success("Success"))
                }
            )
            .addTo(disposables)
    }

    /**
     * The SIM serial and input mode come from the caller; the other request fields come from the
     * repository, with the msisdn normalized and encrypted.
     */
    fun checkSimInfo(simCardNumber: String, simInputMode: String) {
        repository.checkSimInfo(
            MnpCheckSimInfoRequest(
                simCardNumber,
                simInputMode,
                repository.channelCode,
                normalizeMsisdn(repository.msisdn),
                repository.retailerNumber,
                repository.userCode
            )
        )
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusLiveData.setValue(StatusResource.LOADING) }
            .subscribeBy(
                onError = {
                    statusLiveData.setValue(StatusResource.DISMISS)
                    if (simInputMode == "CARD_READER") {
                        // A "CARD_READER" failure gets only default handling; any other input mode
                        // also goes through CheckSimInfoErrorHandler, which posts its message to
                        // showErrorMessage.
                        errorService.handleError(it)
                    } else
                        errorService.handleError(it, CheckSimInfoErrorHandler(this))
                },
                onSuccess = {
                    repository.setSimInfo(it)
                    if (repository.isMnpSubmitted) {
                        // The SIM info is already stored on the repository in both branches. Here
                        // the loading state is left up, because checkSimStock sets no LOADING of
                        // its own and dismisses it when it ends.
                        checkSimStock(simCardNumber)
                    } else {
                        statusLiveData.setValue(StatusResource.DISMISS)
                        // Only this branch posts simInfoResult; after a stock check the result
                        // arrives through simStockResultLiveData instead.
                        simInfoResult.setValue(Resource.success(it))
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Has no doOnSubscribe, so when called directly no loading state is shown, only dismissed. The
     * fourth request field is always "POS_FREE". On success the stock info is stored on the
     * repository before the result is posted.
     */
    fun checkSimStock(newSimCardNumber: String) {
        repository.checkSimStock(
            CheckSimStockRequest(
                newSimCardNumber,
                repository.userLanguage,
                repository.locationCode,
                "POS_FREE",
                repository.userCode
            )
        )
            .compose(threadService.applySingleAsync())
            .subscribeBy(
                onError = {
                    statusLiveData.setValue(StatusResource.DISMISS)
                    errorService.handleError(
                        it,
                        CheckSimStockErrorHandler(
                            this,
                            repository
                        )
                    )
                },
                onSuccess = {
                    statusLiveData.setValue(StatusResource.DISMISS)
                    repository.simStockInfo = it
                    checkSimStockResult.setValue(Resource.success(it))
                }
            )
            .addTo(disposables)
    }

    /**
     * Clearing first ends every pending request, so no callback posts to live data of a cleared
     * model.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Keeps the throwable it was built with, because onError's own parameter of the same name
     * hides it. A 404 hands that stored throwable back to errorService without a handler.
     */
    class BlackListErrorHandler(
        private val model: MrtrMnpValidateViewModel,
        private val e: Throwable
    ) : ErrorService.Handler {
        // Every status except 401 is handled here
        override fun shouldHandle(status: Int): Boolean {
            // Returning false for 401 leaves that status to errorService's own handling.
            return status != 401
        }

        override fun onError(e: Throwable) {
            // A 404 falls back to the default handling of the original error
            if (e is HttpException && e.code() == 404) {
                model.errorService.handleError(this.e)
            } else {
                // A ServerErrorException fills code, desc, response time, additional info and
                // system message. Any other throwable fills only desc, from getErrorMessage, and
                // the rest keep the defaults of ErrorCollection.
                val mError = ErrorCollection()
                if (e is ServerErrorException) {
                    mError.code = e.error().code
                    mError.desc = e.error().desc
                    mError.responseDateTime = e.error().responseDateTime
                    mError.additionalInfo = e.error().additionalInfo
                    mError.systemMessage = e.error().systemMessage
                } else {
                    mError.desc = model.errorService.getErrorMessage(e)
                }

                // Posted as an error resource with the fixed message "error", so observers read
                // the details from the data.
                model.errorCollectionResult.setValue(Resource.error("error", mError))
            }
        }
    }

    /**
     * Records stock-check failures on the repository and asks the screen to show a confirm dialog
     * with the message.
     */
    class CheckSimStockErrorHandler(
        private val model: MrtrMnpValidateViewModel,
        private val thisRun: MrtrMnpRepository
    ) : ErrorService.Handler {
        // Every status except 401 is handled here
        override fun shouldHandle(status: Int): Boolean {
            // Returning false for 401 leaves that status to errorService's own handling.
            return status != 401
        }

        override fun onError(e: Throwable) {
            val mError = ErrorCollection()
            if (e is ServerErrorException) {
                mError.code = e.error().code
                // Unlike the other handlers, the text here comes from systemMessage rather than
                // desc.
                mError.desc = e.error().systemMessage
            } else {
                mError.desc = model.errorService.getErrorMessage(e)
            }
            // Stored on the repository before the dialog is triggered, so code running after the
            // confirmation can read it.
            thisRun.setErrorCollection(mError)
            // Posted as a success resource holding the text, which drives the confirm dialog
            // rather than an error state.
            model._showDialogConfirm.setValue(
                Resource.success(mError.desc))
        }
    }

    /**
     * Turns SIM info failures into a single message for showErrorMessage.
     */
    class CheckSimInfoErrorHandler(
        private val model: MrtrMnpValidateViewModel
    ) : ErrorService.Handler {
        // Every status except 401 is handled here
        override fun shouldHandle(status: Int): Boolean {
            // Returning false for 401 leaves that status to errorService's own handling.
            return status != 401
        }

        override fun onError(e: Throwable) {
            val mError = ErrorCollection()
            // A ServerErrorException gives both code and desc; other throwables give only a desc
            // from getErrorMessage.
            if (e is ServerErrorException) {
                mError.code = e.error().code
                mError.desc = e.error().desc
            } else {
                mError.desc = model.errorService.getErrorMessage(e)
            }
            // Only the text reaches observers; the code stays in the local ErrorCollection and is
            // not stored anywhere.
            model._showErrorMessage.setValue(
                Resource.success(mError.desc))
        }
    }
}
