/*
 * Holds the state of one device sale in progress and turns it into request objects for the
 * retailer API. Screens push choices in through setters (subscriber number, verify response,
 * campaign, discounts, new IMEI, receipt form, payment), and most of these land in the single
 * DeviceSaleModel. Later calls such as getDiscountList, genDeviceContract and saveSaleOrder build
 * their requests from that stored state plus the logged-in user session. Network methods return
 * RxJava streams and do not store their results, so the caller hands results back through setters
 * such as setVerifyResponse and setSaveSalesOrderResponse. Order matters: the verify response must
 * be stored before the contract or sale order is built, and the saved order response before
 * printReceipt.
 */
package unnamed



import io.reactivex.Observable
import io.reactivex.Single
import android.util.Base64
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
import th.co.fensalia.android.dtacone.model.changepack.SaveChangePackage
import th.co.fensalia.android.dtacone.model.customerenquiry.ContractItem
import th.co.fensalia.android.dtacone.model.device_sale.AddIMEIOpenMarketRequest
import th.co.fensalia.android.dtacone.model.device_sale.AddIMEIRequest
import th.co.fensalia.android.dtacone.model.device_sale.AdditionalPackageGroupList
import th.co.fensalia.android.dtacone.model.device_sale.BundleItem
import th.co.fensalia.android.dtacone.model.device_sale.Campaign
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceRequest
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.device_sale.CheckBlockingRequest
import th.co.fensalia.android.dtacone.model.device_sale.CheckBlockingResponse
import th.co.fensalia.android.dtacone.model.device_sale.CheckExternalBlacklistFlagRequest
import th.co.fensalia.android.dtacone.model.device_sale.CheckExternalBlacklistFlagResponse
import th.co.fensalia.android.dtacone.model.device_sale.DeviceSaleCampaignRequest
import th.co.fensalia.android.dtacone.model.device_sale.DeviceSaleCampaignResponse
import th.co.fensalia.android.dtacone.model.device_sale.DeviceSaleModel
import th.co.fensalia.android.dtacone.model.device_sale.DeviceSalePayment
import th.co.fensalia.android.dtacone.model.device_sale.DeviceSaleVerifySubrRequest
import th.co.fensalia.android.dtacone.model.device_sale.DeviceSaleVerifySubrResponse
import th.co.fensalia.android.dtacone.model.device_sale.Discount
import th.co.fensalia.android.dtacone.model.device_sale.DiscountItem
import th.co.fensalia.android.dtacone.model.device_sale.DiscountPackage
import th.co.fensalia.android.dtacone.model.device_sale.Discounts2
import th.co.fensalia.android.dtacone.model.device_sale.FieldInput
import th.co.fensalia.android.dtacone.model.device_sale.GenDeviceContractRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetAdditionalPackageGroupRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetAdditionalPackageGroupResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetAuthDeviceSaleResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetBundledItemsStockRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetDiscountRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetDiscountResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetExtraAdvanceDetailRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetExtraAdvanceDetailResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetInputFieldRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetInputFieldResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetMainPackageGroupRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetMainPackageGroupResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetProductSaleOrderRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetProductSaleOrderResponse
import th.co.fensalia.android.dtacone.model.device_sale.InputField
import th.co.fensalia.android.dtacone.model.device_sale.MainPackageGroupList
import th.co.fensalia.android.dtacone.model.device_sale.MrtrDiscountItem
import th.co.fensalia.android.dtacone.model.device_sale.PaymentType
import th.co.fensalia.android.dtacone.model.device_sale.PaymentTypeListResponse
import th.co.fensalia.android.dtacone.model.device_sale.SaleOrderReceiptInfo
import th.co.fensalia.android.dtacone.model.device_sale.SaveExtraPackage
import th.co.fensalia.android.dtacone.model.device_sale.SaveSaleOrderPayment
import th.co.fensalia.android.dtacone.model.device_sale.SaveSalesOrderRequest
import th.co.fensalia.android.dtacone.model.device_sale.SaveSalesOrderResponse
import th.co.fensalia.android.dtacone.model.device_sale.SearchPackageGroupByRefRequest
import th.co.fensalia.android.dtacone.model.device_sale.VerifyIDPinRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrRequest
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoRequest
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoResponse
import th.co.fensalia.android.dtacone.util.enum_.DeviceSaleCampaignType
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.DeviceType

/**
 * api sends every request. rtrRx2Repository supplies the user session, which each builder reads
 * afresh. fileUtil yields the signature image file. configurationRepository supplies the
 * encryption key and the postpaid toggle.
 */
class DeviceSaleRepository (
    private val api: RetailerApi,
    private val rtrRx2Repository: RtrRx2Repository,
    private val fileUtil: FileUtil,
    private val configurationRepository: MobileConfigStore
) {

    /**
     * The one model for the current sale. It is never replaced, only cleared field by field in
     * resetSale. getDeviceSaleData hands out this same object, so outside edits show up in later
     * requests.
     */
    private val saleModel = DeviceSaleModel()
    /**
     * getPayment returns this object itself. Callers fill in the pay type and amounts on it, and
     * buildSaveSaleOrderPayments reads them when the order is saved.
     */
    private var payment = DeviceSalePayment()
    private var selectedImei: String? = null
    /**
     * Sent by both package-group searches; it stays empty until setReferenceNumber is called.
     */
    private var referenceNumber: String = ""
    /**
     * Its reference is sent as the product package id in the additional-package search and as the
     * IMEI number in the main-package search.
     */
    private var pendingRef: PendingRef? = null
    private var remark: String = ""
    private var pendingOrder: SelectedPackage? = null
    /**
     * Stored by setSaveSalesOrderResponse after a save. printReceipt and the order number and id
     * getters read it, and they send or return empty strings while it is null.
     */
    private var saveOrderResponse: SaveSalesOrderResponse? = null
    /**
     * A second IMEI slot kept apart from saleModel.newImeiInfo. setNewImei writes it, and
     * resetNewImei copies it back into the model, so the model's working value can be restored
     * after a change.
     */
    private var newImeiResponse: GetNewIMEIResponse? = null

    /**
     * Builds the discount query from the stored sale state and post-processes the reply on
     * success. The field inputs are saved to the model first, so that addDiscountItem attaches the
     * same values to each discount the user picks later.
     */
    fun getDiscountList(inputFields: List<InputField>?): Single<GetDiscountResponse> {
        // The session is read once here and shared by all request fields below.
        val user = rtrRx2Repository.userSession
        // A null list stays null in the model but is sent as an empty list. Null ids or values
        // inside the list become empty strings.
        val fieldInputs = inputFields?.map {
            FieldInput(it.inputFieldId ?: "", it.inputFieldValue ?: "")
        }
        saleModel.fieldInputs = fieldInputs

        // Order id 0 and an empty product code are sent when no item is stored yet. The IMEI
        // follows getImeiNumber's precedence, and the packages come from the current promotion.
        val req = GetDiscountRequest(
            locationCode = user.locationCode,
            orderID = saleModel.itemInfo?.orderId ?: 0,
            productCode = saleModel.itemInfo?.productCode ?: "",
            imei = getImeiNumber(),
            customerNumber = saleModel.customerNumber,
            subscriberNumber = saleModel.subscriberNumber,
            campaignType = getCampaign()?.campaignType ?: "",
            campaignNameCode = getCampaign()?.campaignNameCode ?: "",
            fields = fieldInputs ?: emptyList(),
            discounts = saleModel.itemInfo?.discountItems
                ?.map {
                    // Only eight fields of each stored item are copied, so per-item data such as
                    // eForm, field inputs or extra-package codes is not part of this query.
                    DiscountItem(
                        amount = it.amount,
                        blockPackage = it.blockPackage,
                        blockPackageLevel = it.blockPackageLevel,
                        campaignNameCode = it.campaignNameCode,
                        campaignType = it.campaignType,
                        code = it.code,
                        ifrs = it.ifrs,
                        name = it.name
                    )
                } ?: emptyList(),
            userLan = user.userLan,
            packages = buildDiscountPackages()
        )

        // The map runs only on a successful reply and edits the response object in place before
        // passing it on.
        return api.getDiscount(req).map {
            // Without a contract only discounts with ifrs "0" are kept; each discount gets the selected campaign
            it.discounts = it.discounts?.let { discounts ->
                if (isWithContract()) discounts else discounts.filter { item -> item.ifrs == "0" }
            }
            // The selected campaign's type and display text are stamped on each kept discount. The
            // name code comes from the response's campaignCode, not from the campaign. A missing
            // campaign stamps empty strings.
            it.discounts?.forEach { item ->
                item.campaignType = getCampaign()?.campaignType ?: ""
                item.campaignTypeDisplay = getCampaign()?.campaignTypeDisplay ?: ""
                item.campaignNameCode = it.campaignCode ?: ""
            }
            it
        }
    }

    /**
     * Lists the subscriber's current packages for the discount query: at most one main package
     * first, then every additional package in response order. The main package is added only when
     * the subscriber's mainPackageCode equals the code of a main package in the current promotion.
     * Example: code P1 with main packages P0 and P1 adds P1, while no match or a null code adds
     * none. With no verify response the list is empty.
     */
    fun buildDiscountPackages(): List<DiscountPackage> {
        val mainPackageCode = saleModel.verifyResponse?.customerProfile?.subscriber?.mainPackageCode
        val packages = mutableListOf<DiscountPackage>()
        if (mainPackageCode != null) {
            saleModel.verifyResponse?.currentPromotion?.mainPackages?.let { mainPackages ->
                val mainPackage = mainPackages.firstOrNull { it.packageCode == mainPackageCode }
                if (mainPackage != null) {
                    packages.add(
                        DiscountPackage(
                            mainPackage.packageCode,
                            mainPackage.packageType,
                            mainPackage.packageName,
                            mainPackage.packagePrice,
                            mainPackage.packageDescription
                        )
                    )
                }
            }
        }
        saleModel.verifyResponse?.currentPromotion?.additionalPackages?.let { additionalPackages ->
            packages.addAll(additionalPackages.map {
                DiscountPackage(it.packageCode, it.packageType, it.packageName, it.packagePrice, it.packageDescription)
            })
        }
        return packages
    }

    fun setCampaign(campaign: Campaign?) {
        saleModel.campaign = campaign
    }

    fun setDiscount(discount: Discount?) {
        saleModel.selectedDiscount = discount
    }

    fun setDiscountValue(value: Float?) {
        saleModel.discountValue = value
    }

    fun setContract(contract: ContractItem?) {
        saleModel.contract = contract
    }

    fun setCustomerNumber(value: String) {
        saleModel.customerNumber = value
    }

    fun setSaleChannel(value: String?) {
        saleModel.saleChannel = value
    }

    fun setCampaignMode(value: String?) {
        saleModel.campaignMode = value
    }

    /**
     * Returns the live list when one exists, so callers see later adds and removals. Without a
     * stored item it returns an empty list.
     */
    fun getDiscountItems(): List<MrtrDiscountItem> {
        return saleModel.itemInfo?.discountItems ?: emptyList()
    }

    /**
     * Appends the chosen discount to the item's list and returns that list. When no item or no
     * list is stored, nothing is added and a new empty list is returned, which is not attached to
     * the model. Null discount values become empty strings, except amount (0.0) and eForm ("0").
     * The field inputs saved by getDiscountList are attached to the new item.
     */
    fun addDiscountItem(discount: Discount): MutableList<MrtrDiscountItem> {
        saleModel.itemInfo?.discountItems?.add(
            MrtrDiscountItem(
                code = discount.code ?: "",
                name = discount.name ?: "",
                amount = discount.amount ?: 0.0,
                campaignType = discount.campaignType,
                campaignNameCode = discount.campaignNameCode ?: "",
                blockPackage = discount.blockPackage ?: "",
                blockPackageLevel = discount.blockPackageLevel ?: "",
                ifrs = discount.ifrs ?: "",
                eForm = discount.eForm ?: "0",
                validityPeriod = discount.validityPeriod,
                validityPeriodUnit = discount.validityPeriodUnit ?: "",
                fields = saleModel.fieldInputs ?: emptyList(),
                extraAdvanceAmount = discount.extraAdvanceAmount,
                extraAdvancePackageCode = discount.extraAdvancePackageCode,
                extraDiscountPackageCode = discount.extraDiscountPackageCode,
                extraAdvancePackageDescription = discount.extraAdvancePackageDescription,
                extraDiscountPackageDescription = discount.extraDiscountPackageDescription,
                hasExtraPackage = discount.hasExtraPackage
            )
        )
        return saleModel.itemInfo?.discountItems ?: mutableListOf()
    }

    /**
     * position must lie inside the list or removeAt throws. With no list the call does nothing and
     * returns null.
     */
    fun removeItemAt(position: Int): MutableList<MrtrDiscountItem>? {
        saleModel.itemInfo?.discountItems?.removeAt(position)
        return saleModel.itemInfo?.discountItems
    }

    /**
     * Ignored when no item info is stored; a null list is stored as empty.
     */
    fun setBundleItems(items: List<BundleItem>?) {
        saleModel.itemInfo?.bundleItems = items ?: emptyList()
    }

    fun getBundleItems(): List<BundleItem>? {
        return saleModel.itemInfo?.bundleItems
    }

    fun getDevicePrice(): Float? = saleModel.itemInfo?.productPrice

    /**
     * Only the WITH_CONTRACT campaign type counts. setCampaignWithContract or setCampaignType
     * decides it, and verifySubscriber and getDiscountList both read it.
     */
    fun isWithContract(): Boolean = saleModel.campaignType == DeviceSaleCampaignType.WITH_CONTRACT

    fun setRemark(value: String) {
        remark = value
    }

    fun getDeviceSaleData() = saleModel

    /**
     * This and hasSelectedItems both yield true only when some stored discount item is selected. A
     * missing item or list gives false.
     */
    fun hasMarkedItems(): Boolean = saleModel.itemInfo?.discountItems?.any { it.selected } == true

    fun hasSelectedItems(): Boolean = saleModel.itemInfo?.discountItems?.any { it.selected } ?: false

    /**
     * Returns the largest priority value among the items, not a position in the list; null
     * priorities count as 0. Example: priorities 2, null and 5 give 5, and null or empty input
     * gives 0.
     */
    fun getHighestPriorityIndex(items: List<MrtrDiscountItem>?): Int {
        if (items.isNullOrEmpty()) return 0
        return items.maxByOrNull { it.priority ?: 0 }?.priority ?: 0
    }

    fun getSaleChannel() = saleModel.saleChannel

    /**
     * The reply is not stored; the caller must pass it to setVerifyResponse, which most later
     * builders read. The with-contract flag comes from the current campaign type, so set that
     * first.
     */
    fun verifySubscriber(subscriberNumber: String): Single<DeviceSaleVerifySubrResponse> {
        return api.verifyDeviceSaleSubscriber(
            DeviceSaleVerifySubrRequest(
                userTypeFormat = getUserTypeFormat(),
                userCode = getUserCode(),
                userLang = getUserLanguage(),
                subscriberNumber = subscriberNumber,
                isWithContract = isWithContract()
            )
        )
    }

    /**
     * Set this after verifySubscriber succeeds and before genDeviceContract or saveSaleOrder, both
     * of which throw without it.
     */
    fun setVerifyResponse(response: DeviceSaleVerifySubrResponse?) {
        saleModel.verifyResponse = response
    }

    fun setSubscriberFlag(verified: Boolean) {
        saleModel.verified = verified
    }

    fun isVerified(): Boolean = saleModel.verified

    fun setPaymentFlag(confirmed: Boolean) {
        saleModel.confirmed = confirmed
    }

    fun isConfirmed(): Boolean = saleModel.confirmed

    /**
     * Clears per-sale state. Without keepSubscriber it also drops the verify response, sale
     * channel, new IMEI info, campaign mode and 1ID check result. With keepSubscriber those
     * survive, so another sale can start for the same verified subscriber. Neither branch touches
     * subscriberNumber, campaignType, selectedDiscount, contract, the verified and confirmed
     * flags, or the repository's own fields such as payment, pendingRef and referenceNumber.
     */
    fun resetSale(keepSubscriber: Boolean = false) {
        if (!keepSubscriber) {
            saleModel.apply {
                itemInfo = null
                saleChannel = null
                customerNumber = ""
                campaign = null
                fieldInputs = null
                discountValue = null
                receiptInfo = null
                verifyResponse = null
                newImeiInfo = null
                campaignMode = null
                check1IdxResponse = null
            }
            remark = ""
        } else {
            saleModel.apply {
                itemInfo = null
                campaign = null
                customerNumber = ""
                fieldInputs = null
                discountValue = null
                receiptInfo = null
            }
            remark = ""
        }
    }

    fun getCheck1IdxResponse() = saleModel.check1IdxResponse

    fun setCheck1IDXResponse(response: Check1IDXDeviceResponse?) {
        saleModel.check1IdxResponse = response
    }

    /**
     * The reply is not stored; the caller passes it to setCheck1IDXResponse. Its flag and old
     * contract info then feed buildChangePackageRequest, genDeviceContract and saveSaleOrder.
     */
    fun check1IDXDevice(request: Check1IDXDeviceRequest): Single<Check1IDXDeviceResponse> {
        return api.check1IdxDevice(request)
    }

    /**
     * Takes a request such as those made by the two checkBlocking builders further down.
     */
    fun checkBlocking(request: CheckBlockingRequest): Single<CheckBlockingResponse> {
        return api.checkPackageBlocking(request)
    }

    fun getNewImeiInfo() = saleModel.newImeiInfo

    fun setNewImeiInfo(response: GetNewIMEIResponse?) {
        saleModel.newImeiInfo = response
    }

    /**
     * Stored new IMEI info wins over the subscriber's verified IMEI. If that info exists but its
     * imei is null, the result is empty rather than the verified IMEI. The result is also empty
     * when neither source has a value.
     */
    fun getImeiNumber(): String {
        return if (getNewImeiInfo() != null) {
            getNewImeiInfo()?.imei ?: ""
        } else {
            getVerifyResponse()?.customerProfile?.subscriber?.imeiNumber ?: ""
        }
    }

    fun getVerifyResponse(): DeviceSaleVerifySubrResponse? = saleModel.verifyResponse

    /**
     * True when any stored discount item has status "1". This decides whether genDeviceContract
     * and saveSaleOrder read and attach the signature image.
     */
    fun hasSignatureRequired(): Boolean {
        return getDiscountItems().any { it.status == "1" }
    }

    /**
     * Validates a typed IMEI together with the subscriber and customer numbers. The result is not
     * stored, so the caller passes it to setNewImeiInfo.
     */
    fun getNewIMEI(newIMEI: String): Single<GetNewIMEIResponse> {
        val user = rtrRx2Repository.userSession
        return api.validateHardwareNumber(
            GetNewIMEIRequest(
                getUserTypeFormat(),
                user.userLan,
                user.locationCode,
                newIMEI,
                saleModel.subscriberNumber,
                saleModel.customerNumber
            )
        )
    }

    /**
     * Copies the new IMEI, brand and model into the stored verify response in place, so the
     * customer profile and promotion sent by genDeviceContract and saveSaleOrder carry them. Does
     * nothing when no new IMEI info or no verify response is stored. Because the subscriber's own
     * IMEI is overwritten, getImeiNumber gives the new IMEI even if the new IMEI info is later
     * cleared.
     */
    fun applyNewImeiToSale() {
        val newIMEI = getNewImeiInfo() ?: return
        val verifyResponse = saleModel.verifyResponse
        if (verifyResponse != null) {
            verifyResponse.currentPromotion.imei = newIMEI.imei
            verifyResponse.customerProfile.subscriber.brand = newIMEI.brand
            verifyResponse.customerProfile.subscriber.model = newIMEI.model
            verifyResponse.customerProfile.subscriber.imeiNumber = newIMEI.imei
        }
    }

    /**
     * Restores the working IMEI info from the slot set by setNewImei. If that slot is null, the
     * working info is cleared.
     */
    fun resetNewImei() {
        setNewImeiInfo(newImeiResponse)
    }

    fun setReferenceNumber(value: String) {
        referenceNumber = value
    }

    fun setSubscriberNumber(number: String) {
        saleModel.subscriberNumber = number
    }

    fun getCampaign(): Campaign? = saleModel.campaign

    /**
     * A retailer number with an ASCII letter anywhere is returned unchanged; only a number without
     * letters goes through PhoneNumberFormatter. Example: "AB1234" is returned as is, while "1234"
     * is formatted. Reads sessionNow, not userSession.
     */
    fun getRetailerNumber(): String {
        return if (rtrRx2Repository.sessionNow.retailerNumber.matches(".*[a-zA-Z]+.*".toRegex())) {
            rtrRx2Repository.sessionNow.retailerNumber
        } else {
            PhoneNumberFormatter.format(rtrRx2Repository.sessionNow.retailerNumber)
        }
    }

    // Campaign Type
    fun getCampaignType() = saleModel.campaignType
    fun setCampaignType(campaignType: DeviceSaleCampaignType) {
        saleModel.campaignType = campaignType
    }

    /**
     * Order id 0 is sent when no item is stored yet. The campaign passed in is used, not the
     * stored one.
     */
    fun getInputField(campaign: Campaign): Single<GetInputFieldResponse> {
        val user = rtrRx2Repository.userSession
        val req = GetInputFieldRequest(
            locationCode = user.locationCode,
            orderId = saleModel.itemInfo?.orderId ?: 0,
            campaignNameCode = campaign.campaignNameCode ?: "",
            userLan = user.userLan,
            campaignType = campaign.campaignType ?: ""
        )

        return api.getInputFields(req)
    }

    // Campaign Mode
    fun getCampaignMode() = saleModel.campaignMode
    /**
     * true sets WITH_CONTRACT and false sets NO_CONTRACT; this is the value isWithContract reads.
     */
    fun setCampaignWithContract(isWithContract: Boolean) {
        saleModel.campaignType = if (isWithContract) {
            DeviceSaleCampaignType.WITH_CONTRACT
        } else {
            DeviceSaleCampaignType.NO_CONTRACT
        }
    }

    // Device Info
    fun getDeviceType(): DeviceType {
        // Stored new IMEI info decides first, by its device flag. Otherwise any subscriber IMEI
        // that is not exactly empty gives the same type as a flagged new device, and that includes
        // a null IMEI when no verify response is stored. Only an empty IMEI gives NONE.
        return if (getNewImeiInfo() != null) {
            if (getNewImeiInfo()?.isDtacDevice == true) DeviceType.DTACDEVICE else DeviceType.OPENMARKET
        } else if (getVerifyResponse()?.customerProfile?.subscriber?.imeiNumber != "") {
            DeviceType.DTACDEVICE
        } else {
            DeviceType.NONE
        }
    }
    /**
     * Returns the saved slot, not the model's working IMEI info.
     */
    fun getNewImei() = newImeiResponse
    fun setNewImei(imeiResponse: GetNewIMEIResponse?) {
        newImeiResponse = imeiResponse
    }

    // Selected IMEI
    fun setImei(imei: String?) {
        selectedImei = imei
    }

    // Verify ID & PIN
    fun decrypt(value: String?): String = StringUtil.decrypt(value, configurationRepository.getAESKey())
    fun encrypt(value: String?): String = StringUtil.encrypt(value, configurationRepository.getAESKey())
    /**
     * Sends the customer number (getSaleNumber) and subscriber number (getSaleCode) with the PIN.
     * Unlike most calls here, it returns the raw body as an Observable.
     */
    fun verifyIdPin(pin: String): Observable<ResponseBody> {
        return api.verifyIdPin(VerifyIDPinRequest(getSaleNumber(), getSaleCode(),pin))
    }

    // get pending order
    fun getPendingOrder() = pendingOrder
    fun setPendingOrder(item: SelectedPackage?) {
        pendingOrder = item
    }

    fun setPendingRef(item: PendingRef?) {
        pendingRef = item
    }
    fun getPendingRef() = pendingRef

    /**
     * saleCode takes the subscriber number; the group code and the no-lock flag are fixed
     * literals.
     */
    fun getMainPackageGroup(): Single<GetMainPackageGroupResponse> {
        val user = rtrRx2Repository.userSession
        val req = GetMainPackageGroupRequest(
            userCode = user.userCode,
            userLan = user.userLan,
            saleCode = saleModel.subscriberNumber,
            userTypeFormat = getUserTypeFormat(),
            groupCodeOrGroupId = "NXDY",
            isNoLock = "N"
        )

        return api.getPostpaidMainPackageGroup(req)
    }

    /**
     * getSaleNumber reads customerNumber and getSaleCode reads subscriberNumber, and the request
     * builders below rely on this pairing.
     */
    fun getSaleNumber() = saleModel.customerNumber
    /**
     * Uses the first selected discount item's label in the user's language, chosen by isEnglish.
     * Empty when no item is selected. It feeds saveExtraPackage's main package name.
     */
    fun getFirstItemLabel(): String {
        return if (saleModel.itemInfo?.discountItems?.filter { it.selected }.isNullOrEmpty()) {
            ""
        } else {
            if (isEnglish()) {
                saleModel.itemInfo?.discountItems?.filter { it.selected }
                    ?.get(0)?.labelEn ?: ""
            } else {
                saleModel.itemInfo?.discountItems?.filter { it.selected }
                    ?.get(0)?.labelTh ?: ""
            }
        }
    }

    /**
     * Picks the same item as getFirstItemLabel but returns its name; it feeds saveExtraPackage's
     * discount package name.
     */
    fun getFirstItemName(): String {
        return if (saleModel.itemInfo?.discountItems?.filter { it.selected }.isNullOrEmpty()) {
            ""
        } else {
            if (isEnglish()) {
                saleModel.itemInfo?.discountItems?.filter { it.selected }
                    ?.get(0)?.nameEn ?: ""
            } else {
                saleModel.itemInfo?.discountItems?.filter { it.selected }
                    ?.get(0)?.nameTh ?: ""
            }
        }
    }

    fun getSaleCode() = saleModel.subscriberNumber

    fun getRtrCode() = rtrRx2Repository.userSession.rtrCode
    /**
     * Compares the session's user type format with UserFormatType.UserLanFormat.formatType.
     */
    fun isEnglish(): Boolean {
        return rtrRx2Repository.userSession.userTypeFormat == UserFormatType.UserLanFormat.formatType
    }

    fun getDeviceSaleModelAmount() = saleModel.discountValue

    /**
     * Arguments are positional, so their order must match CheckBlockingRequest's constructor. This
     * form puts an empty value in the fifth slot and the code in the sixth, with literals "1" and
     * "0". Customer and subscriber numbers come from the verify response and are empty if it is
     * missing.
     */
    fun buildCheckBlockingMainRequest(code: String): CheckBlockingRequest {
        return CheckBlockingRequest(
            getUserLanguage(),
            getUserCode(),
            getUserTypeFormat(),
            getVerifyResponse()?.customerNumber ?: "",
            "",
            code,
            "1",
            getVerifyResponse()?.subscriberNumber ?: "",
            getVerifyResponse()?.customerProfile?.subscriber?.telephoneType ?: "",
            "0"
        )
    }

    /**
     * Differs from the main form: the code goes in the fifth slot, the subscriber's package group
     * code in the sixth, and the literals are "4" and "2".
     */
    fun buildCheckBlockingAdditionalRequest(code: String): CheckBlockingRequest {
        return CheckBlockingRequest(
            getUserLanguage(),
            getUserCode(),
            getUserTypeFormat(),
            getVerifyResponse()?.customerNumber ?: "",
            code,
            getVerifyResponse()?.customerProfile?.subscriber?.packageGroupCode ?: "",
            "4",
            getVerifyResponse()?.subscriberNumber ?: "",
            getVerifyResponse()?.customerProfile?.subscriber?.telephoneType ?: "",
            "2"
        )
    }

    /**
     * Order id 0 is sent when no item is stored. The IMEI and product code come from the caller,
     * not from the model.
     */
    fun getBundledItemsStock(imei: String, productCode: String): Single<ResponseBody> {
        val user = rtrRx2Repository.userSession
        return api.getBundledItemsStock(
            GetBundledItemsStockRequest(
                userLan = user.userLan,
                locationCode = user.locationCode,
                imei = imei,
                productCode = productCode,
                orderID = saleModel.itemInfo?.orderId ?: 0
            )
        )
    }

    fun checkExternalBlacklistFlag(request: CheckExternalBlacklistFlagRequest): Single<CheckExternalBlacklistFlagResponse> {
        return api.checkExternalBlacklistFlag(request)
    }

    fun checkBlacklistSharing(request: CheckBlacklistSharingRequest): Single<CheckBlacklistSharingResponse> {
        return api.checkBlacklistSharingOtherOperator(request)
    }

    fun getBlacklistSharingConsentTemplate(request: GetBlacklistSharingConsentTemplateRequest): Single<GetBlacklistSharingConsentTemplateResponse> {
        return api.getBlacklistSharingConsentTemplate(request)
    }

    fun saveConsentTemplate(request: SaveBlacklistSharingConsentRequest): Single<ResponseBody> {
        return api.saveBlacklistSharingConsent(request)
    }

    fun getUserCode() = rtrRx2Repository.userSession.userCode
    fun getUserTypeFormat() = rtrRx2Repository.userSession.userTypeFormat
    fun getUserLanguage() = rtrRx2Repository.userSession.userLan

    /**
     * Arguments are positional: customer number, the stored discount items cut down to five fields
     * each, the current IMEI, location, order id (0 if none), product code, subscriber number and
     * language.
     */
    fun getDeviceSaleCampaign(): Single<DeviceSaleCampaignResponse> {
        val user = rtrRx2Repository.userSession
        return api.getDeviceSaleCampaign(
            DeviceSaleCampaignRequest(
                getSaleNumber(),
                getDiscountItems().map {
                    Discounts2(
                        it.blockPackage,
                        it.campaignNameCode,
                        it.campaignType,
                        it.code,
                        it.ifrs
                    )
                }, getImeiNumber(),
                user.locationCode,
                saleModel.itemInfo?.orderId ?: 0,
                saleModel.itemInfo?.productCode ?: "",
                getSaleCode(),
                user.userLan
            )
        )
    }

    fun getSelectedDiscount() = saleModel.selectedDiscount

    /**
     * A missing product price, package price, sale channel or campaign code is sent as 0f or
     * empty. The package price is converted to Float.
     */
    fun getExtraAdvanceDetail(): Single<GetExtraAdvanceDetailResponse> {
        val user = rtrRx2Repository.userSession
        val request = GetExtraAdvanceDetailRequest(
            userCode = user.userCode,
            userLan = user.userLan,
            cashPrice = saleModel.itemInfo?.productPrice ?: 0.0f,
            packagePrice = (getVerifyResponse()?.customerProfile?.subscriber?.packagePrice ?: 0).toFloat(),
            saleChannel = saleModel.saleChannel ?: "",
            campaignCode = saleModel.campaign?.campaignNameCode ?: ""
        )
        return api.getExtraAdvanceDetail(request)
    }

    fun getExtraAdvanceMaster(request: GetExtraAdvanceMasterRequest): Single<GetExtraAdvanceMasterResponse> {
        return api.getExtraAdvanceMaster(request)
    }

    /**
     * Reads the current session's permissions on each call, so a session change takes effect at
     * once.
     */
    fun isDtacSimPermission() = rtrRx2Repository.sessionNow.permissions.contains("M_CHNG_SIM")

    /**
     * Profile data comes from the stored verify response and is empty when it is absent. The two
     * package names come from the first selected discount item, so select discounts before
     * calling.
     */
    fun saveExtraPackage(): Single<ResponseBody> {
        val user = rtrRx2Repository.userSession
        return api.saveExtraPackage(
            SaveExtraPackage(
                userTypeFormat = user.userTypeFormat,
                userCode = user.userCode,
                userLang = user.userLan,
                userName = user.userName,
                saleChannel = user.channel,
                locationCode = user.locationCode,
                rtrName = user.rtrName,
                rtrCode = user.rtrCode,
                subChannel = user.subChannel,
                subscriberNumber = getVerifyResponse()?.subscriberNumber ?: "",
                customerNumber = getVerifyResponse()?.customerNumber ?: "",
                title = getVerifyResponse()?.customerProfile?.profile?.title ?: "",
                salePackageType = getVerifyResponse()?.customerProfile?.subscriber?.subscriberType ?: "",
                discountPackageCode = getVerifyResponse()?.customerProfile?.subscriber?.telephoneType ?: "",
                mainPackageName = getFirstItemLabel(),
                discountPackageName = getFirstItemName()
            )
        )
    }

    fun getLocationCode() = rtrRx2Repository.userSession.locationCode

    /**
     * productPackageId is taken from pendingRef's reference and referenceNumber from
     * setReferenceNumber; both are sent empty if not set. The order id is a fixed literal.
     */
    fun searchAdditionalPackageGroup(criteria: String): Single<AdditionalPackageGroupList> {
        val user = rtrRx2Repository.userSession
        return api.searchAdditionalPackageGroup(
            SearchPackageGroupByRefRequest(
                userLang = user.userLan,
                userCode = user.userCode,
                userTypeFormat = getUserTypeFormat(),
                productPackageId = pendingRef?.reference ?: "",
                orderId = "30",
                groupCodeOrGroupId = criteria,
                referenceNumber = referenceNumber
            )
        )
    }

    /**
     * The subscriber and telephone types come from the verify response and are empty without one.
     */
    fun getAdditionalPackageGroup(): Single<GetAdditionalPackageGroupResponse> {
        val user = rtrRx2Repository.userSession
        return api.getAdditionalPackageGroup(
            GetAdditionalPackageGroupRequest(
                userLan = user.userLan,
                userCode = user.userCode,
                userTypeFormat = getUserTypeFormat(),
                saleCode = getSaleCode(),
                subscriberType = getVerifyResponse()?.customerProfile?.subscriber?.subscriberType ?: "",
                telephoneType = getVerifyResponse()?.customerProfile?.subscriber?.telephoneType ?: ""
            )
        )
    }

    /**
     * Unlike the additional-package search, this sends pendingRef's reference as the IMEI number.
     */
    fun searchMainPackageGroup(criteria: String): Single<MainPackageGroupList> {
        val user = rtrRx2Repository.userSession
        return api.searchPostpaidMainPackageGroup(
            SearchPackageGroupByRefRequest(
                userLang = user.userLan,
                userCode = user.userCode,
                userTypeFormat = getUserTypeFormat(),
                imeiNumber = pendingRef?.reference ?: "",
                groupCodeOrGroupId = criteria,
                referenceNumber = referenceNumber
            )
        )
    }

    /**
     * Builds a request that either saveChangeAdditionalPackage or saveChangeMainPackage accepts.
     * The device flag comes from the configuration toggle, not from getDeviceType. The
     * credit-assessment flag comes from the stored 1ID check result, or "N" when there is none.
     */
    fun buildChangePackageRequest(): SaveChangePackage {
        val user = rtrRx2Repository.userSession
        return SaveChangePackage(
            userLang = user.userLan,
            userCode = user.userCode,
            userTypeFormat = getUserTypeFormat(),
            saleChannel = user.channel,
            subChannel = user.subChannel,
            rtrCode = user.rtrCode,
            rtrName = user.rtrName,
            title = getVerifyResponse()?.customerProfile?.profile?.title ?: "",
            customerNumber = getSaleNumber(),
            subscriberNumber = getSaleCode(),
            subscriberType = getVerifyResponse()?.customerProfile?.subscriber?.subscriberType ?: "",
            subscriberTypeFormat = getVerifyResponse()?.customerProfile?.subscriber?.telephoneType ?: "",
            groupId = getVerifyResponse()?.currentPromotion?.promotionCode ?: "",
            target = "N",
            isNonDtacDevice = configurationRepository.getTogglePostpaidEnable(),
            creditAssessmentFlag = getCheck1IdxResponse()?.flag ?: "N"
        )
    }

    fun saveChangeAdditionalPackage(request: SaveChangePackage): Single<ResponseBody> {
        return api.saveAdditionalPackageChange(request)
    }

    fun saveChangeMainPackage(request: SaveChangePackage): Single<ResponseBody> {
        return api.savePostpaidMainPackageChange(request)
    }

    // save add imei
    fun dtacDeviceAddIMEI(newIMEI: String, imeiResponse: GetNewIMEIResponse): Single<ResponseBody> {
        val user = rtrRx2Repository.userSession
        return api.saveDtacDeviceImei(
            AddIMEIRequest(
                userFormatType = getUserTypeFormat(),
                userLan = user.userLan,
                userCode = user.userCode,
                locationCode = user.locationCode,
                channel = user.channel,
                model = imeiResponse.model ?: "",
                rtrCode = user.rtrCode,
                subscriberLastChangeDateTime = getVerifyResponse()?.currentDate ?: "",
                rtrName = user.rtrName,
                brand = imeiResponse.brand ?: "",
                subChannel = user.subChannel,
                subscriberNumber = getSaleCode(),
                customerNumber = getSaleNumber(),
                existingIMEINumber = getVerifyResponse()?.customerProfile?.subscriber?.imeiNumber ?: "",
                newIMEINumber = newIMEI
            )
        )
    }

    /**
     * Sends only the new IMEI with user, retailer and sale numbers; no brand, model or existing
     * IMEI is included.
     */
    fun openMarketAddIMEI(newIMEI: String): Single<ResponseBody> {
        val user = rtrRx2Repository.userSession
        return api.addImeiOpenMarketAlt(
            AddIMEIOpenMarketRequest(
                userFormatType = getUserTypeFormat(),
                userLan = user.userLan,
                locationCode = user.locationCode,
                rtrCode = user.rtrCode,
                rtrName = user.rtrName,
                subscriberNumber = getSaleCode(),
                customerNumber = getSaleNumber(),
                imei = newIMEI
            )
        )
    }

    fun getPayment() = payment

    fun listCampaignPaymentTypeAdditional(): Single<PaymentTypeListResponse> {
        return api.getAdditionalPaymentTypes()
    }

    fun listCampaignPaymentTypeMain(): Single<PaymentTypeListResponse> {
        return api.getMainPaymentTypes()
    }

    /**
     * Fallback receipt built from the verified profile when no receipt form was stored. Names are
     * decrypted, joined and re-encrypted: first name F and last name L give encrypt("F L"), and an
     * empty first name gives only L. Mobile number, id type and name are encrypted, while the
     * address parts go in as they are in the profile. The last argument is fixed true.
     */
    fun buildReceiptInfo(): SaleOrderReceiptInfo {
        val info = getVerifyResponse()?.customerProfile?.profile
        val firstName = info?.firstname ?: ""
        val lastName = info?.lastname ?: ""
        val name = if (firstName.isNotEmpty()) "${decrypt(firstName)} ${decrypt(lastName)}" else decrypt(lastName)
        val legalAddress = info?.legalAddress
        val houseNo = legalAddress?.addressNumber ?: ""
        val buildingName = legalAddress?.villageName ?: ""
        val province = legalAddress?.province ?: ""
        val subDistrict = legalAddress?.subDistrict ?: ""
        val district = legalAddress?.district ?: ""
        val mobileNo = info?.phoneNumber ?: ""
        val mobileNoEncrypted = encrypt(mobileNo)
        val idType = info?.identityType ?: ""
        // All of these are empty strings when no profile is stored.
        val idTypeEncrypted = encrypt(idType)
        // Id type "03" is printed with the head office branch
        val branchName = if (info?.identityType == "03") {
            encrypt("\u0e2a\u0e33\u0e19\u0e31\u0e01\u0e07\u0e32\u0e19\u0e43\u0e2b\u0e0d\u0e48")
        } else ""
        val title = info?.firstname ?: ""
        val nameEncrypted = encrypt(name)
        val nationality = info?.nationality ?: ""

        return SaleOrderReceiptInfo(
            houseNo,
            buildingName,
            province,
            subDistrict,
            district,
            idTypeEncrypted,
            mobileNoEncrypted,
            branchName,
            title,
            nameEncrypted,
            nationality,
            true
        )
    }

    /**
     * Requests the contract document built from the stored sale. A stored verify response is
     * required, since both !! reads throw without it.
     */
    fun genDeviceContract(): Single<GetReceiptBase64Response> {
        val user = rtrRx2Repository.userSession
        // True unless the discount list exists and has no item with status "1"
        val hasMarkSignature = saleModel.itemInfo?.discountItems?.none { it.status == "1" } != true
        val eFormPrice = saleModel.itemInfo?.discountItems?.filter { !it.eForm.isNullOrEmpty() }
        // The advance payment adds the stored discount value to the eForm amount of the first item
        // with a non-empty eForm. Example: a discount value of 500f with items whose eForm is null
        // and "300" gives 800f. A non-numeric eForm makes toFloat throw.
        val discountPrice = (saleModel.discountValue ?: 0.0f) + (eFormPrice?.firstOrNull()?.eForm?.toFloat() ?: 0.0f)
        val subscriber = saleModel.verifyResponse!!.customerProfile
        val promotion = saleModel.verifyResponse!!.currentPromotion
        // isNewIMEI is fixed false. validityPeriod is the highest item priority only when
        // hasMarkSignature is true, otherwise 0. The signature file is read and Base64-encoded
        // without line breaks only when hasSignatureRequired is true, and a null file gives an
        // empty string.
        return api.getDeviceContract(
            GenDeviceContractRequest(
                userLan = user.userLan,
                userName = user.userName,
                userCode = user.userCode,
                channel = user.channel,
                locationCode = user.locationCode,
                rtrCode = user.rtrCode,
                rtrName = user.rtrName,
                subChannel = user.subChannel,
                subscriberNumber = getSaleCode(),
                customerNumber = getSaleNumber(),
                customerProfile = subscriber,
                currentPromotion = promotion,
                isNewIMEI = false,
                imeiNumber = getImeiNumber(),
                productName = saleModel.itemInfo?.productName ?: "",
                productPrice = saleModel.itemInfo?.productPrice ?: 0.0f,
                productCode = saleModel.itemInfo?.productCode ?: "",
                discounts = saleModel.itemInfo?.discountItems ?: emptyList(),
                advancePayment = discountPrice,
                validityPeriod = if (hasMarkSignature) getHighestPriorityIndex(saleModel.itemInfo?.discountItems) else 0,
                customerSignatureImage = if (hasSignatureRequired()) fileUtil.getFile("signature_pure.png")?.let {
                    Base64.encodeToString(it.readBytes(), Base64.NO_WRAP)
                } ?: "" else "",
                allowExtendFlag = getCheck1IdxResponse()?.flag ?: "N",
                firstDeviceName = getCheck1IdxResponse()?.oldContractInfo?.firstDeviceName,
                firstDeviceDiscountAmount = getCheck1IdxResponse()?.oldContractInfo?.firstDeviceDiscountAmount,
                firstDeviceEndContractDate = getCheck1IdxResponse()?.oldContractInfo?.firstDeviceEndContractDate
            )
        )
    }

    /**
     * Stores the receipt form, which saveSaleOrder prefers over buildReceiptInfo. For a foreigner,
     * two fields of the given form object are first overwritten in place from the verified
     * profile.
     */
    fun setReceiptInfo(receiptInfo: SubmitAddressRequest) {
        if (receiptInfo.isForeigner) {
            val info = getVerifyResponse()?.customerProfile?.profile
            receiptInfo.identityNumber = info?.identityType
            receiptInfo.titleName = info?.firstname ?: ""
        }
        saleModel.receiptInfo = receiptInfo
    }

    /**
     * Submits the whole sale. Like genDeviceContract it needs a stored verify response, and it
     * computes the advance payment, validity period and signature the same way. The reply is not
     * stored, so pass it to setSaveSalesOrderResponse before printReceipt.
     */
    fun saveSaleOrder(): Single<SaveSalesOrderResponse> {
        val user = rtrRx2Repository.userSession
        // True unless the discount list exists and has no item with status "1"
        val hasMarkSignature = saleModel.itemInfo?.discountItems?.none { it.status == "1" } != true
        val eFormPrice = saleModel.itemInfo?.discountItems?.filter { !it.eForm.isNullOrEmpty() }
        val discountPrice = (saleModel.discountValue ?: 0.0f) + (eFormPrice?.firstOrNull()?.eForm?.toFloat() ?: 0.0f)
        val customerProfile = saleModel.verifyResponse!!.customerProfile
        val promotionInfo = saleModel.verifyResponse!!.currentPromotion
        val receiptForm = saleModel.receiptInfo
        // A stored form wins, and each of its text fields is encrypted here. identityNumber must
        // be non-null or the !! throws.
        val receiptInfo = if (receiptForm != null) {
            SaleOrderReceiptInfo(
                encrypt(receiptForm.addressNumber),
                encrypt(receiptForm.villageName),
                encrypt(receiptForm.province),
                encrypt(receiptForm.subDistrict),
                encrypt(receiptForm.district),
                encrypt(receiptForm.identityNumber!!),
                encrypt(receiptForm.mobileNumber),
                encrypt(receiptForm.branchName),
                if (receiptForm.titleName.isNotEmpty()) receiptForm.titleName else "",
                encrypt(
                    if (receiptForm.titleName.isNotEmpty()) {
                        // The title is decrypted and prefixed to the name before re-encryption:
                        // title T and name N give encrypt(decrypt(T) + " " + N). The title field
                        // itself is passed as stored.
                        decrypt(receiptForm.titleName) + " " + receiptForm.name
                    } else receiptForm.name
                ),
                encrypt(receiptForm.nationality),
                receiptForm.isForeigner
            )
        } else {
            // Without a stored form, the profile-based fallback is used.
            buildReceiptInfo()
        }

        // Only the selected bundle items are sent, but every discount item is. extraAdvanceAmount
        // and normalAdvanceAmount split the same two parts that make up advancePayment.
        return api.submitSalesOrder(
            SaveSalesOrderRequest(
                userLan = user.userLan,
                userFormatType = user.userTypeFormat,
                userName = user.userName,
                userCode = user.userCode,
                channel = user.channel,
                locationCode = user.locationCode,
                retailerName = user.rtrName,
                retailerNumber = user.rtrCode,
                subChannel = user.subChannel,
                subscriberNumber = getSaleCode(),
                customerNumber = getSaleNumber(),
                customerProfile = customerProfile,
                currentPromotion = promotionInfo,
                orderID = saleModel.itemInfo?.orderId ?: 0,
                productCode = saleModel.itemInfo?.productCode ?: "",
                productName = saleModel.itemInfo?.productName ?: "",
                productPrice = saleModel.itemInfo?.productPrice ?: 0.0f,
                productQty = saleModel.itemInfo?.productQty ?: 0,
                discountAmount = saleModel.itemInfo?.discountAmount ?: 0f,
                lineAmount = saleModel.itemInfo?.lineAmount ?: 0.0f,
                bundleItem = saleModel.itemInfo?.bundleItems?.filter { it.isSelected } ?: emptyList(),
                discounts = saleModel.itemInfo?.discountItems ?: emptyList(),
                advancePayment = discountPrice,
                isGenerateEform = hasMarkSignature,
                validityPeriod = if (hasMarkSignature) getHighestPriorityIndex(saleModel.itemInfo?.discountItems) else 0,
                payment = buildSaveSaleOrderPayments(),
                receiptInfo = receiptInfo,
                customerSignatureImage = if (hasSignatureRequired()) fileUtil.getFile("signature_pure.png")?.let {
                    Base64.encodeToString(it.readBytes(), Base64.NO_WRAP)
                } ?: "" else "",
                deviceCampaignType = if (getCampaignType() == DeviceSaleCampaignType.WITH_CONTRACT) "Y" else "N",
                // Campaign mode "N" maps to "Y", "Y" maps to "N", anything else to ""
                oneIDOneDeviceFlag = if (getCampaignMode() != "N") {
                    if (getCampaignMode() == "Y") "N" else ""
                } else "Y",
                isDtacDevice = getDeviceType() != DeviceType.OPENMARKET,
                blacklistSharingResult = getBlacklistSharingStatus(),
                extraAdvanceAmount = eFormPrice?.firstOrNull()?.eForm ?: "",
                normalAdvanceAmount = (saleModel.discountValue ?: 0.0f).toString(),
                allowExtendFlag = getCheck1IdxResponse()?.flag ?: "N",
                firstDeviceName = getCheck1IdxResponse()?.oldContractInfo?.firstDeviceName,
                firstDeviceDiscountAmount = getCheck1IdxResponse()?.oldContractInfo?.firstDeviceDiscountAmount,
                firstDeviceEndContractDate = getCheck1IdxResponse()?.oldContractInfo?.firstDeviceEndContractDate
            )
        )
    }

    /**
     * MIX yields two entries, cash then credit with the card bank's code. CREDIT yields one credit
     * entry, and any other pay type yields one cash entry. Amounts come from the shared payment
     * object as its callers set them, and a missing bank gives an empty code.
     */
    fun buildSaveSaleOrderPayments(): List<SaveSaleOrderPayment> {
        val payments = mutableListOf<SaveSaleOrderPayment>()
        when (payment.payType) {
            PaymentType.MIX -> {
                payments.add(SaveSaleOrderPayment(paymentTypeCode = PaymentType.CASH.codeName, amount = payment.paymentCashAmount))
                payments.add(SaveSaleOrderPayment(paymentTypeCode = PaymentType.CREDIT.codeName, bankCode = payment.creditCardBank?.code ?: "", amount = payment.paymentCreditAmount))
            }
            PaymentType.CREDIT -> payments.add(SaveSaleOrderPayment(paymentTypeCode = PaymentType.CREDIT.codeName, bankCode = payment.creditCardBank?.code ?: "", amount = payment.paymentCreditAmount))
            else -> payments.add(SaveSaleOrderPayment(paymentTypeCode = PaymentType.CASH.codeName, amount = payment.paymentCashAmount))
        }
        // Returns a read-only copy, so the caller cannot add to the list.
        return payments.toList()
    }

    /**
     * Needs setSaveSalesOrderResponse first; otherwise the order id and number are sent empty.
     */
    fun printReceipt(): Single<GetReceiptBase64Response> {
        val user = rtrRx2Repository.userSession
        return api.printSimStockReceipt(
            GetReceiptBase64Request(
                userLan = user.userLan,
                locationCode = user.locationCode,
                orderID = saveOrderResponse?.orderId ?: "",
                orderNumber = saveOrderResponse?.orderNumber ?: ""
            )
        )
    }

    fun setSaveSalesOrderResponse(item: SaveSalesOrderResponse?) {
        saveOrderResponse = item
    }

    fun getProductSaleOrder(request: GetProductSaleOrderRequest): Single<GetProductSaleOrderResponse> {
        return api.getProductSaleOrder(request)
    }

    // A verify response without currentDate leaves the lateinit unset; the caller then uses today.
    fun getInitialOrderId() = runCatching { saleModel.verifyResponse?.currentDate }.getOrNull()

    /**
     * The district is sent in the amphur field.
     */
    fun fetchPostCodeInfo(province: String, district: String): Single<GetPostCodeInfoResponse> {
        return api.getPostCodeInfo(
            GetPostCodeInfoRequest(
                amphur = district,
                province = province
            )
        )
    }

    /**
     * The application code is a fixed literal, and the retailer code comes from the session.
     */
    fun getAuthorizationDeviceSale(): Single<GetAuthDeviceSaleResponse> {
        return api.getDeviceSaleAuthorization(
            GetAuthorizationByRtrRequest(
                applicationCode = "M_SALE_ORDR",
                rtrCode = getRtrCode()
            )
        )
    }

    /**
     * Each of these delegates unchanged to the method it calls, so they share state and results
     * with it.
     */
    fun isContractSale() = isWithContract()
    fun getCheck1IDXResponse() = getCheck1IdxResponse()
    fun getCampaignDiscount() = getSelectedDiscount()
    fun setCampaignDiscount(discount: Discount?) = setDiscount(discount)
    fun getPostcode(province: String, district: String) = fetchPostCodeInfo(province, district)
    fun hasMarkedItemsFlag() = hasMarkedItems()
    fun getMrtrDiscountItems() = getDiscountItems()
    fun getCurrentImeiResponse() = getNewImeiInfo()
    fun setWithContractFlag(withContract: Boolean) = setCampaignWithContract(withContract)

    // A sale handed on from an MRTR registration (MrtrNavigateDeviceSales) and the flags the
    // verify/1ID-1Device checks set
    private var mrtrNumber: String? = null
    private var blacklistSharingStatus: String? = null
    private var allowSaleFlag: String? = null
    private var verifyStatus: String? = null
    private var saleNote: String? = null
    private var fromPostpaidAndP2p = false
    private var saleValue = ""
    private var authorizedDeviceSale = false
    private var searchPackage: SearchPackageInfo? = null

    fun setMrtrNumber(value: String?) { mrtrNumber = value }
    /**
     * True for any non-null, non-empty number.
     */
    fun isMrtr() = !mrtrNumber.isNullOrEmpty()
    fun setBlacklistSharingStatus(value: String?) { blacklistSharingStatus = value }
    /**
     * Null becomes an empty string, and saveSaleOrder sends this value as the blacklist sharing
     * result.
     */
    fun getBlacklistSharingStatus() = blacklistSharingStatus ?: ""
    fun setAllowSaleFlag(value: String?) { allowSaleFlag = value }
    fun setVerifyStatus(value: String?) { verifyStatus = value }
    /** The 1ID-1Device check's result for this sale ("N": the customer already has a device on contract). */
    fun setSaleNote(value: String?) { saleNote = value }
    fun setFromPostpaidAndP2p(value: Boolean) { fromPostpaidAndP2p = value }
    fun isFromPostpaidAndP2p() = fromPostpaidAndP2p
    fun setSaleValue(value: String) { saleValue = value }
    fun setAuthorizationDeviceSale(authorized: Boolean) { authorizedDeviceSale = authorized }
    fun isAuthorizedDeviceSale() = authorizedDeviceSale
    fun getSearchPackage() = searchPackage
    fun setSearchPackage(value: SearchPackageInfo?) { searchPackage = value }

    /** The subscriber number as the verify call was given it (encrypted). */
    fun getEncryptedSubscriberNumber() = saleModel.subscriberNumber
    fun getShopCode() = getLocationCode()
    /**
     * Empty without a verify response or profile.
     */
    fun getCompanyCode() = getVerifyResponse()?.customerProfile?.profile?.companyCode ?: ""
    /**
     * Both order getters return empty strings until a saved order response is stored.
     */
    fun getOrderNo() = saveOrderResponse?.orderNumber ?: ""
    fun getTransactionId() = saveOrderResponse?.orderId ?: ""
    /**
     * True only for a stored, non-empty bundle list.
     */
    fun isScanBundleItem() = getBundleItems()?.isNotEmpty() == true
    fun hasExtraPackage() = getDiscountItems().any { it.hasExtraPackage }
    /**
     * This and the name getter both read the first item with an extra package, so they describe
     * the same item; both are empty when there is none.
     */
    fun getExtraPackageCode() = getDiscountItems().firstOrNull { it.hasExtraPackage }?.extraAdvancePackageCode ?: ""
    fun getExtraPackageName() = getDiscountItems().firstOrNull { it.hasExtraPackage }?.extraAdvancePackageDescription ?: ""
}
