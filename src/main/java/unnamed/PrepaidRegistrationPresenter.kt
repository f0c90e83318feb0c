package unnamed

import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidPostcodeListCollection

/**
 * Checks an ID typed on the prepaid registration form (ID card "01" or other document "15") with
 * the number being registered (POST prepaid-registration/registration/card/validate); the card and
 * its first address entry then go to the summary (View.showSummary). A server error is shown as
 * such; other failures go to the error service.
 */
class PrepaidRegistrationPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService2,
    private val errorService: ErrorService2
) : BasePresenter() {

    private var view: View? = null
    private val subscriptions = CompositeSubscription()

    fun attachView(view: MvpView) {
        this.view = view as View
    }

    override fun stop() {
        subscriptions.clear()
    }

    /**
     * [cardId] is the number read from the card photo, if any; the typed [identityNumber] is what
     * is checked. [isIdCard] tells the ID card tab from the other-document tab.
     */
    fun submitRegistration(
        subscriberNumber: String?,
        simCardNumber: String?,
        identityType: String,
        identityNumber: String,
        cardId: String?,
        isIdCard: Boolean
    ) {
        val card = CardCollection(identityType, identityNumber, subscriberNumber, simCardNumber)
        view?.showLoading()
        subscriptions.add(api.validatePrepaidCard(card)
            .compose(threadService.ioToMain<PrepaidPostcodeListCollection>())
            .doOnTerminate { view?.hideLoading() }
            .subscribe({ postcodes ->
                val address = postcodes.postcodeList?.firstOrNull()
                if (address != null) view?.showSummary(card, address)
                else errorService.handleError(IllegalStateException("no address for $identityType card"))
            }, { t ->
                if (t is ServerErrorException) view?.showServerError(t) else errorService.handleError(t)
            }))
    }

    interface View : MvpView, LoadingView {
        fun showSummary(data: CardCollection, informationData: th.co.fensalia.android.dtacone.model.prepaid.CardInformationCollection)
        fun showServerError(serverError: ServerErrorException)
    }
}
