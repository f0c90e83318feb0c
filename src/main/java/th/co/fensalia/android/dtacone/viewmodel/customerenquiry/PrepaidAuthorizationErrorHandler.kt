/*
 * Handles a failed prepaid authorization call by putting the LiveData into an error state and then
 * logging the throwable through the view model's error service.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse

class PrepaidAuthorizationErrorHandler(
        private val liveData: MutableLiveData<Resource<GetAuthorizationByRtrResponse>>,
        private val model: InfoAnalyticViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // The error state is set before logging, so observers still see the failure if logging
        // throws.
        liveData.value = Resource.error("", null)
        with(model) {
            errorService.logError(it)
        }
    }
}
