/*
 * Loads a commission summary, either with no period or for a given period, and reports the result
 * through one of two view adapters. loadSummary picks the API call from the period. A non-null
 * summary then goes to showSummary and a null one to showEmptySummary. Request errors go to
 * errorService, whose callback shows a fixed Thai retry message. View2 and CommissionView each map
 * these three callbacks onto their own screen methods.
 */
package th.co.fensalia.android.dtacone.presenter.reports

import th.co.fensalia.android.dtacone.model.rtr_performance.CommissionSumaryCollection
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.Lifecycle2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.TemporaryCache
import unnamed.ThreadService

class RtrSummaryCommissionPresenter (

        private val api: RetailerApi,
        private val threadService: ThreadService,
        private val errorService: ErrorService2,

        private var header: TemporaryCache
) : BasePresenter() {

    /**
     * Created on first use; onDestroy clears it after the base cleanup.
     */
    private val subscriptions by lazy { CompositeDisposable2() }
    private lateinit var view: View

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.clear()
    }

    fun attachView(view: MvpView?) {
        // The cast throws when the argument is null or is not a View.
        this.view = view as View
    }

    fun loadSummary(period: String = ""){

        // isBlank treats text with only whitespace like empty text. Both "" and "  " call
        // getCommissionSummary, and any other text goes unchanged to getCommissionSummaryByPeriod.
        val service = when {
            period.isBlank() -> api.getCommissionSummary()
            else -> api.getCommissionSummaryByPeriod(period)
        }
        // stop() runs after the call is chosen but before it is subscribed. start3() runs on
        // termination.
        view.stop()
        subscriptions.add(
                service.compose(threadService.applySchedulers())
                        .doOnTerminate { view.start3() }
                        .subscribe ({ collection ->
                            when {
                                // The null check comes first, so the !! below cannot fail on this
                                // value.
                                collection.summary != null ->
                                    view.showSummary(collection.summary!!)
                                else -> view.showEmptySummary()
                            }
                        }, {
                            errorService.handle(it, object : ErrorService2.ErrorCallback {
                                // Unit.also runs showMessage for its effect and returns Unit,
                                // whatever the throwable is.
                                override fun onError(throwable: Throwable) = Unit
                                        .also { view.showMessage("ขออภัยค่ะ ไม่สามารถโหลดข้อมูลได้\nกรุณาลองใหม่อีกครั้งค่ะ") }

                                // Returns false only for status 401; any other code gives true.
                                override fun shouldHandle(statusCode: Int) =
                                        when (statusCode) { 401 -> false
                                            else -> true }

                            })
                        }))
    }

    interface View : MvpView, Lifecycle2 {
        fun showSummary(sumary: CommissionSumaryCollection)
        fun showEmptySummary()
        fun showMessage(messageTxt: String)
    }

    /** The commission tab (CommissionReportFragment): the summary, or the load error. */
    interface View2 : View {
        fun onSummaryLoaded(commissionReport: CommissionSumaryCollection)
        fun onSummaryError(message: String)

        override fun showSummary(sumary: CommissionSumaryCollection) = onSummaryLoaded(sumary)
        /**
         * View2 has no separate empty callback, so an empty summary reaches onSummaryError with an
         * empty message, while a failure passes the retry text.
         */
        override fun showEmptySummary() = onSummaryError("")
        override fun showMessage(messageTxt: String) = onSummaryError(messageTxt)
    }

    /** The profit report (ReportFragment): a period's commission opens its history. */
    interface CommissionView : View {
        fun openCommissionHistory(commissionReport: CommissionSumaryCollection)
        fun showOutOfCommissionMessage()
        fun onError(message: String)

        /**
         * In this view a loaded summary opens the commission history instead of being displayed in
         * place.
         */
        override fun showSummary(sumary: CommissionSumaryCollection) = openCommissionHistory(sumary)
        override fun showEmptySummary() = showOutOfCommissionMessage()
        override fun showMessage(messageTxt: String) = onError(messageTxt)
    }
}
