/*
 * Handles a failed SIM stock cut by recording the error, unless it is HTTP 404, and then
 * continuing the registration flow instead of stopping. The constructor keeps the register
 * response, redirect flag, request and consent type so the flow can resume. It resumes through
 * saving the SIM result, or directly into pooling assignment, prepaid activation or a SUCCESS
 * status.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration

import retrofit2.HttpException
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request.MrtrPrepaidRegisterRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.response.MrtrPrepaidRegisterResponse
import unnamed.ErrorService

internal class CutSimStockErrorHandler(
        private val model: MrtrPrepaidRegistrationViewModel,
        private val response: MrtrPrepaidRegisterResponse,
        private val redirectToActivate: Boolean,
        private val registerRequest: MrtrPrepaidRegisterRequest?,
        private val consentType: String
): ErrorService.Handler {
    override fun accepts(code: Int): Boolean {
        return code != 401
    }

    override fun handle(e: Throwable) {
        if(e !is HttpException || e.code() != 404) {
            val errorCollection = ErrorCollection()
            if (e is ServerErrorException) {
                errorCollection.code = e.error().code
                // The description here comes from systemMessage, not desc as in the other
                // handlers.
                errorCollection.desc = e.error().systemMessage
            } else {
                errorCollection.desc = model.errorService.toMessage(e)
            }
            model.setCutSimStockError(errorCollection)
        }
        // When saving the SIM result is enabled, the next step is left to saveSimResult with the
        // same arguments; otherwise it is chosen right here.
        if(model.isSaveSimResultEnabled()) model.saveSimResult(
            response,
            redirectToActivate,
            registerRequest,
            consentType)
        else {
            if (redirectToActivate) {
                // A null request or subscriber fails this comparison and leads to activation.
                if (registerRequest?.subscriber?.simType == "PUSH_MODE") {
                    model.assignPooling()
                } else {
                    model.activatePrepaid()
                }

            } else {
                model.statusResource.value = StatusResource.SUCCESS
            }
        }

    }

}
