/*
 * Keeps the state of one customer enquiry and builds every retailer API request from it. Each
 * request mixes the current customer's values from customerEnquiryModel with the signed-in user's
 * values from rtrRx2Repository.userSession, and configurationRepository supplies feature toggles
 * and the AES key. The offer, upsell, downsell and recommend calls write their responses back into
 * customerEnquiryModel as a side effect. Later builders such as resolveBrandNameApp,
 * resolveOfferTitle and the express-interest requests read those stored responses, so the fetch
 * must succeed before them. Outgoing identity numbers, phone numbers and emails are encrypted, and
 * the matching fields in verify and subscriber-list responses are decrypted before callers see
 * them.
 */
package unnamed

import android.graphics.Bitmap
import android.util.Base64

import java.io.ByteArrayOutputStream

import okhttp3.ResponseBody
import io.reactivex.Single
import io.reactivex.Observable

import th.co.fensalia.android.dtacone.model.customerenquiry.AdditionalAuthorizationRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.AuthorizePrepaidResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.AuthorizeScreenRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.AuthorizeScreenResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.BuyOfferFailRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.CheckEsimStatusRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.CheckEsimStatusResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.CustomerEnquiryModel
import th.co.fensalia.android.dtacone.model.customerenquiry.CustomerInfoRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.CustomerInfoResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.DataUsageInfoModel
import th.co.fensalia.android.dtacone.model.customerenquiry.DataUsageInfoRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.DataUsageInfoResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.DeviceContractRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.DeviceContractResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.DeviceSIMInfo
import th.co.fensalia.android.dtacone.model.customerenquiry.DeviceSIMInfoRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.DeviceSIMInfoResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.ExpressInterestOfferDownsell
import th.co.fensalia.android.dtacone.model.customerenquiry.GetListSubscriberByIDRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.GetListSubscriberByIDResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.GetOfferDownsellResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.GetOfferRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.GetOfferUpsellResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.GetOutStandingByAccountNumberRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.GetOutStandingByAccountNumberResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubsNumbByAccountNumberRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubsNumbByAccountNumberResponseItem
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubscriberMainBalanceRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubscriberMainBalanceResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubscriberOutstandingInvoiceRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubscriberOutstandingInvoiceResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubscriberSegmentRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubscriberSegmentResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSuspendInfoRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSuspendInfoResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.IdentityInfoModel
import th.co.fensalia.android.dtacone.model.customerenquiry.Location
import th.co.fensalia.android.dtacone.model.customerenquiry.MainAuthorizationRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.MrtrPackageInfoRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.MrtrPackageInfoResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.MrtrRemovePackageRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.MrtrRemovePackageResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.NBTCVerifyRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.Offer
import th.co.fensalia.android.dtacone.model.customerenquiry.OffersInformation
import th.co.fensalia.android.dtacone.model.customerenquiry.OffersPackage
import th.co.fensalia.android.dtacone.model.customerenquiry.PackageItem
import th.co.fensalia.android.dtacone.model.customerenquiry.PermitCheckProfileRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.PermitCheckProfileResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.Pre2PostRecommendPackageRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.RecommendPackageResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.RecommendedPackageModel
import th.co.fensalia.android.dtacone.model.customerenquiry.SubscriberByIDModel
import th.co.fensalia.android.dtacone.model.customerenquiry.SuspendInfo
import th.co.fensalia.android.dtacone.model.customerenquiry.VerifySubscriberNumberRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.VerifySubscriberNumberResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.ViewOfferRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.ViewOfferResponse
import th.co.fensalia.android.dtacone.model.device_sale.CheckBlockingRequest
import th.co.fensalia.android.dtacone.model.device_sale.CheckBlockingResponse
import th.co.fensalia.android.dtacone.model.esim.ActivationCodeRequest
import th.co.fensalia.android.dtacone.model.esim.ActivationCodeResponse
import th.co.fensalia.android.dtacone.model.esim.SendQRCodeRequest
import th.co.fensalia.android.dtacone.model.esim.SendQRCodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetPre2PostAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.ValidatePackageGroupCodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.ValidatePackageGroupCodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.util.enum_.CustomerEnquiryMode
import th.co.fensalia.android.dtacone.util.enum_.SellingType
import th.co.fensalia.android.dtacone.util.enum_.StartDateOption
import th.co.fensalia.android.dtacone.util.enum_.TelephoneType
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

/**
 * The three dependencies split the work. api sends every request, rtrRx2Repository supplies the
 * user session and permission set, and configurationRepository supplies toggles and the AES key.
 * Apart from the stored responses and the de-duplication lists, the class keeps no other state.
 */
class CustomerEnquiryRepository(
        private val api: RetailerApi,
        private val rtrRx2Repository: RtrRx2Repository,
        private val configurationRepository: MobileConfigStore,
) {
    /**
     * Holds the current customer's data, which is read by nearly every request builder. resetState
     * swaps in a new instance, so a reference obtained earlier through getEnquiryModel keeps
     * pointing at the old data.
     */
    var customerEnquiryModel = CustomerEnquiryModel()
        private set
    /**
     * The identity number is kept here in plain text. It is encrypted only when it goes into a
     * request, as in getPermitCheckProfileRequest.
     */
    var identityInfoModel = IdentityInfoModel()
    /**
     * Filled through setOffersPackages and setOffersInformation and handed out by
     * getPRecommendedPackage; resetState replaces it with a fresh instance.
     */
    private var recommendedPackageModel = RecommendedPackageModel()
    var subscriberByIdModel = SubscriberByIDModel()
    /**
     * Every offer that filterNewOffers has passed through, compared with Offer equality. It only
     * grows until resetState clears it.
     */
    private var offerList = mutableListOf<Offer>()
    /**
     * Package codes already handed out by addUniquePackageCode. The list lives until resetState
     * clears it.
     */
    private var packageCodes = mutableListOf<String>()
    /**
     * Its primaryOfferType and secondaryOfferType feed the view-offer requests, the downsell
     * interest and localizeOfferTitle. Its limitOffers and extraOffers feed the grouping getters.
     * Outside code can read it but only this class can reassign it, which resetState does.
     */
    var dataUsageInfoModel = DataUsageInfoModel()
        private set
    val enquiryDate = "13/05/2019"
    /**
     * Cleared to null by resetState; the class itself never fills it.
     */
    var deviceSimInfo: DeviceSIMInfo? = null
    var searchValue = ""
    /**
     * Read by switchOffMessage. getSuspendInfoRequest does not store its result here, so the
     * caller has to assign this field.
     */
    var suspendInfoList: List<SuspendInfo>? = null

    /** Whether the number is switched off (suspended), as the verify call flagged it. */
    val isSwitchOffEnabled: Boolean get() = customerEnquiryModel.suspendFlag == "Y"

    /** The reasons the number is switched off, one a line; empty while none is known. */
    val switchOffMessage: String get() = suspendInfoList.orEmpty().mapNotNull { it.suspendReason }.joinToString("\n")

    /**
     * The bitmap lives in customerEnquiryModel, so resetState drops it. sendQRCodeRequest reads it
     * back through getQrBitmap.
     */
    fun setQrBitmap(bitmap: Bitmap?) {
        customerEnquiryModel.qrBitmap = bitmap
    }

    fun getQrBitmap(): Bitmap? = customerEnquiryModel.qrBitmap

    fun setSegment(segment: String) {
        customerEnquiryModel.segment = segment
    }

    fun getSegment(): String? = customerEnquiryModel.segment

    fun setOutstanding(outstanding: String) {
        customerEnquiryModel.outstanding = outstanding
    }

    /**
     * Returns the identity number unencrypted.
     */
    fun getIdentityNumber(): String = identityInfoModel.idNumber

    fun setIdentityNumber(value: String) {
        identityInfoModel.idNumber = value
    }

    fun setAccountName(name: String?) {
        customerEnquiryModel.accountName = name
    }

    fun getCustomerType(): String? = customerEnquiryModel.customerType

    fun setCustomerType(value: String) {
        customerEnquiryModel.customerType = value
    }

    fun getAccountType(): String? = customerEnquiryModel.accountType

    /** "PREPAID" for a prepaid number (telephone type PRE), else "POSTPAID". */
    fun getPaymentType(): String =
        if (TelephoneType.fromValue(customerEnquiryModel.telephoneType.orEmpty()) == TelephoneType.PREPAID) "PREPAID" else "POSTPAID"

    fun getSubscriberNumber(): String? = customerEnquiryModel.subscriberNumber

    fun setContactValue(value: String) {
        customerEnquiryModel.contactValue = value
    }

    fun getEsimStatus(): CheckEsimStatusResponse? = customerEnquiryModel.esimStatus

    fun setOffersPackages(offersPackage: List<OffersPackage>) {
        recommendedPackageModel.offersPackage = offersPackage
    }

    fun setOffersInformation(information: OffersInformation) {
        recommendedPackageModel.offersInformation = information
    }

    /**
     * Fetches suspend info for the current mobile number and user code, and returns it without
     * storing it.
     */
    fun getSuspendInfoRequest(): Single<GetSuspendInfoResponse> = api.getSuspendInfo(GetSuspendInfoRequest(customerEnquiryModel.mobileNumber, rtrRx2Repository.userSession.userCode))

    /**
     * Sends the mobile number, account number and user code, in that order.
     */
    fun getMrtrPackageInfoRequest(): Single<MrtrPackageInfoResponse> = api.getMrtrPackageInfo(MrtrPackageInfoRequest(customerEnquiryModel.mobileNumber, customerEnquiryModel.accountNumber, rtrRx2Repository.userSession.userCode))

    fun getCustomerInfoRequest(): Single<CustomerInfoResponse> = api.getCustomerInfo(CustomerInfoRequest(customerEnquiryModel.mobileNumber))

    /**
     * Uses the subscriber type from the model, so the verify data or the caller must have set it
     * beforehand.
     */
    fun getDeviceSimInfoRequest(): Single<DeviceSIMInfoResponse> = api.getDeviceSimInfo(DeviceSIMInfoRequest(rtrRx2Repository.userSession.userCode, customerEnquiryModel.mobileNumber, customerEnquiryModel.accountNumber, customerEnquiryModel.subscriberType))

    fun getDeviceContractRequest(): Single<DeviceContractResponse> = api.getDeviceSummary(DeviceContractRequest(rtrRx2Repository.userSession.userTypeFormat, customerEnquiryModel.mobileNumber, rtrRx2Repository.userSession.userCode))

    /**
     * Stores the response so that getCustomerInfo returns it; passing null clears it.
     */
    fun updateCustomerInfo(customerInfo: CustomerInfoResponse?) {
        customerEnquiryModel.customerInfo = customerInfo
    }

    /**
     * Built almost entirely from the package chosen with setSelectedPackage. When no package is
     * selected, every package field is sent as an empty string. selectedCode, selectedPackageName
     * and the account type go out as they are, null included. A null session id stays null instead
     * of becoming a string. The arguments are positional, so their order must match the
     * MrtrRemovePackageRequest constructor.
     */
    fun getMrtrRemoveOfferRequest(): Single<MrtrRemovePackageResponse> = api.expirePackage(MrtrRemovePackageRequest(
            rtrRx2Repository.userSession.rtrCode,
            rtrRx2Repository.userSession.id?.toString(),
            getSelectedPackageItem()?.packageGroupCode ?: "",
            getSelectedCode(),
            getSelectedPackageItem()?.packageCode ?: "",
            getAccountType(),
            getSelectedPackageItem()?.packageDescription ?: "",
            getSelectedPackageItem()?.recurringFlag ?: "",
            rtrRx2Repository.userSession.userTypeFormat,
            customerEnquiryModel.mobileNumber,
            getSelectedPackageName(),
            customerEnquiryModel.accountNumber,
            getSelectedPackageItem()?.packageType ?: "",
            rtrRx2Repository.userSession.userCode,
            rtrRx2Repository.userSession.userLan,
            getSelectedPackageItem()?.packageStartDate ?: "",
            getSelectedPackageItem()?.packageEndDate ?: "",
            getSelectedPackageItem()?.offerType ?: "",
            getSelectedPackageItem()?.offerCode ?: ""
    ))

    /**
     * Keeps only the listSubscriber part of the response.
     */
    fun saveSubscriberList(listSubscriberByID: GetListSubscriberByIDResponse) {
        customerEnquiryModel.listSubscriber = listSubscriberByID.listSubscriber
    }

    fun saveRecommendResponse(recommendResponse: RecommendPackageResponse?) {
        customerEnquiryModel.recommendResponse = recommendResponse
    }

    /**
     * The selected package drives getMrtrRemoveOfferRequest, which reads it field by field.
     */
    fun setSelectedPackage(selectedPackage: PackageItem?) {
        customerEnquiryModel.selectedPackage = selectedPackage
    }

    fun getSelectedPackageItem(): PackageItem? = customerEnquiryModel.selectedPackage

    fun getSelectedCode(): String? = customerEnquiryModel.selectedCode

    fun getSelectedPackageName(): String? = customerEnquiryModel.selectedPackageName

    /**
     * The offer code becomes the package group code. The offer's start date, or an empty string
     * when null, is mapped through StartDateOption.fromPrimaryCode. The response comes back as a
     * raw body without parsing.
     */
    fun authorizeOffer(offer: Offer): Single<ResponseBody> = api.authorizePostpaidMainPackage(MainAuthorizationRequest(
            packageGroupCode = offer.offerCode ?: "",
            startDateOption = StartDateOption.fromPrimaryCode(offer.startDate ?: "").type,
            subscriberNumber = customerEnquiryModel.mobileNumber,
            userCode = rtrRx2Repository.userSession.userCode,
            userLan = rtrRx2Repository.userSession.userLan,
            userFormatType = rtrRx2Repository.userSession.userTypeFormat
    ))

    /**
     * Sends the same request shape as authorizeOffer but to the prepaid endpoint, which returns a
     * typed response.
     */
    fun authorizePrepaidOffer(offer: Offer): Single<AuthorizePrepaidResponse> = api.authorizePrepaidMainPackage(MainAuthorizationRequest(
            packageGroupCode = offer.offerCode ?: "",
            startDateOption = StartDateOption.fromPrimaryCode(offer.startDate ?: "").type,
            subscriberNumber = customerEnquiryModel.mobileNumber,
            userCode = rtrRx2Repository.userSession.userCode,
            userLan = rtrRx2Repository.userSession.userLan,
            userFormatType = rtrRx2Repository.userSession.userTypeFormat
    ))

    /**
     * Sends the additional offer code rather than offerCode. As throughout this class,
     * gBDevicePhoneSeries carries the user code and dealerCode carries the user LAN.
     */
    fun authorizeAdditional(offer: Offer): Single<AuthorizePrepaidResponse> = api.authorizeAdditionalChangePackage(AdditionalAuthorizationRequest(
            offerCode = offer.additionalOfferCode ?: "",
            accountType = customerEnquiryModel.accountCategory,
            subscriberNumber = customerEnquiryModel.mobileNumber,
            accountSubType = customerEnquiryModel.subscriberType,
            gBDevicePhoneSeries = rtrRx2Repository.userSession.userCode,
            dealerCode = rtrRx2Repository.userSession.userLan
    ))

    /**
     * The request always carries the session's LAN, user code, location code and user type format.
     * The mode decides which customer key is added to it.
     */
    fun getPermitCheckProfileRequest(customerEnquiryMode: CustomerEnquiryMode): Single<PermitCheckProfileResponse> {
        val permitCheckProfileRequest = PermitCheckProfileRequest(rtrRx2Repository.userSession.userLan, rtrRx2Repository.userSession.userCode, rtrRx2Repository.userSession.locationCode, userTypeFormat = rtrRx2Repository.userSession.userTypeFormat)

        when (customerEnquiryMode) {
        // Subscriber mode identifies the customer by mobile number, and the identity field keeps
        // its constructor default.
        CustomerEnquiryMode.SUBSCRIBER -> {
            permitCheckProfileRequest.subscriberNumber = customerEnquiryModel.mobileNumber
        }
        else -> {
            // Every other mode sends the stored identity number, encrypted with the configured AES
            // key.
            permitCheckProfileRequest.identityNumber = encryptText(getIdentityNumber())
        }
    }
        return api.checkPermitProfileByIdNumber(permitCheckProfileRequest)
    }

    /**
     * The offers are grouped by location and sent with the primary offer type, so
     * dataUsageInfoModel must already be filled.
     */
    fun getViewOfferPrimaryRequest(offer: List<Offer>): Single<ViewOfferResponse> = api.viewDownsellOffer(ViewOfferRequest(
            groupOffersByLocation(offer),
            dataUsageInfoModel.primaryOfferType,
            customerEnquiryModel.mobileNumber,
            customerEnquiryModel.subscriberType,
            rtrRx2Repository.userSession.userCode,
            rtrRx2Repository.userSession.userLan,
            rtrRx2Repository.userSession.userTypeFormat,
            toggleEnable = configurationRepository.getTogglePostpaidEnable()
    ))

    fun getRecommendResponse(): RecommendPackageResponse? = customerEnquiryModel.recommendResponse

    fun getOfferDownsell(): GetOfferDownsellResponse? = customerEnquiryModel.offerDownsell

    fun getOfferUpsell(): GetOfferUpsellResponse? = customerEnquiryModel.offerUpsell

    /**
     * Reads the flag straight from the model; the class itself never sets it.
     */
    fun isEnquiryEnabled(): Boolean = customerEnquiryModel.enquiryEnabled

    fun getGetSubscriberMainBalanceRequest(): Single<GetSubscriberMainBalanceResponse> = api.getSubscriberMainBalance(GetSubscriberMainBalanceRequest(
            rtrRx2Repository.userSession.userLan,
            rtrRx2Repository.userSession.userCode,
            customerEnquiryModel.mobileNumber,
            customerEnquiryModel.accountNumber
    ))

    /**
     * Unlike the other calls, this one returns an Observable, so it may emit more than once
     * depending on the API.
     */
    fun getOutStandingByAccount(customerNumber: String): Observable<GetOutStandingByAccountNumberResponse> = api.getOutstandingByAccountNumber(GetOutStandingByAccountNumberRequest(customerNumber, rtrRx2Repository.userSession.userCode))

    /**
     * Keyed by the given customer number, and it also sends the current mobile number.
     */
    fun getSubsNumbByAccount(customerNumber: String): Single<List<GetSubsNumbByAccountNumberResponseItem>> = api.getCustomerSubscriberNumbers(GetSubsNumbByAccountNumberRequest(customerNumber, rtrRx2Repository.userSession.userCode, customerEnquiryModel.mobileNumber))

    fun getEnquiryFlag(): Boolean? = customerEnquiryModel.enquiryFlag

    fun saveDownsellResponse(response: GetOfferDownsellResponse?) {
        customerEnquiryModel.offerDownsell = response
    }

    fun saveUpsellResponse(response: GetOfferUpsellResponse?) {
        customerEnquiryModel.offerUpsell = response
    }

    /**
     * Copies the verify fields one by one into the existing model. Fields the response does not
     * carry, such as mobileNumber and accountNumber, keep their earlier values. suspendFlag feeds
     * isSwitchOffEnabled and telephoneType feeds getPaymentType.
     */
    fun saveVerifyResponse(verifySubscriber: VerifySubscriberNumberResponse) {
        customerEnquiryModel.subscriberNumber = verifySubscriber.subscriberNumber
        customerEnquiryModel.activeDate = verifySubscriber.activeDate
        customerEnquiryModel.address = verifySubscriber.address
        customerEnquiryModel.brandName = verifySubscriber.brandName

        customerEnquiryModel.companyCode = verifySubscriber.companyCode
        customerEnquiryModel.customerName = verifySubscriber.customerName
        customerEnquiryModel.customerId = verifySubscriber.customerId
        customerEnquiryModel.customerStatus = verifySubscriber.customerStatus
        customerEnquiryModel.networkType = verifySubscriber.networkType
        customerEnquiryModel.flagCustomerSelfServeNow = verifySubscriber.flagCustomerSelfServeNow
        // The flag is true for any non-empty message; a message of only spaces also counts.
        customerEnquiryModel.hasNotification = verifySubscriber.notification.message != ""
        customerEnquiryModel.notificationMessage = verifySubscriber.notification.message
        customerEnquiryModel.registerName = verifySubscriber.registerName
        customerEnquiryModel.subscriberStatus = verifySubscriber.subscriberStatus
        customerEnquiryModel.subscriberSince = verifySubscriber.subscriberSince
        customerEnquiryModel.suspendFlag = verifySubscriber.suspendFlag
        customerEnquiryModel.telephoneType = verifySubscriber.telephoneType
        customerEnquiryModel.packageName = verifySubscriber.packageName
        customerEnquiryModel.userType = verifySubscriber.userType
        customerEnquiryModel.deviceBrand = verifySubscriber.deviceBrand
        customerEnquiryModel.deviceModel = verifySubscriber.deviceModel
        customerEnquiryModel.promotionCode = verifySubscriber.promotionCode
        customerEnquiryModel.simStatus = verifySubscriber.simStatus
        customerEnquiryModel.simNumber = verifySubscriber.simNumber
        customerEnquiryModel.customerTier = verifySubscriber.customerTier
        customerEnquiryModel.contractEndDate = verifySubscriber.contractEndDate
        customerEnquiryModel.billCycle = verifySubscriber.billCycle
        customerEnquiryModel.paymentMethod = verifySubscriber.paymentMethod
    }

    /**
     * The three values are stored exactly as passed, with no parsing.
     */
    fun saveEnquiryInfo(balance: String, sos: String, ceDate: String) {
        customerEnquiryModel.balance = balance
        customerEnquiryModel.sos = sos
        customerEnquiryModel.ceDate = ceDate
    }

    /**
     * The feature code is fixed, and only the session's retailer code varies.
     */
    fun getGetPre2PostAuthorizationByRtrRequest(): Single<GetPre2PostAuthorizationByRtrResponse> = api.getPre2PostAuthorization(GetAuthorizationByRtrRequest("M_PRE2_POST", rtrRx2Repository.userSession.rtrCode))

    /**
     * Takes the feature code from the caller, unlike the fixed code in the pre-to-post variant.
     */
    fun getGetAuthorizationByRtrRequest(featureCode: String): Single<GetAuthorizationByRtrResponse> = api.getAuthorizationByRtr(GetAuthorizationByRtrRequest(featureCode, rtrRx2Repository.userSession.rtrCode))

    /**
     * The key is fetched from configuration on every call, so a changed key takes effect on the
     * next call.
     */
    fun decryptText(cipherText: String): String = StringUtil.decrypt(cipherText, configurationRepository.getAESKey())

    fun encryptText(text: String): String = StringUtil.encrypt(text, configurationRepository.getAESKey())

    /**
     * A null value gives an empty string without encrypting. Otherwise the number is first
     * stripped by PhoneNumberFormat.removeAllSpecialCharacter, so formatted and bare input encrypt
     * the same way.
     */
    fun encryptPhone(data: String?): String = if (data == null) "" else StringUtil.encrypt(PhoneNumberFormat.removeAllSpecialCharacter(data), configurationRepository.getAESKey())

    /**
     * The arguments are positional. The telephone type is always the postpaid value, and the empty
     * string, "60" and "Y" are passed exactly as written.
     */
    fun getValidatePackageGroupCode(packageGroupCode: String): Single<ValidatePackageGroupCodeResponse> = api.validatePre2PostPackageGroupCode(ValidatePackageGroupCodeRequest(
            rtrRx2Repository.userSession.userCode,
            customerEnquiryModel.strCode,
            customerEnquiryModel.mobileNumber,
            TelephoneType.POSTPAID.type,
            customerEnquiryModel.accountNumber,
            "",
            packageGroupCode,
            "60",
            "Y"))

    /**
     * Asks for authorization under a fixed change-owner feature code for the session's retailer
     * code.
     */
    fun getMrtrRemovePackage(): Single<GetAuthorizationByRtrResponse> = api.getChangeOwnerAuthorizationByRtr(GetAuthorizationByRtrRequest("M_CHNG_OWNR_PRE", rtrRx2Repository.userSession.rtrCode))

    /**
     * Checks screen authorization on the server for the user code under a fixed screen code.
     */
    fun getAuthorizeScreenRequest(): Single<AuthorizeScreenResponse> = api.authorizeCustomerScreen(AuthorizeScreenRequest(rtrRx2Repository.userSession.userCode, "M_ENQY_CUST"))

    /**
     * Checks locally against the session's permission set and sends no request.
     */
    fun isScreenAuthorized(screenCode: String): Boolean = rtrRx2Repository.session.permissions.contains(screenCode)

    fun getPRecommendedPackage(): RecommendedPackageModel = recommendedPackageModel

    /**
     * Starts a new enquiry: the models, the stored responses inside customerEnquiryModel, the QR
     * bitmap and both de-duplication lists are all replaced. As a result, filterNewOffers and
     * addUniquePackageCode treat everything as new again.
     */
    fun resetState() {
        customerEnquiryModel = CustomerEnquiryModel()
        identityInfoModel = IdentityInfoModel()
        dataUsageInfoModel = DataUsageInfoModel()
        offerList = mutableListOf()
        packageCodes = mutableListOf()
        deviceSimInfo = null
        recommendedPackageModel = RecommendedPackageModel()
        suspendInfoList = null
        searchValue = ""
    }

    fun getCustomerInfo(): CustomerInfoResponse? {
        return customerEnquiryModel.customerInfo
    }

    /**
     * Needs the IMEI and eSIM code already present in the model. The result is kept only if the
     * caller passes it to saveEsimStatus.
     */
    fun checkEsimStatusRequest(): Single<CheckEsimStatusResponse> = api.checkEsimStatus(CheckEsimStatusRequest(
            customerEnquiryModel.imei,
            rtrRx2Repository.userSession.userLan,
            customerEnquiryModel.subscriberNumber,
            customerEnquiryModel.mobileNumber,
            rtrRx2Repository.userSession.userTypeFormat,
            customerEnquiryModel.esimCode,
            rtrRx2Repository.userSession.userCode
    ))

    fun saveEsimStatus(response: CheckEsimStatusResponse?) {
        customerEnquiryModel.esimStatus = response
    }

    /**
     * The map stores the response when it arrives and then passes it on, but only once the Single
     * is subscribed and succeeds. An error leaves the previously stored downsell response in
     * place.
     */
    fun getGetOfferDownsellRequest(): Single<GetOfferDownsellResponse> = api.getDownsellOffer(GetOfferRequest(
            customerEnquiryModel.accountNumber,
            customerEnquiryModel.mobileNumber,
            customerEnquiryModel.subscriberType,
            rtrRx2Repository.userSession.userCode,
            rtrRx2Repository.userSession.userLan,
            toggleEnable = configurationRepository.getTogglePostpaidEnable()))
            .map { offerDownsell ->
                saveDownsellResponse(offerDownsell)
                offerDownsell
            }

    /**
     * Unlike the downsell request, this one also sends the user type format and the prepaid
     * toggle. A successful response replaces the stored upsell response.
     */
    fun getGetOfferUpsellRequest(): Single<GetOfferUpsellResponse> = api.getUpsellOffer(GetOfferRequest(
            customerEnquiryModel.accountNumber,
            customerEnquiryModel.mobileNumber,
            customerEnquiryModel.subscriberType,
            rtrRx2Repository.userSession.userCode,
            rtrRx2Repository.userSession.userLan,
            rtrRx2Repository.userSession.userTypeFormat,
            toggleEnable = configurationRepository.getTogglePostpaidEnable(),
            togglePrepaidEnable = configurationRepository.getTogglePrepaidEnable()))
            .map { offerUpsell: GetOfferUpsellResponse ->
                saveUpsellResponse(offerUpsell)
                offerUpsell
            }

    /**
     * A successful response is saved, so getRecommendResponse and
     * expressInterestTypeRecommendRequest can use it later.
     */
    fun getRecommendPackage(): Single<RecommendPackageResponse> = api.getPre2PostRecommendedPackage(Pre2PostRecommendPackageRequest(
            rtrRx2Repository.userSession.userLan,
            rtrRx2Repository.userSession.userCode,
            rtrRx2Repository.userSession.userTypeFormat,
            customerEnquiryModel.mobileNumber,
            configurationRepository.getTogglePrepaidEnable()
    ))
            .map { recommend ->
                saveRecommendResponse(recommend)
                recommend
            }

    fun getSubscriberSegmentRequest(): Single<GetSubscriberSegmentResponse> = api.getSubscriberSegment(GetSubscriberSegmentRequest(
            rtrRx2Repository.userSession.userLan,
            rtrRx2Repository.userSession.userCode,
            customerEnquiryModel.mobileNumber,
            customerEnquiryModel.accountNumber
    ))

    fun getEnquiryModel(): CustomerEnquiryModel = customerEnquiryModel

    /**
     * Groups the limit offers by groupName, keeping the order in which each group first appears.
     * For example, offers A(g1), B(g2), C(g1) give {g1: [A, C], g2: [B]}. An empty list gives an
     * empty map.
     */
    fun getDataUsageLimitOffers(): Map<String, List<Offer>> {
        val offerPackages = dataUsageInfoModel.limitOffers
        val offerPackageFromArray = LinkedHashMap<String, MutableList<Offer>>()
        offerPackages.forEach {
            var offersPackageArray = offerPackageFromArray[it.groupName]

            if (offersPackageArray == null) {
                offersPackageArray = mutableListOf()
                offerPackageFromArray[it.groupName] = offersPackageArray
            }

            offersPackageArray.add(it)
        }

        return offerPackageFromArray
    }

    /**
     * Groups extraOffers by groupName in the same way, keeping first-seen order.
     */
    fun getDataUsageExtraOffers(): Map<String, List<Offer>> {
        val offerPackages = dataUsageInfoModel.extraOffers
        val offerPackageFromArray = LinkedHashMap<String, MutableList<Offer>>()
        offerPackages.forEach {
            var offersPackageArray = offerPackageFromArray[it.groupName]

            if (offersPackageArray == null) {
                offersPackageArray = mutableListOf()
                offerPackageFromArray[it.groupName] = offersPackageArray
            }
            offersPackageArray.add(it)
        }

        return offerPackageFromArray
    }

    /**
     * Groups the offers by location in first-seen order and turns each group into a Location
     * holding its offer items. A null location becomes the key "" and a null offerItem becomes "".
     * For example, A(loc1, "1GB"), B(loc2, "2GB"), C(loc1, "3GB") give [loc1: ["1GB", "3GB"],
     * loc2: ["2GB"]].
     */
    fun groupOffersByLocation(invalidOffer: List<Offer>): List<Location> {
        val offerLocationFromArray = LinkedHashMap<String?, MutableList<Offer>>()
        invalidOffer.forEach {
            var offersLocationArray = offerLocationFromArray[it.location]

            if (offersLocationArray == null) {
                offersLocationArray = mutableListOf()
                offerLocationFromArray[it.location] = offersLocationArray
            }

            offersLocationArray.add(it)
        }

        val locations = mutableListOf<Location>()
        offerLocationFromArray.forEach {
            val offerItems = mutableListOf<String>()

            it.value.forEach {
                offerItems.add(it.offerItem ?: "")
            }

            locations.add(Location(
                    items = offerItems,
                    key = it.key ?: ""
            ))
        }

        return locations
    }

    /**
     * Upsell picks the secondary offer type. Downsell or null falls back to the primary one.
     */
    fun localizeOfferTitle(sellingType: SellingType?): String {
        if (sellingType == SellingType.Upsell) return dataUsageInfoModel.secondaryOfferType
        else return dataUsageInfoModel.primaryOfferType
    }

    /**
     * Upsell reads the stored upsell response, and any other value reads the downsell response.
     * When that response is missing, or its brandNameApp is null or empty, the result is
     * "OMR_BRANDAPP".
     */
    fun resolveBrandNameApp(sellingType: SellingType?): String {
        return if (sellingType == SellingType.Upsell) if (getOfferUpsell()?.brandNameApp.isNullOrEmpty()) "OMR_BRANDAPP" else getOfferUpsell()?.brandNameApp
        ?: "OMR_BRANDAPP" else if (getOfferDownsell()?.brandNameApp.isNullOrEmpty()) "OMR_BRANDAPP" else getOfferDownsell()?.brandNameApp ?: "OMR_BRANDAPP"
    }

    /**
     * Returns an empty string when the matching response has not been fetched yet.
     */
    fun resolveOfferTitle(sellingType: SellingType?): String {
        return if (sellingType == SellingType.Upsell) getOfferUpsell()?.offerTitle ?: "" else getOfferDownsell()?.offerTitle ?: ""
    }

    /**
     * Follows the same Upsell-versus-other choice as resolveOfferTitle, falling back to an empty
     * string.
     */
    fun resolveOfferCode(sellingType: SellingType?): String {
        return if (sellingType == SellingType.Upsell) getOfferUpsell()?.offerCode ?: "" else getOfferDownsell()?.offerCode ?: ""
    }

    /**
     * The response is returned without being stored.
     */
    fun getDataUsageInfoRequest(): Single<DataUsageInfoResponse> = api.getDataUsageInfo(DataUsageInfoRequest(
            rtrRx2Repository.userSession.userCode,
            customerEnquiryModel.accountNumber,
            customerEnquiryModel.mobileNumber,
            customerEnquiryModel.subscriberType
    ))

    /**
     * The identity number is encrypted before sending. The three encrypted subscriber fields are
     * decrypted before the response reaches the subscriber.
     */
    fun getListSubscriberByIDRequest(identityNumber: String): Single<GetListSubscriberByIDResponse> = api.getSubscribersByIdNumber(
            GetListSubscriberByIDRequest(
                    rtrRx2Repository.userSession.userLan,
                    rtrRx2Repository.userSession.userCode,
                    encryptText(identityNumber),
                    rtrRx2Repository.userSession.locationCode,
                    rtrRx2Repository.userSession.userTypeFormat
            )
    ).map { mapSubscriberResponse(it) }

    // Decrypts the encrypted fields of every subscriber in the response.
    private fun mapSubscriberResponse(response: GetListSubscriberByIDResponse): GetListSubscriberByIDResponse {
        // Each element is updated in place and returned, so the new list holds the same element
        // objects.
        response.subscribers = response.subscribers.map {
            // Replaces the subscriber with a copy in which bill cycle, level and deposit are
            // decrypted; every other field is kept.
            it.subscriber = it.subscriber.copy(
                    customerBillCycle = decryptText(it.subscriber.customerBillCycle),
                    customerLevel = decryptText(it.subscriber.customerLevel),
                    deposit = decryptText(it.subscriber.deposit)
            )
            it
        }
        return response
    }

    fun getGetSubscriberOutstandingInvoiceRequest(): Single<GetSubscriberOutstandingInvoiceResponse> = api.getSubscriberOutstandingInvoices(GetSubscriberOutstandingInvoiceRequest(
            rtrRx2Repository.userSession.userCode,
            customerEnquiryModel.accountNumber
    ))

    /**
     * The verify response comes back as a raw body.
     */
    fun getValidateNBTCRequest(): Single<ResponseBody> = api.verifyNbtc(NBTCVerifyRequest(
            customerEnquiryModel.accountNumber,
            customerEnquiryModel.imei,
            customerEnquiryModel.mobileNumber,
            customerEnquiryModel.subscriberType,
            rtrRx2Repository.userSession.userCode,
            rtrRx2Repository.userSession.userLan,
            rtrRx2Repository.userSession.userTypeFormat
    ))

    /**
     * Needs the IMEI and the subscriber number that saveVerifyResponse stored.
     */
    fun getActivationCode(): Single<ActivationCodeResponse> = api.getActivationCode(ActivationCodeRequest(
            customerEnquiryModel.imei,
            rtrRx2Repository.userSession.userLan,
            rtrRx2Repository.userSession.userTypeFormat,
            rtrRx2Repository.userSession.userCode,
            customerEnquiryModel.subscriberNumber
    ))

    /**
     * Sends the QR bitmap as Base64, or null when none is set. The value is encrypted into the
     * email slot only for type "email" and into the phone slot only for type "mms". Any other type
     * leaves both slots empty.
     */
    fun sendQRCodeRequest(value: String, type: String): Single<SendQRCodeResponse> = api.sendQrCode(
            SendQRCodeRequest(
                    rtrRx2Repository.userSession.rtrCode,
                    customerEnquiryModel.imei,
                    getQrBitmap().let {
                        // Encodes only when a bitmap is present; otherwise the field is sent as
                        // null.
                        if (it != null) encodeBitmapToBase64(it) else null
                    },
                    rtrRx2Repository.userSession.userName,
                    customerEnquiryModel.mobileNumber,
                    if (type == "email") encryptText(value) else "",
                    type,
                    if (type == "mms") encryptPhone(value) else ""
            )
    )

    /**
     * Compresses the bitmap to PNG and Base64-encodes the bytes. NO_WRAP keeps the result on a
     * single line with no newlines. The data-URI prefix is added in front.
     */
    fun encodeBitmapToBase64(image: Bitmap): String {
        val stream = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.PNG, 80, stream)
        return "data:image/jpg;base64,${Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)}"
    }

    /**
     * The counterpart of getViewOfferPrimaryRequest: it uses the secondary offer type and the
     * upsell endpoint.
     */
    fun getViewOfferSecondaryRequest(offer: List<Offer>): Single<ViewOfferResponse> = api.viewUpsellOffer(ViewOfferRequest(
            groupOffersByLocation(offer),
            dataUsageInfoModel.secondaryOfferType,
            customerEnquiryModel.mobileNumber,
            customerEnquiryModel.subscriberType,
            rtrRx2Repository.userSession.userCode,
            rtrRx2Repository.userSession.userLan,
            rtrRx2Repository.userSession.userTypeFormat,
            toggleEnable = configurationRepository.getTogglePostpaidEnable()
    ))

    /**
     * Returns location groups only for offers not seen before, and records them as seen. For
     * example, [A, B] returns groups for A and B; a later call with [B, C] returns only C. A
     * duplicate inside one call is kept once.
     */
    fun filterNewOffers(offer: List<Offer>): List<Location> {
        val newOffers = mutableListOf<Offer>()

        for (item in offer) {
            if (!offerList.contains(item)) {
                offerList.add(item)
                newOffers.add(item)
            }
        }

        return groupOffersByLocation(newOffers)
    }

    /**
     * Hands out each code once. The first call with "X" returns "X", and every later call with "X"
     * returns "" until resetState.
     */
    fun addUniquePackageCode(packageCode: String): String {
        if (packageCodes.contains(packageCode)) {
            return ""
        } else {
            packageCodes.add(packageCode)
            return packageCode
        }
    }

    /**
     * Changes the caller's request object in place: mobileNo takes the subscriber number, and the
     * user fields come from the session.
     */
    fun checkBlockingRequest(request: CheckBlockingRequest): Single<CheckBlockingResponse> {
        request.mobileNo = request.subscriberNumber
        request.userCode = rtrRx2Repository.userSession.userCode
        request.userLan = rtrRx2Repository.userSession.userLan
        request.userTypeFormat = rtrRx2Repository.userSession.userTypeFormat
        return api.checkPackageBlocking(request)
    }

    /**
     * The number is encrypted with the configured key before sending, and the response's encrypted
     * fields are decrypted before it is emitted.
     */
    fun fetchSubscriberWithValidate(subscriberNumber: String): Single<VerifySubscriberNumberResponse> = api.verifySubscriberProfile(VerifySubscriberNumberRequest(
            gBDevicePhoneSeries = rtrRx2Repository.userSession.userCode,
            mobileNo = StringUtil.encrypt(subscriberNumber, configurationRepository.getAESKey())
    )).map { verifySubscriber ->
        decryptVerifyResponse(verifySubscriber)
    }

    // Replaces the encrypted fields of the response with their decrypted values.
    private fun decryptVerifyResponse(response: VerifySubscriberNumberResponse): VerifySubscriberNumberResponse {
        // Overwrites the response's customerName, customerId and registerName with their decrypted
        // values, so the caller gets plain text.
        response.customerName = StringUtil.decrypt(response.customerName, configurationRepository.getAESKey())
        response.customerId = StringUtil.decrypt(response.customerId, configurationRepository.getAESKey())
        response.registerName = decryptText(response.registerName)

        return response
    }

    /**
     * The title and strCode come from the stored downsell response and the customer type from
     * primaryOfferType. The downsell offers must therefore have been fetched first, or those
     * fields fall back to empty strings.
     */
    fun expressInterestTypeDownsellRequest(offer: OffersPackage): Single<ResponseBody> = api.submitDownsellExpressInterest(
            ExpressInterestOfferDownsell(
                    dealerCode = rtrRx2Repository.userSession.userLan,
                    gBDevicePhoneSeries = rtrRx2Repository.userSession.userCode,
                    logonUser = rtrRx2Repository.userSession.userTypeFormat,
                    accountNo = customerEnquiryModel.mobileNumber,
                    subscriberType = customerEnquiryModel.subscriberType,
                    customerType = dataUsageInfoModel.primaryOfferType,
                    salesChannelName = resolveBrandNameApp(sellingType = SellingType.Downsell),
                    offer = offer.offerName,
                    offerCode = offer.offerCode,
                    dwdsBrandId = configurationRepository.getTogglePostpaidEnable(),
                    promotionCode = offer.promotionCode,
                    rentalMonth = offer.rentalMonth,
                    strCode = resolveOfferCode(sellingType = SellingType.Downsell),
                    title = resolveOfferTitle(sellingType = SellingType.Downsell)
            )
    )

    /**
     * The customer type comes from the stored upsell response, or an empty string when that is
     * null or empty. The title, code and brand also come from the upsell response.
     */
    fun expressInterestTypeUpsellRequest(offer: OffersPackage): Single<ResponseBody> = api.submitUpsellExpressInterest(
            ExpressInterestOfferDownsell(
                    gBDevicePhoneSeries =  rtrRx2Repository.userSession.userCode,
                    dealerCode =  rtrRx2Repository.userSession.userLan,
                    logonUser = rtrRx2Repository.userSession.userTypeFormat,
                    accountNo = customerEnquiryModel.mobileNumber,
                    subscriberType = customerEnquiryModel.subscriberType,
                    customerType = if (getOfferUpsell()?.customerType.isNullOrEmpty()) "" else getOfferUpsell()?.customerType ?: "",
                    salesChannelName = resolveBrandNameApp(SellingType.Upsell),
                    offer = offer.offerName,
                    offerCode = offer.offerCode,
                    dwdsBrandId = configurationRepository.getTogglePostpaidEnable(),
                    promotionCode = offer.promotionCode,
                    rentalMonth = offer.rentalMonth,
                    strCode = resolveOfferCode(sellingType = SellingType.Upsell),
                    title = resolveOfferTitle(sellingType = SellingType.Upsell),
                    prepaidDwdsBrandId = configurationRepository.getTogglePrepaidEnable()
            )
    )

    /**
     * The fields come from the stored recommend response. Only a null brand falls back to
     * "OMR_BRANDAPP"; an empty brand is sent as it is.
     */
    fun expressInterestTypeRecommendRequest(offer: OffersPackage): Single<ResponseBody> = api.submitPre2PostExpressInterest(
            ExpressInterestOfferDownsell(
                    gBDevicePhoneSeries = rtrRx2Repository.userSession.userCode,
                    dealerCode = rtrRx2Repository.userSession.userLan,
                    logonUser = rtrRx2Repository.userSession.userTypeFormat,
                    accountNo = customerEnquiryModel.mobileNumber,
                    subscriberType = customerEnquiryModel.subscriberType,
                    customerType = if (getRecommendResponse()?.customerType.isNullOrEmpty()) "" else getRecommendResponse()?.customerType ?: "",
                    salesChannelName = getRecommendResponse()?.brandNameApp ?: "OMR_BRANDAPP",
                    offer = offer.recommendOfferName,
                    offerCode = offer.offerCode,
                    dwdsBrandId = configurationRepository.getTogglePostpaidEnable(),
                    promotionCode = offer.promotionCode,
                    rentalMonth = offer.rentalMonth,
                    strCode = getRecommendResponse()?.offerCode ?: "",
                    title = getRecommendResponse()?.offerTitle ?: "",
                    prepaidDwdsBrandId = configurationRepository.getTogglePrepaidEnable()
            )
    )

    fun sendUpsellFail(request: BuyOfferFailRequest): Single<ResponseBody> = api.reportUpsellBuyOfferFail(request)

    fun sendBuyOfferFail(request: BuyOfferFailRequest): Single<ResponseBody> = api.reportDownsellBuyOfferFail(request)

    /**
     * Builds a failure report from the offer: offerItem goes into dataAmount, location into
     * dNPRefNo and packageCode into offer. Title, code, brand and customer type are resolved by
     * the offer's selling type.
     */
    fun buyOfferFailRequest(offer: Offer, errorCode: String, errorDescription: String): Single<ResponseBody> {
        val request = BuyOfferFailRequest(
                errorCode = errorCode,
                errorMessage = errorDescription,
                dataAmount = offer.offerItem ?: "",
                dNPRefNo = offer.location ?: "",
                customerType = localizeOfferTitle(offer.sellingType),
                salesChannelName = resolveBrandNameApp(offer.sellingType),
                accountNo = customerEnquiryModel.mobileNumber,
                subscriberType = customerEnquiryModel.subscriberType,
                dealerCode = rtrRx2Repository.userSession.userLan,
                gBDevicePhoneSeries =  rtrRx2Repository.userSession.userCode,
                logonUser = rtrRx2Repository.userSession.userTypeFormat,
                dwdsBrandId = configurationRepository.getTogglePostpaidEnable(),
                offer = offer.packageCode ?: "",
                rentalMonth = offer.rentalMonth ?: "",
                strCode = resolveOfferCode(offer.sellingType),
                title = resolveOfferTitle(offer.sellingType),
                prepaidDwdsBrandId = configurationRepository.getTogglePrepaidEnable()
        )
        // An upsell offer reports to the upsell endpoint. Downsell, or a null selling type,
        // reports to the downsell endpoint.
        return when (offer.sellingType) {
            SellingType.Upsell -> { sendUpsellFail(request) }
            else -> sendBuyOfferFail(request)
        }
    }

}
