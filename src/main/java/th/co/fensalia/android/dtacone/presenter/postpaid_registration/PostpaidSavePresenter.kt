/*
 * Builds a postpaid registration from package, SIM, ID card, address and face data, turns it into
 * a JSON body with Gson, and submits it with optional face and signature image parts, reporting
 * the outcome to an attached View. Image uploads run on their own through uploadBitmap. Each
 * upload feeds an AsyncSubject kept in uploadMap by image name, and buildSaveRequest later reads
 * only the uploads that have already completed. submitPostpaid uses RxJava to chain an optional
 * one-time at-home number registration before the multipart submit. attachView must run before any
 * submit, and dispose clears the submit subscriptions.
 */
package th.co.fensalia.android.dtacone.presenter.postpaid_registration

import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.AsyncSubject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import th.co.fensalia.android.dtacone.model.dtacAtHome.RegisterDtacAtHomeRequest
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidVerifySimCardResponse
import th.co.fensalia.android.dtacone.model.postpaid.save_postpaid.SaveFaceRecognition
import th.co.fensalia.android.dtacone.model.postpaid.save_postpaid.SaveLegalAddress
import th.co.fensalia.android.dtacone.model.postpaid.save_postpaid.SaveMailingAddress
import th.co.fensalia.android.dtacone.model.postpaid.save_postpaid.SavePackageRequest
import th.co.fensalia.android.dtacone.model.postpaid.save_postpaid.SavePostpaidRequest
import th.co.fensalia.android.dtacone.model.postpaid.save_postpaid.SaveRegistrationInformation
import th.co.fensalia.android.dtacone.model.postpaid.save_postpaid.SaveSimCard
import th.co.fensalia.android.dtacone.model.postpaid.withDevice.PostpaidSubmitResponse
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdateImageResponse
import th.co.fensalia.android.dtacone.model.withDevice.comfirm.LegalAddress
import unnamed.ActionCallback
import unnamed.AddressFormatter
import unnamed.BasePresenter
import unnamed.BirthDayFormatter
import unnamed.ErrorService
import unnamed.FileUtil
import unnamed.MultiPartService
import unnamed.MvpView
import unnamed.PhoneNumberFormatter
import unnamed.ResultConstants
import unnamed.RetailerApi
import unnamed.ThreadService

/**
 * Collaborators are passed in through the constructor, while the registration flag, upload maps
 * and subscriptions live on the instance and persist across calls to submitPostpaid.
 */
class PostpaidSavePresenter constructor(
        private val api: RetailerApi,
        private val threadService: ThreadService,
        private val errorService: ErrorService,
        private val fileUtil: FileUtil,
        private val multiPartService: MultiPartService
) : BasePresenter() {

    /**
     * The attached view must implement this; the loading hooks onDismiss and onAction used below
     * come from the inherited types.
     */
    interface View : MvpView, ActionCallback {
        /**
         * Called only when the submit response status equals ResultConstants.success;
         * transactionId arrives as an empty string when the response has none.
         */
        fun showSaveResult(
                mixpanelData: PostpaidMixpanelData,
                isNonTelco: Boolean,
                transactionId: String,
                subscriberNumber: String,
                legalAddress: LegalAddress
        )
    }

    /**
     * Any submit result or loading hook reached before attachView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: View

    fun attachView(view: MvpView) {
        // The unchecked cast throws ClassCastException here if the MvpView does not implement
        // View, instead of failing later during a submit.
        this.view = view as View
    }

    /**
     * Set only after the at-home registration call completes and never reset, so later submits on
     * this instance skip that call.
     */
    private var dtacAtHomeRegistered: Boolean = false

    /**
     * Holds only submit subscriptions; uploads are tracked separately in uploadSubscriptions.
     */
    private val disposable by lazy { CompositeDisposable() }

    /**
     * Disposables of running uploads by image name, stored when an upload subscribes and removed
     * only by cancelUpload.
     */
    private val uploadSubscriptions by lazy { HashMap<String, Disposable>() }

    /**
     * Upload results by image name in insertion order; an AsyncSubject exposes its value only
     * after the upload completes, so reading value earlier yields null.
     */
    val uploadMap by lazy { LinkedHashMap<String, AsyncSubject<UpdateImageResponse>>() }

    fun submitPostpaid(
            requestId: Long,
            packageSet: PackageSet,
            addressMailing: AddressMailingData,
            simCardData: PostpaidVerifySimCardResponse,
            faceResponse: FaceCompareResponse?,
            collection: IdCardInformationCollection?,
            postpaidConfig: PostpaidConfigResponse,
            postpaidIdNumberData: PostpaidValidateIdCardV2Request,
            uploadImageSubject: LinkedHashMap<String, AsyncSubject<UpdateImageResponse>>,
            mixpanelData: PostpaidMixpanelData,
            legalAddressPostCode: String,
            nontelcoConsentType: String,
            submitChannel: String?
    ) {
        // Built eagerly on the calling thread, so the request captures only upload results
        // finished by this moment; uploads completing later are not included.
        val savePostpaidData = buildSaveRequest(
                requestId,
                packageSet,
                addressMailing,
                simCardData,
                faceResponse,
                collection,
                postpaidConfig,
                postpaidIdNumberData,
                uploadImageSubject,
                legalAddressPostCode,
                nontelcoConsentType,
                submitChannel
        )
        val postpaidJsonBody = savePostpaidData.toRequestBody()

        // The submit flatMap subscribes only after the registration step emits the body, so
        // registration always finishes before the submit request starts.
        val subscription = Observable.just(postpaidJsonBody)
                .flatMap {
                    registerDtacAtHomeIfNeeded(postpaidConfig, simCardData, it)
                }
                .flatMap { submitPostpaidWithImages(collection, simCardData, postpaidJsonBody, it) }
                .compose(threadService.mainTransformer())
                .doOnSubscribe { showLoading(it) }
                .doOnTerminate { hideLoading() }
                .subscribe({
                    // Runs on onNext, before doOnTerminate fires, so on success the result is
                    // shown before hideLoading.
                    handleSaveResponse(mixpanelData, postpaidConfig, simCardData, savePostpaidData, it)
                }, {
                    // On error, doOnTerminate has already called hideLoading before this handler
                    // runs.
                    handleSaveError(it)
                })

        // Tracked so dispose can stop a submit in flight; a disposed submit calls neither handler
        // nor hideLoading.
        disposable.add(subscription)
    }

    fun uploadBitmap(phoneNumber: String, simCardNumber: String, bitmapName: String) {
        // Uploading the same name again replaces the earlier upload: the old one is disposed and
        // its entry dropped before the new subject is stored.
        if (uploadMap.containsKey(bitmapName)) {
            cancelUpload(bitmapName)
        }

        // The upload is already running when the subject is stored, because startImageUpload
        // subscribes immediately.
        uploadMap.put(bitmapName, startImageUpload(phoneNumber, simCardNumber, bitmapName))
    }

    /**
     * The subject is subscribed directly to the request chain, so it completes with exactly one
     * response: the server reply, or an empty UpdateImageResponse once retries run out.
     */
    private fun startImageUpload(phoneNumber: String, simCardNumber: String, bitmapName: String): AsyncSubject<UpdateImageResponse> {
        val subject = AsyncSubject.create<UpdateImageResponse>()
        // retry(4) resubscribes on error up to four more times, so the request is attempted at
        // most five times before onErrorReturn takes over.
        api.uploadPostpaidImage(
                phoneNumber,
                multiPartService.textBody(phoneNumber.toBitmapKey()),
                multiPartService.textBody(simCardNumber),
                multiPartService.imagePart(bitmapName, "image", 80)
        )
                .retry(4)
                .compose(threadService.ioTransformer())
                .onErrorReturn {
                    // Errors never reach the subject; for a failed upload uploadMap holds this
                    // empty response, and collectImageNames and buildFaceRecognition read whatever
                    // filename it carries.
                    UpdateImageResponse()
                }
                .doOnSubscribe { uploadSubscriptions[bitmapName] = it }
                .subscribe(subject)

        return subject
    }

    /**
     * For an unknown name both removals return null and nothing is disposed.
     */
    fun cancelUpload(bitmapName: String) {
        uploadMap.remove(bitmapName)

        val subscription = uploadSubscriptions.remove(bitmapName)
        // The isDisposed check skips uploads whose subscription has already been disposed.
        if (subscription != null && !subscription.isDisposed) {
            subscription.dispose()
        }
    }

    override fun dispose() {
        // clear disposes the current submit subscriptions but keeps the container usable for later
        // submits.
        disposable.clear()
    }

    /**
     * Used when sameAddressFlag is not Y. Province name, sub-district, district and house number
     * come from the mailing address; country, province code, post code, moo and soi come from the
     * legal address, whose village fills road; postCodeSeqn is always empty.
     */
    private fun mergeLegalAddress(mailingAddress: SaveMailingAddress, legalAddress: SaveLegalAddress): LegalAddress {
        return LegalAddress(
                countryCode = legalAddress.countryCode,
                provinceCode = legalAddress.provinceCode,
                provinceName = mailingAddress.provinceName,
                subDistrict = mailingAddress.subDistrict,
                district = mailingAddress.district,
                postCode = legalAddress.postCode,
                postCodeSeqn = "",
                houseNo = mailingAddress.houseNo,
                road = legalAddress.village,
                moo = legalAddress.moo,
                soi = legalAddress.soi
        )
    }

    /**
     * Field-by-field copy for the Y case, with village placed in road and postCodeSeqn kept from
     * the source.
     */
    private fun toLegalAddress(address: SaveLegalAddress): LegalAddress {
        return LegalAddress(
                countryCode = address.countryCode,
                provinceCode = address.provinceCode,
                provinceName = address.provinceName,
                subDistrict = address.subDistrict,
                district = address.district,
                postCode = address.postCode,
                postCodeSeqn = address.postCodeSeqn,
                houseNo = address.houseNo,
                road = address.village,
                moo = address.moo,
                soi = address.soi
        )
    }

    /**
     * Returns filenames of completed uploads from the given map in insertion order, leaving out
     * compare.jpg, which buildFaceRecognition sends separately. For example, a.jpg done as x,
     * compare.jpg done as y and b.jpg still running gives [x].
     */
    private fun collectImageNames(
            uploadMap: LinkedHashMap<String, AsyncSubject<UpdateImageResponse>>,
            postpaidConfig: PostpaidConfigResponse
    ): List<String> {

        val imagesNamesList = mutableListOf("idcard.jpg")
        imagesNamesList.addAll(
                postpaidConfig.imageNames.filter {
                    fileUtil.hasFile(it)
                }
        )

        return uploadMap
                .filterKeys {
                    it != "compare.jpg"
                }
                .mapNotNull { it.value.value?.filename }
                .toList()
    }

    /**
     * Formats the phone number for the text part sent with each image upload.
     */
    private fun String.toBitmapKey(): String {
        return PhoneNumberFormatter.format(this)
    }

    // Registers dtac at home only once per presenter before the body is submitted.
    private fun registerDtacAtHomeIfNeeded(
            postpaidConfig: PostpaidConfigResponse,
            simCardData: PostpaidVerifySimCardResponse,
            postpaidJsonBody: RequestBody
    ): Observable<RequestBody> {
        // When dtacAtHomeEnabled is true, dtacAtHomeConfig must be non-null; otherwise the !!
        // throws inside the flatMap, and the submit fails through handleSaveError.
        return if (postpaidConfig.dtacAtHomeEnabled && !dtacAtHomeRegistered) {
            // andThen continues only if the registration call completes. An error fails the whole
            // submit and leaves the flag false, so the next submit tries to register again.
            api.registerDtacAtHomeNumber(
                    RegisterDtacAtHomeRequest(
                            msisdn = simCardData.subscriberNumber,
                            contactNumber = postpaidConfig.dtacAtHomeConfig!!.phoneNumber,
                            locationToken = postpaidConfig.dtacAtHomeConfig!!.locationToken
                    )
            )
                    .andThen(
                            Observable.defer {
                                // defer sets the flag only after registration has succeeded and
                                // the next step subscribes, not while the chain is being
                                // assembled.
                                markDtacAtHomeRegistered(postpaidJsonBody)
                            }
                    )
        } else {
            // Registration is disabled or already done, so the body passes straight through.
            Observable.just(postpaidJsonBody)
        }
    }

    private fun markDtacAtHomeRegistered(
            postpaidJsonBody: RequestBody
    ): Observable<RequestBody> {
        dtacAtHomeRegistered = true
        return Observable.just(postpaidJsonBody)
    }

    /**
     * The last parameter is the body emitted by the previous step. It is the same object as
     * postpaidJsonBody, since both branches of registerDtacAtHomeIfNeeded emit the body they
     * received.
     */
    private fun submitPostpaidWithImages(
            collection: IdCardInformationCollection?,
            simCardData: PostpaidVerifySimCardResponse,
            postpaidJsonBody: RequestBody,
            it: RequestBody
    ): Observable<PostpaidSubmitResponse> {
        // The face part exists only with ID card data and the signature part only when niceNumber
        // is set, so either argument may be null.
        return api.submitPostpaidRegistrationWithImage(
                buildFacePart(collection),
                buildSignaturePart(simCardData),
                postpaidJsonBody
        )
    }

    /**
     * Runs when the submit subscribes and calls the view's onDismiss; the Disposable is not used.
     */
    private fun showLoading(it: Disposable) {
        view.onDismiss()
    }

    /**
     * Runs on completion or error but not on disposal, and calls the view's onAction.
     */
    private fun hideLoading() {
        view.onAction()
    }

    private fun handleSaveResponse(
            mixpanelData: PostpaidMixpanelData,
            postpaidConfig: PostpaidConfigResponse,
            simCardData: PostpaidVerifySimCardResponse,
            savePostpaidData: SavePostpaidRequest,
            response: PostpaidSubmitResponse
    ) {
        // A non-success status is reported as a blank Throwable, so the error service receives no
        // message from the response.
        if (response.status == ResultConstants.success) {
            view.showSaveResult(
                    mixpanelData = mixpanelData,
                    isNonTelco = (postpaidConfig.nontelcoEnabled),
                    transactionId = response.transactionId ?: "",
                    subscriberNumber = simCardData.subscriberNumber,
                    legalAddress = if (savePostpaidData.registrationInformation.sameAddressFlag == "Y") {
                        toLegalAddress(savePostpaidData.registrationInformation.legalAddress)
                    } else {
                        mergeLegalAddress(
                                savePostpaidData.mailingAddress,
                                savePostpaidData.registrationInformation.legalAddress
                        )
                    }
            )
        } else {
            errorService.handleError(Throwable())
        }
    }

    private fun handleSaveError(it: Throwable) {
        errorService.handleError(it)
    }

    companion object

    private fun buildPackageRequest(packageSet: PackageSet): SavePackageRequest {
        return SavePackageRequest(
                packageId = packageSet.packageId,
                packageCode = packageSet.packageName
        )
    }

    /**
     * sameAddressFlag is Y exactly when collection is non-null, and handleSaveResponse later reads
     * it to choose the legal address shape. Without a collection, formerDocNumber falls back to
     * the typed ID card number and the card fields stay null, while birth date, names and room
     * number default to empty strings.
     */
    private fun buildRegistrationInformation(
            addressMailing: AddressMailingData,
            simCardRequest: SaveSimCard,
            postpaidIdNumberData: PostpaidValidateIdCardV2Request,
            collection: IdCardInformationCollection?,
            legalAddressPostCode: String
    ): SaveRegistrationInformation {
        return SaveRegistrationInformation(
                sameAddressFlag = if (collection != null) "Y" else "N",
                docNumber = postpaidIdNumberData.idDocType,
                formerDocNumber = collection?.idNumber ?: postpaidIdNumberData.idCardNumber,
                laserCode = collection?.laserCode,
                expiredBeforeDate = collection?.startDate,
                expiredFrom = collection?.endDate,
                birthDate = addressMailing.birthDate?.let { BirthDayFormatter.format(it) } ?: "",
                issuePlace = collection?.issuePlace,
                customerName = addressMailing.firstName ?: "",
                customerSurname = addressMailing.lastName ?: "",
                addressName = collection?.addressSummary,
                title = collection?.nameTitle,
                houseNo = collection?.houseNumber,
                legalAddress = buildLegalAddressFromCollection(collection, legalAddressPostCode),
                simCard = simCardRequest,
                roomNumber = addressMailing.roomNumber ?: ""
        )
    }

    /**
     * Built once in buildSaveRequest and shared by the registration information and the top-level
     * simCard field.
     */
    private fun buildSimCard(response: PostpaidVerifySimCardResponse): SaveSimCard {
        return SaveSimCard(
                simCardNo = response.simCardNumber,
                msisdn = response.subscriberNumber,
                coreCode = response.companyCode,
                currentNiceNumFlag = response.niceNumber
        )
    }

    private fun buildSignaturePart(response: PostpaidVerifySimCardResponse): MultipartBody.Part? {
        // The signature image is attached only when niceNumber is non-null.
        return if (response.niceNumber != null) {
            multiPartService.imagePart("signature_pure.png", "customerSignature")
        } else {
            null
        }
    }

    private fun buildFacePart(collection: IdCardInformationCollection?): MultipartBody.Part? {
        // The ID card photo is attached only when ID card data was collected.
        return if (collection != null) {
            multiPartService.imagePart("face.jpg", "idCardPhoto")
        } else {
            null
        }
    }

    /**
     * Fills the legal address from ID card fields, each formatted by AddressFormatter when
     * present. countryCode is fixed, provinceCode and postCodeSeqn are empty, and the post code
     * comes from the caller; with a null collection every card-derived field is null.
     */
    private fun buildLegalAddressFromCollection(
            collection: IdCardInformationCollection?,
            legalAddressPostCode: String
    ): SaveLegalAddress {
        return SaveLegalAddress(
                countryCode = "66",
                provinceCode = "",
                provinceName = collection?.village?.let { AddressFormatter.formatVillage(it) },
                subDistrict = collection?.tambon?.let { AddressFormatter.formatTambon(it) },
                district = collection?.district?.let { AddressFormatter.formatDistrict(it) },
                postCode = legalAddressPostCode,
                postCodeSeqn = "",
                houseNo = collection?.titleCode,
                village = collection?.fullNameTh,
                moo = collection?.province,
                soi = collection?.amphur
        )
    }

    /**
     * Sub-district, moo and soi default to empty strings; the other fields pass through and may be
     * null.
     */
    private fun buildMailingAddress(
            addressMailing: AddressMailingData
    ): SaveMailingAddress {
        return SaveMailingAddress(
                subDistrict = addressMailing.subDistrict ?: "",
                houseNo = addressMailing.addressNo,
                provinceName = addressMailing.province,
                district = addressMailing.district,
                postCode = addressMailing.postcode,
                postCodeSeqn = "",
                village = addressMailing.village,
                moo = addressMailing.moo ?: "",
                soi = addressMailing.soi ?: ""
        )
    }

    private fun buildFaceRecognition(
            faceResponse: FaceCompareResponse?,
            postpaidConfig: PostpaidConfigResponse
    ): SaveFaceRecognition? {
        // Returns null when face recognition is skipped. It also returns null when this
        // presenter's uploadMap has no completed compare.jpg with a filename, so the face block is
        // sent only alongside its uploaded image.
        return if (!postpaidConfig.faceRecognitionConfig.skipFaceRecognition) {
            uploadMap["compare.jpg"]?.value?.filename?.let {
                // Missing face results default to 0 for confidence and threshold and to false for
                // knowYourCustomer. Hyphens are stripped from laserId, so AB1-23-45 becomes
                // AB12345.
                SaveFaceRecognition(
                        confidence = faceResponse?.confidence ?: 0F,
                        threshold = faceResponse?.threshold ?: 0F,
                        nbtcStatusCode = faceResponse?.nbtcStatusCode,
                        nbtcResponseMessage = faceResponse?.nbtcResponseMessage,
                        attempted = faceResponse?.attempted,
                        knowYourCustomer = faceResponse?.knowYourCustomer ?: false,
                        laserId = faceResponse?.laserId?.replace("-", ""),
                        filename = it
                )
            }
        } else {
            null
        }
    }

    private fun buildSaveRequest(
            requestId: Long,
            packageSet: PackageSet,
            addressMailing: AddressMailingData,
            simCardData: PostpaidVerifySimCardResponse,
            faceResponse: FaceCompareResponse?,
            collection: IdCardInformationCollection?,
            postpaidConfig: PostpaidConfigResponse,
            postpaidIdNumberData: PostpaidValidateIdCardV2Request,
            uploadImageSubject: LinkedHashMap<String, AsyncSubject<UpdateImageResponse>>,
            legalAddressPostCode: String,
            nontelcoConsentType: String,
            submitChannel: String?
    ): SavePostpaidRequest {
        // Image names come from the uploadImageSubject argument, while the face block reads
        // this.uploadMap; a caller passing a different map gets the two from different sources.
        val packageRequest = buildPackageRequest(packageSet)
        val faceRecognition = buildFaceRecognition(faceResponse, postpaidConfig)
        val simCardRequest = buildSimCard(simCardData)
        val mailingAddress = buildMailingAddress(addressMailing)
        val registrationInformation = buildRegistrationInformation(
                addressMailing = addressMailing,
                simCardRequest = simCardRequest,
                postpaidIdNumberData = postpaidIdNumberData,
                collection = collection,
                legalAddressPostCode = legalAddressPostCode
        )

        return SavePostpaidRequest(
                requestId = requestId,
                packageList = packageRequest,
                additionalImages = collectImageNames(uploadImageSubject, postpaidConfig),
                faceRecognition = faceRecognition,
                registrationInformation = registrationInformation,
                mailingAddress = mailingAddress,
                simCard = simCardRequest,
                nontelcoFlag = postpaidConfig.nontelcoEnabled,
                nontelcoConsentType = nontelcoConsentType,
                submitChannel = submitChannel
        )
    }

    /**
     * Serializes the whole request with a new Gson instance; under Gson's default settings, null
     * fields are left out of the JSON.
     */
    private fun SavePostpaidRequest.toRequestBody(): RequestBody {
        return multiPartService.jsonBody(
                Gson().toJson(this)
        )
    }
}
