/*
 * Runs the SIM-R step of registration as three network calls, each started by the view. The first
 * sends an OTP to the SIM-R number. The second checks the code and stores the token it returns.
 * The third registers the owner with that token. Each call calls view.stop() before it starts and
 * view.start3() when it ends, whether it succeeds or fails, and every error goes to errorService.
 * The view is held only between attachView and detachView, so results that arrive after detaching
 * reach no screen.
 */
package unnamed

import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest
import th.co.fensalia.android.dtacone.model.register.RegisterCollection
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import rx.subscriptions.CompositeSubscription

/**
 * The one-SIM-R registration step (J03): an OTP goes to the shop's SIM-R; the token its check
 * gives is kept in TemporaryCache and sent with the registration (register/owner). Once
 * registered, the view signs in with the number and password (showRegisterError, as the screen
 * names it).
 */
class OneSimRPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService,
    private val temporaryCache: TemporaryCache
) : BasePresenter() {

    /**
     * The view is nullable, and every callback reaches it through ?. calls, so a call that
     * finishes after detachView does nothing on screen.
     */
    private var view: View? = null
    /**
     * The OTP request and verify calls are kept here, while the register call is kept in
     * subscriptions; detachView clears both so that none of them outlives the screen.
     */
    private val disposables = CompositeDisposable2()
    private val subscriptions = CompositeSubscription()

    fun attachView(view: View) {
        this.view = view
    }

    override fun detachView() {
        disposables.clear()
        subscriptions.clear()
        view = null
    }

    /** Starts the step: the OTP is sent to the SIM-R. */
    fun prefillSimr(simRNumber: String?) {
        // Any token stored by an earlier verify is overwritten before a new OTP is requested, so a
        // token from an earlier round is not what this flow sends.
        temporaryCache.setCachedToken("")
        requestOtp(PhoneNumberFormat.toInternational(simRNumber))
    }

    fun requestOtp(simRNumber: String) {
        view?.stop()
        disposables.add(api.requestOtpV2(RequestOtpBody(simRNumber, RtrCodeFormPresenter.REGISTER_EVENT))
            .compose(threadService.ioToMain())
            .doOnTerminate { view?.start3() }
            .subscribe({ view?.setRequestOtpResponse(it) }, { errorService.handleError(it) }))
    }

    fun verifyOtp(simRNumber: String?, otp: String, href: String?) {
        view?.stop()
        disposables.add(api.verifyOtpV2(VerifyOtpRequest(PhoneNumberFormat.toInternational(simRNumber), otp, href,
            RtrCodeFormPresenter.REGISTER_EVENT))
            .compose(threadService.ioToMain())
            .doOnTerminate { view?.start3() }
            .subscribe({
                // The token is stored before submitRegistration is called, so the view can read it
                // from TemporaryCache when it calls register.
                temporaryCache.setCachedToken(it.token)
                view?.submitRegistration()
            }, { errorService.handleError(it) }))
    }

    fun register(simRToken: String?, phoneNumber: String?, password: String, rtrCode: String?, simRNumber: String?) {
        // The normalized number is used three times: as the phone number in the request, as its
        // user id, and as the first argument to showRegisterError.
        val number = PhoneNumberFormat.normalize(phoneNumber)
        val request = RegisterCollection(simRToken.orEmpty(), number, rtrCode, PhoneNumberFormat.normalize(simRNumber), "", password)
        request.setUserId(number)
        view?.stop()
        // registerOwner emits Void, so the first callback is empty. The sign-in is triggered by
        // the third callback, which runs on completion. An error goes only to errorService.
        subscriptions.add(api.registerOwner(request)
            .compose(threadService.ioToMain<Void>())
            .doOnTerminate { view?.start3() }
            .subscribe({ }, { errorService.handleError(it) }, { view?.showRegisterError(number, password) }))
    }

    interface View : MvpView, LoadingView {
        fun setRequestOtpResponse(response: RequestOtpResponse)
        fun submitRegistration()
        fun showRegisterError(code: String, message: String)
    }
}
