package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<StatusResource>>` for getting the consent version type
 */
object GetConsentVersionTypeResponseProducer : Producer<MutableLiveData<Resource<StatusResource>>> {
    /**
     * A new MutableLiveData per call. The object itself holds no state between invocations.
     */
    override fun invoke() = MutableLiveData<Resource<StatusResource>>()
}
