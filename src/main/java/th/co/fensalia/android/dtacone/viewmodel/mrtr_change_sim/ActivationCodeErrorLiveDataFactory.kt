/*
 * A singleton function object that gives back a new, empty MutableLiveData for a Resource of
 * ErrorCollection each time it is invoked.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection

object ActivationCodeErrorLiveDataFactory : () -> MutableLiveData<Resource<ErrorCollection>> {
    override fun invoke(): MutableLiveData<Resource<ErrorCollection>> {
        return MutableLiveData()
    }
}
