package unnamed

import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.rectify.RectifyConfirmCollection
import th.co.fensalia.android.dtacone.model.rectify.RectifyListCollection

/**
 * Re-sends one failed sale (mrtrrectify/confirm) with the shop's sales PIN. The top-up/e-PIN and the
 * STV confirm screens both use it: on success the server's message is shown (dismissing it closes
 * the rectify screens); on a refusal the error is shown and the PIN field cleared for another try.
 */
class RectifyConfirmPresenter(
    private val api: DtacOneApi,
    private val threadService: ThreadService2,
    private val errorService: ErrorService2
) : BasePresenter() {

    interface View : MvpView, LoadingView {
        fun showErrorDialog(message: String)
        fun clearPin()
    }

    private val subscriptions = CompositeSubscription()
    private lateinit var view: View

    fun attachView(view: MvpView) {
        this.view = view as View
    }

    override fun detachView() {
        subscriptions.clear()
    }

    fun submitRectify(rectify: RectifyListCollection, pin: String?) {
        view.stop()
        val request = RectifyConfirmCollection(rectify.featureCode, rectify.amount, rectify.simR,
            rectify.transactionId, rectify.customerNumber, rectify.ussdServiceCode, pin)
        subscriptions.add(
            api.confirmRectify(rectify.customerNumber, request)
                .compose(threadService.applySchedulers())
                .doOnTerminate { view.start3() }
                .subscribe({ view.showErrorDialog(it.message ?: "") }, { e ->
                    view.clearPin()
                    errorService.handleError(e)
                })
        )
    }
}
