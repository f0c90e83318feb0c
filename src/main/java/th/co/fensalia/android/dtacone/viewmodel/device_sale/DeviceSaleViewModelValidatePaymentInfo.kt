/*
 * Each invocation returns a fresh, valueless MutableLiveData for Resource-wrapped Int results; no
 * state is kept.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource

object DeviceSaleViewModelValidatePaymentInfo : Function0<MutableLiveData<Resource<Int>>> {
    override fun invoke(): MutableLiveData<Resource<Int>> = MutableLiveData()
}
