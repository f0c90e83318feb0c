/*
 * Loads the history entries of one campaign for a retailer and passes the list to the view.
 * loadHistory shows the loading indicator, calls getCampaignHistory, and hides the indicator
 * through doOnTerminate, so it is hidden on both success and error. Errors go to errorService, and
 * its callback maps them to an ErrorCollection for showErrors. attachView must come first because
 * view is a lateinit.
 */
package th.co.fensalia.android.dtacone.presenter.campaign.history

import th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.history.CampaignDetailHistoryItem
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.BasePresenter
import unnamed.ErrorService
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService
import io.reactivex.disposables.CompositeDisposable

class CampaignDetailHistoryPresenter(
        private val api: RetailerApi,
        private val threadService: ThreadService,
        val errorService: ErrorService
) : BasePresenter() {

    private lateinit var view: View
    /**
     * Each history request is added here, but no disposal is done in the code shown.
     */
    val subscription: CompositeDisposable by lazy { CompositeDisposable() }

    fun attachView(view: MvpView?) {
        this.view = view as View
    }

    fun loadHistory(rtrCode: String, campaignId: String) {
        val presenter = this
        // This needs view to be attached already, otherwise loadHistory throws before any request
        // is made.
        view.showLoading()
        subscription.add(api.getCampaignHistory(rtrCode, campaignId)
                .compose(threadService.applySchedulers())
                .doOnTerminate { hideLoading(presenter) }
                .subscribe({ response ->
                    showHistory(presenter, response)
                }, { e ->
                    handleError(presenter, e)
                }))
    }

    /**
     * On success this runs after showHistory, since onNext comes before completion. On error it
     * runs before handleError.
     */
    private fun hideLoading(presenter: CampaignDetailHistoryPresenter) {
        presenter.view.hideLoading()
    }

    private fun showHistory(presenter: CampaignDetailHistoryPresenter, response: List<CampaignDetailHistoryItem>) {
        presenter.view.showHistory(items = response)
    }

    private fun handleError(presenter: CampaignDetailHistoryPresenter, e: Throwable) {
        presenter.errorService.handle(e, object : ErrorService.ErrorCallback {
            override fun shouldHandle(statusCode: Int) : Boolean {
                return statusCode != 401
            }

            override fun onError(e: Throwable) {
                // A server error carries its own code and desc. Any other failure gets only a desc
                // from getErrorMessage.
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

    interface View : MvpView {
        fun hideLoading()
        fun showLoading()
        fun showErrors(errors: ErrorCollection)
        fun showHistory(items: List<CampaignDetailHistoryItem>)
    }
}
