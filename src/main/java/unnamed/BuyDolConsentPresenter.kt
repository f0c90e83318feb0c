package unnamed

import io.reactivex.disposables.CompositeDisposable
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolConsent

/**
 * The buy-DOL shortcut of the sale screens: before the DOL price list opens, the shop must have
 * accepted the buy-DOL terms. A shop that has goes on at once (onConsentNotRequired); otherwise the
 * screen shows the terms (showConsent), and BuyDolAcceptConsentPresenter sends the acceptance.
 */
class BuyDolConsentPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService,
    private val rtrRepository: RtrRepository
) : BasePresenter() {

    interface View : MvpView {
        fun showConsent(consent: BuyDolConsent, msisdn: String?)
        fun onConsentNotRequired(msisdn: String?)
    }

    private lateinit var view: View
    private val disposables = CompositeDisposable()

    fun attachView(mvpView: MvpView?) {
        view = mvpView as View
    }

    override fun detachView() {
        disposables.clear()
    }

    fun loadConsent() {
        val msisdn = rtrRepository.getSessionNow()?.getMsisdn()
        disposables.add(api.getBuyDolConsent()
            .compose(threadService.applySingleSchedulers())
            .subscribe({ consent ->
                if (consent.accepted) view.onConsentNotRequired(msisdn) else view.showConsent(consent, msisdn)
            }, { errorService.handleError(it, null) }))
    }
}
