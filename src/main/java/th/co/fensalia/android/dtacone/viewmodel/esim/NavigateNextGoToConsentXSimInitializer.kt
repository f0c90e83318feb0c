package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import androidx.lifecycle.MutableLiveData as pg

/**
 * Every call creates a separate pg; no shared instance exists here.
 */
object NavigateNextGoToConsentXSimInitializer : () -> pg<Event<FragmentNavEvent>> {
    override fun invoke() = pg<Event<FragmentNavEvent>>()
}
