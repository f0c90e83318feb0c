/*
 * Each call returns a new, empty MutableLiveData holding DeviceType values directly, without a
 * Resource wrapper.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.DeviceType

object DeviceSaleViewModelShowDeviceType : Function0<MutableLiveData<DeviceType>> {
    override fun invoke(): MutableLiveData<DeviceType> = MutableLiveData()
}
