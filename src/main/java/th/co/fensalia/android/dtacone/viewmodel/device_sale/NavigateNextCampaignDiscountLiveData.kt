package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent

import unnamed.MutableLiveData

/**
 * Invoking this object returns a new MutableLiveData of Event<FragmentNavEvent>; nothing is shared
 * between invocations.
 */
object NavigateNextCampaignDiscountLiveData : () -> MutableLiveData<Event<FragmentNavEvent>> {
    override fun invoke(): MutableLiveData<Event<FragmentNavEvent>> = MutableLiveData()
}
