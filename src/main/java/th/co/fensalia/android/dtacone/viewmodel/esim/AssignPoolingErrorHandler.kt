/*
 * Handles a failed pooling-assignment call for ESimViewModel by building an ErrorCollection and
 * showing it. The handler accepts every status except 401. Once the error is shown, the view
 * model's status is set to SUCCESS on both branches.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class AssignPoolingErrorHandler(private val model: ESimViewModel) : ErrorService.ErrorHandler {
    override fun shouldHandle(code: Int): Boolean {
        return code != 401
    }

    override fun onError(e: Throwable) {
        val error = ErrorCollection()
        if (e is ServerErrorException) {
            // Only code and desc are copied from the server error, so any other field of it is
            // dropped.
            error.code = e.error().code
            error.desc = e.error().desc
        } else {
            error.desc = model.getErrorService().getMessage(e)
        }
        model.showAssignPoolingError(error)
        // SUCCESS is set whichever branch ran, after the error has been shown.
        model.statusLiveData.setValue(StatusResource.SUCCESS)
    }
}
