package unnamed

import io.reactivex.disposables.CompositeDisposable
import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.SimRCollection
import th.co.fensalia.android.dtacone.model.topup.offer.TopupOfferResponse

/**
 * The subscriber side of the top-up price list: the shop's SIM-R numbers (the numbers a sale is
 * charged to) and, once a whole number is typed, the offer the operator has for that subscriber
 * (topup/offer/v2: a bonus for a bigger top-up, or an STV package). No offer hides the banner.
 */
class TopUpPhonePresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService
) : BasePresenter() {

    interface View : MvpView {
        fun showSimRList(simRCollection: SimRCollection)
        fun showOffer(response: TopupOfferResponse, source: String)
        fun hideOffer()
        fun showMessage(offerMessage: String)
    }

    private lateinit var view: View
    private val disposables = CompositeDisposable()
    private val subscriptions = CompositeSubscription()

    fun attachView(mvpView: MvpView?) {
        view = mvpView as View
    }

    override fun detachView() {
        disposables.clear()
        subscriptions.clear()
    }

    /** The SIM-R numbers come encrypted; a failure shows none. */
    fun loadSimR() {
        disposables.add(api.getSimRList()
            .compose(threadService.applySingleSchedulers())
            .subscribe({ collection ->
                val numbers = collection.simRList.orEmpty().map { CipherUtils.decrypt(it, "YOUR_SIM_DECRYPT_KEY") }
                view.showSimRList(SimRCollection(numbers, collection.resultCode, collection.resultMessage))
            }, { view.showSimRList(SimRCollection(emptyList(), null, null)) }))
    }

    /** The offer for [msisdn], asked as the shop [pid]; a server message without an offer is shown. */
    fun loadOffer(msisdn: String, pid: String) {
        subscriptions.add(api.getTopupOffer(pid, msisdn)
            .compose(threadService.applySchedulers())
            .subscribe({ offer ->
                if (offer != null) view.showOffer(offer, OFFER_SOURCE) else view.hideOffer()
            }, { error ->
                view.hideOffer()
                if (error is th.co.fensalia.android.dtacone.model.error.ServerErrorException) {
                    error.error().desc?.let { view.showMessage(it) }
                }
            }))
    }

    companion object {
        /** Where the offer came from, as the confirm screen reports it. */
        const val OFFER_SOURCE = "RTR_BANNER"
    }
}
