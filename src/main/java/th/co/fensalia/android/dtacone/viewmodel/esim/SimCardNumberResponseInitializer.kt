package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.esim.SimCardNumberResponse
import androidx.lifecycle.MutableLiveData as pg

/**
 * Each call yields its own pg; this object holds no state.
 */
object SimCardNumberResponseInitializer : () -> pg<Resource<SimCardNumberResponse>> {
    override fun invoke() = pg<Resource<SimCardNumberResponse>>()
}
