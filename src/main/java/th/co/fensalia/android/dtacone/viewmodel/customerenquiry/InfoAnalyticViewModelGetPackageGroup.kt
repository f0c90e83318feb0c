/*
 * Singleton factory for the package-group validation holder. Each invoke returns a new empty
 * MutableLiveData of Resource<ValidatePackageGroupCodeResponse>, so observers only see updates if
 * they share the instance the caller keeps.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.ValidatePackageGroupCodeResponse
import unnamed.MutableLiveData
import unnamed.Producer

object InfoAnalyticViewModelGetPackageGroup : Producer<MutableLiveData<Resource<ValidatePackageGroupCodeResponse>>> {
    override fun invoke(): MutableLiveData<Resource<ValidatePackageGroupCodeResponse>> {
        return MutableLiveData<Resource<ValidatePackageGroupCodeResponse>>()
    }
}
