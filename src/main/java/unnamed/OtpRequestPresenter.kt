/*
 * Sends a registration OTP to one number. Two public entry points lead to a single private
 * request, and the result reaches the view through two callbacks, one for success and one for
 * error. The view is held between attachView and detachView, and clearing the subscriptions on
 * detach stops any pending callback.
 */
package unnamed

import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import rx.subscriptions.CompositeSubscription

/**
 * Sends the registration OTP (otp/request, event REGISTER) to the registering number, or to the
 * shop's SIM-R whose owner confirms the registration (J03, the register/ pages).
 */
class OtpRequestPresenter(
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

    fun requestOtp(phoneNumber: String?) = request(phoneNumber)

    fun requestSimROtp(simRNumber: String?) = request(simRNumber)

    /**
     * Both entry points come here. The only difference between them is which number the caller
     * passes in.
     */
    private fun request(number: String?) {
        view?.stop()
        // The call emits Void with no items. Success is reported through the completion callback,
        // and the onNext handler is empty.
        subscriptions.add(api.requestOtp(PhoneNumberFormat.toInternational(number), RtrCodeFormPresenter.REGISTER_EVENT)
            .compose(threadService.ioToMain<Void>())
            .doOnTerminate { view?.start3() }
            .subscribe({ }, {
                // On an error the screen gets onOtpRequestError as well as the shared error
                // handling, so it can react to the failure itself.
                errorService.handleError(it)
                view?.onOtpRequestError()
            }, { view?.onOtpRequestSuccess() }))
    }

    interface View : MvpView, LoadingView {
        fun onOtpRequestSuccess()
        fun onOtpRequestError()
    }
}
