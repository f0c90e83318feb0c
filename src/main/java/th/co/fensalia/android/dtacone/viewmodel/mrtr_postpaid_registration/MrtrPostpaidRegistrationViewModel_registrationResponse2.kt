/*
 * Creates a new MutableLiveData of Resource<MrtrPostpaidRegistrationResponse> that starts unset.
 * Because each invoke allocates anew, calling it twice gives two independent holders.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.MrtrPostpaidRegistrationResponse
import androidx.lifecycle.MutableLiveData

object MrtrPostpaidRegistrationViewModel_registrationResponse2 : () -> MutableLiveData<Resource<MrtrPostpaidRegistrationResponse>> {
    override operator fun invoke(): MutableLiveData<Resource<MrtrPostpaidRegistrationResponse>> {
            return MutableLiveData<Resource<MrtrPostpaidRegistrationResponse>>()
    }
}
