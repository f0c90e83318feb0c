package unnamed

import android.app.Application
import retrofit2.HttpException
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolRequestCharge
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolResponseCharge
import th.co.fensalia.android.dtacone.model.buy_dol.charge.CardCharge

/**
 * Charges a tokenized card for a DOL package (POST /buy-dol/charge). A charge that comes back with
 * an authorize URI still needs 3-D Secure (ChargeView.onNeedsThreeDs); otherwise it is complete and
 * goes to onChargeSuccess with the card of the request. An HTTP error's status goes to onErrorCode
 * before the error service shows it.
 */
class BuyDolChargePresenter(
    private val threadService: ThreadService,
    private val errorService: ErrorService2,
    private val application: Application,
    private val api: RetailerApi
) : BasePresenter() {

    private val disposables = CompositeDisposable2()
    private lateinit var view: ChargeView

    fun attachView(view: MvpView) {
        this.view = view as ChargeView
    }

    override fun dispose() {
        disposables.dispose()
    }

    fun createCharge(request: BuyDolRequestCharge) {
        view.showLoading()
        disposables.add(api.chargeBuyDol(request)
            .compose(threadService.applySchedulers())
            .doOnTerminate { view.hideLoading() }
            .subscribe({ charge ->
                if (charge.authorizeUri != null) {
                    view.onNeedsThreeDs(charge)
                } else {
                    view.onChargeSuccess(charge, request.card as? CardCharge ?: CardCharge())
                }
            }, { t ->
                if (t is HttpException) view.onErrorCode(t.code())
                errorService.handleError(t)
            }))
    }

    interface ChargeView : MvpView, LoadingView {
        fun onErrorCode(code: Int)
        fun onNeedsThreeDs(charge: BuyDolResponseCharge)
        fun onChargeSuccess(charge: BuyDolResponseCharge, cardInfo: CardCharge)
    }
}
