package unnamed

import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.staff.StaffCreditResetCollection

/**
 * Clears what a staff user has sold (staff/credit/reset), so their credit counts from zero again;
 * the sold amount the owner saw goes along, and a stale one is refused.
 */
class ResetCreditPresenter(
    private val api: DtacOneApi,
    private val threadService: ThreadService2,
    private val errorService: ErrorService2
) : BasePresenter() {

    interface View : MvpView {
        fun showLoading()
        fun hideLoading()
        fun onCreditResetConfirmed()
        fun onCreditResetFailed(errorMessage: String)
    }

    private val subscriptions = CompositeSubscription()
    private var view: View? = null

    fun attach(view: MvpView) {
        this.view = view as View
    }

    fun detach() {
        subscriptions.clear()
        view = null
    }

    fun resetCredit(staffId: Long?, soldAmount: Int) {
        view?.showLoading()
        subscriptions.add(
            api.resetStaffCredit(StaffCreditResetCollection(staffId, soldAmount.toLong()))
                .compose(threadService.applySchedulers())
                .doOnTerminate { view?.hideLoading() }
                .subscribe({ }, { view?.onCreditResetFailed(errorService.getErrorMessage(it)) },
                    { view?.onCreditResetConfirmed() })
        )
    }
}
