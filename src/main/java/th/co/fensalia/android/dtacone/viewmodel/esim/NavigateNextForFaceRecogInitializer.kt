/*
 * Every invoke makes a new, empty MutableLiveData holding Event-wrapped FragmentNavEvent values,
 * so no instance is shared.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import androidx.lifecycle.MutableLiveData

object NavigateNextForFaceRecogInitializer : () -> MutableLiveData<Event<FragmentNavEvent>> {
    override fun invoke() = MutableLiveData<Event<FragmentNavEvent>>()
}
