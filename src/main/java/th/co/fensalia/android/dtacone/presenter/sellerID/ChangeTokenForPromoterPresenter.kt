/*
 * Changes a promoter's session to a newly chosen shop in one pass through changeToken. The token
 * is cached first. Two requests then run, one for the permission list and one for the DOL status,
 * and zip joins their answers into one SessionEntity. That entity goes through rtrRepository.save,
 * and the saved value is delivered to the view. attachView must come before changeToken, or the
 * result has no view to reach. Any failing step ends the chain in errorService, and onShopSelected
 * is then not called.
 */
package th.co.fensalia.android.dtacone.presenter.sellerID

import th.co.fensalia.android.dtacone.model.login.SessionEntity
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.permission.Permission
import unnamed.BasePresenter
import unnamed.ErrorService2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.RtrRepository
import unnamed.TemporaryCache
import unnamed.ThreadService2
import rx.Observable
import rx.subscriptions.CompositeSubscription

/**
 * A promoter has switched to a shop (changeRetailerForPromoter answered the new token data): the
 * new token signs the following calls, the shop's permissions and DOL status are fetched, and the
 * session for that shop is kept before the screen moves on.
 */
class ChangeTokenForPromoterPresenter(
    private val api: RetailerApi,
    private val temporaryCache: TemporaryCache,
    private val rtrRepository: RtrRepository,
    private val threadService: ThreadService2,
    private val errorService: ErrorService2
) : BasePresenter() {

    interface View : MvpView {
        fun onShopSelected(retailerNumber: String, session: SessionEntity)
        fun showMessage(message: String)
    }

    private var view: View? = null
    /**
     * Holds the running changeToken chain so onDestroy can unsubscribe it; clear, unlike
     * unsubscribe, leaves the set usable for a later changeToken.
     */
    private val subscriptions = CompositeSubscription()

    fun attachView(view: MvpView) {
        this.view = view as View
    }

    override fun onDestroy() {
        subscriptions.clear()
    }

    /**
     * setToken runs before either request observable is built or subscribed, so both requests are
     * made after the cache holds the new token.
     */
    fun changeToken(token: TokenCollection) {
        temporaryCache.setToken(token.token)
        // A null permissions list counts as empty, so the result is then an empty list rather than
        // an error; only entries whose isAllowed is true keep their names.
        val permissions: Observable<List<String>> = api.getPermissions()
            .flatMap { Observable.from(it.permissions.orEmpty()) }
            .filter(Permission::isAllowed)
            .map { it.name }
            .toList()
        // A null status becomes "" so zip still gets a value from this side.
        val dolStatus: Observable<String> = api.getDolStatus().map { it.status ?: "" }
        // Used twice: as the session's user name, and as the retailer number shown when the token
        // has no telephone number.
        val username = token.userName.orEmpty()
        // zip emits once both requests have answered; if either fails, neither the save nor
        // onShopSelected runs.
        subscriptions.add(Observable.zip(permissions, dolStatus) { names, status -> SessionEntity(token, username, status, names) }
            .flatMap { rtrRepository.save(it) }
            .compose(threadService.applySchedulers())
            .subscribe({ view?.onShopSelected(token.telephoneNumber ?: username, it) },
                { e -> errorService.handleError(e) }))
    }
}
