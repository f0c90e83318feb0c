/*
 * Sends a forced password change through the API and reports the outcome to an attached view.
 * attachView must be called before changePassword, because view is lateinit and is cast to View2.
 * Each request joins a CompositeSubscription, which onCleared clears.
 */
package unnamed

import javax.inject.Inject
import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.status.StatusResponse
import th.co.fensalia.android.dtacone.model.force_change_password.ForceChangePassword

class ForceChangePasswordPresenter
@Inject
constructor(private val api: DtacOneApi,
            private val errorService: ErrorService2,
            private val threadService: ThreadService2) : BasePresenter() {

    private lateinit var view: View2
    private val disposables = CompositeSubscription()

    override fun onCleared() {
        disposables.clear()
    }

    fun attachView(view: MvpView) {
        this.view = view as View2
    }

    fun changePassword(forceChangePassword: ForceChangePassword) {
        // The calls to stop and start3 wrap the request; doOnTerminate runs after both completion
        // and error.
        view.stop()

        disposables.add(api.forceChangePassword(forceChangePassword)
                .compose(threadService.scheduler<StatusResponse>())
                .doOnTerminate({ view.start3() })
                .subscribe({
                    // Any status other than success is reported as an error
                    if (it.status == ResultConstants.SUCCESS) {
                        view.onChangePasswordSuccess()
                    } else {
                        // A bare Throwable carries no message or status detail.
                        errorService.handleError(Throwable())
                    }
                },
                { errorService.handleError(it) }))
    }

    interface View2 : MvpView, Lifecycle2 {

        fun onChangePasswordSuccess()
    }
}
