/*
 * Saves a direct bank account through the retailer API and reports the outcome to an attached
 * view. attachView must be called before saveDirectAccount, because the view is lateinit. On
 * success the response goes to showSaveSuccess, and failures go to the error service.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable
import th.co.fensalia.android.dtacone.model.buy_dol.RequestSaveBuyDolDirectAccount
import th.co.fensalia.android.dtacone.model.buy_dol.ResponseSaveBuyDolDirectAccount

class BuyDolAddBankPresenter(
    val api: RetailerApi,
    val threadService: ThreadService,
    val errorService: ErrorService
) : BasePresenter() {

    interface View : MvpView, LoadingView {
        fun showSaveSuccess(response: ResponseSaveBuyDolDirectAccount)
    }

    lateinit var view: View
    val disposables = CompositeDisposable()

    /**
     * Throws ClassCastException unless the given view implements this presenter's View interface.
     */
    fun attachView(view: MvpView?) {
        this.view = view as View
    }

    fun saveDirectAccount(requestSaveBuyDolDirectAccount: RequestSaveBuyDolDirectAccount) {
        // doOnTerminate runs on both success and error, so every showLoading here is matched by a hideLoading.
        this.view.showLoading()
        this.disposables.add(
            this.api.saveBuyDolDirectAccount(requestSaveBuyDolDirectAccount)
                .compose(this.threadService.applySchedulers())
                .doOnTerminate { hideProgress() }
                .subscribe({ onSaveSuccess(it) }, { onSaveError(it) })
        )
    }

    private fun hideProgress() {
        this.view.hideLoading()
    }

    private fun onSaveSuccess(response: ResponseSaveBuyDolDirectAccount) {
        this.view.showSaveSuccess(response)
    }

    /**
     * Failures are passed only to the error service, and the view gets no specific error callback.
     */
    private fun onSaveError(throwable: Throwable) {
        this.errorService.handleError(throwable)
    }
}
