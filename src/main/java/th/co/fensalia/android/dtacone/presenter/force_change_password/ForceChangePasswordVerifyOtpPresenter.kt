/*
 * Verifies an OTP, stores the token that comes back, and tells the attached view whether it
 * worked. verifyOtp calls view.stop(), saves the token inside the stream, applies threadService's
 * schedulers, and calls view.start3() when the call ends. On success the view only gets
 * showVerifySuccess. On failure an error callback decides how to report it. Requests live in a
 * container that onCleared disposes.
 */
package th.co.fensalia.android.dtacone.presenter.force_change_password

import java.net.HttpURLConnection
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.ErrorService2.ErrorCallback
import unnamed.Lifecycle2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.TemporaryCache
import unnamed.ThreadService

class ForceChangePasswordVerifyOtpPresenter(
        val api: RetailerApi,
        val errorService: ErrorService2,
        val threadService: ThreadService,
        private var header: TemporaryCache
): BasePresenter() {

    /**
     * Must be set through attachView before verifyOtp runs.
     */
    private lateinit var view: VerifyOtpView
    private val subscription by lazy { CompositeDisposable2() }

    /**
     * Clears when the screen is destroyed, disposing any request still in flight.
     */
    override fun onCleared() {
        subscription.clear()
    }

    fun attachView(mvpView: MvpView) {
        view = mvpView as VerifyOtpView
    }

    fun verifyOtp(verifyOtpRequest: VerifyOtpRequest) {
        view.stop()
        subscription.add(api.verifyOtpV2(verifyOtpRequest)
                .doOnNext { tokenCollection ->
                    saveToken(tokenCollection)
                }
                .compose(threadService.applySchedulers())
                .doOnTerminate { hideLoading() }
                .subscribe({ tokenCollection ->
                    onVerifySuccess(tokenCollection)
                }, { error ->
                    onVerifyError(error)
                }))
    }

    /**
     * Only the token field of the collection is written to the header cache.
     */
    private fun saveToken(collection: TokenCollection) = header.setToken(collection.token)

    private fun hideLoading() = view.start3()

    /**
     * The token collection is ignored here because saveToken has already stored it.
     */
    private fun onVerifySuccess(collection: TokenCollection) = view.showVerifySuccess()

    private fun onVerifyError(presenter: Throwable) {
        errorService.handleError(presenter, object : ErrorCallback {
            override fun shouldHandle(code: Int): Boolean {
                // Returns false for 401 Unauthorized and true for every other code.
                return code != HttpURLConnection.HTTP_UNAUTHORIZED
            }

            override fun onError(e: Throwable) {
                try {
                    // Any error that is not a ServerErrorException fails this cast. It is caught
                    // below and sent back to the error service with no callback.
                    view.showErrors((e as ServerErrorException).error())
                } catch (exception: Exception) {
                    errorService.handleError(exception)
                }
            }
        })
    }

    interface VerifyOtpView: MvpView, Lifecycle2 {
        fun showErrors(errorCollection: ErrorCollection)
        fun showVerifySuccess()
    }
}
