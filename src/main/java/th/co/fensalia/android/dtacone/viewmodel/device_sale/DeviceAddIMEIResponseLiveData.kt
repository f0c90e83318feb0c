/*
 * Factory for a fresh MutableLiveData of Resource<Void>; Void admits only null, so the type
 * argument carries no data.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Resource

import unnamed.MutableLiveData

object DeviceAddIMEIResponseLiveData : () -> MutableLiveData<Resource<Void>> {
    override fun invoke(): MutableLiveData<Resource<Void>> = MutableLiveData()
}
