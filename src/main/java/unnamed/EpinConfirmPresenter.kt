/*
 * Submits an e-PIN confirmation and reports the outcome to the view, which attachView must set
 * before confirm is called. The view is stopped before the request and started again when the
 * stream terminates. On failure, the view first shows its error state, and then the error service
 * handles the error with a callback that declines status 401 and passes other errors back to
 * handleError. onDestroy clears the held subscriptions.
 */
package unnamed

import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.epin.EpinConfirmCollection

class EpinConfirmPresenter(
    val api: DtacOneApi,
    val errorService: ErrorService2,
    val threadService: ThreadService
) : BasePresenter() {

    interface View : MvpView, LoadingView {
        fun showSuccess()

        fun showError()
    }

    lateinit var view: View

    val disposables = CompositeSubscription()

    fun confirm(confirmEpin: EpinConfirmCollection) {
        view.stop()
        disposables.add(
            api.confirmEpin(confirmEpin)
                .compose(threadService.applySchedulers())
                .doOnTerminate { view.start3() }
                .subscribe(
                    { view.showSuccess() },
                    {
                        view.showError()
                        errorService.handleError(it, object : ErrorService2.ErrorCallback {
                            override fun onError(e: Throwable) {
                                errorService.handleError(e)
                            }

                            override fun shouldHandle(statusCode: Int): Boolean {
                                // Returning false for 401 tells the error service that this
                                // callback does not handle that status.
                                return statusCode != 401
                            }
                        })

                    }
                )
        )

    }

    override fun onDestroy() {
        disposables.clear()
    }

    fun attachView(mvpView: MvpView) {
        view = mvpView as View
    }

}
