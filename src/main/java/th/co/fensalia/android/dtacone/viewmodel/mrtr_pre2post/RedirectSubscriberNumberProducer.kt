package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource

import androidx.lifecycle.MutableLiveData as ObservableData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<String>>` for redirecting the subscriber number
 */
object RedirectSubscriberNumberProducer : Producer<ObservableData<Resource<String>>> {
    /**
     * Each call gives its own instance. Updates are not shared across separately produced holders.
     */
    override fun invoke() = ObservableData<Resource<String>>()
}
