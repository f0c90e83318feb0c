/*
 * Fetches the register card type for a subscriber number and passes it to the view. attachView
 * must be called first, since view is lateinit. The call runs through the thread service's async
 * transformer, and the view gets stop() before it and start3() when it terminates. Errors go to
 * the error handler with a callback, and the disposable is kept in a lazily created
 * CompositeDisposable2.
 */
package th.co.fensalia.android.dtacone.presenter.change_sim

import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRegisterCardType
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.ThreadService

class ChangeSimGetRegisterCardTypePresenter(private val api: ApiService,
                                            private val threadService: ThreadService,
                                            private val errorService: ErrorHandler) : BasePresenter() {

    interface View : LoadingView, MvpView {
        fun showRegisterCardType(result: ChangeSimRegisterCardType)
    }

    private val subscription by lazy { CompositeDisposable2() }
    private lateinit var view: View

    /**
     * The parameter is nullable, but a null argument fails the cast to the non-null View.
     */
    fun attachView(view: MvpView?) {
        this.view = view as View
    }

    fun fetchRegisterCardType(subscriberNumber: String) {
        view.stop()
        // doOnTerminate runs on completion or error but not on disposal, so a request disposed
        // mid-flight never reaches start3().
        val kd = api.getChangeSimRegisterCardType(subscriberNumber)
                .compose(threadService.applyObservableAsync())
                .doOnTerminate { view.start3() }
                .subscribe({ result -> view.showRegisterCardType(result) }) { e ->
                    errorService.handle(e, object: ErrorHandler.ErrorCallback {
                        // Every status code other than 401 reaches this callback, which passes the
                        // throwable to the one-argument handle.
                        override fun onError(e: Throwable) {
                            errorService.handle(e)
                        }
                        // 401 is left to the default handling
                        override fun shouldHandle(code: Int): Boolean {
                            return code != 401
                        }
                    })
                }

        subscription.add(kd)
    }
}
