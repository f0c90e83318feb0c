/*
 * Turns a failed prepaid activation call into an ErrorCollection and sends it to ESimViewModel. A
 * server error keeps its own ErrorCollection, and any other throwable gets a description from the
 * view model's error service. The handler accepts every status except 401. An HttpException with
 * 404 produces no error and no update.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import retrofit2.HttpException
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class ActivatePrepaidErrorHandler(private val model: ESimViewModel) : ErrorService.ErrorHandler {
    override fun shouldHandle(code: Int): Boolean {
        // Returns false only for 401, so this handler declines 401 and accepts every other code.
        return code != 401
    }

    override fun onError(e: Throwable) {
        // HTTP 404 is silently ignored
        if (e !is HttpException || e.code() != 404) {
            var error = ErrorCollection()
            if (e is ServerErrorException) {
                // The server's own ErrorCollection replaces the empty one, so all of its fields
                // pass through unchanged.
                error = e.error()
            } else {
                error.desc = model.getErrorService().getMessage(e)
            }
            model.showActivationError(error)
            // The same error object goes both to the error display and into the activation-code
            // response holder as Resource.error.
            model.getActivationCodeResponseLazy().setValue(Resource.error(error))
        }
    }
}
