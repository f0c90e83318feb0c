package unnamed

import io.reactivex.disposables.CompositeDisposable
import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.topup.BalanceCollection
import th.co.fensalia.android.dtacone.model.topup.TopUpPriceListCollection

/**
 * The top-up price list screen's header and buttons: the dealer's credit balance, the amounts the
 * server offers (pricelist) and, for a user without a subscriber number of their own, the shop's
 * number the sale is made from.
 */
class TopUpPriceListPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService,
    private val rtrRepository: RtrRepository
) : BasePresenter() {

    interface View : MvpView {
        fun showBalance(balance: BalanceCollection?)
        fun showBalanceUnavailable()
        fun showOwnerNumber(simRCount: String)
    }

    /** The price list screen, which also shows the amounts to choose from (the confirm screen has its amount). */
    interface PricesView : View {
        fun showTopUpPrices(topUpPriceListCollections: @JvmSuppressWildcards List<TopUpPriceListCollection>)
    }

    private lateinit var view: View
    private val disposables = CompositeDisposable()
    private val subscriptions = CompositeSubscription()

    fun attachView(mvpView: MvpView?) {
        view = mvpView as View
    }

    override fun detachView() {
        disposables.clear()
        subscriptions.clear()
    }

    /** A failed call shows the balance as unavailable. */
    fun loadBalance() {
        disposables.add(api.getBalance()
            .compose(threadService.applySchedulers())
            .subscribe({ view.showBalance(it) }, { view.showBalanceUnavailable() }))
    }

    /** The amounts in the server's order; a failure is reported. */
    fun loadPriceList() {
        subscriptions.add(api.getTopUpPriceList()
            .compose(threadService.applySchedulers())
            .subscribe({ prices -> (view as? PricesView)?.showTopUpPrices(prices.orEmpty()) }, { errorService.handleError(it, null) }))
    }

    /** The shop's own number, shown in place of the SIM-R count. */
    fun loadPhoneNumber() {
        view.showOwnerNumber(PhoneNumberFormatter.format(rtrRepository.getSessionNow()?.getMsisdn()))
    }
}
