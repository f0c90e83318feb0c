/*
 * Drives a promoter's shop screen. It checks the typed keyword, runs the shop search, loads the
 * promoter's current retailer and history, and submits a retailer change, reporting each result
 * back through the View interface. Call attachView before anything else, because every method
 * writes to the lateinit view. Each request joins one shared subscription container, which
 * onDestroy disposes. The search and promoter loads are Observables whose doOnTerminate hook runs
 * after success or failure, while the retailer change is a Single that hides loading in each
 * callback. Errors go to ErrorHandler through callbacks that show only ServerErrorException cases.
 */
package th.co.fensalia.android.dtacone.presenter.sellerID

import android.os.Handler
import io.reactivex.rxkotlin.subscribeBy
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.sellerID.changeRetailer.request.ChangeRetailerRequest
import th.co.fensalia.android.dtacone.model.sellerID.changeRetailer.response.ChangeRetailerResponse
import th.co.fensalia.android.dtacone.model.sellerID.promoterInfo.Current
import th.co.fensalia.android.dtacone.model.sellerID.promoterInfo.PromoterInfoResponse
import th.co.fensalia.android.dtacone.model.sellerID.shopList.RetailerItem
import th.co.fensalia.android.dtacone.model.sellerID.shopList.ShopResponse
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.LoadingView
import unnamed.ErrorHandler
import unnamed.MvpView
import unnamed.ThreadService

class ShopListPresenter(private val api: ApiService,
                        private val threadService: ThreadService,
                        val errorService: ErrorHandler) : BasePresenter() {

    /**
     * Set only by attachView; calling any other method first throws, because the property is
     * lateinit.
     */
    lateinit var view: View
    private val mainHandler = Handler()
    /**
     * Created on first access; every request adds its disposable here so that onDestroy can
     * dispose them together.
     */
    val subscription: CompositeDisposable2 by lazy {
        CompositeDisposable2()
    }

    override fun onDestroy() {
        subscription.dispose()
    }

    fun attachView(mvpView: MvpView?) {
        // The cast throws if the argument is null or is not a ShopListPresenter.View.
        view = mvpView as View
    }

    fun onSearchKeywordChanged(keyword: String) {
        val isKeywordEmpty: Boolean = keyword.isEmpty()

        // Gives feedback while the user types. An empty keyword restores the initial state with no
        // clear button; one or two characters show the clear button and a too-short hint; three or
        // more only show the clear button. For example, "ab" gets the hint and "abc" does not.
        when {
            isKeywordEmpty -> {
                view.hideClearButton()
                view.showInitialState()
            }
            keyword.length < 3 -> {
                view.showClearButton()
                view.showKeywordTooShort()
            }

            else -> {
                view.showClearButton()
            }
        }
    }

    fun searchShops(keyword: String) {
        // Uses the same three-character minimum as the typing checks; for "ab" the method returns
        // before showing loading or calling the API.
        if (!(keyword.isNotEmpty() && keyword.length >= 3))
            return

        view.showLoading()
        // doOnTerminate hides loading whether the search completes or fails, so neither result
        // handler needs to hide it.
        subscription.add(api
                .searchShopByPromoter(keyword)
                .compose(threadService.applyObservableAsync())
                .doOnTerminate({ onShopRequestTerminated() })
                .subscribe({ handleShopResponse(it) }, { handleShopError(it) }))
    }

    private fun onShopRequestTerminated() {
        view.hideLoading()
    }

    private fun handleShopResponse(response: ShopResponse) {
        // A null list and an empty list both end in showShopNotFound; the over-limit notice is
        // shown only together with a non-empty list.
        if (response.retailerList != null && response.retailerList?.isNotEmpty()!!) {
            view.showShopList(response.retailerList!!)
            if (response.isOverDisplayLimit)
                view.showOverDisplayLimit()
        } else {
            view.showShopNotFound()
        }
    }

    private fun handleShopError(e: Throwable) {
        errorService.handleError(e, object : ErrorHandler.ErrorCallback {
            override fun onError(e: Throwable) {
                // Errors that are not ServerErrorException reach this callback but show nothing on
                // the view.
                if (e is ServerErrorException) {
                    view.showSearchShopError(e)
                }
            }

            // Returns false only for code 401, the same rule used by the other two error callbacks
            // in this class.
            override fun shouldHandleError(errorCode: Int): Boolean {
                return errorCode != 401
            }
        })
    }

    fun changeRetailer(changeRetailerRequest: ChangeRetailerRequest) {
        // The Single has no terminate hook, so loading is hidden separately in the success branch
        // and the error branch, before the view gets the result.
        view.showLoading()
        subscription.add(api
                .changeRetailerForPromoter(changeRetailerRequest)
                .compose(threadService.applySingleAsync())
                .subscribeBy(
                        onSuccess = {
                            view.hideLoading()
                            view.onChangeRetailerSuccess(it)
                        },
                        onError = {
                            view.hideLoading()
                            errorService.handleError(it, object : ErrorHandler.ErrorCallback {
                                override fun onError(e: Throwable) {
                                    if (e is ServerErrorException) {
                                        view.showChangeRetailerError(e)
                                    }
                                }

                                override fun shouldHandleError(errorCode: Int): Boolean {
                                    return errorCode != 401
                                }
                            })
                        }
                ))
    }

    fun validateKeyword(keyword: String) {
        val isKeywordEmpty: Boolean = keyword.isEmpty()
        // Unlike onSearchKeywordChanged, a one- or two-character keyword here hides the clear
        // button and shows shop-not-found; three or more characters change nothing.
        when {
            isKeywordEmpty -> {
                view.hideClearButton()
                view.showInitialState()
            }
            keyword.length < 3 -> {
                view.hideClearButton()
                view.showShopNotFound()
            }
        }
    }

    fun loadPromoterInfo() {
        view.showLoading()
        // doOnTerminate tells the view that the promoter load has finished and hides loading on
        // both success and error; handlePromoterError also hides loading itself.
        subscription.add(api
                .getPromoterInfo()
                .compose(threadService.applyObservableAsync())
                .doOnTerminate({ onPromoterRequestTerminated() })
                .subscribe({ handlePromoterResponse(it) }, { handlePromoterError(it) }))
    }

    private fun onPromoterRequestTerminated() {
        view.onPromoterInfoFinished()
        view.hideLoading()
    }

    private fun handlePromoterResponse(response: PromoterInfoResponse) {
        // The current retailer and the history are checked independently. For example, a null
        // current with a non-empty history gives showNoCurrentRetailer and then
        // showRetailerHistory, while a null or empty history gives showEmptyRetailerHistory.
        view.onPromoterInfoReceived()
        if (response.current != null)
            view.showCurrentRetailer(response.current!!)
        else
            view.showNoCurrentRetailer()

        if (response.history != null && response.history!!.isNotEmpty()) {
            view.showRetailerHistory(response.history!!)
        } else {
            view.showEmptyRetailerHistory()
        }
    }

    private fun handlePromoterError(e: Throwable) {
        view.hideLoading()
        errorService.handleError(e, object : ErrorHandler.ErrorCallback {
            override fun onError(e: Throwable) {
                if (e is ServerErrorException) {
                    view.showPromoterInfoError(e)
                }
            }

            override fun shouldHandleError(errorCode: Int): Boolean {
                return errorCode != 401
            }
        })
    }

    companion object

    interface View : MvpView, LoadingView {
        fun showShopList(shopList: List<RetailerItem>)

        fun showShopNotFound()

        fun showSearchShopError(e: ServerErrorException)

        fun showChangeRetailerError(e: ServerErrorException)

        fun onChangeRetailerSuccess(response: ChangeRetailerResponse)

        fun hideClearButton()

        fun showInitialState()

        fun showClearButton()

        fun showKeywordTooShort()

        fun showCurrentRetailer(currentChange: Current)

        fun showNoCurrentRetailer()

        fun onPromoterInfoFinished()

        fun showRetailerHistory(shopHistoryList: List<RetailerItem>)

        fun showEmptyRetailerHistory()

        fun onPromoterInfoReceived()

        fun showPromoterInfoError(e: ServerErrorException)
        fun showOverDisplayLimit()
    }
}
