package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse
import androidx.lifecycle.MutableLiveData as pg

/**
 * A fresh holder for the new IMEI response is created per call.
 */
object MrtrPostpaidRegistrationViewModel_hardwareNumberResponse2 : () -> pg<Resource<GetNewIMEIResponse>> {
    override operator fun invoke(): pg<Resource<GetNewIMEIResponse>> {
            return pg<Resource<GetNewIMEIResponse>>()
    }
}
