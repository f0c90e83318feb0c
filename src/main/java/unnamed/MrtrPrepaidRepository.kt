/*
 * Holds the state of one prepaid SIM registration flow in a single mutable MrtrPrepaid object and
 * passes server calls through to RetailerApi. Each request method returns the api's Single without
 * storing its result, so the caller subscribes and then hands the response or error to the
 * matching setter; only requestFetchPostCodeInfo writes its own result into the state. The boolean
 * checks and getImagePaths combine several stored responses, so their answers depend on those
 * setters having been called first. Session and user details come from RtrRx2Repository, and image
 * files are checked and deleted by name through DatabaseFiles. reset replaces the whole state,
 * while each clear method drops one group of fields.
 */
package unnamed


import io.reactivex.Single
import th.co.fensalia.android.dtacone.model.GetReceiptBase64Request
import th.co.fensalia.android.dtacone.model.GetReceiptBase64Response
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.login.SessionEntity
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.MrtrPrepaid
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.activate.ActivateResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.assign_pooling.request.MrtrPrepaidAssignPoolingRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.assign_pooling.response.MrtrPrepaidAssignPoolingResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.request.CheckSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim.FamilySimPostpaidNumberRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim.FamilySimPostpaidNumberResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim.SaveFamilySimResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim.ValidateFamilySimRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim.ValidateFamilySimResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.permission_activation.MrtrPermissionActivationRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.permission_activation.MrtrPermissionActivationResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request.MrtrPrepaidRegisterRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.response.MrtrPrepaidRegisterResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.save_result.request.SaveSimStockResultRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.request.MrtrPrepaidValidateBarcodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.response.MrtrPrepaidValidateBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_id_card.request.MrtrPrepaidValidateIdCardRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_id_card.response.MrtrPrepaidValidateIdCardResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoRequest
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.NationWideCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock.SimTermSukCheckSimStockResponse
import th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock.SimTermSukCutSimStockRequest
import th.co.fensalia.android.dtacone.model.upload_image.request.UploadImageRequest
import th.co.fensalia.android.dtacone.model.upload_image.response.UploadImageResponse
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentRequest
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentResponse

/**
 * The three dependencies are only read here: api for server calls, rtrRx2Repository for the
 * logged-in session, and fileUtil for image files looked up by name.
 */
class MrtrPrepaidRepository(
    val api: RetailerApi,
    val rtrRx2Repository: RtrRx2Repository,
    val fileUtil: DatabaseFiles,
) {


    /**
     * Single shared flow state; every getter and setter below goes straight to one of its fields.
     * reset swaps in a new instance, so code holding the old object keeps stale values.
     */
    var mrtrPrepaid: MrtrPrepaid = MrtrPrepaid()

    /**
     * The request wrappers add nothing to their request and keep nothing from the response;
     * storing the result is up to the subscriber.
     */
    fun validateFamilySim(validateFamilySimRequest: ValidateFamilySimRequest): Single<ValidateFamilySimResponse> = api.validateFamilySim(validateFamilySimRequest)
    /**
     * Goes to registerPrepaidV2 and yields a register response, while requestRegister below goes
     * to activatePrepaid and yields an ActivateResponse, although both take the same request type.
     */
    fun requestRegisterSave(request: MrtrPrepaidRegisterRequest): Single<MrtrPrepaidRegisterResponse> = api.registerPrepaidV2(request)

    /**
     * Takes the same request type as registration; the response is kept only if passed to
     * setSaveFamilySimResponse.
     */
    fun saveFamilySim(request: MrtrPrepaidRegisterRequest): Single<SaveFamilySimResponse> = api.saveFamilySim(request)

    fun saveSimStockResult(request: SaveSimStockResultRequest): Single<Void> = api.saveSimStockResult(request)

    fun requestFamilySimPostpaidNumber(request: FamilySimPostpaidNumberRequest): Single<FamilySimPostpaidNumberResponse> = api.validateFamilySimPostpaidNumber(request)


    /**
     * Read from the live user session on each call, not cached in mrtrPrepaid, so reset does not
     * affect it.
     */
    fun getUserCode(): String = rtrRx2Repository.userSession.userCode

    /**
     * Overwrites the count rather than adding to it, so the caller must pass the already
     * incremented value; clearCustomerData sets it back to 0.
     */
    fun saveKycAttempt(kycAttempt:Int){
        mrtrPrepaid.kycAttemp = kycAttempt
    }

    fun getKycAttempt():Int = mrtrPrepaid.kycAttemp

    /**
     * No setter for the limit exists here, so it stays at whatever MrtrPrepaid starts with or is
     * given elsewhere.
     */
    fun getKycAttemptLimit(): Int = mrtrPrepaid.kycAttemptLimit

    fun getOcrIdCard(): String? = mrtrPrepaid.ocrIdCard

    /**
     * Writes the ocrIdCard field, the same one getOcrIdCard reads; clearCustomerData nulls it.
     */
    fun setUserCode(userCode: String?) {
        mrtrPrepaid.ocrIdCard = userCode
    }

    fun getUserName(): String {

        // The session id, not the user code, decides the format. Examples: "1234567890" (ten
        // digits) gives the telephone format; "123456789" (nine digits) or "ab12345678" gives the
        // LAN format, since matches needs the whole string to be digits.
        val userId = rtrRx2Repository.session.sessionId

        // numeric names of at least ten digits are phone numbers
        if (userId.length >= 10 && Regex("[0-9]+").matches(userId)) {
            return UserFormatType.TelephoneNumberFormat.userFormatType
        }

        return UserFormatType.UserLanFormat.userFormatType
    }

    fun getUserLanguage(): String = rtrRx2Repository.userSession.userLan

    fun getSession(): SessionEntity = rtrRx2Repository.session

    fun getTokenCollection(): TokenCollection = rtrRx2Repository.userSession

    fun getPermissionActivationResponse(): MrtrPermissionActivationResponse? = mrtrPrepaid.mrtrPermissionActivationResponse

    fun setPermissionActivationResponse(mrtrPermissionActivationResponse: MrtrPermissionActivationResponse?) {
        mrtrPrepaid.mrtrPermissionActivationResponse = mrtrPermissionActivationResponse
    }

    /**
     * Reads requireFaceRecognition; deleteImages also uses it to decide whether the compare images
     * are removed.
     */
    fun isPermissionActivated(): Boolean = mrtrPrepaid.requireFaceRecognition

    fun setPermissionActivated(isRequireFR: Boolean) {
        mrtrPrepaid.requireFaceRecognition = isRequireFR
    }

    /** The retailer authorisation's face flag: whether this registration goes through face compare. */
    fun setFaceVerified(faceVerified: Boolean?) = setPermissionActivated(faceVerified ?: false)

    /**
     * Reads saveFamilySimError, the same field setIdCardErrorCollection writes and
     * clearFamilySimData nulls.
     */
    fun getPermissionErrorCollection(): ErrorCollection? = mrtrPrepaid.saveFamilySimError

    fun setIdCardErrorCollection(errorCollection: ErrorCollection?) {
        mrtrPrepaid.saveFamilySimError = errorCollection
    }

    fun getSaveFamilySimResponse(): SaveFamilySimResponse? = mrtrPrepaid.saveFamilySimResponse

    fun setSaveFamilySimResponse(saveFamilySimResponse: SaveFamilySimResponse?) {
        mrtrPrepaid.saveFamilySimResponse = saveFamilySimResponse
    }

    /**
     * Reads xSIMConsentResponse, which getImagePaths uses for the consent image; the preview
     * response below is a separate field.
     */
    fun getConsentResponse(): XSIMConsentResponse? = mrtrPrepaid.xSIMConsentResponse

    fun setXsimConsentResponse(xSIMConsentResponsePreview: XSIMConsentResponse?) {
        mrtrPrepaid.xSIMConsentResponse = xSIMConsentResponsePreview
    }

    fun getXsimConsentRequest(): XSIMConsentRequest = mrtrPrepaid.xSIMConsentRequest

    fun setXsimConsentRequest(value: XSIMConsentRequest) {
        mrtrPrepaid.xSIMConsentRequest = value
    }

    /**
     * Reads the separate xSIMConsentResponsePreview field, which nothing in this class uses for
     * images.
     */
    fun getConsentResponseValue(): XSIMConsentResponse? = mrtrPrepaid.xSIMConsentResponsePreview

    fun setXsimConsentResponseValue(xSIMConsentResponsePreview: XSIMConsentResponse?) {
        mrtrPrepaid.xSIMConsentResponsePreview = xSIMConsentResponsePreview

    }

    /**
     * Builds the ordered list of image names to send. The consent image comes first, but only when
     * the id card check asked for consent and the consent response carries an image. Then come the
     * optional config images that exist on disk, and last "barcode.jpg" when both card and id card
     * info are stored. Example: consent shown with image, two optional names of which one exists,
     * card set → three entries. Gives an empty list when none apply.
     */
    fun getImagePaths(): List<String> {
        val imagePath = mutableListOf<String>()

        if (isIdCardValid()) {
            if (getConsentResponse()?.consentImage != null) {
                // Index 0 on an empty list is the same as an append; the consent image name comes
                // from the response and is not checked on disk.
                imagePath.add(0, getConsentResponse()?.consentImage!!)
            }
        }

        // Optional names missing from disk are dropped, and a null config or image list gives no
        // entries.
        val localImagePathList: List<String> = getPrepaidConfig()?.optionalImage?.imageNames?.filter { fileUtil.hasFile(it) }?: listOf()
        imagePath.addAll(localImagePathList)

        if (hasCardAndIdCard()) {
            // Added without a hasFile check, unlike the optional images.
            imagePath.add("barcode.jpg")
        }

        return imagePath
    }

    /**
     * This pair shares cameraBirthDate, and the pair below shares ConsentVersionLabel;
     * clearCustomerData nulls cameraBirthDate only.
     */
    fun getImageText(): String? = mrtrPrepaid.cameraBirthDate

    fun setPhoneText(phoneNumber: String?) {
        mrtrPrepaid.cameraBirthDate = phoneNumber
    }

    fun getPrepaidText(): String? = mrtrPrepaid.ConsentVersionLabel

    fun setOptionalText(optionalText: String?) {
        mrtrPrepaid.ConsentVersionLabel = optionalText
    }

    fun getCardCollection(): CardCollection? = mrtrPrepaid.card

    fun setCardCollection(cardCollection: CardCollection?) {
        mrtrPrepaid.card = cardCollection
    }

    fun getNationWideCollection(): NationWideCollection? = mrtrPrepaid.nationWideCollection

    fun setNationWideCollection(nationWideCollection: NationWideCollection?) {
        mrtrPrepaid.nationWideCollection = nationWideCollection
    }

    fun getIdCardInformation(): IdCardInformationCollection? = mrtrPrepaid.cardInformation

    fun setIdCardInformation(idCardInformationCollection: IdCardInformationCollection?) {
        mrtrPrepaid.cardInformation = idCardInformationCollection
    }

    /**
     * cardInformationForAddress is kept apart from cardInformation; only cardInformation counts in
     * hasCardAndIdCard.
     */
    fun getIdCardInformationValue(): IdCardInformationCollection? = mrtrPrepaid.cardInformationForAddress

    fun setIdCardInformationCollection(idCardInformationCollection: IdCardInformationCollection?) {
        mrtrPrepaid.cardInformationForAddress = idCardInformationCollection
    }

    fun getValidateIdCardResponse(): MrtrPrepaidValidateIdCardResponse? = mrtrPrepaid.mrtrPrepaidValidateIdCardResponse

    fun setValidateIdCardResponse(mrtrPrepaidValidateIdCardResponse: MrtrPrepaidValidateIdCardResponse?) {
        mrtrPrepaid.mrtrPrepaidValidateIdCardResponse = mrtrPrepaidValidateIdCardResponse
    }

    fun getAssignPoolingResponse(): MrtrPrepaidAssignPoolingResponse? = mrtrPrepaid.mrtrPrepaidAssignPoolingResponse

    fun setAssignPoolingResponse(mrtrPrepaidAssignPoolingResponse: MrtrPrepaidAssignPoolingResponse?) {
        mrtrPrepaid.mrtrPrepaidAssignPoolingResponse = mrtrPrepaidAssignPoolingResponse
    }

    fun getValidateBarcodeResponse(): MrtrPrepaidValidateBarcodeResponse? = mrtrPrepaid.mrtrPrepaidValidateBarcodeResponse

    fun setValidateBarcodeResponse(mrtrPrepaidValidateBarcodeResponse: MrtrPrepaidValidateBarcodeResponse?) {
        mrtrPrepaid.mrtrPrepaidValidateBarcodeResponse = mrtrPrepaidValidateBarcodeResponse
    }

    fun getMixpanelData(): PrepaidMixpanelData? = mrtrPrepaid.prepaidMixpanelData

    fun setMixpanelData(prepaidMixpanelData: PrepaidMixpanelData?) {
        mrtrPrepaid.prepaidMixpanelData = prepaidMixpanelData
    }

    fun getImageName(): String? = mrtrPrepaid.imageName

    fun setImageName(imageName: String?) {
        mrtrPrepaid.imageName = imageName
    }

    fun getFacePath(): String? = mrtrPrepaid.facePath

    fun setFacePath(facePath: String?) {
        mrtrPrepaid.facePath = facePath
    }

    fun getFirstName(): String? = mrtrPrepaid.firstName

    fun setFirstName(firstName: String?) {
        mrtrPrepaid.firstName = firstName
    }

    fun getFullAddress(): String? = mrtrPrepaid.fullAddress

    fun setFullAddress(fullAddress: String?) {
        mrtrPrepaid.fullAddress = fullAddress
    }

    /**
     * No getter for this response exists here; reset is the only way it is dropped.
     */
    fun setAuthorizationByRtrResponse(response: GetAuthorizationByRtrResponse?) {
        mrtrPrepaid.getAuthorizationByRtrResponse = response
    }

    /**
     * Step count and index are stored as given, with no range check between them.
     */
    fun getStepCount(): Int = mrtrPrepaid.stepCount

    fun setStepCount(stepCount: Int) {
        mrtrPrepaid.stepCount = stepCount
    }

    fun getStepIndex(): Int = mrtrPrepaid.stepIndex

    fun setStepIndex(stepIndex: Int) {
        mrtrPrepaid.stepIndex = stepIndex
    }

    fun getRegisterType(): String? = mrtrPrepaid.registerType

    fun setRegisterType(registerType: String?) {
        mrtrPrepaid.registerType = registerType
    }

    fun getRegisterRequest(): MrtrPrepaidRegisterRequest? = mrtrPrepaid.registerRequest

    fun setRegisterRequest(mrtrPrepaidRegisterRequest: MrtrPrepaidRegisterRequest?) {
        mrtrPrepaid.registerRequest = mrtrPrepaidRegisterRequest
    }

    fun getRegisterResponse(): MrtrPrepaidRegisterResponse? = mrtrPrepaid.registerResponse

    fun setRegisterResponse(mrtrPrepaidRegisterResponse: MrtrPrepaidRegisterResponse?) {
        mrtrPrepaid.registerResponse = mrtrPrepaidRegisterResponse
    }

    fun getConsentNonTelcoResponse(): ConsentNonTelcoResponse? = mrtrPrepaid.consentNonTelcoResponse

    fun setConsentNonTelcoResponse(consentNonTelcoResponse: ConsentNonTelcoResponse?) {
        mrtrPrepaid.consentNonTelcoResponse = consentNonTelcoResponse
    }

    fun getNonTelcoConsentType(): String? = mrtrPrepaid.nontelcoConsentType

    fun setNonTelcoConsentType(nontelcoConsentType: String?) {
        mrtrPrepaid.nontelcoConsentType = nontelcoConsentType
    }

    fun getAttachmentNames(): List<String>? = mrtrPrepaid.attachmentNames

    fun getCutSimStockError(): ErrorCollection? = mrtrPrepaid.cutSimStockError

    fun setCutSimStockError(cutSimStockError: ErrorCollection?) {
        mrtrPrepaid.cutSimStockError = cutSimStockError
    }

    fun getActivationError(): ErrorCollection? = mrtrPrepaid.activationError

    fun setActivationError(activationError: ErrorCollection?) {
        mrtrPrepaid.activationError = activationError
    }

    fun getActivationResponse(): ActivateResponse? = mrtrPrepaid.activationResponse

    fun setActivationResponse(activationResponse: ActivateResponse?) {
        mrtrPrepaid.activationResponse = activationResponse
    }

    fun getPrepaidConfig(): PrepaidConfig? = mrtrPrepaid.prepaidConfig

    fun setPrepaidConfig(prepaidConfig: PrepaidConfig?) {
        mrtrPrepaid.prepaidConfig = prepaidConfig
    }


    /**
     * Decides whether getImagePaths adds "barcode.jpg"; both the card and the id card information
     * must be non-null.
     */
    fun hasCardAndIdCard(): Boolean = getCardCollection() != null && getIdCardInformation() != null

    // due when the line amount is larger than the sum of all discounts
    fun hasDiscountToPay(): Boolean =
        if (isConsentGiven() && getCheckSimStockResponse() != null) {
            // Tests the single discount field; when it is null the line is treated as due without
            // looking at the discounts list.
            if (getCheckSimStockResponse()?.discount == null) {
                true
            } else {
                var remaining = getCheckSimStockResponse()?.lineAmount ?: 0
                getCheckSimStockResponse()?.discounts?.forEach { remaining -= it.lineAmount ?: 0 }
                remaining > 0
            }
        } else false

    /**
     * Reads isReadCardInAddress; setConsentFlag writes the same field.
     */
    fun isConsentRequired(): Boolean = mrtrPrepaid.isReadCardInAddress

    fun setConsentFlag(consentFlag: Boolean) {
        mrtrPrepaid.isReadCardInAddress = consentFlag
    }

    fun isIdCardValid(): Boolean {

        // True only when a validate response is stored and its flag is exactly true; a missing
        // response or a null flag gives false.
        val showConsent = getValidateIdCardResponse()?.showConsentXSIM

        return showConsent == true
    }

    /**
     * Same condition as the outer check in hasDiscountToPay: the isCheckSimStock flag set and a
     * check-sim-stock response stored.
     */
    fun isFaceVerified(): Boolean = isConsentGiven() && getCheckSimStockResponse() != null

    /**
     * Reads isCheckSimStock, also written by setConsentGivenFlag.
     */
    fun isConsentGiven(): Boolean = mrtrPrepaid.isCheckSimStock

    fun setConsentGivenFlag(hasConsentGiven: Boolean) {
        mrtrPrepaid.isCheckSimStock = hasConsentGiven
    }

    /**
     * Reads isOverruleXSim, the field setBarcodeRequired writes.
     */
    fun isBarcodeRequired(): Boolean = mrtrPrepaid.isOverruleXSim

    fun setBarcodeRequired(required: Boolean) {
        mrtrPrepaid.isOverruleXSim = required
    }

    /**
     * Arguments are positional, so their order must match the CardCollection constructor. The
     * district drops every Thai district prefix word and the province drops every Thai province
     * prefix word; replace removes each occurrence, not only a leading one. Subscriber and SIM
     * card numbers come from nationWide, all else from cardInformation.
     */
    fun buildCardCollection(nationWide: NationWideCollection, cardInformation: IdCardInformationCollection): CardCollection {
        return CardCollection(
            cardInformation.idNumber,
            cardInformation.nameTitle,
            cardInformation.firstName,
            cardInformation.issueDate,
            cardInformation.district.replace("อำเภอ", "")
                .replace("เขต", ""),
            cardInformation.province.replace("จังหวัด", ""),
            cardInformation.summaryWithPostcode,
            nationWide.subscriberNumber,
            nationWide.simCardNumber,
            cardInformation.birthDate,
            cardInformation.issuePlace
        )
    }

    fun getCutSimStockResponse(): CutSimStockResponse? = mrtrPrepaid.cutSimStockResponse

    fun setCutSimStockResponse(cutSimStockResponse: CutSimStockResponse?) {
        mrtrPrepaid.cutSimStockResponse = cutSimStockResponse
    }

    /**
     * Reads the cardType field; setSimSerial writes it.
     */
    fun getSimSerial(): String? = mrtrPrepaid.cardType

    fun setSimSerial(simSerial: String?) {
        mrtrPrepaid.cardType = simSerial
    }

    /**
     * compareResponse and compareResponseForSubmit are separate fields, both nulled by
     * clearCustomerData.
     */
    fun getFaceRecResponse(): FaceRecResponse? = mrtrPrepaid.compareResponse

    fun setFaceRecResponse(faceRecRes: FaceRecResponse?) {
        mrtrPrepaid.compareResponse = faceRecRes
    }

    fun getFaceCompareResponse(): FaceCompareResponse? = mrtrPrepaid.compareResponseForSubmit

    fun setFaceCompareResponse(response: FaceCompareResponse?) {
        mrtrPrepaid.compareResponseForSubmit = response
    }

    fun getCheckSimStockResponse(): SimTermSukCheckSimStockResponse? = mrtrPrepaid.checkSimStockResponse

    fun setCheckSimStockResponse(checkSimStockResponse: SimTermSukCheckSimStockResponse?) {
        mrtrPrepaid.checkSimStockResponse = checkSimStockResponse
    }

    /**
     * Holds the check-sim-stock error; other steps keep their errors in their own fields.
     */
    fun getErrorCollection(): ErrorCollection? = mrtrPrepaid.checkSimStockError

    fun setErrorCollection(error: ErrorCollection?) {
        mrtrPrepaid.checkSimStockError = error
    }

    fun isBarcodeValid(): Boolean = mrtrPrepaid.isBarcodeValid

    fun setBarcodeValid(valid: Boolean) {
        mrtrPrepaid.isBarcodeValid = valid
    }

    fun getPaymentReceiptData(): PaymentReceiptData? = mrtrPrepaid.paymentReceiptData

    fun setPaymentReceiptData(paymentReceiptData: PaymentReceiptData?) {
        mrtrPrepaid.paymentReceiptData = paymentReceiptData
    }

    fun getAddressPaymentReceipt(): AddressPaymentReceipt? = mrtrPrepaid.addressPaymentReceipt

    fun setAddressPaymentReceipt(addressPaymentReceipt: AddressPaymentReceipt?) {
        mrtrPrepaid.addressPaymentReceipt = addressPaymentReceipt
    }

    /**
     * Removes the flow's fixed image files, the two compare images only when face recognition is
     * required, and every optional config image. Each name is checked with hasFile before
     * deleting, so missing files and names listed twice are skipped.
     */
    fun deleteImages() {
        val imagePaths = mutableListOf("idcard.jpg", "idcard_with_watermark.jpg", "merge.jpg", "face.jpg", "barcode.jpg", "signature_pure.png", "signature.jpg")

        if (isPermissionActivated()) {
            imagePaths.add("compare.jpg")
            imagePaths.add("compare_watermark.jpg")
        }

        // The empty check and the elvis fallback both guard the same optional list, so a null
        // config adds nothing.
        if (getPrepaidConfig()?.optionalImage?.imageNames.isNullOrEmpty().not()) {
            imagePaths.addAll(getPrepaidConfig()?.optionalImage?.imageNames ?: listOf())
        }

        imagePaths.forEach {
            if (fileUtil.hasFile(it)) fileUtil.deleteFile(it)
        }
    }

    /**
     * Removes only the optional config images, leaving the fixed flow images in place.
     */
    fun deleteOptionalImages() {
        val imagePaths = mutableListOf<String>()

        if (getPrepaidConfig()?.optionalImage?.imageNames.isNullOrEmpty().not()) {
            imagePaths.addAll(getPrepaidConfig()?.optionalImage?.imageNames ?: listOf())
        }

        imagePaths.forEach {
            if (fileUtil.hasFile(it)) fileUtil.deleteFile(it)
        }

    }

    /**
     * Same two signature files that deleteImages also removes, for redoing just the signature.
     */
    fun deleteSignatureImages() {
        val imagePaths = mutableListOf("signature_pure.png", "signature.jpg")

        imagePaths.forEach {
            if (fileUtil.hasFile(it)) fileUtil.deleteFile(it)
        }
    }

    /**
     * Reads assignPoolingError, written by setRegistrationErrorCollection and nulled by
     * clearActivateData.
     */
    fun getErrorCollectionT(): ErrorCollection? = mrtrPrepaid.assignPoolingError

    fun setRegistrationErrorCollection(error: ErrorCollection?) {
        mrtrPrepaid.assignPoolingError = error
    }

    fun requestPermissionActivation(request: MrtrPermissionActivationRequest): Single<MrtrPermissionActivationResponse> = api.checkPrepaidPermissionActivation(request)

    fun requestXsimConsent(request: XSIMConsentRequest): Single<XSIMConsentResponse> = api.getXSimConsent(request)

    fun requestUploadImage(request: UploadImageRequest): Single<UploadImageResponse> = api.uploadCommonImage(request)

    fun requestValidateIdCard(request: MrtrPrepaidValidateIdCardRequest): Single<MrtrPrepaidValidateIdCardResponse> = api.validatePrepaidIdNumberV2(request)

    fun requestAssignPooling(request: MrtrPrepaidAssignPoolingRequest): Single<MrtrPrepaidAssignPoolingResponse> = api.assignPoolingNumber(request)

    fun requestValidateBarcode(request: MrtrPrepaidValidateBarcodeRequest): Single<MrtrPrepaidValidateBarcodeResponse> = api.validatePrepaidSimBarcode(request)

    fun requestCheckSimStock(request: CheckSimStockRequest): Single<SimTermSukCheckSimStockResponse> = api.checkSimTermSukStock(request)

    fun requestCutSimStock(requestBody: SimTermSukCutSimStockRequest): Single<CutSimStockResponse> = api.cutSimTermSukStock(requestBody)

    fun requestRegister(requestBody: MrtrPrepaidRegisterRequest): Single<ActivateResponse> = api.activatePrepaid(requestBody)

    /**
     * Needs a cut-sim-stock response stored first: order id and number come from it and become
     * empty strings when it is absent. Language and location come from the live user session.
     */
    fun requestReceiptBase64(): Single<GetReceiptBase64Response> {
        val tokenCollection = rtrRx2Repository.userSession

        return api.printSimStockReceipt(
            GetReceiptBase64Request(
                userLan = tokenCollection.userLan,
                locationCode = tokenCollection.locationCode,
                orderID = mrtrPrepaid.cutSimStockResponse?.orderID ?: "",
                orderNumber = mrtrPrepaid.cutSimStockResponse?.orderNumber ?: ""
            )
        )
    }

    /**
     * The state changes only when the returned Single is subscribed and succeeds; an error reaches
     * the subscriber without touching the stored postcode.
     */
    fun requestFetchPostCodeInfo(requestBody: GetPostCodeInfoRequest): Single<Unit> = api.getPostCodeInfo(requestBody)
        .map { successResult ->
            if (successResult.data.isNotEmpty()) {
                // Only the first entry is used; an empty result keeps whatever postcode was stored
                // before rather than clearing it.
                val data = successResult.data.first()
                mrtrPrepaid.postcode = data.postcode
                // Stored as a string, so getPostcodeSequence returns text and not the number.
                mrtrPrepaid.postcodeSequenceString = data.postcodeSequence.toString()
            }
        }


    /**
     * Every field goes back to MrtrPrepaid's defaults, including config, step counters and flags
     * that the clear methods leave alone.
     */
    fun reset() {
        mrtrPrepaid = MrtrPrepaid()
    }


    /**
     * Only requestFetchPostCodeInfo and reset change these two values in this class.
     */
    fun getPostcode(): String? = mrtrPrepaid.postcode

    fun getPostcodeSequence(): String? = mrtrPrepaid.postcodeSequenceString


    /** Drops the register request and response and the ids of the images uploaded for it. */
    fun clearRegisterData() {
        mrtrPrepaid.registerRequest = null
        mrtrPrepaid.registerResponse = null
        // The list is emptied in place rather than set to null, so getAttachmentNames afterwards
        // returns an empty list.
        mrtrPrepaid.attachmentNames.clear()
    }

    /** Drops what was read or typed about the customer, so the next customer starts clean. */
    fun clearCustomerData() {
        mrtrPrepaid.card = null
        mrtrPrepaid.cardInformation = null
        mrtrPrepaid.cardInformationForAddress = null
        mrtrPrepaid.nationWideCollection = null
        mrtrPrepaid.ocrIdCard = null
        mrtrPrepaid.cameraBirthDate = null
        mrtrPrepaid.compareResponse = null
        mrtrPrepaid.compareResponseForSubmit = null
        // The face match flag and KYC attempt count are reset with the customer so a new customer
        // starts with no attempts used; the attempt limit is kept.
        mrtrPrepaid.isFaceMatched = false
        mrtrPrepaid.kycAttemp = 0
    }

    /** Drops the family SIM pairing (postpaid number, its reference and the saved result). */
    fun clearFamilySimData() {
        mrtrPrepaid.familySimPostpaidNumber = null
        mrtrPrepaid.familySimReference = null
        mrtrPrepaid.familySimTransactionId = null
        mrtrPrepaid.saveFamilySimResponse = null
        mrtrPrepaid.saveFamilySimError = null
    }

    /** Drops the activation result and the pooled number it used. */
    fun clearActivateData() {
        mrtrPrepaid.activationResponse = null
        mrtrPrepaid.activationError = null
        // The pooling response and error go with the activation, so a new activation needs a fresh
        // assign pooling call.
        mrtrPrepaid.mrtrPrepaidAssignPoolingResponse = null
        mrtrPrepaid.assignPoolingError = null
    }
}
