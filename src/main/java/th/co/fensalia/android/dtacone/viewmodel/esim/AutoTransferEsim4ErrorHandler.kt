/*
 * Builds and shows an auto-transfer error through ESimViewModel, then posts a "Validate" loading
 * Resource so the flow goes on to validation. The handler accepts every status code except 401.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class AutoTransferEsim4ErrorHandler(private val model: ESimViewModel) :
    ErrorService.ErrorHandler {
    override fun shouldHandle(code: Int): Boolean {
        return code != 401
    }

    override fun onError(errorThowable: Throwable) {
        var error = ErrorCollection()
        if (errorThowable is ServerErrorException) {
            // The server's ErrorCollection replaces the empty one. Otherwise only desc is set,
            // from the error service.
            error =
                errorThowable.error()
        } else {
            error.desc = model.getErrorService().getMessage(errorThowable)
        }
        model.showAutoTransferError(error)
        // Runs whichever branch was taken. postValue is delivered to observers on the main thread.
        model.navigateNextForValidate().postValue(Resource.loading("Validate", null))
    }
}
