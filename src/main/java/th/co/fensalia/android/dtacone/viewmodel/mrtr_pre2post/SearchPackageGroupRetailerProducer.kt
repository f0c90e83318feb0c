/*
 * Supplies a new empty live data holder per call for a Resource carrying PostpaidSearchPackage
 * search results.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackage

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<PostpaidSearchPackage>>` for searching retailer package groups
 */
object SearchPackageGroupRetailerProducer : Producer<MutableLiveData<Resource<PostpaidSearchPackage>>> {
    /**
     * Holds no value until the caller sets or posts one.
     */
    override fun invoke() = MutableLiveData<Resource<PostpaidSearchPackage>>()
}
