/*
 * Sends a direct-account charge request and reports the result to an attached View. attachView
 * must run first, because submitCharge and every callback read the lateinit view. submitCharge
 * shows loading, runs the call through the schedulers from threadService, hides loading when the
 * stream ends, and then passes a response to showCharge or an error to onChargeError.
 * onChargeError lets the view show one server error code and sends every other error to
 * errorService.
 */
package th.co.fensalia.android.dtacone.presenter.buy_dol

import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolRequestChargeV2
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolResponseCharge
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.ThreadService
import io.reactivex.disposables.CompositeDisposable

class BuyDolChargeDirectAccountPresenter(
  private val api: ApiService,
  private val threadService: ThreadService,
  private val errorService: ErrorHandler
) : BasePresenter() {

  private lateinit var view: View

  private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

  fun attachView(view: MvpView?) {
    // A null or non-View argument makes this cast throw.
    this.view = view as View
  }

  interface View : MvpView, LoadingView {
    fun showCharge(charge: BuyDolResponseCharge)
    fun showError(error: ErrorCollection)
  }

  fun submitCharge(charge: BuyDolRequestChargeV2) {
    view.showLoading()

    // doOnTerminate comes before subscribe, so loading is hidden on both success and error.
    val sub = api.chargeBuyDolDirectAccount(charge)
      .compose(threadService.applySchedulers<BuyDolResponseCharge>())
      .doOnTerminate(::hideLoading)
      .subscribe(::onChargeSuccess, ::onChargeError)

    // Keeps the disposable in subscriptions alongside any earlier requests.
    subscriptions.add(sub)
  }

  private fun hideLoading() {
    view.hideLoading()
  }

  private fun onChargeSuccess(charge: BuyDolResponseCharge) {
    view.showCharge(charge)
  }

  private fun onChargeError(error: Throwable) {
    errorService.handle(error, object : ErrorHandler.ErrorCallback {
      // The callback accepts every error code except 401.
      override fun accepts(code: Int) = code != 401
      override fun onError(error: Throwable?) {
        try {
          // A null error, or one that is not a ServerErrorException, makes this cast throw. The
          // catch below then passes the original error to errorService.
          val exception = error as ServerErrorException
          // This server error code is shown by the view itself
          if (exception.error().code == "12011020") {
            view.showError(exception.error())
          } else {
            errorService.handle(error)
          }
        } catch (e: Exception) {
          errorService.handle(error ?: e)
        }
      }
    })
  }
}
