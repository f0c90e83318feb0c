/*
 * Loads the list of transaction dates and passes it to the view for paging. It signals empty when
 * the list is empty or the request fails. attachView must run before loadDates, because view is
 * lateinit. onDestroy clears the subscription container, which is created on first use, after the
 * base class cleanup. View2 maps the two outcomes to building the retry views or showing the
 * pages.
 */
package th.co.fensalia.android.dtacone.presenter.reports

import th.co.fensalia.android.dtacone.model.rtr_performance.DateSeriesTransection
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.Lifecycle2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService

class RtrDatePagerPresenter (

        private val api: RetailerApi,
        private val errorService: ErrorService2,
        private val threadService: ThreadService

) : BasePresenter() {

    private val subscription by lazy { CompositeDisposable2() }
    private lateinit var view: View

    override fun onDestroy() {
        super.onDestroy()
        this.subscription.clear()
    }

    fun attachView(view: MvpView?) {
        // The cast throws when the argument is null or is not a View.
        this.view = view as View
    }

    fun loadDates() {
        view.stop()
        subscription.add(
            this.api.getTransactionDateList()
                .compose(threadService.applySchedulers())
                .doOnTerminate { view.start3() }
                .subscribe({ dateList ->
                    when {
                        // An empty list is handled the same way as a failed request: both end in
                        // showEmpty.
                        dateList.isNotEmpty() -> this.view.showDates(dateList)
                        else -> this.view.showEmpty()
                    }
                    view.start3()

                }, {
                    // Errors here skip errorService, so any failure, including status 401, goes
                    // straight to showEmpty.
                    view.showEmpty()
                    view.start3()
                })
        )
    }

    interface View : MvpView, Lifecycle2 {
        fun showEmpty()
        fun showDates(collection: List<DateSeriesTransection>)
    }

    /** The history date pager (RtrHistoryDatePagerFragment): its pages, or the retry view. */
    interface View2 : View {
        fun setupViews()
        fun showDateSeriesTransections(dateSeriesTransections: List<DateSeriesTransection>)

        /**
         * Both the empty case and the failure case arrive here, so both build the retry views.
         */
        override fun showEmpty() = setupViews()
        override fun showDates(collection: List<DateSeriesTransection>) = showDateSeriesTransections(collection)
    }
}
