/*
 * Sends a buy-dol V2 charge request through DtacOneApi on the schedulers from ThreadService. It
 * hands the result to one View method, chosen by flags on the request. attachView must be called
 * before requestCharge, and onDestroy disposes any charge still running.
 */
package unnamed

import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolRequestChargeV2
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolResponseCharge
import th.co.fensalia.android.dtacone.model.buy_dol.charge.CardCharge
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException

class BuyDolChargeV2Presenter(
        private val api: DtacOneApi,
        private val threadService: ThreadService,
        private val errorService: ErrorService2) : BasePresenter() {
    private val disposables = CompositeDisposable2()

    private lateinit var view: View

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    fun attachView(view: MvpView) {
        // The cast throws ClassCastException unless the argument also implements the View
        // interface declared below.
        this.view = view as View
    }

    fun requestCharge(charge: BuyDolRequestChargeV2) {
        // stop runs before the request is sent, and start3 runs once the call terminates, whether
        // it succeeded or failed.
        view.stop()

        // The branch is picked from the request, not the response. isNewCharge wins. Otherwise a
        // card charge shows the message when there is one, and the card view when the message is
        // null or empty. A request with neither flag shows nothing.
        disposables.add(api.chargeBuyDolV2(charge)
                .compose(threadService.applySchedulers())
                .doOnTerminate({ view.start3() })
                .subscribe({ res ->
                    if (charge.isNewCharge) {
                        view.showCharge2(res)
                    } else if (charge.isCardCharge && !res.message.isNullOrEmpty()) {
                        view.showChargeMessage(res)
                    } else if (charge.isCardCharge && res.message.isNullOrEmpty()) {
                        view.showChargeWithCard(res, charge.cardCharge)
                    }
                }, { t ->
                    errorService.handleError(t, object : ErrorService2.ErrorCallback {
                        override fun shouldReport(statusCode: Int): Boolean {
                            return statusCode != 401
                        }

                        override fun onError(t: Throwable) {
                            try {
                                // A throwable that is not a ServerErrorException fails this cast,
                                // and the catch below hands it to the default handler.
                                val serverErrorException = t as ServerErrorException

                                // Only this one code is sent to the view; every other server error
                                // goes to the single-argument handleError.
                                if (serverErrorException.error().code == "12011020") {
                                    view.showServerError(serverErrorException.error())
                                } else {
                                    errorService.handleError(t)
                                }
                            } catch (ex: Exception) {
                                errorService.handleError(t)
                            }

                        }
                    })
                }))
    }

    interface View : MvpView, Lifecycle2 {
        fun showCharge2(charge: BuyDolResponseCharge)
        fun showServerError(error: ErrorCollection)
        fun showChargeMessage(buyDolResponseCharge: BuyDolResponseCharge)
        fun showChargeWithCard(charge: BuyDolResponseCharge, cardCharge: CardCharge?)
    }
}
