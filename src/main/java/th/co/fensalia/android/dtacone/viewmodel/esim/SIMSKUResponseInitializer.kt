/*
 * Each invoke builds a new, empty MutableLiveData holding Resource-wrapped SIMSKUResponse values,
 * so no instance is shared.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.esim.SIMSKUResponse
import androidx.lifecycle.MutableLiveData

object SIMSKUResponseInitializer : () -> MutableLiveData<Resource<SIMSKUResponse>> {
    override fun invoke() = MutableLiveData<Resource<SIMSKUResponse>>()
}
