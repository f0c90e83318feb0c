/*
 * Handles a failed stock cut during registration. It stores any failure other than an HTTP 404 as
 * the retry error. It then either retries the cut with the same arguments or, when no retry is
 * left, passes the flag to handleCutSimStockFailure.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import retrofit2.HttpException
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request.MrtrPrepaidRegisterRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.response.MrtrPrepaidRegisterResponse
import unnamed.ErrorService

/**
 * The response, flag, request and SIM card number are kept only so they can be passed unchanged to
 * retryCutSimStock.
 */
class CutSimStockRetryErrorHandler(private val model: ESimViewModel, private val response: MrtrPrepaidRegisterResponse?, private val flag: Boolean, private val request: MrtrPrepaidRegisterRequest?, private val simCardNumber: String?) : ErrorService.Handler {
    override fun accepts(code: Int) = code != 401

    override fun onError(e: Throwable) {
        // A 404 response is not recorded as an error
        if (e !is HttpException || e.code() != 404) {
            val error = ErrorCollection()
            if (e is ServerErrorException) {
                error.code = e.error().code
                error.desc = e.error().systemMessage
            } else {
                error.desc = model.errorService.getErrorDescription(e)
            }

            // The error is stored as the retry error, not through setErrorCollection.
            model.setRetryErrorCollection(error)
        }

        // A 404 also reaches this check after it was skipped for storing, so it can still trigger
        // a retry or the final failure path.
        if (model.isRetryAvailable()) {
            model.retryCutSimStock(response, flag, request, simCardNumber)
        } else {
            model.handleCutSimStockFailure(flag)
        }
    }
}
