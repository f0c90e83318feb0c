/*
 * Returns a fresh, unset MutableLiveData of Resource<Check1IDXDeviceResponse>; observers attached
 * to it get nothing until a response is set or posted.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import androidx.lifecycle.MutableLiveData

object MrtrPostpaidRegistrationViewModel_showWarningDialog2 : () -> MutableLiveData<Resource<Check1IDXDeviceResponse>> {
    override operator fun invoke(): MutableLiveData<Resource<Check1IDXDeviceResponse>> {
            return MutableLiveData<Resource<Check1IDXDeviceResponse>>()
    }
}
