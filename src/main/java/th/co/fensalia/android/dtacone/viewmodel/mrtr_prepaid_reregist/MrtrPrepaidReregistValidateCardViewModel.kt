package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_reregist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidPostcodeListCollection
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistCameraCustomerFragment
import unnamed.BitmapUtil
import unnamed.ErrorService2
import unnamed.RetailerApi
import unnamed.ThreadService2

/**
 * Checks the new owner's card in the MRTR re-registration (POST
 * prepaid-registration/registration/card/validate), with the card's photo saved first when the
 * card was read or photographed. While it runs, status is LOADING, then DISMISS. A valid card moves
 * the flow on to the customer photo (navigateCameraCustomerEvent / navEvents); a refused one is
 * published as an ERROR in validateCardResult (and its message in textEvents). The screens read the
 * same data under the names they were written with (loadingStatus, navigationEvents, ...).
 */
class MrtrPrepaidReregistValidateCardViewModel(
    private val api: RetailerApi,
    private val threadService: ThreadService2,
    private val bitmapUtil: BitmapUtil,
    private val errorService: ErrorService2
) : ViewModel() {

    private val subscriptions = CompositeSubscription()

    val status = MutableLiveData<StatusResource>()
    val loadingStatus: LiveData<StatusResource> get() = status
    fun loadingStatus(): LiveData<StatusResource> = status

    val navEvents = MutableLiveData<Event<FragmentNavEvent>>()
    fun navigationEvents(): LiveData<Event<FragmentNavEvent>> = navEvents

    val navigateCameraCustomerEvent = MutableLiveData<Event<Boolean>>()

    /** Asks the screen to offer more photos of the card (a card the server could not read). */
    val takeMorePhotoEvent = MutableLiveData<Event<Boolean>>()

    private val textEvent = MutableLiveData<Event<String>>()
    fun textEvents(): LiveData<Event<String>> = textEvent

    /** The outcome of the last check: the check's own Resource (SUCCESS with the postcodes, or ERROR). */
    val validateCardResult = MutableLiveData<Resource<Resource<PrepaidPostcodeListCollection>>>()

    /** A card read by the reader or photographed: its photo is saved, then the card is checked. */
    fun validateCard(registrationCardCollection: CardCollection, cardTypeCode: String, bitmapCollection: BitmapCollection) {
        bitmapCollection.bitmap?.let { bitmapUtil.saveBitmap(it, bitmapCollection.name ?: "idcard_with_watermark.jpg") }
        validate(registrationCardCollection, cardTypeCode)
    }

    fun submitCardImage(card: CardCollection, cardType: String, bitmapCollection: BitmapCollection) =
        validateCard(card, cardType, bitmapCollection)

    /** A card typed on the form ([idTypeCode]: "01" ID card, else another document). */
    fun validate(card: CardCollection, idTypeCode: String) {
        status.value = StatusResource.LOADING
        subscriptions.add(api.validatePrepaidCard(card)
            .compose(threadService.ioToMain<PrepaidPostcodeListCollection>())
            .doOnTerminate { status.value = StatusResource.DISMISS }
            .subscribe({ postcodes ->
                validateCardResult.value = Resource(StatusResource.SUCCESS, Resource(StatusResource.SUCCESS, postcodes, null), null)
                navigateCameraCustomerEvent.value = Event(true)
                navEvents.value = Event(FragmentNavEvent(MrtrPrepaidReregistCameraCustomerFragment::class.java))
            }, { t ->
                validateCardResult.value = Resource(StatusResource.SUCCESS, Resource(StatusResource.ERROR, null, t.message), null)
                textEvent.value = Event(t.message.orEmpty())
                errorService.handleError(t)
            }))
    }

    override fun onCleared() {
        subscriptions.clear()
    }
}
