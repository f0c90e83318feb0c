/*
 * Routes blacklist-sharing failures into view model LiveData, either as an error shown to the user
 * or as a failed check result, and declines HTTP 401 through shouldHandleCode.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import java.net.HttpURLConnection
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class MrtrPostpaidRegistrationViewModelCallAPICheckBlacklistSharingCallback(private val model: MrtrPostpaidRegistrationViewModel) : ErrorService.Callback { override fun onError(e: Throwable) {
  // only this error code is shown as an error message; any other one fails the blacklist check
  if (model.errorMapper.getErrorCode(e) == "10055613") {
    var errorException = ErrorCollection()
    // A ServerErrorException supplies its own ErrorCollection, which replaces the fresh one whole;
    // any other throwable gets only a desc from errorMapper.
    if (e is ServerErrorException) errorException = e.error() else errorException.desc = model.errorMapper.getErrorMessage(e)
    model.showErrorMessageLiveData.setValue(Resource.error(errorException))
  } else {
    // Resource.error(null) carries no error detail, and postValue may be called off the main
    // thread.
    model.blacklistSharingLiveData.postValue(Resource.error(null))
  }
} override fun shouldHandleCode(code: Int): Boolean {
  return code != HttpURLConnection.HTTP_UNAUTHORIZED
}
}
