/*
 * Yields a new empty live data holder per call, typed for a Resource carrying a
 * PostpaidPackageSetResponse.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidPackageSetResponse

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<PostpaidPackageSetResponse>>` for getting all retailer package groups
 */
object GetAllPackageGroupPre2PostRetailerResponseProducer : Producer<MutableLiveData<Resource<PostpaidPackageSetResponse>>> {
    /**
     * The object keeps no state, so separate calls never share a holder.
     */
    override fun invoke() = MutableLiveData<Resource<PostpaidPackageSetResponse>>()
}
