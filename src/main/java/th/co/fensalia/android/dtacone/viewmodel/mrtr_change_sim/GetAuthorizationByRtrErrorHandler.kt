/*
 * On any failure of the RTR authorization lookup, clears flagE and agreed, then refreshes the UI.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

class GetAuthorizationByRtrErrorHandler(
    private val model: MrtrChangeSimViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        model.repository.flagE = false
        model.repository.agreed = false
        model.updateUi()
    }
}
