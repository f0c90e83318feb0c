/*
 * Fetches the retailer's commission history and passes the list to the view, or passes a message
 * when nothing can be shown. A missing or empty history throws ValidatedRuleException inside the
 * filter. That case and request failures both reach the error callback, where the exception type
 * chooses between two fixed Thai messages. attachView must be called before loadCommissionHistory,
 * because view is lateinit. View2 turns one message into two calls: the reload prompt, then a
 * dialog.
 */
package th.co.fensalia.android.dtacone.presenter.reports

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.rtr_performance.CommissionHistoryCollection
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.Lifecycle2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService
import unnamed.TemporaryCache

class RtrCommissionHistoryPresenter (

    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService2,

    private var header: TemporaryCache

) : BasePresenter() {

    /**
     * Created on first use; each history load is added to it.
     */
    private val subscriptions by lazy { CompositeDisposable2() }
    private lateinit var view: View

    fun attachView(view: MvpView?) {
        // The cast throws when the argument is null or is not a View.
        this.view = view as View
    }

    fun loadCommissionHistory() {

        view.stop()
        subscriptions.add(
                api.getCommissionHistory()
                        .filter { when {
                            // isNullOrEmpty rejects both a null list and an empty list, so only a
                            // non-empty histories list reaches map.
                            it.histories.isNullOrEmpty() ->
                                throw ValidatedRuleException(R.string.format_error)
                            else -> true
                        }}
                        .compose(this.threadService.applySchedulers())
                        .doOnTerminate { view.start3() }
                        .map { it.histories!! }
                        .subscribe({
                            // The filter passed only a non-empty histories list, so the !! in map
                            // cannot fail here.
                            view.showCommissionHistory(it)
                        }, {
                            this.errorService.handle(it, object : ErrorService2.ErrorCallback {
                                // A ValidatedRuleException, which the filter raises when there is
                                // no history, selects the second message. Any other throwable,
                                // such as a failed request, selects the first.
                                override fun onError(throwable: Throwable) =
                                        view.showHistoryMessage(when { throwable !is ValidatedRuleException ->
                                            "ขออภัยค่ะ ไม่สามารถโหลดข้อมูลได้\nกรุณาลองใหม่อีกครั้งค่ะ"
                                            else -> "ขออภัยค่ะ\nคุณยังไม่มีข้อมูลผลตอบแทนย้อนหลังค่ะ"
                                        })

                                // Returns false only for status 401; any other code gives true.
                                override fun shouldHandle(i: Int) =
                                        when (i) { 401 -> false
                                            else -> true }

                            })
                        }))
    }

    interface View : MvpView, Lifecycle2 {
        fun showCommissionHistory(historySeies: List<CommissionHistoryCollection>)
        fun showHistoryMessage(messageTxt: String)
    }

    /** The commission tab (CommissionReportFragment): the history opens its screen; a failure shows the reload prompt and says why. */
    interface View2 : View {
        fun onCommissionHistoryLoaded(commissionReport: List<CommissionHistoryCollection>)
        fun onHistoryError()
        fun onHistoryDialogError(message: String)

        override fun showCommissionHistory(historySeies: List<CommissionHistoryCollection>) = onCommissionHistoryLoaded(historySeies)
        /**
         * The reload prompt comes first, then the dialog showing the same message text from the
         * presenter.
         */
        override fun showHistoryMessage(messageTxt: String) {
            onHistoryError()
            onHistoryDialogError(messageTxt)
        }
    }
}
