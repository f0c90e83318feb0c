/*
 * Loads pages of owner transactions through the API and passes the result to an attached View,
 * which gets the full list, the empty state or an error. Each request runs on threadService's
 * schedulers and is held in one lazily built disposable container, which detachView clears.
 * attachView must run before any load, because every handler uses the lateinit view. getUserType
 * and isDefaultUserType separately classify the signed-in session id as a phone-number or
 * LAN-style user.
 */
package th.co.fensalia.android.dtacone.presenter.inactive_user

import th.co.fensalia.android.dtacone.model.inactive_user.OwnerTransactionCollection
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.RtrRx2Repository
import unnamed.ThreadService
import unnamed.UserFormatType as UserType

class OwnerDetailPresenter(
    private val api: ApiService,
    private val errorService: ErrorHandler,
    private val threadService: ThreadService,
    private val rtrRx2Repository: RtrRx2Repository
) : BasePresenter() {

    private lateinit var view: View

    /**
     * A null argument or one that is not a View fails the cast and throws here, which leaves view
     * unset.
     */
    fun attachView(v: MvpView?) {
        view = v as View
    }

    override fun detachView() {
        subscription.clear()
    }

    private val subscription by lazy {
        CompositeDisposable2()
    }

    /**
     * view.stop() is called before the request, and view.start3() is called once the stream
     * terminates, whether it succeeded or failed. The second request argument is always 1.
     */
    fun loadTransactions(page: Int) {
        view.stop()
        val content = 1
        subscription.add(
            api.getOwnerTransactionList(page,content)
                .compose(threadService.applySchedulers())
                .doOnTerminate {
                    hideLoading()
                }
                .subscribe({ transactions ->
                    handleTransactions(transactions)
                }, { e ->
                    handleError(e)
                })
        )
    }

    private fun hideLoading() {
        view.start3()
    }

    private fun handleTransactions(transactions: OwnerTransactionCollection) {
        // Any item count above zero shows the list, and zero shows the empty variant, which still
        // receives the collection. items is asserted non-null.
        if (transactions.items!!.size > 0) {
            view.showTransactions(transactions)
        } else {
            view.showEmptyTransactions(transactions)
        }
    }

    private fun handleError(e: Throwable) {
        errorService.handle(e, callback = object : ErrorHandler.ErrorCallback {
            override fun onError(e: Throwable?) {
                view.start3()
                view.showError()
            }

            // Returns false only for code 401 and true for every other code.
            override fun accepts(code: Int): Boolean {
                return code != 401
            }
        })
    }

    fun loadTransactionsRange(fromPage:Int,toPage:Int) {
        subscription.add(
            api.getOwnerTransactionList(fromPage, toPage)
                .compose(threadService.applySchedulers())
                .doOnTerminate {
                    hideLoadingAfterRefresh()
                }
                .subscribe({ refreshedTransactions ->
                    handleRefreshedTransactions(refreshedTransactions)
                }, { e ->
                    handleRefreshError(e)
                })
        )
    }

    private fun hideLoadingAfterRefresh() {
        view.start3()
    }

    private fun handleRefreshedTransactions(transactions: OwnerTransactionCollection) {
        // Refreshed data goes to its own view method, and unlike handleTransactions there is no
        // empty-list branch.
        view.showRefreshedTransactions(transactions)
        view.start3()
    }

    private fun handleRefreshError(e: Throwable) {
        errorService.handle(e, callback = object : ErrorHandler.ErrorCallback {
            override fun onError(e: Throwable?) {
                view.start3()
                view.showError()
            }

            override fun accepts(code: Int): Boolean {
                return code != 401
            }
        })
    }

    fun getUserType(): String {
        val authen = rtrRx2Repository.getAuthentication().sessionId
        // A user name of at least ten digits only is treated as a telephone number
        return if (authen.length >= 10 && Regex("[0-9]+").matches(authen)) {
            UserType.TelephoneNumberFormat.userFormatType
        } else {
            UserType.UserLanFormat.userFormatType
        }
    }

    /**
     * True exactly when getUserType picks the LAN format.
     */
    fun isDefaultUserType() = getUserType() == UserType.UserLanFormat.userFormatType

    interface View : MvpView, LoadingView {

        fun showTransactions(transactions: OwnerTransactionCollection)

        fun showError()

        fun showRefreshedTransactions(transactions: OwnerTransactionCollection)

        fun showEmptyTransactions(transactions: OwnerTransactionCollection)

    }

}
