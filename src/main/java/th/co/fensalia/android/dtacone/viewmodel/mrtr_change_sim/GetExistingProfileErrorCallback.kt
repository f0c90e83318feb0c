/*
 * Handles a failed existing-profile lookup. The server's ErrorCollection, or a new one whose desc
 * comes from the error service, is stored on the view model. The technical-error LiveData is then
 * posted a loading resource tagged "Validate".
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class GetExistingProfileErrorCallback(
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
        // postValue can be called from any thread.
        model.showErrorMessageTypeTechnical.postValue(Resource.loading("Validate", null))
    }

    /**
     * Handles every code but 401.
     */
    override fun handles(code: Int): Boolean {
        return code != 401
    }
}
