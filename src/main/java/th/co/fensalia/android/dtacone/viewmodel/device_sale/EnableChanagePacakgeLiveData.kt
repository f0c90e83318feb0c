/*
 * Calling the object builds a new MutableLiveData for a Boolean each time.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import unnamed.MutableLiveData

object EnableChanagePacakgeLiveData : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
