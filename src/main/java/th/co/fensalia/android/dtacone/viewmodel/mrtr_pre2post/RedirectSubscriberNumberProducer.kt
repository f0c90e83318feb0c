package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<String>>` for redirecting the subscriber number
 */
object RedirectSubscriberNumberProducer : Producer<MutableLiveData<Resource<String>>> {
    /**
     * Each call gives its own instance. Updates are not shared across separately produced holders.
     */
    override fun invoke() = MutableLiveData<Resource<String>>()
}
