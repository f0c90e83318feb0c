/*
 * Singleton factory for the downsell view-offer holder. Each invoke returns a new empty
 * MutableLiveData of Resource<ViewOfferResponse>, so observers must share the instance the caller
 * keeps.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.customerenquiry.ViewOfferResponse
import unnamed.MutableLiveData
import unnamed.Producer

object InfoAnalyticViewModelViewOfferDownsellResponse : Producer<MutableLiveData<Resource<ViewOfferResponse>>> {
    override fun invoke(): MutableLiveData<Resource<ViewOfferResponse>> {
        return MutableLiveData<Resource<ViewOfferResponse>>()
    }
}
