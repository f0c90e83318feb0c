package unnamed

import javax.inject.Inject
import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.rtr_performance.RetailerProfileCollection

/**
 * Loads the retailer's profile (shop, sale and bank details) for the profile screen. The progress
 * view shows from the request until it ends either way; a failure goes to the error service.
 */
class RetailerProfilePresenter @Inject constructor(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService2
) : BasePresenter() {

    interface ProfileView : MvpView {
        fun showProgressView()
        fun hideProgressView()
        fun showProfile(profile: RetailerProfileCollection)
    }

    private var view: ProfileView? = null
    private val subscriptions = CompositeSubscription()

    fun attachView(view: ProfileView) {
        this.view = view
    }

    /** Drops the running request and the view; a later loadProfile needs attachView again. */
    override fun detachView() {
        subscriptions.clear()
        view = null
    }

    fun loadProfile() {
        view?.showProgressView()
        subscriptions.add(
            api.getRetailerProfile()
                .compose(threadService.applySchedulers<RetailerProfileCollection>())
                .doOnTerminate { view?.hideProgressView() }
                .subscribe({ profile -> view?.showProfile(profile) }, { error -> errorService.handleError(error) })
        )
    }
}
