package unnamed

import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.stv.StvGroupListCollection
import th.co.fensalia.android.dtacone.model.stv.StvRecommendPackageReq
import th.co.fensalia.android.dtacone.model.stv.StvRecommendPackageResp

/**
 * The STV sale screen: without a subscriber, every package group (stv/packages/v5); for a subscriber
 * number, the packages recommended for them (stv/getPackageProserm: new or returning user, the
 * date their current package expires) and the groups of their subscriber type.
 */
class StvPhoenixPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BasePresenter() {

    interface StvPhoenixView : MvpView, LoadingView {
        fun onGroupListLoaded(groups: StvGroupListCollection)
        fun onRecommendPackagesLoaded(resp: StvRecommendPackageResp)
        fun onPackageNotFound()
        fun showError(msg: String)

        /** Every request's end, done or failed. */
        fun onRequestFinished() {}
    }

    private lateinit var view: StvPhoenixView
    private val subscriptions = CompositeSubscription()

    fun attachView(mvpView: MvpView?) {
        view = mvpView as StvPhoenixView
    }

    override fun stop() {
        subscriptions.clear()
    }

    /** Every package group, as before a subscriber is typed. */
    fun clearList() {
        view.showLoading()
        subscriptions.add(api.getStvPackages()
            .compose(threadService.applySchedulers())
            .doOnTerminate { view.onRequestFinished() }
            .subscribe({ view.onGroupListLoaded(it) }, { onError(it) }))
    }

    /** The recommendation for [subscriberNumber], then the groups of the subscriber's type. */
    fun search(subscriberNumber: String) {
        view.showLoading()
        subscriptions.add(api.getStvRecommendPackage(StvRecommendPackageReq(subscriberNumber))
            .compose(threadService.applySchedulers())
            .doOnNext { view.onRecommendPackagesLoaded(it) }
            .flatMap { resp -> api.getStvPackagesByGroup(resp.userType).compose(threadService.applySchedulers()) }
            .doOnTerminate { view.onRequestFinished() }
            .subscribe({ groups ->
                if (groups.groups.isNullOrEmpty()) view.onPackageNotFound() else view.onGroupListLoaded(groups)
            }, { onError(it) }))
    }

    private fun onError(e: Throwable) {
        if (e is ServerErrorException) view.showError(e.error().desc ?: "") else errorService.handleError(e, null)
    }
}
