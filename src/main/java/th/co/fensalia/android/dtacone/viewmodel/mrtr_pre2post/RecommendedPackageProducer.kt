/*
 * Supplies, per call, a new empty live data holder for a Resource wrapping
 * RecommendPackageResponse.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.customerenquiry.RecommendPackageResponse

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<RecommendPackageResponse>>` for the recommended package
 */
object RecommendedPackageProducer : Producer<MutableLiveData<Resource<RecommendPackageResponse>>> {
    /**
     * Starts with no value, so observers receive nothing until one is set or posted.
     */
    override fun invoke() = MutableLiveData<Resource<RecommendPackageResponse>>()
}
