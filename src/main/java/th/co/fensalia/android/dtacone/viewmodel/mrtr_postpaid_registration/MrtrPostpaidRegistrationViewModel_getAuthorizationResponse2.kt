/*
 * Factory for a new MutableLiveData carrying a Resource of GetAuthorizationByRtrPostpaidResponse.
 * Every invoke builds a separate instance, so callers that must share state have to keep the
 * returned one.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.GetAuthorizationByRtrPostpaidResponse
import androidx.lifecycle.MutableLiveData

object MrtrPostpaidRegistrationViewModel_getAuthorizationResponse2 : () -> MutableLiveData<Resource<GetAuthorizationByRtrPostpaidResponse>> {
    override operator fun invoke(): MutableLiveData<Resource<GetAuthorizationByRtrPostpaidResponse>> {
            return MutableLiveData<Resource<GetAuthorizationByRtrPostpaidResponse>>()
    }
}
