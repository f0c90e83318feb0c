package unnamed

import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecognitionRequest
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.NationWideCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidNumber
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidStatusResponse
import th.co.fensalia.android.dtacone.model.prepaid.RegisterPrepaidCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdateImageResponse

/**
 * Sends the prepaid registration (POST prepaid-registration/registration) once the photo uploads
 * still running are done: the customer's card and address, the number (the one picked with
 * setPrepaidNumber, else the config's), the uploaded document names and the face comparison.
 * The registration's status goes to SubmitView.onRegisterSuccess with what the activation needs.
 */
class SubmitPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService2,
    private val errorService: ErrorService2
) : BasePresenter() {

    private var view: SubmitView? = null
    private val subscriptions = CompositeSubscription()
    private var prepaidNumber: PrepaidNumber? = null

    fun attachView(view: MvpView) {
        this.view = view as SubmitView
    }

    override fun detachView() {
        subscriptions.clear()
        view = null
    }

    /** The number picked on the number-selection screen; null keeps the config's number. */
    fun setPrepaidNumber(number: PrepaidNumber?) {
        prepaidNumber = number
    }

    fun submitRegister(
        card: CardCollection,
        cardInformation: CardInformationCollection,
        prepaidConfig: PrepaidConfig,
        uploadedImages: Pair<List<String>, Map<String, String>>,
        registerType: String,
        compareResponse: FaceCompareResponse?,
        uploadToken: rx.Observable<List<UpdateImageResponse>>,
        data: PrepaidMixpanelData?,
        nontelcoConsentType: String,
        consentVersionLabel: String
    ) {
        val configNumber = prepaidConfig.nationWide
        val picked = prepaidNumber
        val nationWide = if (picked != null) {
            NationWideCollection(picked.subscriberNumber, picked.simCardNumber, configNumber?.companyCode,
                configNumber?.simType, configNumber?.numberSelection, configNumber?.autoAssignNumberMessage)
        } else {
            configNumber!!
        }
        val faceRecognition = compareResponse?.let {
            FaceRecognitionRequest(it.confidence, it.threshold, it.nbtcStatusCode, it.nbtcResponseMessage,
                it.attempted, it.customerPhoto, it.knowYourCustomer, it.laserId)
        }

        view?.showLoadingDialog()
        subscriptions.add(uploadToken
            .flatMap {
                // Read once the uploads are done: the names known at submit time and those the
                // uploads still running have returned since.
                val documentNames = (uploadedImages.first + it.map { r -> r.filename }).distinct()
                api.registerPrepaid(RegisterPrepaidCollection(card, cardInformation, nationWide, documentNames, faceRecognition))
            }
            .compose(threadService.ioToMain<PrepaidStatusResponse>())
            .doOnTerminate { view?.dismissLoadingDialog() }
            .subscribe({ status: PrepaidStatusResponse ->
                view?.onRegisterSuccess(card, cardInformation, prepaidConfig, status, registerType, data,
                    nontelcoConsentType, consentVersionLabel)
            }, { t ->
                // A retry is a new request.
                view?.generateRequestId()
                errorService.handleError(t)
            }))
    }

    interface SubmitView : MvpView {
        fun generateRequestId()
        fun showLoadingDialog()
        fun dismissLoadingDialog()
        fun onRegisterSuccess(
            card: CardCollection,
            cardInformation: CardInformationCollection,
            nationWide: PrepaidConfig,
            statusResponse: PrepaidStatusResponse,
            registerType: String,
            data: PrepaidMixpanelData?,
            nontelcoConsentType: String,
            consentVersionLabel: String
        )
    }
}
