/*
 * Works as a no-argument factory: calling the object like a function builds a MutableLiveData for
 * Resource<GetNewIMEIResponse> results.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse

import unnamed.MutableLiveData

object ChangeIMEIResponseLiveData : () -> MutableLiveData<Resource<GetNewIMEIResponse>> {
    /**
     * Each call constructs a separate instance, so no two callers share one holder.
     */
    override fun invoke(): MutableLiveData<Resource<GetNewIMEIResponse>> = MutableLiveData()
}
