/*
 * Fetches a transaction's charge by id and hands it to the attached view, showing a loading
 * indicator while the request runs. attachView must be called before loadCharge, since view is
 * lateinit. The request's subscription is kept in disposables until dispose is called, and errors
 * go to the error service rather than the view.
 */
package unnamed

import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolResponseCharge

class BuyDolTransactionPresenter(val api: ApiService,
                                 val threadService: ThreadService,
                                 val errorService: ErrorService2) : BasePresenter() {

    lateinit var view: View
    private val disposables = CompositeDisposable2()

    fun attachView(view: MvpView) {
        // Throws ClassCastException if the given MvpView does not also implement the nested View
        // interface.
        this.view = view as View
    }

    override fun dispose() {
        disposables.dispose()
    }

    fun loadCharge(transactionId: String) {
        view.showLoading()

        disposables.add(api.getBuyDolTransaction(transactionId)
            .compose(threadService.getTransformer())
            .doOnTerminate { onTerminate() }
            .subscribe(this::onChargeSuccess, this::onChargeError)
        )
    }

    private fun onTerminate() {
        view.hideLoading()
    }

    private fun onChargeSuccess(charge: BuyDolResponseCharge) {
        view.showCharge(charge)
    }

    private fun onChargeError(throwable: Throwable) {
        errorService.handleError(throwable)
    }

    interface View : MvpView, LoadingView {
        fun showCharge(charge: BuyDolResponseCharge)
    }
}
