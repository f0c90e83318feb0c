package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource

import androidx.lifecycle.MutableLiveData as ObservableData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<StatusResource>>` for getting the consent version type
 */
object GetConsentVersionTypeResponseProducer : Producer<ObservableData<Resource<StatusResource>>> {
    /**
     * A new ObservableData per call. The object itself holds no state between invocations.
     */
    override fun invoke() = ObservableData<Resource<StatusResource>>()
}
