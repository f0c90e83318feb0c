/*
 * Publishes a successful pre-to-post authorization response by wrapping it as a success resource
 * on the LiveData passed in.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetPre2PostAuthorizationByRtrResponse

class Pre2PostAuthorizationResponseHandler(
    private val liveData: MutableLiveData<Resource<GetPre2PostAuthorizationByRtrResponse>>
) : (GetPre2PostAuthorizationByRtrResponse) -> Unit {

    /**
     * Assigning value notifies active observers at once and must happen on the main thread.
     */
    override fun invoke(response: GetPre2PostAuthorizationByRtrResponse) {
        liveData.value = Resource.success(response)
    }
}
