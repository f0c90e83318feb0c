/*
 * Holds one eSIM sale in an ESim object plus private fields, and wraps RetailerApi calls as RxJava
 * Singles that callers subscribe to themselves. Many setters write both a private field and the
 * matching ESim property. Replacing eSim therefore resets only the ESim half, and the clear
 * functions differ in how much they keep. Session values are read from RtrRx2Repository on each
 * call, so they follow the current sign-in. Photo lookups check files under filesDir when called,
 * not when the photos were taken.
 */
package unnamed

import android.graphics.Bitmap
import io.reactivex.Single
import th.co.fensalia.android.dtacone.model.GetReceiptBase64Request
import th.co.fensalia.android.dtacone.model.GetReceiptBase64Response
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.esim.ActivationCodeRequest
import th.co.fensalia.android.dtacone.model.esim.ActivationCodeResponse
import th.co.fensalia.android.dtacone.model.esim.AutoTransferEsimRequest
import th.co.fensalia.android.dtacone.model.esim.AutoTransferEsimResponse
import th.co.fensalia.android.dtacone.model.esim.ESIMNumberRequest
import th.co.fensalia.android.dtacone.model.esim.ESIMNumberResponse
import th.co.fensalia.android.dtacone.model.esim.ESim
import th.co.fensalia.android.dtacone.model.esim.JsonMemberPackageItem
import th.co.fensalia.android.dtacone.model.esim.SIMSKURequest
import th.co.fensalia.android.dtacone.model.esim.SIMSKUResponse
import th.co.fensalia.android.dtacone.model.esim.SendQRCodeRequest
import th.co.fensalia.android.dtacone.model.esim.SendQRCodeResponse
import th.co.fensalia.android.dtacone.model.esim.SendSaleTransToRichPOSRequest
import th.co.fensalia.android.dtacone.model.esim.SendSaleTransToRichPOSResponse
import th.co.fensalia.android.dtacone.model.esim.SimCardNumberRequest
import th.co.fensalia.android.dtacone.model.esim.SimCardNumberResponse
import th.co.fensalia.android.dtacone.model.esim.SubmitESimFromPhysicalRequest
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.login.SessionEntity
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.esim.transferFOFO.request.MrtrChangeSimAutoTransferEDMSRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.request.MrtrChangeSimVerifyRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.response.MrtrChangeSimVerifyResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateBarcodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.MrtrPostpaidRegistrationResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.activate.ActivateResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.assign_pooling.request.MrtrPrepaidAssignPoolingRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.assign_pooling.response.MrtrPrepaidAssignPoolingResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.request.CheckSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.permission_activation.MrtrPermissionActivationRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.permission_activation.MrtrPermissionActivationResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request.MrtrPrepaidRegisterRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.response.MrtrPrepaidRegisterResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.save_result.request.SaveSimStockResultRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.request.MrtrPrepaidValidateBarcodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.response.MrtrPrepaidValidateBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_id_card.request.MrtrPrepaidValidateIdCardRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_id_card.response.MrtrPrepaidValidateIdCardResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoRequest
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoResponse
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.NationWideCollection
import th.co.fensalia.android.dtacone.model.prepaid.PermissionActivation
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock.SimTermSukCheckSimStockResponse
import th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock.SimTermSukCutSimStockRequest
import th.co.fensalia.android.dtacone.model.upload_image.request.UploadImageRequest
import th.co.fensalia.android.dtacone.model.upload_image.response.UploadImageResponse
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentRequest
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentResponse
import th.co.fensalia.android.dtacone.model.blacklist.CheckBlacklistSharingRequest
import th.co.fensalia.android.dtacone.model.blacklist.CheckBlacklistSharingResponse
import th.co.fensalia.android.dtacone.model.blacklist.GetBlacklistSharingConsentTemplateRequest
import th.co.fensalia.android.dtacone.model.blacklist.GetBlacklistSharingConsentTemplateResponse
import th.co.fensalia.android.dtacone.model.blacklist.GetExtraAdvanceMasterRequest
import th.co.fensalia.android.dtacone.model.blacklist.GetExtraAdvanceMasterResponse
import th.co.fensalia.android.dtacone.model.blacklist.SaveBlacklistSharingConsentRequest
import th.co.fensalia.android.dtacone.model.device_sale.AddIMEIOpenMarketRequest
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceRequest
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.device_sale.CheckExternalBlacklistFlagRequest
import th.co.fensalia.android.dtacone.model.device_sale.CheckExternalBlacklistFlagResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.GetAuthorizationByRtrPostpaidResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrNavigateDeviceSales
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateIdCardRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateIdCardResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.MrtrPostpaidRegistrationRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.validate_existing_customer.MrtrPostpaidValidateCustomerRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.validate_existing_customer.MrtrPostpaidValidateCustomerResponse
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import okhttp3.ResponseBody
import java.io.File

/**
 * Keeps the state of one eSIM sale (prepaid or postpaid) in [eSim] and the few flags the model has
 * no field for; the request functions hand their request to [api]. The signed-in user and shop come
 * from [rtrRx2Repository]; the photos are files in [filesDir] (the DI graph's
 * DatabaseFiles.getFile directory, to be handed in once DatabaseFiles compiles). Written from its callers (ESimViewModel,
 * ESimPostpaidViewModel). The view-model factories and the DI graph take it as MrtrRepository.
 */
/** The eSIM and MRTR screens' factories and the DI graph name the repository so. */
typealias MrtrRepository = ESimRepository

/**
 * One instance carries the whole sale across screens. A screen reads back what earlier screens
 * stored, so one that runs before the matching setter sees the defaults declared below.
 */
class ESimRepository(
    val api: RetailerApi,
    val rtrRx2Repository: RtrRx2Repository,
    val pref: AppConfig2?,
    val configurationRepository: MobileConfigStore?,
    val filesDir: File
) {

    /** The shop and seller a sale is booked under, read from the signed-in session. */
    class SaleToken(
        val retailerId: String?,
        val username: String?,
        val companyCode: String?,
        val shopCode: String?,
        val shopName: String?,
        val cardHash: String?,
        val saleCode: String?,
        val employeeId: String?,
        val salesmanCode: String?
    ) : TokenCollection() {
        /** The distributor the retailer sells under: the cut-stock request's dealer and partner. */
        override fun getDealerCode(): String? = companyCode
        /**
         * Same value as getDealerCode: both return companyCode, which getToken fills from the
         * user's dtrCode.
         */
        val partnerCode: String? get() = companyCode
    }

    /**
     * Replaced wholesale by clearSession, clearData and clearAll, so read it through this property
     * instead of keeping a reference across a reset.
     */
    var eSim: ESim = ESim()

    /**
     * When set through setRtrId, it replaces the session's rtrCode as the token's retailerId; null
     * falls back to the session.
     */
    private var rtrId: String? = null
    /**
     * A name set through setRtrName wins over the session's rtrName in getRtrName.
     */
    private var rtrName: String? = null
    /**
     * Only read back by isFaceCompareEnabled; not mirrored into eSim, so a reset of eSim leaves it
     * as it was.
     */
    private var faceCompareEnabled = false
    private var checkStockRequired = false
    private var receiptRequired = false
    /**
     * Nullable on purpose: isCutSimStockRequired treats null like false, so stock is cut only
     * after an explicit setCanCutSimStock(true).
     */
    private var canCutSimStock: Boolean? = null
    /**
     * Selects the physical-SIM branch. getActivateSource then reports PHYSICAL, and the stock
     * error setters also copy their error into the free-SIM error fields.
     */
    private var inPhysicalProcess = false
    private var printReceipt = false
    private var saleId: String? = null
    /**
     * Read by isSubscriber and isNewCustomer; only clearAll resets it, so clearData and
     * clearSession keep the previous customer type.
     */
    private var customerType: String? = null
    fun getCustomerType(): String? = customerType
    private var orderNumber: String? = null
    private var displayMsisdn: String? = null
    private var menuCode: String? = null
    private var simType: String? = null
    private var eSim4G = false
    private var captureCount = 0
    /**
     * Upper bound of the optional-photo loops in getUploadFiles and getPhysicalUploadFiles. At 0
     * the range 1..0 is empty, so no optional photo is looked for.
     */
    private var optionalImageCount = 0
    private var sourceCardNumber: String? = null
    private var sourceMsisdn: String? = null
    /**
     * Empty rather than null by default; getPaymentBarcode falls back to it when the ESim barcode
     * is empty.
     */
    private var simSerialNumber: String = ""
    private var simPrice = 0
    private var freeSimPrice = 0
    private var qrCodeSent = false
    /**
     * Held only in memory, not in eSim; clearData sets it back to null.
     */
    private var qrCodeBitmap: Bitmap? = null
    private var manualAccept = false
    private var idCardRequired = true
    private var floor: Int? = null
    private var requireXSIMConsent = false
    private var fromSmartCard = false
    /**
     * The private half of the prepaid/postpaid switch; setPostpaidFlow writes it together with
     * eSim.isPrepaid.
     */
    private var postpaidFlow = false
    /**
     * Kept apart from eSim.cardInformation, so clearPrepaidData, which clears only the ESim copy,
     * leaves it in place.
     */
    private var smartCardInformation: IdCardInformationCollection? = null
    private var permissionActivation: MrtrPermissionActivationResponse? = null
    /**
     * The free (physical) SIM stock check result, kept outside eSim so that clearData must clear
     * it itself. isCutSimStockForPhysical depends on it being non-null.
     */
    private var freeCheckSimStockResponse: SimTermSukCheckSimStockResponse? = null
    private var freeCheckSimStockError: ErrorCollection? = null
    private var freeCutSimStockError: ErrorCollection? = null
    /**
     * Kept outside eSim, so only clearData resets it; clearPrepaidData leaves it set.
     */
    private var registerError: ErrorCollection? = null
    /**
     * getImageIds returns this same list, so callers add ids to it directly. clearPrepaidData and
     * clearData empty it in place instead of replacing it.
     */
    private val imageIds = ArrayList<String>()

    // ==================== Session ====================
    fun getSessionEntity(): SessionEntity? = rtrRx2Repository.session

    /**
     * Resets only eSim. The private flags, counters and free-SIM stock fields keep their values,
     * unlike in clearData and clearAll.
     */
    fun clearSession() {
        eSim = ESim()
    }

    /**
     * Builds a new token on each call from the current user session. retailerId prefers rtrId,
     * while saleCode always takes the session's rtrCode. Example: after setRtrId("R2") with a
     * session rtrCode of "R1", retailerId is "R2" and saleCode is "R1". employeeId and
     * salesmanCode both carry userCode.
     */
    fun getToken(): SaleToken {
        val user = rtrRx2Repository.userSession
        return SaleToken(
            rtrId ?: user.rtrCode, user.userName, user.dtrCode, user.locationCode, user.locationName,
            rtrRx2Repository.session.reference, user.rtrCode, user.userCode, user.userCode
        ).apply {
            // channel, subChannel and userName are not constructor parameters of SaleToken, so
            // they are set on the inherited TokenCollection after construction.
            channel = user.channel
            subChannel = user.subChannel
            userName = user.userName
        }
    }

    /** The seller's profile the postpaid requests carry (channel, shop, sale and employee codes). */
    val userProfile: SaleToken get() = getToken()
    /** The signed-in user's code (userCode of the requests). */
    val userId: String get() = getUserCode()
    /** How the user signed in (userFormatType of the requests). */
    fun getUserTypeFormat(): String = rtrRx2Repository.userSession.userTypeFormat ?: "TELEPHONE_NUMBER"

    fun getUserCode(): String = rtrRx2Repository.userSession.userCode
    fun getUserLanguage(): String = rtrRx2Repository.userSession.userLan
    /**
     * Falls back to the session id when the user session has no user name.
     */
    fun getUserName(): String = rtrRx2Repository.userSession.userName ?: rtrRx2Repository.session.sessionId
    fun getRtrCode(): String? = rtrRx2Repository.userSession.rtrCode
    fun getRtrName(): String? = rtrName ?: rtrRx2Repository.userSession.rtrName
    fun getRetailerNumber(): String? = rtrRx2Repository.userSession.telephoneNumber
    fun getLocationCode(): String? = rtrRx2Repository.userSession.locationCode
    fun getSellerCode(): String? = rtrRx2Repository.userSession.userCode
    fun getSaleChannel(): String? = rtrRx2Repository.userSession.channel
    /**
     * Affects getToken only; getRtrCode and the authorization requests still read the session's
     * rtrCode.
     */
    fun setRtrId(value: String?) { rtrId = value }
    fun setRtrName(value: String?) { rtrName = value }

    // ==================== Requests ====================
    fun getPrepaidAuthorization(): Single<GetAuthorizationByRtrResponse> =
        api.getPrepaidAuthorization(GetAuthorizationByRtrRequest("M_ESIM", getRtrCode()))

    /**
     * This and the following request functions only forward their request to the matching api call
     * and store nothing; callers save results through the setters below.
     */
    fun getESIMNumber(request: ESIMNumberRequest): Single<ESIMNumberResponse> = api.listEsimNumbers(request)
    fun getSIMSKU(request: SIMSKURequest): Single<SIMSKUResponse> = api.getSimSku(request)
    fun getSimCardNumber(request: SimCardNumberRequest): Single<SimCardNumberResponse> = api.getSimCardNumber(request)
    fun getActivationCode(request: ActivationCodeRequest): Single<ActivationCodeResponse> = api.getActivationCode(request)
    fun sendQRCode(request: SendQRCodeRequest): Single<SendQRCodeResponse> = api.sendQrCode(request)
    fun sendSaleTransToRichPOS(request: SendSaleTransToRichPOSRequest): Single<SendSaleTransToRichPOSResponse> =
        api.sendSaleTransToRichPos(request)
    /**
     * The results of this call and of the EDMS transfer are not stored here;
     * setAutoTransferEsimResponse must be called to keep one.
     */
    fun getAutoTransferEsim(request: AutoTransferEsimRequest): Single<AutoTransferEsimResponse> = api.autoTransferEsim(request)
    fun callAutoTransferEDMS(request: MrtrChangeSimAutoTransferEDMSRequest) = api.autoTransferEsimEdms(request)
    fun submitESimFromPhysical(request: SubmitESimFromPhysicalRequest) = api.submitEsimFromPhysical(request)
    fun mrtrChangeSimVerify(request: MrtrChangeSimVerifyRequest): Single<MrtrChangeSimVerifyResponse> =
        api.verifyChangeSimCard(request)
    fun validateBarcode(request: MrtrPrepaidValidateBarcodeRequest): Single<MrtrPrepaidValidateBarcodeResponse> =
        api.validatePrepaidSimBarcode(request)
    fun validateSimBarcode(request: MrtrPostpaidValidateBarcodeRequest): Single<MrtrPostpaidValidateSimBarcodeResponse> =
        api.validatePostpaidSimBarcode(request)
    fun validateIdCard(request: MrtrPrepaidValidateIdCardRequest): Single<MrtrPrepaidValidateIdCardResponse> =
        api.validatePrepaidIdNumberV2(request)
    fun register(request: MrtrPrepaidRegisterRequest): Single<MrtrPrepaidRegisterResponse> = api.registerPrepaidV2(request)
    fun activate(request: MrtrPrepaidRegisterRequest): Single<ActivateResponse> = api.activatePrepaid(request)
    fun assignPooling(request: MrtrPrepaidAssignPoolingRequest): Single<MrtrPrepaidAssignPoolingResponse> =
        api.assignPoolingNumber(request)
    fun getPrepaidPermissionActivation(request: MrtrPermissionActivationRequest): Single<MrtrPermissionActivationResponse> =
        api.checkPrepaidPermissionActivation(request)
    fun getConsentXSIM(request: XSIMConsentRequest): Single<XSIMConsentResponse> = api.getXSimConsent(request)
    fun getPostCodeInfo(request: GetPostCodeInfoRequest): Single<GetPostCodeInfoResponse> = api.getPostCodeInfo(request)
    fun uploadImage(request: UploadImageRequest): Single<UploadImageResponse> = api.uploadCommonImage(request)
    fun checkSimStock(request: CheckSimStockRequest): Single<SimTermSukCheckSimStockResponse> = api.checkSimTermSukStock(request)
    fun cutSimStock(request: SimTermSukCutSimStockRequest): Single<CutSimStockResponse> = api.cutSimTermSukStock(request)
    fun saveSimStockResult(request: SaveSimStockResultRequest): Single<Void> = api.saveSimStockResult(request)

    /** The receipt of the last cut of SIM stock, as base64 PDF. */
    fun printReceipt(): Single<GetReceiptBase64Response> = api.printSimStockReceipt(
        GetReceiptBase64Request(
            getUserLanguage(), getLocationCode() ?: "",
            getCutSimStockResponse()?.orderID ?: "", getReceiptNumber() ?: ""
        )
    )

    // ==================== Images ====================
    fun getImageIds(): MutableList<String> = imageIds
    /**
     * Counts the ids collected so far; it drops to 0 after clearPrepaidData or clearData.
     */
    fun getImageCount(): Int = imageIds.size
    fun setCaptureCount(count: Int) { captureCount = count }
    fun setOptionalImageCount(count: Int) { optionalImageCount = count }

    /** The customer's photos taken in this sale: id card (or face), then the optional ones. */
    fun getUploadFiles(): List<String> {
        val names = ArrayList<String>()
        // With card information present the face photo is listed first, otherwise the id card
        // photo. Example: card information set and optionalImageCount 2 give face.jpg followed by
        // the names for indexes 1 and 2.
        names.add(if (getCardInformation() != null) "face.jpg" else "idcard.jpg")
        for (index in 1..optionalImageCount) names.add(FormatUtil.getOptionalImageName(index))
        // Only files that exist in filesDir at this moment are kept, as full paths, so a missing
        // photo is dropped and the list can be shorter than the names built above.
        return names.map { File(filesDir, it) }.filter { it.exists() }.map { it.path }
    }

    /** The photos of a change from a physical SIM: only the optional ones taken. */
    fun getPhysicalUploadFiles(): List<String> =
        (1..optionalImageCount).map { File(filesDir, FormatUtil.getOptionalImageName(it)) }
            .filter { it.exists() }.map { it.path }

    fun getQRCodeBitmap(): Bitmap? = qrCodeBitmap
    fun setQRCodeBitmap(bitmap: Bitmap?) { qrCodeBitmap = bitmap }
    fun setQRCodeSent(value: Boolean) { qrCodeSent = value }

    // ==================== Sale state ====================
    fun isPrepaid(): Boolean = eSim.isPrepaid
    /**
     * Reads the private postpaidFlow flag, while isPrepaid reads the ESim copy. setPostpaidFlow
     * keeps the two opposite, but replacing eSim leaves postpaidFlow unchanged while the ESim side
     * takes the new object's value.
     */
    fun isPrepaidFlow(): Boolean = !postpaidFlow
    fun setPostpaidFlow(isPostpaid: Boolean) {
        postpaidFlow = isPostpaid
        // The ESim copy is the opposite of the private flag: passing true marks the sale postpaid
        // in both places.
        eSim.isPrepaid = !isPostpaid
    }
    fun setCustomerType(value: String?) { customerType = value }
    fun isSubscriber(): Boolean = customerType == "SUBSCRIBER"
    /**
     * A null customer type counts as new, so a sale where setCustomerType was never called is
     * treated as a new customer.
     */
    fun isNewCustomer(): Boolean = customerType == null || customerType == "NEW"
    /**
     * Derived from whether a response was stored, so clearing the response in clearPrepaidData or
     * a reset turns this back to false.
     */
    fun isRegistered(): Boolean = eSim.registerResponse != null
    /**
     * True once a change-SIM verify response has been stored; a new ESim makes it false again.
     */
    fun isMigrated(): Boolean = eSim.verifyResponse != null
    fun setMenuCode(value: String?) { menuCode = value }
    fun setSimType(value: String?) { simType = value }
    fun setESim4G(value: Boolean) { eSim4G = value }
    fun isESim4G(): Boolean = eSim4G
    fun setRegisterType(value: String?) { eSim.registerType = value }
    fun setInPhysicalProcess(value: Boolean) { inPhysicalProcess = value }
    /**
     * Both this and isESimStock read isESimFromSystem, one negated, so exactly one of the two
     * holds at any time.
     */
    fun isPhysicalSummary(): Boolean = !eSim.isESimFromSystem
    fun isESimStock(): Boolean = eSim.isESimFromSystem
    fun isEDMS(): Boolean = eSim.isAutoTransferEDMS
    fun isRichPOS(): Boolean? = eSim.airportShop
    /**
     * Only ESIM_SYSTEM and ESIM_PHYSICAL are gated by ESim flags; any other screen code is
     * enabled.
     */
    fun isScreenEnabled(screenCode: String): Boolean = when (screenCode) {
        "ESIM_SYSTEM" -> eSim.isShowESimSystemButton
        "ESIM_PHYSICAL" -> eSim.isShowESimPhysicalButton
        else -> true
    }
    fun setSaleId(value: String?) { saleId = value }
    fun setOrderNumber(value: String?) { orderNumber = value }
    /**
     * An order number set through setOrderNumber wins over the one in the last cut-stock response.
     */
    fun getReceiptNumber(): String? = orderNumber ?: eSim.cutSimStockResponse?.orderNumber
    /**
     * Returns the same activation orderId as getActivationReference; null until an activation
     * response is stored.
     */
    fun getReferenceNumber(): String? = eSim.activationResponse?.orderId
    fun getRegisterTransactionId(): String? = eSim.registerResponse?.rtrTransactionId
    fun getActivationReference(): String? = eSim.activationResponse?.orderId
    /**
     * Depends only on the private inPhysicalProcess flag, which eSim resets do not touch.
     */
    fun getActivateSource(): String = if (inPhysicalProcess) "PHYSICAL" else "ESIM"
    /**
     * Written both privately and into ESim, so after eSim is replaced getDisplayValue still
     * returns the old number while the new ESim does not have it.
     */
    fun setDisplayMsisdn(value: String?) { displayMsisdn = value; eSim.displaySubscriberNumber = value }
    fun getDisplayValue(): String? = displayMsisdn
    fun setSourceMsisdn(value: String?) { sourceMsisdn = value }
    fun getSourceMsisdn(): String? = sourceMsisdn
    fun setSourceCardNumber(value: String?) { sourceCardNumber = value }
    /**
     * Also copied into eSim.simCardNumber, which msisdn uses when no validated barcode response
     * exists.
     */
    fun setSimSerialNumber(value: String) { simSerialNumber = value; eSim.simCardNumber = value }
    /**
     * ifEmpty falls back to the serial number when the scanned barcode is empty. Example:
     * simBarcode "" and serial "S1" give "S1"; a non-empty barcode is returned as is.
     */
    fun getPaymentBarcode(): String = eSim.simBarcode.ifEmpty { simSerialNumber }
    fun setFloor(value: Int?) { floor = value }
    fun setManualAccept(value: Boolean) { manualAccept = value }
    fun setIdCardRequired(value: Boolean) { idCardRequired = value }
    fun setFaceRecognitionRequired(value: Boolean) { eSim.requireFaceRecognition = value }
    /**
     * The private copy backs isCustomerVerified; the ESim copy is lost on reset while the private
     * one stays.
     */
    fun setFromSmartCard(value: Boolean) { fromSmartCard = value; eSim.isSmartCard = value }
    /**
     * The private copy backs isXSIMConsent, so it survives an eSim reset while showConsentXSIM
     * does not.
     */
    fun setRequireXSIMConsent(value: Boolean) { requireXSIMConsent = value; eSim.showConsentXSIM = value }
    fun isXSIMConsent(): Boolean = requireXSIMConsent
    fun isCustomerVerified(): Boolean = fromSmartCard
    fun setNontelcoConsentType(value: String?) { eSim.nontelcoConsentType = value }
    fun setPackageItem(item: JsonMemberPackageItem?) { eSim.packageSKUItem = item }
    fun getPackageItem(): JsonMemberPackageItem? = eSim.packageSKUItem
    /** The number the customer picked from the eSIM number list; its profile is reserved by it. */
    fun getPackageToken(): String? = eSim.telephoneNumber.ifEmpty { null }
    fun getSkuCode(): String? = eSim.packageSKUItem?.sKU
    fun getCampaignCode(): String? = eSim.packageSKUItem?.packageCode
    /** The customer's own number to reach them at, as the form took it. */
    fun getContactNumber(): String? = eSim.displayTelephoneNumber.ifEmpty { null }
    /**
     * This and the next two getters return the same identityNumber of the card collection, null
     * when no card is stored.
     */
    fun getCustomerCode(): String? = getCardCollection()?.identityNumber
    fun getCustomerIdCard(): String? = getCardCollection()?.identityNumber
    fun getOwnerIdCardNumber(): String? = getCardCollection()?.identityNumber
    fun getOwnerIdentityType(): String? = getCardCollection()?.identityType
    /**
     * A birth date taken in the camera flow wins over the one in the card information.
     */
    fun getBirthDate(): String? = eSim.cameraBirthDate ?: getCardInformation()?.birthDate
    fun getFaceRecognitionCount(): Int = eSim.kycAttemp
    /**
     * Constant 1, not derived from any state.
     */
    fun getSimCount(): Int = 1
    fun getPaymentChanelLabel(): String? = getPaymentReceiptData()?.paymentChanel?.label

    // ==================== Customer ====================
    fun getCardInformation(): IdCardInformationCollection? = eSim.cardInformation
    /**
     * Writes the ESim copy that getUploadFiles checks to choose between the face and id card
     * photos.
     */
    fun setCardInformation(value: IdCardInformationCollection?) { eSim.cardInformation = value }
    fun getSmartCardInformation(): IdCardInformationCollection? = smartCardInformation
    fun setSmartCardInformation(value: IdCardInformationCollection?) { smartCardInformation = value }
    fun getCardCollection(): CardCollection? = eSim.card
    fun setCardCollection(value: CardCollection?) { eSim.card = value }
    fun getSubDistrict(): String? = getCardInformation()?.subDistrict
    fun getPostCode(): String? = eSim.postcode
    /**
     * Falls back to the nationwide collection in the prepaid config when the ESim has none of its
     * own.
     */
    fun getNationWideCollection(): NationWideCollection? = eSim.nationWideCollection ?: eSim.prepaidConfig?.nationWide
    fun getPrepaidMixpanelData(): PrepaidMixpanelData? = eSim.prepaidMixpanelData
    fun getPrepaidConfig(): PrepaidConfig? = eSim.prepaidConfig
    fun setPrepaidConfig(value: PrepaidConfig?) { eSim.prepaidConfig = value }
    fun setFaceCompareEnabled(value: Boolean) { faceCompareEnabled = value }
    fun isFaceCompareEnabled(): Boolean = faceCompareEnabled
    fun getFaceRecResponse(): FaceRecResponse? = eSim.compareResponse
    /**
     * The stored result feeds isFaceMatched; setFaceCompareResponse keeps a separate result in
     * eSim.compareResponseForSubmit.
     */
    fun setFaceRecResponse(value: FaceRecResponse?) { eSim.compareResponse = value }
    fun getFaceCompareResponse(): FaceCompareResponse? = eSim.compareResponseForSubmit
    fun setFaceCompareResponse(value: FaceCompareResponse?) { eSim.compareResponseForSubmit = value }
    /**
     * True when the stored face result's status is MATCH or manual accept is on. A null response
     * counts as no match unless manual accept was set.
     */
    fun isFaceMatched(): Boolean = eSim.compareResponse?.status == "MATCH" || manualAccept
    fun getConsentNonTelcoResponse(): ConsentNonTelcoResponse? = eSim.consentNonTelcoResponse
    fun setConsentNonTelcoResponse(value: ConsentNonTelcoResponse?) { eSim.consentNonTelcoResponse = value }
    fun getXSIMConsentRequest(): XSIMConsentRequest = eSim.xSIMConsentRequest
    fun setXSIMConsentRequest(value: XSIMConsentRequest) { eSim.xSIMConsentRequest = value }
    fun getXSIMConsentResponse(): XSIMConsentResponse? = eSim.xSIMConsentResponse
    fun setXSIMConsentResponse(value: XSIMConsentResponse?) { eSim.xSIMConsentResponse = value }

    // ==================== Payment ====================
    fun getPaymentReceiptData(): PaymentReceiptData? = eSim.paymentReceiptData
    fun setPaymentReceiptData(value: PaymentReceiptData?) { eSim.paymentReceiptData = value }
    fun getAddressPaymentReceipt(): AddressPaymentReceipt? = eSim.addressPaymentReceipt
    fun setAddressPaymentReceipt(value: AddressPaymentReceipt?) { eSim.addressPaymentReceipt = value }
    fun setReceiptRequired(value: Boolean) { receiptRequired = value }
    fun setPrintReceipt(value: Boolean) { printReceipt = value }

    // ==================== Sim stock ====================
    fun setCheckStockRequired(value: Boolean) { checkStockRequired = value; eSim.isCheckSimStock = value }
    /**
     * Reads the private flag, which survives eSim resets, not eSim.isCheckSimStock.
     */
    fun isSimStockEnabled(): Boolean = checkStockRequired
    fun setCanCutSimStock(value: Boolean?) { canCutSimStock = value }
    /**
     * Needs both the check-stock flag and an explicit true from setCanCutSimStock; null or false
     * means no cut.
     */
    fun isCutSimStockRequired(): Boolean = checkStockRequired && canCutSimStock == true
    /**
     * The physical path needs a stored free-SIM check response instead of the cut flag.
     */
    fun isCutSimStockForPhysical(): Boolean = checkStockRequired && freeCheckSimStockResponse != null
    fun isSimPrinted(): Boolean = printReceipt
    fun getSimPrice(): Int = simPrice
    /**
     * Mirrored into eSim.totalAmount; getSimPrice reads the private copy, which a reset of eSim
     * does not clear.
     */
    fun setSimPrice(value: Int) { simPrice = value; eSim.totalAmount = value }
    fun getFreeSimPrice(): Int = freeSimPrice
    /**
     * Same pattern as setSimPrice, writing eSim.totalAmountPhysical.
     */
    fun setFreeSimPrice(value: Int) { freeSimPrice = value; eSim.totalAmountPhysical = value }
    fun getCheckSimStockResponse(): SimTermSukCheckSimStockResponse? = eSim.checkSimStockResponse
    fun setCheckSimStockResponse(value: SimTermSukCheckSimStockResponse?) { eSim.checkSimStockResponse = value }
    fun getCheckSimStockError(): ErrorCollection? = eSim.checkSimStockError
    /**
     * Always stored in the ESim. During the physical process the same error is also kept as the
     * free-SIM error, which clearData clears separately.
     */
    fun setCheckSimStockError(value: ErrorCollection?) {
        eSim.checkSimStockError = value
        if (inPhysicalProcess) freeCheckSimStockError = value
    }
    fun getFreeCheckSimStockResponse(): SimTermSukCheckSimStockResponse? = freeCheckSimStockResponse
    fun setFreeCheckSimStockResponse(value: SimTermSukCheckSimStockResponse?) { freeCheckSimStockResponse = value }
    fun getFreeCheckSimStockError(): ErrorCollection? = freeCheckSimStockError
    fun getFreeCutSimStockError(): ErrorCollection? = freeCutSimStockError
    fun getCutSimStockResponse(): CutSimStockResponse? = eSim.cutSimStockResponse
    fun setCutSimStockResponse(value: CutSimStockResponse?) { eSim.cutSimStockResponse = value }
    fun setPhysicalCutSimStockResponse(value: CutSimStockResponse?) { eSim.cutSimStockResponsePhysical = value }
    fun getCutSimStockError(): ErrorCollection? = eSim.cutSimStockError
    /**
     * Same rule as setCheckSimStockError: in the physical process the error is also kept in
     * freeCutSimStockError.
     */
    fun setCutSimStockError(value: ErrorCollection?) {
        eSim.cutSimStockError = value
        if (inPhysicalProcess) freeCutSimStockError = value
    }

    // ==================== Validation, registration and activation ====================
    fun getValidateBarcodeResponse(): MrtrPrepaidValidateBarcodeResponse? = eSim.mrtrPrepaidValidateBarcodeResponse
    fun setValidateBarcodeResponse(value: MrtrPrepaidValidateBarcodeResponse?) { eSim.mrtrPrepaidValidateBarcodeResponse = value }
    fun getValidateSimBarcodeResponse(): MrtrPostpaidValidateSimBarcodeResponse? = eSim.validateSimBarcodeResponse
    fun setValidateSimBarcodeResponse(value: MrtrPostpaidValidateSimBarcodeResponse?) { eSim.validateSimBarcodeResponse = value }
    fun getRegisterRequest(): MrtrPrepaidRegisterRequest? = eSim.registerRequest
    fun setRegisterRequest(value: MrtrPrepaidRegisterRequest?) { eSim.registerRequest = value }
    fun getRegisterResponse(): MrtrPrepaidRegisterResponse? = eSim.registerResponse
    fun setRegisterResponse(value: MrtrPrepaidRegisterResponse?) { eSim.registerResponse = value }
    fun getRegisterError(): ErrorCollection? = registerError
    fun setRegisterError(value: ErrorCollection?) { registerError = value }
    /**
     * Sets the object that getReferenceNumber and getActivationReference read their orderId from.
     */
    fun setActivateResponse(value: ActivateResponse?) { eSim.activationResponse = value }
    fun getActivationError(): ErrorCollection? = eSim.activationError
    fun setActivationError(value: ErrorCollection?) { eSim.activationError = value }
    fun getAssignPoolingResponse(): MrtrPrepaidAssignPoolingResponse? = eSim.mrtrPrepaidAssignPoolingResponse
    fun setAssignPoolingResponse(value: MrtrPrepaidAssignPoolingResponse?) { eSim.mrtrPrepaidAssignPoolingResponse = value }
    fun getPermissionActivationResponse(): MrtrPermissionActivationResponse? = permissionActivation
    fun getPrepaidPermissionActivation(): PermissionActivation? = null
    /**
     * Kept both privately and in the ESim, so getPermissionActivationResponse still returns it
     * after eSim is replaced.
     */
    fun setPermissionActivation(value: MrtrPermissionActivationResponse?) {
        permissionActivation = value
        eSim.mrtrPermissionActivationResponse = value
    }
    fun setAutoTransferEsimResponse(value: AutoTransferEsimResponse?) { eSim.autoTransferEsimResponse = value }
    fun setChangeSimVerifyResponse(value: MrtrChangeSimVerifyResponse?) { eSim.verifyResponse = value }
    fun getPostpaidRegistrationResponse(): MrtrPostpaidRegistrationResponse? = eSim.postpaidRegistrationResponse


    // ==================== Postpaid sale (ESimPostpaidViewModel) ====================
    /** The customer's id number as typed or read from the card, and its type ("01" Thai id card). */
    var idCardNumber: String? = null
        /**
         * Writable only through setIdCardNumber, which also copies it into eSim.idNumber and
         * stores null there as an empty string.
         */
        private set
    var identityType: String? = null
        private set
    fun setIdCardNumber(value: String?) { idCardNumber = value; eSim.idNumber = value ?: "" }
    /**
     * A null type is written to the ESim as "01" while identityType itself stays null; accountType
     * checks both.
     */
    fun setIdentityType(value: String?) { identityType = value; eSim.idDocType = value ?: "01" }

    /**
     * Only the value "N" blocks isEsimEligible; null or any other value allows an eSIM.
     */
    private var check1IdxFlag: String? = null
    /**
     * Any non-null code other than "00" makes isExtraAdvanceSelected true.
     */
    private var blacklistSharingResultCode: String? = null
    private var externalBlacklistFlag: String? = null
    private var existingCustomer = false
    private var customerName: String? = null
    private var contactNumber: String? = null
    private var consentXSimVersion: String? = null
    private var faceCompareCount = 0
    private var takePhotoCount = 0
    private var imageFileNames: String? = null
    private var referenceCode: String? = null
    private var billMedia: String? = null
    /**
     * Defaults to an empty string rather than null; setConsentXSim also writes it into
     * eSim.imageSignatureConsentXSim.
     */
    var consentXSim: String = ""
        private set
    var consentXSimId: String = ""
        private set
    /**
     * Mirrored into eSim.imageOptionalsName; null is stored in both as given.
     */
    var imageList: List<String>? = null
        private set
    /** The server's names of the photos uploaded in this sale, in upload order. */
    var uploadedImages: MutableList<String> = ArrayList()
        private set

    fun setCheck1IdxFlag(value: String?) { check1IdxFlag = value }
    fun setBlacklistSharingResultCode(value: String?) {
        blacklistSharingResultCode = value
        eSim.blacklistSharingStatus = value ?: ""
    }
    /**
     * The ESim copy turns null into an empty string, while the private copy keeps the null.
     */
    fun setExternalBlacklistFlag(value: String?) { externalBlacklistFlag = value; eSim.blacklistFlag = value ?: "" }
    fun setExistingCustomer(value: Boolean) { existingCustomer = value }
    fun setCustomerName(value: String?) { customerName = value }
    /**
     * Writes eSim.displayTelephoneNumber, which getContactNumber reads back, turning an empty
     * value into null.
     */
    fun setContactNumber(value: String?) { contactNumber = value; eSim.displayTelephoneNumber = value ?: "" }
    fun setConsentXSim(value: String) { consentXSim = value; eSim.imageSignatureConsentXSim = value }
    fun setConsentXSimVersion(value: String?) { consentXSimVersion = value; eSim.ConsentVersionLabel = value }
    fun setConsentXSimId(value: String) { consentXSimId = value }
    /**
     * Also sets eSim.kycAttemp, which getFaceRecognitionCount reads.
     */
    fun setFaceCompareCount(count: Int) { faceCompareCount = count; eSim.kycAttemp = count }
    /**
     * Also writes captureCount, so the prepaid and postpaid photo counts are one shared value.
     */
    fun setTakePhotoCount(count: Int) { takePhotoCount = count; captureCount = count }
    fun setImageList(list: List<String>?) { imageList = list; eSim.imageOptionalsName = list }
    fun setUploadedImages(list: MutableList<String>) { uploadedImages = list }
    /**
     * The same names are returned by compareImageName and mirrored into eSim.imageName.
     */
    fun setImageFileNames(fileNames: String?) { imageFileNames = fileNames; eSim.imageName = fileNames }
    /**
     * A null code is stored in the ESim as an empty string.
     */
    fun setReferenceCode(code: String?) { referenceCode = code; eSim.packageGroupRefNo = code ?: "" }
    fun setSimBarcode(value: String) { eSim.simBarcode = value }
    /**
     * Delegates to the prepaid setter so that both simSerialNumber and eSim.simCardNumber are
     * updated.
     */
    fun setSimSerial(value: String) { setSimSerialNumber(value) }
    fun setDisplayMobileNumber(value: String?) { setDisplayMsisdn(value) }
    fun setRegistrationResponse(value: MrtrPostpaidRegistrationResponse?) { eSim.postpaidRegistrationResponse = value }

    /** The authorization's sale rules, cleared before each authorization is stored. */
    fun resetAuthorization() {
        // Face recognition goes back to required and stock checking off, so an authorization that
        // sets neither leaves face recognition on and no stock check.
        eSim.requireFaceRecognition = true
        // Goes through the setter so that both the private flag and the ESim copy are cleared.
        setCheckStockRequired(false)
        eSim.defaultPaymentFreeSim = false
        billMedia = null
    }
    fun setDefaultPaymentFreeSim(value: Boolean) { eSim.defaultPaymentFreeSim = value }
    /**
     * Mirrored into eSim.invoiceAlertMethod, with null stored there as an empty string.
     */
    fun setBillMedia(value: String?) { billMedia = value; eSim.invoiceAlertMethod = value ?: "" }

    /** The customer's mailing (bill) address from the customer-info form. */
    val mailingAddress: AddressMailingData? get() = eSim.addressMailingData
    fun setMailingAddress(value: AddressMailingData?) { eSim.addressMailingData = value }

    /** The SIM stock found for the scanned SIM; null when the check failed or was not made. */
    val simStockResponse: SimTermSukCheckSimStockResponse? get() = eSim.checkSimStockResponse
    /**
     * Writes the same ESim field as setCheckSimStockResponse, so either setter replaces the
     * other's value.
     */
    fun setSimStockResponse(value: SimTermSukCheckSimStockResponse?) { eSim.checkSimStockResponse = value }

    /** The device looked up by its IMEI, when the customer buys with a device. */
    val hardwareNumber: GetNewIMEIResponse? get() = eSim.hardwareNumberResponse
    fun setHardwareNumber(value: GetNewIMEIResponse?) {
        eSim.hardwareNumberResponse = value
        // The IMEI is copied from the response, or set empty when the response is null, which is
        // what the imei property returns.
        eSim.imie = value?.imei ?: ""
    }
    val imei: String get() = eSim.imie

    /** The SIM card number the postpaid requests carry (the scanned SIM's serial). */
    val msisdn: String? get() = getValidateSimBarcodeResponse()?.simSerial ?: eSim.simCardNumber.ifEmpty { null }
    /**
     * Unlike msisdn, has no fallback: null until a validated barcode response is stored.
     */
    val serialNumber: String? get() = getValidateSimBarcodeResponse()?.simSerial
    val selectedPackage: Package? get() = eSim.mPackage
    fun setSelectedPackage(value: Package?) { eSim.mPackage = value }
    /**
     * A missing package set yields a new empty PackageSet on each read, so changes made to that
     * object are not kept.
     */
    val packageSet: PackageSet get() = eSim.packageSetRetailer ?: PackageSet()
    val compareImageName: String? get() = imageFileNames
    val documentType: String get() = eSim.idDocType
    /** The address line of the id card (house number, village, road), as the receipt prints it. */
    val addressDetail: String? get() = getCardInformation()?.let { AddressUtil.getFullAddress(it) }
    val cityCode: String get() = eSim.legalAddressPostCode
    /**
     * A missing OCR image is returned as an empty string rather than null.
     */
    val idCardImageBase64: String get() = eSim.ocrIdCard ?: ""
    /**
     * Returns "I" when either the card collection or the typed identity type is "01", otherwise
     * "F". Example: typed type "01" with no card gives "I"; a card of type "02" with no typed type
     * gives "F".
     */
    val accountType: String get() = if (getCardCollection()?.identityType == "01" || identityType == "01") "I" else "F"
    /**
     * Builds a new object from current state on each read, so it reflects later changes only when
     * read again.
     */
    val navigateDeviceSales: MrtrNavigateDeviceSales
        get() = MrtrNavigateDeviceSales(
            eSim.isWithContract, hardwareNumber, getValidateSimBarcodeResponse()?.mobileNumber,
            eSim.blacklistSharingStatus, eSim.canBuyDeviceWithContract
        )

    val isESimEnabled: Boolean get() = eSim.isESimFromSystem
    /**
     * Same value as isPrepaidFlow, read from the private flag.
     */
    val isPrepaidRegistration: Boolean get() = !postpaidFlow
    val isPostpaidFlow: Boolean get() = postpaidFlow
    val isFaceRecognitionRequired: Boolean get() = eSim.requireFaceRecognition
    /**
     * airportShop is nullable; only an explicit true enables sending, and null counts as false.
     */
    val isSendSaleEnabled: Boolean get() = eSim.airportShop == true
    /**
     * Tied to the stock-check flag; there is no separate setting for it.
     */
    val isCheckExistingCustomerEnabled: Boolean get() = isSimStockEnabled()
    val isExtraAdvanceSelected: Boolean get() = blacklistSharingResultCode != null && blacklistSharingResultCode != "00"
    /** A postpaid eSIM may be sold when the shop sells eSIM and the customer passed the device check. */
    val isEsimEligible: Boolean get() = isESimEnabled && check1IdxFlag != "N"
    /**
     * Needs a stored cut response and no stored cut error. Both live in eSim, so any reset of eSim
     * makes this false.
     */
    val isCutSimStockSuccess: Boolean get() = getCutSimStockResponse() != null && getCutSimStockError() == null

    /**
     * Checks filesDir at call time, so a photo deleted since it was taken reports false.
     */
    fun isImageExist(name: String): Boolean = File(filesDir, name).exists()
    fun formatMobileNumber(number: String?): String = StringUtils.formatMobileNumber(number)

    fun check1IdxDevice(request: Check1IDXDeviceRequest): Single<Check1IDXDeviceResponse> = api.check1IdxDevice(request)
    fun checkBlacklistSharing(request: CheckBlacklistSharingRequest): Single<CheckBlacklistSharingResponse> =
        api.checkBlacklistSharingOtherOperator(request)
    fun checkExternalBlacklistFlag(request: CheckExternalBlacklistFlagRequest): Single<CheckExternalBlacklistFlagResponse> =
        api.checkExternalBlacklistFlag(request)
    fun getBlacklistSharingConsentTemplate(request: GetBlacklistSharingConsentTemplateRequest): Single<GetBlacklistSharingConsentTemplateResponse> =
        api.getBlacklistSharingConsentTemplate(request)
    fun saveConsentTemplate(request: SaveBlacklistSharingConsentRequest): Single<ResponseBody> =
        api.saveBlacklistSharingConsent(request)
    fun getExtraAdvanceMaster(request: GetExtraAdvanceMasterRequest): Single<GetExtraAdvanceMasterResponse> =
        api.getExtraAdvanceMaster(request)
    /** The xSIM consent template: the same endpoint builds it and, with the signature, merges it. */
    fun getConsentXSimTemplate(request: XSIMConsentRequest): Single<XSIMConsentResponse> = api.getXSimConsent(request)
    /**
     * The same api call as getConsentXSimTemplate and getConsentXSIM; only the request contents
     * differ.
     */
    fun mergeConsentXSim(request: XSIMConsentRequest): Single<XSIMConsentResponse> = api.getXSimConsent(request)
    fun getPostpaidAuthorization(): Single<GetAuthorizationByRtrPostpaidResponse> =
        api.getPostpaidAuthorization(GetAuthorizationByRtrRequest("M_ESIM", getRtrCode()))
    fun validateExistingCustomer(request: MrtrPostpaidValidateCustomerRequest): Single<MrtrPostpaidValidateCustomerResponse> =
        api.validateExistingPostpaidCustomer(request)
    fun postpaidValidateIdCard(request: MrtrPostpaidValidateIdCardRequest): Single<MrtrPostpaidValidateIdCardResponse> =
        api.validatePostpaidIdNumber(request)
    fun mrtrPostpaidRegistration(request: MrtrPostpaidRegistrationRequest): Single<MrtrPostpaidRegistrationResponse> =
        api.submitPostpaidRegistration(request)
    /**
     * Alias for checkSimStock, so both names hit the same endpoint.
     */
    fun simTermSukCheckSimStock(request: CheckSimStockRequest): Single<SimTermSukCheckSimStockResponse> = checkSimStock(request)
    fun sendSaleTransToRichPos(request: SendSaleTransToRichPOSRequest): Single<SendSaleTransToRichPOSResponse> =
        sendSaleTransToRichPOS(request)

    /** Looks the customer's device up by its IMEI (with the scanned SIM). */
    fun hardwareNumber(imei: String): Single<GetNewIMEIResponse> {
        // Reads the session on each call. Without a validated SIM barcode the serial is sent empty
        // and the device type as "0".
        val user = rtrRx2Repository.userSession
        return api.validateHardwareNumber(
            GetNewIMEIRequest(user.userTypeFormat, user.userLan, user.locationCode, imei,
                getValidateSimBarcodeResponse()?.simSerial ?: "", getValidateSimBarcodeResponse()?.deviceTypeCode ?: "0")
        )
    }

    /** Registers a device from outside the operator's stock to the open market. */
    fun openMarketAddImei(imei: String): Single<ResponseBody> {
        val user = rtrRx2Repository.userSession
        // Null session values are sent as empty strings, and the two blank positional arguments
        // are always empty.
        return api.addImeiOpenMarket(
            AddIMEIOpenMarketRequest(user.userTypeFormat ?: "", user.userLan ?: "", user.locationCode ?: "",
                user.rtrCode ?: "", user.rtrName ?: "", "", "", imei)
        )
    }

    // ==================== Clearing ====================
    fun clearPrepaidData() {
        // Clears the customer, registration and activation data in place. Stock results, consents,
        // counters and private flags stay.
        eSim.cardInformation = null
        eSim.card = null
        eSim.registerRequest = null
        eSim.registerResponse = null
        eSim.activationResponse = null
        eSim.activationError = null
        imageIds.clear()
    }

    fun clearPostpaidData() {
        // Runs the prepaid clearing first, then also drops the postpaid barcode and registration
        // responses.
        clearPrepaidData()
        eSim.validateSimBarcodeResponse = null
        eSim.postpaidRegistrationResponse = null
    }

    fun clearData() {
        // The prepaid config is carried into the new ESim, so the loaded configuration survives a
        // new sale. Private fields such as customerType, the counters and the flags are not reset
        // here.
        val config = eSim.prepaidConfig
        eSim = ESim(prepaidConfig = config)
        imageIds.clear()
        qrCodeBitmap = null
        freeCheckSimStockResponse = null
        freeCheckSimStockError = null
        freeCutSimStockError = null
        registerError = null
    }

    fun clearAll() {
        clearData()
        // Replaces the ESim that clearData built, so unlike clearData this also drops the prepaid
        // config.
        eSim = ESim()
        customerType = null
        sourceMsisdn = null
        // Reset to empty, so getPaymentBarcode has no serial to fall back on until
        // setSimSerialNumber runs again.
        simSerialNumber = ""
    }
}
