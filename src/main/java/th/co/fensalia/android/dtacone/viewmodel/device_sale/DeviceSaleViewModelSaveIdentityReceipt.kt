/*
 * Returns a new, empty MutableLiveData of Event-wrapped Booleans each time it is invoked; nothing
 * is shared between calls.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Event

object DeviceSaleViewModelSaveIdentityReceipt : Function0<MutableLiveData<Event<Boolean>>> {
    override fun invoke(): MutableLiveData<Event<Boolean>> = MutableLiveData()
}
