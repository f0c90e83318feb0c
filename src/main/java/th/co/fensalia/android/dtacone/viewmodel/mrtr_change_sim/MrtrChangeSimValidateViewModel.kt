package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.request.MrtrChangeSimVerifyRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.response.MrtrChangeSimVerifyResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.request.CheckSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.response.CheckSimStockResponse
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.check_owner.request.MrtrChangeSimCheckOwnerRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.existing_change_to_esi.ExistingChangeToESIMRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.existing_change_to_esi.ExistingChangeToESIMResponse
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

    /** The owner check of the ID given for the change (the owner's, or the attorney's owner): passed. */
    val validateResult = MutableLiveData<Resource<Any>>()
    /** The same results as one-shot events, for the smart-card screen. */
    val validateSuccess = MutableLiveData<Event<Resource<Any>>>()
    val validateError = MutableLiveData<Event<Resource<ErrorCollection>>>()
    /** A number with an eSIM change pending: the server's note, or none (isNotCaptured) to go on. */
    val existingEsimLiveData = MutableLiveData<Resource<ExistingChangeToESIMResponse>>()

    val status: LiveData<StatusResource> get() = statusResource
    val statusLiveData: LiveData<StatusResource> get() = statusResource
    val loadingStatus: LiveData<StatusResource> get() = statusResource

    fun validateResult(): LiveData<Resource<Any>> = validateResult
    fun errorResult(): LiveData<Resource<ErrorCollection>> = errorResult
    fun statusResult(): LiveData<StatusResource> = statusResource

    /** The new SIM checked for the number (its data to write on it), then the shop's stock of it. */
    val changeSimVerifyResult = MutableLiveData<Resource<MrtrChangeSimVerifyResponse>>()
    val simStockResult = MutableLiveData<Resource<CheckSimStockResponse>>()
    /** The stock's refusal code, which the retailer confirms before going on with the SIM. */
    val codeResult = MutableLiveData<Resource<String>>()
    val statusResult: LiveData<StatusResource> get() = statusResource

    /**
     * The new SIM read from the SIM reader: it is checked for the number being changed, and, for a
     * shop that sells from its SIM stock, looked up in the stock.
     */
    fun setSimCardNumber(simCardNumber: String?) {
        repository.setCardNumber(simCardNumber)
        val request = MrtrChangeSimVerifyRequest(repository.phoneNumber,
            repository.currentSimResponse?.currentSIMCardNumber, simCardNumber, repository.userSession.userCode)
        repository.setVerifyRequestInput(request)
        disposables.add(repository.verifyChange(request)
            .compose(threadService.ioToMain())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
            .subscribe({
                statusResource.value = StatusResource.DISMISS
                repository.setVerifyResponseInput(it)
                changeSimVerifyResult.value = Resource.success(it)
                if (repository.isCheckSimStock) checkSimStock(simCardNumber)
            }, { onError(it) }))
    }

    private fun checkSimStock(simCardNumber: String?) {
        val session = repository.userSession
        val request = CheckSimStockRequest(simCardNumber, session.userLan, session.locationCode, null, session.userCode, false)
        disposables.add(repository.checkSimStock(request)
            .compose(threadService.ioToMain())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
            .subscribe({
                statusResource.value = StatusResource.DISMISS
                repository.setStockResponse(it)
                simStockResult.value = Resource.success(it)
            }, {
                val error = ServerErrorException.from(it)
                if (error is ServerErrorException) {
                    statusResource.value = StatusResource.DISMISS
                    repository.setCheckSimStockError(error.error())
                    codeResult.value = Resource.success(error.error().code ?: "")
                } else {
                    onError(it)
                }
            }))
    }

    private fun onError(e: Throwable) {
        statusResource.value = StatusResource.DISMISS
        errorResult.value = Resource.error(errorService.errorCollection(e)
            ?: ErrorCollection().apply { desc = errorService.getErrorMessage(e) })
    }

    /**
     * Checks that the ID card number given belongs to the owner of the number being changed (the
     * server compares it with the subscriber's registered ID). A card that passes is kept as the
     * owner's; [isSmartCard] tells whether it was read by the card reader.
     */
    fun validateIdCard(idNumber: String?, isSmartCard: Boolean) {
        val request = MrtrChangeSimCheckOwnerRequest(repository.phoneNumber, repository.encrypt(idNumber))
        disposables.add(repository.checkOwner(request)
            .compose(threadService.ioToMain())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
            .subscribe({
                statusResource.value = StatusResource.DISMISS
                repository.setOwnerIdCardNumber(idNumber)
                repository.setSmartCard(isSmartCard)
                val result = Resource.success<Any>(it)
                validateResult.value = result
                validateSuccess.value = Event(result)
            }, {
                statusResource.value = StatusResource.DISMISS
                val error = errorService.errorCollection(it)
                    ?: ErrorCollection().apply { desc = errorService.getErrorMessage(it) }
                val result = Resource.error(error.desc, error)
                errorResult.value = result
                validateError.value = Event(result)
            }))
    }

    fun validate(idNumber: String?, isSmartCard: Boolean) = validateIdCard(idNumber, isSmartCard)

    /** Checks again the owner's ID kept from the card step. */
    fun validate() = validateIdCard(repository.ownerIdCardNumber, repository.isSmartCard())

    /**
     * A change to an eSIM first asks the server whether the number already has an eSIM change
     * pending; the answer (existingEsimLiveData) decides whether the flow goes on. Other changes need
     * no such check.
     */
    fun isVerificationRequired(): Boolean {
        if (!(repository.flagE && repository.agreed)) return false
        val session = repository.userSession
        val request = ExistingChangeToESIMRequest(session.userLan, repository.userType, repository.phoneNumber,
            repository.currentSimResponse?.customerNumber, session.userCode)
        disposables.add(repository.checkExistingChangeToEsim(request)
            .compose(threadService.ioToMain())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
            .subscribe({
                statusResource.value = StatusResource.DISMISS
                repository.setNotCaptured(it.isNotCaptured)
                repository.setPendingEsimCard(it.pendingEsimCard)
                existingEsimLiveData.value = Resource.success(it)
            }, {
                statusResource.value = StatusResource.DISMISS
                errorResult.value = Resource.error(errorService.errorCollection(it)
                    ?: ErrorCollection().apply { desc = errorService.getErrorMessage(it) })
            }))
        return true
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
