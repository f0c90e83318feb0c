package unnamed

import io.reactivex.disposables.CompositeDisposable
import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyWithDeviceBody
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidVerifyOtpResponseCollection

/**
 * The OTP steps of the prepaid owner update: an OTP is requested for the prepaid number (the
 * answer, whose href ties the code to this request, is kept by the screen); a typed code is
 * verified (otp/v2/verify) and handed back (onOtpEntered), and the screen then verifies the number
 * on this device (prepaid-registration/verification), whose answer carries the current owner
 * (onOtpVerified). A code that fails clears the field.
 */
open class VerifyOtpPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService2
) : BasePresenter() {

    private var view: VerifyOtpView? = null
    private val disposables = CompositeDisposable()
    private val subscriptions = CompositeSubscription()

    fun attachView(view: MvpView) {
        this.view = view as VerifyOtpView
    }

    override fun detachView() {
        stop()
        view = null
    }

    override fun stop() {
        disposables.clear()
        subscriptions.clear()
    }

    fun requestOtp(body: RequestOtpBody) {
        disposables.add(api.requestOtpV2(body)
            .compose(threadService.ioToMain<RequestOtpResponse>())
            .subscribe({ view?.saveRequestOtpResponse(it) }, { errorService.handleError(it) }))
    }

    fun verifyOtp(request: VerifyOtpRequest) {
        disposables.add(api.verifyOtpV2(request)
            .compose(threadService.ioToMain<TokenCollection>())
            .subscribe({ view?.onOtpEntered(request.otp.orEmpty()) }, {
                view?.clearInput()
                errorService.handleError(it)
            }))
    }

    fun verifyWithDevice(body: VerifyWithDeviceBody) {
        subscriptions.add(api.verifyPrepaidWithDevice(body)
            .compose(threadService.ioToMain<UpdatePrepaidVerifyOtpResponseCollection>())
            .subscribe({ view?.onOtpVerified(it) }, {
                view?.clearInput()
                errorService.handleError(it)
            }))
    }

    interface VerifyOtpView : MvpView {
        fun saveRequestOtpResponse(requestOtpResponse: RequestOtpResponse)
        fun onOtpEntered(otp: String)
        fun onOtpVerified(transaction: UpdatePrepaidVerifyOtpResponseCollection)
        fun clearInput()
    }
}

/** The same steps as the request-OTP screen of the owner update asks for them. */
class UpdatePrepaidRequestOtpPresenter(
    api: RetailerApi,
    threadService: ThreadService,
    errorService: ErrorService2
) : VerifyOtpPresenter(api, threadService, errorService) {

    interface View : VerifyOtpView
}
