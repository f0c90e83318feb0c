package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.current_sim.request.MrtrChangeSimGetCurrentSimRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.current_sim.response.MrtrChangeSimGetCurrentSimResponse
import unnamed.BaseViewModel
import unnamed.ErrorService
import unnamed.MobileConfigStore
import unnamed.MrtrChangeSimManager
import unnamed.ThreadService

/** Checks the number whose SIM is changed: its current SIM, kept on the manager. */
class MrtrChangeSimValidateViewModel(
    val repository: MrtrChangeSimManager,
    val configurationRepository: MobileConfigStore,
    private val threadService: ThreadService,
    val errorService: ErrorService
) : BaseViewModel() {

    private val disposables = CompositeDisposable()

    val currentSimLiveData = MutableLiveData<Resource<MrtrChangeSimGetCurrentSimResponse>>()
    val errorResult = MutableLiveData<Resource<ErrorCollection>>()

    fun verifyPhone(phoneNumber: String) {
        currentSimLiveData.value = Resource.loading(null)
        disposables.add(repository.getCurrentSim(MrtrChangeSimGetCurrentSimRequest(phoneNumber, repository.userSession.userCode))
            .compose(threadService.ioToMain())
            .subscribe({
                repository.setPhoneNumber(phoneNumber)
                repository.setCurrentSimResponse(it)
                currentSimLiveData.value = Resource.success(it)
            }, {
                errorResult.value = Resource.error(errorService.errorCollection(it)
                    ?: ErrorCollection().apply { desc = errorService.getErrorMessage(it) })
            }))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
