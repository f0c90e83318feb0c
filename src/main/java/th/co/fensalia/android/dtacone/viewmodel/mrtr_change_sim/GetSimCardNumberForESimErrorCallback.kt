/*
 * Handles a failed SIM-number lookup for an eSIM. The ErrorCollection comes from the server when
 * the throwable is a ServerErrorException, otherwise it holds only an error-service desc. It is
 * stored on the view model before the "Validate" loading resource is posted to the technical-error
 * LiveData.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class GetSimCardNumberForESimErrorCallback(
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
        model.setErrorCollection(errorCollection)
        model.showErrorMessageTypeTechnical.postValue(Resource.loading("Validate", null))
    }

    /**
     * Declines 401 only.
     */
    override fun handles(code: Int): Boolean {
        return code != 401
    }
}
