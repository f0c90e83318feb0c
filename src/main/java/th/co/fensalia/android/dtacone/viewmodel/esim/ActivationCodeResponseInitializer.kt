/*
 * Each invoke creates a new, empty MutableLiveData holding Resource-wrapped ActivationCodeResponse
 * values, so no instance is shared between callers.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.esim.ActivationCodeResponse
import androidx.lifecycle.MutableLiveData

object ActivationCodeResponseInitializer : () -> MutableLiveData<Resource<ActivationCodeResponse>> {
    override fun invoke() = MutableLiveData<Resource<ActivationCodeResponse>>()
}
