/*
 * Fetches the with-device campaign for a request and hands the result to an attached View.
 * loadCampaign reads the lateinit view, so attachView must run first. It takes a token from
 * FlowTokenProvider.campaignToken, runs the call through threadService.compose and keeps the
 * disposable in subscription. Success reaches View.showCampaign, and a failure goes to
 * errorService together with a callback that turns the throwable into an ErrorCollection for
 * View.showErrors.
 */
package th.co.fensalia.android.dtacone.presenter.withDevice

import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.request.GetCampaignRequest
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.response.GetCampaignResponse
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.FlowTokenProvider
import unnamed.Lifecycle2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService

class ValidateImeiPresenter(
        private val api: RetailerApi,
        private val threadService: ThreadService,
        private val errorService: ErrorService2
) : BasePresenter() {
  /**
   * Set only by attachView; because it is lateinit, calling loadCampaign before attachView throws.
   */
  private lateinit var view: ValidateImeiPresenter.View
  /**
   * The container is created on its first add, so a presenter that never loads never builds one.
   */
  private val subscription: CompositeDisposable2 by lazy { CompositeDisposable2() }

  fun attachView(mvpView: MvpView?) {
    // Unchecked cast: a null or non-View argument fails here instead of at the first View call.
    view = mvpView as ValidateImeiPresenter.View
  }

  interface View : MvpView, Lifecycle2 {
    fun showCampaign(data: GetCampaignResponse)
    fun showErrors(error: ErrorCollection)
    fun hideProgress()
  }

  fun loadCampaign(flow: String , getCampaignRequest: GetCampaignRequest){
    val accessToken = FlowTokenProvider.campaignToken(flow)
    // Called before the request is made; hideLoading calls start3 as its counterpart once the
    // request ends.
    view.stop()
    val getObs =
            api
                    .getWithDeviceCampaign(accessToken, getCampaignRequest)
                    .compose(threadService.compose<GetCampaignResponse>())
    subscription.add(
            getObs
                    .doOnTerminate({
                      hideLoading()
                    })
                    .subscribe(
                  {response ->
                      showCampaign(response)
                    },
                  {throwable ->
                    handleError(throwable)
                  }))
  }

  companion object {
    private inline val ValidateImeiPresenter.getView get() = view

    private fun ValidateImeiPresenter.hideLoading() {
      view.start3()
    }
    private fun ValidateImeiPresenter.showCampaign(response: GetCampaignResponse){
      view.showCampaign(response)
    }
    private fun ValidateImeiPresenter.handleError(err: Throwable) = with(err) {
      // Only the error path calls hideProgress, in addition to the start3 that doOnTerminate
      // already triggers.
      view.hideProgress()
      errorService.processError(this, (object : ErrorService2.ErrorCallback{
        override fun handle(e: Throwable) {
          val errorCollection = ErrorCollection()
          // A server error keeps the code and desc from its error(); any other throwable gets only
          // a desc from getErrorMessage and leaves code unset.
          when (e) {
            is ServerErrorException -> with(e) {
              errorCollection.code = error().code
              errorCollection.desc = error().desc
            }
            else -> {
              errorCollection.desc = errorService.getErrorMessage(e)
            }
          }
          getView.showErrors(errorCollection)

        }

        // Declines status 401 and accepts every other code, so 404 or 500 gives true.
        override fun canHandle(errorCode: Int): Boolean = when (errorCode) {
          401 -> false
          else -> true
        }

      }))
    }
  }
}
