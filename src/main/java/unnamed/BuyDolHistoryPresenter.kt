package unnamed

import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolHistoryTransaction

/**
 * Loads the retailer's buy-DOL transactions (GET /buy-dol/transactions) for the history list; the
 * view shows its refresh indicator while the call runs.
 */
class BuyDolHistoryPresenter(
    val api: RetailerApi,
    val threadService: ThreadService,
    val errorService: ErrorService
) : BasePresenter() {

    lateinit var view: BuyDolHistoryView
    private val disposables = CompositeDisposable2()

    fun attachView(view: BuyDolHistoryView) {
        this.view = view
    }

    fun loadHistory() {
        view.showLoading()
        disposables.add(api.getBuyDolTransactions()
            .compose(threadService.getTransformer())
            .doOnTerminate { view.hideLoading() }
            .subscribe({ view.onHistoryReceived(it) }, { errorService.handleError(it) }))
    }

    override fun stop() {
        disposables.clear()
    }

    interface BuyDolHistoryView : MvpView, LoadingView {
        fun onHistoryReceived(history: BuyDolHistoryTransaction)
    }
}
