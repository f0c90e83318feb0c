/*
 * Produces a new, empty MutableLiveData of Event-wrapped FragmentNavEvent each time it is called
 * as a factory.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import androidx.lifecycle.MutableLiveData

object NavigateNextForValidateInitializer : () -> MutableLiveData<Event<FragmentNavEvent>> {
    override fun invoke() = MutableLiveData<Event<FragmentNavEvent>>()
}
