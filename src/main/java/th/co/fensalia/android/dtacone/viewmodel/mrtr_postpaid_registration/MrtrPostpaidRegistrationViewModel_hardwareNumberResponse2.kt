/*
 * Builds a fresh MutableLiveData holding a Resource of GetNewIMEIResponse. It starts without a
 * value, so observers see nothing until a response is set or posted.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse
import androidx.lifecycle.MutableLiveData

object MrtrPostpaidRegistrationViewModel_hardwareNumberResponse2 : () -> MutableLiveData<Resource<GetNewIMEIResponse>> {
    override operator fun invoke(): MutableLiveData<Resource<GetNewIMEIResponse>> {
            return MutableLiveData<Resource<GetNewIMEIResponse>>()
    }
}
