/*
 * Loads one staff user's detail and deletes a staff user through DtacOneApi. Each request calls
 * view.stop() before it starts and view.start3() when it terminates, and any error becomes a
 * message from ErrorService2. attachView must run before either request, because view is lateinit
 * and reading it unset throws. The detail request is kept in an RxJava 2 CompositeDisposable and
 * the delete in an RxJava 1 CompositeSubscription.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable
import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.staff.StaffDetailCollection

/**
 * One staff user's detail for the owner (what they sold by service, their permissions), and
 * disabling them (staff/{id} DELETE), after which the detail screen closes.
 */
class StaffDetailPresenter(
    private val api: DtacOneApi,
    private val threadService: ThreadService2,
    private val errorService: ErrorService2
) : BasePresenter() {

    interface StaffDetailView : MvpView, Lifecycle2 {
        fun showStaffDetail(staffDetailCollection: StaffDetailCollection)
        fun showPermissions(list: List<@JvmSuppressWildcards th.co.fensalia.android.dtacone.model.permission.Permission>)
        fun showMessage(message: String)
        fun onCloseRequested()
    }

    private val subscriptions = CompositeSubscription()
    private val disposables = CompositeDisposable()
    private lateinit var view: StaffDetailView

    fun attachView(view: MvpView) {
        this.view = view as StaffDetailView
    }

    /**
     * Uses clear rather than dispose or unsubscribe, so pending results are dropped but the
     * presenter still accepts new requests afterwards.
     */
    override fun detachView() {
        subscriptions.clear()
        disposables.clear()
    }

    fun loadStaffDetail(id: Long) {
        view.stop()
        disposables.add(
            api.observeStaffDetail(id)
                .compose(threadService.applySchedulers<StaffDetailCollection>())
                .doOnTerminate { view.start3() }
                .subscribe({ detail ->
                    detail.permissions?.let { view.showPermissions(it) }
                    // By this point showPermissions has already run, but only if the detail
                    // carried a non-null permission list.
                    view.showStaffDetail(detail)
                }, { view.showMessage(errorService.getErrorMessage(it)) })
        )
    }

    fun disableStaff(id: Long?) {
        view.stop()
        // The close request is in the completion callback, so it fires only when the delete
        // completes, never on an emitted item or on an error.
        subscriptions.add(
            api.deleteStaff(id)
                .compose(threadService.applySchedulers())
                .doOnTerminate { view.start3() }
                .subscribe({ }, { view.showMessage(errorService.getErrorMessage(it)) }, { view.onCloseRequested() })
        )
    }
}
