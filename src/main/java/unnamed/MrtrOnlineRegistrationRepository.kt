/*
 * Keeps the in-progress state of one online retailer registration in a single
 * MrtrOnlineRegistration object and wraps RetailerApi calls that return RxJava Singles. Every get
 * and set method forwards to whichever registration object is current, so resetRegistration, which
 * swaps in a new object, drops everything set before it. Network methods return the API's Single
 * and keep nothing; a result enters the shared state only when a caller passes it to the matching
 * setter, for example checkRse followed by setCheckRseResponse.
 */
package unnamed

import io.reactivex.Single
import java.util.ArrayList
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.MrtrOnlineRegistration
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.AcceptRequest
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.AcceptResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.CheckRSERequest
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.CheckRSEResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.OnlineConfigResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.ValidateMobileRegisterRequest
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.ValidateMobileRegisterResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.request.GetAddressFromPostcodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.response.GetAddressFromPostcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.business_type.response.BusinessTypeResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.MrtrOnlineRegisterCreateD1ProfileResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.MrtrOnlineRegisterCreateRetailerProfile
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.MrtrOnlineRegisterCreateRetailerProfileResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.PartnerAddressItem
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.UploadRetailerDocumentRequest
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.UploadRetailerDocumentResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.validateNumber.request.ValidateNumberRequest
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.validateNumber.response.ValidateNumberResponse
import th.co.fensalia.android.dtacone.model.online_register.additional_image.AdditionalImageItem

class MrtrOnlineRegistrationRepository
@Inject
constructor(
    val api: RetailerApi,
    private val rtrRx2Repository: RtrRx2Repository,
    val pref: AppConfig2,
    private val configurationRepository: ConfigurationRepository,
    private val fileUtil: DatabaseFiles
) {

    // Replaced wholesale by resetRegistration; a list or object read from it earlier still belongs
    // to the old registration.
    private var registration: MrtrOnlineRegistration = MrtrOnlineRegistration()

    fun hasEditedAdditionalImages(): Boolean {
        return registration.hasEditedAdditionalImages()
    }

    fun isComingFromAddAdditionalImages(): Boolean {
        return registration.isComingFromAddAdditionalImages()
    }

    fun getDocumentImagePath(): String? {
        return registration.getDocumentImagePath()
    }

    fun getPrimaryRetailerProfile(): MrtrOnlineRegisterCreateRetailerProfile? {
        return registration.getPrimaryRetailerProfile()
    }

    fun getSecondaryRetailerProfile(): MrtrOnlineRegisterCreateRetailerProfile? {
        return registration.getSecondaryRetailerProfile()
    }

    fun getRetailerProfileResponse(): MrtrOnlineRegisterCreateRetailerProfileResponse? {
        return registration.getRetailerProfileResponse()
    }

    fun isBusinessTypeCorporateSelected(): Boolean {
        return registration.isBusinessTypeCorporateSelected()
    }

    fun getPath(): String? {
        return registration.getPath()
    }

    fun getLatitude(): String? {
        return registration.getLatitude()
    }

    fun getLongitude(): String? {
        return registration.getLongitude()
    }

    fun getTaxId(): String? {
        return registration.getTaxId()
    }

    fun getBranchCodeId(): String? {
        return registration.getBranchCodeId()
    }

    // Posts to the D1 profile endpoint, not the retailer profile one used by
    // createRetailerProfile; its response can be kept with setD1ProfileResponse.
    fun submitRetailerProfile(request: MrtrOnlineRegisterCreateRetailerProfile): Single<MrtrOnlineRegisterCreateD1ProfileResponse> {
        return api.createD1Profile(request)
    }

    // Partner addresses live in four separate slots, first to fourth, each read back only by its
    // matching get method.
    fun setFirstPartnerAddress(partnerAddress: PartnerAddressItem?) {
        registration.setFirstPartnerAddress(partnerAddress)
    }

    fun setSecondPartnerAddress(partnerAddress: PartnerAddressItem?) {
        registration.setSecondPartnerAddress(partnerAddress)
    }

    fun setThirdPartnerAddress(partnerAddress: PartnerAddressItem?) {
        registration.setThirdPartnerAddress(partnerAddress)
    }

    fun setFourthPartnerAddress(partnerAddress: PartnerAddressItem?) {
        registration.setFourthPartnerAddress(partnerAddress)
    }

    fun setSelectedId(value: Int?) {
        registration.setSelectedId(value)
    }

    fun setCodeBranch(codeBranch: String?) {
        registration.setCodeBranch(codeBranch)
    }

    fun setBusinessTypeResponse(businessTypeResponse: BusinessTypeResponse?) {
        registration.setBusinessTypeResponse(businessTypeResponse)
    }

    // Like the other set methods for responses, this only records a response the caller already
    // has and sends no request.
    fun setCheckRseResponse(checkRseResponse: CheckRSEResponse?) {
        registration.setCheckRseResponse(checkRseResponse)
    }

    fun setOnlineConfigResponse(onlineConfigResponse: OnlineConfigResponse?) {
        registration.setOnlineConfigResponse(onlineConfigResponse)
    }

    // Writes the current face detection result under both preference keys, so it reflects
    // setFaceDetectionResult only when that ran first on this registration; after
    // resetRegistration it writes the new object's starting value.
    fun saveFaceDetectionEvents() {
        pref.putInt("face.detected.customer", getFaceDetectionResult())
        pref.putInt("face.detected.id.card", getFaceDetectionResult())
    }

    // The registration keeps separate image path, Dbdc image path, document image path and path
    // fields, each with its own setter and getter pair.
    fun setImagePath(value: String) {
        registration.setImagePath(value)
    }

    fun setFaceDetectionResult(faceResult: Int) {
        registration.setFaceDetectionResult(faceResult)
    }

    fun setAddressFromPostcodeResponse(addressFromPostcodeResponse: GetAddressFromPostcodeResponse?) {
        registration.setAddressFromPostcodeResponse(addressFromPostcodeResponse)
    }

    // Calls acceptConsent; the response goes back to the caller and is not stored.
    fun acceptRegistration(request: AcceptRequest): Single<AcceptResponse> {
        return api.acceptConsent(request)
    }

    fun setDbdcImagePath(value: String) {
        registration.setDbdcImagePath(value)
    }

    // The response is not kept; callers store it with setCheckRseResponse and record the id
    // separately through setRseId.
    fun checkRse(request: CheckRSERequest): Single<CheckRSEResponse> {
        return api.checkRse(request)
    }

    fun setRseId(rseId: String?) {
        registration.setRseId(rseId)
    }

    // Uses the checkSimR endpoint, while validateNumberForRetailer sends the same request type to
    // api.validateNumber, so the two are not interchangeable.
    fun validateNumber(request: ValidateNumberRequest): Single<ValidateNumberResponse> {
        return api.checkSimR(request)
    }

    fun setConsentResponse(consentResponse: ConsentNonTelcoResponse?) {
        registration.setConsentResponse(consentResponse)
    }

    // Creates a new MrtrOnlineRegistration, so every field, flag, path and stored response goes
    // back to that class's defaults in one step.
    fun resetRegistration() {
        registration = MrtrOnlineRegistration()
    }

    fun setDocumentImagePath(value: String) {
        registration.setDocumentImagePath(value)
    }

    // Creates the retailer profile through api.createRetailerProfile; its response can be kept
    // with setRetailerProfileResponse and read back through getRetailerProfileResponse.
    fun createRetailerProfile(request: MrtrOnlineRegisterCreateRetailerProfile): Single<MrtrOnlineRegisterCreateRetailerProfileResponse> {
        return api.createRetailerProfile(request)
    }

    // Kept on the registration like the other navigation flags, so resetRegistration returns it to
    // its default too.
    fun setHasEditedAdditionalImages(hasEditedAdditionalImages: Boolean) {
        registration.setHasEditedAdditionalImages(hasEditedAdditionalImages)
    }

    fun getAdditionalImages(): ArrayList<AdditionalImageItem?>? {
        return registration.getAdditionalImages()
    }

    fun setComingFromAddAdditionalImages(isComingFromAddAdditionalImages: Boolean) {
        registration.setComingFromAddAdditionalImages(isComingFromAddAdditionalImages)
    }

    fun getAdditionalImagesCopy(): ArrayList<AdditionalImageItem?>? {
        return registration.getAdditionalImagesCopy()
    }

    fun setPath(value: String) {
        registration.setPath(value)
    }

    // The looked-up address is not kept here; setAddressFromPostcodeResponse stores it for later
    // reads.
    fun getAddressFromPostcode(request: GetAddressFromPostcodeRequest): Single<GetAddressFromPostcodeResponse> {
        return api.getAddressFromPostcode(request)
    }

    // Latitude and longitude are kept as strings exactly as passed, with no parsing or range check
    // here.
    fun setLatitude(value: String) {
        registration.setLatitude(value)
    }

    fun getFirstPartnerAddress(): PartnerAddressItem? {
        return registration.getFirstPartnerAddress()
    }

    fun setLongitude(value: String) {
        registration.setLongitude(value)
    }

    fun getSecondPartnerAddress(): PartnerAddressItem? {
        return registration.getSecondPartnerAddress()
    }

    fun setD1ProfileResponse(d1ProfileResponse: MrtrOnlineRegisterCreateD1ProfileResponse?) {
        registration.setD1ProfileResponse(d1ProfileResponse)
    }

    fun getThirdPartnerAddress(): PartnerAddressItem? {
        return registration.getThirdPartnerAddress()
    }

    fun setRetailerProfileResponse(retailerProfileResponse: MrtrOnlineRegisterCreateRetailerProfileResponse?) {
        registration.setRetailerProfileResponse(retailerProfileResponse)
    }

    fun getFourthPartnerAddress(): PartnerAddressItem? {
        return registration.getFourthPartnerAddress()
    }

    // Only stored here; the repository itself never branches on this flag.
    fun setBusinessTypeCorporateSelected(isBusinessTypeCorporateSelected: Boolean) {
        registration.setBusinessTypeCorporateSelected(isBusinessTypeCorporateSelected)
    }

    fun getSelectedId(): Int? {
        return registration.getSelectedId()
    }

    fun setTaxId(value: String) {
        registration.setTaxId(value)
    }

    // Fetches the list again on every call; only setBusinessTypeResponse keeps a response on the
    // registration.
    fun getBusinessTypes(): Single<BusinessTypeResponse> {
        return api.getBusinessTypeList()
    }

    fun setBranchCodeId(value: String) {
        registration.setBranchCodeId(value)
    }

    fun getCodeBranch(): String? {
        return registration.getCodeBranch()
    }

    // Uploads the document described by the request; nothing about the upload is recorded on the
    // registration.
    fun uploadRetailerDocument(request: UploadRetailerDocumentRequest): Single<UploadRetailerDocumentResponse> {
        return api.uploadRetailerDocument(request)
    }

    fun getBusinessTypeResponse(): BusinessTypeResponse? {
        return registration.getBusinessTypeResponse()
    }

    fun validateNumberForRetailer(request: ValidateNumberRequest): Single<ValidateNumberResponse> {
        return api.validateNumber(request)
    }

    // A computed property, so each read calls getOnlineRegisterConfig again and returns a new
    // Single; keep the result with setOnlineConfigResponse.
    val onlineConfig: Single<OnlineConfigResponse>
        get() {
            return api.getOnlineRegisterConfig()
        }

    // Returns the validation Single unchanged, so retry and error handling belong to the
    // subscriber.
    fun validateMobileRegister(request: ValidateMobileRegisterRequest): Single<ValidateMobileRegisterResponse> {
        return api.validateMobileRegister(request)
    }

    fun getOnlineConfigResponse(): OnlineConfigResponse? {
        return registration.getOnlineConfigResponse()
    }

    fun getImagePath(): String? {
        return registration.getImagePath()
    }

    // Returns a non-null Int, so a registration with no recorded result still yields
    // MrtrOnlineRegistration's default.
    fun getFaceDetectionResult(): Int {
        return registration.getFaceDetectionResult()
    }

    fun getAddressFromPostcodeResponse(): GetAddressFromPostcodeResponse? {
        return registration.getAddressFromPostcodeResponse()
    }

    fun getItemList(): List<String?>? {
        return registration.getItemList()
    }

    fun getDbdcImagePath(): String? {
        return registration.getDbdcImagePath()
    }

    fun getRseId(): String? {
        return registration.getRseId()
    }

    // The consent type is fixed to ONLINE_REGISTRATION_INDI, so this requests it whatever
    // isBusinessTypeCorporateSelected returns.
    fun getIndividualConsent(): Single<ConsentNonTelcoResponse> {
        return api.getOnlineRegistrationConsent("ONLINE_REGISTRATION_INDI")
    }

    fun getConsentResponse(): ConsentNonTelcoResponse? {
        return registration.getConsentResponse()
    }
}
