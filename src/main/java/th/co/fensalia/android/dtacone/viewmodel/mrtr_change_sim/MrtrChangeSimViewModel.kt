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
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.submit.request.Attorney
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.submit.request.FaceRecognition
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.submit.request.MrtrChangeSimSubmitRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.submit.request.Owner
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.submit.request.Profile
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.request.MrtrChangeSimVerifyRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.request.CheckSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.CutSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.upload_image.request.UploadImageRequest
import androidx.lifecycle.LiveData
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRequestVerifyReason
import th.co.fensalia.android.dtacone.model.esim.ActivationCodeResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.current_sim.response.MrtrChangeSimGetCurrentSimResponse
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.existing_profile.response.MrtrChangeSimExistingProfileResponse
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.MrtrChangeSimReasonResponse
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.ReasonsItem
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.response.MrtrChangeSimVerifyResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.response.CheckSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage
import th.co.fensalia.android.dtacone.model.login.SessionEntity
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

    /**
     * The activation code of the eSIM: of the new eSIM of this change ([forNewSim]), or, for a change
     * made for a pending eSIM ([forPendingChange]), of the eSIM the earlier change left pending.
     */
    fun getActivationCode(forNewSim: Boolean, forPendingChange: Boolean) {
        val session = repository.userSession
        val pending = repository.pendingEsimCard
        val card = if (forPendingChange && !pending.isNullOrEmpty()) pending
            else repository.simCardNumberResponse?.simCardNumber ?: repository.cardNumber
        val request = ActivationCodeRequest(card, session.userLan, repository.userType, session.userCode, pending.orEmpty())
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

    /**
     * Shrinks the customer's signature [name] and uploads it for the new SIM; the change of SIM is
     * then submitted under the name the upload gave it.
     */
    fun uploadImage(name: String) {
        val base64 = Base64.encodeToString(compressor.compress(name, 80).readBytes(), Base64.NO_WRAP)
        val request = UploadImageRequest(simcardNumber = repository.cardNumber, imageBase64 = base64,
            featureCode = "CHANGE_SIM", subscriberNumber = repository.phoneNumber)
        disposables.add(repository.uploadImage(request)
            .flatMap { repository.submitChange(submitRequest(it.filename)) }
            .compose(threadService.ioToMain())
            .subscribe({ status.value = StatusResource.SUCCESS },
                { errorService.handleError(it, VerifySimCardErrorCallback(this)) }))
    }

    /** The change as the customer signed it: the number and reason, the owner, the face check and the new SIM. */
    private fun submitRequest(signature: String?): MrtrChangeSimSubmitRequest {
        val session = repository.userSession
        val card = repository.idCardInfo
        val current = repository.currentSimResponse
        val reason = repository.selectedReason
        return MrtrChangeSimSubmitRequest(
            owner = Owner(idNumber = repository.ownerIdCardNumber, idType = current?.idType, isSmartCard = repository.isSmartCard(),
                title = card?.titleCode, firstName = card?.firstName, lastName = card?.lastName, birthDate = card?.birthDate),
            attorney = if (repository.isAttorney) Attorney(idNumber = repository.attorneyIdCardNumber) else null,
            profile = Profile(current?.companyCode, current?.subscriberStatus, current?.telephoneType, current?.customerNumber,
                current?.currentSIMCardNumber, current?.subscriberLastChangeDateTime, current?.groupCode),
            rtrCode = repository.rtrCode, userCode = session.userCode, userLan = session.userLan,
            userFormatType = repository.userType, subscriberNumber = repository.phoneNumber,
            newSIMCardNumber = repository.cardNumber, changeReasonCode = reason?.changeReasonCode,
            changeReasonDescription = reason?.changeReasonDescription, customerSignatureImage = signature,
            attachmentNames = repository.optionalImage?.imageNames, isOperatedByOwner = !repository.isAttorney,
            requireFaceRecognition = repository.isRequiredFaceRec,
            faceRecognition = repository.faceRecResponse?.let {
                FaceRecognition(nbtcStatus = it.status, nbtcMessage = it.message, nbtcConfidence = it.confidence?.toDoubleOrNull(),
                    verifyAttempt = repository.retryCount.toString())
            },
            isSaveESIMOrder = repository.isSaveEsimOrder)
    }

    /** The customer signed: the signature is kept and the receipt of the change is fetched. */
    fun submitSignature() {
        repository.bitmap?.let { submitSignature(it) }
        navigateAfterCut()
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

    // ---- The change-SIM state the screens read and write (kept in the manager, per flow) ----

    /** The type of the extra document being photographed (ID card, passport, ...), from the take-more-photos screen. */
    var cardType: String? = null
        private set

    /** The QR code of the new eSIM, once drawn. */
    var qrCodeBitmap: Bitmap? = null
        private set

    /** Set by the receipt-address screen when a card was read for the address, cleared once used. */
    var idCardReady: Boolean = false

    /** The customer's (owner's) card as read or typed. */
    val idCardInformation: IdCardInformationCollection? get() = repository.idCardInfo
    val attorneyIdCard: IdCardInformationCollection? get() = repository.attorneyIdCard
    val customerIdNumber: String? get() = repository.ownerIdCardNumber
    /**
     * The ID number on the card read in the attorney step; the smart-card screen refuses it when it
     * is the owner's own number (customerIdNumber).
     */
    val ownerName: String? get() = repository.attorneyIdCardNumber
    val currentSimResponse: MrtrChangeSimGetCurrentSimResponse? get() = repository.currentSimResponse
    /** The owner's ID number, which an attorney's card must not repeat. */
    val customerName: String? get() = repository.ownerIdCardNumber
    val verifyResponse: MrtrChangeSimVerifyResponse? get() = repository.verifyResponse
    val checkSimStockResponse: CheckSimStockResponse? get() = repository.stockResponseValue
    val cutSimStockResponse: CutSimStockResponse? get() = repository.cutStockResponse
    val paymentReceiptData: PaymentReceiptData? get() = repository.paymentReceipt
    val optionalImage: UpdatePrepaidOptionalImage? get() = repository.optionalImage
    val updatePrepaidImage: UpdatePrepaidOptionalImage? get() = repository.optionalImage
    val retailerProfile: SessionEntity get() = repository.sessionEntity

    /** A change by card reader reads the card; otherwise the card is photographed and typed. */
    val isIdCardFlow: Boolean get() = !repository.isSmartCard()

    @get:JvmName("isEsimValue")
    val isEsim: Boolean get() = !repository.pendingEsimCard.isNullOrEmpty() || repository.simCardNumberResponse != null

    @get:JvmName("isHasDiscountValue")
    val isHasDiscount: Boolean get() = isHasDiscount()

    @get:JvmName("isAttorneyFlowValue")
    val isAttorneyFlow: Boolean get() = repository.isAttorney

    fun optionalImage(): UpdatePrepaidOptionalImage? = repository.optionalImage

    /** Extra document photos were taken for this change. */
    fun hasOptionalImages(): Boolean = !repository.optionalImage?.imageNames.isNullOrEmpty()
    fun getExistingProfileResponse(): MrtrChangeSimExistingProfileResponse? = repository.existingProfileResponse
    fun reasonResponse(): MrtrChangeSimReasonResponse? = repository.reasonResponse
    fun getPhoneNumber(): String? = repository.phoneNumber
    /** The extra document photographed last, which the preview shows. */
    fun getImagePath(): String? = repository.optionalImage?.images?.lastOrNull()
    fun isAttorney(): Boolean = repository.isAttorney
    fun isOwner(): Boolean = !repository.isAttorney
    fun isESim(): Boolean = isEsim

    /** The SIM taken from stock carries a discount (the stock check gave one). */
    fun isHasDiscount(): Boolean = repository.stockResponseValue?.discount != null

    /** The new SIM is sold from the shop's stock at a price, so the customer pays before signing. */
    fun isPaymentRequired(): Boolean = repository.hasStockResponse && (repository.stockResponseValue?.productPrice ?: 0) > 0

    /** A retailer (not a user-LAN staff account) runs the change, so the face photo is taken in the retailer's frame. */
    fun isRtrMode(): Boolean = !repository.isUserLanType

    /** The customer's face is photographed when the shop's authorization asks for face recognition. */
    fun isCustomerCameraRequired(): Boolean = repository.isRequiredFaceRec

    /** The attorney flow shows the note on the documents the attorney brings. */
    fun shouldShowDescription(): Boolean = repository.isAttorney

    /** Face checks allowed before the change goes on without a match. */
    fun getMaxAttempts(): Int = configurationRepository.getFaceRecognitionAttemptMax()

    fun getActivationCodeResult(): LiveData<Resource<ActivationCodeResponse>> = activationCode
    fun getSendQrCodeResult(): LiveData<Resource<th.co.fensalia.android.dtacone.model.esim.SendQRCodeRequest>> = sendQRCode
    fun getErrorResult(): LiveData<Resource<ErrorCollection>> = showErrorMessageTypeTechnical
    @JvmName("statusData")
    fun getStatus(): LiveData<StatusResource> = status

    fun setReason(reason: MrtrChangeSimReasonResponse?) = repository.setReasonResponse(reason)
    fun setSelectedReason(reason: ReasonsItem?) = repository.setReasonItem(reason)
    fun setVerifyReason(reason: ChangeSimRequestVerifyReason?) = repository.setVerifyReason(reason)
    fun setAddressReceipt(address: AddressPaymentReceipt?) = repository.setAddressReceipt(address)
    fun setPaymentData(data: PaymentReceiptData?) = repository.setPaymentReceipt(data)
    fun setFaceRecResponse(response: FaceRecResponse?) = repository.setFaceRecResponse(response)
    fun setRetryCount(count: Int) = repository.setRetryCountValue(count)
    fun setSmartCardReading(reading: Boolean) = repository.setSmartCard(reading)
    fun setCardType(type: String?) { cardType = type }
    fun setOptionalImageType(type: String?) { cardType = type }
    fun addOptionalImageType(type: String?) { cardType = type }
    fun setQrCodeBitmap(bitmap: Bitmap?) { qrCodeBitmap = bitmap }

    /** A card read for the receipt address (not the owner's card of the change). */
    fun setCardInfo(card: IdCardInformationCollection?) {
        repository.setBackupIdCard(card)
        repository.setReadCardInAddress(card != null)
        idCardReady = card != null
    }

    fun setCustomerIdNumber(idNumber: String?) = repository.setOwnerIdCardNumber(idNumber)
    fun setIdCardNumber(idNumber: String?) = repository.setOwnerIdCardNumber(idNumber)
    fun setCustomerCardInformation(card: IdCardInformationCollection?) = repository.setIdCardInfo(card)
    fun setAttorneyIdNumber(idNumber: String?) = repository.setAttorneyIdCardNumber(idNumber)
    fun setAttorneyIdCardNumber(idNumber: String?) = repository.setAttorneyIdCardNumber(idNumber)
    fun setAttorneyCardInformation(card: IdCardInformationCollection?) = repository.setAttorneyIdCard(card)

    /** The in-progress screen is shown (true) or left (false). */
    fun setInProgress(shown: Boolean) {
        inProgress.value = if (shown) Resource.loading("inProgress") else null
    }

    fun clearActivationCode() { activationCode.value = null }
    fun clearQrCodeData() { qrCodeBitmap = null; sendQRCode.value = null }
    fun clearChangeSimInfo() { repository.setPendingEsimCard(null); repository.setSimCardNumberResponse(null) }

    /** The signature screen starts from no stock or receipt result of an earlier attempt. */
    fun clearData() { receiptResult.value = null; errorCollection = null }
    fun clearState() { status.value = null }

    /** Re-reads the state the screens show (the eSIM choice and the SIM stock flow). */
    fun loadData() = updateUi()

    /** A new change starts with no state of an earlier one. */
    fun initState() = resetState()

    /** The business error state is kept while a screen is popped and put back after. */
    fun onBeforePopBackStack() = repository.saveState()
    fun onAfterPopBackStack() = repository.restoreSaveState()

    // ---- The in-progress screen of the change (stock check, cut, change) ----

    /** The SIM stock check's refusal code, which the in-progress screen asks the retailer to confirm. */
    val stockErrorCode = MutableLiveData<Resource<String>>()

    /** The steps of the change as they run: LOADING, SUCCESS with the step done ("onComplete" last), ERROR. */
    fun callStatus(): LiveData<Resource<String>> = inProgress
    fun errorCodeResult(): LiveData<Resource<String>> = stockErrorCode
    fun errorCollectionResult(): LiveData<Resource<ErrorCollection>> = showErrorMessageTypeBusiness

    /** A number is being changed (its current SIM was found), so an error goes back to its form. */
    fun isActive(): Boolean = repository.currentSimResponse != null

    val existingProfile: MrtrChangeSimExistingProfileResponse? get() = repository.existingProfileResponse

    fun needsPayment(): Boolean = isPaymentRequired()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
