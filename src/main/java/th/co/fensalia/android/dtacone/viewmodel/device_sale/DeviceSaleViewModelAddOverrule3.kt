/*
 * Success callback that ignores the response's contents, sets the view model's subscriber flag to
 * true, then submits the device sale.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.device_sale.AddOverruleResponse

class DeviceSaleViewModelAddOverrule3(
    @JvmField val viewModel: DeviceSaleViewModel
) : Function1<AddOverruleResponse, Unit> {
    override fun invoke(response: AddOverruleResponse) {
        viewModel.setSubscriberFlag(true)
        viewModel.submitDeviceSale()
    }
}
