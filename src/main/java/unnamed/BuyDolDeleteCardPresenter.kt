/*
 * Presenter that asks the API to delete a card for an account and keeps the request's subscription
 * in disposables, which onCleared disposes. Neither result handler acts on the outcome.
 */
package unnamed

import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.status.StatusResponse

class BuyDolDeleteCardPresenter @Inject constructor(
        private val api: DtacOneApi,
        private val threadService: ThreadService
) : BasePresenter() {

    private lateinit var view: View
    private val disposables: CompositeDisposable2 = CompositeDisposable2()

    override fun onCleared() {
        disposables.dispose()
    }

    fun attachView(mvpView: MvpView?) {
        // A null argument or one that is not a View makes this cast throw.
        view = mvpView as View
    }

    fun deleteCard(accountCode: String, cardToken: String) {
        // retry(2) allows three attempts in all. Any error left after that becomes
        // StatusResponse("ERROR") and reaches onDeleteSuccess.
        disposables.add(api.deleteBuyDolCard(accountCode, cardToken)
                .retry(2)
                .compose(threadService.applySchedulers())
                .onErrorReturn { StatusResponse("ERROR") }
                .subscribe({ onDeleteSuccess(it) }, { onDeleteError(it) }))
    }

    private fun onDeleteError(throwable: Throwable) {
        //ignored
    }

    private fun onDeleteSuccess(statusResponse: StatusResponse) {
        //ignored
    }

    interface View : MvpView, Lifecycle2
}
