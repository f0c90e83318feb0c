/*
 * Requests a one-time password for a phone number. The number is normalized, converted to
 * international form with the Thailand calling code, checked, written back into the request body
 * and sent through the API. For a request that is not forgot-password, the temporary cache is
 * cleared first and then given the new number. The pipeline runs on threadService's schedulers in
 * a lazily built disposable container that detachView clears, and attachView must come first.
 */
package th.co.fensalia.android.dtacone.presenter.login

import io.reactivex.Observable
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.PriceValidator
import unnamed.TemporaryCache
import unnamed.ThreadService

class NewRequestOtpPresenter(
    private val api: ApiService,
    private val threadService: ThreadService,
    private val errorService: ErrorHandler,
    private val temporaryCache: TemporaryCache
) : BasePresenter() {

    private lateinit var view: View2

    fun attachView(v: MvpView?) {
        view = v as View2
    }

    override fun detachView() {
        subscription.clear()
    }

    private val subscription by lazy {
        CompositeDisposable2()
    }

    /**
     * view.stop() is called before anything else, and view.start3() is called when the stream
     * terminates.
     */
    fun requestOtp(requestOtpBody: RequestOtpBody, isForgotPassword: Boolean) {
        view.stop()
        if (!isForgotPassword) {
            temporaryCache.setCachedValue(null)
        }
        subscription.add(
            Observable.just(PhoneNumberFormat.normalize(requestOtpBody.mobileNumber))
                .map {
                    formatPhoneNumber(it)
                }
                .filter {
                    // A number that fails the check is dropped, so the stream ends with no request
                    // sent and no response or error reaching the view.
                    isValidPhoneNumber(it)
                }
                .doOnNext {
                    // This step must run before flatMap. createOtpRequest sends requestOtpBody
                    // itself and ignores its second argument, so the body carries the formatted
                    // number only because this step wrote it there. The caller's body object is
                    // changed in place.
                    storeRequestedPhone(requestOtpBody, isForgotPassword, it)
                }
                .flatMap {
                    createOtpRequest(requestOtpBody, it)
                }
                .compose(threadService.applySchedulers())
                .doOnTerminate {
                    hideLoading()
                }
                .subscribe({ otpResponse ->
                    handleOtpResponse(otpResponse)
                }, { e ->
                    handleOtpError(e)
                })
        )
    }

    private fun formatPhoneNumber(m: String) =
        PhoneNumberFormat.toInternational(m, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND)

    private fun isValidPhoneNumber(it: String) = PriceValidator().isValid(it)

    private fun storeRequestedPhone(
        requestOtpBody: RequestOtpBody,
        isForgotPassword: Boolean,
        it: String?
    ) {
        requestOtpBody.mobileNumber = it
        if (!isForgotPassword) {
            temporaryCache.setMobileNumber(it)
        }
    }

    private fun createOtpRequest(
        requestOtpBody: RequestOtpBody,
        it: String
    ) = api.requestOtpV2(requestOtpBody)

    private fun handleOtpError(e: Throwable) {
        // A ServerErrorException shows its ErrorCollection through showServerError. accepts
        // returns false only for code 401.
        errorService.handle(e, callback = object : ErrorHandler.ErrorCallback {
            override fun onError(e: Throwable?) {
                // A network or other non-server error gets the error service's own message.
                if (e !is ServerErrorException) {
                    e?.let { errorService.handle(it) }
                    return
                }
                view.showServerError(e.error())
            }

            override fun accepts(code: Int): Boolean {
                return code != 401
            }
        })
    }

    private fun handleOtpResponse(otpResponse: RequestOtpResponse) {
        view.showOtpResponse(otpResponse)
    }

    private fun hideLoading() {
        view.start3()
    }

    interface View2 : MvpView, LoadingView {

        fun showOtpResponse(otpResponse: RequestOtpResponse)

        fun showServerError(error: ErrorCollection)

    }

}
