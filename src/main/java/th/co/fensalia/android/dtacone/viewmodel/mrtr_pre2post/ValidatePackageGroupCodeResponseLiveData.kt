/*
 * Creates a new, empty MutableLiveData for package-group-code validation resources on each
 * invocation; every call returns a separate instance.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.ValidatePackageGroupCodeResponse

object ValidatePackageGroupCodeResponseLiveData : Function0<MutableLiveData<Resource<ValidatePackageGroupCodeResponse>>> {
    override fun invoke() = MutableLiveData<Resource<ValidatePackageGroupCodeResponse>>()
}
