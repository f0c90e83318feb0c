/*
 * Sends a join-campaign request through RetailerApi and reports the outcome to a JoinCampaignView.
 * attachView must run first, because joinCampaign and every result path read the lateinit view.
 * joinCampaign calls view.stop, runs the request on ThreadService's schedulers, and calls start3
 * through hideLoading when the request ends. It then sends the response to showJoinSuccess, or
 * sends the error to ErrorService2 with a callback that builds an ErrorCollection.
 */
package th.co.fensalia.android.dtacone.presenter.campaign.join

import th.co.fensalia.android.dtacone.model.campaign.join.request.JoinCampaignRequest
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.status.StatusResponse
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.Lifecycle2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService

class JoinCampaignPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    val errorService: ErrorService2
) : BasePresenter() {

    private lateinit var view: JoinCampaignView
    val subscription by lazy { CompositeDisposable2() }
    private fun onJoinSuccess(model: StatusResponse) {
        view.showJoinSuccess()
    }

    private fun onJoinError(throwable: Throwable) {
        val errorCallback = object : ErrorService2.ErrorCallback {
            override fun onError(throwable: Throwable) {
                val errorCollection = ErrorCollection()
                // A ServerErrorException supplies the server's own code and description, while any
                // other throwable gets only a description from errorService and leaves code unset.
                when (throwable) {
                    is ServerErrorException -> {
                        errorCollection.code = throwable.error().code
                        errorCollection.desc = throwable.error().desc
                    }
                    else -> {
                        errorCollection.desc = errorService.getErrorMessage(throwable)
                    }
                }
                view.showJoinError(errorCollection = errorCollection)
            }

            // 401 responses are not handled by this callback
            override fun canHandle(statusCode: Int): Boolean {
                return statusCode != 401
            }
        }
        errorService.handle(throwable, errorCallback)
    }

    private fun hideLoading() {
        view.start3()
    }

    fun attachView(view: MvpView?) {
        // The cast throws if the argument is null or is not a JoinCampaignView.
        this.view = view as JoinCampaignView
    }

    fun joinCampaign(joinCampaignRequest: JoinCampaignRequest) {
        view.stop()
        // doOnTerminate fires on both success and failure, before the subscriber's callback, so
        // start3 runs before showJoinSuccess or showJoinError.
        subscription.add(
            api.joinCampaign(joinCampaignRequest)
                .compose(threadService.applySchedulers())
                .doOnTerminate { hideLoading() }
                .subscribe(
                    { onJoinSuccess(it) },
                    { onJoinError(it) }
                )
        )
    }

    interface JoinCampaignView: MvpView, Lifecycle2 {
        fun showJoinSuccess()
        fun showJoinError(errorCollection: ErrorCollection?)
    }
}
