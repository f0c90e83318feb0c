/*
 * Keeps the state of one MNP flow in a single mutable MrtrMnp and passes each network call through
 * to RetailerApi. Each call returns the api's RxJava Single as is, except authorizeMnp, which also
 * resets local state when the response arrives. The flow accessors read or write a field of
 * mrtrMnp at call time, often a field with another name, and several accessors share one field, so
 * a write through one is seen by the others. Session values such as userCode, channelCode,
 * retailerNumber and the group are read from rtrRx2Repository on each access. Reference-document
 * images follow an order: prepareImageFiles deletes old files and stores the expected names,
 * photos are taken, and pendingImageFiles then lists the ones present on disk.
 */
package unnamed


import io.reactivex.Single
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.login.SessionEntity
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_mnp.MrtrMnp
import th.co.fensalia.android.dtacone.model.mrtr_mnp.authorization.MnpAuthorizationRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.authorization.MnpAuthorizationResponse
import th.co.fensalia.android.dtacone.model.mrtr_mnp.check_blacklist.request.CheckBlackListRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.check_sim_info.request.MnpCheckSimInfoRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.check_sim_info.response.MnpCheckSimInfoResponse
import th.co.fensalia.android.dtacone.model.mrtr_mnp.otp.MnpRequestOtpRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.otp.MnpRequestOtpResponse
import th.co.fensalia.android.dtacone.model.mrtr_mnp.otp.MnpVerifyOtpRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.package_set.request.MnpQueryPackageSetRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.package_set.response.MnpQueryPackageSetResponse
import th.co.fensalia.android.dtacone.model.mrtr_mnp.package_set.response.PackageSetListItem
import th.co.fensalia.android.dtacone.model.mrtr_mnp.submit.request.MrtrMnpSubmitRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.submit.response.MrtrMnpSubmitResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.request.CheckSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.response.CheckSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.CutSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.save_result.request.SaveSimStockResultRequest
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoRequest
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoResponse
import th.co.fensalia.android.dtacone.model.status.StatusResponse
import th.co.fensalia.android.dtacone.model.upload_image.request.UploadImageRequest
import th.co.fensalia.android.dtacone.model.upload_image.response.UploadImageResponse
import okhttp3.ResponseBody

/**
 * [MrtrMnpRepository] class, holds the state of an MRTR MNP flow and forwards its requests to [RetailerApi]
 */
class MrtrMnpRepository(
  val api: RetailerApi,
  val rtrRx2Repository: RtrRx2Repository,
  val pref: AppConfig2,
  val configurationRepository: MobileConfigStore,
  val fileUtil: DatabaseFiles
) {

  /**
   * Read from the session on every access and never cached, so a session change shows up at once.
   */
  val userCode: String
    get() = rtrRx2Repository.userSession.userCode

  /**
   * Chosen from the live retailer number on each read. A string of ten or more digits and nothing
   * else, such as 0812345678, gives TelephoneNumberFormat. 081234567 (nine digits) or A812345678
   * (has a letter) falls to UserLanFormat. matches tests the whole string, so any non-digit
   * anywhere rules out the telephone format.
   */
  val channelCode: String
    get() {
      val userName = rtrRx2Repository.sessionNow.retailerNumber
      // A retailer number of at least ten digits uses the mobile number format
      if (userName.length >= 10 && Regex("[0-9]+").matches(userName)) {
        return UserFormatType.TelephoneNumberFormat.userFormatType
      }
      return UserFormatType.UserLanFormat.userFormatType
    }

  val userLanguage: String
    get() = rtrRx2Repository.userSession.getUserLan()

  /**
   * Letters are found anywhere in the string, since the pattern is wrapped in .* and must match
   * the whole value. R1234 and 1234R both come back raw, while an all-digit number goes through
   * formatRetailerNumber. Like channelCode, the session is read fresh on each access.
   */
  val retailerNumber: String
    get() {
      // A retailer number containing letters is returned unformatted
      return if (Regex(".*[a-zA-Z]+.*").matches(rtrRx2Repository.sessionNow.retailerNumber)) {
        rtrRx2Repository.sessionNow.retailerNumber
      } else {
        formatRetailerNumber(rtrRx2Repository.sessionNow.retailerNumber)
      }
    }

  val userSession: TokenCollection
    get() = rtrRx2Repository.userSession

  val userNow: SessionEntity
    get() = rtrRx2Repository.sessionNow

  val tokenCollection: TokenCollection
    get() = rtrRx2Repository.userSession

  /**
   * True exactly when channelCode equals the UserLanFormat value, so it follows the same ten-digit
   * test on the retailer number.
   */
  val isDefaultChannel: Boolean
    get() = channelCode == UserFormatType.UserLanFormat.userFormatType

  /**
   * Built fresh on each read: first the stored reference-document names whose files exist now, in
   * stored order, then idcard.jpg when the isSmartCard flag is false. idcard.jpg is added without
   * a file check. Example: names [a, b] with only a on disk and the flag false give [a,
   * idcard.jpg]. A null name list gives just [idcard.jpg].
   */
  val pendingImageFiles: List<String>
    get() {
      val mImages = ArrayList<String>()
      imageFiles?.let { files -> mImages.addAll(files.filter { fileUtil.hasFile(it) }) }
      if (!getIsOtpVerified()) {
        mImages.add("idcard.jpg")
      }
      return mImages
    }

  /**
   * The single holder of flow state. The accessors below go through this reference at call time,
   * so assigning a new MrtrMnp, as resetMrtrMnp does, changes what all of them see at once.
   */
  var mrtrMnp: MrtrMnp = MrtrMnp()

  val imageFiles: List<String>?
    get() {
      return mrtrMnp.imageOptionalsName
    }

  /**
   * Shares lastNamePhotoMultiple with setImageCount, so prepareImageFiles overwrites any count
   * kept here with the reference-document maximum.
   */
  var retryCount: Int
    get() {
      return mrtrMnp.lastNamePhotoMultiple
    }
    set(value) {
      mrtrMnp.lastNamePhotoMultiple = value
    }

  val locationCode: String
    get() {
      return rtrRx2Repository.userSession.getLocationCode()
    }

  /** The session's retailer code unless the flow set another one. */
  var rtrCode: String?
    get() {
      return mrtrMnp.rtrCode ?: rtrRx2Repository.userSession.rtrCode
    }
    set(value) {
      // Assigning null brings back the session's retailer code, because the getter prefers the
      // stored value only when it is not null.
      mrtrMnp.rtrCode = value
    }

  /**
   * Only mrtrMnp is replaced. submitRequestImageNames lives outside it and keeps its entries, and
   * no image file on disk is deleted.
   */
  fun resetMrtrMnp() {
    mrtrMnp = MrtrMnp()
  }

  /**
   * Like the other one-line request methods, this returns the api's Single untouched and stores
   * nothing. Callers keep results through the setters below.
   */
  fun queryPackageSet(request: MnpQueryPackageSetRequest): Single<MnpQueryPackageSetResponse> {
    return api.queryMnpPackageSet(request)
  }

  fun authorizeMnp(request: MnpAuthorizationRequest): Single<MnpAuthorizationResponse> {
    // The resets run inside map, so they happen only when the authorization succeeds, and again on
    // each subscription. On error, the attempt limits and photos are left as they were.
    return api.getMnpAuthorization(request).map { response ->
      // Reset the face detection attempt limits and remove the captured images
      pref.put("face.detected.customer", configurationRepository.getFaceDetectionAttemptLimit())
      // Both attempt counters get the same configured limit.
      pref.put("face.detected.id.card", configurationRepository.getFaceDetectionAttemptLimit())
      val photoNames = listOf("signature.jpg", "idcard.jpg", "face.jpg", "compare.jpg")
      // Each photo is checked before it is deleted, so absent ones are skipped.
      photoNames
        .filter { fileUtil.hasFile(it) }
        .forEach { fileUtil.deleteFile(it) }
      response
    }
  }

  /**
   * Must run before the reference photos are taken. It deletes any file already under the expected
   * names, so photos from an earlier flow are not sent again, and pendingImageFiles then lists
   * only photos taken after this call.
   */
  fun prepareImageFiles() {
    // Get max count from Config
    val maxCount = if (isMnpSubmitted) {
      // isMnpSubmitted reads the isPrepaid field, so the prepaid maximum applies whenever the last
      // write to that field, through setSubmitted or agreedFlag, was true.
      configurationRepository.getMnpPrepaidRefDocMax()
    } else {
      configurationRepository.getMnpPostpaidRefDocMax()
    }

    // Clear and add image files
    val imageFiles = (1..maxCount).map { index ->
      if (fileUtil.hasFile(index.toRefDocFileName())) {
        // Example: a maximum of 3 gives the names for indexes 1, 2 and 3 and deletes each one that
        // exists. A maximum below 1 makes the range empty, so no file is deleted and an empty list
        // is stored.
        fileUtil.deleteFile(index.toRefDocFileName())
      }
      index.toRefDocFileName()
    }

    // Set image file
    setImageCount(maxCount)
    // setImageCount, just above, also overwrites retryCount, which reads the same field.
    setImageFiles(imageFiles)
  }

  fun checkBlackList(request: CheckBlackListRequest): Single<StatusResponse> {
    return api.checkMnpBlacklist(request)
  }

  fun verifyOtp(request: MnpVerifyOtpRequest): Single<ResponseBody> {
    return api.verifyMnpOtp(request)
  }

  fun requestOtp(request: MnpRequestOtpRequest): Single<MnpRequestOtpResponse> {
    return api.requestMnpOtpTransaction(request)
  }

  fun checkSimInfo(request: MnpCheckSimInfoRequest): Single<MnpCheckSimInfoResponse> {
    return api.checkMnpSimInfo(request)
  }

  fun checkSimStock(request: CheckSimStockRequest): Single<CheckSimStockResponse> {
    return api.checkSimStock(request)
  }

  fun cutSimStock(request: CutSimStockRequest): Single<CutSimStockResponse> {
    return api.cutSimStock(request)
  }

  fun saveSimStockResult(request: SaveSimStockResultRequest): Single<Void> {
    return api.saveSimStockResult(request)
  }

  fun submitMnp(request: MrtrMnpSubmitRequest): Single<MrtrMnpSubmitResponse> {
    return api.submitMnp(request)
  }

  fun uploadImage(request: UploadImageRequest): Single<UploadImageResponse> {
    return api.uploadCommonImage(request)
  }

  fun deleteIdCardImages() {
    val removeImageList = listOf(
      "idcard.jpg",
      "idcard_with_watermark.jpg"
    )
    // Unlike authorizeMnp, no existence check is made before each delete.
    removeImageList.forEach { fileUtil.deleteFile(it) }
  }

  fun hasImageFile(filename: String): Boolean {
    return fileUtil.hasFile(filename)
  }

  var addressMailing: AddressMailingData?
    get() {
      return mrtrMnp.addressMailingData
    }
    set(data) {
      mrtrMnp.addressMailingData = data
    }

  fun getDocumentPaths(): List<String>? {
    return mrtrMnp.attachmentNames
  }

  var idCardInformation: IdCardInformationCollection?
    get() {
      return mrtrMnp.cardInformation
    }
    set(idCardInformation) {
      mrtrMnp.cardInformation = idCardInformation
    }

  var customerType: String?
    get() {
      return mrtrMnp.otpCode
    }
    set(customerType) {
      mrtrMnp.otpCode = customerType
    }

  fun setCompanyName(companyName: String?) {
    mrtrMnp.cardType = companyName
  }

  val companyName: String?
    get() {
      return mrtrMnp.cardType
    }

  fun setIdCardNumber(idCardNumber: String?) {
    mrtrMnp.pinCode = idCardNumber
  }

  val idCardNumber: String?
    get() {
      return mrtrMnp.pinCode
    }

  /**
   * Writes postCode, which the postcode property also reads.
   */
  fun setBirthDate(birthDate: String?) {
    mrtrMnp.postCode = birthDate
  }

  val birthDate: String?
    get() {
      return mrtrMnp.postCode
    }

  fun setSimInfo(simInfo: MnpCheckSimInfoResponse?) {
    mrtrMnp.checkSimInfoResponse = simInfo
  }

  val simInfo: MnpCheckSimInfoResponse?
    get() {
      return mrtrMnp.checkSimInfoResponse
    }

  fun setMnpEligible(isEligible: Boolean) {
    mrtrMnp.isCheckSimStock = isEligible
  }

  fun getIsMnpEligible(): Boolean {
    return mrtrMnp.isCheckSimStock
  }

  fun setErrorCollection(errorCollection: ErrorCollection?) {
    mrtrMnp.checkSimStockError = errorCollection
  }

  fun getErrorCollection(): ErrorCollection? {
    return mrtrMnp.checkSimStockError
  }

  var simStockInfo: CheckSimStockResponse?
    get() {
      return mrtrMnp.checkSimStockResponse
    }
    set(checkSimStockResponse) {
      mrtrMnp.checkSimStockResponse = checkSimStockResponse
    }

  /**
   * Passing true also stops pendingImageFiles from adding idcard.jpg.
   */
  fun setOtpVerified(isOtpVerified: Boolean) {
    mrtrMnp.isSmartCard = isOtpVerified
  }

  fun getIsOtpVerified(): Boolean {
    return mrtrMnp.isSmartCard
  }

  /**
   * Writes postcodeSequenceString, which the postcodeSequence property also reads.
   */
  fun setContactNumber(contactNumber: String?) {
    mrtrMnp.postcodeSequenceString = contactNumber
  }

  val contactNumber: String?
    get() {
      return mrtrMnp.postcodeSequenceString
    }

  fun setProvince(province: String?) {
    mrtrMnp.provinceCode = province
  }

  val province: String?
    get() {
      return mrtrMnp.provinceCode
    }

  fun setDistrict(district: String?) {
    mrtrMnp.serviceType = district
  }

  val district: String?
    get() {
      return mrtrMnp.serviceType
    }

  var selectedPackage: PackageSetListItem?
    get() {
      return mrtrMnp.selectedPackage
    }
    set(packageSetListItem) {
      mrtrMnp.selectedPackage = packageSetListItem
    }

  fun setImageFiles(imageFiles: List<String>?) {
    mrtrMnp.imageOptionalsName = imageFiles
  }

  fun setImageCount(maxCount: Int) {
    mrtrMnp.lastNamePhotoMultiple = maxCount
  }

  fun setOrderNumber(orderNumber: String?) {
    mrtrMnp.subscriberNumber = orderNumber
  }

  /**
   * Writes the gender field, so gender and deviceId read back the same value.
   */
  fun setDeviceId(deviceId: String?) {
    mrtrMnp.gender = deviceId
  }

  val deviceId: String?
    get() {
      return mrtrMnp.gender
    }

  fun setCustomerTitle(customerTitle: String?) {
    mrtrMnp.invoiceAlertMethod = customerTitle
  }

  val customerTitle: String?
    get() {
      return mrtrMnp.invoiceAlertMethod
    }

  /**
   * Writes mailingPostCode, which the mailingPostcode property also reads.
   */
  fun setCustomerName(customerName: String?) {
    mrtrMnp.mailingPostCode = customerName
  }

  val customerName: String?
    get() {
      return mrtrMnp.mailingPostCode
    }

  val subscriberName: String?
    get() {
      return mrtrMnp.mailingProvinceCode
    }

  /**
   * Kept in the consentVersionLabel field, which is not the consentLabel field behind the
   * consentVersionLabel property.
   */
  var msisdn: String?
    get() {
      return mrtrMnp.consentVersionLabel
    }
    set(msisdn) {
      mrtrMnp.consentVersionLabel = msisdn
    }

  fun setEmail(email: String?) {
    mrtrMnp.cutSimPostcode = email
  }

  val email: String?
    get() {
      return mrtrMnp.cutSimPostcode
    }

  /**
   * Writes mailingPostcodeSequenceString, which the mailingPostcodeSequence property also reads.
   */
  fun setRetailerCode(retailerCode: String?) {
    mrtrMnp.mailingPostcodeSequenceString = retailerCode
  }

  val retailerCode: String?
    get() {
      return mrtrMnp.mailingPostcodeSequenceString
    }

  /**
   * Writes the idNumber field, so the value comes back through idNumber. groupCode reads the
   * session's group instead.
   */
  fun setGroupCode(groupCode: String?) {
    mrtrMnp.idNumber = groupCode
  }

  val groupCode: String?
    get() {
      return rtrRx2Repository.sessionNow.group?.code
    }

  /**
   * Writes the idType field, so the value comes back through idType. groupName reads the session's
   * group instead.
   */
  fun setGroupName(groupName: String?) {
    mrtrMnp.idType = groupName
  }

  val groupName: String?
    get() {
      return rtrRx2Repository.sessionNow.group?.name
    }

  var idNumber: String?
    get() {
      return mrtrMnp.idNumber
    }
    set(value) {
      mrtrMnp.idNumber = value
    }

  var idType: String?
    get() {
      return mrtrMnp.idType
    }
    set(value) {
      mrtrMnp.idType = value
    }

  /**
   * Writes the nontelcoConsentType field. The nontelcoConsentType property below reads
   * consentType, a different field.
   */
  fun setPackageName(packageName: String?) {
    mrtrMnp.nontelcoConsentType = packageName
  }

  val packageName: String?
    get() {
      return mrtrMnp.nontelcoConsentType
    }

  var otpReference: String?
    get() {
      return mrtrMnp.legalAddressPostCode
    }
    set(otpReference) {
      mrtrMnp.legalAddressPostCode = otpReference
    }

  /**
   * Kept in the mrtrConsentId field, separate from consentId, which backs the mrtrConsentId
   * property.
   */
  var transactionId: String?
    get() {
      return mrtrMnp.mrtrConsentId
    }
    set(transactionId) {
      mrtrMnp.mrtrConsentId = transactionId
    }

  fun setOtpResponse(otpResponse: MnpRequestOtpResponse?) {
    mrtrMnp.requestOtpResponse = otpResponse
  }

  val otpResponse: MnpRequestOtpResponse?
    get() {
      return mrtrMnp.requestOtpResponse
    }

  var cutSimStockInfo: CutSimStockResponse?
    get() {
      return mrtrMnp.cutSimStockResponse
    }
    set(cutSimStockResponse) {
      mrtrMnp.cutSimStockResponse = cutSimStockResponse
    }

  /**
   * Backed by cutSimStockError, separate from the checkSimStockError field that setErrorCollection
   * writes.
   */
  var warnings: ErrorCollection?
    get() {
      return mrtrMnp.cutSimStockError
    }
    set(warnings) {
      mrtrMnp.cutSimStockError = warnings
    }

  /**
   * mailingProvinceCode is read back by simSerial, subscriberName and mailingProvinceCode alike.
   */
  fun setSimSerial(simSerial: String?) {
    mrtrMnp.mailingProvinceCode = simSerial
  }

  var submitResponse: MrtrMnpSubmitResponse?
    get() {
      return mrtrMnp.mnpSubmitResponse
    }
    set(mrtrMnpSubmitResponse) {
      mrtrMnp.mnpSubmitResponse = mrtrMnpSubmitResponse
    }

  /**
   * Writes isPrepaid, the field behind isMnpSubmitted, isPrepaid and agreedFlag. prepareImageFiles
   * also reads it to pick its maximum.
   */
  fun setSubmitted(isSubmitted: Boolean) {
    mrtrMnp.isPrepaid = isSubmitted
  }

  val isMnpSubmitted: Boolean
    get() {
      return mrtrMnp.isPrepaid
    }

  /** Names given out for submit in the upload step, in upload order. */
  val submitRequestImageNames: MutableList<String> = ArrayList()

  val isPrepaid: Boolean
    get() = mrtrMnp.isPrepaid

  /** The authorization's check-SIM-stock answer, kept by setMnpEligible. */
  val isSimCutFlow: Boolean
    get() = mrtrMnp.isCheckSimStock

  /** Set by the card reader screen: the isSmartCard field the form clears through isIdCardFlow. */
  var newCustomerFlag: Boolean
    get() = mrtrMnp.isSmartCard
    set(value) {
      mrtrMnp.isSmartCard = value
    }

  /**
   * Reads isSmartCard through newCustomerFlag, the same flag that getIsOtpVerified and
   * isIdCardFlow read.
   */
  val isNewSubscriber: Boolean
    get() = newCustomerFlag

  /**
   * True while the customer's data comes from the ID card reader, false for the typed form (whose
   * photographed card, idcard.jpg, pendingImageFiles then adds). The same isSmartCard field
   * setOtpVerified writes.
   */
  var isIdCardFlow: Boolean
    get() = mrtrMnp.isSmartCard
    set(value) {
      mrtrMnp.isSmartCard = value
    }

  var receiptNumber: String?
    get() = mrtrMnp.receiptNumber
    set(value) {
      mrtrMnp.receiptNumber = value
    }

  var gender: String?
    get() = mrtrMnp.gender
    set(value) {
      mrtrMnp.gender = value
    }

  var subDistrict: String?
    get() = mrtrMnp.subDistrict
    set(value) {
      mrtrMnp.subDistrict = value
    }

  var billingId: String?
    get() = mrtrMnp.billingId
    set(value) {
      mrtrMnp.billingId = value
    }

  /** Read back from the field setSimSerial writes. */
  val simSerial: String?
    get() = mrtrMnp.mailingProvinceCode

  val mailingPostcode: String?
    get() = mrtrMnp.mailingPostCode

  val mailingPostcodeSequence: String?
    get() = mrtrMnp.mailingPostcodeSequenceString

  val mailingProvinceCode: String?
    get() = mrtrMnp.mailingProvinceCode

  val postcode: String?
    get() = mrtrMnp.postCode

  val postcodeSequence: String?
    get() = mrtrMnp.postcodeSequenceString

  val provinceCode: String?
    get() = mrtrMnp.provinceCode

  /** The reference documents to take and send: the names prepareImageFiles lays out, which the upload reads. */
  var pendingList: List<String>?
    get() = mrtrMnp.imageOptionalsName
    set(value) {
      // A null value is stored as an empty list, so reading it back gives an empty list, not null.
      // setImageFiles(null) stores null instead, which imageFiles returns and pendingImageFiles
      // skips.
      mrtrMnp.imageOptionalsName = value ?: ArrayList()
    }

  /**
   * Empties the name list without deleting any file or changing the stored count.
   */
  fun clearPendingData() {
    mrtrMnp.imageOptionalsName = ArrayList()
  }

  var mnpEligible: String?
    get() = mrtrMnp.mnpEligible
    set(value) {
      mrtrMnp.mnpEligible = value
    }

  /** Set on the first screen: true for a prepaid port-in (the flag isPrepaid reads). */
  var agreedFlag: Boolean
    get() = mrtrMnp.isPrepaid
    set(value) {
      mrtrMnp.isPrepaid = value
    }

  var authorizedFlag: Boolean
    get() = mrtrMnp.authorizedFlag
    set(value) {
      mrtrMnp.authorizedFlag = value
    }

  var nontelcoConsentType: String?
    get() = mrtrMnp.consentType
    set(value) {
      mrtrMnp.consentType = value
    }

  var consentVersionLabel: String?
    get() = mrtrMnp.consentLabel
    set(value) {
      mrtrMnp.consentLabel = value
    }

  var mrtrConsentId: String?
    get() = mrtrMnp.consentId
    set(value) {
      mrtrMnp.consentId = value
    }

  var donorNumber: String?
    get() = mrtrMnp.donorNumber
    set(value) {
      mrtrMnp.donorNumber = value
    }

  /** The error check-SIM-stock answered, kept by setErrorCollection. */
  val checkSimStockError: ErrorCollection?
    get() = mrtrMnp.checkSimStockError

  /** The session profile the MNP requests take their reference and data group from. */
  val mnpProfile: SessionEntity
    get() = rtrRx2Repository.sessionNow

  /**
   * Passed through like the other requests; the response is not kept in mrtrMnp.
   */
  fun getPostCodeInfo(request: GetPostCodeInfoRequest): Single<GetPostCodeInfoResponse> {
    return api.getPostCodeInfo(request)
  }
}
