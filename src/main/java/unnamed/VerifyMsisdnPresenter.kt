package unnamed

import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import rx.subscriptions.CompositeSubscription

/**
 * The registration's OTP step (J03): the code sent to the registering number is checked
 * (otp/v2/verify), then the shop's SIM-R numbers for that number and retailer code
 * (check/simr) pick the next step: the number is itself the SIM-R, one SIM-R to confirm by OTP,
 * several to choose from, or none (registration with the ID card).
 */
class VerifyMsisdnPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BasePresenter() {

    private var view: View? = null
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

    fun verifyPin(phoneNumber: String, pin: String, href: String?) {
        view?.stop()
        disposables.add(api.verifyOtpV2(VerifyOtpRequest(PhoneNumberFormat.toInternational(phoneNumber), pin, href,
            RtrCodeFormPresenter.REGISTER_EVENT))
            .compose(threadService.ioToMain())
            .doOnTerminate { view?.start3() }
            .subscribe({ view?.onOtpTokenReceived(it.token.orEmpty()) }, { errorService.handleError(it) }))
    }

    fun submitVerified(phoneNumber: String, rtrCode: String) {
        view?.stop()
        subscriptions.add(api.getSimRListByMsisdn(PhoneNumberFormat.normalize(phoneNumber), rtrCode)
            .compose(threadService.ioToMain())
            .doOnTerminate { view?.start3() }
            .subscribe({ showNextStep(phoneNumber, it.simRList.orEmpty()) }, { errorService.handleError(it) }))
    }

    private fun showNextStep(phoneNumber: String, simRList: List<String>) {
        val number = PhoneNumberFormat.normalize(phoneNumber)
        when {
            simRList.any { PhoneNumberFormat.normalize(it) == number } -> view?.onOtpVerified(number)
            simRList.size == 1 -> view?.onVerifyPin(simRList[0])
            simRList.size > 1 -> view?.showValidationErrors(simRList)
            else -> view?.onVerifyFailed()
        }
    }

    fun retryOtp(phoneNumber: String) {
        view?.stop()
        disposables.add(api.requestOtpV2(RequestOtpBody(phoneNumber, RtrCodeFormPresenter.REGISTER_EVENT))
            .compose(threadService.ioToMain())
            .doOnTerminate { view?.start3() }
            .subscribe({ view?.onOtpResponse(it) }, { errorService.handleError(it) }))
    }

    interface View : MvpView, LoadingView {
        /** One SIM-R for the shop: it is confirmed by an OTP next. */
        fun onVerifyPin(pin: String)
        /** The registering number is the shop's SIM-R. */
        fun onOtpVerified(simRNumber: String)
        /** The shop has no SIM-R: registration with the ID card. */
        fun onVerifyFailed()
        /** Several SIM-R numbers to choose from. */
        fun showValidationErrors(validationErrors: List<String>)
        fun onOtpResponse(response: RequestOtpResponse)
        fun onOtpTokenReceived(otpCode: String)
    }
}
