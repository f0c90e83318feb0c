/*
 * Loads one owner's transactions through the api, flattens them into a list with a header row
 * before each time group, and passes that list to the attached view with a delete button. Errors
 * go to the error service, and each request's subscription sits in a composite that onDestroy
 * clears.
 */
package unnamed

import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.inactive_user.InactiveOwnerTransectionCollection
import th.co.fensalia.android.dtacone.model.inactive_user.OwnerDetailCollection

class InactiveOwnerDetailPresenter constructor(private val api: DtacOneApi, private val errorService: ErrorService, private val threadService: ThreadService) : BasePresenter(){
    private val compositeDisposable: CompositeSubscription = CompositeSubscription()

    private lateinit var view: View

    /**
     * clear() unsubscribes pending requests but leaves the composite usable, so a later load can
     * still add to it.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
    }

    /**
     * The argument must implement View; a null or any other type makes the cast throw.
     */
    fun attachView(mvpView: MvpView?) {
        this.view = mvpView as View
    }

    /**
     * attachView must run first because view is lateinit. doOnTerminate fires on both success and
     * error, so loading is hidden either way; groups reach the view only on success.
     */
    fun loadOwnerDetail(id: Int) {
        view.stop()
        val request = api.getOwnerTransaction(id).compose(threadService.applySchedulers())
        compositeDisposable.add(

                request.map { transactions ->  groupTransactions(transactions) }
                        .doOnTerminate { hideLoadingOnComplete() }
                        .subscribe({ transactionGroups -> displayTransactions(transactionGroups) }, { error -> handleError(error) })
        )
    }

    private fun displayTransactions(transactionGroups: List<InactiveOwnerTransectionCollection>) {
        view.showTransactionGroups(transactionGroups)
        view.showDeleteButton()
    }

    private fun handleError(error: Throwable) {
        errorService.handle(error)
    }

    private fun hideLoadingOnComplete() {
        view.hideRefreshing()
        view.start3()
    }
    /**
     * The presenter casts the attached view to this type and drives the screen only through it.
     */
    interface View: MvpView, Lifecycle2 {
        fun showTransactionGroups(transactionGroups: List<InactiveOwnerTransectionCollection>)
        fun hideRefreshing()
        fun showRefreshing()
        fun showDeleteButton()
    }

    /**
     * Example: transactions a and b at time t1 and c at t2 become [header t1, a, b, header t2, c];
     * groupBy keeps groups in order of first appearance.
     */
    companion object {
        // Groups transactions by time; each group is preceded by a header item holding the group key
        private fun groupTransactions(transactions: OwnerDetailCollection): List<InactiveOwnerTransectionCollection> =
            transactions.data
                .transactions
                .groupBy { it.transactionTime }
                .map { (date, data) -> listOf(listOf(InactiveOwnerTransectionCollection(transactionTime = date)), data).flatten() }
                .flatten()
    }
}
