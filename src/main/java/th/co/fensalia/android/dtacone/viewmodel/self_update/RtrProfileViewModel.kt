package th.co.fensalia.android.dtacone.viewmodel.self_update

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import th.co.fensalia.android.dtacone.model.self_update.RtrProfileResponse
import th.co.fensalia.android.dtacone.model.self_update.RtrProfileStatus
import unnamed.BaseViewModel
import unnamed.ErrorService
import unnamed.RetailerApi
import unnamed.ThreadService

/**
 * The retailer's own profile (shop, contact person, commission, area manager) for the profile
 * screen. refresh() loads it to be shown; loadProfile(requestCode) loads it to be edited, the
 * request code telling which part (0 = contact person, 1 = shop address), and the status of the
 * published profile tells the screen which it is.
 */
class RtrProfileViewModel(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BaseViewModel() {

    /** The screen's loading indicator and its messages. */
    interface ViewCallback {
        fun showLoading()
        fun hideLoading()
        fun showMessage(message: String?)
    }

    private val profile = MutableLiveData<RtrProfileResponse>()
    private val disposables = CompositeDisposable()
    private var callback: ViewCallback? = null

    fun getProfile(): LiveData<RtrProfileResponse> = profile

    fun setCallback(callback: ViewCallback?) {
        this.callback = callback
    }

    fun refresh() = load(RtrProfileStatus.VIEWER)

    fun loadProfile(requestCode: Int) =
        load(if (requestCode == 0) RtrProfileStatus.UPDATE_RTR_CONTACT else RtrProfileStatus.UPDATE_ADDRESS)

    private fun load(status: RtrProfileStatus) {
        callback?.showLoading()
        disposables.add(api.getRetailerProfileV2()
            .compose(threadService.applyObservableAsync())
            .doOnTerminate { callback?.hideLoading() }
            .subscribe({
                // The status is not part of the answer: it says what the screen asked the profile for.
                profile.value = RtrProfileResponse(it.contactPerson, it.rtrInformation,
                    it.commissionInformation, it.areaManager, status)
            }, { callback?.showMessage(errorService.getErrorMessage(it)) }))
    }

    override fun onCleared() {
        disposables.clear()
        callback = null
        super.onCleared()
    }
}
