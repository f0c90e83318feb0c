/*
 * Stateless factory: each call returns a new, empty MutableLiveData of Event-wrapped
 * PendingSaleData, with nothing shared across calls.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Event
import unnamed.PendingSaleData

object DeviceSaleViewModelShowToastUpdatedVerify : Function0<MutableLiveData<Event<PendingSaleData>>> {
    override fun invoke(): MutableLiveData<Event<PendingSaleData>> = MutableLiveData()
}
