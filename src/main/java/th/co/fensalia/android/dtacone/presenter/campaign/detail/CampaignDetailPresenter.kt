/*
 * Loads a campaign's detail and its history in parallel and merges the history into the detail
 * before showing it. Observable.zip pairs the two results. The history call is wrapped so that its
 * failure becomes a HistoryResponse with error = true, which means only a failed detail call
 * reaches handleError. The success handler then sets historyList on the detail: null when the
 * history failed, an empty list when it came back null or empty, and the received list otherwise.
 * Errors are turned into an ErrorCollection, and dispose releases every request added to
 * subscription.
 */
package th.co.fensalia.android.dtacone.presenter.campaign.detail

import th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.CampaignDetailResponse
import th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.history.HistoryResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.BasePresenter
import unnamed.ErrorService
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.StepListener
import unnamed.ThreadService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

class CampaignDetailPresenter(
        private val api: RetailerApi,
        private val threadService: ThreadService,
        val errorService: ErrorService
) : BasePresenter() {

    private lateinit var view: View
    val subscription: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Once disposed, a CompositeDisposable disposes anything added to it later, so calling
     * loadDetail after this delivers nothing.
     */
    override fun dispose() {
        subscription.dispose()
    }

    fun attachView(view: MvpView?) {
        this.view = view as View
    }

    /**
     * zip emits only after both sources have emitted, so a detail call that never emits means the
     * view is never updated.
     */
    fun loadDetail(rtrCode: String, campaignId: String) {
        var presenter = this
        subscription.add(Observable.zip(
                api.getCampaignDetail(rtrCode, campaignId),
                // A failed history request is flagged in the result instead of failing the detail
                api.getCampaignHistory(rtrCode, campaignId)
                        .map { historyItem -> HistoryResponse(error = false, historyList = historyItem) }
                        .onErrorReturn { HistoryResponse(error = true, historyList = emptyList()) },
                { b1: CampaignDetailResponse, b2: HistoryResponse -> Pair(b1, b2) }
        )
                .compose(threadService.applySchedulers())
                .doOnTerminate { }
                .subscribe({ response ->
                    if (response.second.error == true) {
                        // null marks "history could not be loaded", which is kept apart from an
                        // empty list meaning "no history entries".
                        response.first.historyList = null
                    } else {
                        // For example, a history result of null or [] both end up as emptyList()
                        // on the detail.
                        if (response.second.historyList.isNullOrEmpty()) {
                            response.first.historyList = emptyList()
                        } else {
                            response.first.historyList = response.second.historyList
                        }
                    }
                    presenter.view.showCampaignDetail(response.first)
                }, { e ->
                    handleError(presenter, e)
                }))
    }

    /**
     * A ServerErrorException passes on both code and desc from its error(). Any other throwable
     * sets only desc, taken from getErrorMessage, and leaves code at the ErrorCollection default.
     */
    private fun handleError(presenter: CampaignDetailPresenter, e: Throwable) {
        presenter.errorService.handle(e, object : ErrorService.ErrorCallback {
            override fun shouldHandle(statusCode: Int) : Boolean {
                return statusCode != 401
            }

            override fun onError(e: Throwable) {
                if (e is ServerErrorException) {
                    presenter.view.showErrors(ErrorCollection().apply {
                        this.code = e.error().code
                        this.desc = e.error().desc
                    })
                } else {
                    presenter.view.showErrors(ErrorCollection().apply {
                        this.desc = presenter.errorService.getErrorMessage(e)
                    })
                }
            }
        })
    }

    /**
     * Besides the two display callbacks, implementers must also satisfy StepListener.
     */
    interface View : MvpView, StepListener {
        fun showCampaignDetail(response: CampaignDetailResponse)
        fun showErrors(errors: ErrorCollection)
    }
}
