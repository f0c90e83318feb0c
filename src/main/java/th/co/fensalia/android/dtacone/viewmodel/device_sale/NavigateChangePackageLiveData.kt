package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent

import unnamed.MutableLiveData

/**
 * Calling the object builds a fresh MutableLiveData that carries a FragmentNavEvent wrapped in
 * Event, one instance per call.
 */
object NavigateChangePackageLiveData : () -> MutableLiveData<Event<FragmentNavEvent>> {
    override fun invoke(): MutableLiveData<Event<FragmentNavEvent>> = MutableLiveData()
}
