/*
 * Copies the first postcode result into the card info's note, then publishes the updated info
 * through the read-smart-card LiveData.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoResponse

class DeviceSaleViewModelShowReadSmartCardInfo3(
    @JvmField val info: IdCardInformationCollection,
    @JvmField val viewModel: DeviceSaleViewModel
) : Function1<GetPostCodeInfoResponse, Unit> {
    override fun invoke(response: GetPostCodeInfoResponse) {
        // Later entries are ignored, and an empty data list makes this index access throw.
        info.note = response.data[0].postcode
        viewModel.pickReadSmartCardInfo().value = Resource.wrap(info)
    }
}
