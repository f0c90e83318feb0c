package unnamed

import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.staff.AddNewStaffCollection

/**
 * Creates a staff user of the owner's shop (register/staff): the new staff signs in with the mobile
 * number and password given; the server's refusal (number already a user, not the owner) is shown
 * by the error service.
 */
class AddNewStaffPresenter(
    private val api: DtacOneApi,
    private val threadService: ThreadService2,
    private val errorService: ErrorService2
) : BasePresenter() {

    interface View : MvpView, LoadingView {
        fun onStaffCreated(addNewStaffCollection: AddNewStaffCollection)
    }

    private val subscriptions = CompositeSubscription()
    private lateinit var view: View

    fun attachView(view: MvpView) {
        this.view = view as View
    }

    override fun onCleared() {
        subscriptions.clear()
    }

    fun createStaff(collection: AddNewStaffCollection?) {
        view.showLoading()
        subscriptions.add(
            api.addStaff(collection)
                .compose(threadService.applySchedulers())
                .doOnTerminate { view.hideLoading() }
                .subscribe({ }, { errorService.handleError(it) }, { view.onStaffCreated(collection!!) })
        )
    }
}
