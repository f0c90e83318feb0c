/*
 * Each invoke returns a new, empty MutableLiveData for Resource-wrapped ErrorCollection values, so
 * callers never share an instance.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import androidx.lifecycle.MutableLiveData

object ShowActivationErrorMessageInitializer : () -> MutableLiveData<Resource<ErrorCollection>> {
    override fun invoke() = MutableLiveData<Resource<ErrorCollection>>()
}
