/*
 * A view model for a prepaid re-registration flow. Screens store card data, face results, consent,
 * file names and an OTP in the shared repository through setters, and read the flow's state back
 * through getters. The network path runs from verification, which emits a one-shot event, to
 * uploadImage, then submitReRegist, and on some paths on to getConsentVersionType. Progress is
 * reported as LOADING, DISMISS or SUCCESS on the inherited statusResource, and failures go to
 * errorService. Most subscriptions are held in one composite container until onCleared.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_reregist

import android.util.Base64

import androidx.lifecycle.LiveData

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.VerificationRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.VerificationResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.updateConsent.UpdateConsentNonTelcoReregistRequest
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.upload_image.request.UploadImageRequest
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

import unnamed.BaseViewModel
import unnamed.CompressImage
import unnamed.AgeUtil
import unnamed.CryptoUtil
import unnamed.ErrorService
import unnamed.FileBytesUtil
import unnamed.MobileConfigStore
import unnamed.MutableLiveValue
import unnamed.PhoneNumberFormatter
import unnamed.PrepaidReregistRepository
import unnamed.ThreadService

class MrtrPrepaidReregistViewModel(
    val repository: PrepaidReregistRepository,
    private val compressImage: CompressImage,
    private val configurationRepository: MobileConfigStore,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BaseViewModel() {

    companion object

    /**
     * Holds every subscription attached with addTo so that onCleared can cancel them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Wrapped in Event so the one success signal from verification is handled once by an observer.
     */
    private val mutableEvent = MutableLiveValue<Event<Boolean>>()
    val event: LiveData<Event<Boolean>> = mutableEvent

    val updateProfileForm get() = repository.profileForm
    val registrationId get() = repository.profileValue
    var telcoCustomerId = ""

    val isUsingIdCard get() = repository.hasIdCardInfo

    /**
     * True only when no face result is stored and the submit reference is anything other than
     * "KYC".
     */
    val isKycPending get() = repository.faceResponse == null && repository.submitReference != "KYC"

    val isAuthorized get() = repository.isFaceVerified

    val isNotVerified get() = !repository.isCompareRequired

    val isSubmitted get() = repository.isConsentAccepted

    // Falls back to a fixed date when no birth date is available
    val isIdCardDateValid get() = if (isUsingIdCard) {
        AgeUtil.isUnderAge(10, idCardInformation?.birthDate ?: "24431231")
    } else {
        AgeUtil.isUnderAge(10, mobileNumber ?: "24431231")
    }

    /**
     * Compares against one fixed string: the card birth date when card data exists, otherwise
     * mobileNumber.
     */
    val isDefaultBirthDate get() = if (isUsingIdCard) {
        idCardInformation?.birthDate == "24430101"
    } else {
        mobileNumber == "24430101"
    }

    val uploadFiles get() = repository.uploadedFiles
    val mobileNumber get() = repository.idCardImage

    /**
     * The birth date read from a photographed card (OCR), kept where the flow reads the birth date
     * of a customer without card-reader data (mobileNumber, the repository's idCardImage).
     */
    fun setBirthDay(birthDay: String) {
        repository.reregistData.idCardImage = birthDay
    }

    /** A photographed card is read by OCR while no birth date is known for the customer. */
    val isOcrRequired get() = !isUsingIdCard && mobileNumber == null
    val accessToken get() = repository.consentNumber
    val idCardInformation get() = repository.idCardInfo
    val consentNonTelco get() = repository.consent
    /** The face-check attempts so far (the screens count them up and reset them). */
    var step
        get() = repository.retryCount
        set(value) { repository.retryCount = value }
    val submitId get() = repository.generateRefDocName

    /**
     * Null repository values read as an empty string here and in typeOrEmpty.
     */
    val numberOrEmpty
        get() = repository.firstName ?: ""
    val typeOrEmpty: String
        get() = repository.idType ?: ""

    /**
     * Read from configuration on each access.
     */
    val maxImageSize get() = configurationRepository.getPrepaidReRegRefDocMax()

    fun setFileName(fileName: String) {
        repository.addUploadedFile(fileName)
    }

    fun setSubscriberNumber(number: String?) {
        repository.setCardNumber(number)
    }

    fun setConsentNonTelco(consent: ConsentNonTelco?) {
        repository.setConsent(consent)
    }

    fun setType(type: String) {
        repository.setContact(type)
    }

    fun setAttempts(attempts: Int) {
        repository.setAttempts(attempts)
    }

    fun setAuthorization(authen: GetAuthorizationByRtrResponse) {
        repository.setReviewed(authen.reviewed.toBoolean())
    }

    fun setCardInformation(cardInformationCollection: IdCardInformationCollection) {
        repository.setIdCardInfo(cardInformationCollection)
    }

    /**
     * Stores the face result and sets the contact to "NBTC"; resetState reverses both by setting
     * null and "".
     */
    fun setFaceRecResult(faceRecResponse: FaceRecResponse) {
        repository.setFaceResponse(faceRecResponse)
        repository.setContact("NBTC")
    }

    fun setOtp(otp: String) {
        repository.setDocumentNumber(otp)
    }

    fun setVerificationResponse(res: VerificationResponse) {
        repository.applyVerificationResponse(res)
    }

    /**
     * Both the success and error handlers set SUCCESS, so the screen moves on whether or not the
     * fetch works.
     */
    fun getConsentVersionType() {
        repository.fetchConsentVersion()
            .compose(threadService.applySingleAsync())
            .subscribeBy(
                { statusResource.setValue(StatusResource.SUCCESS) },
                { statusResource.setValue(StatusResource.SUCCESS) }
            )
            .addTo(disposables)
    }

    /**
     * Collects user fields from the token collection, the encrypted value from
     * formatPhoneNumber(idType), the version of the current consent (null when none is set) and
     * the address, and sends them as one request.
     */
    fun updateConsentNonTelco(nonTelcoConsentStatus: String) {
        val tokenCollection = repository.tokenCollection
        val userLan = tokenCollection.userLan
        val hasConsent = nonTelcoConsentStatus
        val userTypeFormat = tokenCollection.userTypeFormat
        val idNumberEncrypted = formatPhoneNumber(repository.idType)
        val docRefIds = consentNonTelco?.consentVersion
        val address = repository.addressDetail
        val userCode = tokenCollection.userCode

        val request = UpdateConsentNonTelcoReregistRequest(
            userLan,
            hasConsent,
            userTypeFormat,
            idNumberEncrypted,
            docRefIds,
            address,
            userCode
        )

        // Runs on the background scheduler with empty handlers, so its result and any error are
        // ignored.
        repository.updateConsent(request)
            .compose(threadService.applySingleBackground())
            .subscribeBy({}, {})
    }

    fun submitReRegist() {
        repository.submitPrepaidReregist()
            .compose(threadService.applySingleAsync())
            .subscribeBy(
                {
                    statusResource.setValue(StatusResource.DISMISS)
                    errorService.handleError(it)
                },
                {
                    // After a successful submit, the consent version is fetched only when face
                    // verification passed, the birth date is not the default string and
                    // isIdCardDateValid is false; otherwise SUCCESS is set at once.
                    if (isAuthorized && !isDefaultBirthDate && !isIdCardDateValid) {
                        getConsentVersionType()
                    } else {
                        statusResource.setValue(StatusResource.SUCCESS)
                    }
                }
            )
            .addTo(disposables)
    }

    fun uploadImage() {
        // Each stored file name becomes one upload request, and flatMap merges them, so responses
        // can arrive in any order.
        Observable.fromIterable(repository.getUploadFileNames())
            .flatMap {
                // The request carries firstName, the compressed Base64 image, a fixed type string
                // and the encrypted idType.
                val request = UploadImageRequest(
                    repository.firstName,
                    encodeImage(it),
                    "M_CHNG_OWNR_PRE",
                    formatPhoneNumber(repository.idType)
                )
                repository.uploadImage(request).toObservable()
            }
            .compose(threadService.applyObservableAsync())
            .doOnSubscribe { statusResource.setValue(StatusResource.LOADING) }
            .subscribeBy(
                {
                    it.printStackTrace()
                    statusResource.setValue(StatusResource.DISMISS)
                    errorService.handleError(it)
                },
                { submitReRegist() },
                {
                    // Responses with a null file name are skipped rather than added to
                    // attachments.
                    it.filename?.let { fileName ->
                        repository.reregistData.attachments.add(fileName)
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * The request sends only the normalized and encrypted subscriber number. The OTP is stored
     * locally only after the call succeeds.
     */
    fun verification(subscriberNumber: String, otpCode: String) {
        val disposable = repository.verify(
            VerificationRequest(
                CryptoUtil.encrypt(PhoneNumberFormatter.normalize(subscriberNumber), configurationRepository.getAESKey())
            )
        )
            .compose(threadService.applySingleAsync())
            .doOnSubscribe { statusResource.setValue(StatusResource.LOADING) }
            .subscribeBy(
                {
                    errorService.handleError(it)
                    statusResource.setValue(StatusResource.DISMISS)
                },
                {
                    setVerificationResponse(it)
                    setOtp(otpCode)
                    // Stores the normalized, unencrypted number in reregistData.idType.
                    repository.reregistData.idType = PhoneNumberFormatter.normalize(subscriberNumber)
                    // The event is emitted before DISMISS, so observers see success while loading
                    // is still shown.
                    mutableEvent.update(Event(true))
                    statusResource.setValue(StatusResource.DISMISS)
                }
            )
        disposable.addTo(disposables)
    }

    override fun onCleared() {
        // Clearing cancels the held subscriptions and keeps the container usable. The
        // updateConsentNonTelco call is not held here.
        disposables.clear()
        super.onCleared()
    }

    fun resetState() {
        repository.setFaceResponse(null)
        repository.setContact("")
    }

    fun clearAuthorization() {
        repository.deleteCapturedImages()
    }

    fun clearCardInfo() {
        repository.reset()
    }

    fun clearImages() {
        repository.clearUploadedFiles()
    }

    /**
     * Compresses the file at quality 80, reads the resulting bytes and Base64-encodes them on a
     * single line (NO_WRAP) for the request body.
     */
    fun encodeImage(image: String): String {
        val compressed = compressImage.compress(image, 80)
        return Base64.encodeToString(FileBytesUtil.readBytes(compressed), Base64.NO_WRAP)
    }

    fun formatPhoneNumber(idType: String?): String {
        // A null input returns an empty string without encryption. Otherwise special characters
        // are stripped before encrypting with the configured key.
        if (idType == null) return ""
        val data = PhoneNumberFormat.removeAllSpecialCharacter(idType)
        return CryptoUtil.encrypt(data, configurationRepository.getAESKey())
    }
}
