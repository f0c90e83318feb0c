/*
 * Each call returns a new, unshared MutableLiveData holding a Boolean flag.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import unnamed.MutableLiveData

object DisplayIsContractLiveData : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
