/*
 * Stateless factory whose every call yields a new, empty MutableLiveData for Resource-wrapped
 * String results.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource

object DeviceSaleViewModelSaveChangePackageResponse : Function0<MutableLiveData<Resource<String>>> {
    override fun invoke(): MutableLiveData<Resource<String>> = MutableLiveData()
}
