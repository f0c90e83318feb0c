/*
 * Each invoke yields a new, empty MutableLiveData for Resource-wrapped ESIMNumberResponse values,
 * so callers never share one instance.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.esim.ESIMNumberResponse
import androidx.lifecycle.MutableLiveData

object ESIMNumberResponseInitializer : () -> MutableLiveData<Resource<ESIMNumberResponse>> {
    override fun invoke() = MutableLiveData<Resource<ESIMNumberResponse>>()
}
