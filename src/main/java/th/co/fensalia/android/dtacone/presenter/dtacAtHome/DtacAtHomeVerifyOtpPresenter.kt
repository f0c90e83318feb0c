/*
 * Drives an OTP step in two calls. requestOtp asks RetailerApi to send a code and passes the
 * response to the VerifyOtpView. verifyOtp submits the entered code and passes the token from the
 * returned TokenCollection to showToken. Both calls share one view and one CompositeDisposable2,
 * so attachView must run before either. Each call runs view.stop() first and view.start3() when
 * its stream terminates. Failures go to ErrorService2 with a callback whose shouldReport returns
 * false only for status 401, and verify errors single out one server error code for the view to
 * show.
 */
package th.co.fensalia.android.dtacone.presenter.dtacAtHome

import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.Lifecycle2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService

class DtacAtHomeVerifyOtpPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    val errorService: ErrorService2
) : BasePresenter() {

    interface VerifyOtpView : MvpView, Lifecycle2 {
        fun showRequestOtpResult(response: RequestOtpResponse)
        fun showErrorCollection(error: ErrorCollection)
        fun showToken(token: String)
    }

    private val subscriptions by lazy { CompositeDisposable2() }
    private lateinit var view: VerifyOtpView

    /**
     * The parameter is nullable, but a null view fails the cast just as a view lacking
     * VerifyOtpView does.
     */
    fun attachView(view: MvpView?) {
        this.view = view as VerifyOtpView
    }

    override fun dispose() {
        subscriptions.clear()
    }

    fun requestOtp(requestOtpBody: RequestOtpBody) {
        view.stop()
        subscriptions.add(
            api.requestOtpV2(requestOtpBody)
                .compose(threadService.applySchedulers())
                .doOnTerminate { hideLoading() }
                .subscribe(
                    { response -> handleRequestOtpSuccess(response) },
                    { e -> handleRequestOtpError(e) }
                )
        )
    }

    private fun hideLoading() {
        view.start3()
    }

    private fun handleRequestOtpSuccess(response: RequestOtpResponse) {
        view.showRequestOtpResult(response)
    }

    private fun handleRequestOtpError(e: Throwable) {
        errorService.handle(e, object : ErrorService2.ErrorCallback {
            override fun onError(e: Throwable) = errorService.handle(e)
            override fun shouldReport(statusCode: Int): Boolean = statusCode != 401
        })
    }

    fun verifyOtp(verifyOtpRequest: VerifyOtpRequest) {
        view.stop()
        subscriptions.add(
            api.verifyOtpV2(verifyOtpRequest)
                .compose(threadService.applySchedulers())
                .doOnTerminate { hideVerifyLoading() }
                .map { extractToken(it) }
                .subscribe(
                    { token -> handleToken(token) },
                    { e -> handleVerifyError(e) }
                )
        )
    }

    private fun hideVerifyLoading() {
        view.start3()
    }

    /**
     * A TokenCollection becomes only its token string; nothing else from the collection is passed
     * to the view.
     */
    private fun extractToken(tokenCollection: TokenCollection): String {
        return tokenCollection.token
    }

    private fun handleToken(token: String) {
        view.showToken(token)
    }

    private fun handleVerifyError(e: Throwable) {
        errorService.handle(e, object : ErrorService2.ErrorCallback {
            override fun onError(e: Throwable?) {
                try {
                    // A throwable that is not a ServerErrorException fails this cast. The catch
                    // then passes the original throwable to errorService.handle. Anything thrown by
                    // showErrorCollection is caught the same way.
                    val serverError = e as ServerErrorException
                    // Only a server error with exactly this code goes to showErrorCollection; any
                    // other server error goes to errorService.handle.
                    if (serverError.error().code == "12011020") {
                        view.showErrorCollection(serverError.error())
                    } else {
                        errorService.handle(e)
                    }
                } catch (ignored: Exception) {
                    // If e is a ServerErrorException, the cast succeeded and the caught exception
                    // came from a later step, so that caught exception is handled instead of e. A
                    // null e also fails the cast, and the caught exception is handled then too.
                    errorService.handle(if (e != null && e !is ServerErrorException) e else ignored)
                }
            }

            override fun shouldReport(statusCode: Int): Boolean = statusCode != 401
        })
    }
}
