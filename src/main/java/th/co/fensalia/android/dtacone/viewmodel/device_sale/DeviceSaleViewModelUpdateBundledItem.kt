/*
 * Each call returns a new, empty MutableLiveData for Resource-wrapped pairs of an Int and a
 * String.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource

object DeviceSaleViewModelUpdateBundledItem : Function0<MutableLiveData<Resource<Pair<Int, String>>>> {
    override fun invoke(): MutableLiveData<Resource<Pair<Int, String>>> = MutableLiveData()
}
