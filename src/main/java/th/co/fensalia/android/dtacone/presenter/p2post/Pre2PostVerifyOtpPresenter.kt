/*
 * Verifies a pre-to-post customer either by OTP or by device, each as one API call whose outcome
 * is reported to the view. Both paths call stop on the view before the request and start3 when the
 * stream terminates. Both route failures through ErrorHandler with a callback whose accept returns
 * false only for code 401. The OTP path picks the view method by server error code, while the
 * device path reports every server error the same way. attachView must come first, because view is
 * lateinit.
 */
package th.co.fensalia.android.dtacone.presenter.p2post

import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyWithDeviceBody

import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.ThreadService
import io.reactivex.disposables.CompositeDisposable

class Pre2PostVerifyOtpPresenter(private val api: ApiService,
                                 private val threadService: ThreadService,
                                 private val errorService: ErrorHandler): BasePresenter() {
    private val subscription by lazy { CompositeDisposable() }

    private lateinit var view: Pre2PostVerifyOtpView

    override fun dispose() {
        subscription.dispose()
    }

    fun attachView(view: MvpView) {
        this.view = view as Pre2PostVerifyOtpView
    }

    fun verifyOtp(verifyOtpRequest: VerifyOtpRequest) {
        view.stop()

        subscription.add(api.verifyOtpV2(verifyOtpRequest)
                .compose(threadService.schedulerTransformer())
                .doOnTerminate(this::hideLoadingAfterOtp)
                .subscribe(this::showVerified, this::handleVerifyError))
    }

    fun verifyWithDevice(subscriberNumber: VerifyWithDeviceBody) {
        view.stop()

        subscription.add(api.verifyPre2PostWithDevice(subscriberNumber)
                .compose(threadService.mainSchedulerTransformer<Any>())
                .doOnTerminate(this::hideLoadingAfterDeviceVerify)
                .subscribe(this::onDeviceVerifyDone, this::handleDeviceVerifyError))
    }

    private fun hideLoadingAfterOtp() {
        view.start3()
    }

    private fun hideLoadingAfterDeviceVerify() {
        view.start3()
    }

    interface Pre2PostVerifyOtpView: LoadingView, MvpView {
        fun showDeviceVerified()
        fun showForbidden(error: ServerErrorException)
        fun showVerified()
        fun showServerError(error: ServerErrorException)
    }

    /**
     * The returned TokenCollection is not passed on; the view is only told that verification
     * succeeded.
     */
    private fun showVerified(collection: TokenCollection) {
        view.showVerified()
    }

    private fun onDeviceVerifyDone() {
        view.showDeviceVerified()
    }

    private fun handleVerifyError(e: Throwable) {
        errorService.handle(e, object: ErrorHandler.ErrorCallback {
            override fun onError(e: Throwable) {
                // A 403 goes only to showForbidden. Any other code both shows the server error and
                // goes to the one-argument handle. Any exception raised in this block, such as a
                // failed cast when e is not a ServerErrorException, is passed to handle instead.
                try {
                    val error = e as ServerErrorException
                    val serverError = error.code()

                    if (serverError == 403) {
                        view.showForbidden(error)
                    } else {
                        view.showServerError(error)
                        errorService.handle(e)
                    }
                } catch (e: Exception) {
                    errorService.handle(e)
                }
            }

            override fun accept(code: Int): Boolean {
                return code != 401
            }
        })
    }

    private fun handleDeviceVerifyError(e: Throwable) {
        errorService.handle(e, object: ErrorHandler.ErrorCallback {
            override fun onError(e: Throwable) {
                // Every ServerErrorException is shown as a server error and also given to the
                // general handler, whatever its code. For any other type the cast fails, and only
                // that cast exception reaches handle.
                try {
                    val error = e as ServerErrorException
                    view.showServerError(error)

                    errorService.handle(e)
                } catch (e: Exception) {
                    errorService.handle(e)
                }
            }

            override fun accept(code: Int): Boolean {
                return code != 401
            }
        })
    }
}
