package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.esim.SendQRCodeRequest

/**
 * A singleton function object handing out a fresh MutableLiveData of Resource of SendQRCodeRequest
 * on each call.
 */
object SendQRCodeLiveDataFactory : () -> MutableLiveData<Resource<SendQRCodeRequest>> {
    override fun invoke(): MutableLiveData<Resource<SendQRCodeRequest>> {
        return MutableLiveData()
    }
}
