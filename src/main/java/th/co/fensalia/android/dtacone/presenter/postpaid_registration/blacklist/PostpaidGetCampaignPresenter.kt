/*
 * Fetches the with-device campaign for a registration flow and routes the outcome to one of three
 * view methods. fetchCampaign maps the flow to a token and calls RetailerApi; the lateinit view
 * must already be attached. Server errors become an ErrorCollection so the view can show the code
 * and message, and one server code is singled out as blocked. Other failures fall back to
 * errorService's default error display.
 */
package th.co.fensalia.android.dtacone.presenter.postpaid_registration.blacklist

import android.os.NetworkOnMainThreadException
import java.net.HttpURLConnection
import java.net.SocketException
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.request.GetCampaignRequest
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.response.GetCampaignResponse
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.FlowTokenProvider
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService

class PostpaidGetCampaignPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    val errorService: ErrorService2
) : BasePresenter() {

    private lateinit var view: View
    /**
     * Created lazily. It holds the subscription of each campaign request.
     */
    val subscription: CompositeDisposable2 by lazy { CompositeDisposable2() }

    interface View : MvpView, LoadingView {
        fun showCampaignDetails(response: GetCampaignResponse)
        fun showCampaignError(errorCollection: ErrorCollection)
        fun showBlockedError(errorCollection: ErrorCollection)
    }

    fun attachView(mvpView: MvpView?) {
        view = mvpView as View
    }

    fun fetchCampaign(flow: String, getCampaignRequest: GetCampaignRequest) {
        // The flow string goes through FlowTokenProvider.campaignToken, and only the mapped value is sent to the
        // API.
        val cleanNumber = FlowTokenProvider.campaignToken(flow)
        // stop is called before the request. doOnTerminate calls start3 after success or error.
        view.stop()
        subscription.add(
            api.getWithDeviceCampaign(cleanNumber, getCampaignRequest)
                .compose(threadService.applyObservableSchedulers())
                .doOnTerminate { hideLoading(this) }
                .subscribe(
                    { showCampaign(this, it) },
                    { onCampaignError(this, it) })
        )
    }

    private fun hideLoading(presenter: PostpaidGetCampaignPresenter) {
        presenter.view.start3()
    }

    private fun showCampaign(presenter : PostpaidGetCampaignPresenter, response: GetCampaignResponse) {
        presenter.view.showCampaignDetails(response)
    }

    private fun onCampaignError(presenter: PostpaidGetCampaignPresenter, throwable: Throwable) {
        presenter.errorService.handleError(throwable,object : ErrorService2.ErrorCallback {
            // For network and non-server failures, the outer throwable, not e, is passed to
            // showDefaultError.
            override fun onError(e: Throwable) {
                if (e is SocketException) {
                    presenter.errorService.showDefaultError(throwable)
                } else if (e is NetworkOnMainThreadException) {
                    presenter.errorService.showDefaultError(throwable)
                } else {
                    // The return inside run exits onError itself, so no ErrorCollection is built
                    // for errors that are not server errors.
                    val getServerError = e as? ServerErrorException
                        ?: run {
                            presenter.errorService.showDefaultError(throwable)
                            return
                        }

                    val errorMsg = presenter.errorService.getErrorMessage(e)
                    val errorCode = getServerError.error().code

                    // codeType is always "B" here. code comes from the server error and desc from
                    // errorService.
                    val errorCollection = ErrorCollection().apply {
                        codeType = "B"
                        code = errorCode
                        desc = errorMsg
                    }

                    // Only the exact code 18110106 goes to showBlockedError; every other server
                    // code goes to showCampaignError.
                    if (errorCode == "18110106") {
                        presenter.view.showBlockedError(errorCollection)
                    } else {
                        presenter.view.showCampaignError(errorCollection)
                    }
                }
            }

            // Answers false only for HTTP 401 (unauthorized), so that status is not claimed by
            // this callback.
            override fun shouldHandle(httpCode: Int): Boolean {
                return httpCode != HttpURLConnection.HTTP_UNAUTHORIZED
            }
        })
    }

    companion object
}
