/*
 * Each invocation builds a separate, empty MutableLiveData for Event-wrapped Boolean values, with
 * no state kept here.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Event

object DeviceSaleViewModelSavePassportReceipt : Function0<MutableLiveData<Event<Boolean>>> {
    override fun invoke(): MutableLiveData<Event<Boolean>> = MutableLiveData()
}
