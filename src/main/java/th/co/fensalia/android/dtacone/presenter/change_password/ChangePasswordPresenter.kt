/*
 * Sends a password change request and reports the outcome to the view. changePassword calls
 * view.stop(), runs the api call on the schedulers from threadService, and calls view.start3()
 * when the call ends. It then either reports success or sends the error to errorService and shows
 * the error state. attachView must come before changePassword. dispose clears the pending call.
 */
package th.co.fensalia.android.dtacone.presenter.change_password

import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.change_password.ChangePasswordCollection
import unnamed.BasePresenter
import unnamed.DtacOneApi
import unnamed.ErrorService
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.ThreadService2

class ChangePasswordPresenter constructor(private val api: DtacOneApi,
                                          private val threadService: ThreadService2,
                                          private val errorService: ErrorService) : BasePresenter() {
    private val subscriptions by lazy { CompositeSubscription() }
    private lateinit var view: View

    override fun dispose() {
        subscriptions.clear()
    }

    fun attachView(view: MvpView) {
        this.view = view as View
    }

    fun changePassword(changePassword: ChangePasswordCollection) {
        view.stop()

        subscriptions.add(api
                .changePassword(changePassword)
                .compose(threadService.applyThreadSchedulers<Void>())
                .doOnTerminate { onChangeTerminated() }
                .subscribe(
                        { onPasswordChanged() },
                        { onPasswordChangeError(it) }
                ))
    }

    private fun onChangeTerminated() {
        view.start3()
    }

    private fun onPasswordChanged() {
        view.showPasswordChanged()
    }

    private fun onPasswordChangeError(throwable: Throwable) {
        // errorService is called first, and showErrorState then runs whatever kind of error
        // occurred.
        errorService.handleError(throwable)
        view.showErrorState()
    }

    interface View : MvpView, LoadingView {
        fun showPasswordChanged()

        fun showErrorState()
    }

    /** The view under the name the sign-in's change-password screen implements. */
    interface ChangePasswordView : View
}
