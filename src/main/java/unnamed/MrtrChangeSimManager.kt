/*
 * Keeps the state of one change-SIM transaction in a single mutable MrtrChangeSim, and screens
 * record and read responses, card data, images and flags through pairs of setters and getters. The
 * network methods pass requests to RetailerApi and return its result as is; only getPostCode
 * writes into the state, and fetchReceiptBase64 builds its request from the session and the stored
 * cut-stock response. Session details come from RtrRx2Repository and configuration values from
 * MobileConfigStore. Seven fields can be copied out with saveState and back with restoreSaveState;
 * resetState replaces the transaction but keeps that snapshot, which resetSaveState clears.
 */
package unnamed


import io.reactivex.Single
import android.graphics.Bitmap

import th.co.fensalia.android.dtacone.model.GetReceiptBase64Request
import th.co.fensalia.android.dtacone.model.GetReceiptBase64Response
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRequestVerifyReason
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.esim.ActivationCodeRequest
import th.co.fensalia.android.dtacone.model.esim.AutoTransferEsimRequest
import th.co.fensalia.android.dtacone.model.esim.AutoTransferEsimResponse
import th.co.fensalia.android.dtacone.model.esim.SendQRCodeRequest
import th.co.fensalia.android.dtacone.model.esim.SimCardNumberRequest
import th.co.fensalia.android.dtacone.model.esim.SimCardNumberResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.login.SessionEntity
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.MrtrChangeSim
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.MrtrChangeSimSaveStateBusinessError
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.check_owner.request.MrtrChangeSimCheckOwnerRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.current_sim.request.MrtrChangeSimGetCurrentSimRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.current_sim.response.MrtrChangeSimGetCurrentSimResponse
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.esim.transferFOFO.request.MrtrChangeSimAutoTransferEDMSRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.existing_change_to_esi.ExistingChangeToESIMRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.existing_profile.request.MrtrChangeSimExistingProfileRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.existing_profile.response.MrtrChangeSimExistingProfileResponse
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.request.MrtrChangeSimReasonRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.MrtrChangeSimReasonResponse
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.ReasonsItem
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.submit.request.MrtrChangeSimSubmitRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.request.MrtrChangeSimVerifyRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.response.MrtrChangeSimVerifyResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.request.CheckSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.response.CheckSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.CutSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.save_result.request.SaveSimStockResultRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrRequest
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoRequest
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage
import th.co.fensalia.android.dtacone.model.upload_image.request.UploadImageRequest

class MrtrChangeSimManager(
    private val api: RetailerApi,
    private val rtrRx2Repository: RtrRx2Repository,
    private val configurationRepository: MobileConfigStore,
    private val fileUtil: DatabaseFiles
) {

    /**
     * Nearly all getters and setters read or write this object. resetState replaces it, so those
     * fields return to MrtrChangeSim defaults together, while flagE, agreed and saveState keep
     * their values.
     */
    private var mrtrChangeSim: MrtrChangeSim = MrtrChangeSim()
    /**
     * Snapshot filled by saveState and read by restoreSaveState; until saveState runs, it holds
     * the defaults of MrtrChangeSimSaveStateBusinessError.
     */
    private var saveState = MrtrChangeSimSaveStateBusinessError()

    /** Set from the change-SIM authorization: eSIM swap allowed (valid and RTR operation on). */
    var flagE: Boolean = false

    /** Set from the change-SIM authorization: the retailer has agreed to the terms. */
    var agreed: Boolean = false

    /**
     * Read from the repository on every access, so it follows session changes instead of keeping
     * the session seen at construction.
     */
    val userSession: TokenCollection
        get() = rtrRx2Repository.userSession

    val ownerIdCardNumber: String?
        get() = mrtrChangeSim.ownerIdCardNumber

    val rtrCode: String
        get() = rtrRx2Repository.userSession.rtrCode

    /**
     * Derived from the session's user name, not from userSession.userType (see isUserLanType).
     * Examples: 1234567890 has ten digits and gives telephone format; 123456789 has nine and gives
     * LAN format; 1234567890A is long enough but not all digits, so it also gives LAN format.
     */
    val userType: String
        get() {
            val userName = rtrRx2Repository.sessionEntity.userName
            var userType = ""

            // a user name of ten or more digits is a telephone number
            return when {
                // An empty user name also lands here, since its length is zero.
                userName.length < 10 -> {
                    userType = UserFormatType.UserLanFormat.userFormatType
                    userType
                }
                // matches needs the whole name to be digits, so one letter anywhere sends it to
                // the else branch.
                userName.matches("[0-9]+".toRegex()) -> {
                    userType = UserFormatType.TelephoneNumberFormat.userFormatType
                    userType
                }
                else -> {
                    userType = UserFormatType.UserLanFormat.userFormatType
                    userType
                }
            }
        }

    fun setCurrentSimResponse(response: MrtrChangeSimGetCurrentSimResponse?) {
        mrtrChangeSim.currentSimResponse = response
    }

    fun setReasonResponse(reasonResponse: MrtrChangeSimReasonResponse?) {
        mrtrChangeSim.reasonResponse = reasonResponse
    }

    fun setReasonItem(reasonItem: ReasonsItem?) {
        mrtrChangeSim.selectedReason = reasonItem
    }

    fun setStockResponse(stockResponse: CheckSimStockResponse?) {
        mrtrChangeSim.checkSimStockResponse = stockResponse
    }

    fun setSaveEsimOrder(value: Boolean) {
        mrtrChangeSim.isSaveEsimOrder = value
    }

    fun setAutoTransferEdms(value: Boolean) {
        mrtrChangeSim.isAutoTransferEdms = value
    }

    /**
     * Stored as kycAttempt and read back through retryCount.
     */
    fun setRetryCountValue(value: Int) {
        mrtrChangeSim.kycAttempt = value
    }

    fun setAutoTransferResponse(response: AutoTransferEsimResponse?) {
        mrtrChangeSim.autoTransferEsimResponse = response
    }

    fun setAttorneyIdCardNumber(value: String?) {
        mrtrChangeSim.attorneyIdCardNumber = value
    }

    fun setCheckSimStockError(error: ErrorCollection?) {
        mrtrChangeSim.checkSimStockError = error
    }

    fun setSubmitRequest(value: MrtrChangeSimSubmitRequest?) {
        mrtrChangeSim.submitRequest = value
    }

    /**
     * Returns the error stored by setUserBusinessError.
     */
    val errorCollection: ErrorCollection?
        get() = mrtrChangeSim.inProgressError

    fun setIdCardInfo(info: IdCardInformationCollection?) {
        mrtrChangeSim.cardInformation = info
    }

    fun setAttorneyIdCard(idCard: IdCardInformationCollection?) {
        mrtrChangeSim.cardInformationAttorney = idCard
    }

    /**
     * Stored as cardInformationForAddress and read back through backupIdCard.
     */
    fun setBackupIdCard(idCard: IdCardInformationCollection?) {
        mrtrChangeSim.cardInformationForAddress = idCard
    }

    /**
     * The flag is nullable, so readers of isReadCardInAddress must handle null as well as true and
     * false.
     */
    fun setReadCardInAddress(value: Boolean?) {
        mrtrChangeSim.isReadCardInAddress = value
    }

    fun setOptionalImage(image: UpdatePrepaidOptionalImage?) {
        mrtrChangeSim.optionalImage = image
    }

    fun setCardNumber(value: String?) {
        mrtrChangeSim.cardNumber = value
    }

    fun setPendingEsimCard(value: String?) {
        mrtrChangeSim.pendingEsimCard = value
    }

    fun setPhoneNumber(value: String?) {
        mrtrChangeSim.phoneNumber = value
    }

    fun setVerifyResponseInput(response: MrtrChangeSimVerifyResponse?) {
        mrtrChangeSim.verifyResponse = response
    }

    fun setOwnerIdCardNumber(value: String?) {
        mrtrChangeSim.ownerIdCardNumber = value
    }

    fun setVerifyReason(value: ChangeSimRequestVerifyReason?) {
        mrtrChangeSim.verifyReason = value
    }

    fun setCheckSimStock(value: Boolean) {
        mrtrChangeSim.isCheckSimStock = value
    }

    val simType: String
        get() {
            // A null response or telephoneType makes the nullable equals return false, so the
            // result is Prepaid; only an exact, case-sensitive TEL gives Postpaid.
            return if (currentSimResponse?.telephoneType.equals("TEL")) {
                "Postpaid"
            } else {
                "Prepaid"
            }
        }

    fun setCutSimStockError(response: ErrorCollection?) {
        mrtrChangeSim.cutSimStockError = response
    }

    fun setCutStockResponse(response: CutSimStockResponse?) {
        mrtrChangeSim.cutSimStockResponse = response
    }

    fun setSimCardNumberResponse(response: SimCardNumberResponse?) {
        mrtrChangeSim.simCardNumberResponse = response
    }

    val simCardNumberResponse: SimCardNumberResponse?
        get() = mrtrChangeSim.simCardNumberResponse

    fun setExistingProfileResponse(response: MrtrChangeSimExistingProfileResponse?) {
        mrtrChangeSim.existingProfileResponse = response
    }

    val existingProfileResponse: MrtrChangeSimExistingProfileResponse?
        get() = mrtrChangeSim.existingProfileResponse

    fun setImageNames(value: MutableList<String>) {
        mrtrChangeSim.attachmentNames = value
    }

    val imageNames: List<String>
        get() = mrtrChangeSim.attachmentNames

    fun setRequireFaceRecognition(value: Boolean) {
        mrtrChangeSim.requireFaceRecognition = value
    }

    val isReadCardInAddress: Boolean?
        get() = mrtrChangeSim.isReadCardInAddress

    fun setPaymentReceipt(value: PaymentReceiptData?) {
        mrtrChangeSim.paymentReceiptData = value
    }

    val paymentReceipt: PaymentReceiptData?
        get() = mrtrChangeSim.paymentReceiptData

    fun setAddressReceipt(value: AddressPaymentReceipt?) {
        mrtrChangeSim.addressPaymentReceipt = value
    }

    val addressReceipt: AddressPaymentReceipt?
        get() = mrtrChangeSim.addressPaymentReceipt

    val currentSimResponse: MrtrChangeSimGetCurrentSimResponse?
        get() = mrtrChangeSim.currentSimResponse

    val idCardInfo: IdCardInformationCollection?
        get() = mrtrChangeSim.cardInformation

    val attorneyIdCard: IdCardInformationCollection?
        get() = mrtrChangeSim.cardInformationAttorney

    val backupIdCard: IdCardInformationCollection?
        get() = mrtrChangeSim.cardInformationForAddress

    /**
     * True only when the stock-check flag is set and a stock response has been stored; a response
     * stored while the flag is off still gives false.
     */
    val hasStockResponse: Boolean
        get() = mrtrChangeSim.isCheckSimStock && mrtrChangeSim.checkSimStockResponse != null

    val selectedReason: ReasonsItem?
        get() = mrtrChangeSim.selectedReason

    val isReasonMatched: Boolean
        get() {
            var isMatched: Boolean = false;
            // A null list from configuration counts as empty, which makes the result false.
            val reasonCodes = configurationRepository.getESimReasonCodes().orEmpty()
            // Every code is compared, even after a match. The result is true if any configured
            // code equals the selected reason's code, and the order of the list does not change
            // it.
            reasonCodes.forEach { reason ->
                if (reason == selectedReason?.changeReasonCode.orEmpty()) {
                    isMatched = true
                }
            }

            return isMatched
        }

    val posType: String
        get() {
            // Gives POS_GUEST only when the configured charged code equals the selected reason's
            // code. With no selected reason the right side is null, so it matches only if the
            // charged code is also null.
            return if (configurationRepository.getChargedCode() == selectedReason?.changeReasonCode) {
                "POS_GUEST"
            } else {
                "POS_FREE"
            }
        }

    /**
     * Combines posType's POS_GUEST condition with hasStockResponse's condition; all three must
     * hold.
     */
    val isGuestPosMatched: Boolean
        get() = configurationRepository.getChargedCode() == selectedReason?.changeReasonCode &&
                mrtrChangeSim.isCheckSimStock &&
                mrtrChangeSim.checkSimStockResponse != null

    /**
     * resetState brings this back to MrtrChangeSim's initial kycAttempt.
     */
    val retryCount: Int
        get() = mrtrChangeSim.kycAttempt

    val pendingEsimCard: String?
        get() = mrtrChangeSim.pendingEsimCard

    val phoneNumber: String?
        get() = mrtrChangeSim.phoneNumber

    val faceRecResponse: FaceRecResponse?
        get() = mrtrChangeSim.faceRecResponse

    fun setFaceRecResponse(value: FaceRecResponse?) {
        mrtrChangeSim.faceRecResponse = value
    }

    fun setSignatureBitmap(value: Bitmap?) {
        mrtrChangeSim.mergedBitmap = value
    }

    /**
     * Only the transaction object is replaced; saveState, flagE and agreed keep their values, so a
     * full clear also needs resetSaveState.
     */
    fun resetState() {
        mrtrChangeSim = MrtrChangeSim()
    }

    /**
     * A null value gives an empty string without calling StringUtil; any other value is encrypted
     * with the AES key from configuration. The Throws annotation makes the exception checked for
     * Java callers.
     */
    @Throws(Exception::class)
    fun encrypt(value: String?): String =
        if (value == null) "" else StringUtil.encrypt(value, configurationRepository.getAESKey())

    val userLanguage: String
        get() = rtrRx2Repository.userSession.userLan

    val sessionEntity: SessionEntity
        get() = rtrRx2Repository.sessionEntity

    fun setVerifyRequestInput(request: MrtrChangeSimVerifyRequest?) {
        mrtrChangeSim.verifyRequest = request
    }

    val verifyResponse: MrtrChangeSimVerifyResponse?
        get() = mrtrChangeSim.verifyResponse

    val verifyReason: ChangeSimRequestVerifyReason?
        get() = mrtrChangeSim.verifyReason

    val checkSimStockError: ErrorCollection?
        get() = mrtrChangeSim.checkSimStockError

    val cutSimStockError: ErrorCollection?
        get() = mrtrChangeSim.cutSimStockError

    val stockResponseValue: CheckSimStockResponse?
        get() = mrtrChangeSim.checkSimStockResponse

    val submitRequestValue: MrtrChangeSimSubmitRequest?
        get() = mrtrChangeSim.submitRequest

    val reasonResponse: MrtrChangeSimReasonResponse?
        get() = mrtrChangeSim.reasonResponse

    val cutStockResponse: CutSimStockResponse?
        get() = mrtrChangeSim.cutSimStockResponse

    val verifyRequest: MrtrChangeSimVerifyRequest?
        get() = mrtrChangeSim.verifyRequest

    val bitmap: Bitmap?
        get() = mrtrChangeSim.mergedBitmap

    val ownerPostCode: String?
        get() = mrtrChangeSim.ownerPostCode

    val attorneyIdCardNumber: String?
        get() = mrtrChangeSim.attorneyIdCardNumber

    val cardNumber: String?
        get() = mrtrChangeSim.cardNumber

    val optionalImage: UpdatePrepaidOptionalImage?
        get() = mrtrChangeSim.optionalImage

    val isAutoTransferEdms: Boolean
        get() = mrtrChangeSim.isAutoTransferEdms

    val isAirportShop: Boolean
        get() = mrtrChangeSim.airportShop

    fun setAirportShop(value: Boolean) {
        mrtrChangeSim.airportShop = value
    }

    val isCheckSimStock: Boolean
        get() = mrtrChangeSim.isCheckSimStock

    /**
     * This wrapper and the ones down to getAuthorization pass the request through and store
     * nothing, so callers must save any result with the setters above.
     */
    fun getCurrentSim(value: MrtrChangeSimGetCurrentSimRequest) =
        api.getCurrentSim(value)

    fun checkExistingChangeToEsim(request: ExistingChangeToESIMRequest) =
        api.checkExistingChangeToEsim(request)

    fun autoTransferEsim(request: AutoTransferEsimRequest) =
        api.autoTransferEsim(request)

    fun getChangeSimReasons(data: MrtrChangeSimReasonRequest) =
        api.getChangeSimReasons(data)

    fun checkSimStock(data: CheckSimStockRequest) =
        api.checkSimStock(data)

    fun isSmartCard(): Boolean = mrtrChangeSim.isSmartCard

    fun setSmartCard(value: Boolean) {
        mrtrChangeSim.isSmartCard = value
    }

    fun cutSimStock(data: CutSimStockRequest) =
        api.cutSimStock(data)

    fun saveSimStockResult(data: SaveSimStockResultRequest) =
        api.saveSimStockResult(data)

    fun autoTransferEsimEdms(data: MrtrChangeSimAutoTransferEDMSRequest) =
        api.autoTransferEsimEdms(data)

    fun uploadImage(data: UploadImageRequest) =
        api.uploadCommonImage(data)

    fun checkOwner(request: MrtrChangeSimCheckOwnerRequest) =
        api.checkChangeSimOwner(request)

    fun submitChange(data: MrtrChangeSimSubmitRequest) =
        api.submitChangeSim(data)

    fun getExistingProfile(data: MrtrChangeSimExistingProfileRequest) =
        api.getExistingProfileForChangeSim(data)

    fun verifyChange(data: MrtrChangeSimVerifyRequest) =
        api.verifyChangeSimCard(data)

    fun getAuthorization(data: GetAuthorizationByRtrRequest) =
        api.getChangeSimAuthorization(data)


    /**
     * The map step stores the postcode of the first entry as the owner or attorney postcode and
     * yields Unit, so callers get no postcode back. An empty data list stores nothing and leaves
     * any earlier postcode in place.
     */
    fun getPostCode(data: GetPostCodeInfoRequest, isOwner: Boolean) =
        api.getPostCodeInfo(data).map { response ->
            if (response.data.isNotEmpty()) {
                // Entries after the first in data are ignored.
                val postCode = response.data.first()

                if (isOwner) {
                    mrtrChangeSim.ownerPostCode = postCode.postcode
                } else {
                    mrtrChangeSim.attorneyPostCode = postCode.postcode
                }
            }

        }

    fun getSimCardNumber(data: SimCardNumberRequest) =
        api.getSimCardNumber(data)

    fun getActivationCode(data: ActivationCodeRequest) =
        api.getActivationCode(data)

    fun sendQrCode(data: SendQRCodeRequest) =
        api.sendQrCode(data)

    /**
     * Builds the request from the current session's language and location code and from the stored
     * cut-stock order ID and number. If no cut-stock response was stored, both order fields are
     * sent as empty strings rather than failing.
     */
    fun fetchReceiptBase64() : Single<GetReceiptBase64Response> {
        return rtrRx2Repository.userSession.let { profile ->
            api.printSimStockReceipt(
                GetReceiptBase64Request(
                    profile.userLan,
                    profile.locationCode,
                    cutStockResponse?.orderID.orEmpty(),
                    cutStockResponse?.orderNumber.orEmpty()
                )
            )
        }
    }


    val isNotCaptured: Boolean
        get() = mrtrChangeSim.isNotCaptured

    fun setNotCaptured(value: Boolean) {
        mrtrChangeSim.isNotCaptured = value
    }

    val isAttorney: Boolean
        get() = mrtrChangeSim.isAttorney

    fun setAttorney(value: Boolean) {
        mrtrChangeSim.isAttorney = value
    }

    val isRequiredFaceRec: Boolean
        get() = mrtrChangeSim.requireFaceRecognition

    /**
     * Compares the userType stored in the session, which can differ from the userType property
     * above because that one is derived from the user name.
     */
    val isUserLanType: Boolean
        get() = rtrRx2Repository.userSession.userType == UserFormatType.UserLanFormat.userFormatType

    val isSaveEsimOrder : Boolean
        get() = mrtrChangeSim.isSaveEsimOrder

    /**
     * Captures these seven fields from mrtrChangeSim through run. The arguments are positional, so
     * their order must match the constructor's parameters; swapping two Boolean flags would still
     * compile.
     */
    fun saveState() {
        mrtrChangeSim.run {
            saveState = MrtrChangeSimSaveStateBusinessError(
                isAttorney, businessError, reasonResponse,
                requireFaceRecognition, isCheckSimStock,
                airportShop, isAutoTransferEdms
            )
        }
    }

    fun setUserBusinessError(error: ErrorCollection?) {
        mrtrChangeSim.inProgressError = error
    }

    /**
     * Copies the snapshot back into whichever transaction object is current. After resetState, the
     * fresh object gets these seven fields while the rest stay at defaults; without an earlier
     * saveState, the default snapshot values are written.
     */
    fun restoreSaveState() {
        mrtrChangeSim.run {
            saveState.also { state ->
                isAttorney = state.isAttorney
                businessError = state.businessError
                reasonResponse = state.reasonResponse
                requireFaceRecognition = state.requireFaceRecognition
                isCheckSimStock = state.isCheckSimStock
                airportShop = state.airportShop
                isAutoTransferEdms = state.isAutoTransferEdms
            }
        }
    }

    /**
     * The file set depends on isAttorney, isRequiredFaceRec and optionalImage, so this must run
     * before resetState; after a reset those are at defaults and their files are not listed.
     */
    fun deleteImageFiles() {
        val imageFileNames = mutableListOf<String>().apply {
            // These three names are deleted every time, whether or not the files exist; only
            // face.jpg is checked with hasFile first.
            add("signature.jpg")
            add("idcard.jpg")
            add("idcard_with_watermark.jpg")

            // The attorney card photo exists only in an attorney flow.
            if (isAttorney) {
                add("attorney_idcard_with_watermark.jpg")
            }

            // The face-recognition comparison images are listed only when face recognition was
            // required.
            if (isRequiredFaceRec) {
                add("compare.jpg")
                add("compare_watermark.jpg")
            }

            if (fileUtil.hasFile("face.jpg")) {
                add("face.jpg")
            }

            // Optional image names are deleted as stored, without a hasFile check.
            val optionalImages = mrtrChangeSim.optionalImage?.images

            if (!optionalImages.isNullOrEmpty()) {
                addAll(mrtrChangeSim.optionalImage?.images ?: emptyList())
            }

        }

        imageFileNames.forEach { // delete the listed images
            fileUtil.deleteFile(it)
        }
    }

    /**
     * Lists the image names to attach: optional images that exist on disk, the face comparison
     * watermark when face recognition is required, and card photo watermarks only when no card
     * information is stored. Example: an attorney flow with face recognition required, owner card
     * information stored, no attorney card information and no optional images gives
     * compare_watermark.jpg, then attorney_idcard_with_watermark.jpg.
     */
    fun buildImageList(): List<String> {
        val imageFileNames = mutableListOf<String>()

        optionalImage?.images?.let { optionalImages ->
            imageFileNames.addAll(optionalImages.filter  {
                fileUtil.hasFile(it)
            })
        }

        if (isRequiredFaceRec) {
            imageFileNames.add("compare_watermark.jpg")
        }

        // A null attorneyIdCard means no attorney card information is stored, so the photo is
        // added instead; the non-attorney flow never adds it.
        if (isAttorney && attorneyIdCard == null) {
            imageFileNames.add("attorney_idcard_with_watermark.jpg")
        }

        // The owner's card photo is added only when no card information is stored; these fixed
        // names are added without checking that the files exist.
        if (idCardInfo == null) {
            imageFileNames.add("idcard_with_watermark.jpg")
        }

        return imageFileNames
    }

    /**
     * Returns the snapshot to defaults, so a later restoreSaveState writes default values;
     * resetState does not do this.
     */
    fun resetSaveState() {
        saveState = MrtrChangeSimSaveStateBusinessError()
    }

}
