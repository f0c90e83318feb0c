/*
 * Turns a failed sim-stock check into an ErrorCollection, records it, stores it on the view model,
 * and publishes an error Resource carrying its code on getActivationCodeError.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class CheckSimStockErrorHandler(private val model: ESimViewModel) : ErrorService.Handler {
    /**
     * Declines status 401 and accepts every other code.
     */
    override fun accepts(code: Int) = code != 401

    override fun onError(e: Throwable) {
        val error = ErrorCollection()
        if (e is ServerErrorException) {
            error.code = e.error().code
            error.desc = e.error().systemMessage
        } else {
            // Non-server errors get only a description, so the code keeps whatever value a new
            // ErrorCollection starts with.
            error.desc = model.errorService.getErrorDescription(e)
        }

        model.errorRecorder.recordCheckSimStockError(error)
        model.setErrorCollection(error)
        model.getActivationCodeError.value = Resource.error(error.code)
    }
}
