package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<Any>>` for the add new IMEI response
 */
object AddNewIMEIResponseProducer : Producer<MutableLiveData<Resource<Any>>> {
    /**
     * Each call builds a new instance. The Any payload type means no compile-time check on what is
     * posted.
     */
    override fun invoke() = MutableLiveData<Resource<Any>>()
}
