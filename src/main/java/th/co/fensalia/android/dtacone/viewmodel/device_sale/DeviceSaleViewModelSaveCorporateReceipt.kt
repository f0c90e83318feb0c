/*
 * Each call creates a new, empty MutableLiveData carrying Event-wrapped Boolean values; the object
 * itself keeps no state.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Event

object DeviceSaleViewModelSaveCorporateReceipt : Function0<MutableLiveData<Event<Boolean>>> {
    override fun invoke(): MutableLiveData<Event<Boolean>> = MutableLiveData()
}
