/*
 * Stateless factory yielding a fresh, empty MutableLiveData per call for Resource values wrapping
 * a nullable Check1IDXDeviceResponse.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse

object DeviceSaleViewModelShowWarningExtendContractDialog : Function0<MutableLiveData<Resource<Check1IDXDeviceResponse?>>> {
    override fun invoke(): MutableLiveData<Resource<Check1IDXDeviceResponse?>> = MutableLiveData()
}
