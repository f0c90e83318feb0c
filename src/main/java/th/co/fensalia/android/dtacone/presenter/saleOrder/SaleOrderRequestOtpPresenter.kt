/*
 * Runs the first postpaid-with-device verification step and, once it succeeds, requests an OTP,
 * then passes the OTP response to the attached view. Both calls form one chain, so if step 1 fails
 * the OTP request is never sent and the failure reaches the same error callback as an OTP failure.
 * attachView must come first, because view is lateinit.
 */
package th.co.fensalia.android.dtacone.presenter.saleOrder

import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.model.saleOrder.verifyStep.VerifyStepRequest
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.ThreadService

class SaleOrderRequestOtpPresenter(
        private val api: ApiService,
        private val threadService: ThreadService,
        private val errorService: ErrorHandler
) : BasePresenter() {

    private lateinit var view: SaleOrderRequestOtpView
    private val subscriptions: CompositeDisposable2 by lazy {
        CompositeDisposable2()
    }

    /**
     * A view that does not implement SaleOrderRequestOtpView makes this cast throw
     * ClassCastException.
     */
    fun attachView(view: MvpView) {
        this.view = view as SaleOrderRequestOtpView
    }

    fun requestOtp(requestOtpBody: RequestOtpBody, verifyStepRequest: VerifyStepRequest) {
        view.stop()
        // The step 1 result is discarded, and flatMap uses it only to trigger requestOtpV2.
        subscriptions.add(
                api.verifyPostpaidWithDeviceStep1(verifyStepRequest)
                        .flatMap { api.requestOtpV2(requestOtpBody) }
                        .compose(threadService.applySchedulers())
                        .doOnTerminate { view.start3() }
                        .subscribe({
                            view.showOtpResponse(it)
                        }, {
                            errorService.handle(it, object : ErrorHandler.ErrorCallback {

                                override fun shouldHandle(code: Int): Boolean {
                                    return code != 401
                                }

                                // Forwards the error to the single-argument handle overload on
                                // errorService and shows nothing on the view itself.
                                override fun onError(error: Throwable) {
                                    errorService.handle(error)
                                }
                            })
                        })

        )
    }

    interface SaleOrderRequestOtpView: MvpView, LoadingView {
        fun showOtpResponse(otpResponse: RequestOtpResponse)
    }

}
