package th.co.fensalia.android.dtacone.viewmodel.login_mrtr

import androidx.lifecycle.LiveData
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.retailer.RetailerBody
import unnamed.BaseViewModel
import unnamed.ErrorService
import unnamed.LoginInteractor
import unnamed.ThreadService
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData

/**
 * The retailer-code dialog of a user whose profile is BLANK (SigninActivity, OtpV3Activity): the
 * code is sent to the server, which binds the session to that shop. The result carries the code,
 * the shop name and the owner's name for the confirm dialog that follows.
 */
class RetailerViewModel(
    private val loginRepository: LoginInteractor,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BaseViewModel() {

    private val disposables = CompositeDisposable()

    private val _retailer = MutableLiveData<Resource<Triple<String, String, String>>>()
    val retailerLiveData: LiveData<Resource<Triple<String, String, String>>> = _retailer

    /** The same result under the name OtpV3Activity reads it by. */
    fun verifyResult(): LiveData<Resource<Triple<String, String, String>>> = _retailer

    fun verify(retailerCode: String) {
        val code = retailerCode.trim()
        _retailer.setValue(Resource.loading(null))
        loginRepository.fetchRetailer(RetailerBody(code))
            .compose(threadService.applySingleAsync())
            .subscribeBy(
                onSuccess = {
                    loginRepository.applyRetailerResponse(it)
                    _retailer.setValue(Resource.success(
                        Triple(it.retailerId ?: code, it.shopName.orEmpty(), it.fullName.orEmpty())))
                },
                onError = { _retailer.setValue(Resource.error(errorService.getErrorMessage(it))) }
            ).addTo(disposables)
    }

    fun verifyRetailer(retailerCode: String) = verify(retailerCode)

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
