/*
 * Each invoke creates a new, empty MutableLiveData holding Resource-wrapped SimCardNumberResponse
 * values, so callers never share one instance.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.esim.SimCardNumberResponse
import androidx.lifecycle.MutableLiveData

object SimCardNumberResponseInitializer : () -> MutableLiveData<Resource<SimCardNumberResponse>> {
    override fun invoke() = MutableLiveData<Resource<SimCardNumberResponse>>()
}
