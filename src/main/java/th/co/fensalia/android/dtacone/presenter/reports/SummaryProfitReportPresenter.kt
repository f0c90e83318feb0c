/*
 * Fetches the profit summary report from the API and hands it to the attached view. attachView
 * must run first, because view is lateinit and loadProfitSummary reads it before subscribing;
 * calling it earlier throws UninitializedPropertyAccessException. The request's subscription is
 * added to subscriptions, and destroy clears that container before the base destroy runs.
 */
package th.co.fensalia.android.dtacone.presenter.reports

import th.co.fensalia.android.dtacone.model.rtr_performance.ProfitSummaryReport
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.ThreadService

class SummaryProfitReportPresenter(private val api: ApiService,
                                   private val threadService: ThreadService,
                                   private val errorService: ErrorHandler) : BasePresenter() {

    private lateinit var view: SummaryProfitReportView
    private val subscriptions: CompositeDisposable2 by lazy {
        CompositeDisposable2()
    }

    override fun destroy() {
        subscriptions.clear()
        super.destroy()
    }

    /**
     * A null argument leaves any earlier view in place, and a view that does not implement
     * SummaryProfitReportView makes the cast throw ClassCastException.
     */
    fun attachView(mvpView: MvpView?) {
        mvpView?.let {
            view = it as SummaryProfitReportView
        }
    }

    fun loadProfitSummary() {

        view.stop()

        subscriptions.add(
                api.getProfitSummaryReport()
                        .compose(threadService.applySchedulers())
                        .doOnTerminate {
                            // Runs whether the request completes or fails, so start3 follows the
                            // earlier stop call on either path.
                            view.start3()
                        }
                        .subscribe({ response ->
                            // Next
                            view.showSummary(response)
                        }, { error ->
                            // Error
                            view.start3()
                            errorService.handle(error, object: ErrorHandler.ErrorCallback {

                                // Returns false only for code 401 and true for every other code.
                                override fun shouldHandle(code: Int): Boolean {
                                    return code != 401
                                }

                                override fun onError(error: Throwable) {
                                    view.showErrorMessage()
                                }

                            })
                        })
        )
    }

    interface SummaryProfitReportView : MvpView, LoadingView {
        fun showSummary(report: ProfitSummaryReport)
        fun showErrorMessage()
    }

}
