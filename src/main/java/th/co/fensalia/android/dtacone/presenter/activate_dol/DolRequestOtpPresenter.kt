/*
 * Requests an OTP for a mobile number and reports the result to an attached view. attachView must
 * run before requestOtp, because view is lateinit and the cast needs a DolRequestOtpView; dispose
 * clears the pending call.
 */
package th.co.fensalia.android.dtacone.presenter.activate_dol

import io.reactivex.disposables.CompositeDisposable
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.ThreadService

class DolRequestOtpPresenter(
        private val api: ApiService,
        private val threadService: ThreadService,
        private val errorService: ErrorHandler
) : BasePresenter() {

    private val subscriptions by lazy { CompositeDisposable() }
    private lateinit var view: DolRequestOtpView

    override fun dispose() {
        super.detachView()
        subscriptions.clear()
    }

    fun attachView(view: MvpView) {
        this.view = view as DolRequestOtpView
    }

    fun requestOtp(requestOtpBody: RequestOtpBody) {
        // view.stop runs before the call, and start3 runs when the call terminates, on success or
        // error.
        view.stop()
        subscriptions.add(api.requestOtpV2(requestOtpBody)
                .compose(threadService.applySchedulers())
                .doOnTerminate { view.start3() }
                .subscribe({
                    // mobileNumber must be non-null here; the number that was sent is handed back
                    // to the view with the response.
                    view.showOtp(requestOtpBody.mobileNumber!!, it)
                }, { errorService.handleError(it, object : ErrorHandler.ErrorCallback {
                    // Answers false only for status 401 and accepts every other code; onError
                    // shows the error through showError.
                    override fun shouldHandle(i: Int): Boolean {
                        return i != 401
                    }

                    override fun onError(e: Throwable) {
                        errorService.showError(e)
                    }

                })})
        )
    }

    interface DolRequestOtpView: MvpView, LoadingView {
        fun showOtp(number: String, response: RequestOtpResponse)
    }

}
