package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.esim.SendQRCodeRequest
import androidx.lifecycle.MutableLiveData as pg

/**
 * Fresh pg per call, typed Resource<SendQRCodeRequest>; nothing is cached.
 */
object SendQRCodeInitializer : () -> pg<Resource<SendQRCodeRequest>> {
    override fun invoke() = pg<Resource<SendQRCodeRequest>>()
}
