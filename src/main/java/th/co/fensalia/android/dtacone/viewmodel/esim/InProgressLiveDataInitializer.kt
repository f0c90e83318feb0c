/*
 * Each call returns a new, empty MutableLiveData carrying Resource-wrapped String values.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData

object InProgressLiveDataInitializer : () -> MutableLiveData<Resource<String>> {
    override fun invoke() = MutableLiveData<Resource<String>>()
}
