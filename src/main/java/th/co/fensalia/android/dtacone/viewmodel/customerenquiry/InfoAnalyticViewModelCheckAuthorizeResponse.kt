/*
 * Singleton factory for the authorize-screen response holder. Each invoke returns a new, empty
 * MutableLiveData of Resource<AuthorizeScreenResponse>, so a caller must keep and share the
 * instance its observers use.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.customerenquiry.AuthorizeScreenResponse
import unnamed.MutableLiveData
import unnamed.Producer

object InfoAnalyticViewModelCheckAuthorizeResponse : Producer<MutableLiveData<Resource<AuthorizeScreenResponse>>> {
    override fun invoke(): MutableLiveData<Resource<AuthorizeScreenResponse>> {
        return MutableLiveData<Resource<AuthorizeScreenResponse>>()
    }
}
