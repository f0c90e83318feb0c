/*
 * Loads the owner list from the API and passes it to an attached View. attachView must run before
 * loadOwnerList, since view is lateinit and the cast fails for a null or non-View argument. Each
 * load calls view.stop and runs on threadService schedulers. Whether the load completes or fails,
 * it then calls start3 and hideRefreshing; errors also hide loading and go to errorService.
 */
package unnamed

import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.inactive_user.OwnerListCollection

class OwnerListPresenter(
        val api: DtacOneApi,
        val errorService: ErrorService2,
        val threadService: ThreadService2
) : BasePresenter() {
    val disposables = CompositeSubscription()
    lateinit var view: View

    interface View : MvpView, LoadingView {
        fun showOwnerList(ownerList: OwnerListCollection)

        override fun hideLoading()

        fun showRefreshing()

        fun hideRefreshing()
    }

    fun attachView(mvpView: MvpView?) {
        this.view = mvpView as View
    }

    override fun dispose() {
        // Unsubscribes every pending load; the composite stays usable for later loads.
        disposables.clear()
    }

    fun loadOwnerList() {
        view.stop()
        val disposable = api.getOwnerList()
                .compose(threadService.applySchedulers<OwnerListCollection>())
                .doOnTerminate { hideProgress() }
                .subscribe(
                        { ownerList -> showOwnerList(ownerList) },
                        { e -> handleError(e) }
                )
        disposables.add(disposable)
    }

    private fun hideProgress() {
        view.start3()
        view.hideRefreshing()
    }

    private fun showOwnerList(ownerList: OwnerListCollection) {
        view.showOwnerList(ownerList)
    }

    private fun handleError(e: Throwable) {
        view.hideLoading()
        errorService.handleError(e)
    }
}
