package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource

import androidx.lifecycle.MutableLiveData as ObservableData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<Any>>` for the submit Pre2Post response
 */
object SubmitPre2PostResponseProducer : Producer<ObservableData<Resource<Any>>> {
    /**
     * Each call creates a new instance. The Any payload type is left unchecked at compile time.
     */
    override fun invoke() = ObservableData<Resource<Any>>()
}
