/*
 * Error callback for a pre2post authorization request. It holds the target response holder and the
 * view model, and on a Throwable it first marks the holder with an error Resource that has null
 * data, then passes the throwable to the view model's error service.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetPre2PostAuthorizationByRtrResponse
import kotlin.jvm.functions.Function1
import unnamed.MutableLiveData

internal class InfoAnalyticViewModelGetPre2PostAuthorization2(private val response:
    MutableLiveData<Resource<GetPre2PostAuthorizationByRtrResponse>>, private
    val viewModel: InfoAnalyticViewModel) : Function1<Throwable, Unit> {
  override fun invoke(it: Throwable) {
    // Runs before handleError, so the holder is already in the error state even if the error
    // service throws.
    response.setValue(Resource.error("", null))
    viewModel.errorService.handleError(it)
  }
}
