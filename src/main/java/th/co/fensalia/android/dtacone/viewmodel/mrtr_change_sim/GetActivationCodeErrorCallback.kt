/*
 * Reports a failed activation-code request as a business error on showErrorMessageTypeBusiness. A
 * ServerErrorException supplies its own ErrorCollection, and other throwables get a new one with a
 * desc from the error service. No error is stored on the view model here.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class GetActivationCodeErrorCallback(
    private val model: MrtrChangeSimViewModel
): ErrorService.Callback {
    override fun onError(e: Throwable) {
        val errorCollection = if (e is ServerErrorException) {
            e.error()
        } else {
            ErrorCollection().apply {
                desc = model.errorService.getErrorMessage(e)
            }
        }
        // setValue requires the main thread.
        model.showErrorMessageTypeBusiness.value = Resource.error(errorCollection)
    }

    /**
     * 401 is the only code refused.
     */
    override fun handles(code: Int): Boolean {
        return code != 401
    }
}
