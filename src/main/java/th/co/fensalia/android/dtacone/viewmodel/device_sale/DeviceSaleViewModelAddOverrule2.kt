/*
 * Error callback: marks the sale-order response as loading with an empty message and no data, then
 * forwards the throwable to the error service.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Resource

class DeviceSaleViewModelAddOverrule2(@JvmField val viewModel: DeviceSaleViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.pickSaveSaleOrderResponse().value = Resource.loading("", null)
        viewModel.pickErrorService().handleError(it)
    }
}
