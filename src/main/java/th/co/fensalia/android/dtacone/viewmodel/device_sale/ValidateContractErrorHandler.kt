/*
 * Invokable error callback: posts an error to the view model's validateDiscount and passes the
 * Throwable to its ErrorService.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Resource

class ValidateContractErrorHandler(private val model: DeviceSaleCampaignViewModel) {
    operator fun invoke(it: Throwable) {
        model._validateDiscount.postValue(Resource.error("", ""))
        model.errorService.handleError(it)
    }
}
