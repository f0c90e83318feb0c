package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<Check1IDXDeviceResponse>>` for showing the warning dialog
 */
object ShowWarningDialogProducer : Producer<MutableLiveData<Resource<Check1IDXDeviceResponse>>> {
    /**
     * A fresh MutableLiveData on each invocation. Check1IDXDeviceResponse is the payload carried
     * for the warning.
     */
    override fun invoke() = MutableLiveData<Resource<Check1IDXDeviceResponse>>()
}
