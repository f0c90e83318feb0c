/*
 * Creates an empty live data holder per call for a Resource carrying one PackageSet.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<PackageSet>>` for getting the retailer package detail
 */
object GetPackageDetailRetailerResponseProducer : Producer<MutableLiveData<Resource<PackageSet>>> {
    /**
     * Each call returns a distinct holder with no value yet.
     */
    override fun invoke() = MutableLiveData<Resource<PackageSet>>()
}
