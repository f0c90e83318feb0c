/*
 * Stateless factory: each call returns a fresh, valueless MutableLiveData holding Resource-wrapped
 * Boolean results.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource

object DeviceSaleViewModelResumeScanIMEI : Function0<MutableLiveData<Resource<Boolean>>> {
    override fun invoke(): MutableLiveData<Resource<Boolean>> = MutableLiveData()
}
