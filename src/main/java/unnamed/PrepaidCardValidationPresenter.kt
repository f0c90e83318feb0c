package unnamed

import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.NationWideCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidPostcodeListCollection

/**
 * Checks an ID card read by the card reader for a prepaid registration
 * (POST prepaid-registration/registration/card/validate): the card, with the number of the
 * registration, comes back with the postcode list of its address; the entry of the card's postcode
 * (else the first) is the address the registration carries. A card the reader did not give, or an
 * address with no postcode, is shown as a read error.
 */
class PrepaidCardValidationPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService2,
    private val errorService: ErrorService2
) : BasePresenter() {

    private var view: PrepaidCardValidationView? = null
    private val subscriptions = CompositeSubscription()

    fun attachView(view: MvpView) {
        this.view = view as PrepaidCardValidationView
    }

    override fun stop() {
        subscriptions.clear()
    }

    fun validateCard(nationWide: NationWideCollection?, cardInformation: IdCardInformationCollection?) {
        if (nationWide == null || cardInformation == null) {
            view?.showError()
            return
        }
        val card = CardCollection(
            cardInformation.idNumber,
            cardInformation.nameTitle,
            cardInformation.firstName,
            cardInformation.issueDate,
            cardInformation.amphur.orEmpty().replace("อำเภอ", "").replace("เขต", ""),
            cardInformation.province.orEmpty().replace("จังหวัด", ""),
            cardInformation.summaryWithPostcode,
            nationWide.subscriberNumber,
            nationWide.simCardNumber,
            cardInformation.birthDate,
            cardInformation.issuePlace
        )
        view?.showLoading(R.string.loading)
        subscriptions.add(api.validatePrepaidCard(card)
            .compose(threadService.ioToMain<PrepaidPostcodeListCollection>())
            .doOnTerminate { view?.hideLoading() }
            .subscribe({ postcodes ->
                val list = postcodes.postcodeList.orEmpty()
                val address = list.firstOrNull { it.postcode == cardInformation.postcode }
                    ?: list.firstOrNull()
                if (address == null) view?.showError() else view?.onCardLoaded(card, address)
            }, { t ->
                if (t is ServerErrorException) view?.showServerError(t) else errorService.handleError(t)
            }))
    }

    interface PrepaidCardValidationView : MvpView, LoadingView {
        fun onCardLoaded(card: CardCollection, cardInfo: CardInformationCollection)
        fun showServerError(exception: ServerErrorException)
        /** The card could not be read or has no usable address. */
        fun showError()
        fun showLoading(messageRes: Int) {}
    }

    /** The same view, as the smart-card screen names it. */
    interface View2 : PrepaidCardValidationView
}
