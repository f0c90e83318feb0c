/*
 * Each invocation creates a separate, empty MutableLiveData for Event-wrapped FragmentNavEvent
 * values, so two calls never return the same object.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import androidx.lifecycle.MutableLiveData

object NavigateNextGoToConsentXSimInitializer : () -> MutableLiveData<Event<FragmentNavEvent>> {
    override fun invoke() = MutableLiveData<Event<FragmentNavEvent>>()
}
