/*
 * Stateless factory whose every call gives a separate, empty MutableLiveData for Resource-wrapped
 * String values.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource

object DeviceSaleViewModelValidateBundleItem : Function0<MutableLiveData<Resource<String>>> {
    override fun invoke(): MutableLiveData<Resource<String>> = MutableLiveData()
}
