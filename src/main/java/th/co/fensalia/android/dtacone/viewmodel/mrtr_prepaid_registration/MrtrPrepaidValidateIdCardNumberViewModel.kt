/*
 * Validates a customer's identity number for prepaid registration and decides which screen comes
 * next. Each request encrypts the number with the configured AES key, goes through the repository
 * on the thread service's async transformer, and writes its results back into the repository.
 * Results reach the fragment as navigation events or Resource values in LiveData. The usual path
 * runs validateIdCardNumber, then either fetchPostCodeInfo for smart cards or requestConsentXSIM,
 * then confirmConsentXSIM with a signature, and ends at payment or summary. The repository and the
 * inherited statusResource carry the state shared between steps, and every subscription is held in
 * one composite disposable.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration

import androidx.lifecycle.LiveData

import io.reactivex.rxkotlin.subscribeBy

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_id_card.request.MrtrPrepaidValidateIdCardRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_id_card.response.MrtrPrepaidValidateIdCardResponse
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoRequest
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.config.FaceRecognitionByPass
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentRequest
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentResponse
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidConsentXSIMFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSummaryFragment

import unnamed.BaseViewModel
import unnamed.CompositeDisposable2
import unnamed.ConfigurationRepository
import io.reactivex.disposables.Disposable
import unnamed.EncryptionUtil
import unnamed.ErrorService
import unnamed.IdCardUtil
import unnamed.MrtrPrepaidPaymentFragment
import unnamed.MrtrPrepaidRepository
import androidx.lifecycle.MutableLiveData
import unnamed.PrepaidAddressFragment
import unnamed.ThreadService
import io.reactivex.rxkotlin.addTo

/**
 * The repository is the shared store between steps. Later methods read what earlier ones saved,
 * such as the validation response, card information and consent request, so the call order
 * matters.
 */
class MrtrPrepaidValidateIdCardNumberViewModel(private val repository: MrtrPrepaidRepository,
                                               private val configurationRepository: ConfigurationRepository,
                                               private val threadService: ThreadService,
                                               private val errorService: ErrorService) : BaseViewModel() {
    /**
     * Every request made here is added to this container, so clearing it drops callbacks that
     * would otherwise write LiveData after the view model is gone.
     */
    private val disposables = CompositeDisposable2()

    override fun onCleared() {
        // Subscriptions are cleared before the base class cleans up.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Receives the payment, summary or address screen target from the validate, confirm and
     * post-code callbacks.
     */
    private val navigateNextMutable: MutableLiveData<Event<FragmentNavEvent>> by lazy { MutableLiveData<Event<FragmentNavEvent>>() }
    val navigateNext: LiveData<Event<FragmentNavEvent>> = navigateNextMutable

    /**
     * A separate channel set only when the consent request succeeds, so the fragment can open the
     * consent screen apart from the other navigation.
     */
    private val navigateNextGoToConsentXSimMutable : MutableLiveData<Event<FragmentNavEvent>> by lazy { MutableLiveData<Event<FragmentNavEvent>>() }
    val navigateNextGoToConsentXSim : LiveData<Event<FragmentNavEvent>> = navigateNextGoToConsentXSimMutable

    /**
     * Set only when face recognition bypass is enabled in the prepaid config; it carries the
     * configured maximum count of reference documents.
     */
    private val showTakeMorePhotoDialogMutable : MutableLiveData<Resource<Int>> by lazy { MutableLiveData<Resource<Int>>() }
    val showTakeMorePhotoDialog : LiveData<Resource<Int>> = showTakeMorePhotoDialogMutable

    private val xSIMConsentResponseMutable : MutableLiveData<Resource<XSIMConsentResponse>> by lazy { MutableLiveData<Resource<XSIMConsentResponse>>() }
    private val xSIMConsentResponse : LiveData<Resource<XSIMConsentResponse>> = xSIMConsentResponseMutable

    /**
     * The OCR path reports loading, success and error here instead of through statusResource.
     */
    private val validateIdCardNumberForOCRMutable: MutableLiveData<Resource<MrtrPrepaidValidateIdCardResponse>> by lazy { MutableLiveData<Resource<MrtrPrepaidValidateIdCardResponse>>() }
    val validateIdCardNumberForOCR: LiveData<Resource<MrtrPrepaidValidateIdCardResponse>> = validateIdCardNumberForOCRMutable

    /**
     * The not-null assertion throws if the repository holds no consent response value, so call
     * this only after a consent response has been saved.
     */
    fun getXSIMConsentResponse (): XSIMConsentResponse {
        return repository.getConsentResponseValue()!!
    }

    /**
     * Takes the Disposable only so the method reference fits doOnSubscribe; it runs at
     * subscription, before the request is sent.
     */
    private fun showLoadingStatus (it: Disposable) {
        statusResource.value = StatusResource.LOADING
    }

    /**
     * Marks the OCR resource as loading with no data when that request is subscribed.
     */
    private fun setValidateResourceLoading (it: Disposable) {
        validateIdCardNumberForOCRMutable.value = Resource.loading(null)
    }

    private fun showLoadingStatusOnConsent (it: Disposable) {
        statusResource.value = StatusResource.LOADING
    }

    private fun showLoadingStatusOnConfirm (it: Disposable) {
        statusResource.value = StatusResource.LOADING
    }

    /**
     * Gives the same answer as isPaymentRequired.
     */
    fun hasPendingSummary (): Boolean {
        return repository.hasDiscountToPay()
    }

    /** A discount still to pay: the flow goes to payment before the summary. */
    val isPaymentRequired: Boolean get() = repository.hasDiscountToPay()

    /** The card read last, as stored by validateIdCardNumber. */
    val cardInformation: IdCardInformationCollection? get() = repository.getIdCardInformation()

    /** No validation response is stored yet, so the card must still be validated. */
    val isValidateIdCardRequired: Boolean get() = repository.getValidateIdCardResponse() == null


    /**
     * Returns false when no validation response is stored or its showConsentXSIM flag is null.
     */
    fun isIdCardValid(): Boolean {
        return repository.getValidateIdCardResponse()?.showConsentXSIM ?: false
    }

    fun saveXSIMConsentResponse(data: XSIMConsentResponse) {
        repository.setXsimConsentResponseValue(data)
    }


    /**
     * A null idCardInformation marks a manually typed number; non-null marks data read from a
     * card. The number is sent encrypted, but the plain idCardNumber is kept for the card
     * collection and the consent request.
     */
    fun validateIdCardNumber (idCardInformation: IdCardInformationCollection?,
                              idCardNumber: String,
                              identityType: String,
                              isFromSmartCard : Boolean) {

        // Special characters are stripped only when identityType equals "01"; other types are
        // encrypted exactly as typed.
        val formattedNumber = if (identityType == "01") { PhoneNumberFormat.removeAllSpecialCharacter(idCardNumber) } else { idCardNumber }
        val encodedNumber = EncryptionUtil.encrypt(formattedNumber, configurationRepository.getAESKey())
        val userCode = repository.getUserCode()
        val userLanguage = repository.getUserLanguage()
        val userName = repository.getUserName()
        // These two values are fixed for every request this method builds.
        val isCitizen = true
        val agent = 1
        val isBarcodeRequired = repository.isBarcodeRequired()

        val request = MrtrPrepaidValidateIdCardRequest(identityType,
                encodedNumber,
                userCode,
                userLanguage,
                userName,
                isCitizen,
                agent,
                isBarcodeRequired)

        // doOnSubscribe is placed after compose, so loading is set once the async subscription
        // starts.
        repository.requestValidateIdCard(request)
                    .compose(threadService.applySingleAsync())
                    .doOnSubscribe(::showLoadingStatus).subscribeBy(
                            onError = {
                                statusResource.value = StatusResource.DISMISS
                                errorService.handleError(it)
                            },
                            onSuccess = { response ->
                                repository.setValidateIdCardResponse(response)
                                val cardCollection = if (idCardInformation != null) {
                                    // A card read is turned into a card collection through the
                                    // nationwide collection in the prepaid config. If the config
                                    // or that collection is missing, null is stored as the card
                                    // collection.
                                    val prepaidConfig = repository.getPrepaidConfig()
                                    val nationwideCollection = prepaidConfig?.nationWideCollection
                                    if (nationwideCollection != null) {
                                            repository.buildCardCollection(nationwideCollection, idCardInformation)
                                    } else null
                                } else {
                                    // A typed number is paired with the subscriber and SIM numbers
                                    // from the earlier barcode validation. Either may be null if
                                    // no barcode response is stored.
                                    CardCollection(identityType, idCardNumber, repository.getValidateBarcodeResponse()?.subscriberNumber, repository.getValidateBarcodeResponse()?.simcardNumber)
                                }
                                repository.setCardCollection(cardCollection)
                                repository.setIdCardInformation(idCardInformation)

                                when {
                                    (isFromSmartCard) -> {
                                        // Loading is not dismissed here; fetchPostCodeInfo
                                        // dismisses it in its own callbacks.
                                        fetchPostCodeInfo(idCardInformation)
                                    }
                                    (!isFromSmartCard) -> {
                                        // The consent request is sent with isFirstTime true and no
                                        // signature, and its callbacks take over the loading state
                                        // and navigation.
                                        if (response.showConsentXSIM == true) {
                                            requestConsentXSIM(idCardNumber, identityType, isFromSmartCard, true)
                                        }else {
                                            statusResource.value = StatusResource.DISMISS
                                            // A pending discount routes to payment, otherwise to
                                            // summary. confirmConsentXSIM uses the same rule.
                                            when (repository.hasDiscountToPay()) {
                                                true -> {
                                                    navigateNextMutable.value = Event(FragmentNavEvent(MrtrPrepaidPaymentFragment::class.java, null))
                                                }
                                                false -> {
                                                    navigateNextMutable.value = Event(FragmentNavEvent(MrtrPrepaidSummaryFragment::class.java, null))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                    ).addTo(disposables)
    }

    /**
     * Builds the same request as validateIdCardNumber but leaves statusResource, card information
     * and navigation alone. The observer of validateIdCardNumberForOCR decides what happens next.
     */
    fun validateIdCardNumberForOCRRequest (idCardNumber : String, identityType: String, isFromSmartCard : Boolean) {
        val formattedNumber = if (identityType == "01") { PhoneNumberFormat.removeAllSpecialCharacter(idCardNumber) } else { idCardNumber }
        val encodedNumber = EncryptionUtil.encrypt(formattedNumber, configurationRepository.getAESKey())
        val userCode = repository.getUserCode()
        val userLanguage = repository.getUserLanguage()
        val userName = repository.getUserName()
        val isCitizen = true
        val agent = 1
        val isBarcodeRequired = repository.isBarcodeRequired()

        val request = MrtrPrepaidValidateIdCardRequest(identityType,
            encodedNumber,
            userCode,
            userLanguage,
            userName,
            isCitizen,
            agent,
            isBarcodeRequired)

        repository.requestValidateIdCard(request)
            .compose(threadService.applySingleAsync())
            .doOnSubscribe(::setValidateResourceLoading).subscribeBy(
                onError = {
                    validateIdCardNumberForOCRMutable.value = Resource.error("", null, 0)
                    errorService.handleError(it)
                },
                onSuccess = { response ->
                    repository.setValidateIdCardResponse(response)
                    val cardCollection = CardCollection(identityType, idCardNumber, repository.getValidateBarcodeResponse()?.subscriberNumber, repository.getValidateBarcodeResponse()?.simcardNumber)
                    repository.setCardCollection(cardCollection)
                    validateIdCardNumberForOCRMutable.value = Resource.success(response)

                }
            ).addTo(disposables)
    }

    /**
     * Request Consent from XSIM Server
     * idCardNumber can be passport id, or idcard id or foreign id number non-encoded
     * identityNumber is the encrypted idCardNumber
     */
    fun requestConsentXSIM(idCardNumber: String, identityType: String, isSmartCard: Boolean, isFirstTime: Boolean? = false, customerSignature: String? = "") {
        // Builds the consent request from the plain number and the card information stored by
        // validateIdCardNumber, saves it in the repository, then sends it.
        val userCode = repository.getUserCode()
        val userLanguage = repository.getUserLanguage()
        val userName = repository.getUserName()
        val uidType = "01"
        // As in validation, only the "01" type has special characters stripped before encryption.
        val identityNumber = if (identityType == uidType) { EncryptionUtil.encrypt(PhoneNumberFormat.removeAllSpecialCharacter(idCardNumber), configurationRepository.getAESKey()) } else EncryptionUtil.encrypt(idCardNumber, configurationRepository.getAESKey())
        // A null isFirstTime is treated as false.
        val isFirstTimeValue = if (isFirstTime != null) isFirstTime else false
        // When no card information is stored, each of these three fields is the encryption of an
        // empty string rather than null.
        val idCardNumberValue = EncryptionUtil.encrypt(repository.getIdCardInformation()?.let { IdCardUtil.getIdCardNumber(it) } ?: "", configurationRepository.getAESKey())
        val firstNameValue = EncryptionUtil.encrypt(repository.getIdCardInformation()?.firstName ?: "", configurationRepository.getAESKey())
        val dateOfExpireValue = EncryptionUtil.encrypt(repository.getIdCardInformation()?.issueDate ?: "", configurationRepository.getAESKey())
        // The first call from validateIdCardNumber passes no signature, so the default empty
        // string is sent.
        val signatureValue = customerSignature
        // The request is stored before sending because confirmConsentXSIM reads it back and
        // changes only two fields, so this method must have run first.
        repository.setXsimConsentRequest(XSIMConsentRequest(firstNameValue, dateOfExpireValue, identityType, userLanguage, signatureValue, identityNumber, isFirstTimeValue, userName, idCardNumberValue, isSmartCard, userCode))
        // Sends whatever the repository returns for the stored request.
        repository.requestXsimConsent(repository.getXsimConsentRequest()).compose(threadService.applySingleAsync())
                .doOnSubscribe(::showLoadingStatusOnConsent)
                .subscribeBy(
                        onError = {
                            statusResource.value = StatusResource.DISMISS
                            errorService.handleError(it) },
                        onSuccess = { response ->
                            statusResource.value = StatusResource.DISMISS
                            saveXSIMConsentResponse(response)
                            navigateNextGoToConsentXSimMutable.value = Event(FragmentNavEvent(MrtrPrepaidConsentXSIMFragment::class.java, null))
                        }
                ).addTo(disposables)
    }

    /**
     * Returns the same value as the cardInformation property.
     */
    fun idCardInformation () : IdCardInformationCollection? {
        return repository.getIdCardInformation()
    }

    /**
     * Resends the stored consent request as a follow-up that carries the customer's signature. On
     * success it saves the response and routes to payment or summary.
     */
    fun confirmConsentXSIM (customerSignature: String) {
        val request = repository.getXsimConsentRequest()
        // Only these two fields change; every other field is reused from the request built in
        // requestConsentXSIM.
        request.isFirstTime = false
        request.customerSignature = customerSignature
        // If the signature is rejected, the error goes to errorService and no navigation event is
        // set.
        repository.requestXsimConsent(request).compose(threadService.applySingleAsync())
            .doOnSubscribe(::showLoadingStatusOnConfirm)
            .subscribeBy(
                onError = {
                    statusResource.value = StatusResource.DISMISS
                    errorService.handleError(it) },
                onSuccess = { response ->
                    statusResource.value = StatusResource.DISMISS
                    statusResource.value = StatusResource.SUCCESS
                    repository.setXsimConsentResponse(response)
                    when (repository.hasDiscountToPay()) {
                        true -> {
                            navigateNextMutable.value = Event(FragmentNavEvent(MrtrPrepaidPaymentFragment::class.java, null))
                        }
                        false -> {
                            navigateNextMutable.value = Event(FragmentNavEvent(MrtrPrepaidSummaryFragment::class.java, null))
                        }
                    }
                }
            ).addTo(disposables)
    }

    /**
     * Does nothing when idCardInformation is null.
     */
    fun fetchPostCodeInfo(idCardInformation: IdCardInformationCollection?) {

        idCardInformation?.let {

            // Only the district and province from the card are sent in the lookup.
            val district = it.district
            val province = it.province

            val request = GetPostCodeInfoRequest(district, province)

            // No doOnSubscribe here, so the loading state set by validateIdCardNumber stays on
            // until one of these callbacks dismisses it.
            repository.requestFetchPostCodeInfo(request)
                .compose(threadService.applySingleAsync())
                .subscribeBy(
                    onError = {
                        statusResource.value = StatusResource.DISMISS
                        errorService.handleError(it)
                    },
                    onSuccess = { response ->
                        statusResource.value = StatusResource.DISMISS

                        val requestVerifyBiometricByPass : FaceRecognitionByPass? = repository.getPrepaidConfig()?.faceRecognitionByPass
                        if (requestVerifyBiometricByPass?.enabled == true) {
                            // The response body is not used; this branch only shows the dialog
                            // with the configured maximum.
                            showTakeMorePhotoDialogMutable.value = Resource.success(configurationRepository.getPrepaidRegRefDocMax())
                        } else {
                            // Without an enabled bypass config, the flow goes to the address
                            // screen.
                            navigateNextMutable.value = Event(FragmentNavEvent(PrepaidAddressFragment::class.java, null))
                        }
                    }
                ).addTo(disposables)
        }
    }

}
