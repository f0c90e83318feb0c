/*
 * Loads a balance for a view that attachView must set first, because view is lateinit. loadBalance
 * reports the step complete and subscribes to the API with the thread service's schedulers. A
 * successful result goes to showBalance, and errors pass through errorService. detachView drops
 * pending subscriptions.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable
import th.co.fensalia.android.dtacone.model.topup.BalanceCollection

class BalancePresenter constructor(
    private val api: DtacOneApi,
    private val errorService: ErrorService,
    private val threadService: ThreadService
) : BasePresenter() {

    interface View : MvpView, StepListener {
        fun showBalance(balance: BalanceCollection)
        fun showError()
    }

    private val disposables = CompositeDisposable()
    private lateinit var view : View

    private fun hideLoadingState() {
        view.onStepCancelled()
    }

    private fun onBalanceLoaded(balance: BalanceCollection) {
        view.showBalance(balance)
    }

    private fun onLoadError(e: Throwable) {
        errorService.handleError(
            e, object : ErrorService.ErrorCallback {
                override fun onError(e: Throwable?) {
                    view.showError()
                }

                // Returns true for every code except 401.
                override fun handleCode(code: Int): Boolean =
                    code != 401
            }
        )
    }

    override fun detachView() {
        // clear, unlike dispose, leaves the composite usable, so loadBalance can run again after
        // reattaching.
        disposables.clear()
    }

    fun attachView(mvpView: MvpView?) {
        view = mvpView as View
    }

    fun loadBalance() {

        view.onStepComplete()
        disposables.add(
            api.getBalance()
                .compose(threadService.applySchedulers())
                .doOnTerminate {
                    // doOnTerminate runs after both success and error, so onStepCancelled is
                    // called either way.
                    hideLoadingState()
                }
                .subscribe(
                    { onBalanceLoaded(it) },
                    { onLoadError(it) })
        )
    }

}
