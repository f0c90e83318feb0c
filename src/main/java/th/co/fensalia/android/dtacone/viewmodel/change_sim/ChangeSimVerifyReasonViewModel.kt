package th.co.fensalia.android.dtacone.viewmodel.change_sim

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRequestVerifyReason
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimResponseVerifyReason
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import unnamed.BaseViewModel
import unnamed.ErrorService
import unnamed.RetailerApi
import unnamed.ThreadService

/**
 * The change-SIM step that checks the number, ID card and reason with the server (legacy J35 and
 * MRTR J36). Shared by the activity's fragments: the request last sent and its answer stay here.
 */
class ChangeSimVerifyReasonViewModel(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BaseViewModel() {

    private val disposables = CompositeDisposable()
    private val status = MutableLiveData<StatusResource>()

    /** The request last sent (the number, ID card and reason code the later screens read). */
    val verifyReasonRequest = MutableLiveData<ChangeSimRequestVerifyReason>()
    val requestVerifyReason: LiveData<ChangeSimRequestVerifyReason> get() = verifyReasonRequest

    /** The server's answer to the last request. */
    val verifyReasonResult = MutableLiveData<Resource<ChangeSimResponseVerifyReason>>()
    val verifyReasonResponse: LiveData<Resource<ChangeSimResponseVerifyReason>> get() = verifyReasonResult

    /** The customer's ID card once read (its photo is the one the face is compared with). */
    val idCardInformation = MutableLiveData<IdCardInformationCollection>()

    /** Set when that card was read with the smart-card reader (not photographed). */
    val smartCardLiveData = MutableLiveData<IdCardInformationCollection>()

    fun getStatus(): LiveData<StatusResource> = status

    fun getLoadingStatus(): LiveData<StatusResource> = status

    fun verifyReason(request: ChangeSimRequestVerifyReason) {
        verifyReasonRequest.value = request
        status.value = StatusResource.LOADING
        disposables.add(api.verifyChangeSimWithFaceRecognition(request)
            .compose(threadService.ioToMain())
            .subscribe({
                status.value = StatusResource.SUCCESS
                verifyReasonResult.value = Resource.success(it)
            }, {
                status.value = StatusResource.ERROR
                verifyReasonResult.value = Resource.error(errorService.getErrorMessage(it), null)
            }))
    }

    fun verify(request: ChangeSimRequestVerifyReason) = verifyReason(request)

    /** Starts a new check: the last request and answer are forgotten. */
    fun reset() {
        disposables.clear()
        verifyReasonRequest.value = null
        verifyReasonResult.value = null
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
