/*
 * Loads a rectify list for an optional number, groups its entries by the first space-separated
 * token of their creation time, and hands the view one flat list in which each group's key comes
 * before its entries. attachView must run before loadItems because the view is lateinit. Each
 * subscription is kept in a composite that onDestroy clears. Results go to showItems, or to
 * showError when nothing is found or the error service hands an error back.
 */
package unnamed


import rx.Observable
import rx.observables.GroupedObservable
import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.rectify.RectifyListCollection

open class RectifyPresenter(
        private val api: ApiService,
        private val threadService: ThreadService,
        private val errorService: ErrorService
) : BasePresenter() {
    interface View : MvpView, LoadingView {
        fun showItems(number: String?, wrappers: ArrayList<Any>)
        fun showError(number: String?, errorMessage: String, e: ServerErrorException?)
    }

    private val disposables = CompositeSubscription()
    private lateinit var view: View

    override fun onDestroy() {
        disposables.clear()
    }

    fun attachView(view: MvpView) {
        this.view = view as View
    }

    fun getErrorService() = errorService

    fun loadItems(number: String? = null) {
        this.view.stop()
        // A null number still queries the API, with null. A number that fails the validator
        // empties the stream, so toList emits an empty list and showResult reports that no items
        // were found.
        val source: Observable<String?> = when {
            number == null -> Observable.just(null as String?)
            else -> Observable.just(number).filter { it.isValidNumber() }.map { it.toInternational() }
        }

        val subscription = source
                .flatMap { api.getRectifyList(it) }
                .flatMap { Observable.from(it) }
                // group the entries by the date part of their creation time
                .groupBy { it.getDatePart(0) }
                .toList()
                .map { it.flattenItems() }
                .compose(this.threadService.applySchedulers())
                .doOnTerminate { this.hideLoading() }
                .subscribe({ this.showResult(number, it) }, { this.handleError(number, it) })

        this.disposables.add(subscription)
    }

    private fun String.isValidNumber() = PriceValidator().isValid(this)

    private fun String.toInternational() = NumberFormatter.toInternational(this)

    /**
     * Splits on single spaces and drops trailing empty tokens, so index 0 is the text before the
     * first space: "A B" gives "A".
     */
    private fun RectifyListCollection.getDatePart(i: Int) = this.createdDateTime.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[i]

    // each group contributes its date key followed by all of its entries
    private fun List<GroupedObservable<String, RectifyListCollection>>.flattenItems(): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (group in this) {
            result.add(group.key)
            // Waits for the group to complete and takes its single emitted list of entries.
            result.addAll(group.toList().toBlocking().single())
        }
        return result
    }

    private fun hideLoading() = this.view.start3()

    private fun showResult(number: String?, result: ArrayList<Any>) {
        // An empty result, including one from a rejected number, goes to showError with no
        // exception.
        if (result.size == 0) {
            this.view.showError(number, "ไม่พบรายการ", null)
        } else {
            view.showItems(number, result)
        }
    }

    /**
     * The callback claims only code 404, and its onError casts the error to ServerErrorException
     * before looking up its message.
     */
    private fun handleError(number: String?, e: Throwable) = errorService.handleError(e, object : ErrorService.ErrorCallback {
        override fun onError(e: Throwable) {
            val serverError = e as ServerErrorException
            val errorMessage = errorService.getErrorMessage(e)
            view.showError(number, errorMessage, serverError)
        }

        override fun canHandle(code: Int) = code == 404
    })
}
