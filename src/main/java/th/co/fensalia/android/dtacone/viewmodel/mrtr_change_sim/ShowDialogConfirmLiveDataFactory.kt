package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource

/**
 * A singleton function object that returns a new, value-less MutableLiveData of Resource of String
 * each time.
 */
object ShowDialogConfirmLiveDataFactory : () -> MutableLiveData<Resource<String>> {
    override fun invoke(): MutableLiveData<Resource<String>> {
        return MutableLiveData()
    }
}
