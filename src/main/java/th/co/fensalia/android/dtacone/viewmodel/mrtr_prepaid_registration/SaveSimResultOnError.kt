/*
 * Continues the flow after a failed SIM result save without reading the error. When
 * redirectToActivate is set, a PUSH_MODE request assigns pooling and any other request, a null one
 * included, activates prepaid. Otherwise the status is set to SUCCESS.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration

import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request.MrtrPrepaidRegisterRequest

class SaveSimResultOnError( private val redirectToActivate: Boolean,
                            private val registerRequest: MrtrPrepaidRegisterRequest?,
                            private val model: MrtrPrepaidRegistrationViewModel): Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (redirectToActivate) {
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
