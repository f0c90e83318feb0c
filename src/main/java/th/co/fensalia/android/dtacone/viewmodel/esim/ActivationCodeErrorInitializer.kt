/*
 * Each call returns a new, empty MutableLiveData for Resource-wrapped ErrorCollection values,
 * fitting any () -> factory slot.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import androidx.lifecycle.MutableLiveData

object ActivationCodeErrorInitializer : () -> MutableLiveData<Resource<ErrorCollection>> {
    override fun invoke() = MutableLiveData<Resource<ErrorCollection>>()
}
