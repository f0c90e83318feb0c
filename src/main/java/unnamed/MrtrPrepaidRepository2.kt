/*
 * Keeps the state of a multi-SIM prepaid registration flow and forwards its network calls to
 * RetailerApi as RxJava Singles. Most values live in one mutable MrtrPrepaidMultiSim object that
 * the setters and getters share. A second group of fields is declared on the repository itself and
 * is written through the save* methods. Of the API calls, only fetchPostCodeInfo writes its result
 * back into state; the others pass their response straight to the caller, which stores what it
 * needs through a setter. File helpers build the upload list, write receipt images and delete
 * captured files by fixed names through fileUtil.
 */
package unnamed


import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import th.co.fensalia.android.dtacone.model.GetReceiptBase64Request
import th.co.fensalia.android.dtacone.model.GetReceiptBase64Response
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.request.CheckSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.response.MrtrPrepaidRegisterResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.save_result.request.SaveSimStockResultRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.response.MrtrPrepaidValidateBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_id_card.request.MrtrPrepaidValidateIdCardRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_id_card.response.MrtrPrepaidValidateIdCardResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.MrtrPrepaidMultiSim
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.MultiSimSubmitResult
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.MultiSubscriber
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.register.MrtrPrepaidRegisterMultiSimRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.validate_barcode.MrtrPrepaidMultiSimValidateBarcodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoRequest
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock.SimTermSukCheckSimStockResponse
import th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock.SimTermSukCutSimStockRequest
import th.co.fensalia.android.dtacone.model.upload_image.request.UploadImageRequest
import th.co.fensalia.android.dtacone.model.upload_image.response.UploadImageResponse
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentRequest
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentResponse

/**
 * Uses three collaborators: api for every network call, rtrRx2Repository for the signed-in session
 * and profile, and fileUtil for files named by bare file names. State lasts as long as this
 * instance unless resetState or one of the clear methods drops it.
 */
class MrtrPrepaidMultiSimRepository(
    private val api: RetailerApi,
    private val rtrRx2Repository: RtrRx2Repository,
    private val fileUtil: DatabaseFiles
) {
    /**
     * Every accessor reads whichever object this field holds at call time, so after resetState all
     * of these values go back to MrtrPrepaidMultiSim's defaults at once.
     */
    private var multiSimState = MrtrPrepaidMultiSim()

    fun setIdCardInformation(value: IdCardInformationCollection?) {
        multiSimState.idCardInformation = value
    }

    fun setMnpIdCardInformation(value: IdCardInformationCollection?) {
        multiSimState.mnpIdCardInformation = value
    }

    fun setFaceRecResponse(value: FaceRecResponse?) {
        multiSimState.faceRecResponse = value
    }

    fun setFaceCompareResponse(value: FaceCompareResponse?) {
        multiSimState.faceCompareResponse = value
    }

    fun setFaceImageId(value: String?) {
        multiSimState.faceImageId = value
    }

    fun setCardCollection(value: CardCollection?) {
        multiSimState.cardCollection = value
    }

    fun setConsentNonTelcoResponse(value: ConsentNonTelcoResponse?) {
        multiSimState.consentNonTelcoResponse = value
    }

    fun setXsimConsentResponse(value: XSIMConsentResponse?) {
        multiSimState.xsimConsentResponse = value
    }

    fun setErrorCollection(value: ErrorCollection?) {
        multiSimState.errorCollection = value
    }

    fun setConsentGiven(value: Boolean) {
        multiSimState.consentGiven = value
    }

    fun setMobileNumber(value: String?) {
        multiSimState.mobileNumber = value
    }

    fun setSimCardNumber(value: String?) {
        multiSimState.simCardNumber = value
    }

    fun setSimSwapped(value: Boolean) {
        multiSimState.simSwapped = value
    }

    fun setCardVerified(value: Boolean) {
        multiSimState.cardVerified = value
    }

    fun setPrimaryNumber(value: String?) {
        multiSimState.primaryNumber = value
    }

    fun setContactNumber(value: String) {
        multiSimState.contactNumber = value
    }

    fun setDealerCode(value: String?) {
        multiSimState.dealerCode = value
    }

    fun setSubscriberCount(value: Int) {
        multiSimState.subscriberCount = value
    }

    fun setRegisterSerial(value: String?) {
        multiSimState.registerSerial = value
    }

    fun setAllowRetry(value: Boolean) {
        multiSimState.allowRetry = value
    }

    fun setSubscriberName(value: String?) {
        multiSimState.subscriberName = value
    }

    fun setAddressPaymentReceipt(value: AddressPaymentReceipt?) {
        multiSimState.addressPaymentReceipt = value
    }

    fun setCompleted(value: Boolean) {
        multiSimState.completed = value
    }

    fun setRetryCount(value: Int) {
        multiSimState.retryCount = value
    }

    fun setDeviceCode(value: String?) {
        multiSimState.deviceCode = value
    }

    fun setAuthorizationResponse(value: GetAuthorizationByRtrResponse?) {
        multiSimState.authorizationResponse = value
    }

    fun setConfirmationFlag(value: Boolean?) {
        multiSimState.confirmationFlag = value
    }

    fun getPrimaryNumber(): String? = multiSimState.primaryNumber
    fun getSimCount(): Int = multiSimState.simCount
    fun getRetryCount(): Int = multiSimState.retryCount
    fun getIdCardInformation(): IdCardInformationCollection? = multiSimState.idCardInformation
    fun getMnpIdCardInformation(): IdCardInformationCollection? = multiSimState.mnpIdCardInformation
    fun getIsSimSwapRequired(): Boolean = multiSimState.isSimSwapRequired
    fun getCardCollection(): CardCollection? = multiSimState.cardCollection
    fun getFaceRecResponse(): FaceRecResponse? = multiSimState.faceRecResponse
    fun getFaceImageId(): String? = multiSimState.faceImageId
    fun getConsentNonTelcoResponse(): ConsentNonTelcoResponse? = multiSimState.consentNonTelcoResponse
    fun getErrorCollection(): ErrorCollection? = multiSimState.errorCollection
    fun getNationality(): String? = multiSimState.nationality
    fun getAddressPaymentReceipt(): AddressPaymentReceipt? = multiSimState.addressPaymentReceipt
    fun getPaymentReceiptData(): PaymentReceiptData? = multiSimState.paymentReceiptData
    fun getXsimConsentResponse(): XSIMConsentResponse? = multiSimState.xsimConsentResponse
    fun getIsIdCardVerified(): Boolean = multiSimState.isIdCardVerified
    fun getConfirmationFlag(): Boolean? = multiSimState.confirmationFlag
    /**
     * Reads the same flag that hasPartialDiscounts checks first. While it is false, that property
     * is false no matter what the subscribers owe.
     */
    fun getEligibleForRegistration(): Boolean = multiSimState.isRegistrationComplete

    fun setValidateIdCardResponse(value: MrtrPrepaidValidateIdCardResponse?) {
        multiSimState.validateIdCardResponse = value
    }

    fun getValidateIdCardResponse(): MrtrPrepaidValidateIdCardResponse? =
        multiSimState.validateIdCardResponse

    /**
     * Is true only when a response has been stored and its verified value is true. A missing
     * response or a null or false verified value gives false. collectImagePaths and
     * isDropSaleReraisePhaseTwo both depend on this.
     */
    fun isIdCardResponseVerified(): Boolean =
        getValidateIdCardResponse()?.verified == true

    fun setValidateIdCardRequest(request: MrtrPrepaidValidateIdCardRequest?) {
        multiSimState.validateIdCardRequest = request
    }

    val validateIdCardRequest: MrtrPrepaidValidateIdCardRequest?
        get() = multiSimState.validateIdCardRequest

    /**
     * Does not store the response. The caller must pass it to setValidateIdCardResponse before
     * isIdCardResponseVerified can see it.
     */
    fun validateIdCard(
        request: MrtrPrepaidValidateIdCardRequest
    ): Single<MrtrPrepaidValidateIdCardResponse> =
        api.validatePrepaidIdNumberV2(request)

    /**
     * Stores a new mutable copy, so later changes to the caller's list do not reach the state. A
     * null argument clears the subscribers.
     */
    fun setSubscribers(subscribers: List<MultiSubscriber>?) {
        multiSimState.subscribers = subscribers?.toMutableList()
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes the flow state
     * directly.
     */
    fun getSubscribers(): MutableList<MultiSubscriber>? = multiSimState.subscribers

    /**
     * This list is kept apart from submitResults below; setting one leaves the other unchanged.
     */
    fun setMultiSubmitResults(results: List<MultiSimSubmitResult>?) {
        multiSimState.multiSubmitResults = results?.toMutableList()
    }

    fun getMultiSubmitResults(): MutableList<MultiSimSubmitResult>? = multiSimState.multiSubmitResults

    fun setSubmitResults(results: List<MultiSimSubmitResult>?) {
        multiSimState.submitResults = results?.toMutableList()
    }

    fun getSubmitResults(): MutableList<MultiSimSubmitResult>? = multiSimState.submitResults

    fun getIsSubmitted(): Boolean = multiSimState.isSubmitted

    fun getOptionalImagePaths(): List<String> = multiSimState.optionalImagePaths

    /**
     * Writes only when the Single is subscribed. It takes the first page only. An empty page list
     * leaves any earlier postcode and sequence in place, and the sequence is stored as text
     * through toString.
     */
    fun fetchPostCodeInfo(request: GetPostCodeInfoRequest): Single<Unit> =
        api.getPostCodeInfo(request).map { response ->
            if (response.pages.isNotEmpty()) {
                val page = response.pages.first()
                multiSimState.postcode = page.postcode
                multiSimState.postcodeSequence = page.postcodeSequence.toString()
            }
            Unit
        }

    fun getMsisdn(): String? = multiSimState.msisdn

    fun getDealerCode(): String? = multiSimState.dealerCode

    fun getBranchCode(): String? = multiSimState.branchCode

    fun setPrepaidConfig(value: PrepaidConfig?) {
        multiSimState.prepaidConfig = value
    }

    fun getPrepaidConfig(): PrepaidConfig? = multiSimState.prepaidConfig

    fun checkSimStock(request: CheckSimStockRequest): Single<SimTermSukCheckSimStockResponse> =
        api.checkSimTermSukStock(request)

    /**
     * Read from the session on each access, so these values follow the current session and are
     * never cached here.
     */
    val userCode: String get() = rtrRx2Repository.userSession.userCode
    val userLanguage: String get() = rtrRx2Repository.userSession.userLan
    val tokenCollection: TokenCollection get() = rtrRx2Repository.userSession
    val isPrepaidFlowActive: Boolean get() = multiSimState.isPrepaidFlowActive

    // True when at least one subscriber still has an amount left after its discounts.
    val hasPartialDiscounts: Boolean
        get() {
            if (!multiSimState.isRegistrationComplete) return false
            // Counts the subscribers whose amount is settled. A subscriber with no check-stock
            // response counts as settled, and so does one whose line amount minus the sum of its
            // discount line amounts is zero or less.
            val settledCount = multiSimState.subscribers?.count { subscriber ->
                val response = subscriber.checkSimStockResponse ?: return@count true
                val total = response.lineAmount ?: 0
                val discountTotal = response.discounts?.sumOf { it.lineAmount ?: 0 } ?: 0
                // Example: line amount 100 with discounts 60 and 40 gives 0, which counts as
                // settled. A discount of only 30 leaves 70, which does not count, so the property
                // becomes true. Null amounts count as 0.
                total - discountTotal <= 0
            } ?: 0
            // With no subscriber list, both sides are 0, so the result is false.
            return settledCount != (multiSimState.subscribers?.size ?: 0)
        }

    fun saveSimStockResult(request: SaveSimStockResultRequest): Single<Void> =
        api.saveSimStockResult(request)

    fun validateBarcode(
        request: MrtrPrepaidMultiSimValidateBarcodeRequest
    ): Single<MrtrPrepaidValidateBarcodeResponse> =
        api.validateMultiSimBarcode(request)

    /**
     * Calls the same api method as getXsimConsent below. Neither method stores the response;
     * setXsimConsentResponse does that.
     */
    fun submitXsimConsent(request: XSIMConsentRequest): Single<XSIMConsentResponse> =
        api.getXSimConsent(request)

    fun getXsimConsent(request: XSIMConsentRequest): Single<XSIMConsentResponse> =
        api.getXSimConsent(request)

    /** The retailer's authorization for the service the flow was opened for (its feature code). */
    fun getAuthorization(featureCode: String): Single<GetAuthorizationByRtrResponse> =
        api.getAuthorizationByRtr(GetAuthorizationByRtrRequest(featureCode, rtrRx2Repository.userSession.rtrCode))

    fun uploadImage(request: UploadImageRequest): Single<UploadImageResponse> =
        api.uploadCommonImage(request)

    fun setPaymentReceiptData(value: PaymentReceiptData?) {
        multiSimState.paymentReceiptData = value
    }

    fun registerMultiSim(
        request: MrtrPrepaidRegisterMultiSimRequest
    ): Single<MrtrPrepaidRegisterResponse> =
        api.registerPrepaidMultipleSim(request)

    /**
     * Builds the upload list in a fixed order. The stored SIM serial value comes first, only if
     * the ID card response is verified and the value is not null. Next come the config's optional
     * images that exist on disk, then compare.jpg always, then idcard.jpg unless a SIM swap is
     * required.
     */
    fun collectImagePaths(): List<String> {
        val paths = mutableListOf<String>()
        if (isIdCardResponseVerified()) {
            multiSimState.simSerialNumber?.let { paths.add(it) }
        }
        multiSimState.prepaidConfig?.updateOptionalImage?.paths?.let {
            // Optional paths are filtered by existence, but compare.jpg and idcard.jpg are added
            // without a check. Example: verified, serial present, optional [a.jpg, b.jpg] with
            // only a.jpg on disk, no swap gives [serial, a.jpg, compare.jpg, idcard.jpg].
            paths.addAll(it.filter { file -> fileUtil.hasFile(file) })
        }
        paths.add("compare.jpg")
        if (!multiSimState.isSimSwapRequired) {
            paths.add("idcard.jpg")
        }
        return paths
    }

    fun deleteCapturedImages() {
        // Combines these fixed capture names with the config's optional image paths. Names that
        // are not on disk are skipped, so calling this twice or before anything was captured does
        // no harm.
        val fileNames = mutableListOf(
            "idcard.jpg",
            "idcard_with_watermark.jpg",
            "merge.jpg",
            "face.jpg",
            "barcode.jpg",
            "signature_pure.png",
            "signature.jpg"
        )
        val optionalPaths = multiSimState.prepaidConfig?.updateOptionalImage?.paths
        if (!optionalPaths.isNullOrEmpty()) {
            fileNames.addAll(optionalPaths)
        }
        for (fileName in fileNames) {
            if (fileUtil.hasFile(fileName)) {
                fileUtil.deleteFile(fileName)
            }
        }
    }

    fun cutSimStock(request: SimTermSukCutSimStockRequest): Single<CutSimStockResponse> =
        api.cutSimTermSukStock(request)

    /**
     * The receipt response is returned, not stored. receiptBase64List is filled by callers, since
     * no method in this class adds to it.
     */
    fun fetchReceiptBase64(request: GetReceiptBase64Request): Single<GetReceiptBase64Response> =
        api.printSimStockReceipt(request)

    fun resetState() {
        // Replaces only the shared state object. Repository-level fields such as registerType,
        // uploadedImageNames, receiptBase64List, faceVerified and faceSkipped keep their values;
        // resetUploadImages and clearCustomerData clear some of them.
        multiSimState = MrtrPrepaidMultiSim()
    }

    val simSerialNumber: String? get() = multiSimState.simSerialNumber
    val subscriberNames: List<String>? get() = multiSimState.subscriberNames
    val receiptCount: Int get() = multiSimState.receiptCount
    val receiptUrl: String? get() = multiSimState.receiptUrl
    val barcodeNumber: String? get() = multiSimState.barcodeNumber
    val iccid: String? get() = multiSimState.iccid
    val locationCode: String get() = rtrRx2Repository.userSession.locationCode

    /**
     * Returns a format type, not the name. A user name of at least 10 characters made only of
     * digits, such as 1234567890, selects the telephone-number format. Nine digits or any letter,
     * as in user01, selects the other format.
     */
    fun resolveUserName(): String {
        val name = rtrRx2Repository.userProfile.userName
        return if (name.length >= 10 && TELEPHONE_NUM_PATTERN.matches(name)) {
            UserFormatType.TelephoneNumberFormat.userFormatType
        } else {
            UserFormatType.UserLanFormat.userFormatType
        }
    }

    fun formatCurrentTimestamp(): String {
        // Gives 17 digits from year down to milliseconds with no separators. A new formatter is
        // made per call, and the fixed English locale keeps the output independent of the device
        // locale.
        val formatter = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH)
        return formatter.format(Date())
    }

    /**
     * Fills the card fields by position. Every occurrence of the listed prefix words is removed
     * from district and province, not just a leading one. The two blank arguments and the order of
     * the rest must match CardCollection's constructor.
     */
    fun buildCardCollection(cardInformation: IdCardInformationCollection): CardCollection {
        return CardCollection(
            cardInformation.idNumber,
            cardInformation.nameTitle,
            cardInformation.firstName,
            cardInformation.issueDate,
            cardInformation.district.replace("อำเภอ", "").replace("เขต", ""),
            cardInformation.province.replace("จังหวัด", ""),
            cardInformation.summaryWithPostcode,
            "",
            "",
            cardInformation.birthDate,
            cardInformation.issuePlace
        )
    }

    /**
     * The fetched receipts (receiptBase64List) written as image files, receipt_0.jpg,
     * receipt_1.jpg, ... in the app's files, for the receipt PDF; one that does not decode is left
     * out.
     */
    fun saveReceiptImages(): List<String> = receiptBase64List.mapIndexedNotNull { index, base64 ->
        runCatching {
            // The file name keeps the receipt's index in receiptBase64List, so a failed decode or
            // write leaves a gap. Example: three receipts with the second unreadable return paths
            // for receipt_0.jpg and receipt_2.jpg only.
            val file = fileUtil.getFile("receipt_$index.jpg")
            file.writeBytes(android.util.Base64.decode(base64, android.util.Base64.DEFAULT))
            file.absolutePath
        }.getOrNull()
    }

    fun deleteReceiptFiles() {

        // Derives every name from current counts. It has to run before receiptBase64List is
        // cleared or optionalImagePaths is reset, or the numbered files it should remove are never
        // named.
        val receiptPaths = mutableListOf<String>()
        // One PDF per optional image path. Example: two optional paths and three receipts name
        // receipt_0.pdf, receipt_1.pdf, receipt_0.jpg to receipt_2.jpg, and receipt.pdf.
        for (i in getOptionalImagePaths().indices) {
            receiptPaths.add("receipt_$i.pdf")
        }
        // The receipt images saveReceiptImages wrote, one per fetched receipt.
        for (i in receiptBase64List.indices) {
            receiptPaths.add("receipt_$i.jpg")
        }
        receiptPaths.add("receipt.pdf")
        for (path in receiptPaths) {
            if (fileUtil.hasFile(path)) {
                fileUtil.deleteFile(path)
            }
        }
    }

    /**
     * Deletes only the config's optional images, the same subset deleteCapturedImages also
     * removes, with the same existence check.
     */
    fun deleteOptionalImages() {
        val fileNames = mutableListOf<String>()
        val optionalPaths = multiSimState.prepaidConfig?.updateOptionalImage?.paths
        if (!optionalPaths.isNullOrEmpty()) {
            fileNames.addAll(optionalPaths)
        }
        for (fileName in fileNames) {
            if (fileUtil.hasFile(fileName)) {
                fileUtil.deleteFile(fileName)
            }
        }
    }

    // The multi-SIM view model's state, under the names it reads and saves them.
    var registerType: String = "REGISTER_ONLY"
        /**
         * Each field below with a private setter changes only through its save* method further
         * down.
         */
        private set
    /**
     * Exposed as a mutable list for callers to append uploaded names to; resetUploadImages empties
     * it.
     */
    val uploadedImageNames: MutableList<String> = ArrayList()
    /**
     * saveReceiptImages and deleteReceiptFiles both turn its indexes into receipt_<index>.jpg
     * names, so their file names depend on this order.
     */
    val receiptBase64List: MutableList<String> = ArrayList()
    var cardType: String? = null
        private set
    var imageName: String? = null
        private set
    var isActivateStatus: Boolean? = null
        private set
    var isCheckSimStockEnabled: Boolean = false
        private set
    var isFromSmartCard: Boolean = false
        private set
    var isRequireXSimConsent: Boolean = false
        private set
    var registerNote: String? = null
        private set
    /**
     * Read back through activationReference.
     */
    private var consentDocument: String? = null
    /**
     * These two flags together drive isFaceManualAccept and isFaceCompareFailed; clearCustomerData
     * sets both to false.
     */
    private var faceVerified = false
    private var faceSkipped = false
    private var selectedLocationCode: String? = null
    var optionalImageIndex = 0
        private set

    fun saveRegisterType(value: String) { registerType = value }
    fun saveCardType(value: String?) { cardType = value }
    fun saveImageName(value: String?) { imageName = value }
    fun saveActivateStatus(value: Boolean?) { isActivateStatus = value }
    fun saveCheckSimStockEnabled(value: Boolean) { isCheckSimStockEnabled = value }
    fun saveFromSmartCard(value: Boolean) { isFromSmartCard = value }
    fun saveRequireXSimConsent(value: Boolean) { isRequireXSimConsent = value }
    fun saveRemark(value: String?) { registerNote = value }
    fun saveConsentDocument(value: String?) { consentDocument = value }
    fun saveFaceVerified(value: Boolean) { faceVerified = value }
    fun saveFaceSkipped(value: Boolean) { faceSkipped = value }
    fun saveLocationCode(value: String?) { selectedLocationCode = value }
    fun saveOptionalImageIndex(index: Int) { optionalImageIndex = index }

    fun setSimSerialNumber(value: String?) { multiSimState.simSerialNumber = value }
    fun setBranchCode(value: String?) { multiSimState.branchCode = value }
    fun setSimCount(value: Int) { multiSimState.simCount = value }
    fun getPostcode(): String? = multiSimState.postcode
    fun getPostcodeSequence(): String? = multiSimState.postcodeSequence

    /** The images each SIM's registration uploads, in collectImagePaths' order. */
    val uploadImageList: List<String> get() = collectImagePaths()
    /** The first upload goes as it is (not compressed) when collectImagePaths put the SIM serial first. */
    val isDropSaleReraisePhaseTwo: Boolean get() = isIdCardResponseVerified()
    /**
     * Mirrors isRequireXSimConsent, set through saveRequireXSimConsent.
     */
    val isReraise: Boolean get() = isRequireXSimConsent
    /** Each registration is stamped with the time it was built. */
    val registerSource: String get() = formatCurrentTimestamp()
    val activationReference: String? get() = consentDocument
    /**
     * Null until a non-telco consent response has been stored.
     */
    val activationDetail: String? get() = multiSimState.consentNonTelcoResponse?.document
    /** The birth date the card carries (the 11-argument CardCollection keeps it in localValue4). */
    val birthDate: String? get() = multiSimState.cardCollection?.localValue4
    /**
     * The same counter that setRetryCount writes.
     */
    val faceCompareCount: Int get() = multiSimState.retryCount
    val faceNotFoundCount: Int
        get() = multiSimState.prepaidConfig?.faceNotFoundCountBeforeManualAccept?.customer ?: 0
    val isFaceManualAccept: Boolean get() = faceSkipped
    /**
     * Is true only when the face was neither verified nor skipped, so a fresh state reports a
     * failed compare until one of the two flags is saved.
     */
    val isFaceCompareFailed: Boolean get() = !faceVerified && !faceSkipped

    fun resetUploadImages() = uploadedImageNames.clear()

    /** Before receipts are printed: the last submit's error and flag no longer apply. */
    fun resetSubmitState() {
        // Only these two values are reset; both submit result lists keep their contents.
        multiSimState.errorCollection = null
        multiSimState.isSubmitted = false
    }

    /** Drops what was read or typed about the customer, so the next one starts clean. */
    fun clearCustomerData() {
        // Leaves validation results, subscribers, consent responses and the repository's upload
        // and receipt lists in place; resetState drops everything in multiSimState.
        multiSimState.cardCollection = null
        multiSimState.idCardInformation = null
        multiSimState.mnpIdCardInformation = null
        multiSimState.faceRecResponse = null
        multiSimState.faceCompareResponse = null
        faceVerified = false
        faceSkipped = false
        isFromSmartCard = false
    }

    companion object {
        /**
         * Used with matches, which needs the whole string to be digits, so an empty name or one
         * with a plus sign or spaces does not match.
         */
        private val TELEPHONE_NUM_PATTERN = Regex("[0-9]+")
    }
}
