/*
 * Loads the change-SIM consent and passes it to the view. It follows the same order as the other
 * presenters here: attachView first, then fetchConsent, which calls stop(), runs the request
 * through the async transformer and calls start3() on termination. Failures go to the error
 * handler with a callback that takes every code but 401.
 */
package th.co.fensalia.android.dtacone.presenter.change_sim

import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimConsent
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.ThreadService

class ChangeSimReadConcentPresenter(private val api: ApiService,
                                    private val threadService: ThreadService,
                                    private val errorService: ErrorHandler) : BasePresenter() {

    interface View : LoadingView, MvpView {
        fun showConsent(consent: ChangeSimConsent)
    }

    private lateinit var view: View
    private val subscription by lazy { CompositeDisposable2() }

    /**
     * A null or non-View argument fails this cast.
     */
    fun attachView(view: MvpView?) {
        this.view = view as View
    }

    fun fetchConsent() {
        view.stop()
        // doOnTerminate does not fire on disposal, so start3() is skipped when the subscription is
        // disposed before the response arrives.
        subscription.add(api.getChangeSimConsent()
                .compose(threadService.applyObservableAsync())
                .doOnTerminate { view.start3() }
                .subscribe({ view.showConsent(it) }, { e ->
                    errorService.handle(e, object: ErrorHandler.ErrorCallback {
                        override fun onError(e: Throwable) {
                            errorService.handle(e)
                        }
                        // 401 is left to the default handling
                        override fun shouldHandle(code: Int): Boolean {
                            return code != 401
                        }
                    })
                }))
    }

}
