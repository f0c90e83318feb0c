/*
 * Sends a permission collection to the login service and reports the outcome to an attached view.
 * savePermission calls view.stop(), subscribes to updatePermissions on the thread service's
 * scheduler, and calls view.start3() once the stream terminates, whether it succeeds or fails.
 * Success goes to showSaveSuccess, and failures go through the error handler. attachView must run
 * before savePermission because view is lateinit, and dispose clears any pending subscription.
 */
package th.co.fensalia.android.dtacone.presenter.permission

import java.net.HttpURLConnection
import th.co.fensalia.android.dtacone.model.permission.SavePermissionCollection
import unnamed.BasePresenter
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.LoginService
import unnamed.MvpView
import unnamed.ThreadService2
import rx.subscriptions.CompositeSubscription

class MrtrPermissionPresenter(private val api: LoginService,
                              private val threadService: ThreadService2,
                              private val errorService: ErrorHandler
                              ) : BasePresenter() {

    private lateinit var view: View2

    private val subscriptions by lazy { CompositeSubscription() }

    override fun dispose() {
        subscriptions.clear()
    }

    fun attachView(view: MvpView) {
        // The cast throws ClassCastException if the view does not implement View2.
        this.view = view as View2
    }

    fun savePermission(savePermission: SavePermissionCollection) {
        view.stop()
        subscriptions.add(api.updatePermissions(savePermission)
                .compose(threadService.scheduler<Void>())
                .doOnTerminate { view.start3() }
                .subscribe({
                    view.showSaveSuccess()

                }, {

                    errorService.handle(it, object : ErrorHandler.ErrorCallback {
                        override fun shouldHandle(code: Int): Boolean {
                            // Claims every HTTP code except 401 for this callback.
                            return code != HttpURLConnection.HTTP_UNAUTHORIZED
                        }

                        override fun onError(e: Throwable) {

                            this@MrtrPermissionPresenter.view.showError(errorService.getErrorMessage(e))
                        }
                    })
                }))
    }

    interface View2 : MvpView, LoadingView {

        fun showSaveSuccess()
        fun showError(message : String)
    }

}
