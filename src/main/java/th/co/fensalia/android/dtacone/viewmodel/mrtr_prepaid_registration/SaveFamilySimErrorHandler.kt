/*
 * Handles a failed family SIM save by storing any error except HTTP 404 on the view model, with
 * code and desc from a server error or a message from the error service.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration

import retrofit2.HttpException
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

internal class SaveFamilySimErrorHandler(private val model: MrtrPrepaidRegistrationViewModel) : ErrorService.Handler {

    override fun accepts(code: Int): Boolean {
        return code != 401
    }

    override fun handle(e: Throwable) {
        if(e !is HttpException || e.code() != 404) {
            val errorCollection = ErrorCollection()
            if (e is ServerErrorException) {
                errorCollection.code = e.error().code
                errorCollection.desc = e.error().desc
            } else {
                errorCollection.desc = model.errorService.toMessage(e)
            }
            model.setSaveFamilySimError(errorCollection)
        }
        // Runs for every error, 404 included, so handling always ends with the status set to
        // SUCCESS.
        model.statusResource.value = StatusResource.SUCCESS
    }

}
