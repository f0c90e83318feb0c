/*
 * Returns a new, empty MutableLiveData of Event-wrapped FragmentNavEvent on every call, usable
 * wherever a () -> factory fits.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import androidx.lifecycle.MutableLiveData

object NavigateNextForConsentXSimInitializer : () -> MutableLiveData<Event<FragmentNavEvent>> {
    override fun invoke() = MutableLiveData<Event<FragmentNavEvent>>()
}
