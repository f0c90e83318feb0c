/*
 * Stateless factory: every call returns a new, empty MutableLiveData for Resource values typed
 * Void.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource

object DeviceSaleViewModelSaveSaleOrderResponse : Function0<MutableLiveData<Resource<Void>>> {
    override fun invoke(): MutableLiveData<Resource<Void>> = MutableLiveData()
}
