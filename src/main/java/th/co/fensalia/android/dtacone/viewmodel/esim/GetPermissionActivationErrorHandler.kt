/*
 * On any accepted failure of the permission-activation request, sets an empty
 * MrtrPermissionActivationResponse and reports SUCCESS, ignoring the throwable itself.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import java.util.ArrayList
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.permission_activation.MrtrPermissionActivationResponse
import unnamed.ErrorService

class GetPermissionActivationErrorHandler(private val model: ESimViewModel) : ErrorService.Handler {
    override fun accepts(code: Int) = code != 401

    override fun onError(e: Throwable) {
        // An empty list stands in for the response that failed to arrive.
        model.setPermissionActivation(MrtrPermissionActivationResponse(ArrayList()))
        model.status.value = StatusResource.SUCCESS
    }
}
