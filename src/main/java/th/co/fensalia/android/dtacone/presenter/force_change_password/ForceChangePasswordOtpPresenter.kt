/*
 * Requests an OTP for the forced password change and hands the server's reply to the attached
 * view. attachView must run first, because every request calls into the lateinit view. requestOtp
 * calls view.stop(), subscribes through the shared container, and calls view.start3() once the
 * call ends either way. A success goes to showOtpResponse, and a failure goes to the error
 * service.
 */
package th.co.fensalia.android.dtacone.presenter.force_change_password

import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.force_change_password.ForceChangeOtpPassword
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.Lifecycle2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService

/**
 * Presenter for OTP request
 */
class ForceChangePasswordOtpPresenter(
        val api: RetailerApi,
        val errorService: ErrorService2,
        val threadService: ThreadService
): BasePresenter() {

    /**
     * Set only by attachView. Calling requestOtp before that throws, because the property is still
     * uninitialised.
     */
    private lateinit var view: OtpView
    private val subscription by lazy { CompositeDisposable2() }

    override fun stop() {
        // Disposes every request this presenter has added to the container.
        subscription.clear()
    }

    fun attachView(mvpView: MvpView) {
        // Any view that is not an OtpView makes this cast throw.
        view = mvpView as OtpView
    }

    /**
     * Requests an OTP from the server.
     */
    fun requestOtp(forceChangePassword: ForceChangeOtpPassword,
                   requestOtpBody: RequestOtpBody,
                   e: ServerErrorException? = null) {
        // Runs before the request starts. start3 in hideLoading is its counterpart.
        view.stop()
        subscription.add(api.requestOtpV2(requestOtpBody)
                .compose(threadService.applySchedulers())
                .doOnTerminate { hideLoading() }
                .subscribe({ response -> onOtpResponse(forceChangePassword, e ,response) }, { error -> onOtpError(error) }))
    }

    private fun hideLoading() {
        view.start3()
    }

    private fun onOtpResponse(forceChangePassword: ForceChangeOtpPassword, e: ServerErrorException?, response: RequestOtpResponse) {
        view.showOtpResponse(forceChangePassword, response, e)
    }

    private fun onOtpError(e: Throwable) {
        errorService.handleError(e)
    }

    interface OtpView: MvpView, Lifecycle2 {
        fun showOtpResponse(forceChangePassword: ForceChangeOtpPassword, response: RequestOtpResponse, e: ServerErrorException?)
    }
}
