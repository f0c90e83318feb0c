package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection

/**
 * A singleton function object whose each call creates an empty MutableLiveData of Resource of
 * ErrorCollection, never reusing one.
 */
object ShowErrorMessageTypeTechnicalLiveDataFactory : () -> MutableLiveData<Resource<ErrorCollection>> {
    override fun invoke(): MutableLiveData<Resource<ErrorCollection>> {
        return MutableLiveData()
    }
}
