package unnamed

import rx.subscriptions.CompositeSubscription

/**
 * Loads the E-PIN price list (GET epin/pricelist) for the E-PIN menu of the activation screen,
 * which then opens the E-PIN screen with it.
 */
class EPinPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService2
) : BasePresenter() {

    private var view: View2? = null
    private val subscriptions = CompositeSubscription()

    fun attachView(view: MvpView) {
        this.view = view as View2
    }

    override fun detachView() {
        subscriptions.clear()
        view = null
    }

    fun loadEPinList() {
        subscriptions.add(api.getEpinPriceList()
            .compose(threadService.ioToMain<List<Int>>())
            .subscribe({ view?.showEPinList(ArrayList(it)) }, { errorService.handleError(it) }))
    }

    interface View2 : MvpView {
        fun showEPinList(list: List<Int>?)
    }
}
