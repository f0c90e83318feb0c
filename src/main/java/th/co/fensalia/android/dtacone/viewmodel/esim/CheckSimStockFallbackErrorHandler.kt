/*
 * Handles a failed fallback sim-stock check in the same way as CheckSimStockErrorHandler, but
 * records it through the fallback recorder and publishes the code on xSIMConsentResponse without
 * calling setErrorCollection.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class CheckSimStockFallbackErrorHandler(private val model: ESimViewModel) : ErrorService.Handler {
    override fun accepts(code: Int) = code != 401

    override fun onError(e: Throwable) {
        val error = ErrorCollection()
        if (e is ServerErrorException) {
            error.code = e.error().code
            error.desc = e.error().systemMessage
        } else {
            error.desc = model.errorService.getErrorDescription(e)
        }

        model.errorRecorder.recordCheckSimStockFallbackError(error)
        // Only the code is published here; the description is used only for recording.
        model.xSIMConsentResponse.value = Resource.error(error.code)
    }
}
