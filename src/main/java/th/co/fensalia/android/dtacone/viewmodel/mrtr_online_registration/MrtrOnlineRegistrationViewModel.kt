package th.co.fensalia.android.dtacone.viewmodel.mrtr_online_registration

import android.os.Build
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import th.co.fensalia.android.dtacone.BuildConfig
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.livedata.ActivityNavEvent
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.AcceptRequest
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.ValidateMobileRegisterRequest
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.request.GetAddressFromPostcodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.MrtrOnlineRegisterCreateRetailerProfile
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.PartnerAddressItem
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.validateNumber.request.ValidateNumberRequest
import th.co.fensalia.android.dtacone.model.online_register.additional_image.AdditionalImageItem
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineInputNumberFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineVerifyOTPFragment
import unnamed.BaseViewModel
import unnamed.CipherUtils
import unnamed.CompressImage
import unnamed.ConfigurationRepository
import unnamed.DatabaseFiles
import unnamed.ErrorService
import unnamed.MrtrOnlineRegisterSuccessFragment
import unnamed.MrtrOnlineRegistrationRepository
import unnamed.PhoneNumberFormatter
import unnamed.ThreadService
import unnamed.UdidService

/**
 * The online retailer self-registration, shared by IntroductionFragment (which starts it) and every
 * screen of MrtrOnlineRegistrationActivity: consent, mobile number + sales code, OTP, ID card and
 * document photos, owner data, shop data with its four addresses, commission payout, password and
 * the final submit. The registration itself lives in [repository]; this class keeps the choices
 * the screens make on the way and runs the server calls, reporting LOADING/DISMISS on
 * [statusResource] and moving on through [navigateNext].
 */
class MrtrOnlineRegistrationViewModel(
    private val repository: MrtrOnlineRegistrationRepository,
    private val configurationRepository: ConfigurationRepository,
    private val compressImage: CompressImage,
    private val threadService: ThreadService,
    private val errorService: ErrorService,
    private val udidService: UdidService,
    private val fileUtil: DatabaseFiles
) : BaseViewModel() {

    private val disposables = CompositeDisposable()

    /** Opens the registration activity once the config and consent are in. */
    val navEvent = MutableLiveData<Event<ActivityNavEvent>>()

    /** The next screen of the flow inside the registration activity. */
    val navigateNext = MutableLiveData<Event<FragmentNavEvent>>()

    /** The address section (TYPE_*_ADDRESS) whose postcode lookup has answered. */
    val addressTypeLiveData = MutableLiveData<Resource<String>>()

    /** SUCCESS once the shop's online (DOL) number has been accepted by the server. */
    val validateNumberStatus = MutableLiveData<Event<Resource<StatusResource>>>()

    /** SUCCESS once the business types are loaded for the shop information screen. */
    val eventFetchBusinessType = MutableLiveData<Resource<StatusResource>>()

    /** The registering mobile number, kept encrypted. */
    var storedSimNumber: String = ""

    /** The sales code typed with the mobile number (upper case). */
    var storedCode: String = ""

    /** The ID card number read from the card photo (prefills the owner's data). */
    var storedLabel: String = ""

    /** Document photos with their capture state, as the collection screen left them. */
    val additionalImageItems = ArrayList<AdditionalImageItem>()

    /** "Y" when the shop sells SIMs (SIM sale mode), "N" when it only registers them. */
    var storedRepositoryValue: String = "N"

    /** "Y" when the shop gives an online (DOL) number, "N" when it has none. */
    var storedAccountKey: String = "Y"

    /** "Y" when the partner's own phone is the shop's pre-registered SIM. */
    var storedAddressKey: String = "N"

    /** The shop's online number (digits only). */
    var storedValue: String = ""

    /** The business type text the shop chose. */
    var storedText: String? = null

    /** Adapter position, key and title of the bank chosen for the commission payout. */
    var retryCount: Int? = null
    var storedKey: String? = null
    var storedTitle: String? = null

    /** Set when the ID card is retaken from the document collection screen. */
    var isStoredFlag: Boolean
        get() = repository.isComingFromAddAdditionalImages()
        set(value) = repository.setComingFromAddAdditionalImages(value)

    /** Set when the ID card photo was taken again and the collection screen must reload it. */
    var isStoredConsent: Boolean
        get() = repository.hasEditedAdditionalImages()
        set(value) = repository.setHasEditedAdditionalImages(value)

    val retailerProfile: MrtrOnlineRegisterCreateRetailerProfile?
        get() = repository.getPrimaryRetailerProfile()

    val consentNonTelco: ConsentNonTelcoResponse?
        get() = repository.getConsentResponse()

    val onlineConfig get() = repository.getOnlineConfigResponse()

    val businessTypeResponse get() = repository.getBusinessTypeResponse()

    val addressFromPostcodeResponse get() = repository.getAddressFromPostcodeResponse()

    /** The document photos the online config asks for, none taken yet. */
    val additionalImages: List<AdditionalImageItem>
        get() = repository.getAdditionalImagesCopy()?.filterNotNull() ?: emptyList()

    val shopAddress: PartnerAddressItem? get() = repository.getFirstPartnerAddress()
    val mailAddress: PartnerAddressItem? get() = repository.getSecondPartnerAddress()
    val invoiceAddress: PartnerAddressItem? get() = repository.getThirdPartnerAddress()
    val shipAddress: PartnerAddressItem? get() = repository.getFourthPartnerAddress()

    fun saveShopAddress(address: PartnerAddressItem?) = repository.setFirstPartnerAddress(address)
    fun saveMailAddress(address: PartnerAddressItem?) = repository.setSecondPartnerAddress(address)
    fun saveInvoiceAddress(address: PartnerAddressItem?) = repository.setThirdPartnerAddress(address)
    fun saveShipAddress(address: PartnerAddressItem?) = repository.setFourthPartnerAddress(address)

    /** A new registration: everything entered before is dropped. */
    fun initialize() {
        repository.resetRegistration()
        storedSimNumber = ""
        storedCode = ""
        storedLabel = ""
        additionalImageItems.clear()
        storedRepositoryValue = "N"
        storedAccountKey = "Y"
        storedAddressKey = "N"
        storedValue = ""
        storedText = null
        retryCount = null
        storedKey = null
        storedTitle = null
    }

    /** Loads the registration config and the consent text, then opens the registration screens. */
    fun startRegistration() {
        statusResource.value = StatusResource.LOADING
        repository.onlineConfig
            .flatMap { config ->
                repository.setOnlineConfigResponse(config)
                repository.getIndividualConsent()
            }
            .compose(threadService.applySingleSchedulers())
            .subscribe({ consent ->
                repository.setConsentResponse(consent)
                statusResource.value = StatusResource.DISMISS
                navEvent.value = Event(ActivityNavEvent(MrtrOnlineRegistrationActivity::class.java, null))
            }, ::onError)
            .addTo(disposables)
    }

    /** Records the consent answer, then asks for the mobile number. */
    fun acceptConsent() {
        statusResource.value = StatusResource.LOADING
        val request = AcceptRequest(
            consentDomain = "ONLINE_REGISTRATION_INDI",
            consentVersion = consentNonTelco?.document ?: "",
            platform = "ANDROID",
            clientOSVersion = Build.VERSION.RELEASE ?: "",
            clientDevice = Build.MODEL ?: "",
            udid = udidService.getUdid(),
            mobileNumber = getSimNumber(),
            appVersion = BuildConfig.VERSION_NAME
        )
        repository.acceptRegistration(request)
            .compose(threadService.applySingleSchedulers())
            .subscribe({
                statusResource.value = StatusResource.DISMISS
                navigateNext.value = Event(FragmentNavEvent(MrtrOnlineInputNumberFragment::class.java))
            }, ::onError)
            .addTo(disposables)
    }

    /** Checks that the number may register, then goes on to its OTP. */
    fun validateMobileRegister() {
        statusResource.value = StatusResource.LOADING
        repository.validateMobileRegister(ValidateMobileRegisterRequest(getSimNumber()))
            .compose(threadService.applySingleSchedulers())
            .subscribe({
                statusResource.value = StatusResource.DISMISS
                navigateNext.value = Event(FragmentNavEvent(MrtrOnlineVerifyOTPFragment::class.java))
            }, ::onError)
            .addTo(disposables)
    }

    /** Looks up the districts of a postcode for one address section. */
    fun fetchAddressFromPostcode(postCode: String, addressType: String) {
        statusResource.value = StatusResource.LOADING
        repository.getAddressFromPostcode(GetAddressFromPostcodeRequest(postCode))
            .compose(threadService.applySingleSchedulers())
            .subscribe({
                repository.setAddressFromPostcodeResponse(it)
                statusResource.value = StatusResource.DISMISS
                addressTypeLiveData.value = Resource.success(addressType)
            }, ::onError)
            .addTo(disposables)
    }

    /** Loads the business types the shop can choose from. */
    fun fetchBusinessTypes() {
        statusResource.value = StatusResource.LOADING
        repository.getBusinessTypes()
            .compose(threadService.applySingleSchedulers())
            .subscribe({
                repository.setBusinessTypeResponse(it)
                statusResource.value = StatusResource.DISMISS
                eventFetchBusinessType.value = Resource.success(StatusResource.SUCCESS)
            }, ::onError)
            .addTo(disposables)
    }

    /** Checks the shop's online (DOL) number with the server. */
    fun validateNumber(msisdn: String) {
        statusResource.value = StatusResource.LOADING
        repository.validateNumberForRetailer(ValidateNumberRequest(msisdn))
            .compose(threadService.applySingleSchedulers())
            .subscribe({
                statusResource.value = StatusResource.DISMISS
                validateNumberStatus.value = Event(Resource.success(StatusResource.SUCCESS))
            }, ::onError)
            .addTo(disposables)
    }

    /**
     * Sends the finished profile with its four addresses and the taken document photos, keeps the
     * answer (its retailer code is shown on the success screen) and shows the success screen.
     */
    fun submitProfileFlow() {
        val profile = retailerProfile ?: return
        profile.partnerAddress = listOfNotNull(shopAddress, mailAddress, invoiceAddress, shipAddress)
        profile.partnerDocumentCompleteDocList = additionalImageItems.filter { it.isHavePhoto }
            .mapNotNull { it.imageKey }.joinToString(",")
        statusResource.value = StatusResource.LOADING
        repository.createRetailerProfile(profile)
            .compose(threadService.applySingleSchedulers())
            .subscribe({
                repository.setRetailerProfileResponse(it)
                statusResource.value = StatusResource.DISMISS
                navigateNext.value = Event(FragmentNavEvent(MrtrOnlineRegisterSuccessFragment::class.java))
            }, ::onError)
            .addTo(disposables)
    }

    fun getSubmitResponse() = repository.getRetailerProfileResponse()

    /** Leaving the password screen drops the password entered there. */
    fun clearUploadState() {
        retailerProfile?.password = null
    }

    /** The registering mobile number in plain text. */
    fun getSimNumber(): String = decryptText(storedSimNumber)

    fun normalizePhoneNumber(number: String?): String = PhoneNumberFormatter.normalize(number)

    fun encryptNullable(value: String?): String? =
        value?.let { CipherUtils.encrypt(it, configurationRepository.getEncryptKey()) }

    fun decryptText(value: String?): String =
        if (value.isNullOrEmpty()) "" else CipherUtils.decrypt(value, configurationRepository.getEncryptKey())

    private fun onError(e: Throwable) {
        statusResource.value = StatusResource.DISMISS
        errorService.handleError(e, null)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
