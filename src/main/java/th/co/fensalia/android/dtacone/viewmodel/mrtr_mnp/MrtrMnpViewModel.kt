/*
 * Holds the state of a mobile number port-in and runs the network calls that complete it.
 * Customer, address, package, SIM and token data live in the repository, and most properties here
 * read or write it directly. callAuthorization resets the repository, authorizes the retailer and
 * then opens the port-in activity. Later, uploadImages sends the pending photos and collects the
 * returned file names, and then calls submit. A successful submit may go on to callCutSIMStock and
 * then callSaveResult, and every finished path navigates to MrtrMnpResultFragment through
 * fragmentNavEvents while status reports loading to the screens.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp

import android.os.Bundle
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import retrofit2.HttpException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.livedata.ActivityNavEvent
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.login.SessionEntity
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_mnp.authorization.MnpAuthorizationRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.check_sim_info.response.MnpCheckSimInfoResponse
import th.co.fensalia.android.dtacone.model.mrtr_mnp.otp.MnpRequestOtpResponse
import th.co.fensalia.android.dtacone.model.mrtr_mnp.package_set.response.PackageSetListItem
import th.co.fensalia.android.dtacone.model.mrtr_mnp.submit.request.LegalAddress
import th.co.fensalia.android.dtacone.model.mrtr_mnp.submit.request.MailingAddress
import th.co.fensalia.android.dtacone.model.mrtr_mnp.submit.request.MrtrMnpSubmitRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.submit.response.MrtrMnpSubmitResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.response.CheckSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.CutSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.Discount
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.ReceiptInfo
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.save_result.request.SaveSimStockResultRequest
import th.co.fensalia.android.dtacone.model.upload_image.request.UploadImageRequest
import th.co.fensalia.android.dtacone.model.upload_image.response.UploadImageResponse
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import unnamed.AddressFormatter
import unnamed.BaseViewModel
import unnamed.BirthDayFormatter
import unnamed.BitmapUtil
import unnamed.CompressImage
import unnamed.Compressor
import unnamed.ErrorService
import unnamed.FileBytesUtil
import unnamed.MobileConfigStore
import unnamed.MrtrMnpRepository
import unnamed.MrtrMnpResultFragment
import unnamed.PhoneNumberFormatter
import unnamed.StringUtil
import unnamed.StringUtils
import unnamed.ThreadService

class MrtrMnpViewModel constructor(
        private val repository: MrtrMnpRepository,
        private val configurationRepository: MobileConfigStore,
        private val threadService: ThreadService,
        private val compressImage: CompressImage,
        private val compressor: Compressor,
        private val bitmapUtil: BitmapUtil,
        private val errorService: ErrorService
) : BaseViewModel() {
    /**
     * Owns the subscriptions of callSaveResult, callCutSIMStock, submit and callAuthorization, so
     * that onCleared can dispose of them together.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Created lazily, but reading activityNavHolder while activityNavEvents is initialised forces
     * creation during construction, so the public LiveData and the private holder are the same
     * instance.
     */
    private val navigateToMnpHolder: Lazy<MutableLiveData<Event<ActivityNavEvent>>> =
            lazy { MutableLiveData<Event<ActivityNavEvent>>() }
    /**
     * Each read returns the single instance held by the Lazy, so values posted here reach
     * observers of activityNavEvents.
     */
    private val activityNavHolder
        get() = navigateToMnpHolder.value
    /**
     * Read-only view for screens; only callAuthorization posts to it, carrying the authorization
     * response in a Bundle.
     */
    val activityNavEvents: LiveData<Event<ActivityNavEvent>> = activityNavHolder
    /**
     * Lazy holder for fragment navigation; like the activity holder, it is forced at construction
     * by fragmentNavEvents.
     */
    private val navigateNextHolder: Lazy<MutableLiveData<Event<FragmentNavEvent>>> =
            lazy { MutableLiveData<Event<FragmentNavEvent>>() }
    /**
     * Returns the one MutableLiveData behind fragmentNavEvents; submit, callCutSIMStock and
     * callSaveResult post result-screen events through it.
     */
    private val fragmentNavHolder
        get() = navigateNextHolder.value
    /**
     * Observed by the screens; every completed submit chain ends with an event for
     * MrtrMnpResultFragment.
     */
    val fragmentNavEvents: LiveData<Event<FragmentNavEvent>> = fragmentNavHolder

    /**
     * This and the following properties copy nothing: each access goes to the repository, so a
     * value written here is the one that the request builders read later.
     */
    var submitResponse: MrtrMnpSubmitResponse?
        get() = repository.submitResponse
        set(value) {
            repository.submitResponse = value
        }

    val userNow: SessionEntity
        get() = repository.userNow

    val imageFiles: List<String>?
        get() = repository.imageFiles

    /**
     * Read-only here; setRetryCount writes the same repository field.
     */
    val submitRequestRetryCount: Int
        get() = repository.retryCount

    var cutSimStockInfo: CutSimStockResponse?
        get() = repository.cutSimStockInfo
        set(value) {
            repository.cutSimStockInfo = value
        }

    val otpResponse: MnpRequestOtpResponse?
        get() = repository.otpResponse

    var idCardInfo: IdCardInformationCollection?
        get() = repository.idCardInformation
        set(value) {
            repository.idCardInformation = value
        }

    var mailingAddress: AddressMailingData?
        get() = repository.addressMailing
        set(value) {
            repository.addressMailing = value
        }

    var selectedPackage: PackageSetListItem?
        get() = repository.selectedPackage
        set(value) {
            repository.selectedPackage = value
        }

    /**
     * Exposes the injected config store under a second name; getConfigLimit reads through this
     * property.
     */
    val configRepository: MobileConfigStore
        get() = configurationRepository

    var warnings: ErrorCollection?
        get() = repository.warnings
        set(value) {
            repository.warnings = value
        }

    val simStockInfo: CheckSimStockResponse?
        get() = repository.simStockInfo

    val mnpCheckSimInfo: MnpCheckSimInfoResponse?
        get() = repository.simInfo

    /**
     * isNewSubscriber, together with simStockInfo and isSimCutFlow, decides in submit and
     * callCutSIMStock whether the cut-SIM and save-result calls run.
     */
    val isNewSubscriber: Boolean
        get() = repository.isNewSubscriber

    val isPrepaid: Boolean
        get() = repository.isPrepaid

    /**
     * isIdCardFlow selects the card or the typed-form source for names, addresses, gender, title
     * and dates in every request builder.
     */
    val isIdCardFlow: Boolean
        get() = repository.isIdCardFlow

    val isSimCutFlow: Boolean
        get() = repository.isSimCutFlow

    /**
     * Stored in the repository as idType; compared with "01" in buildSubmitRequest to pick the
     * title and the prepaid language.
     */
    var customerType: String?
        get() = repository.idType
        set(value) {
            repository.idType = value
        }

    var receiptNumber: String?
        get() = repository.receiptNumber
        set(value) {
            repository.receiptNumber = value
        }

    var gender: String?
        get() = repository.gender
        set(value) {
            repository.gender = value
        }

    var subDistrict: String?
        get() = repository.subDistrict
        set(value) {
            repository.subDistrict = value
        }

    var msisdn: String?
        get() = repository.msisdn
        set(value) {
            repository.msisdn = value
        }

    val idNumber: String?
        get() = repository.idNumber

    val billingId: String?
        get() = repository.billingId

    val simSerial: String?
        get() = repository.simSerial

    val mailingPostcode: String?
        get() = repository.mailingPostcode

    val mailingPostcodeSequence: String?
        get() = repository.mailingPostcodeSequence

    val mailingProvinceCode: String?
        get() = repository.mailingProvinceCode

    val legalPostcode: String?
        get() = repository.postcode

    val legalPostcodeSequence: String?
        get() = repository.postcodeSequence

    val legalProvinceCode: String?
        get() = repository.provinceCode

    // Retailer numbers containing letters are used as they are; others are reformatted
    val retailerNumber: String
        get() {
            // The regex must match the whole string, so any single ASCII letter anywhere is
            // enough: "AB1234" is kept as is, while an all-digit value is normalized and then
            // formatted.
            return if (Regex(".*[a-zA-Z]+.*").matches(userNow.retailerNumber)) {
                userNow.retailerNumber
            } else {
                PhoneNumberFormatter.format(PhoneNumberFormatter.normalize(userNow.retailerNumber))
            }
        }

    /**
     * Gives a new value on each read, so two requests built in one flow can carry different
     * timestamps.
     */
    val currentTimestamp: String
        get() {
            // The pattern gives 17 digits down to milliseconds, in the device default time zone;
            // Locale.ENGLISH keeps the digits ASCII.
            val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH)
            return simpleDateFormat.format(Date())
        }

    /**
     * Stores the document list that uploadFiles reads back.
     */
    fun setPendingList(documentPaths: List<String>?) {
        repository.pendingList = documentPaths
    }

    fun setRetryCount(retryCount: Int) {
        repository.retryCount = retryCount
    }

    /**
     * Delegates entirely to the repository; the view model keeps no pending data of its own.
     */
    fun clearPendingData() {
        repository.clearPendingData()
    }

    /**
     * Takes a String, unlike the Boolean repository.setMnpEligible that callAuthorization calls.
     */
    fun setMnpEligible(mnpEligible: String?) {
        repository.mnpEligible = mnpEligible
    }

    fun setNewCustomerFlag(value: Boolean) {
        repository.newCustomerFlag = value
    }

    fun setRtrCode(rtrCode: String?) {
        repository.rtrCode = rtrCode
    }

    fun setAgreedFlag(value: Boolean) {
        repository.agreedFlag = value
    }

    fun setOtpReference(otpReference: String?) {
        repository.otpReference = otpReference
    }

    fun setAuthorizedFlag(allowFlg: Boolean) {
        repository.authorizedFlag = allowFlg
    }

    /** The consent answer with the id and version of the consent text it answers. */
    fun saveConsent(nontelcoConsentType: String, mrtrConsentId: String?, consentVersionLabel: String?) {
        repository.nontelcoConsentType = nontelcoConsentType
        repository.consentVersionLabel = consentVersionLabel
        repository.mrtrConsentId = mrtrConsentId
    }

    fun setTransactionId(transactionId: String?) {
        repository.transactionId = transactionId
    }

    fun setDonorNumber(donorNumber: String?) {
        repository.donorNumber = donorNumber
    }

    /**
     * The maximum number of reference documents depends only on isPrepaid, so a prepaid and a
     * postpaid port-in can allow different counts.
     */
    fun getConfigLimit(): Int {
        return if (isPrepaid) {
            configRepository.getMnpPrepaidRefDocMax()
        } else {
            configRepository.getMnpPostpaidRefDocMax()
        }
    }

    /**
     * Builds the cut-stock request from stock info, the token collection, ID card data and the
     * receipt block. Personal strings go through maskValue, while codes, names and quantities from
     * stock info and tokens are sent as they are.
     */
    fun buildCutSimStockRequest(): CutSimStockRequest {
        // Null when no stock check result is held; the campaign fields come from the config store
        // for each build.
        val discount = repository.simStockInfo?.let {
            Discount(
                    it.productPrice?.toDouble(),
                    configurationRepository.getSimStockMnpCampaignType(),
                    configurationRepository.getSimStockMnpCampaignCode(),
                    configurationRepository.getSimStockMnpCampaignName(),
                    configurationRepository.getSimStockMnpCampaignNameCode()
            )
        }

        // Branches are tried in order, so an ID card read in a prepaid flow takes the first
        // branch. In that branch the sub-district comes from the repository field and not from the
        // card.
        val receiptInfo = when {
            // The receipt takes its name and address from the ID card when one was read. Prepaid
            // without a card carries only name and ID number. Postpaid uses the mailing address,
            // with the sub-district in the street slot and the address number in the house-number
            // slot.
            isIdCardFlow -> ReceiptInfo(
                    maskValue(idCardInfo?.firstName),
                    maskValue(idCardInfo?.lastName),
                    customerType,
                    false,
                    maskValue(idCardInfo?.road),
                    maskValue(idCardInfo?.houseNumber),
                    maskValue(subDistrict),
                    maskValue(idCardInfo?.district),
                    "",
                    maskValue(idCardInfo?.province),
                    maskValue(idNumber)
            )
            // Only the first and last names and the ID number are filled, and the address slots
            // are empty literals.
            isPrepaid -> ReceiptInfo(
                    maskValue(mailingAddress?.firstName),
                    maskValue(mailingAddress?.lastName),
                    customerType,
                    false,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    maskValue(idNumber)
            )
            else -> ReceiptInfo(
                    maskValue(mailingAddress?.firstName),
                    maskValue(mailingAddress?.lastName),
                    customerType,
                    false,
                    maskValue(mailingAddress?.subDistrict),
                    maskValue(mailingAddress?.addressNo),
                    maskValue(mailingAddress?.subDistrict),
                    maskValue(mailingAddress?.district),
                    "",
                    maskValue(mailingAddress?.province),
                    maskValue(idNumber)
            )
        }

        // rtrCode fills two slots. Last and first names use ?: "" before maskValue, so a missing
        // name is passed to encrypt as an empty string instead of short-circuiting to "".
        return CutSimStockRequest(
                repository.tokenCollection.rtrCode,
                maskValue(idCardInfo?.lastName ?: ""),
                mnpCheckSimInfo?.cardNumber,
                repository.tokenCollection.channel,
                discount,
                "Branded App",
                "POS_FREE",
                maskValue(idCardInfo?.nameTitle),
                maskValue(idNumber),
                repository.simStockInfo?.productName,
                repository.tokenCollection.userCode,
                "",
                repository.tokenCollection.rtrName,
                repository.tokenCollection.subChannel,
                maskValue(msisdn),
                mutableListOf(),
                repository.simStockInfo?.orderID,
                "0",
                false,
                repository.tokenCollection.rtrCode,
                repository.tokenCollection.userName,
                repository.simStockInfo?.lineAmount?.toDouble(),
                maskValue(idCardInfo?.firstName ?: ""),
                repository.simStockInfo?.productCode,
                repository.tokenCollection.userLan,
                receiptInfo,
                repository.simStockInfo?.productQty,
                repository.tokenCollection.locationCode,
                repository.simStockInfo?.productPrice?.toDouble()
        )
    }

    /**
     * Reports the outcome of the stock handling. When the stock check is missing it sends "out
     * stock", and it takes its error code and text from warnings if set, or else from the stored
     * stock-check error.
     */
    fun buildSaveResultRequest(): SaveSimStockResultRequest {
        val discount = repository.simStockInfo?.let {
            Discount(
                    it.productPrice?.toDouble(),
                    configurationRepository.getSimStockMnpCampaignType(),
                    configurationRepository.getSimStockMnpCampaignCode(),
                    configurationRepository.getSimStockMnpCampaignName(),
                    configurationRepository.getSimStockMnpCampaignNameCode()
            )
        }

        // Reads cutSimStockInfo and submitResponse, so it must run after callCutSIMStock and
        // submit have stored them; when they are absent, the order fields fall back to "" and 0.
        return SaveSimStockResultRequest(
                mnpCheckSimInfo?.cardNumber,
                if (repository.simStockInfo != null) "in stock" else "out stock",
                cutSimStockInfo?.orderNumber ?: "",
                repository.simStockInfo?.orderID ?: 0,
                repository.tokenCollection.channel,
                if (warnings == null) repository.checkSimStockError?.desc else warnings?.desc,
                discount,
                if (warnings == null) repository.checkSimStockError?.code else warnings?.code,
                submitResponse?.crmOrderID ?: "",
                "POS_FREE",
                repository.simStockInfo?.productName,
                "MNP",
                currentTimestamp,
                repository.simStockInfo?.productCode,
                repository.tokenCollection.userLan,
                repository.tokenCollection.subChannel,
                formatPhoneNumber(msisdn),
                null,
                repository.tokenCollection.locationCode,
                if (isPrepaid) "Prepaid" else "Postpaid",
                if (simStockInfo == null) "" else if (warnings != null) "Fail" else "Success"
        )
    }

    /**
     * Assembles the port-in submission from the repository, the ID card or typed-form data, and
     * the selected package. It mutates repository.submitRequestImageNames, so each call outside
     * the ID card flow takes one more name off the list.
     */
    fun buildSubmitRequest(): MrtrMnpSubmitRequest {
        // Refers to the repository's own list, not a copy, which uploadImages clears and fills
        // before calling submit.
        val imageRefs = repository.submitRequestImageNames
        // Outside the ID card flow the last uploaded image is sent separately
        val facePath = if (!isIdCardFlow) {
            // flatMap in uploadImages adds names in the order responses arrive, so the last name
            // is the one from the last response to arrive.
            val last = imageRefs.last()
            imageRefs.removeAt(imageRefs.size - 1)
            last
        } else {
            ""
        }

        // Mailing codes fall back to the legal ones one by one: with no mailing postcode but a
        // legal one, the legal postcode is sent.
        val mailingAddressDto = MailingAddress().apply {
            address1 = maskValue(mailingAddress?.addressNo)
            address2 = maskValue(mailingAddress?.subDistrict?.let { AddressFormatter.formatAddress2(it) })
            district = maskValue(mailingAddress?.district?.let { AddressFormatter.formatDistrict(it) })
            // Text fields go through AddressFormatter before maskValue; a null source gives "".
            provinceCode = maskValue(mailingProvinceCode ?: legalProvinceCode)
            province = maskValue(mailingAddress?.province?.let { AddressFormatter.formatProvince(it) })
            postcode = maskValue(mailingPostcode ?: legalPostcode)
            postcodeSequence = maskValue(mailingPostcodeSequence ?: legalPostcodeSequence)
        }

        // In the ID card flow the legal address comes from the card with the legal codes.
        // Otherwise it copies the mailing address with the mailing codes only, without falling
        // back to the legal ones.
        val legalAddressDto = LegalAddress().apply {
            if (isIdCardFlow) {
                address1 = maskValue(idCardInfo?.addressDetail)
                address2 = maskValue(idCardInfo?.subDistrict?.let { AddressFormatter.formatAddress2(it) })
                district = maskValue(
                        idCardInfo?.district?.let {
                            AddressFormatter.formatDistrict(it)
                        }
                )
                provinceCode = maskValue(legalProvinceCode)
                province = maskValue(idCardInfo?.province?.let { AddressFormatter.formatProvince(it) })
                postcode = maskValue(legalPostcode)
                postcodeSequence = maskValue(legalPostcodeSequence)
            } else {
                address1 = maskValue(mailingAddress?.addressNo)
                address2 = maskValue(mailingAddress?.subDistrict?.let {
                    AddressFormatter.formatAddress2(it)
                })
                district = maskValue(mailingAddress?.district?.let {
                    AddressFormatter.formatDistrict(it)
                })
                provinceCode = maskValue(mailingProvinceCode)
                province = maskValue(mailingAddress?.province?.let {
                    AddressFormatter.formatProvince(it)
                })
                postcode = maskValue(mailingPostcode)
                postcodeSequence = maskValue(mailingPostcodeSequence)
            }
        }

        // Arguments are positional, so their order must follow the MrtrMnpSubmitRequest
        // constructor. Repository and selectedPackage values fall back to "" when null, while
        // user-supplied personal values go through maskValue.
        return MrtrMnpSubmitRequest(
                repository.simInfo?.cardNumber ?: "",
                repository.otpResponse?.originOperatorName ?: "",
                repository.tokenCollection.channel,
                if (isIdCardFlow) compressedFaceImage("face.jpg", "jpg") else "",
                repository.simInfo?.imsiGroup ?: "",
                legalAddressDto,
                imageRefs,
                currentTimestamp,
                repository.tokenCollection.subChannel,
                repository.tokenCollection.userName,
                repository.groupCode ?: "",
                repository.tokenCollection.rtrCode,
                customerType,
                repository.simInfo?.dealerName ?: "",
                repository.customerType ?: "",
                repository.nontelcoConsentType,
                repository.simInfo?.dealerNumber ?: "",
                if (isIdCardFlow) maskValue(idCardInfo?.firstName) else maskValue(mailingAddress?.firstName),
                repository.groupName ?: "",
                selectedPackage?.packageSetDescTh ?: "",
                repository.idCardNumber,
                repository.channelCode,
                repository.locationCode,
                if (isIdCardFlow) maskValue(idCardInfo?.lastName) else maskValue(mailingAddress?.lastName),
                if (isIdCardFlow) {
                    // Only "M" stays "M"; any other value, null included, is sent as "F".
                    maskValue(if (idCardInfo?.gender == "M") "M" else "F")
                } else {
                    // Outside the card flow the gender stored through the gender property is sent
                    // unchanged; null gives "".
                    maskValue(gender)
                },
                facePath,
                if (isPrepaid) "PRE" else "TEL",
                repository.otpResponse?.operatorCode ?: "",
                maskValue(idNumber),
                if (isIdCardFlow) {
                    // When the card title equals one fixed escaped literal, another fixed literal
                    // is sent in its place; any other title is sent as read.
                    maskValue(
                            if ("\u0e19.\u0e2a." == idCardInfo?.nameTitle) {
                                "\u0e19\u0e32\u0e07\u0e2a\u0e32\u0e27"
                            } else {
                                idCardInfo?.nameTitle
                            }
                    )
                } else {
                    // Outside the card flow the title depends only on customerType, with "01"
                    // giving the escaped literal and any other value giving "Khun".
                    if (customerType == "01") maskValue("\u0e04\u0e38\u0e13") else maskValue("Khun")
                },
                maskValue(idCardInfo?.firstNameEN),
                if (isPrepaid) "" else mailingAddress?.eInvoiceType ?: "SMS_ONLY",
                repository.otpResponse?.operatorName ?: "",
                isIdCardFlow,
                repository.userCode,
                maskValue(idCardInfo?.expireDate?.let {
                    // With no expiry date on the card, or outside the card flow, a fixed default
                    // literal is formatted and masked.
                    BirthDayFormatter.formatIdCardDate(it, true, false)
                } ?: "2099-12-31"),
                repository.mrtrConsentId,
                if (isPrepaid) {
                    // Prepaid picks the language from the customer type ("01" gives "T"). Postpaid
                    // picks it from the mailing invoice language: only "TH" gives "T", so a null
                    // language gives "E".
                    if (customerType != "01") "E" else "T"
                } else {
                    // The postpaid eInvoiceType slot above uses the same mailing address and falls
                    // back to "SMS_ONLY" when it or its field is null.
                    if (mailingAddress?.invoiceLanguage != "TH") "E" else "T"
                },
                maskValue(msisdn),
                maskValue(
                        idCardInfo?.issueDate?.let {
                            BirthDayFormatter.formatIdCardDate(it, true, false)
                        } ?: ""
                ),
                maskValue(mailingAddress?.email),
                repository.consentVersionLabel,
                selectedPackage?.packageSetCode ?: "",
                repository.tokenCollection.userName,
                if (isIdCardFlow) {
                    // Card dates use formatIdCardDate and typed dates use formatDate, both with
                    // the same flag arguments; a missing date gives "".
                    maskValue(idCardInfo?.birthDate?.let {
                        BirthDayFormatter.formatIdCardDate(it, true, false)
                    })
                } else {
                    maskValue(mailingAddress?.birthDate?.let {
                        BirthDayFormatter.formatDate(it, true, false)
                    })
                },
                repository.tokenCollection.userLan,
                mailingAddressDto,
                repository.simInfo?.imsiNumber ?: "",
                repository.tokenCollection.rtrName,
                repository.otpResponse?.originOperatorCode ?: "",
                selectedPackage?.setID ?: "",
                maskValue(idCardInfo?.surnameEN)
        )
    }

    /**
     * Compresses the file and returns plain Base64 on one line (NO_WRAP), without a data-URI
     * prefix; uploadImages sends this as the image content.
     */
    fun encodeImageBase64(filePath: String?): String {
        val imageBytes = FileBytesUtil.toBytes(compressImage.compress(filePath, 80))
        return Base64.encodeToString(imageBytes, Base64.NO_WRAP)
    }

    /**
     * Returns "" when the repository has no such file. Otherwise it returns a data URI such as
     * "data:image/jpg;base64,..." built from the compressed file, passing imageName as given to
     * compress.
     */
    fun compressedFaceImage(imageName: String, type: String): String {
        return if (repository.hasImageFile(imageName)) {
            "data:image/$type;base64," + Base64.encodeToString(
                    FileBytesUtil.toBytes(compressImage.compress(imageName, 80)),
                    Base64.NO_WRAP
            )
        } else {
            ""
        }
    }

    /**
     * Strips special characters before encrypting, so "081-234-5678" and "0812345678" are
     * encrypted as the same string; null gives "".
     */
    fun formatPhoneNumber(data: String?): String {
        return if (data == null) "" else StringUtil.encrypt(
                PhoneNumberFormat.removeAllSpecialCharacter(data),
                configurationRepository.getAESKey()
        )
    }

    /**
     * Only null short-circuits to ""; every other value, empty included, is passed to
     * StringUtil.encrypt with the key from getAESKey(), which is read on each call.
     */
    fun maskValue(value: String?): String {
        return if (value == null) "" else StringUtil.encrypt(
                value,
                configurationRepository.getAESKey()
        )
    }

    /**
     * Formats and then converts for display, with no encryption; null gives "".
     */
    fun formatPhoneDisplay(phoneNumber: String?): String {
        return phoneNumber
                ?.let { PhoneNumberFormatter.format(it) }
                ?.let { StringUtils.toDisplayNumber(it) }
                ?: ""
    }

    /**
     * Uploads each pending image and then submits. In the ID card flow with nothing pending, it
     * submits at once. Upload responses without a filename are skipped, and submit runs only once
     * every upload has succeeded.
     */
    fun uploadImages() {
        // Cleared first, so a retry does not append names to those of an earlier attempt.
        repository.submitRequestImageNames.clear()
        val uploadFiles = repository.pendingImageFiles
        // Outside the ID card flow an empty list still goes through the Observable, which
        // completes immediately and calls submit.
        if (isIdCardFlow && uploadFiles.size <= 0) {
            submit()
        } else {
            // flatMap subscribes to all uploads, so their responses can interleave. The category
            // is "MNP_PREPAID" or "MNP_POSTPAID" and the number is masked.
            Observable.fromIterable(uploadFiles)
                    .flatMap { imagePath ->
                        repository.uploadImage(
                                UploadImageRequest(
                                        mnpCheckSimInfo?.cardNumber,
                                        encodeImageBase64(imagePath),
                                        if (isPrepaid) "MNP_PREPAID" else "MNP_POSTPAID",
                                        maskValue(msisdn)
                                )
                        ).toObservable()
                    }.compose(threadService.observableTransformer())
                    .doOnSubscribe {
                        // Any upload error goes to onError, which dismisses loading and hands the
                        // error to errorService without submitting.
                        status.setValue(StatusResource.LOADING)
                    }
                    .subscribeBy(onError = {
                        it.printStackTrace()
                        status.setValue(StatusResource.DISMISS)
                        errorService.handle(it)
                    }, onComplete = {
                        submit()
                    }, onNext = { imageResponse: UploadImageResponse ->
                        val filename = imageResponse.filename
                        if (filename != null) repository.submitRequestImageNames.add(filename)
                    })
        }
    }

    /**
     * Both outcomes set SUCCESS and open the result screen, so a failed save never stops the flow.
     */
    fun callSaveResult() {
        repository.saveSimStockResult(buildSaveResultRequest())
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    status.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                        onError = {
                            status.setValue(StatusResource.SUCCESS)
                            fragmentNavHolder.setValue(
                                    Event(FragmentNavEvent(MrtrMnpResultFragment::class.java, null))
                            )
                        },
                        onSuccess = {
                            status.setValue(StatusResource.SUCCESS)
                            fragmentNavHolder.setValue(
                                    Event(FragmentNavEvent(MrtrMnpResultFragment::class.java, null))
                            )
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Cuts SIM stock using buildCutSimStockRequest. On success the response is stored before
     * callSaveResult so that its order number is included. It sets no loading state itself and
     * relies on the LOADING that submit set.
     */
    fun callCutSIMStock() {
        val request = buildCutSimStockRequest()
        repository.cutSimStock(request)
                .compose(threadService.applySingleAsync())
                .subscribeBy(
                        onError = {
                            errorService.handle(it, object : ErrorService.Handler {
                                // Called by errorService for errors it decides to pass on; the
                                // branches after recording the warning match onSuccess.
                                override fun onError(throwable: Throwable) {
                                    // A 404 is not recorded as an error
                                    if ((throwable is HttpException && throwable.code() == 404).not()) {
                                        // A 404 records nothing, so warnings keeps any earlier
                                        // value and buildSaveResultRequest reports "Success" when
                                        // none was set.
                                        val errorCollection = ErrorCollection()
                                        // Server errors carry both code and system message. Other
                                        // errors get only a description from errorService, which
                                        // leaves the code null.
                                        if (throwable is ServerErrorException) {
                                            errorCollection.code = throwable.error().code
                                            errorCollection.desc = throwable.error().systemMessage
                                        } else {
                                            errorCollection.desc = errorService.getErrorMessage(
                                                    throwable
                                            )
                                        }
                                        // Stored in the repository, where buildSaveResultRequest
                                        // reads it for the error code, the description and the
                                        // "Fail" result.
                                        warnings = errorCollection
                                    }
                                    // A new subscriber in the sim-cut flow reports the result
                                    // before navigating; every other case goes straight to the
                                    // result screen.
                                    if (isNewSubscriber && isSimCutFlow)
                                        callSaveResult()
                                    else {
                                        status.setValue(StatusResource.SUCCESS)
                                        fragmentNavHolder.setValue(
                                                Event(FragmentNavEvent(MrtrMnpResultFragment::class.java, null))
                                        )
                                    }
                                }

                                // Returns false only for 401; every other response code is handled
                                // through onError above.
                                override fun shouldHandle(respCode: Int): Boolean {
                                    return respCode != 401
                                }
                            })
                        },
                        onSuccess = { response ->
                            cutSimStockInfo = response
                            if (isNewSubscriber && isSimCutFlow)
                                callSaveResult()
                            else {
                                status.setValue(StatusResource.SUCCESS)
                                fragmentNavHolder.setValue(
                                        Event(FragmentNavEvent(MrtrMnpResultFragment::class.java, null))
                                )
                            }
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Submits the port-in. doOnSubscribe clears the previous response so a stale crmOrderID cannot
     * reach the save-result request. On success the response is stored before the chained calls
     * read it.
     */
    fun submit() {
        val request = buildSubmitRequest()
        repository.submitMnp(request)
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    submitResponse = null
                    status.setValue(StatusResource.LOADING)
                }
                .subscribeBy(
                        onError = { throwable ->
                            status.setValue(StatusResource.DISMISS)
                            errorService.handle(throwable)
                        },
                        onSuccess = {
                            submitResponse = it
                            if (isNewSubscriber && repository.simStockInfo != null) {
                                // Stock info present: cut the stock first, and callCutSIMStock
                                // then decides whether to save the result.
                                callCutSIMStock()
                            } else if (isNewSubscriber && isSimCutFlow) {
                                // No stock info but a sim-cut flow: the save request reports "out
                                // stock".
                                callSaveResult()
                            } else {
                                // SUCCESS followed at once by DISMISS, posted in this order before
                                // navigating.
                                status.setValue(StatusResource.SUCCESS)
                                status.setValue(StatusResource.DISMISS)
                                fragmentNavHolder.setValue(
                                        Event(FragmentNavEvent(MrtrMnpResultFragment::class.java, null))
                                )
                            }
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Authorizes the retailer for the port-in with a fixed function code and the stored rtrCode.
     * On success it records the response flags and opens MrtrMnpActivity with the response
     * attached.
     */
    fun callAuthorization() {
        // The rtrCode is read when this line runs, before clearSessionData in doOnSubscribe resets
        // the repository.
        repository.authorizeMnp(MnpAuthorizationRequest("M_XNTL_MNP", repository.rtrCode))
                .compose(threadService.applySingleAsync())
                .doOnSubscribe {
                    status.setValue(StatusResource.LOADING)
                    // The reset runs at subscription, before the response is handled, so the
                    // authorized flag, alert method and stock check written on success are not
                    // cleared by it.
                    clearSessionData()
                }
                .subscribeBy(
                        onError = {
                            errorService.handle(it)
                            status.setValue(StatusResource.DISMISS)
                        },
                        onSuccess = { response ->
                            setAuthorizedFlag(response.isAllowMergeFlow ?: false)
                            repository.setCustomerTitle(response.invoiceAlertMethod)
                            repository.setMnpEligible(response.isCheckSIMStock ?: false)
                            status.setValue(StatusResource.DISMISS)
                            status.setValue(StatusResource.SUCCESS)

                            val bundle = Bundle()
                            bundle.putParcelable("EXTRA_AUTHORIZATION_RESPONSE", response)
                            activityNavHolder.setValue(
                                    Event(ActivityNavEvent(MrtrMnpActivity::class.java, bundle))
                            )
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Resets the repository state but keeps ID card images, unlike clearSessionData.
     */
    fun invalidateCache() {
        repository.resetMrtrMnp()
    }

    /**
     * Images are deleted before the reset; callAuthorization runs this at subscription.
     */
    fun clearSessionData() {
        repository.deleteIdCardImages()
        repository.resetMrtrMnp()
    }

    /** The reference documents still to take or send; the list the review and image screens edit. */
    val uploadFiles: List<String>?
        get() = repository.pendingList

    /**
     * Read from the token collection, the same source as the userName slots in the requests.
     */
    val userName: String?
        get() = repository.tokenCollection.userName

    /** The identity document read or typed: "THAI_ID_CARD", "PASSPORT" or "OTHER". */
    val cardType: String?
        get() = repository.companyName

    /**
     * The photos in the upload list that are not reference documents: outside the ID card flow
     * the ID card photo is the last one, in the ID card flow the face comes from the card.
     */
    val simCount: Int
        get() = if (isIdCardFlow) 0 else 1

    /** The port-in PIN the customer got from the donor operator. */
    var pinCode: String?
        get() = repository.idCardNumber
        set(value) {
            // Written through setIdCardNumber and read back as idCardNumber, which
            // buildSubmitRequest sends in its idCardNumber slot.
            repository.setIdCardNumber(value)
        }

    /**
     * Sets the value that buildSubmitRequest and buildCutSimStockRequest mask as the ID number and
     * that getSimNumber returns.
     */
    fun setIdNumber(idNumber: String?) {
        repository.idNumber = idNumber
    }

    /** "01" for a Thai ID card, "15" for a passport or other document. */
    fun setIdTypeCode(idTypeCode: String?) {
        customerType = idTypeCode
    }

    /**
     * Stored through setCompanyName; cardType reads the same field back.
     */
    fun setIdCardType(cardType: String?) {
        repository.setCompanyName(cardType)
    }

    /** How invoices are announced (SMS_ONLY, SMS_WITH_EMAIL, SMS_WITH_PAPER), from the authorization. */
    val invoiceAlertMethod: String?
        get() = repository.customerTitle

    /**
     * Returns customerType unchanged.
     */
    fun getTitleCode(): String? = customerType

    /**
     * Returns idNumber unchanged.
     */
    fun getSimNumber(): String? = idNumber

    /**
     * Returns msisdn unchanged.
     */
    fun getPhoneNumber(): String? = msisdn

    /** Foreign documents (passport, other) are taken only for postpaid port-ins. */
    fun isOtherIdTypeAllowed(): Boolean = !isPrepaid

    /** True while the customer's data comes from the ID card reader, false for the typed form. */
    fun setSmartCardMode(smartCard: Boolean) {
        // Changes the source for every later request build, and changes how uploadImages and
        // buildSubmitRequest treat the image list.
        repository.isIdCardFlow = smartCard
    }

    /** The service the port-in moves to: "Prepaid" or "Postpaid". */
    fun setSessionId(serviceType: String?) {
        // Stored through repository.setDistrict.
        repository.setDistrict(serviceType)
    }

    /**
     * Starts a new port-in on the first screen: photos and documents of an earlier run are
     * dropped, the service choice just made is kept and picks how many reference documents to take.
     */
    fun clearSession() {
        // Unlike clearSessionData, it does not reset the repository, so the other answers already
        // stored are kept.
        repository.deleteIdCardImages()
        repository.prepareImageFiles()
    }

    /** The loading state of the running call, observed by the screens. */
    val status: MutableLiveData<StatusResource>
        get() = statusResource

    /**
     * Disposing the tracked calls stops their callbacks from posting to LiveData after the view
     * model is gone. clear() leaves the container usable.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    companion object
}
