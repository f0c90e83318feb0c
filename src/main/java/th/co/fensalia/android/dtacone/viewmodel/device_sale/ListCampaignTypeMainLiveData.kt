package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.device_sale.PaymentTypeListResponse

import unnamed.MutableLiveData

/**
 * Supplies a new MutableLiveData whose value nests Resource<PaymentTypeListResponse> inside an
 * Event, unlike the plain Resource holders nearby.
 */
object ListCampaignTypeMainLiveData : () -> MutableLiveData<Event<Resource<PaymentTypeListResponse>>> {
    /**
     * A separate holder is made on each invoke; the object keeps none.
     */
    override fun invoke(): MutableLiveData<Event<Resource<PaymentTypeListResponse>>> = MutableLiveData()
}
