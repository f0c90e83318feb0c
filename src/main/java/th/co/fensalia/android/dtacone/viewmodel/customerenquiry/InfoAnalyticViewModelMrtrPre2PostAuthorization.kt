/*
 * Singleton factory for the pre2post authorization holder. Every invoke builds a separate empty
 * MutableLiveData of Resource<GetPre2PostAuthorizationByRtrResponse>, the same type the pre2post
 * error callback writes an error into.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetPre2PostAuthorizationByRtrResponse
import unnamed.MutableLiveData
import unnamed.Producer

object InfoAnalyticViewModelMrtrPre2PostAuthorization : Producer<MutableLiveData<Resource<GetPre2PostAuthorizationByRtrResponse>>> {
    override fun invoke(): MutableLiveData<Resource<GetPre2PostAuthorizationByRtrResponse>> {
        return MutableLiveData<Resource<GetPre2PostAuthorizationByRtrResponse>>()
    }
}
