/*
 * Records a failed SIM stock check in the repository and reports it on the view model's inProgress
 * LiveData as an error carrying its code. Only a ServerErrorException sets code, and its
 * systemMessage becomes desc. Any other throwable sets only desc, from the error service, and
 * publishes no stock error code.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class CheckSimStockErrorCallback(
    private val model: MrtrChangeSimViewModel
): ErrorService.Callback {
    override fun onError(e: Throwable) {
        val errorCollection = ErrorCollection()
        if (e is ServerErrorException) {
            errorCollection.code = e.error().code
            errorCollection.desc = e.error().systemMessage
        } else errorCollection.desc = model.errorService.getErrorMessage(e)
        model.repository.setCheckSimStockError(errorCollection)
        // Uses setValue, so this call needs the main thread.
        model.inProgress.value = Resource.error(errorCollection.code)
        // The refusal's code is also put to the retailer, who may go on with the SIM anyway.
        if (e is ServerErrorException) model.stockErrorCode.value = Resource.success(errorCollection.code)
    }

    /**
     * Returns false only for 401.
     */
    override fun handles(code: Int): Boolean {
        return code != 401
    }
}
