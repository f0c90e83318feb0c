/*
 * Each invocation creates a separate, empty MutableLiveData of Resource values whose
 * Check1IDXDeviceResponse payload may be null, so observers check it.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse

object DeviceSaleViewModelShowWarningDialog : Function0<MutableLiveData<Resource<Check1IDXDeviceResponse?>>> {
    override fun invoke(): MutableLiveData<Resource<Check1IDXDeviceResponse?>> = MutableLiveData()
}
