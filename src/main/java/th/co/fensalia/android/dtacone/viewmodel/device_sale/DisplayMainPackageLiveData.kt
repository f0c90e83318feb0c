/*
 * Each invocation creates a separate MutableLiveData for a Boolean, with nothing kept.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import unnamed.MutableLiveData

object DisplayMainPackageLiveData : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
