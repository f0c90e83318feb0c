package unnamed

import th.co.fensalia.android.dtacone.model.inactive_user.InactiveOwnerTransectionCollection
import th.co.fensalia.android.dtacone.model.inactive_user.OwnerDetailCollection

class InactiveOwnerDetailPresenter constructor(private val api: DtacOneApi, private val errorService: ErrorService, private val threadService: ThreadService) : BasePresenter(){
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * attachView must run before loadOwnerDetail, or this access throws.
     */
    private lateinit var view: View

    override fun onDestroy() {
        compositeDisposable.b()
    }

    fun attachView(mvpView: MvpView?) {
        // The cast throws if the argument is null or does not implement View.
        this.view = mvpView as View
    }

    fun loadOwnerDetail(id: Int) {
        view.stop()
        val request = api.getOwnerTransaction(id).b(threadService.applySchedulers())
        // Kept in the composite so onDestroy can act on the subscription.
        compositeDisposable.a(

                request.H { transactions ->  groupTransactions(transactions) }
                        .r { hideLoadingOnComplete() }
                        .l0({ transactionGroups -> displayTransactions(transactionGroups) }, { error -> handleError(error) })
        )
    }

    private fun displayTransactions(transactionGroups: List<InactiveOwnerTransectionCollection>) {
        view.showTransactionGroups(transactionGroups)
    }

    private fun handleError(error: Throwable) {
        errorService.handle(error)
    }

    private fun hideLoadingOnComplete() {
        view.hideProgress3()
        view.start3()
    }
    interface View: MvpView, Lifecycle {
        fun showTransactionGroups(transactionGroups: List<InactiveOwnerTransectionCollection>)
        fun hideProgress3()
    }

    /**
     * e.g. times [t1, t1, t2] give [header t1, a, b, header t2, c]; groupBy keeps first-seen
     * order.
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
