/*
 * Stateless factory producing a fresh, valueless MutableLiveData for Resource-wrapped String
 * results on each call.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource

object DeviceSaleViewModelSaveExtraPackageResponse : Function0<MutableLiveData<Resource<String>>> {
    override fun invoke(): MutableLiveData<Resource<String>> = MutableLiveData()
}
