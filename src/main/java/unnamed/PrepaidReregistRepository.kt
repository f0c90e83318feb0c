package unnamed

import android.util.Base64
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.ResponseBody
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.consent.GetConsentVersionTypeRequest
import th.co.fensalia.android.dtacone.model.consent.GetConsentVersionTypeResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.Address
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.MrtrPrepaidReregist
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.SubmitPrepaidReRegistRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.VerificationRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.VerificationResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.updateConsent.UpdateConsentNonTelcoReregistRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.validate.ValidateCardRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.validate.ValidateCardResponse
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoRequest
import th.co.fensalia.android.dtacone.model.prepaid.UpdateProfileFormCollection
import th.co.fensalia.android.dtacone.model.status.StatusResponse
import th.co.fensalia.android.dtacone.model.upload_image.request.UploadImageRequest
import th.co.fensalia.android.dtacone.model.upload_image.response.UploadImageResponse

/**
 * Holds one re-registration session in reregistData: the setters and fetch methods fill it step by
 * step, submitPrepaidReregist turns it into one request, and the cleanup methods delete the image
 * files it names. Every getter reads the current reregistData, so after reset() they all see the
 * fresh object.
 */
class PrepaidReregistRepository(
    private val api: RetailerApi,
    private val rtrRx2Repository: RtrRx2Repository,
    private val fileUtil: DatabaseFiles,
    private val configurationRepository: MobileConfigStore
) {

    /**
     * Replaced, not cleared, by reset(). A reference taken earlier, for example through
     * uploadedFiles, keeps pointing at the old object's data.
     */
    var reregistData: MrtrPrepaidReregist = MrtrPrepaidReregist()

    private val pickImageName = "image"

    // MARK: - State flags

    val hasIdCardInfo: Boolean
        get() = idCardInfo != null

    /**
     * False when the flag is unset as well as when it is false, because only an explicit true
     * passes the comparison.
     */
    val isFaceVerified: Boolean
        get() = reregistData?.isFaceVerified == true

    val isConsentAccepted: Boolean
        get() = reregistData?.consentAccepted == true


    // MARK: - Setters

    fun setCardNumber(value: String?) {
        reregistData?.cardNumber = value
    }

    fun setIdCardInfo(info: IdCardInformationCollection?) {
        reregistData?.idCardInfo = info
    }

    fun setConsent(consent: ConsentNonTelco?) {
        reregistData?.consent = consent
    }

    fun setFaceResponse(response: FaceRecResponse?) {
        reregistData?.faceResponse = response
    }

    fun setAttempts(attempts: Int) {
        reregistData?.attempts = attempts
    }

    fun setConsentAccepted(accepted: Boolean) {
        reregistData?.consentAccepted = accepted
    }

    fun setDocumentNumber(value: String) {
        reregistData?.documentNumber = value
    }

    fun setReviewed(value: Boolean) {
        reregistData?.reviewed = value
    }

    fun setRefDocName(value: String?) {
        reregistData?.refDocName = value
    }

    fun setProfile(form: UpdateProfileFormCollection?) {
        reregistData?.profileForm = form
    }

    fun setContact(value: String) {
        reregistData?.contact = value
    }

    /**
     * File names recorded here are later deleted by deleteCapturedImages and clearUploadedFiles
     * and listed by getUploadFileNames.
     */
    fun addUploadedFile(fileName: String) {
        reregistData?.uploadedFiles?.add(fileName)
    }

    /**
     * Copies four fields from the verify result. retryCount here later becomes the submit's
     * verifyAttempt, and submitReference becomes its verifyType.
     */
    fun applyVerificationResponse(res: VerificationResponse) {
        reregistData?.apply {
            submitReference = res.submitReference
            isVerified = res.isVerified
            idCardImage = res.idCardImage
            retryCount = res.retryCount
        }
    }

    // MARK: - Submit

    fun submitPrepaidReregist(): Single<ResponseBody> {
        // The request is built from the state at call time, so every setter and fetch must run
        // before this. Each tokenCollection access calls getTokenCollection() again; none of the
        // values is cached. Blank optional fields go through decrypt and come out as "".
        val request = SubmitPrepaidReRegistRequest(
            userFormatType = tokenCollection.userTypeFormat,
            userCode = tokenCollection.userCode,
            userLan = tokenCollection.userLan,
            channel = tokenCollection.channel,
            subChannel = tokenCollection.subChannel,
            rtrName = tokenCollection.rtrName,
            rtrCode = tokenCollection.rtrCode,
            subscriberNumber = decrypt(reregistData?.idType),
            otpCode = reregistData.documentNumber ?: "",
            simCardNumber = reregistData?.firstName ?: "",
            companyCode = reregistData?.subscriberNumber ?: "",
            customerNumber = reregistData?.addressDetail ?: "",
            subscriberStatus = reregistData?.phoneNumber ?: "",
            identityNumber = decrypt(profileForm?.formValue2),
            identityType = profileForm?.formValue1 ?: "",
            isSmartCard = hasIdCardInfo,
            isNewOwner = isFaceVerified,
            title = decrypt(idCardInfo?.nameTitle),
            firstName = decrypt(profileForm?.formValue4),
            firstNameEnglish = decrypt(idCardInfo?.moo),
            lastName = decrypt(profileForm?.formValue5),
            lastNameEnglish = decrypt(idCardInfo?.subDistrict),
            birthDate = decrypt(idNumber),
            expiryDate = decrypt(idCardInfo?.endDate?.toRef() ?: ""),
            issueDate = decrypt(idCardInfo?.startDate?.toRef() ?: ""),
            gender = idCardInfo?.let { genderOf(it) } ?: "",
            legalAddress = Address(
                addressNo = decrypt(idCardInfo?.let { addressNoOf(it) }),
                addressMoo = decrypt(idCardInfo?.let { addressMooOf(it) }),
                soi = decrypt(idCardInfo?.tambon ?: ""),
                sub = decrypt(idCardInfo?.village ?: ""),
                district = decrypt(if (idCardInfo == null) "" else reregistData?.amphur ?: ""),
                region = decrypt(if (idCardInfo == null) "" else reregistData?.province ?: "")
            ),
            nbtcConfidence = faceResponse?.confidence ?: "",
            nbtcMessage = faceResponse?.message ?: "",
            nbtcStatus = faceResponse?.status ?: "",
            verifyAttempt = reregistData?.retryCount ?: 0,
            verifyType = reregistData?.submitReference ?: "",
            attachmentNames = reregistData.attachments
        )

        // The face photo is attached only when smart-card data is present. NO_WRAP encodes it as
        // one Base64 line with no newlines.
        if (hasIdCardInfo) {
            val faceImage = fileUtil.getFile("face.jpg")
            request.profileImage = Base64.encodeToString(faceImage?.readBytes(), Base64.NO_WRAP)
        }

        return api.submitPrepaidReRegist(request)
    }

    /**
     * The submit's personal fields go out AES-encrypted with the shared key. Null or empty input
     * returns "" without calling CryptoUtil, so empty optional fields never reach the AES key.
     */
    private fun decrypt(string: String?): String {
        if (string.isNullOrEmpty()) {
            return ""
        }
        return CryptoUtil.encrypt(string, configurationRepository.getAESKey())
    }

    /**
     * This and the next three methods pass the request straight to the API and change no session
     * state. Callers store results themselves, for example through applyVerificationResponse.
     */
    fun updateConsent(request: UpdateConsentNonTelcoReregistRequest): Single<StatusResponse> {
        return api.updateReRegistConsentNonTelco(request)
    }

    fun uploadImage(request: UploadImageRequest): Single<UploadImageResponse> {
        return api.uploadCommonImage(request)
    }

    fun validateCard(validateCardRequest: ValidateCardRequest): Single<ValidateCardResponse> {
        return api.validateReRegistCard(validateCardRequest)
    }

    fun verify(request: VerificationRequest): Single<VerificationResponse> {
        return api.verifyReRegist(request)
    }


    // MARK: - File cleanup

    fun deleteCapturedImages() {
        // The two ID-card images are always deleted. The compare pair is deleted only when
        // isCompareRequired, followed by every recorded upload. With no compare and uploads
        // ["refdoc1.jpg"], three deleteFile calls run.
        val filesToDelete = mutableListOf(
            "idcard.jpg",
            "idcard_with_watermark.jpg"
        )
        if (isCompareRequired) {
            filesToDelete += listOf("compare.jpg", "compare_watermark.jpg")
        }
        // The upload list is copied into filesToDelete but not cleared, so uploadedFiles still
        // names the deleted files afterwards.
        reregistData?.uploadedFiles?.let { filesToDelete.addAll(it) }

        for (file in filesToDelete) {
            fileUtil.deleteFile(file)
        }
    }


    // MARK: - Full reset

    fun reset() {
        // No file is deleted here. Once the old object is dropped, its uploadedFiles can no longer
        // be reached, so deleteCapturedImages or clearUploadedFiles should run before reset.
        reregistData = MrtrPrepaidReregist()
    }

    fun clearUploadedFiles() {
        // Deletes each file first, then empties the list, so a later deleteCapturedImages does not
        // delete them again.
        for (file in reregistData.uploadedFiles) {
            fileUtil.deleteFile(file)
        }
        reregistData.uploadedFiles.clear()
    }

    /**
     * The same list the submit sends as attachmentNames.
     */
    fun getAttachments(): List<String> = reregistData.attachments

    // MARK: - Read-only properties

    val isCompareRequired: Boolean
        get() = reregistData?.isCompareRequired == true

    val idNumber: String
        get() {
            // Takes the birth date from idCardImage only when three conditions hold: face
            // verification passed, there is no smart-card data, and an image value exists. In
            // every other case it falls back to the card's birthDate.
            val birthDate = if (isFaceVerified && !hasIdCardInfo && idCardImage != null) {
                idCardImage
            } else {
                idCardInfo?.birthDate
            }
            // A null source gives "", which decrypt also maps to "" in the submit's birthDate.
            return birthDate?.toRef() ?: ""
        }

    val idCardImage: String?
        get() = reregistData?.idCardImage

    val idCardInfo: IdCardInformationCollection?
        get() = reregistData?.idCardInfo

    val consent: ConsentNonTelco?
        get() = reregistData?.consent

    val consentNumber: String?
        get() = reregistData?.consentNumber

    val addressDetail: String?
        get() = reregistData?.addressDetail

    val faceResponse: FaceRecResponse?
        get() = reregistData?.faceResponse

    /**
     * Reads and writes the same field that applyVerificationResponse overwrites, so the value last
     * set by either one is what gets submitted.
     */
    var retryCount: Int
        get() = reregistData.retryCount
        set(value) { reregistData.retryCount = value }

    val profileForm: UpdateProfileFormCollection?
        get() = reregistData?.profileForm

    /**
     * Exposes the live list, not a copy. Adding to it works like addUploadedFile until reset()
     * swaps in a new object.
     */
    val uploadedFiles: MutableList<String>
        get() = reregistData.uploadedFiles

    val generateRefDocName: String
        get() {
            val date = Date()
            // HH is the 24-hour hour and the year and month are included: 14:07:09 on 5 March
            // 2024 gives "refdoc20240305140709.jpg". Locale.US keeps the digits
            // ASCII.
            val formatter = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
            // The name has one-second resolution, so two calls within the same second give the
            // same file name.
            return "refdoc${formatter.format(date)}.jpg"
        }

    val firstName: String?
        get() = reregistData?.firstName

    val idType: String?
        get() = reregistData?.idType

    val profileValue: String
        get() = profileForm?.formValue1 ?: ""

    val submitReference: String?
        get() = reregistData?.submitReference

    /**
     * Fetched again on every access, so one submit reads the token collection once per field that
     * uses it.
     */
    val tokenCollection: TokenCollection
        get() = rtrRx2Repository.getTokenCollection()


    // MARK: - Async fetch methods

    fun fetchConsentVersion(): Single<GetConsentVersionTypeResponse> {
        // The state is written inside map, so it changes only when the single is subscribed and
        // the call succeeds. The response itself is passed on unchanged.
        return api.getConsentVersionType(GetConsentVersionTypeRequest(decrypt(idType)))
            .map { response ->
                reregistData?.apply {
                    // Missing response values become "" and false, so the fields never stay null
                    // after a successful fetch.
                    consentVersion = response.consentVersion ?: ""
                    consentType = response.consentType ?: ""
                    isConsentRequired = response.isConsentRequired ?: false
                }
                response
            }
    }

    /**
     * The mapped lambda ends in an if without an else, which gives Unit. Callers learn only that
     * the call succeeded, not what it returned.
     */
    fun fetchPostCodeInfo(request: GetPostCodeInfoRequest): Single<Unit> {
        return api.getPostCodeInfo(request)
            .map { response ->
                if (response.data.isNotEmpty()) {
                    val first = response.data.first()
                    reregistData?.apply {
                        postcode = first.postcode
                        postcodeSeq = "${first.postcodeSequence}"
                    }
                }
            }
    }

    // MARK: - Upload helpers

    fun getUploadFileNames(): List<String> {
        // The order is recorded uploads, then compare_watermark.jpg when compare is required, then
        // the watermarked ID card last. Uploads ["a.jpg"] with compare give ["a.jpg",
        // "compare_watermark.jpg", "idcard_with_watermark.jpg"].
        val files = mutableListOf<String>()
        // Copies the list, so changing the result does not touch the session's uploadedFiles.
        reregistData?.uploadedFiles?.let { files.addAll(it) }
        if (isCompareRequired) {
            files.add("compare_watermark.jpg")
        }
        files.add("idcard_with_watermark.jpg")
        return files
    }

}
