/*
 * Keeps the state of one Pre2Post registration in a MrtrPre2PostModel and turns it into API
 * requests, ending in submitPre2Post, which packs the stored values into one
 * SubmitPre2PostRequest. Values arrive in two ways. Screens call setters, and the map steps of the
 * Single-returning calls (getPre2PostMobile, getRecommendPackage, getNewIMEI,
 * validatePackageGroupCode, getConsentVersionType, verifyPre2PostIdNumber) write into the model
 * only when the Single is subscribed and succeeds. getPre2PostMobile stores the encrypted
 * subscriber number that many later requests send, and requestOTPPre2Post must come before
 * verifyOtpTransaction because it sets otpReference. Personal data is encrypted with the
 * configured AES key through CipherUtils, and local file names are tracked until resetFiles or
 * clearPre2PostData.
 */
package unnamed

import android.util.Base64
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.ResponseBody
import th.co.fensalia.android.dtacone.model.consent.GetConsentVersionTypeRequest
import th.co.fensalia.android.dtacone.model.consent.GetConsentVersionTypeResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.DataUsageInfoRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.DataUsageInfoResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.ExpressInterestOfferDownsell
import th.co.fensalia.android.dtacone.model.customerenquiry.Pre2PostRecommendPackageRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.RecommendPackageResponse
import th.co.fensalia.android.dtacone.model.device_sale.AddIMEIOpenMarketRequest
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceRequest
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetAllPackageGroupBrandedPre2PostByRefResponse
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetAllPackageGroupPre2PostByRefRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetAllPackageGroupPre2PostRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetAllPackageGroupPre2PostResponse
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetAllPackageGroupPre2PostRetailerRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetPackageDetailRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetPre2PostAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetPre2PostMobileRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetPre2PostMobileResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.Location
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.MrtrPre2PostModel
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.Pre2PostViewOfferRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.SearchPackageGroupBrandedPre2PostByRefRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.SearchPackageGroupRetailerPre2PostByRefRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.SubmitPre2PostRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.ValidatePackageGroupCodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.ValidatePackageGroupCodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.VerifyIDNumberPre2PostRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.Address
import th.co.fensalia.android.dtacone.model.otp_v3.request.RequestOtpV3Body
import th.co.fensalia.android.dtacone.model.otp_v3.request.RequestOtpV3Response
import th.co.fensalia.android.dtacone.model.otp_v3.verify.VerifyOtpTransactionResponse
import th.co.fensalia.android.dtacone.model.otp_v3.verify.VerifyOtpV3Request
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoRequest
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoResponse
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidPackageSetResponse
import th.co.fensalia.android.dtacone.model.postpaid.recommend_package.PackagesItem
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackage
import th.co.fensalia.android.dtacone.model.upload_image.request.UploadImageRequest
import th.co.fensalia.android.dtacone.model.upload_image.response.UploadImageResponse
import th.co.fensalia.android.dtacone.util.enum_.DeviceSaleCampaignType
import th.co.fensalia.android.dtacone.util.enum_.TelephoneType
import io.reactivex.Single
import unnamed.CipherUtils as AesCrypto
import unnamed.AddressFormatter as IdCardAddressUtil

/**
 * api carries every network call. rtrRx2Repository supplies userSession and sessionNow for the
 * user fields of each request. configurationRepository supplies the AES key and the toggles.
 * fileUtil checks and deletes local files by name. compressImage supplies the bytes that
 * encodeImageBase64 turns into a data URI.
 */
class Pre2PostRegistrationViewModel(
    val api: RetailerApi,
    val rtrRx2Repository: RtrRx2Repository,
    val configurationRepository: MobileConfigStore,
    val fileUtil: DatabaseFiles,
    val compressImage: CompressImage
) {

    /**
     * Set to null at the start of requestOTPPre2Post and filled from the response href.
     * verifyOtpTransaction sends it as href, so a verify without an earlier successful request
     * sends null.
     */
    var otpReference: String? = null
    /**
     * Changed only by setForceReload and reset to false by clearPre2PostData. submitPre2Post hands
     * it to getContractFlag, where true forces an empty contract flag.
     */
    private var forceReload: Boolean = false

    /**
     * Filled only by addUploadFile, in step with model.fileNames. getFileList returns this same
     * list object, so callers see later additions and clears. Cleared by resetFiles and
     * clearPre2PostData.
     */
    private val fileList: MutableList<String> = mutableListOf()
    /**
     * Holds the state of one registration. resetModel replaces it, but otpReference, the
     * authorization fields and packageGroupCode are kept.
     */
    private var model: MrtrPre2PostModel = MrtrPre2PostModel()

    /**
     * Starts as "SMS_WITH_EMAIL". setPre2PostAuthorization falls back to that value when the
     * response field is null. setAuthorizationType also copies the new value into the model.
     */
    private var authorizationType = "SMS_WITH_EMAIL"
    /**
     * Stays false until setPre2PostAuthorization runs, and a null authorized field in the response
     * keeps it false.
     */
    private var authorized = false
    /**
     * Empty until setPackageGroupCode is called. isBrandedByRef is true only when it is non-empty,
     * and both ByRef package calls send it as is.
     */
    private var packageGroupCode: String = ""

    /**
     * Read at submit through getContractFlag. WITH_CONTRACT gives "Y", NO_CONTRACT gives "N", and
     * any other value or null gives "".
     */
    var campaignType: DeviceSaleCampaignType? = null
    var uploadedFiles: List<String> = ArrayList()

    /**
     * Turns a raw code into one letter. Example: null gives "U", "1" gives "M", and any other
     * text, including "" or "2", gives "F". submitPre2Post feeds it idCard.issuePlace.
     */
    fun mapGender(genderRaw: String?): String {

        return when (genderRaw) {
            null -> "U"
            "1" -> "M"
            else -> "F"
        }
    }

    /**
     * Reads the mailing data set by setAddressMailingData. A null mailingData or field becomes "",
     * which encrypt returns unchanged.
     */
    fun buildMailingAddress(): Address {
        val mailingData = model.mailingData

        // addressNo feeds both the first and the fifth Address argument.
        val zone = encrypt(mailingData?.addressNo ?: "")
        val sub_district = encrypt(mailingData?.subDistrict ?: "")
        val district = encrypt(mailingData?.district ?: "")
        val province = encrypt(mailingData?.province ?: "")
        val address_line = encrypt(mailingData?.addressNo ?: "")
        // postCodeId is a Long?, so a null value becomes the text "null", which is not empty and
        // is therefore encrypted.
        val age = encrypt(model.postCodeId.toString())

        return Address(
            zone,
            sub_district,
            district,
            province,
            address_line,
            age
        )
    }

    /**
     * idCardUsed becomes true in setSmartCardData and false in resetForm(false), so the branch
     * depends on whether ID card data was read after the last reset.
     */
    fun buildIdCardAddress(): Address {

        return if (model.idCardUsed) {
            // In this branch the Address positions are filled, in order, from shortSummary,
            // postcodeText, tambon, village and model.postCode. The else branch uses the same
            // mapping as buildMailingAddress.
            val idCard = model.idCard
            val province = encrypt(idCard?.shortSummary ?: "")
            val district = encrypt(idCard?.postcodeText ?: "")
            val sub_district = encrypt(idCard?.tambon ?: "")
            val zone = encrypt(idCard?.village ?: "")
            val address_line = encrypt(model.postCode ?: "")

            val age = encrypt(model.postCodeId.toString())

            Address(
                province,
                district,
                sub_district,
                zone,
                address_line,
                age
            )
        } else  {
            // When no ID card was read, the result matches buildMailingAddress field for field.
            val zone = encrypt(model.mailingData?.addressNo ?: "")
            val sub_district = encrypt(model.mailingData?.subDistrict ?: "")
            val district = encrypt(model.mailingData?.district ?: "")
            val province = encrypt(model.mailingData?.province ?: "")

            val address_line = encrypt(model.mailingData?.addressNo ?: "")

            val age = encrypt(model.postCodeId.toString())

            Address(
                zone,
                sub_district,
                district,
                province,
                address_line,
                age
            )
        }
    }

    /**
     * Passes through the configured maximum count of reference documents and does not change it.
     */
    fun getConfigValue(): Int {
        return configurationRepository.getPrepaidToPostpaidRefDocMax()
    }

    fun getRegistrationPackage(): Package? {
        return model.selectedPackage
    }

    fun setRegistrationPackage(pack: Package) {
        model.selectedPackage = pack
    }


    /**
     * Chooses one entry of the response and stores its postcode and sequence in the model.
     */
    fun setPostCodeInfo(
            postCodeInfoResponse: GetPostCodeInfoResponse,
            postCode: String = ""
    ) {

        val postCodeinfo = if (postCode.isNotEmpty()) {
            // first with a predicate throws NoSuchElementException when no entry matches, and
            // first() throws when data is empty. Example: with data [10110 with sequence 5, 10120
            // with sequence 7] and postCode "10120", the model gets postCode "10120" and
            // postCodeId 7. With an empty postCode it gets 10110 and 5.
            postCodeInfoResponse.data.first {
                it.postcode == postCode
            }
        } else {
            postCodeInfoResponse.data.first()
        }

        model.postCode = postCodeinfo.postcode
        model.postCodeId = postCodeinfo.postcodeSequence
    }

    fun getPostCodeInfo(postid: String?, tambon: String?): Single<GetPostCodeInfoResponse> {
        // Null arguments are sent as empty strings and are not rejected.
        return api.getPostCodeInfo(GetPostCodeInfoRequest(postid ?: "", tambon ?: ""))
    }

    fun getPackageDetailRetailer(packageGroupCode: String): Single<PackageSet> {
        // hasDevice is true only between a successful getNewIMEI and clearIMEI, so the package
        // detail changes with whether a device is attached.
        val isDeviceSale = hasDevice()

        return api.getPre2PostRetailerPackageDetail(GetPackageDetailRequest(0, packageGroupCode, "", "PRE2POST", isDeviceSale))
            .map {
                // Caches the package set so that getPackageSet can return it later.
                // clearSelectedPackage sets the cache back to null.
                model.packageSet = it
                it
            }
    }

    /**
     * packageInitial is sent as "Y" or "N". The model's name, subscriber number and
     * packageGroupCodeValue are sent as stored.
     */
    fun validatePackageGroupCode(
        packageGroupCode: String,
        packageInitial: Boolean,
        selectedPackage: PackagesItem?
    ): Single<ValidatePackageGroupCodeResponse> {
        val session = rtrRx2Repository.userSession

        return api.validatePre2PostPackageGroupCode(
            ValidatePackageGroupCodeRequest(
                session.userCode,
                model.customerName,
                model.subscriberNumber,
                TelephoneType.POSTPAID.type,
                "0",
                model.packageGroupCodeValue,
                packageGroupCode,
                "60",
                if (packageInitial) "Y" else "N"
            )
        )
            .map {
                // On success the validated code, name (in two positions) and description are
                // combined with the voice, name and code of selectedPackage, or "" when it is
                // null. The result becomes the selected package whose code, name and campaignID
                // submitPre2Post reads.
                setRegistrationPackage(
                    Package(
                        it.code,
                        it.name,
                        it.name,
                        it.description,
                        selectedPackage?.voice ?: "",
                        selectedPackage?.packageName ?: "",
                        selectedPackage?.packageCode ?: ""
                    )
                )
                it
            }
    }

    fun uploadImage(uploadImageRequest: UploadImageRequest): Single<UploadImageResponse> {
        // Does not record the upload. Callers add local names through addUploadFile.
        return api.uploadCommonImage(uploadImageRequest)
    }


    fun setForceReload(isForce: Boolean) {
        forceReload = isForce
    }

    /**
     * includeZipCode true keeps the ID card data. Either way the verified ID number is cleared, so
     * getIdNumber then decrypts an empty value.
     */
    fun resetForm(includeZipCode: Boolean) {
        if (!includeZipCode) {
            model.idCard = null
            model.idCardUsed = false
        }
        model.verifiedIdNumber = ""
    }

    fun getModel(): MrtrPre2PostModel {
        // Returns the live model, so writes through it change the registration. A reference held
        // across clearPre2PostData still points to the replaced object.
        return this@Pre2PostRegistrationViewModel.model
    }

    fun getUserType(): String {
        // Reads sessionNow and not userSession, unlike most methods here.
        val txtUserCode = rtrRx2Repository.sessionNow.retailerNumber

        // A retailer number of ten or more digits is a telephone number
        if (txtUserCode.length >= 10 && txtUserCode.matches("[0-9]+".toRegex())) {
            // Example: "0812345678" (ten digits) gives the telephone format. "081234567" (nine
            // digits) and "rtr01" give the LAN format.
            return UserFormatType.TelephoneNumberFormat.formatType
        }

        return UserFormatType.UserLanFormat.formatType
    }

    fun isUserLanFormat(): Boolean {
        // Reads the format stored in the session rather than deriving it from the retailer number
        // as getUserType does.
        return rtrRx2Repository.userSession.userTypeFormat == UserFormatType.UserLanFormat.formatType
    }

    fun getNewIMEI(imei: String): Single<GetNewIMEIResponse> {
        val userSession = rtrRx2Repository.userSession

        // The IMEI is sent as given, while the subscriber and customer numbers come from the
        // model.
        return api.validateHardwareNumber(
            GetNewIMEIRequest(
                userSession.userTypeFormat,
                userSession.userLan,
                userSession.locationCode,
                imei,
                model.subscriberNumber,
                model.customerNumber
            )
        )
            .map {
                // Storing the response makes hasDevice true. That changes the device flag of the
                // package queries, the device fields of submitPre2Post and the IMEI sent by
                // addNewIMEI.
                model.newImeiResponse = it
                it
            }
    }

    fun getDecryptedImei(): String {
        // imeiCode is decrypted with the same configured key that encrypt uses.
        return decrypt(model.imeiCode)
    }

    fun getDecryptedSubscriberNumber(): String {
        return decrypt(model.subscriberNumber)
    }

    fun check1IDXDevice(): Single<Check1IDXDeviceResponse> {
        val userType = getUserType()
        val userSession = rtrRx2Repository.userSession
        // The user type is derived by getUserType. The subscriber number and IMEI are sent as
        // stored in the model, without decrypting.
        return api.check1IdxDevice(
            Check1IDXDeviceRequest(
                userType,
                userSession.userCode,
                model.subscriberNumber,
                model.imeiCode
            )
        )
    }

    fun getFileList(): List<String> {
        return fileList
    }

    fun getRetailerNameValue(): String {
        // Returns the model value with no session lookup, unlike getRetailerNumber.
        return model.retailerName
    }

    /**
     * The fresh model drops everything held in the old one, including fileNames, but files on disk
     * stay until resetFiles deletes them. campaignType, uploadedFiles and the private fields
     * declared further down also survive.
     */
    fun clearPre2PostData() {
        this@Pre2PostRegistrationViewModel.model = MrtrPre2PostModel()
        forceReload = false
        fileList.clear()
    }

    fun getRetailerNumber(): String {
        val retailerCode = rtrRx2Repository.sessionNow.retailerNumber

        // Any letter keeps the retailer number raw. An all-digit number goes through
        // PhoneNumberFormatter. Example: "rtr01" is returned unchanged, while "0812345678" is
        // formatted.
        return if (retailerCode.matches(".*[a-zA-Z]+.*".toRegex())) {
            rtrRx2Repository.sessionNow.retailerNumber
        } else {
            PhoneNumberFormatter.format(rtrRx2Repository.sessionNow.retailerNumber)
        }
    }


    fun addUploadFile(fileName: String) {
        // Duplicate names are not filtered, so adding a name twice lists it twice in both lists.
        model.fileNames.add(fileName)
        // the submit sends the files of fileList
        fileList.add(fileName)
    }

    fun checkFileIsUploaded(fileName: String): Boolean {
        // Answers from fileUtil.hasFile, which checks the local file store by name and makes no
        // server call.
        return fileUtil.hasFile(fileName)
    }

    fun expressInterestOfferPre2Post(selectedPackage: PackagesItem?): Single<ResponseBody> {
        // Values of the recommended package fall back to "" when getRecommendPackage has not
        // succeeded, except offerCode, which falls back to "OMR_BRANDAPP". The flowId, voice, name
        // and code come from the selected item.
        return api.submitPre2PostExpressInterest(
            ExpressInterestOfferDownsell(
                userLan = rtrRx2Repository.userSession.userLan,
                userCode = rtrRx2Repository.userSession.userCode,
                userTypeFormat = rtrRx2Repository.userSession.userTypeFormat,
                subscriberNumber = model.subscriberNumber,
                telephoneType = TelephoneType.PREPAID.type,
                currentPricePlan = model.recommendPackageResponse?.packageCode ?: "",
                offerCode = model.recommendPackageResponse?.campaign ?: "OMR_BRANDAPP",
                offerName = selectedPackage?.packageCode ?: "",
                flowId = selectedPackage?.flowId ?: "",
                flagTpost = configurationRepository.getTogglePostpaidEnable(),
                capability = selectedPackage?.voice ?: "",
                recommendePackage = selectedPackage?.packageName ?: "",
                packageTitle = model.recommendPackageResponse?.packageName ?: "",
                packageDetail = model.recommendPackageResponse?.status ?: "",
                flagPrepaid = configurationRepository.getTogglePrepaidEnable()
            )
        )
    }

    fun setPre2PostAuthorization(config: GetPre2PostAuthorizationByRtrResponse) {
        // Only the fields here are updated. Unlike setAuthorizationType, this does not write the
        // type into the model.
        this.authorized = config.authorized ?: false
        this.authorizationType = config.authorizationType ?: "SMS_WITH_EMAIL"
    }

    fun setPackageGroupCode(packageGroupCode: String) {

        this.packageGroupCode = packageGroupCode
    }

    fun getAllPackageGroupPre2Post(): Single<GetAllPackageGroupPre2PostResponse> {
        // The model's customer name, packageGroupCodeValue and subscriber number fill the
        // retailerName, idNumber and retailerMSISDN fields. The response is not stored.
        return api.getPre2PostBrandedAllPackageGroup(
            GetAllPackageGroupPre2PostRequest(
                retailerName = model.customerName,
                customerNumber = "0",
                idNumber = model.packageGroupCodeValue,
                retailerMSISDN = model.subscriberNumber,
                retailerCode = rtrRx2Repository.userSession.userCode,
                userLan = rtrRx2Repository.userSession.userLan

            )
        )
    }

    fun getAllPackageGroupBrandedPre2PostByRef(): Single<GetAllPackageGroupBrandedPre2PostByRefResponse> {
        // Sends the code from setPackageGroupCode, which is "" when none was set.
        return api.viewAllPre2PostBrandedPackageGroup(
            GetAllPackageGroupPre2PostByRefRequest(
                packageGroupCode
            )
        )
    }

    fun getAllPackageGroupPre2PostRetailer(): Single<PostpaidPackageSetResponse> {
        // The only variable field is the device flag from hasDevice.
        return api.getPre2PostRetailerAllPackageGroup(
            GetAllPackageGroupPre2PostRetailerRequest(
                "",
                "",
                0,
                "PRE2POST",
                hasDevice()
            )
        )
    }

    /**
     * Non-null only after getPackageDetailRetailer succeeds and before clearSelectedPackage or
     * clearPre2PostData.
     */
    fun getPackageSet(): PackageSet? {


        return model.packageSet
    }

    fun searchPackageGroupBrandedPre2PostByRef(keyword: String?): Single<GetAllPackageGroupBrandedPre2PostByRefResponse> {
        // The keyword may be null and is passed on as is, together with the stored
        // packageGroupCode.
        return api.searchPre2PostBrandedPackageGroup(
            SearchPackageGroupBrandedPre2PostByRefRequest(
                packageGroupCode, keyword
            )
        )
    }

    fun searchPackageGroupRetailerPre2PostByRef(keyword: String?): Single<PostpaidSearchPackage> {
        // Same device flag rule as getAllPackageGroupPre2PostRetailer, with the keyword added.
        return api.searchPre2PostRetailerPackageGroup(
            SearchPackageGroupRetailerPre2PostByRefRequest(
                keywords = keyword,
                customerNumber = 0,
                reasonCode = "",
                masterCampaignCode = "",
                telephoneType = "PRE2POST",
                flagDevice = hasDevice()
            )
        )
    }

    fun setAddressMailingData(data: AddressMailingData?) {
        model.mailingData = data
    }

    fun resetFiles() {
        // Deletes through model.fileNames only. Both lists are filled together by addUploadFile,
        // so the same files are covered.
        for (fileName in model.fileNames) {
            fileUtil.deleteFile(fileName)
        }
        model.fileNames.clear()
        fileList.clear()
    }

    fun clearIMEI() {
        // After this hasDevice is false, so later package queries and submitPre2Post go without
        // device data.
        model.newImeiResponse = null
        uploadedFiles = ArrayList()
    }

    fun setModelValue(value: String) {
        model.modelValue = value
    }

    fun setBrandValue(value: String) {
        model.brandValue = value
    }

    fun getIdValue(): String {
        return model.idValue
    }

    fun getDataUsageInfo(): Single<DataUsageInfoResponse> {

        // Sends the subscriber number stored by getPre2PostMobile, so it needs that call to have
        // succeeded first.
        return api.getDataUsageInfo(
            DataUsageInfoRequest(
                rtrRx2Repository.userSession.userCode,
                model.customerNumber,
                model.subscriberNumber,
                TelephoneType.PREPAID.type
            )
        )
    }

    fun isAuthorized(): Boolean {
        return authorized
    }


    /**
     * Produces "refdoc" followed by fourteen digits of local time and ".jpg". Two calls within the
     * same second return the same name.
     */
    fun buildReferenceFileName(): String {
        // "HH" is the 24-hour field and the full date is included, so names from different times
        // do not repeat.
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        val fileTimeStamp = sdf.format(Date())


        return "refdoc$fileTimeStamp.jpg"
    }

    fun setPre2PostMobileResponse(res: GetPre2PostMobileResponse) {
        model.mobileResponse = res
    }

    fun verifyOtpTransaction(otp: String): Single<VerifyOtpTransactionResponse> {
        // otpReference comes from the last requestOTPPre2Post. The code entered by the user goes
        // in unchanged.
        val request = VerifyOtpV3Request(
            otpCode = otp,
            href = otpReference
        )

        return api.verifyOtpTransaction(request)
    }

    fun getLocalFileNames(): List<String> {
        // Returns the model's live list, so it empties when resetFiles runs. After
        // clearPre2PostData it still points to the old model's list.
        return this@Pre2PostRegistrationViewModel.model.fileNames
    }

    fun getPostCode(): String? {
        return model.postCode
    }

    fun getPostCodeId(): Long? {
        return model.postCodeId
    }

    fun getMobileSummary(): String {
        return model.mobileName
    }

    fun setConsent(consentType: String, consentVersion: String, consentId: String) {
        model.consentType = consentType
        model.consentVersion = consentVersion
        model.consentId = consentId
    }

    fun getConsentVersionType(): Single<GetConsentVersionTypeResponse> {
        // Missing version or type becomes "". consentRequired is true only when required is
        // exactly "Y", so null or "y" gives false.
        return api.getConsentVersionType(GetConsentVersionTypeRequest(model.subscriberNumber))
            .map {
                model.currentConsentVersion = it.version ?: ""
                model.currentConsentType = it.type ?: ""
                model.consentRequired = it.required == "Y"
                it
            }
    }

    fun getPre2PostMobile(subscriberNumber: String): Single<GetPre2PostMobileResponse> {
        // The number is encrypted for the request, and the model's subscriberNumber is written
        // only on success. Before that, checkHasSubscriberNumber is false and requests that send
        // model.subscriberNumber send an empty value. An empty argument stays empty after encrypt.
        return api.getPre2PostMobile(
            GetPre2PostMobileRequest(
                rtrRx2Repository.userSession.userCode,
                encrypt(subscriberNumber)
            )
        )
            .map {
                model.accountId = it.accountId
                model.accountStatus = it.accountStatus
                model.customerType = it.customerType
                model.companyCode = it.companyCode
                model.networkType = it.networkType
                model.subscriberNumber = encrypt(subscriberNumber)
                model.registerDate = it.registerDate
                it
            }
    }

    fun getRecommendPackage(): Single<RecommendPackageResponse> {
        // On success the response is stored. expressInterestOfferPre2Post, viewOfferPre2Post and
        // submitPre2Post read its package code, name, campaign, status and offers.
        return api.getPre2PostRecommendedPackage(
            Pre2PostRecommendPackageRequest(
                retailerLan = rtrRx2Repository.userSession.userLan,
                retailerCode = rtrRx2Repository.userSession.userCode,
                userTypeFormat = rtrRx2Repository.userSession.userTypeFormat,
                retailerMSISDN = model.subscriberNumber,
                brandApp = configurationRepository.getTogglePrepaidEnable()

            )
        )
            .map {

                model.recommendPackageResponse = it

                it
            }
    }

    fun addNewIMEI(): Single<ResponseBody> {
        val session = rtrRx2Repository.userSession
        // The IMEI comes from the response stored by getNewIMEI, or "" when there is none.
        return api.addImeiOpenMarketAlt(
            AddIMEIOpenMarketRequest(
                userFormatType = session.userTypeFormat,
                userLan = session.userLan,
                locationCode = session.locationCode,
                rtrCode = session.rtrCode,
                rtrName = session.rtrName,
                subscriberNumber = model.subscriberNumber,
                customerNumber = model.customerNumber,
                imei = model.newImeiResponse?.imei ?: ""
            )
        )
    }

    fun viewOfferPre2Post(flowId: String): Single<ResponseBody> {
        val session = rtrRx2Repository.userSession
        // The single flowId is wrapped as a one-element list inside one Location.
        return api.viewPre2PostOffer(
            Pre2PostViewOfferRequest(
                userTypeFormat = session.userTypeFormat,
                userCode = session.userCode,
                subscriberNumber = model.subscriberNumber,
                currentPricePlan = model.recommendPackageResponse?.packageCode ?: "",
                location = listOf(Location(listOf(flowId)))
            )
        )
    }

    fun storePostCode(postCode: String?) {
        model.postCode = postCode
    }

    fun storePostCodeId(postCodeId: Long?) {
        model.postCodeId = postCodeId
    }

    fun setSmartCardData(idCardInfo: IdCardInformationCollection?) {
        // idCardUsed becomes true even when null is passed. buildIdCardAddress then takes its ID
        // card branch with empty values.
        this@Pre2PostRegistrationViewModel.model.idCard = idCardInfo
        model.idCardUsed = true
    }

    fun storeReferenceNumber(referenceNumber: String?) {
        this.model.referenceNumber = referenceNumber
    }

    fun hasIdCardPhoto(): Boolean {
        // Reads the same idCardUsed flag that submitPre2Post and getUploadFiles use to choose
        // between ID card and document images.
        return model.idCardUsed
    }

    fun hasDevice(): Boolean {
        // Only the stored IMEI response decides this. A non-empty imeiCode does not count.
        return model.newImeiResponse != null
    }

    fun getAuthorizationType(): String {
        return authorizationType
    }


    fun setFaceRecResponse(response: FaceRecResponse?) {
        model.faceRecResponse = response
    }

    fun hasCommitment(): Boolean {
        return model.commitment
    }

    // Contract flag is sent only when the form is not force-reloaded
    fun getContractFlag(type: DeviceSaleCampaignType?, forceReload: Boolean): String {
        // Example: forceReload false with WITH_CONTRACT gives "Y". forceReload true gives ""
        // whatever the type. A null type or any other type also gives "".
        var flag = ""
        if (!forceReload) {
            if (type == DeviceSaleCampaignType.WITH_CONTRACT) {
                flag = "Y"
            } else if (type == DeviceSaleCampaignType.NO_CONTRACT) {
                flag = "N"
            }
        }
        return flag
    }

    fun submitPre2Post(): Single<ResponseBody> {
        // The request is built positionally, so the argument order must match the
        // SubmitPre2PostRequest constructor. Session fields come first, then the model values
        // gathered by the earlier steps.
        val session = rtrRx2Repository.userSession


        // Contact and ID card fields are encrypted here. The birth date is formatted twice before
        // encryption, a null end date is replaced by "99990101", and the province maps to "T" or
        // "E" through toCountryFlag. The contact phone goes twice encrypted and once plain.
        return api.submitPre2Post(
            SubmitPre2PostRequest(
                session.userTypeFormat,
                session.userName,
                session.userCode,
                session.userLan,
                session.userName,
                session.channel,
                session.subChannel,
                session.rtrCode,
                session.rtrName,
                model.newImeiResponse != null,
                getContractFlag(campaignType, forceReload),
                model.subscriberNumber,
                model.retailerMsisdn,
                model.customerNumber,
                model.mobileResponse?.channelType ?: "",
                model.mobileResponse?.iccid ?: "",
                model.customerName,
                model.subscriberNumberRaw,
                model.mobileResponse?.mobileStatus ?: "",
                model.mobileResponse?.mobileCode ?: "",
                model.mobileResponse?.mobileAddress ?: "",
                model.mobileResponse?.mobileSurname ?: "",
                model.newImeiResponse?.imei ?: "",
                model.newImeiResponse?.model ?: "",
                model.newImeiResponse?.color ?: "",
                model.newImeiResponse?.storage ?: "",
                model.newImeiResponse?.price ?: "",
                model.newImeiResponse != null,
                model.newImeiResponse?.isActive ?: false,
                model.imeiCode,
                model.idValue,
                model.idCardUsed,
                model.imeiCode,
                model.idNumber,
                model.age,
                "",
                model.faceRecResponse?.status ?: "",
                model.faceRecResponse?.displayMessage ?: "",
                model.faceRecResponse?.confidence ?: "",
                model.selectedPackage?.code ?: "",
                model.selectedPackage?.name ?: "",
                model.selectedPackage?.campaignID ?: "",
                model.recommendPackageResponse?.packageCode ?: "",
                encrypt(model.mailingData?.postcode ?: ""),
                encrypt(model.idCard?.let { IdCardAddressUtil.fullAddress(it) } ?: ""),
                encrypt(model.idCard?.laserCode ?: ""),
                encrypt(model.mailingData?.email ?: ""),
                encrypt(model.idCard?.amphur ?: ""),
                encrypt(model.mailingData?.birthDate?.let { BirthDayFormatter.format(it) }?.let { DateTextUtil.formatDate(it) } ?: ""),
                encrypt(DateTextUtil.defaultIfNull(model.idCard?.endDate, "99990101")),
                encrypt(model.idCard?.startDate?.let { DateTextUtil.formatDate(it) } ?: ""),
                encrypt(mapGender(model.idCard?.issuePlace)),
                buildIdCardAddress(),
                buildMailingAddress(),
                encrypt(model.mailingData?.phoneNumberContact ?: ""),
                encrypt(model.mailingData?.phoneNumberContact ?: ""),
                toCountryFlag(model.mailingData?.province),
                model.mailingData?.phoneNumberContact ?: "",
                model.remark,
                model.channelCode,
                if (model.idCardUsed.not()) {
                    // Without an ID card the last entry of fileList is left out of the list and
                    // is sent on its own. fileList must then be non-empty, because last() throws
                    // on an empty list.
                    fileList.dropLast(1).toMutableList()
                } else fileList,
                if (model.idCardUsed.not()) {
                    // Example: fileList [a.jpg, b.jpg, c.jpg] with no ID card sends [a.jpg, b.jpg]
                    // as the list and c.jpg on its own, with no face image.
                    fileList.last()
                } else "",
                if (model.idCardUsed) {
                    // Read from the local store. The value is "" when face.jpg is not present
                    // there.
                    encodeImageBase64("face.jpg", "jpg")
                } else "",
                model.imageHash,
                model.imageName,
                model.imageType,
                model.recommendPackageResponse?.offers
                        ?: emptyList(),
                configurationRepository.getTogglePrepaidEnable(),
                model.recommendPackageResponse?.packageName ?: "",
                model.recommendPackageResponse?.campaign ?: "",
                model.recommendPackageResponse?.status ?: "",
                model.selectedPackage?.data ?: "",
                model.selectedPackage?.wifi ?: "",
                model.selectedPackage?.storage ?: "",
                hasCommitment()

            )
        )
    }

    fun getUploadFiles(): MutableList<String> {
        // Builds the names expected to be uploaded. Example: fileNames [a.jpg, b.jpg] with only
        // a.jpg on disk, a stored face result and no ID card gives [a.jpg, compare.jpg,
        // idcard.jpg].
        val uploadHashes = mutableListOf<String>()

        if (model.fileNames.isNotEmpty()) {
            uploadHashes.addAll(
                model.fileNames.filter {
                    checkFileIsUploaded(it)
                }
            )
        }

        if (model.faceRecResponse != null) {
            // Fixed names are added without checking the local store, unlike the entries of
            // fileNames.
            uploadHashes.add("compare.jpg")
        }

        if (hasIdCardPhoto().not()) {
            uploadHashes.add("idcard.jpg")
        }


        return uploadHashes
    }


    // Encrypts with the configured key; empty text stays empty
    fun encrypt(text: String): String {
        if (text.isEmpty()) {
            return ""
        }

        // The key is read from configurationRepository on each call rather than cached.
        return AesCrypto.encrypt(text, configurationRepository.getAESKey())
    }

    fun decrypt(text: String?): String {
        // Unlike encrypt, there is no empty check here, and the text is handed to CipherUtils as
        // given.
        return AesCrypto.decrypt(text, configurationRepository.getAESKey())
    }

    fun toCountryFlag(flag: String?): String {
        // Example: "th" and "TH" give "T". "Bangkok", "" and null give "E".
        val text = flag?.toUpperCase()

        if (text == "TH") {
            return "T"
        }

        return "E"
    }

    fun encodeImageBase64(imageName: String, type: String): String {
        // Returns "" when the file is not present locally, so callers get an empty field rather
        // than an error.
        if (checkFileIsUploaded(imageName).not()) return ""

        // Builds a data URI whose prefix carries the given type, followed by the compressed bytes.
        // NO_WRAP keeps the Base64 on one line.
        val imageBase64Encoded = "data:image/" + type + ";base64," +
                Base64.encodeToString(
                    (
                        compressImage.compress(
                            imageName,
                            80

                        )
                    ).readBytes(),
                    Base64.NO_WRAP
                )

        return imageBase64Encoded
    }

    fun requestOTPPre2Post(subscriberNumber: String): Single<RequestOtpV3Response> {
        // Cleared first, so a failed call or a response without href leaves the reference null
        // rather than the previous one.
        otpReference = null
        return api.requestOtpTransaction(RequestOtpV3Body(encrypt(subscriberNumber)))
            .map {
                if (it.href != null) {
                    otpReference = it.href
                }

                it
            }
    }

    fun verifyPre2PostIdNumber(
        idNumber: String,
        idCardType: String,
        postpaid: Boolean
    ): Single<ResponseBody> {
        // The card type is stored before the call and stays even if the call fails. The verified
        // number is stored, encrypted, only on success.
        model.idCardType = idCardType

        return api.validatePre2PostIdNumber(
            VerifyIDNumberPre2PostRequest(
                encrypt(idNumber),
                model.subscriberNumber,
                rtrRx2Repository.userSession.userCode
            )
        )
            .map {
                model.verifiedIdNumber = encrypt(idNumber)
                it
            }
    }

    // The view model's reads and writes of the registration that have no step of their own above.

    private var registrationNumber: String? = null
    /**
     * setRegistrationValue writes this field and model.idValue together, so getIdValue returns the
     * same value.
     */
    private var registrationValue: String = ""
    private var simCount: Int? = null
    private var readSmartCard = false
    private var alreadyAddImei = false
    private var check1IdxDeviceResult = ""
    private var packageGroups: List<PackageSet>? = null
    /**
     * The getter returns this list itself. setViewedOfferFlowIds replaces the reference, and
     * clearPre2PostData does not reset it.
     */
    private var viewedOfferFlowIds: MutableList<String> = mutableListOf()
    /**
     * The getter hands out this mutable list, so callers add to it directly. No method here clears
     * it.
     */
    private val uploadedImageIds: MutableList<String> = mutableListOf()

    /**
     * False until getPre2PostMobile succeeds with a non-empty number, because encrypt keeps ""
     * empty.
     */
    fun checkHasSubscriberNumber(): Boolean = model.subscriberNumber.isNotEmpty()

    /**
     * True only when setPackageGroupCode stored a non-empty code, which is the case where the
     * ByRef calls have a code to send.
     */
    fun isBrandedByRef(): Boolean = packageGroupCode.isNotEmpty()

    /** The view model stores a face result only once the face check has passed. */
    fun isFaceVerified(): Boolean = model.faceRecResponse != null

    /**
     * The exact negation of isFaceVerified, so it turns false as soon as setFaceRecResponse stores
     * any non-null response.
     */
    fun isFaceRecognitionRequired(): Boolean = !isFaceVerified()

    fun setAuthorizationType(type: String) {
        // Also writes the model, unlike setPre2PostAuthorization, so the two setters leave the
        // model in different states.
        authorizationType = type
        model.authorizationType = type
    }

    fun getRegistrationNumber(): String? = registrationNumber

    fun setRegistrationNumber(number: String?) {
        registrationNumber = number
    }

    fun setRegistrationValue(value: String) {
        registrationValue = value
        model.idValue = value
    }

    fun getSimCount(): Int? = simCount

    fun setSimCount(count: Int?) {
        simCount = count
    }

    fun setReadSmartCard(isSmartCard: Boolean) {
        readSmartCard = isSmartCard
    }

    fun isReadSmartCard(): Boolean = readSmartCard

    fun setAlreadyAddIMEI(added: Boolean) {
        alreadyAddImei = added
    }

    fun setCheck1IDXDeviceResult(status: String?) {
        // Null is stored as "".
        check1IdxDeviceResult = status ?: ""
    }

    fun setPackageGroups(groups: List<PackageSet>?) {
        packageGroups = groups
    }

    /**
     * Null gives 0.
     */
    fun getPackageCount(): Int = packageGroups?.size ?: 0

    fun clearSelectedPackage() {
        // Both are cleared, so getPackageSet returns null until getPackageDetailRetailer succeeds
        // again, and submit sends empty package fields.
        model.selectedPackage = null
        model.packageSet = null
    }

    fun getCampaignCode(): String? = model.selectedPackage?.campaignID

    fun getConsentVersionLabel(): String? = model.consentVersion

    fun getCustomerId(): String? = model.customerNumber

    /**
     * Decrypts the value stored by verifyPre2PostIdNumber. After resetForm this is an empty value.
     */
    fun getIdNumber(): String? = decrypt(model.verifiedIdNumber)

    fun getIdCardType(): String? = model.idCardType

    /**
     * Returns the same decrypted subscriber number as getSelectedMobileNumber.
     */
    fun getMobileNumber(): String? = getDecryptedSubscriberNumber()

    fun getSelectedMobileNumber(): String? = getDecryptedSubscriberNumber()

    fun getOrderId(): String? = model.transactionId

    fun getDeviceSaleCampaignType(): DeviceSaleCampaignType? = campaignType

    fun setDeviceSaleCampaignType(type: DeviceSaleCampaignType?) {
        // The stored type drives the contract flag that submitPre2Post sends.
        campaignType = type
    }

    fun getViewedOfferFlowIds(): MutableList<String> = viewedOfferFlowIds

    fun setViewedOfferFlowIds(ids: MutableList<String>) {
        viewedOfferFlowIds = ids
    }

    fun getUploadedImageIds(): MutableList<String> = uploadedImageIds

}
