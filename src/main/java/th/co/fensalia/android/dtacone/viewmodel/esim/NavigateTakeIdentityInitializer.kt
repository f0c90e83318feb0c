package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import androidx.lifecycle.MutableLiveData as pg

/**
 * Builds a fresh pg per invoke; this singleton keeps nothing.
 */
object NavigateTakeIdentityInitializer : () -> pg<Event<FragmentNavEvent>> {
    override fun invoke() = pg<Event<FragmentNavEvent>>()
}
