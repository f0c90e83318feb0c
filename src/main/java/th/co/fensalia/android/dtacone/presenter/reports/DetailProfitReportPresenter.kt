/*
 * Loads the profit detail report for one period and sends one of three outcomes to the view: a
 * report with entries, an empty result, or a network error. attachView must run before
 * loadProfitDetail, because view is lateinit and reading it unset throws. Each load is added to a
 * disposable container created on first use, and onDestroy clears it before the base cleanup.
 */
package th.co.fensalia.android.dtacone.presenter.reports

import th.co.fensalia.android.dtacone.model.rtr_performance.ProfitDetailReport
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.Lifecycle2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService

class DetailProfitReportPresenter(

    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService2

) : BasePresenter() {

    private val subscriptions by lazy { CompositeDisposable2() }
    /**
     * Set only by attachView, and only when the argument is non-null.
     */
    private lateinit var view: View

    override fun onDestroy() {
        subscriptions.clear()
        super.onDestroy()
    }

    fun attachView(view: MvpView?) {
        // A null argument leaves any earlier view in place; a non-null argument that is not a View
        // makes the cast throw.
        if (view != null) this.view = view as View
    }

    fun loadProfitDetail(period: String){
        // stop() runs before the request. start3() runs on termination through doOnTerminate, and
        // the error branch calls it again.
        view.stop()
        subscriptions.add(
                this.api.getProfitDetailReport(period)
                        .compose(this.threadService.applySchedulers())
                        .doOnTerminate { view.start3() }
                        .subscribe({data->
                            if(null != data.data && data.data!!.isNotEmpty())
                                // Null data and a list with no entries both count as empty and go
                                // to showEmpty.
                                view.showReport(data)
                            else
                                view.showEmpty()

                        }, { error->
                            view.start3()
                            this.errorService.handle(error, object : ErrorService2.ErrorCallback {
                                override fun onError(throwable: Throwable) =
                                        view.showNetworkError()

                                // Returns false only for status 401, so 404 or 500 give true.
                                override fun shouldHandle(i: Int) =
                                        when (i) { 401 -> false
                                            else -> true }
                            })
                        }))
    }

    interface View :MvpView, Lifecycle2{
        fun showReport(data: ProfitDetailReport)
        fun showEmpty()
        fun showNetworkError()
    }

    /** The profit report (ReportFragment): the detail opens its screen. */
    interface DetailView : View {
        fun onDetailLoaded(profitDetailReport: ProfitDetailReport)
        fun showOutOfProfitMessage()
        fun onLoadError()

        /**
         * Each View callback forwards to one DetailView method, so an implementer writes only the
         * three methods above.
         */
        override fun showReport(data: ProfitDetailReport) = onDetailLoaded(data)
        override fun showEmpty() = showOutOfProfitMessage()
        override fun showNetworkError() = onLoadError()
    }
}
