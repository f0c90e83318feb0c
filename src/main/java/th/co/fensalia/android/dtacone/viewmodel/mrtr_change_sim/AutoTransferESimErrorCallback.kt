/*
 * Handles a failed eSIM auto-transfer call. A ServerErrorException's own ErrorCollection is used
 * as it is, and any other throwable becomes a new one whose desc comes from the error service. The
 * error is stored on the view model before the technical-error LiveData is posted a loading
 * resource tagged "Validate".
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class AutoTransferESimErrorCallback(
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
     * Every code except 401 is handled here.
     */
    override fun handles(code: Int): Boolean {
        return code != 401
    }
}
