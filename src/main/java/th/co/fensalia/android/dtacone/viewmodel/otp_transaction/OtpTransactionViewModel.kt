/*
 * Runs a two-step OTP flow. requestOtpTransaction sends the formatted mobile number, encrypted
 * with the configured AES key, and saves the returned href for that number. verifyOtpTransaction
 * later reads the OTP model from the repository and sends the entered code with its href. Both
 * calls post LOADING to the shared statusResource when subscribed and DISMISS on either outcome.
 * Successes go to separate LiveData, and errors go to the error service. Every subscription is
 * added to one composite, exposed through getDisposable.
 */
package th.co.fensalia.android.dtacone.viewmodel.otp_transaction

import androidx.lifecycle.LiveData
import io.reactivex.rxkotlin.subscribeBy
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.otp_v3.request.RequestOtpV3Body
import th.co.fensalia.android.dtacone.model.otp_v3.verify.VerifyOtpV3Request
import unnamed.BaseViewModel
import unnamed.CompositeDisposable2
import io.reactivex.disposables.Disposable
import unnamed.ErrorService2
import unnamed.MobileConfigStore
import unnamed.OtpTransactionRepository
import unnamed.PhoneNumberFormatter
import androidx.lifecycle.MutableLiveData
import unnamed.StringUtil
import unnamed.ThreadService
import io.reactivex.rxkotlin.addTo

class OtpTransactionViewModel(private val repository: OtpTransactionRepository,
                              private val configurationRepository: MobileConfigStore,
                              private val threadService: ThreadService,
                              private val errorService: ErrorService2) : BaseViewModel() {

    @get:JvmName("disposableBag") // its lazy getter would clash with getDisposable() below
    private val disposable by lazy { CompositeDisposable2() }

    // 'request-otp'
    private val requestOtpData = MutableLiveData<Resource<String>>()
    /**
     * A read-only view of requestOtpData, so observers cannot post into it.
     */
    private val requestOtpLiveData: LiveData<Resource<String>> = requestOtpData

    // 'verify-otp'
    private val verifyOtpData = MutableLiveData<Resource<String>>()
    private val verifyOtpLiveData: LiveData<Resource<String>> = verifyOtpData

    fun requestOtpTransaction(mobileNumber: String) {
        // Encrypt the formatted mobile number with the configured key for the request body.
        val llanRequest = StringUtil.encrypt(PhoneNumberFormatter.format(mobileNumber), configurationRepository.getAESKey())
        val requestOtpBody = RequestOtpV3Body(llanRequest)
        val requestSingle = repository.requestOtpTransaction(requestOtpBody)

        // Both outcomes post DISMISS, so the LOADING posted on subscribe is always ended.
        requestSingle.compose(threadService.applySingleSchedulers())
                .doOnSubscribe { showRequestOtpLoading(it) }
                .subscribeBy(
                    onError = {
                        statusResource.postValue(StatusResource.DISMISS)
                        errorService.handleError(it)
                    },
                    onSuccess = {
                        // Save Href from response to use on request verify-otp.
                        it.href?.let { href -> repository.saveOtpHref(mobileNumber, href) }
                        requestOtpData.postValue(Resource.success(PhoneNumberFormatter.format(mobileNumber)))
                        statusResource.postValue(StatusResource.DISMISS)
                    }
                ).addTo(disposable)
    }

    fun verifyOtpTransaction(otp: String) {
        // This depends on requestOtpTransaction having saved an href first, because the href read
        // here is sent with the code.
        val otpModel = repository.getOtpModel()
        val verifyOtpV3Request = VerifyOtpV3Request(otp, otpModel.getHref())
        val verifySingle = repository.verifyOtpTransaction(verifyOtpV3Request)

        verifySingle.compose(threadService.applySingleSchedulers())
                .doOnSubscribe { showVerifyOtpLoading(it) }
                .subscribeBy(
                        onError = {
                            statusResource.postValue(StatusResource.DISMISS)
                            errorService.handleError(it)
                        },
                        onSuccess = {
                            verifyOtpData.postValue(Resource.success(otp))
                            statusResource.postValue(StatusResource.DISMISS)
                        }
                ).addTo(disposable)
    }

    /**
     * Runs through doOnSubscribe, so LOADING is posted before the request runs.
     */
    private fun showRequestOtpLoading(subscription: Disposable) {
        statusResource.postValue(StatusResource.LOADING)
    }

    private fun showVerifyOtpLoading(subscription: Disposable) {
        statusResource.postValue(StatusResource.LOADING)
    }

    /**
     * The composite holds both request and verify subscriptions, and nothing in this class clears
     * it. Callers can dispose of it through this getter.
     */
    fun getDisposable()             = disposable

    fun getRequestOtpLiveData()     = requestOtpLiveData

    /**
     * This LiveData emits only after a successful verify. Failures go through errorService
     * instead.
     */
    fun getVerifyOtpLiveData()      = verifyOtpLiveData
}
