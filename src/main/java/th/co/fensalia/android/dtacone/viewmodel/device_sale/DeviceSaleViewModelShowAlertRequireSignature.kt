/*
 * Stateless factory returning, on every call, a separate empty MutableLiveData for
 * Resource-wrapped Boolean values.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource

object DeviceSaleViewModelShowAlertRequireSignature : Function0<MutableLiveData<Resource<Boolean>>> {
    override fun invoke(): MutableLiveData<Resource<Boolean>> = MutableLiveData()
}
