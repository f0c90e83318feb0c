package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Resource

import unnamed.MutableLiveData

/**
 * Each call creates an unshared MutableLiveData of Resource<Void>; the object caches nothing.
 */
object NavigateExtraAdvanceLiveData : () -> MutableLiveData<Resource<Void>> {
    override fun invoke(): MutableLiveData<Resource<Void>> = MutableLiveData()
}
