package unnamed

import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.topup.TopUpCollection
import th.co.fensalia.android.dtacone.model.topup.offer.TopupOfferResponse

/**
 * Sends a prepaid top-up (topup/v2, the subscriber in the Customer-Mobile header) and hands the
 * dealer's new balance to the screen. The sale's place comes from the last location LocationTracker
 * kept in TemporaryCache ("lat,lng").
 */
class TopUpPresenter(
    private val api: DtacOneApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService2,
    private val temporaryCache: TemporaryCache
) : BasePresenter() {

    lateinit var view: TopUpView

    private val disposables = CompositeSubscription()

    fun attachView(mvpView: MvpView) {
        view = mvpView as TopUpView
    }

    override fun detachView() {
        disposables.clear()
    }

    fun getLatitude(): String? = temporaryCache.location?.split(",")?.getOrNull(0)

    fun getLongitude(): String? = temporaryCache.location?.split(",")?.getOrNull(1)

    /** [offer] is the offer the screen showed; the request already carries the one taken. */
    fun topUp(topUpCollection: TopUpCollection, offer: TopupOfferResponse?) {
        view.showLoading()
        disposables.add(
            api.topUp(topUpCollection.getSubscriberNumber(), topUpCollection)
                .compose(threadService.applySchedulers())
                .doOnTerminate { view.hideLoading() }
                .subscribe(
                    { view.showBalance(it) },
                    { error ->
                        if (error is ServerErrorException) {
                            errorService.handleError(error) { view.clearPinCode() }
                        } else {
                            view.showTopUpFailed(null)
                        }
                    })
        )
    }
}
