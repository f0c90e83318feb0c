/*
 * Requests an OTP through the API and passes the response to the view. It calls stop on the view
 * before the request and start3 once the request terminates, whether it succeeds or fails. Errors
 * go to the shared ErrorHandler together with a callback. attachView must be called first, because
 * view is lateinit.
 */
package th.co.fensalia.android.dtacone.presenter.p2post

import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse

import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.ThreadService
import io.reactivex.disposables.CompositeDisposable

class Pre2PostOtpPresenter(private val api: ApiService,
                           private val errorService: ErrorHandler,
                           private val threadService: ThreadService): BasePresenter() {
    private val subscription by lazy { CompositeDisposable() }

    private lateinit var view: Pre2PostOtpView

    override fun dispose() {
        subscription.dispose()
    }

    fun attachView(view: MvpView) {
        this.view = view as Pre2PostOtpView
    }

    fun requestOtp(requestOtpBody: RequestOtpBody) {
        view.stop()

        subscription.add(api.requestOtpV2(requestOtpBody)
                .compose(threadService.schedulerTransformer())
                .doOnTerminate(this::hideProgress)
                .subscribe(this::showOtpResponse, this::handleOtpError))
    }

    private fun hideProgress() {
        view.start3()
    }

    interface Pre2PostOtpView: MvpView, LoadingView {
        fun showOtp(response: RequestOtpResponse)
    }

    private fun showOtpResponse(response: RequestOtpResponse) {
        view.showOtp(response)
    }

    private fun handleOtpError(e: Throwable) {
        // The callback's accept returns false only for code 401. Its onError sends the error to
        // the one-argument handle of the same ErrorHandler.
        errorService.handle(e, object: ErrorHandler.ErrorCallback {
            override fun onError(e: Throwable) {
                this@Pre2PostOtpPresenter.errorService.handle(e)
            }

            override fun accept(code: Int): Boolean {
                return code != 401
            }
        })
    }
}
