package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import androidx.lifecycle.MutableLiveData as pg

/**
 * Each invoke makes a new pg typed Event<FragmentNavEvent>; nothing is shared.
 */
object NavigateNextForConsentXSimInitializer : () -> pg<Event<FragmentNavEvent>> {
    override fun invoke() = pg<Event<FragmentNavEvent>>()
}
