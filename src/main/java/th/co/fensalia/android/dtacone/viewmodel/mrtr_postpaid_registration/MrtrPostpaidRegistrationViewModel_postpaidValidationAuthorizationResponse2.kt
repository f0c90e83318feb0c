package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.GetAuthorizationByRtrPostpaidResponse
import androidx.lifecycle.MutableLiveData as pg

/**
 * Each invoke creates a new holder for the postpaid validation authorization response, so callers
 * never share one.
 */
object MrtrPostpaidRegistrationViewModel_postpaidValidationAuthorizationResponse2 : () -> pg<Resource<GetAuthorizationByRtrPostpaidResponse>> {
    override operator fun invoke(): pg<Resource<GetAuthorizationByRtrPostpaidResponse>> {
            return pg<Resource<GetAuthorizationByRtrPostpaidResponse>>()
    }
}
