package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Resource

import unnamed.MutableLiveData

/**
 * Produces an unshared MutableLiveData of Resource<Void> per call, with the same type as
 * DeviceAddIMEIResponseLiveData.
 */
object OpenMarketAddIMEIResponseLiveData : () -> MutableLiveData<Resource<Void>> {
    override fun invoke(): MutableLiveData<Resource<Void>> = MutableLiveData()
}
