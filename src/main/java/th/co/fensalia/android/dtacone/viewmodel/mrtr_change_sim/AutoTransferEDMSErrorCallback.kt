/*
 * Turns a failed auto-transfer EDMS call into an ErrorCollection and sends it to one of two
 * outputs on the view model. A ServerErrorException keeps its code, desc and codeType. Any other
 * throwable gets a desc from the view model's error service and codeType "T". The codeType then
 * picks the output: the confirm dialog or the technical-error path.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class AutoTransferEDMSErrorCallback(
    private val model: MrtrChangeSimViewModel
): ErrorService.Callback {
    override fun onError(e: Throwable) {
        val errorCollection = ErrorCollection()
        if (e is ServerErrorException) {
            errorCollection.code = e.error().code
            errorCollection.desc = e.error().desc
            errorCollection.codeType = e.error().codeType
        } else {
            errorCollection.desc = model.errorService.getErrorMessage(e)
            errorCollection.codeType = "T"
        }
        // "B" marks a business error
        if (errorCollection.codeType == "B") {
            // setValue must run on the main thread, unlike the postValue in the other branch.
            model.showDialogConfirm.value = Resource.error(errorCollection)
        } else {
            model.setErrorCollection(errorCollection)
            model.showErrorMessageTypeTechnical.postValue(Resource.loading("Validate", null))
        }
    }

    /**
     * Returns false only for 401.
     */
    override fun handles(code: Int): Boolean {
        return code != 401
    }
}
