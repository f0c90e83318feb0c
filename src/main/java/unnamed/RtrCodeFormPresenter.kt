package unnamed

import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

/**
 * The first step of registering an app user (J03): an OTP is sent to the number the user types
 * with the retailer code (otp/v2/request, event REGISTER); its reference goes to the verify step.
 */
class RtrCodeFormPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BasePresenter() {

    private var view: View? = null
    private val disposables = CompositeDisposable2()
    private var rtrCode: String? = null

    fun attachView(view: View) {
        this.view = view
    }

    override fun detachView() {
        disposables.clear()
        view = null
    }

    fun requestOtp(phoneNumber: String, rtrCode: String) {
        this.rtrCode = rtrCode
        view?.stop()
        disposables.add(api.requestOtpV2(RequestOtpBody(PhoneNumberFormat.toInternational(phoneNumber), REGISTER_EVENT))
            .compose(threadService.ioToMain())
            .doOnTerminate { view?.start3() }
            .subscribe({ view?.onOtpRequested(it) }, { errorService.handleError(it) }))
    }

    /** Sends the OTP again to [phoneNumber] for the retailer code of the last request. */
    fun prefill(phoneNumber: String) {
        requestOtp(phoneNumber, rtrCode.orEmpty())
    }

    interface View : MvpView, LoadingView {
        fun onOtpRequested(response: RequestOtpResponse)
        fun retryOtp()
    }

    companion object {
        const val REGISTER_EVENT = "REGISTER"
    }
}
