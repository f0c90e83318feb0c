/*
 * Each call returns a new MutableLiveData of Resource<Void>; the Void payload can only be null.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent

import unnamed.MutableLiveData

/**
 * Works as a factory for a MutableLiveData of Event<FragmentNavEvent>, constructing a new holder
 * on each invoke.
 */
object NavigateSuccessLiveData : () -> MutableLiveData<Event<FragmentNavEvent>> {
    override fun invoke(): MutableLiveData<Event<FragmentNavEvent>>  = MutableLiveData()
}
