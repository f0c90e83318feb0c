package unnamed

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolConsent

/**
 * The Other tab's buy-DOL entries (buying, or its history): before the price list opens for a
 * role, the shop must have accepted the buy-DOL terms. A shop that has goes on to the list at once
 * (onSimNumberSearch with the role); otherwise the screen gets the terms with the role
 * (onConsentReceived), and BuyDolAcceptConsentPresenter sends the acceptance. A failure is shown
 * as its message (showMessage).
 */
class ConsentBuyDolPresenter @Inject constructor(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BasePresenter() {

    interface View : MvpView {
        fun onConsentReceived(consent: BuyDolConsent, roleName: String?)
        fun onSimNumberSearch(text: String?)
        fun showMessage(message: String)
    }

    private lateinit var view: View
    private val disposables = CompositeDisposable()

    fun attachView(mvpView: MvpView?) {
        view = mvpView as View
    }

    override fun detachView() {
        disposables.clear()
    }

    fun requestConsent(roleName: String) {
        disposables.add(api.getBuyDolConsent()
            .compose(threadService.applySingleSchedulers())
            .subscribe({ consent ->
                if (consent.accepted) view.onSimNumberSearch(roleName) else view.onConsentReceived(consent, roleName)
            }, { view.showMessage(errorService.getErrorMessage(it)) }))
    }
}
