/*
 * Drives the OTP flow. requestOtp asks the repository to send a code and saves the returned href,
 * and verifyOtp sends the entered code with the href read from the repository's OTP model. Both
 * calls run on the IO scheduler. Each sets statusResource to LOADING on subscribe and to DISMISS
 * when it finishes, and both are held in one CompositeDisposable that onCleared clears.
 */
package th.co.fensalia.android.dtacone.viewmodel.otp_v3

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.otp_v3.request.RequestOtpV3Body
import th.co.fensalia.android.dtacone.model.otp_v3.verify.VerifyOtpV3Request
import unnamed.BaseViewModel
import unnamed.ErrorService
import unnamed.MutableLiveData
import unnamed.ProfileService
import unnamed.StringUtil
import unnamed.ThreadService
import unnamed.format
import unnamed.normalize

class OtpV3ViewModel(private val repository: ProfileService,
                     private val threadService: ThreadService,
                     private val errorService: ErrorService) : BaseViewModel() {

    private val secretKey: String = "SECRET_KEY_PLACEHOLDER"

    /**
     * Created on the first addTo; it holds the pending requests so that onCleared can cancel them.
     */
    private val disposable: CompositeDisposable by lazy { CompositeDisposable() }

    private val mutableOtpResult = MutableLiveData<Resource<Void>>()
    /**
     * Only success is posted here; request failures go to errorService alone.
     */
    val otpResult: LiveData<Resource<Void>> = mutableOtpResult

    private val mutableVerifyResult = MutableLiveData<Resource<Void>>()
    val verifyResult: LiveData<Resource<Void>> = mutableVerifyResult

    fun requestOtp(mobileNumber: String) {
        repository
                .requestOtpV3(RequestOtpV3Body(mobileNumber = mobileNumber))
                .subscribeOn(threadService.getIoScheduler())
                .doOnSubscribe(this::onRequestSubscribe)
                .subscribeBy(
                        onSuccess = {
                            it.href?.let {
                                // The href is saved only when the response carries one; with a
                                // null href nothing is stored, yet success is still posted.
                                repository.saveOtpRequest(mobileNumber, it)
                            }
                            mutableOtpResult.value = Resource.success(null)
                            statusResource.value = StatusResource.DISMISS
                        },
                        onError = {
                            statusResource.value = StatusResource.DISMISS
                            errorService.handleError(it)
                        })
                .addTo(disposable)
    }

    /**
     * The number the code was sent to, as the OTP screen shows it: the first three and the last
     * four digits kept, the ones between as X ("0812345678" gives "081XXX5678").
     */
    fun convertNumberPrivacy(number: String?): String {
        // Non-digits are dropped first, so "081-234-5678" also gives "081XXX5678", and null gives
        // an empty string.
        val digits = number.orEmpty().filter { it.isDigit() }
        // Seven digits or fewer leave nothing to mask, so they are returned whole.
        if (digits.length <= 7) return digits
        // Eight digits "12345678" give "123" + one "X" + "5678", which is "123X5678".
        return digits.take(3) + "X".repeat(digits.length - 7) + digits.takeLast(4)
    }

    /**
     * Decrypts with secretKey, then passes the plain text through format and then normalize, in
     * that order.
     */
    fun decrypt(cipherText: String): String = StringUtil.decrypt(cipherText, secretKey).format().normalize()

    fun verifyOtp(otp: String) {
        // The href sent with the code is whatever repository.getOtpV3Model() holds; it is not a
        // parameter of this method.
        val model = repository.getOtpV3Model()
        val href = model.href
        repository.verifyOtpV3(VerifyOtpV3Request(otpCode = otp, href = href))
                .subscribeOn(threadService.getIoScheduler())
                .doOnSubscribe(this::onVerifySubscribe)
                .subscribeBy(
                        onSuccess = {
                            statusResource.value = StatusResource.DISMISS
                            mutableVerifyResult.value = Resource.success(null)
                        },
                        onError = {
                            statusResource.value = StatusResource.DISMISS
                            mutableVerifyResult.value = Resource.error(errorService.getErrorMessage(it), null)
                            errorService.handleError(it)
                        })
                .addTo(disposable)
    }

    private fun onRequestSubscribe(subscription: Disposable) {
        statusResource.value = StatusResource.LOADING
    }

    private fun onVerifySubscribe(subscription: Disposable) {
        statusResource.value = StatusResource.LOADING
    }

    override fun onCleared() {
        // clear disposes the pending requests but leaves the container usable.
        disposable.clear()
        super.onCleared()
    }
}
