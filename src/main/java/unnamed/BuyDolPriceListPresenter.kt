/*
 * Combines the SIM list and the price list from api into one BuyDolPriceListSimR and hands it to
 * the attached view, either as a fresh list or as an addition. attachView must run before
 * loadPriceList. All subscriptions go into one CompositeDisposable, which onDestroy clears. A
 * failed SIM call becomes an empty collection, so only a price-list failure reaches errorService.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.SimRCollection
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceList
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceListSimR

class BuyDolPriceListPresenter @Inject constructor(
    private val api: DtacOneApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BasePresenter() {

    private lateinit var view: View
    /**
     * Holds every zip subscription; clear() in onDestroy disposes them, so their result callbacks
     * stop.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.clear()
    }

    /**
     * The cast throws ClassCastException unless the passed view also implements the nested View
     * interface.
     */
    fun attachView(view: MvpView) {
        this.view = view as View
    }

    /**
     * pageCondition is only used once the result arrives. view.onDismiss() is called before
     * subscribing, and doFinally calls view.onAction() after success, error or disposal, so the
     * two calls always come as a pair.
     */
    fun loadPriceList(pageCondition: String) {
        val simCollectionSource = loadSimCollection()
        val priceListSource = loadPriceList()
        view.onDismiss()
        disposables.add(
            Single.zip(simCollectionSource, priceListSource,
                BiFunction<SimRCollection, BuyDolPriceList, BuyDolPriceListSimR> { simCollection, priceList ->
                    combinePriceList(simCollection, priceList)
                }
            )
                .subscribeOn(threadService.getBackgroundScheduler())
                .observeOn(threadService.getMainScheduler())
                .doFinally { hideLoading() }
                .subscribe({ resultList ->
                    handlePriceListResult(pageCondition, resultList)
                }, {error ->
                    handleError(error)
                })
        )
    }

    /**
     * onErrorReturn turns any failure of the SIM call, or of its mapping, into an empty
     * collection, so zip still emits when only this source fails.
     */
    private fun loadSimCollection(): Single<SimRCollection> = api.getSimRList()
        .map { simCollection -> mapSimCollection(simCollection) }
        .onErrorReturn { error -> emptySimCollection(error) }

    /**
     * There is no error fallback, so a failure here fails the whole zip and goes to handleError.
     */
    private fun loadPriceList(): Single<BuyDolPriceList> = api.getBuyDolPriceList()

    /**
     * Decrypts and then formats every entry. A null simRList gives a null list, and the two string
     * fields of the result are always empty.
     */
    private fun mapSimCollection(simCollection: SimRCollection): SimRCollection {
        val phoneList = simCollection.simRList?.map { phone ->
            var phoneNumber = StringUtil.decrypt(phone, "YOUR_SIM_DECRYPT_KEY")
            phoneNumber = PhoneNumberFormatter.format(phoneNumber)
            return@map phoneNumber
        }
        return SimRCollection(phoneList, "", "")
    }

    private fun emptySimCollection(error: Throwable): SimRCollection =
        SimRCollection(ArrayList(), "", "")

    private fun combinePriceList(
        simCollection: SimRCollection, priceList: BuyDolPriceList
    ): BuyDolPriceListSimR = BuyDolPriceListSimR(simCollection, priceList)

    private fun hideLoading() {
        view.onAction()
    }

    /**
     * Only an exact match with PageConditions.INITIAL_PAGE replaces the shown list; any other
     * value, including an empty string, appends.
     */
    private fun handlePriceListResult(pageCondition: String, resultList: BuyDolPriceListSimR) {
        if (pageCondition == PageConditions.INITIAL_PAGE) {
            view.showPriceList(resultList)
        } else {
            view.appendPriceList(resultList)
        }
    }

    private fun handleError(error: Throwable) {
        errorService.report(error)
    }

    /**
     * Adds both list callbacks to MvpView and ActionCallback; this is the type attachView casts
     * to.
     */
    interface View: MvpView, ActionCallback {

        fun showPriceList(priceList: BuyDolPriceListSimR)

        fun appendPriceList(priceList: BuyDolPriceListSimR)

    }

}
