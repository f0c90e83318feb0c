/*
 * Holds the state of one change-package session in a mutable ChangePackModel and an
 * OfferPackageModel, and builds the RetailerApi requests for that flow. Each request takes its
 * user language, code and format from the session in rtrRx2Repository and the rest from the
 * current model, so verifySubscriberNumber and then setVerifySubscriberResponse must run before
 * the owner- and package-dependent calls. setVerifySubscriberResponse also keeps a snapshot of the
 * model as the original state. resetChangePack swaps in a new model instance, while
 * clearChangePack and clearSelectedPackage empty the existing one.
 */
package unnamed


import io.reactivex.Single
import okhttp3.ResponseBody
import th.co.fensalia.android.dtacone.model.change_pack.ChangePackModel
import th.co.fensalia.android.dtacone.model.change_pack.CheckOwnerLastDigitRequest
import th.co.fensalia.android.dtacone.model.change_pack.GetMainPackageGroupPrepaidRequest
import th.co.fensalia.android.dtacone.model.change_pack.OfferPackageModel
import th.co.fensalia.android.dtacone.model.change_pack.SaveChangePackageModel
import th.co.fensalia.android.dtacone.model.change_pack.VerifySubscriberRequest
import th.co.fensalia.android.dtacone.model.change_pack.VerifySubscriberResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.AdditionalAuthorizationRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.AuthorizePrepaidResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.MainAuthorizationRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.Offer
import th.co.fensalia.android.dtacone.model.customerenquiry.PackageGroupModel
import th.co.fensalia.android.dtacone.model.device_sale.AdditionalPackageGroupList
import th.co.fensalia.android.dtacone.model.device_sale.CheckBlockingRequest
import th.co.fensalia.android.dtacone.model.device_sale.CheckBlockingResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetAdditionalPackageGroupRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetAdditionalPackageGroupResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetMainPackageGroupRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetMainPackageGroupResponse
import th.co.fensalia.android.dtacone.model.device_sale.MainPackageGroupList
import th.co.fensalia.android.dtacone.model.device_sale.SearchPackageGroupByRefRequest
import th.co.fensalia.android.dtacone.util.enum_.PackageType
import th.co.fensalia.android.dtacone.util.enum_.TelephoneType

class ChangePackManager(
    private val api: RetailerApi,
    private val rtrRx2Repository: RtrRx2Repository,
    private val configurationRepository: MobileConfigStore,

    private var changePackModel: ChangePackModel = ChangePackModel(),
    private val offerPackageModel: OfferPackageModel = OfferPackageModel()
    ) {
    /**
     * Read by getTransactionId, getSourceChannel, getReferenceId, getRequesterZoneName and
     * getCampaignCode. While it is null the String getters return "" and the nullable ones return
     * null.
     */
    var selectedOffer: Offer? = null

    /**
     * Always reads the current instance, so after resetChangePack it returns the new model. A
     * reference taken earlier still points to the old one.
     */
    val changePackModelState: ChangePackModel
        get() = changePackModel

    /**
     * The setter writes both the backing field and the current model. After resetChangePack the
     * new model keeps its own default until this property is assigned again, even though the field
     * still holds the old number.
     */
    var subscriberNumber = ""
        set(value) {
            field = value
            changePackModel.subscriberNumber = value
        }


    var customerNumber = ""
        set(value) {
            field = value
            changePackModel.customerNumber = value
        }


    var serialNumber = ""
        set(value) {
            field = value
            changePackModel.serialNumber = value
        }

    var packageType: PackageType = PackageType.MainPackage

    /**
     * Sent as offerCode by searchMainPackageGroup and as packageGroupCode by
     * searchAdditionalPackageGroup. It is set through setRequestValue and emptied by
     * resetChangePack.
     */
    var packageRef = ""
    /**
     * Filled only from the verify response. getAuthorizeToken and getAuthorizeCode both return it.
     */
    var authCode = ""
        private set

    /**
     * Only the keyword comes from the caller. The session fields and packageRef are read when the
     * method is called, not when the Single is subscribed.
     */
    fun searchMainPackageGroup(
        keyword: String
    ): Single<MainPackageGroupList> = api.searchPostpaidMainPackageGroup(
        SearchPackageGroupByRefRequest(
            userLanguage = rtrRx2Repository.userSession.userLan,
            userCode = rtrRx2Repository.userSession.userCode,
            userFormatType = rtrRx2Repository.userSession.userTypeFormat,
            offerCode = packageRef,
            keyword = keyword
        )
    )

    fun searchAdditionalPackageGroup(
        keyword: String
    ): Single<AdditionalPackageGroupList> = api.searchAdditionalPackageGroup(
        SearchPackageGroupByRefRequest(
            userLanguage = rtrRx2Repository.userSession.userLan,
            userCode = rtrRx2Repository.userSession.userCode,
            userFormatType = rtrRx2Repository.userSession.userTypeFormat,
            packageGroupCode = packageRef,
            keyword = keyword
        )
    )

    val ownerIdCard: String
        get() = changePackModel.ownerIdCard

    val contactNumber: String
        get() = changePackModel.contactNumber

    val dealerCode: String
        get() = changePackModel.dealerCode

    fun setDealerCode(dealerCode: String) {
        changePackModel.dealerCode = dealerCode
    }

    /**
     * The offer fields live in offerPackageModel, which resetChangePack does not replace, so they
     * carry over into a new session.
     */
    fun setOffers(offerList: List<Offer>?) {
        offerPackageModel.offers = offerList
    }

    fun getOfferCode(): String? {
        return offerPackageModel.offerCode
    }

    fun setOfferCode(offerCode: String?) {
        offerPackageModel.offerCode = offerCode
    }

    fun getOfferPrice(): String? {
        return offerPackageModel.offerPrice
    }

    fun setOfferPrice(offerPrice: String?) {
        offerPackageModel.offerPrice = offerPrice
    }

    fun getOfferSpeed(): String {
        return offerPackageModel.offerSpeed
    }

    fun setOfferSpeed(offerSpeed: String) {
        offerPackageModel.offerSpeed = offerSpeed
    }

    fun getOfferCategory(): String? {
        return offerPackageModel.offerCategory
    }

    fun setOfferCategory(offerCategory: String?) {
        offerPackageModel.offerCategory = offerCategory
    }

    fun setContractTerm(term: String) {
        changePackModel.contractTerm = term
    }

    fun setPlanCode(planCode: String) {
        changePackModel.planCode = planCode
    }

    fun setMsisdn(msisdn: String) {
        // setVerifySubscriberResponse overwrites this value with the formatted subscriber number.
        changePackModel.mobileNumber = PhoneNumberFormatter.format(msisdn)
    }

    // Copies the verified subscriber's details into this manager and the change pack model
    fun setVerifySubscriberResponse(res: VerifySubscriberResponse) {
        // The three property assignments below also write into changePackModel through their
        // setters.
        setPlanCode(res.planCode)
        subscriberNumber = res.subscriberNumber
        customerNumber = res.customerNumber
        serialNumber = res.serialNumber
        authCode = res.customerInfo.authCode
        val model = changePackModel
        model.accountId = res.accountId
        model.accountName = res.accountName
        // billCycle is stored as its string form.
        model.billCycle = res.billCycle.toString()
        model.ownerFirstName = res.customerInfo.firstName
        model.ownerLastName = res.customerInfo.lastName
        model.subscriberStatus = res.subscriberStatus
        model.subscriberType = res.subscriberType
        model.subscriberSubType = res.subscriberSubType
        model.ownerBirthDate = res.customerInfo.birthDate
        model.ownerTitle = res.customerInfo.title
        model.ownerIdType = res.customerInfo.idType
        model.ownerIdCard = res.customerInfo.idNumber
        model.telephoneType = res.telephoneType
        model.mobileNumber = PhoneNumberFormatter.format(res.subscriberNumber)
        // First and last name are joined with one space, so "A" and "B" become "A B".
        model.customerName = res.customerInfo.firstName + " " + res.customerInfo.lastName
        model.accountCode = res.accountId
        model.currentPackageCode = res.currentPromotion.packageCode
        model.currentPackageName = res.currentPromotion.packageName
        model.firstStartDate = res.nextDay
        model.secondStartDate = res.nextCycl
        model.additionalStartDate = res.toDay
        // Taken after every write above, so the snapshot holds the verified state. Until this
        // first runs, originalChangePackModel is the model instance given at construction.
        originalChangePackModel = model.copy()
    }

    fun checkBlocking(
        checkBlockingRequest: CheckBlockingRequest
    ): Single<CheckBlockingResponse> {
        // Fills the session fields into the caller's request object itself before sending it.
        checkBlockingRequest.userCode = rtrRx2Repository.userSession.userCode
        checkBlockingRequest.userLanguage = rtrRx2Repository.userSession.userLan
        checkBlockingRequest.userFormatType = rtrRx2Repository.userSession.userTypeFormat

        return api.checkPackageBlocking(checkBlockingRequest)
    }
    fun getConfigRegion(): String? = configurationRepository.getTogglePostpaidEnable()
    fun getConfigLocale(): String? = configurationRepository.getTogglePrepaidEnable()

    /**
     * The caller's startDateOption is sent as accountType, and isTopUpSelected is always "N".
     */
    fun getMainPackageGroup(startDateOption: String): Single<GetMainPackageGroupResponse> =
        api.getPostpaidMainPackageGroup(
            GetMainPackageGroupRequest(
                userLanguage = rtrRx2Repository.userSession.userLan,
                userCode = rtrRx2Repository.userSession.userCode,
                ownerIDCard = ownerIdCard,
                userFormatType = rtrRx2Repository.userSession.userTypeFormat,
                accountType = startDateOption,
                isTopUpSelected = "N"
            )
        )

    /**
     * Owner title, ID type and ID card come from the verify response, so before
     * setVerifySubscriberResponse they hold the model's defaults.
     */
    fun getMainPackageGroupPrepaid(): Single<GetMainPackageGroupResponse> =
        api.getPrepaidMainPackageGroup(
            GetMainPackageGroupPrepaidRequest(
                ownerTitle = changePackModel.ownerTitle,
                ownerIdType = changePackModel.ownerIdType,
                ownerIdCard = ownerIdCard,
                userCode = rtrRx2Repository.userSession.userCode,
                useLan = rtrRx2Repository.userSession.userLan
            )
        )

    /**
     * Subscriber type and subtype are read from the model, where setVerifySubscriberResponse puts
     * them.
     */
    fun getSearchAdditionalPackageAll(): Single<GetAdditionalPackageGroupResponse> =
        api.getAdditionalPackageGroup(
            GetAdditionalPackageGroupRequest(
                userLanguage = rtrRx2Repository.userSession.userLan,
                userCode = rtrRx2Repository.userSession.userCode,
                userFormatType = rtrRx2Repository.userSession.userTypeFormat,
                ownerIDCard = ownerIdCard,
                subscriberType = changePackModel.subscriberType,
                subscriberSubtype = changePackModel.subscriberSubType
            )
        )

    /**
     * Only the model, packageRef and authCode are reset. The number fields, selectedOffer,
     * offerPackageModel, amount, packageGroupList and originalChangePackModel keep their values.
     */
    fun resetChangePack() {
        changePackModel = ChangePackModel()
        packageRef = ""
        authCode = ""
    }

    fun clearChangePack() {
        // Empties the same model instance, so references from changePackModelState still see it;
        // packageRef and authCode are left as they are.
        changePackModel.clear()
    }

    fun getChangePackModel(): ChangePackModel {
        return changePackModelState
    }
    /**
     * Only the subscriber number is encrypted before it is sent.
     */
    fun verifySubscriberNumber(subscriberNumber: String): Single<VerifySubscriberResponse> =

        api.verifyChangePackageSubscriber(
            VerifySubscriberRequest(
                userLanguage = rtrRx2Repository.userSession.userLan,
                userCode = rtrRx2Repository.userSession.userCode,
                subscriberNumber = encrypt(subscriberNumber)
            )
        )

    /**
     * The stored ownerIdCard is sent as lastDigitAccount, and the caller's digits are sent
     * encrypted as secretCode.
     */
    fun checkOwner(idNumber4Digit: String): Single<ResponseBody> = api.validateChangePackageIdNumber(
        CheckOwnerLastDigitRequest(
            userLanguage = rtrRx2Repository.userSession.userLan,
            userCode = rtrRx2Repository.userSession.userCode,

            lastDigitAccount = ownerIdCard,
            secretCode = encrypt(idNumber4Digit)
        ))

    /**
     * startDateOption reads startDateCode, which both setStartDate and setOrderValue write. A null
     * encryption result is sent as "".
     */
    fun checkAuthorizeMainPackage(offer: Offer): Single<ResponseBody> = api.authorizePostpaidMainPackage(
        MainAuthorizationRequest(
            packageGroupCode = offer.packageGroupCode ?: "",
            startDateOption = changePackModel.startDateCode,
            subscriberNumber = encrypt(subscriberNumber) ?: "",
            userCode = rtrRx2Repository.userSession.userCode,
            userLan = rtrRx2Repository.userSession.userLan,
            userFormatType = rtrRx2Repository.userSession.userTypeFormat
        )
    )

    /**
     * accountType is always the POSTPAID type, while telType comes from the model's
     * subscriberType.
     */
    fun checkAuthorizeAdditionalPackage(offer: Offer): Single<AuthorizePrepaidResponse> =
        api.authorizeAdditionalChangePackage(
            AdditionalAuthorizationRequest(
                packageOfferCode = offer.packageCode ?: "",
                subscriberNumber = encrypt(subscriberNumber),
                telType = changePackModel.subscriberType,
                accountType = TelephoneType.POSTPAID.type,
                userCode = rtrRx2Repository.userSession.userCode,
                userLanguage = rtrRx2Repository.userSession.userLan
            )
        )

    fun saveChangeAdditionalPackage(
        request: SaveChangePackageModel
    ): Single<ResponseBody> = api.saveAdditionalPackageModel(request)

    fun saveChangeMainPackagePrepaid(
        request: SaveChangePackageModel): Single<ResponseBody> = api.savePrepaidMainPackage(request)

    fun saveChangeMainPackagePostpaid(
        request: SaveChangePackageModel): Single<ResponseBody> = api.savePostpaidMainPackage(request)

    /**
     * Uses the AES key from the configuration repository on each call; the result may be null.
     */
    fun encrypt(text: String?): String? = StringUtil.encrypt(text, configurationRepository.getAESKey())

    // The members below are what ChangePackViewModel reads and writes.
    private var originalChangePackModel: ChangePackModel = changePackModel
    private var amount = ""
    /**
     * Only setPackageGroupList changes this list, and resetChangePack leaves it in place.
     */
    var packageGroupList: List<PackageGroupModel>? = null
        private set

    /**
     * Returns the snapshot from the last setVerifySubscriberResponse, not the model being edited.
     */
    fun getOriginalChangePackModel(): ChangePackModel = originalChangePackModel
    fun getAmount(): String = amount
    fun setAmount(value: String) { amount = value }
    fun setPackageGroupList(list: List<PackageGroupModel>?) { packageGroupList = list }
    /**
     * setStartDate and setOrderValue both write startDateCode, so whichever runs last decides the
     * value. A null order becomes "".
     */
    fun setStartDate(value: String) { changePackModel.startDateCode = value }
    fun setDateStart(value: String) { changePackModel.effectiveDate = value }
    fun setRequestValue(value: String) { packageRef = value }
    /**
     * A null package code is stored as "", and setLocationCode treats a null location the same
     * way.
     */
    fun setPackageCode(packageCode: String?) { changePackModel.packageCode = packageCode ?: "" }
    fun setOrderValue(order: String?) { changePackModel.startDateCode = order ?: "" }
    fun setLocationCode(locationCode: String?) { changePackModel.requesterZone.requesterZoneName = locationCode ?: "" }
    fun getMainFirstDate(): String = changePackModel.firstStartDate
    fun getSecondDate(): String = changePackModel.secondStartDate
    fun getAdditionalFirstDate(): String = changePackModel.additionalStartDate
    fun getCurrentOfferCode(): String = changePackModel.currentPackageCode
    /**
     * getAuthorizeToken and getAuthorizeCode return the same authCode.
     */
    fun getAuthorizeToken(): String = authCode
    fun getAuthorizeCode(): String = authCode
    fun getTransactionId(): String = selectedOffer?.flowID ?: ""
    fun getSourceChannel(): String? = selectedOffer?.location
    fun getReferenceId(): String? = selectedOffer?.offerPOID
    fun getRequesterZoneName(): String? = selectedOffer?.locationName
    fun getCampaignCode(): String = selectedOffer?.campaignID ?: ""
    /**
     * Clears the package fields through clearPackage and drops packageGroup. Subscriber, owner and
     * date fields stay set.
     */
    fun clearSelectedPackage() { changePackModel.clearPackage(); changePackModel.packageGroup = null }
}
