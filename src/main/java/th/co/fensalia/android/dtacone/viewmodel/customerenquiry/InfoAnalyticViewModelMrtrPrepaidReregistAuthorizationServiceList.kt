/*
 * Singleton factory for the prepaid re-registration authorization service-list holder. Each invoke
 * yields a separate empty MutableLiveData of Resource<GetAuthorizationByRtrResponse>, with no
 * initial value set.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import unnamed.MutableLiveData
import unnamed.Producer

object InfoAnalyticViewModelMrtrPrepaidReregistAuthorizationServiceList : Producer<MutableLiveData<Resource<GetAuthorizationByRtrResponse>>> {
    override fun invoke(): MutableLiveData<Resource<GetAuthorizationByRtrResponse>> {
        return MutableLiveData<Resource<GetAuthorizationByRtrResponse>>()
    }
}
