/*
 * Sends an OTP request through RetailerApi and hands the response, together with the mobile number
 * that was requested, to an attached RequestOtpView. attachView must run first. requestOtp calls
 * view.stop() before subscribing, and hideLoading calls view.start3() when the stream terminates,
 * whether it succeeded or failed.
 */
package th.co.fensalia.android.dtacone.presenter.dtacAtHome

import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.Lifecycle2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService

class DtacAtHomeRequestOtpPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService2
) : BasePresenter() {

    interface RequestOtpView : MvpView, Lifecycle2 {
        fun showOtpResponse(response: RequestOtpResponse, mobileNumber: String)
    }

    private val subscriptions by lazy { CompositeDisposable2() }
    private lateinit var view: RequestOtpView

    /**
     * The cast throws ClassCastException unless the view also implements RequestOtpView.
     */
    fun attachView(view: MvpView) {
        this.view = view as RequestOtpView
    }

    fun requestOtp(requestOtpBody: RequestOtpBody) {
        view.stop()
        subscriptions.add(
            api.requestOtpV2(requestOtpBody)
                .compose(threadService.applySchedulers())
                .doOnTerminate { hideLoading() }
                .subscribe(
                    { response -> handleOtpResponse(requestOtpBody, response) },
                    { e -> handleError(e) }
                )
        )
    }

    private fun hideLoading() {
        view.start3()
    }

    private fun handleOtpResponse(
        requestOtpBody: RequestOtpBody,
        response: RequestOtpResponse
    ) {
        // A null mobile number in the request body reaches the view as an empty string.
        val mobileNumber = requestOtpBody.mobileNumber ?: ""
        view.showOtpResponse(response, mobileNumber)
    }

    private fun handleError(e: Throwable) {
        errorService.handle(e, object : ErrorService2.ErrorCallback {
            // Errors passed back through the callback go to the single-argument handle.
            override fun onError(e: Throwable) = errorService.handle(e)
            // Returns false only for status 401; every other status code returns true.
            override fun shouldReport(statusCode: Int): Boolean = statusCode != 401
        })
    }
}
