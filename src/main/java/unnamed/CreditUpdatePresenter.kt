/*
 * Sends a staff credit update through the API and reports the outcome to an attached view.
 * attachView must run before updateCredit, because every callback uses the lateinit view. A
 * request calls view.stop() before sending and view.start3() when the stream terminates. It then
 * shows either the credit amount that was sent or an error message. Each subscription is kept in
 * one composite, so onDestroy can unsubscribe a request that is still pending.
 */
package unnamed

import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.staff.StaffCreditUpdateCollection

class CreditUpdatePresenter(private val api: DtacOneApi,
                            private val threadService: ThreadService2,
                            private val errorService: ErrorService2
) : BasePresenter() {

    private val disposables = CompositeSubscription()
    private lateinit var view: CreditUpdateView

    override fun onDestroy() {
        disposables.clear()
    }

    fun attachView(view: MvpView) {
        // Throws ClassCastException if the view does not implement CreditUpdateView.
        this.view = view as CreditUpdateView
    }

    fun updateCredit(id: Long?, credit: Long) {
        view.stop()
        // doOnTerminate runs on both success and error, so start3() follows every request.
        disposables.add(api.updateStaffCredit(StaffCreditUpdateCollection(id, credit))
                .compose(threadService.applySchedulers())
                .doOnTerminate { this.hideLoading() }
                .subscribe({ this.onCreditUpdated(credit, it) }, { this.handleError(it) }))
    }

    private fun hideLoading() {
        view.start3()
    }

    private fun onCreditUpdated(credit: Long, v: Void?) {
        view.showCreditUpdated(credit)
    }

    private fun handleError(e: Throwable) {
        errorService.handleError(e, object : ErrorService2.ErrorCallback {
            override fun onError(e: Throwable) {
                val message = errorService.getErrorMessage(e)
                view.showError(message)
            }

            override fun shouldHandle(responseCode: Int): Boolean {
                // Returns false only for 401, the one response code this callback declines.
                return responseCode != 401
            }
        })
    }

    interface CreditUpdateView : MvpView, LoadingView {
        fun showError(message: String)

        fun showCreditUpdated(credit: Long)
    }
}
