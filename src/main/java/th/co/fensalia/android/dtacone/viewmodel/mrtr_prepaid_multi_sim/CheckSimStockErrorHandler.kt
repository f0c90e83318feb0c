/*
 * Handles errors from the SIM stock check by turning the throwable into an ErrorCollection. It
 * posts that error as a success resource on the confirm-check-SIM dialog LiveData. The resource
 * pairs the error with the validate-barcode response given at construction, which may be null.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.response.MrtrPrepaidValidateBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.MultiSubscriber

import unnamed.ErrorService

class CheckSimStockErrorHandler(private val model: MrtrPrepaidMultiSimViewModel,
                                private val response: MrtrPrepaidValidateBarcodeResponse?): ErrorService.ErrorHandler{

    /**
     * Only code 401 is declined; every other code is handled here, including zero and negative
     * codes.
     */
    override fun shouldHandle(code: Int): Boolean {
        return code != 401
    }
    override fun onError(e: Throwable) {
        // A ServerErrorException already carries an ErrorCollection; any other throwable gets a
        // new one whose desc is errorService's message for it.
        val error = if (e is ServerErrorException) {
            e.error()
        } else {
            ErrorCollection().also {
                it.desc = model.errorService.getErrorMessage(e)
            }
        }
        // postValue lets this run off the main thread, and the value is wrapped as success so
        // observers receive a MultiSubscriber carrying the error.
        model.showDialogConfirmCheckSimLiveData.postValue(
            Resource.success(

                MultiSubscriber(
                    error = error,
                    validateBarcodeResponse = response
                )
            )
        )
    }

}
