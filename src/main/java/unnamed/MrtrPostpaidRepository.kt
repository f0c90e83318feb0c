/*
 * Keeps the state of one postpaid registration in a single MrtrPostpaidModel and wraps RetailerApi
 * calls as RxJava Singles for that flow. Callers write each step's results through the setters and
 * read them back later. A few methods combine stored values with the retailer session to build
 * requests, such as the new IMEI, open market IMEI and SIM receipt calls. Of the network methods,
 * only requestPostCodeInfo writes into the model; the rest return the Single and leave storing the
 * response to the caller. prepareImageFiles must run before images are captured and
 * getUploadImageFiles after, because the second filters the names the first records.
 */
package unnamed

import io.reactivex.Single

import okhttp3.ResponseBody

import th.co.fensalia.android.dtacone.model.GetReceiptBase64Request
import th.co.fensalia.android.dtacone.model.GetReceiptBase64Response
import th.co.fensalia.android.dtacone.model.blacklist.CheckBlacklistSharingRequest
import th.co.fensalia.android.dtacone.model.blacklist.CheckBlacklistSharingResponse
import th.co.fensalia.android.dtacone.model.blacklist.GetBlacklistSharingConsentTemplateRequest
import th.co.fensalia.android.dtacone.model.blacklist.GetBlacklistSharingConsentTemplateResponse
import th.co.fensalia.android.dtacone.model.blacklist.GetExtraAdvanceMasterRequest
import th.co.fensalia.android.dtacone.model.blacklist.GetExtraAdvanceMasterResponse
import th.co.fensalia.android.dtacone.model.blacklist.SaveBlacklistSharingConsentRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.PermitCheckProfileRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.PermitCheckProfileResponse
import th.co.fensalia.android.dtacone.model.device_sale.AddIMEIOpenMarketRequest
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceRequest
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.device_sale.CheckExternalBlacklistFlagRequest
import th.co.fensalia.android.dtacone.model.device_sale.CheckExternalBlacklistFlagResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.GetAuthorizationByRtrPostpaidResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrNavigateDeviceSales
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidModel
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateBarcodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateIdCardRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateIdCardResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedAllPackageGroupRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedAllPackageGroupResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedSearchPackageGroupRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedSearchPackageGroupResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedViewAllPackageGroupRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedViewAllPackageGroupResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrRetailerAllPackageGroupRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrRetailerPackageDetail
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrRetailerRequestSearchPackage
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroupCodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroupCodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.postpaid_validation.Check3LevelResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.postpaid_validation.SpecialPackageForNewIDRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.postpaid_validation.SpecialPackageForNewIDResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.postpaid_validation.SpecialPackageItem
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.MrtrPostpaidRegistrationRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.MrtrPostpaidRegistrationResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.validate_existing_customer.MrtrPostpaidValidateCustomerRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.validate_existing_customer.MrtrPostpaidValidateCustomerResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.request.CheckSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.response.CheckSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.CutSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.save_result.request.SaveSimStockResultRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrRequest
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoRequest
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidPackageSetResponse
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackage
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.upload_image.request.UploadImageRequest
import th.co.fensalia.android.dtacone.model.upload_image.response.UploadImageResponse
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentRequest
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentResponse

/**
 * Session values come from rtrRx2Repository. Toggles, limits and the AES key come from
 * configurationRepository. Face detection counters are written to pref, and image files are
 * checked and deleted through fileUtil.
 */
class MrtrPostpaidRepository(
    private val api: RetailerApi,
    private val rtrRx2Repository: RtrRx2Repository,
    private val pref: AppConfig2,
    private val configurationRepository: MobileConfigStore,
    private val fileUtil: DatabaseFiles
) {
    /**
     * Every getter and setter below reads or writes this one instance. Because it is a var,
     * resetModel can swap in a fresh MrtrPostpaidModel, so all fields return to the model's
     * defaults in one step instead of being cleared one by one.
     */
    private var postpaidModel = MrtrPostpaidModel()

    /**
     * Of the response data, only the first entry is used: its postcode is stored, and its sequence
     * is stored after conversion to a string. The Single emits Unit, so callers read the result
     * back through getSelectedPostcode and getSelectedPostcodeSequence.
     */
    fun requestPostCodeInfo(getPostCodeInfoRequest: GetPostCodeInfoRequest): Single<Unit> =
        api.getPostCodeInfo(getPostCodeInfoRequest)
            .map { response ->
                if (response.data.isNotEmpty()) {
                    response.data.first().let {
                        setSelectedPostcode(it.postcode)
                        setSelectedPostcodeSequence(it.postcodeSequence.toString())
                    }
                }
            }

    fun searchRetailerPackage(request: MrtrRetailerRequestSearchPackage): Single<PostpaidSearchPackage> =
        api.searchRetailerPostpaidPackageGroup(request)

    fun requestCheck1IdxDevice(request: Check1IDXDeviceRequest): Single<Check1IDXDeviceResponse> =
        api.check1IdxDevice(request)

    /**
     * Like the other plain getters here, this returns whatever the matching setter last stored in
     * the current model, and nothing that came before the latest resetModel.
     */
    fun getPackageGroupCodeResponse(): PackageGroupCodeResponse? =
        postpaidModel.packageGroupCodeResponse

    fun getSpecialPackageResponse(): SpecialPackageForNewIDResponse? =
        postpaidModel.specialPackageResponse

    fun getPostpaidPackageSetResponse(): PostpaidPackageSetResponse? =
        postpaidModel.postpaidPackageSetResponse

    fun getPermitCheckProfileResponse(): PermitCheckProfileResponse? =
        postpaidModel.permitCheckProfileResponse

    /**
     * Reflects only what setAddressConfirmed stored; no method in this class sets it from a server
     * response.
     */
    fun isAddressConfirmed(): Boolean = postpaidModel.isAddressConfirmed

    /**
     * Passing null clears the stored collection.
     */
    fun setCardCollection(cardCollection: CardCollection?) {
        postpaidModel.cardCollection = cardCollection
    }

    fun getCardCollection(): CardCollection? =
        postpaidModel.cardCollection

    /**
     * Together with the OMR toggle, this decides whether getUploadImageFiles adds idcard.jpg.
     */
    fun isIdCardVerified(): Boolean = postpaidModel.isIdCardVerified

    /**
     * This is a separate slot from getIdCardInformation; it is written only by
     * setIdCardInfoSecondary, so setting one never changes the other.
     */
    fun getIdCardInformationSecondary(): IdCardInformationCollection? =
        postpaidModel.idCardInformationSecondary

    fun getIdCardInformation(): IdCardInformationCollection? =
        postpaidModel.idCardInformation

    /**
     * When true, getUploadImageFiles appends compare.jpg on this flag alone, without checking that
     * the file exists on disk.
     */
    fun setCompareImageRequired(required: Boolean) {
        postpaidModel.isCompareImageRequired = required
    }

    /**
     * Read back by isCustomerVerified; it is not derived from validateExistingCustomer, whose
     * result the caller must interpret.
     */
    fun setCustomerVerified(verified: Boolean) {
        postpaidModel.isCustomerVerified = verified
    }

    /**
     * requestCheckSimStock does not call this, so the caller stores the response itself once the
     * Single succeeds.
     */
    fun setCheckSimStockResponse(response: CheckSimStockResponse?) {
        postpaidModel.checkSimStockResponse = response
    }

    fun getCheckSimStockResponse(): CheckSimStockResponse? =
        postpaidModel.checkSimStockResponse

    /**
     * This is kept apart from getSpecialPackageResponse: the response holds what the server
     * returned, while this holds the single item the caller chose and stored.
     */
    fun getSpecialPackageItem(): SpecialPackageItem? =
        postpaidModel.specialPackageItem

    fun setSpecialPackageItem(item: SpecialPackageItem?) {
        postpaidModel.specialPackageItem = item
    }

    fun setIdCardPresent(isPresent: Boolean) {
        postpaidModel.isIdCardPresent = isPresent
    }

    fun setBarcodeVerified(isVerified: Boolean) {
        postpaidModel.isBarcodeVerified = isVerified
    }

    // Reference documents that exist on disk, plus the compare and ID card images when required.
    fun getUploadImageFiles(): List<String> {
        // The result lists reference documents first, then compare.jpg, then idcard.jpg. For
        // example, with three stored reference names of which two files exist, compare required,
        // the OMR toggle on and the ID card verified, the list holds those two names plus
        // compare.jpg.
        val files = ArrayList<String>()
        // When no reference names are stored (null), this step adds nothing. Names whose files are
        // missing are dropped, so only documents captured since prepareImageFiles appear.
        getRefDocFileNames()?.let { names ->
            files.addAll(names.filter { fileUtil.hasFile(it) })
        }
        if (isCompareImageRequired()) {
            files.add("compare.jpg")
        }
        // idcard.jpg is left out only when both the toggle is on and the ID card is verified. With
        // the toggle on and verification false, or the toggle off and verification true, it is
        // still added.
        if (!(configurationRepository.isOmrToggleEnabled() && isIdCardVerified())) {
            files.add("idcard.jpg")
        }
        return files
    }

    /**
     * requestCutSimReceipt also reads this to fill the receipt request.
     */
    fun getCutSimStockResponse(): CutSimStockResponse? =
        postpaidModel.cutSimStockResponse

    fun setAddressConfirmed(isConfirmed: Boolean) {
        postpaidModel.isAddressConfirmed = isConfirmed
    }

    fun setIdCardVerified(isVerified: Boolean) {
        postpaidModel.isIdCardVerified = isVerified
    }

    /**
     * Set only through setFaceVerified; storing a face compare or recognition response does not
     * change it.
     */
    fun isFaceVerified(): Boolean = postpaidModel.isFaceVerified

    fun isCompareImageRequired(): Boolean = postpaidModel.isCompareImageRequired

    fun getFaceCompareResponse(): FaceCompareResponse? =
        postpaidModel.faceCompareResponse

    /**
     * requestNewImei and getNavigateDeviceSales both read the SIM serial from this response, and
     * requestNewImei also reads the device type code.
     */
    fun getSimBarcodeResponseData(): MrtrPostpaidValidateSimBarcodeResponse? =
        postpaidModel.simBarcodeResponse

    fun getNewImeiResponse(): GetNewIMEIResponse? =
        postpaidModel.newImeiResponse

    /**
     * Gathers values stored earlier into one MrtrNavigateDeviceSales. The device sale flag, the
     * IMEI response and the SIM number are passed as stored, so the IMEI response and SIM number
     * may be null. A null email becomes an empty string.
     */
    fun getNavigateDeviceSales(): MrtrNavigateDeviceSales {
        val deviceSale = isDeviceSaleFlag()
        val newImeiResponse = getNewImeiResponse()
        // The serial becomes an empty string when no barcode response or serial is stored, or when
        // encrypt returns null.
        val encryptedSerial = getSimBarcodeResponseData()?.simSerialNumber?.let { encrypt(it) } ?: ""
        val simNumber = getSimNumber()
        val emailAddress = getEmailAddress()
        return MrtrNavigateDeviceSales(deviceSale, newImeiResponse, encryptedSerial, simNumber, emailAddress ?: "")
    }

    /**
     * Hands the text and the configured AES key to EncryptionUtil. The key is fetched from
     * configurationRepository on every call rather than cached here.
     */
    fun encrypt(text: String?): String? =
        EncryptionUtil.encrypt(text, configurationRepository.getAESKey())

    // Resets the face detection counters and removes image files left from a previous registration.
    fun prepareImageFiles() {
        // Both counters get the same configured limit. The keys are literal strings, so any code
        // reading these counters must use exactly the same spelling.
        pref.save("face.detected.customer", configurationRepository.getFaceDetectionAttemptLimit())
        pref.save("face.detected.id.card", configurationRepository.getFaceDetectionAttemptLimit())
        val imageList = ArrayList<String>()
        // Names are built for indexes 1 through the configured maximum. A maximum below 1 gives an
        // empty range, so nothing is deleted and an empty name list is stored. With a maximum of
        // 3, three names are built and each file is deleted if present.
        for (i in 1..configurationRepository.getPrepaidReRegRefDocMax()) {
            if (fileUtil.hasFile(StringUtils.refDocFileName(i))) {
                fileUtil.deleteFile(StringUtils.refDocFileName(i))
            }
            // Each name is recorded whether or not its file existed, so the list holds one entry
            // per index. getUploadImageFiles later keeps only the names whose files were captured
            // again.
            imageList.add(StringUtils.refDocFileName(i))
        }
        // The stored count equals the loop bound only if configuration returns the same maximum on
        // both reads.
        setRefDocMaxCount(configurationRepository.getPrepaidReRegRefDocMax())
        setRefDocFileNames(imageList)

        // Only these four fixed names are removed. compare.jpg and idcard.jpg are the same names
        // getUploadImageFiles may add, so stale copies cannot be uploaded by mistake.
        var imageFiles = listOf("signature.jpg", "idcard.jpg", "face.jpg", "compare.jpg")
        imageFiles = imageFiles.filter { fileUtil.hasFile(it) }
        imageFiles.forEach {
            fileUtil.deleteFile(it)
        }
    }

    fun isImageFileExists(fileName: String): Boolean = fileUtil.hasFile(fileName)

    // A retailer number of at least ten digits is treated as a telephone number.
    fun getUserNameFormat(): String {
        // This reads sessionNow, while getUserLan, getRtrCode and the request builders read
        // userSession. For example, "1234567890" (ten digits) gives the telephone format,
        // "123456789" (nine digits) gives the LAN format, and any letter also gives the LAN
        // format.
        val userName = rtrRx2Repository.sessionNow.retailerNumber
        if (userName.length >= 10 && Regex("[0-9]+").matches(userName)) {
            return UserFormatType.TelephoneNumberFormat.userFormatType
        }
        return UserFormatType.UserLanFormat.userFormatType
    }

    /**
     * This calls api.getXSimConsent with the same request type as requestXsimConsentStatus, so the
     * two methods reach the same endpoint and return the same response type.
     */
    fun submitXsimConsent(request: XSIMConsentRequest): Single<XSIMConsentResponse> =
        api.getXSimConsent(request)

    fun isCustomerVerified(): Boolean = postpaidModel.isCustomerVerified

    fun setCustomerFirstName(value: String) {
        postpaidModel.customerFirstName = value
    }

    fun getCustomerName(): String? =
        postpaidModel.customerName

    /**
     * getNavigateDeviceSales does not include this; callers read it back through
     * getSelectedPackageSet.
     */
    fun setSelectedPackageSet(packageSet: PackageSet?) {
        postpaidModel.selectedPackageSet = packageSet
    }

    fun getSelectedPackageSet(): PackageSet? =
        postpaidModel.selectedPackageSet

    fun getErrorCollection(): ErrorCollection? =
        postpaidModel.errorCollection

    fun isSimDeviceValid(): Boolean = postpaidModel.isSimDeviceValid

    /**
     * Passing null clears the stored receipt data.
     */
    fun setPaymentReceiptData(paymentReceiptData: PaymentReceiptData?) {
        postpaidModel.paymentReceiptData = paymentReceiptData
    }

    fun getPaymentReceiptData(): PaymentReceiptData? =
        postpaidModel.paymentReceiptData

    /**
     * True whenever getUserNameFormat does not detect a telephone number, so any retailer number
     * with letters, other symbols or fewer than ten digits counts as the default case.
     */
    fun isDefaultRetailer(): Boolean =
        getUserNameFormat() == UserFormatType.UserLanFormat.userFormatType

    fun setPermitCheckProfileResponse(response: PermitCheckProfileResponse?) {
        postpaidModel.permitCheckProfileResponse = response
    }

    /**
     * Set only through setMrtrFlowComplete; resetModel returns it to the model's default.
     */
    fun isMrtrFlowComplete(): Boolean = postpaidModel.mrtrFlowComplete

    fun getSimNumber(): String? =
        postpaidModel.simNumber

    /**
     * requestPostCodeInfo writes this same field, so whichever of the two runs last decides the
     * stored postcode.
     */
    fun setSelectedPostcode(value: String?) {
        postpaidModel.selectedPostcode = value
    }

    fun setCustomerMobileNumber(value: String) {
        postpaidModel.customerMobileNumber = value
    }

    /**
     * getNavigateDeviceSales passes this value on exactly as stored.
     */
    fun setNewImeiResponse(getNewIMEIResponse: GetNewIMEIResponse?) {
        postpaidModel.newImeiResponse = getNewIMEIResponse
    }

    fun setSimDeviceValid(isValid: Boolean) {
        postpaidModel.isSimDeviceValid = isValid
    }

    /**
     * May be null; getNavigateDeviceSales substitutes an empty string in that case.
     */
    fun getEmailAddress(): String? =
        postpaidModel.emailAddress

    fun getCustomerAddress(): String? =
        postpaidModel.customerAddress

    fun getContactNumber(): String? =
        postpaidModel.contactNumber

    fun getProvinceName(): String? =
        postpaidModel.provinceName

    fun getDistrictName(): String? =
        postpaidModel.districtName

    fun getPostalCode(): String? =
        postpaidModel.postalCode

    /**
     * The response is returned without being stored in the model.
     */
    fun requestExtraAdvanceMaster(request: GetExtraAdvanceMasterRequest): Single<GetExtraAdvanceMasterResponse> =
        api.getExtraAdvanceMaster(request)

    /** The advance tiers the server asks for a package price. */
    fun requestPackagePriceTier(request: th.co.fensalia.android.dtacone.model.blacklist.PackagePriceTierRequest) =
        api.getPackagePriceTier(request)

    fun setErrorCollection(errorCollection: ErrorCollection?) {
        postpaidModel.errorCollection = errorCollection
    }

    fun setSpecialPackageResponse(response: SpecialPackageForNewIDResponse?) {
        postpaidModel.specialPackageResponse = response
    }

    /**
     * Unlike getUserNameFormat, which reads sessionNow, this reads userSession.
     */
    fun getUserLan(): String =
        rtrRx2Repository.userSession.userLan

    fun setPostpaidPackageSetResponse(response: PostpaidPackageSetResponse?) {
        postpaidModel.postpaidPackageSetResponse = response
    }

    /**
     * Kept apart from the stored face compare and face recognition responses, so the caller
     * decides when verification counts as passed.
     */
    fun setFaceVerified(isVerified: Boolean) {
        postpaidModel.isFaceVerified = isVerified
    }

    fun getFaceRecResponse(): FaceRecResponse? = postpaidModel.faceRecResponse

    fun setFaceRecResponse(response: FaceRecResponse?) {
        postpaidModel.faceRecResponse = response
    }

    fun isBarcodeVerified(): Boolean = postpaidModel.isBarcodeVerified

    fun isIdCardPresent(): Boolean = postpaidModel.isIdCardPresent

    fun setMrtrFlowComplete(isComplete: Boolean) {
        postpaidModel.mrtrFlowComplete = isComplete
    }

    /**
     * This is a separate slot from setErrorCollection, so writing one leaves the other unchanged.
     */
    fun setLastErrorCollection(errorCollection: ErrorCollection?) {
        postpaidModel.lastErrorCollection = errorCollection
    }

    fun getLastErrorCollection(): ErrorCollection? =
        postpaidModel.lastErrorCollection

    /**
     * getNavigateDeviceSales reads this as its first value.
     */
    fun isDeviceSaleFlag(): Boolean = postpaidModel.isDeviceSale

    fun setDeviceSaleFlag(isDeviceSale: Boolean) {
        postpaidModel.isDeviceSale = isDeviceSale
    }

    fun setReceiptNumber(receiptRunningNumber: String) {
        postpaidModel.receiptNumber = receiptRunningNumber
    }

    /**
     * Passing null clears the primary ID card information; the secondary slot is untouched.
     */
    fun setIdCardInfo(infoCollection: IdCardInformationCollection?) {
        postpaidModel.idCardInformation = infoCollection
    }

    fun setIdCardInfoSecondary(infoCollection: IdCardInformationCollection?) {
        postpaidModel.idCardInformationSecondary = infoCollection
    }

    fun setFaceCompareResponse(response: FaceCompareResponse?) {
        postpaidModel.faceCompareResponse = response
    }

    fun setRegistrationPackage(getPackage: th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package?) {
        postpaidModel.registrationPackage = getPackage
    }

    fun getRegistrationPackage(): th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package? =
        postpaidModel.registrationPackage

    fun getCustomerAddressLine(): String? =
        postpaidModel.customerAddressLine

    fun setMailingAddress(addressMailingData: AddressMailingData?) {
        postpaidModel.mailingAddress = addressMailingData
    }

    fun setPaymentAddress(addressPaymentReceipt: AddressPaymentReceipt?) {
        postpaidModel.paymentAddress = addressPaymentReceipt
    }

    fun setStatusMessage(message: String?) {
        postpaidModel.statusMessage = message
    }

    /**
     * Like getUserLan and getUserCode, this reads userSession, which the open market and new IMEI
     * request builders also use.
     */
    fun getRtrCode(): String =
        rtrRx2Repository.userSession.rtrCode

    fun setSimBarcodeResponse(response: MrtrPostpaidValidateSimBarcodeResponse?) {
        postpaidModel.simBarcodeResponse = response
    }

    fun getUserCode(): String =
        rtrRx2Repository.userSession.userCode

    fun getUserSession(): TokenCollection? =
        rtrRx2Repository.userSession

    fun setPackageGroupCodeResponse(response: PackageGroupCodeResponse?) {
        postpaidModel.packageGroupCodeResponse = response
    }

    fun getCustomerFirstName(): String? =
        postpaidModel.customerFirstName

    fun getCustomerSurname(): String? =
        postpaidModel.customerSurname

    fun getMailingAddress(): AddressMailingData? =
        postpaidModel.mailingAddress

    fun getPaymentAddress(): AddressPaymentReceipt? =
        postpaidModel.paymentAddress

    fun getCustomerMobileNumber(): String? =
        postpaidModel.customerMobileNumber

    /**
     * This stores the caller's list as given, with no check that any file exists. It is separate
     * from the list computed by getUploadImageFiles.
     */
    fun setImageFileList(imageFiles: List<String>) {
        postpaidModel.imageFileList = imageFiles
    }

    fun getImageFileList(): List<String>? =
        postpaidModel.imageFileList

    // Retailer numbers containing letters are returned as they are, others are formatted as phone numbers.
    fun getRetailerNumber(): String =
        if (Regex(".*[a-zA-Z]+.*").matches(rtrRx2Repository.sessionNow.retailerNumber)) {
            // The pattern must match the whole string, so one ASCII letter anywhere is enough:
            // "AB123" is returned unchanged, while "1234567890" goes through PhoneNumberFormatter.
            // Letters outside A–Z, such as Thai characters, do not count.
            rtrRx2Repository.sessionNow.retailerNumber
        } else {
            PhoneNumberFormatter.format(rtrRx2Repository.sessionNow.retailerNumber)
        }

    fun setCutSimStockResponse(response: CutSimStockResponse?) {
        postpaidModel.cutSimStockResponse = response
    }

    /**
     * Filled by prepareImageFiles with one name per index, whether or not the file exists yet.
     */
    fun getRefDocFileNames(): List<String>? =
        postpaidModel.refDocFileNames

    /**
     * prepareImageFiles sets this from the same configured maximum it uses to build the name list.
     */
    fun setRefDocMaxCount(count: Int) {
        postpaidModel.refDocMaxCount = count
    }

    /**
     * Returns only the stored value; nothing in this class increments it, so the caller owns the
     * counting.
     */
    fun getRetryCount(): Int =
        postpaidModel.retryCount

    fun setRetryCount(count: Int) {
        postpaidModel.retryCount = count
    }

    fun getRefDocMaxCount(): Int =
        postpaidModel.refDocMaxCount

    /**
     * requestCheck3Level does not store its result, so the caller passes it here.
     */
    fun setCheck3LevelResponse(response: Check3LevelResponse?) {
        postpaidModel.check3LevelResponse = response
    }

    fun getCheck3LevelResponse(): Check3LevelResponse? =
        postpaidModel.check3LevelResponse

    fun getPostpaidRegistrationResponse(): MrtrPostpaidRegistrationResponse? =
        postpaidModel.postpaidRegistrationResponse

    fun setRemark(value: String) {
        postpaidModel.remark = value
    }

    fun setCustomerName(customerName: String?) {
        postpaidModel.customerName = customerName
    }

    fun setContactNumber(value: String) {
        postpaidModel.contactNumber = value
    }

    fun setDistrictName(value: String) {
        postpaidModel.districtName = value
    }

    fun setNotificationEnabled(notificationEnabled: Boolean) {
        postpaidModel.notificationEnabled = notificationEnabled
    }

    /**
     * Read back from the current model; resetModel returns it to the model's default.
     */
    fun isNotificationEnabled(): Boolean = postpaidModel.notificationEnabled

    fun setRefDocFileNames(fileNames: List<String>?) {
        postpaidModel.refDocFileNames = fileNames
    }

    fun setPostalCode(value: String) {
        postpaidModel.postalCode = value
    }

    fun setSelectedPostcodeSequence(value: String?) {
        postpaidModel.selectedPostcodeSequence = value
    }

    fun setCustomerSurname(value: String) {
        postpaidModel.customerSurname = value
    }

    fun setSimNumber(value: String) {
        postpaidModel.simNumber = value
    }

    fun setProvinceName(value: String) {
        postpaidModel.provinceName = value
    }

    fun setPostpaidRegistrationResponse(response: MrtrPostpaidRegistrationResponse?) {
        postpaidModel.postpaidRegistrationResponse = response
    }

    fun setPostpaidRegistrationRequest(request: MrtrPostpaidRegistrationRequest?) {
        postpaidModel.postpaidRegistrationRequest = request
    }

    fun setCustomerAddress(value: String) {
        postpaidModel.customerAddress = value
    }

    fun setCustomerAddressLine(value: String) {
        postpaidModel.customerAddressLine = value
    }

    /**
     * Accepts null, unlike most string setters here; getNavigateDeviceSales turns a null email
     * into an empty string.
     */
    fun setEmailAddress(emailAddress: String?) {
        postpaidModel.emailAddress = emailAddress
    }

    /**
     * Only in-memory state is dropped. Image files on disk and the pref counters are untouched, so
     * prepareImageFiles is still needed before a new capture.
     */
    fun resetModel() {
        postpaidModel = MrtrPostpaidModel()
    }

    fun getLocationCode(): String = rtrRx2Repository.userSession.getLocationCode()

    fun submitBlacklistSharingConsent(request: SaveBlacklistSharingConsentRequest): Single<ResponseBody> =
        api.saveBlacklistSharingConsent(request)

    /**
     * Apart from the IMEI, every field comes from the session and getUserNameFormat. The result is
     * a raw ResponseBody that the caller must read and close.
     */
    fun requestAddImeiOpenMarket(imei: String): Single<ResponseBody> {
        val userSession = rtrRx2Repository.userSession
        return api.addImeiOpenMarket(
            AddIMEIOpenMarketRequest(
                getUserNameFormat(),
                userSession.userLan,
                userSession.locationCode,
                userSession.rtrCode,
                userSession.rtrName,
                "",
                "",
                imei
            )
        )
    }

    /**
     * Reads menu codes from sessionNow, the same session object getUserNameFormat uses.
     */
    fun hasChangeSimPermission(): Boolean =
        rtrRx2Repository.sessionNow.menuCodes.contains("M_CHNG_SIM")

    fun requestUploadImage(uploadImageRequest: UploadImageRequest): Single<UploadImageResponse> =
        api.uploadCommonImage(uploadImageRequest)

    fun requestAllBrandedPackageGroup(request: MrtrBrandedAllPackageGroupRequest): Single<MrtrBrandedAllPackageGroupResponse> =
        api.getAllBrandedPackageGroup(request)

    fun requestAllRetailerPackageGroup(request: MrtrRetailerAllPackageGroupRequest): Single<PostpaidPackageSetResponse> =
        api.getRetailerAllPackageGroup(request)

    fun viewAllBrandedPackageGroup(request: MrtrBrandedViewAllPackageGroupRequest): Single<MrtrBrandedViewAllPackageGroupResponse> =
        api.viewAllBrandedPackageGroup(request)

    fun requestRetailerPackageDetail(request: MrtrRetailerPackageDetail): Single<PackageSet> =
        api.getRetailerPackageDetail(request)

    fun searchBrandedPackageGroup(request: MrtrBrandedSearchPackageGroupRequest): Single<MrtrBrandedSearchPackageGroupResponse> =
        api.searchBrandedPackageGroup(request)

    fun requestPackageGroupCode(request: PackageGroupCodeRequest): Single<PackageGroupCodeResponse> =
        api.validatePostpaidPackageGroupCode(request)

    fun requestBlacklistConsentTemplate(getBlacklistSharingConsentTemplateRequest: GetBlacklistSharingConsentTemplateRequest): Single<GetBlacklistSharingConsentTemplateResponse> =
        api.getBlacklistSharingConsentTemplate(getBlacklistSharingConsentTemplateRequest)

    fun requestSpecialPackageForNewId(specialPackageForNewIDRequest: SpecialPackageForNewIDRequest): Single<SpecialPackageForNewIDResponse> =
        api.getSpecialPackageForNewId(specialPackageForNewIDRequest)

    fun requestCheckBlacklistSharing(request: CheckBlacklistSharingRequest): Single<CheckBlacklistSharingResponse> =
        api.checkBlacklistSharingOtherOperator(request)

    fun requestCheckExternalBlacklistFlag(request: CheckExternalBlacklistFlagRequest): Single<CheckExternalBlacklistFlagResponse> =
        api.checkExternalBlacklistFlag(request)

    fun requestAuthorizationByRtr(getAuthorizationByRtrRequest: GetAuthorizationByRtrRequest): Single<GetAuthorizationByRtrPostpaidResponse> =
        api.getPostpaidAuthorization(getAuthorizationByRtrRequest)

    fun requestXsimConsentStatus(getXSimConsentRequest: XSIMConsentRequest): Single<XSIMConsentResponse> =
        api.getXSimConsent(getXSimConsentRequest)

    fun requestPostpaidRegistration(request: MrtrPostpaidRegistrationRequest): Single<MrtrPostpaidRegistrationResponse> =
        api.submitPostpaidRegistration(request)

    /**
     * The SIM serial and device type code come from the stored barcode response, so
     * setSimBarcodeResponse should run first. Without it, the request goes out with an empty
     * serial and the device type "0".
     */
    fun requestNewImei(imeiSerialNumber: String): Single<GetNewIMEIResponse> {
        val userSession = rtrRx2Repository.userSession
        val getNewIMEIRequest = GetNewIMEIRequest(
            getUserNameFormat(),
            userSession.userLan,
            userSession.locationCode,
            imeiSerialNumber,
            getSimBarcodeResponseData()?.simSerialNumber ?: "",
            getSimBarcodeResponseData()?.deviceTypeCode ?: "0"
        )
        // The result is not stored here; the caller passes it to setNewImeiResponse so
        // getNavigateDeviceSales can include it.
        return api.validateHardwareNumberSecond(getNewIMEIRequest)
    }

    fun validateIdCard(request: MrtrPostpaidValidateIdCardRequest): Single<MrtrPostpaidValidateIdCardResponse> =
        api.validatePostpaidIdNumber(request)

    fun validateExistingCustomer(request: MrtrPostpaidValidateCustomerRequest): Single<MrtrPostpaidValidateCustomerResponse> =
        api.validateExistingPostpaidCustomer(request)

    fun requestCheck3Level(request: MrtrPostpaidValidateCustomerRequest): Single<Check3LevelResponse> =
        api.checkPostpaid3Level(request)

    fun validateSimBarcode(request: MrtrPostpaidValidateBarcodeRequest): Single<MrtrPostpaidValidateSimBarcodeResponse> =
        api.validatePostpaidSimBarcode(request)

    fun requestCheckSimStock(request: CheckSimStockRequest): Single<CheckSimStockResponse> =
        api.checkSimStock(request)

    fun requestCutSimStock(request: CutSimStockRequest): Single<CutSimStockResponse> =
        api.cutSimStock(request)

    /**
     * The order ID and order number come from the stored cut-SIM response. If
     * setCutSimStockResponse has not run, both are sent as empty strings.
     */
    fun requestCutSimReceipt(): Single<GetReceiptBase64Response> {
        val userSession = rtrRx2Repository.userSession
        return api.printSimStockReceipt(
            GetReceiptBase64Request(
                userSession.userLan,
                userSession.locationCode,
                getCutSimStockResponse()?.orderID ?: "",
                getCutSimStockResponse()?.orderNumber ?: ""
            )
        )
    }

    /**
     * The Single carries Void, so callers can only observe success or failure.
     */
    fun saveSimStockResult(request: SaveSimStockResultRequest): Single<Void> =
        api.saveSimStockResult(request)

    /**
     * The response is not stored automatically; the caller passes it to
     * setPermitCheckProfileResponse.
     */
    fun requestPermitCheckProfile(request: PermitCheckProfileRequest): Single<PermitCheckProfileResponse> =
        api.checkPermitProfileByIdNumber(request)

    fun getSelectedPostcode(): String? =
        postpaidModel.selectedPostcode

    /**
     * Stored as a string because requestPostCodeInfo converts the sequence with toString before
     * saving it.
     */
    fun getSelectedPostcodeSequence(): String? =
        postpaidModel.selectedPostcodeSequence

    fun getStatusMessage(): String? =
        postpaidModel.statusMessage
}
