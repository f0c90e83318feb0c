package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.esim.ActivationCodeRequest
import th.co.fensalia.android.dtacone.model.esim.SendQRCodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.existing_profile.request.MrtrChangeSimExistingProfileRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.request.MrtrChangeSimVerifyRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.request.CheckSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.CutSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.upload_image.request.UploadImageRequest
import unnamed.BaseViewModel
import unnamed.BitmapUtil
import unnamed.CompressImage
import unnamed.Compressor
import unnamed.DatabaseFiles
import unnamed.ErrorService
import unnamed.MobileConfigStore
import unnamed.MrtrChangeSimManager
import unnamed.ThreadService

/**
 * The change-SIM / eSIM-swap flow shared by the MRTR change-SIM screens: each step calls the
 * manager's endpoint, keeps the answer on the manager and publishes it on its LiveData; failures
 * go to the step's ErrorService callback.
 */
class MrtrChangeSimViewModel(
    val repository: MrtrChangeSimManager,
    val configurationRepository: MobileConfigStore,
    private val threadService: ThreadService,
    private val compressImage: CompressImage,
    private val compressor: Compressor,
    private val bitmapUtil: BitmapUtil,
    private val fileUtil: DatabaseFiles,
    val errorService: ErrorService
) : BaseViewModel() {

    private val disposables = CompositeDisposable()

    val showErrorMessageTypeTechnical = ShowErrorMessageTypeTechnicalLiveDataFactory()
    val showErrorMessageTypeBusiness = ShowErrorMessageTypeBusinessLiveDataFactory()
    val showDialogConfirm = MutableLiveData<Resource<ErrorCollection>>()
    val inProgress = InProgressLiveDataFactory()
    val sendQRCode = SendQRCodeLiveDataFactory()
    val activationCode = ActivationCodeResponseLiveDataFactory()
    val status = MutableLiveData<StatusResource>()
    /** Whether the eSIM swap may be offered, refreshed by [updateUi] after the authorization. */
    val eSimAllowed = MutableLiveData<Boolean>()
    /** The cut-stock receipt (Base64) of a SIM-stock change. */
    val receiptResult = MutableLiveData<Resource<String>>()

    var errorCollection: ErrorCollection? = null
        private set

    fun setErrorCollection(error: ErrorCollection?) {
        errorCollection = error
    }

    fun setCutError(error: ErrorCollection?) = repository.setCutSimStockError(error)

    fun isSimStockFlow(): Boolean = repository.isCheckSimStock

    fun isAttorneyFlow(): Boolean = repository.isAttorney

    fun setAttorneyFlow(value: Boolean) = repository.setAttorney(value)

    fun updateUi() {
        eSimAllowed.value = repository.flagE && repository.agreed
    }

    /** The authorization the menu handed over; a null one counts as a failed check. */
    fun setAuthorization(response: GetAuthorizationByRtrResponse?) {
        if (response == null) {
            GetAuthorizationByRtrErrorHandler(this).invoke(NullPointerException("authorization"))
        } else {
            GetAuthorizationByRtrSuccessHandler(this)(response)
        }
    }

    fun getAuthorization() {
        disposables.add(repository.getAuthorization(GetAuthorizationByRtrRequest("M_CHNG_SIM", null, null, null))
            .compose(threadService.ioToMain())
            .subscribe({ GetAuthorizationByRtrSuccessHandler(this)(it) }, GetAuthorizationByRtrErrorHandler(this)))
    }

    fun getExistingProfile(customerNumber: String?) {
        val request = MrtrChangeSimExistingProfileRequest(repository.phoneNumber, customerNumber, repository.userSession.userCode)
        disposables.add(repository.getExistingProfile(request)
            .compose(threadService.ioToMain())
            .subscribe({
                repository.setExistingProfileResponse(it)
                status.value = StatusResource.SUCCESS
            }, { errorService.handleError(it, GetExistingProfileErrorCallback(this)) }))
    }

    fun verifySimCard(newSimCardNumber: String) {
        val request = MrtrChangeSimVerifyRequest(repository.phoneNumber,
            repository.currentSimResponse?.currentSIMCardNumber, newSimCardNumber, repository.userSession.userCode)
        repository.setVerifyRequestInput(request)
        disposables.add(repository.verifyChange(request)
            .compose(threadService.ioToMain())
            .subscribe({
                repository.setCardNumber(newSimCardNumber)
                repository.setVerifyResponseInput(it)
                status.value = StatusResource.SUCCESS
            }, { errorService.handleError(it, VerifySimCardErrorCallback(this)) }))
    }

    fun checkSimStock(simCardNumber: String, eSim: Boolean) {
        val session = repository.userSession
        val request = CheckSimStockRequest(simCardNumber, session.userLan, session.locationCode, null, session.userCode, eSim)
        disposables.add(repository.checkSimStock(request)
            .compose(threadService.ioToMain())
            .subscribe({
                repository.setStockResponse(it)
                repository.setCheckSimStock(true)
                inProgress.value = Resource.success("checkSimStock")
            }, { errorService.handleError(it, CheckSimStockErrorCallback(this)) }))
    }

    fun cutSimStock(request: CutSimStockRequest) {
        disposables.add(repository.cutSimStock(request)
            .compose(threadService.ioToMain())
            .subscribe({
                repository.setCutStockResponse(it)
                if (isSimStockFlow()) navigateAfterCut() else status.value = StatusResource.SUCCESS
            }, { errorService.handleError(it, CutSimStockErrorCallback(this)) }))
    }

    /** After the stock cut of a SIM-stock change: fetch the receipt, then go on whatever it gives. */
    fun navigateAfterCut() {
        disposables.add(repository.fetchReceiptBase64()
            .compose(threadService.ioToMain())
            .subscribe({
                receiptResult.value = Resource.success(it.toString())
                status.value = StatusResource.SUCCESS
            }, {
                receiptResult.value = Resource.error(errorService.getErrorMessage(it))
                status.value = StatusResource.SUCCESS
            }))
    }

    fun getActivationCode() {
        val session = repository.userSession
        val request = ActivationCodeRequest(repository.simCardNumberResponse?.simCardNumber ?: repository.cardNumber,
            session.userLan, repository.userType, session.userCode, repository.pendingEsimCard.orEmpty())
        disposables.add(repository.getActivationCode(request)
            .compose(threadService.ioToMain())
            .subscribe({ activationCode.value = Resource.success(it) },
                { errorService.handleError(it, GetActivationCodeErrorCallback(this)) }))
    }

    /** Sends the eSIM QR code by "email" or "mms" to [address]. */
    fun sendQrCode(type: String, address: String, qrCode: String?) {
        val request = SendQRCodeRequest(repository.rtrCode, repository.cardNumber, qrCode, null,
            repository.phoneNumber, if (type == "email") address else "", type, if (type == "mms") address else "")
        disposables.add(repository.sendQrCode(request)
            .compose(threadService.ioToMain())
            .subscribe({ sendQRCode.value = Resource.success(request) },
                { errorService.handleError(it, SendQRCodeErrorCallback(this, type, address)) }))
    }

    /** Shrinks the captured image [name] and uploads it for the new SIM. */
    fun uploadImage(name: String) {
        val base64 = Base64.encodeToString(compressor.compress(name, 80).readBytes(), Base64.NO_WRAP)
        val request = UploadImageRequest(simcardNumber = repository.cardNumber, imageBase64 = base64,
            featureCode = "CHANGE_SIM", subscriberNumber = repository.phoneNumber)
        disposables.add(repository.uploadImage(request)
            .compose(threadService.ioToMain())
            .subscribe({ status.value = StatusResource.SUCCESS },
                { errorService.handleError(it, VerifySimCardErrorCallback(this)) }))
    }

    fun submitSignature(bitmap: Bitmap) {
        bitmapUtil.saveBitmap(bitmap, "change_sim_signature")
        repository.setSignatureBitmap(bitmap)
    }

    fun resetState() {
        repository.deleteImageFiles()
        repository.resetState()
        errorCollection = null
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
