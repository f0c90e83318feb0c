/*
 * Records a failed pooling assignment on the view model, with code and description from a server
 * error or a message built by the error service, then sets the status to SUCCESS.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration

import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

internal class AssignPoolingErrorHandler(private val model: MrtrPrepaidRegistrationViewModel)
    : ErrorService.Handler {
    override fun accepts(code: Int): Boolean {
        return code != 401
    }

    /**
     * Unlike the activation handler, no HTTP status is skipped here, so a 404 also records an
     * error.
     */
    override fun handle(e: Throwable) {
        val errorCollection = ErrorCollection()
        if (e is ServerErrorException) {
            errorCollection.code = e.error().code
            errorCollection.desc = e.error().desc
        } else {
            errorCollection.desc = model.errorService.toMessage(e)
        }
        model.setAssignPoolingError(errorCollection)
        model.statusResource.value = StatusResource.SUCCESS
    }

}
