/*
 * Verifies a port-in SIM through ApiService.verifyPortInSim and shows the result on the attached
 * View2. On failure it does not use the single-argument handleError call seen in the other MNP
 * presenters. Instead it gives ErrorHandler a callback that filters by status code and shows a
 * message through showErrorMessage. attachView must come before verifySimCard, and onDestroy
 * clears the DisposableBag holding pending calls.
 */
package th.co.fensalia.android.dtacone.presenter.mnp

import th.co.fensalia.android.dtacone.model.mnp.SimCardADMCollection
import th.co.fensalia.android.dtacone.model.mnp.SimCardVerifyCollection
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.DisposableBag
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.ThreadService

class MnpSimCardVerifyPresenter(private val api: ApiService,
                                private val threadService: ThreadService,
                                private val errorService: ErrorHandler) : BasePresenter() {

    private val subscriptions by lazy {
        DisposableBag()
    }

    interface View2 : MvpView, LoadingView {
        fun showSimCardResult(simCardADMCollection: SimCardADMCollection)
        fun showErrorMessage(error: String)
    }

    private lateinit var view: View2

    override fun onDestroy() {
        subscriptions.clear()
    }

    fun attachView(it: MvpView) {
        view = it as View2
    }

    fun verifySimCard(simCardVerifyCollection: SimCardVerifyCollection) {
        view.stop()
        subscriptions.add(api.verifyPortInSim(simCardVerifyCollection)
                .compose(threadService.applySchedulers())
                .doOnTerminate {
                    view.start3()
                }
                .subscribe({
                    view.showSimCardResult(it)
                }, {
                    // The callback object captures the presenter's view, and its onError builds
                    // the text with getErrorMessage.
                    errorService.handleError(it, object : ErrorHandler.ErrorCallback {
                        override fun onError(it: Throwable) {
                            view.showErrorMessage(errorService.getErrorMessage(it))
                        }

                        // every code except 401 is shown by this presenter
                        override fun shouldHandle(it: Int): Boolean {
                            // For example, code 500 returns true and 401 returns false.
                            return it != 401
                        }
                    })
                }))
    }

}
