/*
 * Each call creates a new, empty MutableLiveData carrying Resource-wrapped String values.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData

object ShowDialogConfirmInitializer : () -> MutableLiveData<Resource<String>> {
    override fun invoke() = MutableLiveData<Resource<String>>()
}
