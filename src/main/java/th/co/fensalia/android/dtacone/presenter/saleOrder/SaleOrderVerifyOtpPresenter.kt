/*
 * Drives the sale-order OTP screen: requestOtp asks for a fresh OTP, and verifyOtp checks the
 * entered code and then runs the second postpaid-with-device verification step. In verifyOtp, the
 * token returned by OTP verification is saved on the view before step 2 starts, so it is kept even
 * if step 2 later fails. Both methods call stop on the view before subscribing and start3 when the
 * stream ends. Both also send errors to errorService with a callback that returns false for code
 * 401. The view is lateinit, so attachView must be called first.
 */
package th.co.fensalia.android.dtacone.presenter.saleOrder

import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest
import th.co.fensalia.android.dtacone.model.saleOrder.verifyStep.VerifyStepRequest
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.ThreadService
import unnamed.TransactionStatus

class SaleOrderVerifyOtpPresenter(
        private val api: ApiService,
        private val threadService: ThreadService,
        private val errorService: ErrorHandler
) : BasePresenter() {

    private lateinit var view: SaleOrderVerifyOtpView
    private val subscriptions: CompositeDisposable2 by lazy {
        CompositeDisposable2()
    }

    fun attachView(view: MvpView) {
        this.view = view as SaleOrderVerifyOtpView
    }

    /**
     * Requests an OTP on its own, with no preceding verification call; the response goes to
     * showOtpResponse and errors go to errorService.
     */
    fun requestOtp(requestOtpBody: RequestOtpBody) {
        view.stop()
        subscriptions.add(
                api.requestOtpV2(requestOtpBody)
                        .compose(threadService.applySchedulers())
                        .doOnTerminate { view.start3() }
                        .subscribe({
                            // Next
                            view.showOtpResponse(it)
                        }, {
                            // Error
                            errorService.handle(it, object : ErrorHandler.ErrorCallback {
                                override fun onError(error: Throwable) {
                                    errorService.handle(error)
                                }

                                override fun shouldHandle(code: Int): Boolean {
                                    return code != 401
                                }
                            })
                        })

        )
    }

    fun verifyOtp(verifyOtpRequest: VerifyOtpRequest, verifyStepRequest: VerifyStepRequest) {
        view.stop()
        subscriptions.add(
                api.verifyOtpV2(verifyOtpRequest)
                        .flatMap {
                            // This runs only after verifyOtpV2 succeeds, so a failed OTP check
                            // saves no token and skips step 2.
                            view.saveToken(it.token)
                            api.verifyPostpaidWithDeviceStep2(verifyStepRequest)
                        }
                        .compose(threadService.applySchedulers())
                        .doOnTerminate { view.start3() }
                        .subscribe({
                            // Any other status ends the stream with no view call except the start3
                            // from doOnTerminate.
                            if (it.status == TransactionStatus.success) {
                                view.showVerifySuccess()
                            }
                        }, {
                            errorService.handle(it, object : ErrorHandler.ErrorCallback {
                                override fun onError(error: Throwable?) {
                                    try {
                                        // If the error is not a ServerErrorException, or is null,
                                        // this cast fails. The catch then passes the original
                                        // error to the handler, or the cast exception when the
                                        // error is null.
                                        val serverErrorException = error as ServerErrorException
                                        // Only a ServerErrorException with exactly this code is
                                        // shown on the view with its ErrorCollection; any other
                                        // server error goes back to errorService.handle.
                                        if (serverErrorException.error().code == "12011020") {
                                            val errorCollection = serverErrorException.error()
                                            view.showErrors(errorCollection)
                                        } else {
                                            errorService.handle(error)
                                        }
                                    } catch (e: Exception) {
                                        // Besides a failed cast, this also catches exceptions
                                        // thrown by error() or showErrors; when the input was a
                                        // ServerErrorException, the caught exception e is passed
                                        // on instead of the original error.
                                        errorService.handle(if (error != null && error !is ServerErrorException) error else e)
                                    }
                                }

                                override fun shouldHandle(code: Int): Boolean {
                                    return code != 401
                                }
                            })
                        })

        )
    }

    interface SaleOrderVerifyOtpView: MvpView, LoadingView {
        fun showVerifySuccess()
        fun showOtpResponse(otpResponse: RequestOtpResponse)
        fun showErrors(errorCollection: ErrorCollection)
        fun saveToken(token: String)
    }

}
