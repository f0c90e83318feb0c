package unnamed

import th.co.fensalia.android.dtacone.model.OTPVerifyCollection
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import rx.subscriptions.CompositeSubscription

/**
 * Checks a registration OTP (otp/verify) for the registering number or for the shop's SIM-R; the
 * token the check gives is handed to the view (the SIM-R one goes with the registration).
 */
class OtpVerifyPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BasePresenter() {

    private var view: View? = null
    private val subscriptions = CompositeSubscription()

    fun attachView(view: View) {
        this.view = view
    }

    override fun detachView() {
        subscriptions.clear()
        view = null
    }

    fun verifyOtp(phoneNumber: String?, otp: String) = verify(phoneNumber, otp)

    fun verifySimROtp(simRNumber: String?, otp: String) = verify(simRNumber, otp)

    private fun verify(number: String?, otp: String) {
        view?.stop()
        subscriptions.add(api.verifyOtp(OTPVerifyCollection(PhoneNumberFormat.toInternational(number), otp, null))
            .compose(threadService.ioToMain<TokenCollection>())
            .doOnTerminate { view?.start3() }
            .subscribe({ view?.onOtpVerified(it) }, {
                errorService.handleError(it)
                view?.onOtpVerifyError()
            }))
    }

    interface View : MvpView, LoadingView {
        fun onOtpVerified(token: TokenCollection)
        fun onOtpVerifyError()
    }
}
