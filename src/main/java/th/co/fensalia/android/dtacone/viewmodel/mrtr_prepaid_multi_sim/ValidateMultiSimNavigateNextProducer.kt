/*
 * Factory that returns a new, empty MutableLiveData holding Event-wrapped FragmentNavEvent values,
 * with a distinct instance on each call.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent

object ValidateMultiSimNavigateNextProducer : () -> MutableLiveData<Event<FragmentNavEvent> > {
    override fun invoke(): MutableLiveData<Event<FragmentNavEvent> > {
        return MutableLiveData()
    }

}
