/*
 * Supplies, per request, a fresh empty live data holder for a Resource wrapping
 * DataUsageInfoResponse.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.customerenquiry.DataUsageInfoResponse

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<DataUsageInfoResponse>>` for the data usage response
 */
object DataUsageResponseProducer : Producer<MutableLiveData<Resource<DataUsageInfoResponse>>> {
    /**
     * Holds no value at first, so observers get nothing until one is set.
     */
    override fun invoke() = MutableLiveData<Resource<DataUsageInfoResponse>>()
}
