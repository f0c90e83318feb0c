/*
 * Singleton factory for the family-SIM authorization service-list holder. Each invoke returns a
 * new empty MutableLiveData of Resource<GetAuthorizationByRtrResponse>, and callers must keep the
 * instance their observers use.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import unnamed.MutableLiveData
import unnamed.Producer

object InfoAnalyticViewModelMrtrFamilySimAuthorizationServiceList : Producer<MutableLiveData<Resource<GetAuthorizationByRtrResponse>>> {
    override fun invoke(): MutableLiveData<Resource<GetAuthorizationByRtrResponse>> {
        return MutableLiveData<Resource<GetAuthorizationByRtrResponse>>()
    }
}
