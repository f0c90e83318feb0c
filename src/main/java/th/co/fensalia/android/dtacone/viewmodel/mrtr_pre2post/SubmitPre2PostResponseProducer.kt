package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<Any>>` for the submit Pre2Post response
 */
object SubmitPre2PostResponseProducer : Producer<MutableLiveData<Resource<Any>>> {
    /**
     * Each call creates a new instance. The Any payload type is left unchecked at compile time.
     */
    override fun invoke() = MutableLiveData<Resource<Any>>()
}
