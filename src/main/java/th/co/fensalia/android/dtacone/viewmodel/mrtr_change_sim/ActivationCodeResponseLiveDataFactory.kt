/*
 * A singleton function object whose every call returns a fresh MutableLiveData with no value for a
 * Resource of ActivationCodeResponse, so no two callers share one holder.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.esim.ActivationCodeResponse

object ActivationCodeResponseLiveDataFactory : () -> MutableLiveData<Resource<ActivationCodeResponse>> {
    override fun invoke(): MutableLiveData<Resource<ActivationCodeResponse>> {
        return MutableLiveData()
    }
}
