/*
 * Fetches the port-in configuration from RetailerApi and passes it to the view. attachView must
 * run before loadConfig, because the view is a lateinit property. loadConfig calls view.stop()
 * before the request and view.start3() once the request ends. The request is kept in a lazily
 * created CompositeDisposable2, which detachView disposes.
 */
package th.co.fensalia.android.dtacone.presenter.mnp

import th.co.fensalia.android.dtacone.model.mnp.config.MnpConfigResponse
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.Lifecycle2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService

class MnpConfigPresenter(
        private val api: RetailerApi,
        private val threadService: ThreadService,
        private val errorService: ErrorService2) : BasePresenter() {

    interface View : MvpView, Lifecycle2{
        fun showConfig(response: MnpConfigResponse)
    }

    private lateinit var view: View
    private val subscription by lazy { CompositeDisposable2() }

    fun attachView(view: MvpView?) {
        // The cast throws when view is null or does not implement View.
        this.view = view as View
    }

    override fun detachView() {
        // The lazy delegate creates the composite here if loadConfig was never called.
        subscription.dispose()
    }

    private fun hideProgress() = view.start3()

    private fun onConfigLoaded(response: MnpConfigResponse) = view.showConfig(response)

    private fun handleError(throwable: Throwable) = errorService.handle(throwable)

    fun loadConfig() {
        view.stop()
        subscription.add(api.getPortInConfig()
                .compose(threadService.applySchedulers())
                .doOnTerminate(this::hideProgress)
                .subscribe(this::onConfigLoaded, this::handleError))
    }

}
