package unnamed

import io.reactivex.disposables.CompositeDisposable
import th.co.fensalia.android.dtacone.model.SimRCollection
import th.co.fensalia.android.dtacone.model.topup.BalanceCollection

/**
 * The header of the STV screens: the dealer's credit balance (refreshed on pull) and the shop's
 * SIM-R numbers, the numbers a sale is charged to. A shop without SIM-R numbers shows its own
 * number instead.
 */
class UserInfoPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService,
    private val rtrRepository: RtrRepository
) : BasePresenter() {

    interface View : MvpView {
        fun showBalance(balance: BalanceCollection?)
        fun showBalanceError()
        fun onSimRLoaded(simRCollection: SimRCollection)
        fun onSimRNotFound(simRNotFound: String)
    }

    private lateinit var view: View
    private val disposables = CompositeDisposable()

    fun attachView(mvpView: MvpView?) {
        view = mvpView as View
    }

    override fun detachView() {
        disposables.clear()
    }

    override fun stop() = detachView()

    /** The balance as the server has it now. */
    fun loadBalance() {
        disposables.add(api.getBalance()
            .compose(threadService.applySchedulers())
            .subscribe({ view.showBalance(it) }, { view.showBalanceError() }))
    }

    fun refreshUserInfo() = loadBalance()

    /** The shop's numbers: its SIM-R numbers, or its own number. */
    fun loadUserInfo() = loadSimRList()

    /** The shop's SIM-R numbers (sent encrypted), for display; none, or a failed call, shows the shop's own number. */
    fun loadSimRList() {
        disposables.add(api.getSimRList()
            .compose(threadService.applySingleSchedulers())
            .subscribe({ collection ->
                val numbers = collection.simRList.orEmpty().map { PhoneNumberFormatter.format(CipherUtils.decrypt(it, "YOUR_SIM_DECRYPT_KEY")) }
                if (numbers.isEmpty()) loadRtrNumber()
                else view.onSimRLoaded(SimRCollection(numbers, collection.resultCode, collection.resultMessage))
            }, { loadRtrNumber() }))
    }

    /** The shop's own number, shown where no SIM-R number is given. */
    fun loadRtrNumber() {
        view.onSimRNotFound(PhoneNumberFormatter.format(rtrRepository.getSessionNow()?.getMsisdn()))
    }
}
