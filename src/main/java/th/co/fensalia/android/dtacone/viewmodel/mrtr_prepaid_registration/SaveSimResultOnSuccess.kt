/*
 * Continues the flow after a successful SIM result save with the same branching as the error case,
 * so both outcomes lead to the same next step. The Void? argument is not read.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration

import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request.MrtrPrepaidRegisterRequest

class SaveSimResultOnSuccess(private val redirectToActivate: Boolean,private val registerRequest: MrtrPrepaidRegisterRequest?,private val model: MrtrPrepaidRegistrationViewModel) :Function1<Void?, Unit> {
    override fun invoke(p1: Void?) {
        if (redirectToActivate) {
            // A null request or subscriber makes this false, so activation runs.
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
