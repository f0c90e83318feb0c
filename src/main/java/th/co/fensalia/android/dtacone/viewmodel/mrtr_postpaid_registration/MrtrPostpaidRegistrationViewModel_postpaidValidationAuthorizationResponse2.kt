/*
 * Builds a new, empty MutableLiveData for a Resource of GetAuthorizationByRtrPostpaidResponse, the
 * same type that getAuthorizationResponse2 produces. The two factories still return distinct
 * instances that never share values.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.GetAuthorizationByRtrPostpaidResponse
import androidx.lifecycle.MutableLiveData

object MrtrPostpaidRegistrationViewModel_postpaidValidationAuthorizationResponse2 : () -> MutableLiveData<Resource<GetAuthorizationByRtrPostpaidResponse>> {
    override operator fun invoke(): MutableLiveData<Resource<GetAuthorizationByRtrPostpaidResponse>> {
            return MutableLiveData<Resource<GetAuthorizationByRtrPostpaidResponse>>()
    }
}
