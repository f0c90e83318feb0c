/*
 * Hands out a new empty live data holder per call for a Resource wrapping the branded package
 * group response.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetAllPackageGroupBrandedPre2PostByRefResponse

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<GetAllPackageGroupBrandedPre2PostByRefResponse>>` for getting all branded package groups
 */
object GetAllPackageGroupBrandedPre2PostByRefResponseProducer : Producer<MutableLiveData<Resource<GetAllPackageGroupBrandedPre2PostByRefResponse>>> {
    /**
     * No initial value is set, so an observer receives nothing until the caller sets or posts one.
     */
    override fun invoke() = MutableLiveData<Resource<GetAllPackageGroupBrandedPre2PostByRefResponse>>()
}
