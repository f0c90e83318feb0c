/*
 * Loads bank codes for an attached view: loadBankList calls the view's stop(), runs getBankCodes
 * through the thread service's transformer, calls start3() when the stream terminates, then shows
 * the list or passes the error to errorService.
 */
package unnamed


import io.reactivex.Observable
class BuyDolListBankPresenter(
    private val api: ApiService,
    private val threadService: ThreadService,
    private val errorService: ErrorService2
) : BasePresenter() {
    private lateinit var view: View
    private val disposables = CompositeDisposable2()

    /**
     * Call this before loadBankList, because view is lateinit and reading it unset throws
     * UninitializedPropertyAccessException.
     */
    fun attachView(view: MvpView?) {
        this.view = view as View
    }

    fun loadBankList() {
        view.stop()
        disposables.add(
            getBankCodes()
                .compose(threadService.observableTransformer())
                .doOnTerminate { view.start3() }
                .subscribe(
                    { view.showBankList(it) },
                    { throwable ->
                        errorService.handleError(throwable)
                    }
                )
        )
    }

    fun getBankCodes(): Observable<List<String>> {
        return Observable.just(listOf("SCB_L"))
    }

    interface View : MvpView, LoadingView {
        fun showBankList(banks: List<String>)
    }
}
