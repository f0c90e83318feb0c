/*
 * Supplies live data holders carrying face recognition navigation signals.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

object NavigateFaceRecognitionProducer : Producer<MutableLiveData<Event<Resource<Boolean>>>> {
    /**
     * Each call builds a separate holder whose value starts null.
     */
    override fun invoke() = MutableLiveData<Event<Resource<Boolean>>>()
}
