/*
 * Returns a new, empty MutableLiveData of Event-wrapped FragmentNavEvent on each call, fitting any
 * () -> factory slot.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import androidx.lifecycle.MutableLiveData

object NavigateTakeIdentityInitializer : () -> MutableLiveData<Event<FragmentNavEvent>> {
    override fun invoke() = MutableLiveData<Event<FragmentNavEvent>>()
}
