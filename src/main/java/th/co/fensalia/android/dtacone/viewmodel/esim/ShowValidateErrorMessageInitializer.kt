/*
 * Returns a new, empty MutableLiveData of Resource-wrapped String values each time it is invoked
 * as a factory.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData

object ShowValidateErrorMessageInitializer : () -> MutableLiveData<Resource<String>> {
    override fun invoke() = MutableLiveData<Resource<String>>()
}
