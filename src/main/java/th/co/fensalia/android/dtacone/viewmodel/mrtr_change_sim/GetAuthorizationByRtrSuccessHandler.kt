package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse

class GetAuthorizationByRtrSuccessHandler(
    private val model: MrtrChangeSimViewModel
) : (GetAuthorizationByRtrResponse) -> Unit {
    override fun invoke(response: GetAuthorizationByRtrResponse) {
        // flagE needs both a valid response and the RTR operation enabled in configuration.
        model.repository.flagE = response.isValid && model.configurationRepository.getRtrOperation()
        // A null agreed counts as false.
        model.repository.agreed = response.agreed ?: false
        model.updateUi()
    }
}
