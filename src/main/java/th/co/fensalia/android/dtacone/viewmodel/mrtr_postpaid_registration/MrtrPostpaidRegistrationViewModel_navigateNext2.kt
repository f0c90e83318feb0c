/*
 * Creates a new, unset MutableLiveData carrying Event-wrapped FragmentNavEvent values, the same
 * type the SIM stock cut callback sets in order to navigate.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import androidx.lifecycle.MutableLiveData

object MrtrPostpaidRegistrationViewModel_navigateNext2 : () -> MutableLiveData<Event<FragmentNavEvent>> {
    override operator fun invoke(): MutableLiveData<Event<FragmentNavEvent>> {
            return MutableLiveData<Event<FragmentNavEvent>>()
    }
}
