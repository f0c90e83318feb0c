/*
 * Copies the RTR authorization result into the repository's flags, then calls updateUi so the
 * refresh sees both new values.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse

class GetAuthorizationByRtrSuccessHandler(
    private val model: MrtrChangeSimViewModel
) : (GetAuthorizationByRtrResponse) -> Unit {
    override fun invoke(response: GetAuthorizationByRtrResponse) {
        // True only when isValid is exactly true (null gives false) and getRtrOperation also
        // returns true.
        model.repository.flagE = response.isValid == true && model.configurationRepository.getRtrOperation()
        // agreed is the server's "Y"/"N" text; a null counts as false.
        model.repository.agreed = response.agreed.equals("Y", true) || response.agreed.toBoolean()
        model.updateUi()
    }
}
