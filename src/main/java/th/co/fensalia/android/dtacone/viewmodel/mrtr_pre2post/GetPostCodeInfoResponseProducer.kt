package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<Any>>` for getting the post code info
 */
object GetPostCodeInfoResponseProducer : Producer<MutableLiveData<Resource<Any>>> {
    /**
     * New instance per call. Any as the payload type leaves content checks to consumers.
     */
    override fun invoke() = MutableLiveData<Resource<Any>>()
}
