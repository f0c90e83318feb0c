package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.MrtrPostpaidRegistrationResponse
import androidx.lifecycle.MutableLiveData as pg

/**
 * A new holder for the registration response is built per call; no instance is reused.
 */
object MrtrPostpaidRegistrationViewModel_registrationResponse2 : () -> pg<Resource<MrtrPostpaidRegistrationResponse>> {
    override operator fun invoke(): pg<Resource<MrtrPostpaidRegistrationResponse>> {
            return pg<Resource<MrtrPostpaidRegistrationResponse>>()
    }
}
