/*
 * Loads the list of direct accounts and passes it to an attached View. loadDirectAccounts calls
 * the view's onDismiss before the request and its onAction once the stream ends, on success or
 * failure. A loaded list goes to showDirectAccounts, and any error goes straight to errorService
 * with no filtering.
 */
package th.co.fensalia.android.dtacone.presenter.buy_dol

import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolDirectAccounts
import unnamed.ActionCallback
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.ThreadService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

class BuyDolListDirectAccountPresenter(
  private val api: ApiService,
  private val threadService: ThreadService,
  private val errorService: ErrorHandler
) : BasePresenter() {

  private lateinit var view: View

  private val subscription: CompositeDisposable by lazy { CompositeDisposable() }

  fun attachView(view: MvpView?) {
    // attachView must run before loadDirectAccounts, and a null or non-View argument makes this
    // cast throw.
    this.view = view as View
  }

  interface View : MvpView, LoadingView, ActionCallback {
    fun showDirectAccounts(accounts: BuyDolDirectAccounts)
  }

  fun fetchDirectAccounts(): Observable<BuyDolDirectAccounts> {
    // Returns the raw request with no schedulers applied, and loadDirectAccounts adds them.
    return api.getBuyDolDirectAccounts()
  }

  fun loadDirectAccounts() {
    view.onDismiss()

    val sub = fetchDirectAccounts()
      .compose(threadService.applySchedulers<BuyDolDirectAccounts>())
      .doOnTerminate(::onLoadTerminated)
      .subscribe(::onAccountsLoaded, ::onLoadError)

    subscription.add(sub)
  }

  private fun onLoadTerminated() {
    view.onAction()
  }

  private fun onAccountsLoaded(accounts: BuyDolDirectAccounts) {
    view.showDirectAccounts(accounts)
  }

  private fun onLoadError(error: Throwable) {
    errorService.handle(error)
  }
}
