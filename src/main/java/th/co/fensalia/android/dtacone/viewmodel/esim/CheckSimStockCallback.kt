/*
 * Runs when a sim-stock check fails: for a physical SIM it first dismisses the status, then hands
 * the throwable to CheckSimStockErrorHandler.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.StatusResource

class CheckSimStockCallback(private val isPhysical: Boolean?, private val model: ESimViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // A null isPhysical counts as not physical, so the status is left unchanged.
        if (isPhysical == true) {
            model.status.value = StatusResource.DISMISS
        }
        model.errorService.handle(e, CheckSimStockErrorHandler(model))
    }
}
