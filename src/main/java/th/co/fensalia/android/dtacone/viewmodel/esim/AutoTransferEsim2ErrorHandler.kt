/*
 * Builds an ErrorCollection from a failed auto-transfer call and shows it through ESimViewModel.
 * It then posts a loading Resource tagged "Validate" to move on to validation. The handler
 * declines only status 401.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class AutoTransferEsim2ErrorHandler(private val model: ESimViewModel) :
    ErrorService.ErrorHandler {
    override fun shouldHandle(code: Int): Boolean {
        return code != 401
    }

    override fun onError(errorThowable: Throwable) {
        var error = ErrorCollection()
        if (errorThowable is ServerErrorException) {
            // Server errors keep their whole ErrorCollection. Any other throwable only fills desc
            // from the error service message.
            error =
                errorThowable.error()
        } else {
            error.desc = model.getErrorService().getMessage(errorThowable)
        }
        model.showAutoTransferError(error)
        // Posted after the error is shown and on both branches, so validation follows every
        // handled failure.
        model.navigateNextForValidate().postValue(Resource.loading("Validate", null))
    }
}
