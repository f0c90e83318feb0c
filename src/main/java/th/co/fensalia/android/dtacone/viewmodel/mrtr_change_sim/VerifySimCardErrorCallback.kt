/*
 * Handles a failed SIM card verification. A ServerErrorException's ErrorCollection is taken
 * directly, and other throwables get one with a desc from the error service. The error is saved on
 * the view model first, then the technical-error LiveData is posted a "Validate" loading resource.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class VerifySimCardErrorCallback(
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
     * Only 401 makes this return false.
     */
    override fun handles(code: Int): Boolean {
        return code != 401
    }
}
