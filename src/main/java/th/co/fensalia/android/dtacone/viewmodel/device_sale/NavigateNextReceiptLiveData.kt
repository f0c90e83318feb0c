package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent

import unnamed.MutableLiveData

/**
 * Calling the object yields a fresh MutableLiveData of Event<FragmentNavEvent>, typed like the
 * other navigation event holders.
 */
object NavigateNextReceiptLiveData : () -> MutableLiveData<Event<FragmentNavEvent>> {
    override fun invoke(): MutableLiveData<Event<FragmentNavEvent>> = MutableLiveData()
}
