/*
 * Loads the extra-advance price tiers for a postpaid package price and shows either the list or an
 * empty state. loadExtraAdvance sends the request through RetailerApi on threadService's
 * observable schedulers, and the lateinit view receives the result, so attachView must run first.
 * Failures go through errorService, whose callback builds the message to display.
 */
package th.co.fensalia.android.dtacone.presenter.postpaid_registration.blacklist

import android.os.NetworkOnMainThreadException
import java.net.HttpURLConnection
import java.net.SocketException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import th.co.fensalia.android.dtacone.model.blacklist.PackagePriceTierRequest
import th.co.fensalia.android.dtacone.model.blacklist.PackagePriceTierResponse
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService

class ExtraAdvancePresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    val errorService: ErrorService2
) : BasePresenter() {

    lateinit var view: View
    /**
     * Created lazily. It holds the subscription of each tier request.
     */
    val subscription: CompositeDisposable2 by lazy { CompositeDisposable2() }

    interface View : MvpView, LoadingView {
        fun showExtraAdvanceList(partialtieritems: List<PackagePriceTierResponse.ExtraAdvance?>?)
        fun showError(error: String)
        fun showNoExtraAdvance()
    }

    fun attachView(mvpView: MvpView?) {
        view = mvpView as View
    }

    fun loadExtraAdvance(price: String, isByPassStock: Boolean) {
        // The product type is fixed to "postpaid"; only the price and the stock-bypass flag change
        // per call.
        val tierRequest = PackagePriceTierRequest(price,"postpaid",isByPassStock)
        view.stop()

        subscription.add(
           api.getPackagePriceTier(tierRequest)
                .compose(threadService.applyObservableSchedulers())
                .doOnTerminate { hideLoading(this) }
                .subscribe(
                    { showExtraAdvances(this, it) },
                    { onTierError(this, it) })
        )
    }

    private fun hideLoading(presenter: ExtraAdvancePresenter) {
        presenter.view.start3()
    }

    private fun showExtraAdvances(presenter: ExtraAdvancePresenter, response: PackagePriceTierResponse) {
        // A null list and an empty list both lead to showNoExtraAdvance.
        if (!response.extraAdvances.isNullOrEmpty()) {
            presenter.view.showExtraAdvanceList(response.extraAdvances)
        } else {
            presenter.view.showNoExtraAdvance()
        }
    }

    private fun onTierError(presenter: ExtraAdvancePresenter, throwable: Throwable) {
        presenter.errorService.handleError(throwable,object : ErrorService2.ErrorCallback {
            override fun onError(throwable: Throwable) {
                // Socket and main-thread network failures show the exception name itself as the
                // message.
                if (throwable is SocketException) {
                    presenter.view.showError("SocketException")

                } else if (throwable is NetworkOnMainThreadException) {
                    presenter.view.showError("NetworkOnMainThreadException")

                } else {
                    // Other errors get the service message plus a timestamp and the server error
                    // code. The code stays empty when the throwable is not a ServerErrorException.
                    // The text reads: the message, a blank line, the Thai date label with a
                    // dd-MM-yyyy HH:mm time in the device locale, then "code:" and the code.
                    val errorMsg = presenter.errorService.getErrorMessage(throwable)
                    val code = (throwable as? ServerErrorException)?.error()?.code ?: ""
                    val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
                    val currentDate = sdf.format(Date())
                    val fullError = "$errorMsg\n\nวันที่: $currentDate\ncode:$code"
                    presenter.view.showError(fullError)
                }
            }

            // Answers false only for HTTP 401 (unauthorized), so that status is not claimed by
            // this callback.
            override fun shouldHandle(httpCode: Int): Boolean {
                return httpCode != HttpURLConnection.HTTP_UNAUTHORIZED
            }
        })
    }
}
