/*
 * Drives the prepaid MRTR barcode step. validateBarcode sends the barcode and number.
 * onBarcodeValidated stores the response, the valid flag and the nation-wide collection in the
 * repository, then runs checkSimStock or goToIdCard depending on repository.isConsentGiven(). The
 * inherited statusResource turns LOADING when the validate request subscribes. It turns DISMISS on
 * any error or when goToIdCard navigates, so after a successful stock check the spinner stays up
 * until navigation. Each request is held in disposables until onCleared, and results reach the
 * screen only through private mutable LiveData behind read-only views.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import retrofit2.HttpException
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.request.CheckSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.request.MrtrPrepaidValidateBarcodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.response.MrtrPrepaidValidateBarcodeResponse
import th.co.fensalia.android.dtacone.model.prepaid.NationWideCollection
import unnamed.BaseViewModel
import unnamed.BitmapUtil
import unnamed.CardReaderService
import unnamed.CompositeDisposable2
import unnamed.ErrorService
import unnamed.MobileConfigStore
import unnamed.MrtrPrepaidRepository
import unnamed.PrepaidFormInjectTarget
import unnamed.ThreadService

/**
 * Validates the SIM scanned for an MRTR prepaid registration. The server checks the barcode (with
 * the subscriber number read off the SIM's card, "" when none was read); the SIM's numbers are
 * kept as the registration's nation-wide collection. When the flow checks the shop's SIM stock,
 * the stock is asked next; a SIM the stock does not hold is offered to the retailer (invalidBarcode,
 * with the stock answer's code). The flow then goes on to the ID-card step (navigation).
 * A server error on a barcode sent with a read number asks the retailer to confirm the number
 * (errorCollection); any other server error is shown as its message (errorMessage).
 */
class MrtrPrepaidValidateBarcodeViewModel(
    private val repository: MrtrPrepaidRepository,
    private val configurationRepository: MobileConfigStore,
    private val threadService: ThreadService,
    private val errorService: ErrorService,
    private val bitmapUtil: BitmapUtil,
    private val cardReaderService: CardReaderService
) : BaseViewModel() {

    /**
     * Holds the subscriptions of both requests; clearing it in onCleared disposes them, so their
     * callbacks stop writing LiveData.
     */
    private val disposables = CompositeDisposable2()

    /**
     * Set only by goToIdCard; the screen observes the read-only navigation below.
     */
    private val navigationMutable = MutableLiveData<Event<FragmentNavEvent>>()
    val navigation: LiveData<Event<FragmentNavEvent>> = navigationMutable

    /**
     * Read-only view of the BaseViewModel's statusResource, which validateBarcode, checkSimStock
     * and goToIdCard set.
     */
    val status: LiveData<StatusResource> get() = statusResource

    /**
     * Holds errorService.getMessage text for a failed validation that was not a server error, or
     * was sent with an empty phone number.
     */
    private val errorMessageMutable = MutableLiveData<Resource<String>>()
    val errorMessage: LiveData<Resource<String>> = errorMessageMutable

    /**
     * Holds the code of a failed stock check, or "" when it carried none; the full collection goes
     * to repository.setErrorCollection first.
     */
    private val invalidBarcodeMutable = MutableLiveData<Resource<String>>()
    val invalidBarcode: LiveData<Resource<String>> = invalidBarcodeMutable

    private val successResultMutable = MutableLiveData<Resource<String>>()
    val successResult: LiveData<Resource<String>> = successResultMutable

    /**
     * Holds a server error of a validation sent with a non-empty phone number.
     */
    private val errorCollectionMutable = MutableLiveData<Resource<ErrorCollection>>()
    val errorCollection: LiveData<Resource<ErrorCollection>> = errorCollectionMutable

    /** The registration's step (0 is the first, the scan). */
    fun updateStep(step: Int) {
        repository.setStepIndex(step)
    }

    /**
     * phoneNumber may be empty, and that decides where a server error lands: a
     * ServerErrorException with "0812345678" goes to errorCollection, while the same error with ""
     * goes to errorMessage.
     */
    fun validateBarcode(barcode: String, phoneNumber: String) {
        // Not kept in a field; addTo ties the subscription to disposables so onCleared can dispose
        // it.
        repository.requestValidateBarcode(MrtrPrepaidValidateBarcodeRequest(barcode, phoneNumber))
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
            .subscribeBy(
                onError = { e ->
                    statusResource.value = StatusResource.DISMISS
                    errorService.handle(e, object : ErrorService.Callback {
                        // This is the screen-side handling of an error that errorService.handle
                        // passes back to this callback.
                        override fun onError(e: Throwable) {
                            if (e is ServerErrorException && phoneNumber.isNotEmpty()) {
                                errorCollectionMutable.value = Resource.success(e.error())
                            } else {
                                errorMessageMutable.value = Resource.success(errorService.getMessage(e))
                            }
                        }

                        // Answers false only for code 401, so this callback does not claim that
                        // code.
                        override fun canHandle(code: Int): Boolean = code != 401
                    })
                },
                onSuccess = { response -> onBarcodeValidated(response) }
            )
            .addTo(disposables)
    }

    /**
     * The repository writes come before the branch so that the stock check and the ID-card step
     * both find the validated response.
     */
    private fun onBarcodeValidated(response: MrtrPrepaidValidateBarcodeResponse) {
        repository.setValidateBarcodeResponse(response)
        repository.setBarcodeValid(true)
        // emptyList() and null fill the last two fields, which this response does not supply.
        repository.setNationWideCollection(
            NationWideCollection(response.subscriberNumber, response.simcardNumber, response.companyCode,
                response.simType, emptyList(), null)
        )
        // With consent, the stock is checked first and only a stock success navigates; without
        // consent, the flow goes straight to the ID card.
        if (repository.isConsentGiven()) checkSimStock(response) else goToIdCard()
    }

    /**
     * Uses the simcardNumber of the validated response, so it only runs from onBarcodeValidated
     * after the response is stored.
     */
    private fun checkSimStock(response: MrtrPrepaidValidateBarcodeResponse) {
        // User LAN, location code and user code come from the stored token collection; "POS_GUEST"
        // is sent as given in the fourth position.
        val token = repository.getTokenCollection()
        repository.requestCheckSimStock(
            CheckSimStockRequest(response.simcardNumber, token.userLan, token.locationCode, "POS_GUEST", token.userCode)
        )
            .compose(threadService.applySingleAsync())
            .subscribeBy(
                onError = { e ->
                    statusResource.value = StatusResource.DISMISS
                    errorService.handle(e, object : ErrorService.Callback {
                        override fun onError(e: Throwable) {
                            // A 404 ends here: status is already DISMISS, nothing is published,
                            // and the flow neither navigates nor raises the invalid-barcode
                            // prompt.
                            if (e is HttpException && e.code() == 404) return
                            // A non-server error still yields a collection: a new ErrorCollection
                            // whose desc is the error's message and whose code is left as
                            // constructed.
                            val collection = if (e is ServerErrorException) e.error()
                                else ErrorCollection().also { it.desc = errorService.getMessage(e) }
                            // Stored before publishing, so an observer of invalidBarcode can read
                            // the whole collection from the repository.
                            repository.setErrorCollection(collection)
                            // A null code is published as an empty string.
                            invalidBarcodeMutable.value = Resource.success(collection.code ?: "")
                        }

                        override fun canHandle(code: Int): Boolean = code != 401
                    })
                },
                onSuccess = { stock ->
                    repository.setCheckSimStockResponse(stock)
                    goToIdCard()
                }
            )
            .addTo(disposables)
    }

    /**
     * Ends the loading state and emits one navigation event naming PrepaidFormInjectTarget as the
     * fragment to show.
     */
    private fun goToIdCard() {
        statusResource.value = StatusResource.DISMISS
        navigationMutable.value = Event(FragmentNavEvent(PrepaidFormInjectTarget::class.java))
    }

    /**
     * Disposes both pending requests before the base class clears, so neither writes LiveData
     * afterwards.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
