/*
 * Every call makes a new, empty MutableLiveData holding Resource-wrapped SendQRCodeRequest values,
 * usable as a () -> factory.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.esim.SendQRCodeRequest
import androidx.lifecycle.MutableLiveData

object SendQRCodeInitializer : () -> MutableLiveData<Resource<SendQRCodeRequest>> {
    override fun invoke() = MutableLiveData<Resource<SendQRCodeRequest>>()
}
