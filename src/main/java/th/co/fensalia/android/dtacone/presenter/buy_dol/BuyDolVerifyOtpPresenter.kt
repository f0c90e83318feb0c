/*
 * Verifies an OTP and passes the returned token to an attached View. verifyOtp calls onDismiss on
 * the view, sends the request through threadService's schedulers, calls onAction when the response
 * stream ends, maps the TokenCollection to its token string and passes that string to
 * showVerifySuccess. Errors go to errorService with a callback that lets the view show one server
 * error code through showVerifyError and sends every other error back to errorService. attachView
 * must run first, because every step reads the lateinit view.
 */
package th.co.fensalia.android.dtacone.presenter.buy_dol

import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest
import unnamed.ActionCallback
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.ErrorHandler
import unnamed.MvpView
import unnamed.TemporaryCache
import unnamed.ThreadService
import io.reactivex.disposables.CompositeDisposable

class BuyDolVerifyOtpPresenter(
  private val api: ApiService,
  private val threadService: ThreadService,
  val errorService: ErrorHandler,
  private var header: TemporaryCache
) : BasePresenter() {

  private lateinit var view: View

  private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

  fun attachView(view: MvpView?) {
    // A null or non-View argument makes this cast throw.
    this.view = view as View
  }

  interface View : MvpView, ActionCallback {
    fun showVerifyError(error: ErrorCollection)
    fun showVerifySuccess(token: String)
  }

  fun verifyOtp(verifyOtpRequest: VerifyOtpRequest) {
    view.onDismiss()

    // map comes after doOnTerminate, so onAction is tied to the end of the response stream, and
    // the view receives only the token string.
    val sub = api.verifyOtpV2(verifyOtpRequest)
      .compose(threadService.applySchedulers<TokenCollection>())
      .doOnTerminate(::onVerifyTerminated)
      .map(::extractToken)
      .subscribe(::onTokenReceived, ::onVerifyError)

    subscriptions.add(sub)
  }

  private fun onVerifyTerminated() {
    view.onAction()
  }

  private fun extractToken(it: TokenCollection): String {
    return it.token
  }

  private fun onTokenReceived(token: String) {
    view.showVerifySuccess(token)
  }

  private fun onVerifyError(error: Throwable) {
    errorService.handle(error, object : ErrorHandler.ErrorCallback {
      // The callback accepts every error code except 401.
      override fun accepts(code: Int) = code != 401
      override fun onError(error: Throwable?) {
        try {
          // A null error, or one that is not a ServerErrorException, makes this cast throw. The
          // catch then passes the original error to errorService.
          val exception = error as ServerErrorException
          // This server error code is shown by the view itself
          if (exception.error().code == "12011020") {
            view.showVerifyError(exception.error())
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
