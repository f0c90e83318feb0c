package unnamed

import io.reactivex.disposables.CompositeDisposable
import th.co.fensalia.android.dtacone.model.SimRCollection

/**
 * The shop's SIM-R numbers (the numbers an e-PIN sale is charged to), decrypted for the screen; a
 * failed call leaves the screen's count at none.
 */
class SimRListPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BasePresenter() {

    interface SimRListView : MvpView {
        fun showSimRList(simRList: SimRCollection)
        fun onSimRListError()
    }

    private lateinit var view: SimRListView
    private val disposables = CompositeDisposable()

    fun attachView(mvpView: MvpView?) {
        view = mvpView as SimRListView
    }

    override fun detachView() {
        disposables.clear()
    }

    fun loadSimRList() {
        disposables.add(api.getSimRList()
            .compose(threadService.applySingleSchedulers())
            .subscribe({ collection ->
                val numbers = collection.simRList.orEmpty().map { CipherUtils.decrypt(it, "YOUR_SIM_DECRYPT_KEY") }
                view.showSimRList(SimRCollection(numbers, collection.resultCode, collection.resultMessage))
            }, { view.onSimRListError() }))
    }
}
