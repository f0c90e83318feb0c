/*
 * On a failed SIM SKU lookup, builds an ErrorCollection and publishes its code, as text, in a
 * Resource on navigateNextForFaceRecog.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class GetSimSkuErrorHandler(private val model: ESimViewModel) : ErrorService.Handler {
    override fun accepts(code: Int) = code != 401

    override fun onError(e: Throwable) {
        var error = ErrorCollection()
        if (e is ServerErrorException) {
            error = e.error()
        } else {
            // Unlike the sibling handlers, non-server errors also get a code from the error
            // service, because only the code is published below.
            error.code = model.errorService.getErrorCode(e)
            error.desc = model.errorService.getErrorDescription(e)
        }
        // The description is set but never published by this handler.
        model.navigateNextForFaceRecog.value = Resource.create(error.code.toString(), null, 0)
    }
}
