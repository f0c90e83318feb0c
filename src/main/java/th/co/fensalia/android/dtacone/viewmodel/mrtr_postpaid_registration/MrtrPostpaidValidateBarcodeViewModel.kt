package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import androidx.lifecycle.LiveData
import io.reactivex.rxkotlin.subscribeBy
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateBarcodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.request.CheckSimStockRequest
import unnamed.BaseViewModel
import unnamed.CompositeDisposable2
import unnamed.ErrorService
import unnamed.MrtrPostpaidRepository
import unnamed.SettableLiveData
import unnamed.ThreadService

/**
 * Validates the SIM of a postpaid MRTR registration (scanned or typed): the server checks the SIM
 * barcode, then the shop's SIM stock is checked. A SIM the stock does not hold is offered to the
 * retailer in a dialog (the stock answer's code) before the flow goes on. Server errors are
 * published as a SUCCESS resource carrying the ErrorCollection; other errors go to the ErrorService.
 */
class MrtrPostpaidValidateBarcodeViewModel(
    private val repository: MrtrPostpaidRepository,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BaseViewModel() {

    private val compositeDisposable = CompositeDisposable2()
    private val navigate = SettableLiveData<Event<FragmentNavEvent>>()
    private val validated = SettableLiveData<Resource<MrtrPostpaidValidateSimBarcodeResponse>>()
    private val simStock = SettableLiveData<Resource<String>>()
    private val errors = SettableLiveData<Resource<ErrorCollection>>()

    fun getNavigationEvent(): LiveData<Event<FragmentNavEvent>> = navigate
    fun navigateEvent(): LiveData<Event<FragmentNavEvent>> = navigate
    fun getValidateSimBarcodeResponse(): LiveData<Resource<MrtrPostpaidValidateSimBarcodeResponse>> = validated
    fun simBarcodeResult(): LiveData<Resource<MrtrPostpaidValidateSimBarcodeResponse>> = validated
    fun getSimStockResponse(): LiveData<Resource<String>> = simStock
    fun simCodeResult(): LiveData<Resource<String>> = simStock
    fun getErrorResponse(): LiveData<Resource<ErrorCollection>> = errors
    fun errorResult(): LiveData<Resource<ErrorCollection>> = errors
    fun getStatus(): LiveData<StatusResource> = statusResource
    fun statusResult(): LiveData<StatusResource> = statusResource

    /** The SIM validated last (null before one passes). */
    fun getSimBarcodeResponse(): MrtrPostpaidValidateSimBarcodeResponse? = repository.getSimBarcodeResponseData()
    fun simBarcodeResponse(): MrtrPostpaidValidateSimBarcodeResponse? = repository.getSimBarcodeResponseData()

    /** The user name format of the retailer (telephone number or user LAN), which the scan screen's modes follow. */
    fun formatType(): String = repository.getUserNameFormat()

    fun validateBarcode(simBarcode: String) = validateSimBarcode(simBarcode)

    fun validateSimBarcode(simBarcode: String) {
        val request = MrtrPostpaidValidateBarcodeRequest(
            simBarCode = simBarcode,
            userCode = repository.getUserCode(),
            userLan = repository.getUserLan(),
            userFormatType = repository.getUserNameFormat()
        )
        compositeDisposable.add(
            repository.validateSimBarcode(request)
                .compose(threadService.applySchedulers<MrtrPostpaidValidateSimBarcodeResponse>())
                .doOnSubscribe { statusResource.value = StatusResource.LOADING }
                .subscribeBy(
                    onError = { onError(it) },
                    onSuccess = {
                        repository.setSimBarcodeResponse(it)
                        repository.setBarcodeVerified(true)
                        if (!it.simSerial.isNullOrEmpty()) repository.setSimNumber(it.simSerial!!)
                        checkSimStock(it)
                    }
                )
        )
    }

    /** A SIM in the shop's stock is passed on; one it doesn't hold is put to the retailer with the stock answer's code. */
    private fun checkSimStock(response: MrtrPostpaidValidateSimBarcodeResponse) {
        val request = CheckSimStockRequest(
            simCardNumber = response.simSerial ?: response.simSerialNumber,
            userLan = repository.getUserLan(),
            locationCode = repository.getLocationCode(),
            userCode = repository.getUserCode()
        )
        compositeDisposable.add(
            repository.requestCheckSimStock(request)
                .compose(threadService.applySchedulers())
                .subscribeBy(
                    onError = { e ->
                        statusResource.value = StatusResource.DISMISS
                        repository.setCheckSimStockResponse(null)
                        val error = ServerErrorException.from(e)
                        if (error is ServerErrorException) {
                            simStock.setData(Resource.success(error.error().code ?: ""))
                        } else {
                            onError(e)
                        }
                    },
                    onSuccess = {
                        statusResource.value = StatusResource.DISMISS
                        repository.setCheckSimStockResponse(it)
                        validated.setData(Resource.success(response))
                    }
                )
        )
    }

    private fun onError(e: Throwable) {
        statusResource.value = StatusResource.DISMISS
        val error = ServerErrorException.from(e)
        if (error is ServerErrorException) {
            errors.setData(Resource.success(error.error()))
        } else {
            errorService.handleError(e)
        }
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
