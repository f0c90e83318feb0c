/*
 * Handles a failed SIM stock cut without halting the flow. The error is recorded unless it is an
 * HTTP 404, and the flow then moves on either way: onward navigation in the SIM-stock flow,
 * otherwise status SUCCESS.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import retrofit2.HttpException
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class CutSimStockErrorCallback(
    private val model: MrtrChangeSimViewModel
): ErrorService.Callback {
    override fun onError(e: Throwable) {
        // Only an HttpException with code 404 skips recording; for example, a 500 HttpException
        // still stores a desc from the error service.
        if (e !is HttpException || e.code() != 404) {
            val errorCollection = ErrorCollection()
            if (e is ServerErrorException) {
                errorCollection.code = e.error().code
                errorCollection.desc = e.error().systemMessage
            } else {
                errorCollection.desc = model.errorService.getErrorMessage(e)
            }
            model.setCutError(errorCollection)
        }

        // Runs for every error, including the 404 case.
        if (model.isSimStockFlow()) {
            model.navigateAfterCut()
        } else {
            model.status.value = StatusResource.SUCCESS
        }
    }

    override fun handles(code: Int): Boolean {
        return code != 401
    }
}
