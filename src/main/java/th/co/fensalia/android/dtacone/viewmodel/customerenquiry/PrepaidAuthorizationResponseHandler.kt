/*
 * Wraps a successful prepaid authorization response as a success resource and sets it on the
 * LiveData passed in, which notifies observers at once.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse

class PrepaidAuthorizationResponseHandler(private val liveData: MutableLiveData<Resource<GetAuthorizationByRtrResponse>>) : (GetAuthorizationByRtrResponse) -> Unit {
    /**
     * Setting value like this must happen on the main thread.
     */
    override fun invoke(response: GetAuthorizationByRtrResponse) {
        liveData.value = Resource.success(response)
    }
}
