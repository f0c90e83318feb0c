/*
 * Turns a failed prepaid activation call into an error on the view model, then sets the status to
 * SUCCESS so the loading state ends whether or not an error was recorded.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration

import retrofit2.HttpException
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

internal class ActivatePrepaidErrorHandler(private val model: MrtrPrepaidRegistrationViewModel)
    : ErrorService.Handler {
    /**
     * Declines only code 401; every other code is taken by this handler.
     */
    override fun accepts(code: Int): Boolean {
        return code != 401
    }

    override fun handle(e: Throwable) {
        // An HTTP 404 records no error but still reaches the SUCCESS status below.
        if(e !is HttpException || e.code() != 404) {
            val errorCollection = ErrorCollection()
            if (e is ServerErrorException) {
                errorCollection.code = e.error().code
                errorCollection.desc = e.error().desc
            } else {
                errorCollection.desc = model.errorService.toMessage(e)
            }
            model.setActivateError(errorCollection)
        }
        model.statusResource.value = StatusResource.SUCCESS
    }
}
