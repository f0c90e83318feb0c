package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import androidx.lifecycle.MutableLiveData as pg

/**
 * New pg per call; no state is held between invocations.
 */
object NavigateNextForFaceRecogInitializer : () -> pg<Event<FragmentNavEvent>> {
    override fun invoke() = pg<Event<FragmentNavEvent>>()
}
