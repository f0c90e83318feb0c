/*
 * Loads the direct accounts and the saved cards together and shows both in one call to the view.
 * loadPaymentInfo shows loading, zips the two requests into a pair, hides loading when the zipped
 * stream ends and passes the pair to showPaymentInfo. A card failure is replaced by an empty list,
 * so only a direct-account failure reaches errorService. onDestroy clears the subscriptions so
 * that a pending load is disposed.
 */
package th.co.fensalia.android.dtacone.presenter.buy_dol

import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolDirectAccounts
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolListCard
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.ThreadService
import io.reactivex.rxkotlin.Observables
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

class BuyDolPaymentInfoPresenter(
  private val api: ApiService,
  private val threadService: ThreadService,
  private val errorService: ErrorHandler
) : BasePresenter() {

  private lateinit var view: View

  private val subscription: CompositeDisposable by lazy { CompositeDisposable() }

  override fun onDestroy() {
    super.onDestroy()

    // Clearing disposes pending loads and leaves the container usable for later loads.
    subscription.clear()
  }

  fun attachView(view: MvpView) {
    this.view = view as View
  }

  interface View : MvpView, LoadingView {
    fun showPaymentInfo(directAccounts: BuyDolDirectAccounts, card: BuyDolListCard)
  }

  // An empty card list is used when the cards cannot be loaded
  private fun fallbackCardList(it: Throwable): BuyDolListCard {
    // The throwable is ignored. For example, a failed card call yields a pair of the loaded
    // accounts and this card list with no items.
    return BuyDolListCard("bypass", arrayListOf())
  }

  fun fetchCreditCards(): Observable<BuyDolListCard> {
    return api.getBuyDolCards()
      .onErrorReturn { fallbackCardList(it) }
  }

  fun fetchDirectAccounts(): Observable<BuyDolDirectAccounts> {
    return api.getBuyDolDirectAccounts()
  }

  fun loadPaymentInfo() {
    view.showLoading()

    val sub = fetchPaymentInfo()
      .compose(threadService.applySchedulers<Pair<BuyDolDirectAccounts, BuyDolListCard>>())
      .doOnTerminate(::hideLoading)
      .subscribe(::onPaymentInfoLoaded, ::onPaymentInfoError)

    subscription.add(sub)
  }

  private fun hideLoading() {
    view.hideLoading()
  }

  // Pairs the direct accounts with the card list
  fun fetchPaymentInfo(): Observable<Pair<BuyDolDirectAccounts, BuyDolListCard>> {
    // zip emits only after both sources have emitted, and it fails if the direct-account request
    // fails.
    return Observables.zip(fetchDirectAccounts(), fetchCreditCards())
  }

  private fun onPaymentInfoLoaded(data: Pair<BuyDolDirectAccounts, BuyDolListCard>) {
    view.showPaymentInfo(data.first, data.second)
  }

  private fun onPaymentInfoError(error: Throwable) {
    errorService.handle(error)
  }
}
