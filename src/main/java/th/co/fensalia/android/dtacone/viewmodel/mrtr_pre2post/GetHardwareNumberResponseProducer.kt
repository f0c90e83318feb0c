/*
 * Creates, per call, an empty live data holder typed for a Resource carrying a GetNewIMEIResponse.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<GetNewIMEIResponse>>` for getting the hardware number
 */
object GetHardwareNumberResponseProducer : Producer<MutableLiveData<Resource<GetNewIMEIResponse>>> {
    /**
     * Its value reads null until it is first set or posted.
     */
    override fun invoke() = MutableLiveData<Resource<GetNewIMEIResponse>>()
}
