package unnamed

import rx.Observable
import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.staff.StaffLimitCollection
import th.co.fensalia.android.dtacone.model.staff.StaffListCollection

/**
 * The owner's staff list with how many staff the shop may have (staff/list with staff/limit): the
 * limit and its message travel in the list collection, where the add button checks them.
 */
class StaffListPresenter(
    private val api: DtacOneApi,
    private val threadService: ThreadService2,
    private val errorService: ErrorService2
) : BasePresenter() {

    interface StaffListView : MvpView, Lifecycle2 {
        fun onStaffListLoaded(data: StaffListCollection)
    }

    private val subscriptions = CompositeSubscription()
    private lateinit var view: StaffListView

    fun attachView(view: MvpView) {
        this.view = view as StaffListView
    }

    fun loadStaffList() {
        view.stop()
        subscriptions.add(
            Observable.zip(api.getStaffList(), api.getStaffLimit()) { list: StaffListCollection, limit: StaffLimitCollection ->
                list.total = limit.limit
                list.message = limit.message
                list
            }
                .compose(threadService.applySchedulers())
                .doOnTerminate { view.start3() }
                .subscribe({ view.onStaffListLoaded(it) }, { errorService.handleError(it) })
        )
    }

    /** Drops the running request when the screen goes away. */
    fun release() {
        subscriptions.clear()
    }
}
