/*
 * Every invoke returns a new, empty MutableLiveData holding Resource-wrapped String values, for
 * use as a factory.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData

object ShowDialogWarningSimConfirmInitializer :
    () -> MutableLiveData<Resource<String>> {
    override fun invoke() = MutableLiveData<Resource<String>>()
}
