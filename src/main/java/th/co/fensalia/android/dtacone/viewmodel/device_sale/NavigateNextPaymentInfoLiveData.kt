package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent

import unnamed.MutableLiveData

/**
 * Builds a separate MutableLiveData holding Event<FragmentNavEvent> for every caller, since the
 * object stores no instance.
 */
object NavigateNextPaymentInfoLiveData : () -> MutableLiveData<Event<FragmentNavEvent>> {
    override fun invoke(): MutableLiveData<Event<FragmentNavEvent>> = MutableLiveData()
}
