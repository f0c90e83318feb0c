/*
 * Handles a failed stock cut for a physical SIM by recording every failure except an HTTP 404,
 * then completing the cut in either case.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import retrofit2.HttpException
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class CutSimStockForPhysicalErrorHandler(private val model: ESimViewModel) : ErrorService.Handler {
    override fun accepts(code: Int) = code != 401

    override fun onError(e: Throwable) {
        // A 404 response is not recorded as an error
        if (e !is HttpException || e.code() != 404) {
            // Server errors give both code and system message, while other throwables give only a
            // description from the error service.
            val error = ErrorCollection()
            if (e is ServerErrorException) {
                error.code = e.error().code
                error.desc = e.error().systemMessage
            } else {
                error.desc = model.errorService.getErrorDescription(e)
            }

            model.errorRecorder.recordCutSimStockForPhysicalError(error)
        }

        // This call sits outside the 404 check, so it runs whether or not the failure was
        // recorded.
        model.onCutSimStockComplete()
    }
}
