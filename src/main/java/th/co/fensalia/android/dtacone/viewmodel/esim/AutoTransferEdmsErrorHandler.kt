/*
 * Handles a failed auto-transfer call by building an ErrorCollection and showing it through
 * ESimViewModel. The flow then moves to the validate step. The handler accepts every status except
 * 401.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class AutoTransferEdmsErrorHandler(private val model: ESimViewModel) :
    ErrorService.ErrorHandler {
    override fun shouldHandle(code: Int): Boolean {
        return code != 401
    }

    override fun onError(errorThowable: Throwable) {
        var error = ErrorCollection()
        if (errorThowable is ServerErrorException) {
            // A server error's own ErrorCollection is used whole. Other throwables get only a
            // description, taken from the error service.
            error =
                errorThowable.error()
        } else {
            error.desc = model.getErrorService().getMessage(errorThowable)
        }
        model.showAutoTransferError(error)
        // Runs for every error, so the validate step is always reached after the message.
        // postValue hands the value to the main thread.
        model.navigateNextForValidate().postValue(Resource.loading("Validate", null))
    }
}
