/*
 * Turns a failed activation-code request into a Resource built from the error description, with
 * null data and 0 as the third argument, on activationCodeResponse.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class GetActivationCodeErrorHandler(private val model: ESimViewModel) : ErrorService.Handler {
    override fun accepts(code: Int) = code != 401

    override fun onError(e: Throwable) {
        var error = ErrorCollection()
        if (e is ServerErrorException) {
            // A server error replaces the new collection with the one the exception carries.
            error = e.error()
        } else {
            error.desc = model.errorService.getErrorDescription(e)
        }

        // If desc is null, toString gives the text "null".
        model.activationCodeResponse.value = Resource.create(error.desc.toString(), null, 0)
    }

}
