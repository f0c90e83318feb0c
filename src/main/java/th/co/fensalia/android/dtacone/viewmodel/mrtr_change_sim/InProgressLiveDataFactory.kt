/*
 * A singleton function object returning a new, empty MutableLiveData of Resource of String per
 * call.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource

object InProgressLiveDataFactory : () -> MutableLiveData<Resource<String>> {
    override fun invoke(): MutableLiveData<Resource<String>> {
        return MutableLiveData()
    }
}
