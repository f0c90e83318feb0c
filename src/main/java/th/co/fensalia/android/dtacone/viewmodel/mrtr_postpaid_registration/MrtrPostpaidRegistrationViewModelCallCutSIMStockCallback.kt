/*
 * Handles errors from the SIM stock cut call without halting the flow. Any error except a 404
 * HttpException becomes an ErrorCollection that is passed to handleError. Then the cut is retried
 * for remaining SIMs, or the flow ends in success and navigates to MrtrPostpaidSuccessFragment.
 * HTTP 401 is declined through shouldHandleCode.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import java.net.HttpURLConnection
import retrofit2.HttpException
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import unnamed.ErrorService
import unnamed.MrtrPostpaidSuccessFragment

class MrtrPostpaidRegistrationViewModelCallCutSIMStockCallback(private val model: MrtrPostpaidRegistrationViewModel) : ErrorService.Callback { override fun onError(e: Throwable?) {
  if (e is HttpException) {
    if (e.code() == HttpURLConnection.HTTP_NOT_FOUND) {
      // a 404 is not reported as an error
    } else {
      val error = ErrorCollection()
      if (e is ServerErrorException) {
        error.code = e.error().code
        error.desc = e.error().systemMessage
      } else {
        // A null throwable is replaced by a bare Throwable so errorMapper always receives a
        // non-null argument.
        error.desc = model.errorMapper.getErrorMessage(e ?: Throwable())
      }

      model.handleError(error)
    }
  } else {
    // Non-HTTP failures get the same ErrorCollection handling as the non-404 HTTP branch.
    val error = ErrorCollection()
    if (e is ServerErrorException) {
      error.code = e.error().code
      error.desc = e.error().systemMessage
    } else {
      error.desc = model.errorMapper.getErrorMessage(e ?: Throwable())
    }

    model.handleError(error)
  }
  // Runs after every error, including a skipped 404, and retries only while more SIMs remain in
  // the merge flow.
  if (model.hasMoreSim() && model.isMergeFlow()) model.retryCutSimStock() else {
    model.statusLiveData.setValue(StatusResource.SUCCESS)
    model.navigateNextLiveData.setValue(Event<FragmentNavEvent>(FragmentNavEvent(MrtrPostpaidSuccessFragment::class.java, null)))
  }
} override fun shouldHandleCode(code: Int): Boolean {
  return code != HttpURLConnection.HTTP_UNAUTHORIZED
}
}
