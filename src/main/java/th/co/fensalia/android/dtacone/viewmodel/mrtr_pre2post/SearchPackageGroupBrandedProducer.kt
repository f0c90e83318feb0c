/*
 * Supplies a new empty live data holder per call for branded package search results, using the
 * same response type as the branded listing producer.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetAllPackageGroupBrandedPre2PostByRefResponse

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<GetAllPackageGroupBrandedPre2PostByRefResponse>>` for searching branded package groups
 */
object SearchPackageGroupBrandedProducer : Producer<MutableLiveData<Resource<GetAllPackageGroupBrandedPre2PostByRefResponse>>> {
    /**
     * Its value starts null until it is set or posted.
     */
    override fun invoke() = MutableLiveData<Resource<GetAllPackageGroupBrandedPre2PostByRefResponse>>()
}
