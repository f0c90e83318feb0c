/*
 * Runs the SIM-change flow in two phases. verify sends the request to getChangeSimNewCardV2, and
 * onVerifyResult starts pollWriteSim with the same request only when the reply's success flag is
 * true; any other reply goes straight to showAdmKeyCollection. Polling queries
 * getChangeSimNewCardInfo by transaction id, asking again ten seconds after each reply or failure,
 * until a "Success" status arrives or five replies have come back. Each request calls the view's
 * stop() before subscribing and start() once its stream ends. attachView must run before either
 * public method, and all work is held in one shared subscription bag.
 */
package th.co.fensalia.android.dtacone.presenter.change_sim

import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimAdmKeyCollection
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRequestVerifySim

import unnamed.BasePresenter
import unnamed.ErrorService
import unnamed.Lifecycle
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.SubscriptionBag
import unnamed.ThreadService

class ChangeSimVerifyWriteSimPresenter(private val api: RetailerApi,
                                       threadService: ThreadService,
                                       errorService: ErrorService) : BasePresenter() {
    interface View : MvpView, Lifecycle {
        fun showAdmKeyCollection(data: ChangeSimAdmKeyCollection)
        fun hideProgress()
    }

    private val errorService: ErrorService = errorService
    private val threadService: ThreadService = threadService
    /**
     * Set only by attachView; calling verify or pollWriteSim before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: View
    private val subscription: SubscriptionBag by lazy { SubscriptionBag() }


    fun attachView(view: MvpView) {
        // The unchecked cast throws ClassCastException when the passed view does not implement
        // this presenter's View.
        this.view = view as View
    }

    /**
     * doOnTerminate calls start() whether the call succeeds or fails, and it runs before the error
     * handler is reached.
     */
    fun verify(verifySim: ChangeSimRequestVerifySim) {
        view.stop()
        subscription.add(
                api.getChangeSimNewCardV2(verifySim)
                        .compose(threadService.applySchedulers())
                        .doOnTerminate(this::hideLoadingAfterVerify)
                        .subscribe(
                                { data ->
                                    onVerifyResult(verifySim, data)
                                },
                                { this.onVerifyError(it) }
                        )
        )
    }


    fun pollWriteSim(verifySim: ChangeSimRequestVerifySim) {

        view.stop()
        // Counts the replies seen by this poll only; each new pollWriteSim call starts again at
        // zero.
        var pollCount = 0

        // Each completed request or failure subscribes again after a ten-second delay. takeUntil
        // forwards the first "Success" reply and then completes, and take(5) stops after five
        // replies. Example: Pending, Pending, Success ends after three replies and shows the ADM
        // key collection. Five Pending replies end at the fifth, at least forty seconds after the
        // first, where pollCount reaching 5 calls hideProgress.
        subscription.add(
                api.getChangeSimNewCardInfo(verifySim.transactionId)
                        .compose(threadService.applySchedulers())
                        .retryWhen { it ->
                            it.delay(10, TimeUnit.SECONDS)
                        }
                        .repeatWhen { it ->
                            it.delay(10, TimeUnit.SECONDS)
                        }
                        .takeUntil { it.status == "Success" }
                        .take(5)
                        .doOnTerminate(this::hideLoadingAfterPoll)
                        .subscribe(
                                { data ->
                                    pollCount++
                                    if (data.status == "Success") {

                                        // A "Success" result with a null response shows
                                        // nothing.
                                        data.response?.let { view.showAdmKeyCollection(it) }

                                    } else if (pollCount == 5) { // polling until 5 times failed

                                        // show finish
                                        view.hideProgress()

                                    }
                                },
                                {
                                    onPollError(it)
                                },
                                {
                                    onComplete()
                                }
                        )

        )

    }

    private fun hideLoadingAfterPoll() {
        view.start()
    }

    private fun hideLoadingAfterVerify() {
        view.start()
    }

    /**
     * Runs after takeUntil or take completes the poll; start() has already run through
     * doOnTerminate.
     */
    private fun onComplete() {

    }

    /**
     * shouldHandle declines only HTTP 401 and accepts every other code; for handled errors,
     * onError passes the throwable back to the one-argument handleError.
     */
    private fun onPollError(error: Throwable) {
        view.hideProgress()
        errorService.handleError(error, object : ErrorService.ErrorCallback {
            override fun onError(e: Throwable) {
                errorService.handleError(e)
            }

            override fun shouldHandle(code: Int): Boolean {
                when (code) {
                    HttpsURLConnection.HTTP_UNAUTHORIZED -> {
                        return false
                    }
                }
                return true
            }
        })
    }

    /**
     * A null success flag throws NullPointerException here. A true flag hands the original
     * request, including its transactionId, to pollWriteSim, which adds a second subscription to
     * the same bag.
     */
    private fun onVerifyResult(verifySim: ChangeSimRequestVerifySim, data: ChangeSimAdmKeyCollection) {
        if (data.success!!) {

            pollWriteSim(verifySim)

        } else {

            // show error
            view.showAdmKeyCollection(data)

        }
    }

    /**
     * Same mapping as onPollError, applied to failures of the verify request.
     */
    private fun onVerifyError(error: Throwable) {
        view.hideProgress()
        errorService.handleError(error, object : ErrorService.ErrorCallback {
            override fun onError(e: Throwable) {
                errorService.handleError(e)
            }

            override fun shouldHandle(code: Int): Boolean {
                when (code) {
                    HttpsURLConnection.HTTP_UNAUTHORIZED -> {
                        return false
                    }
                }
                return true
            }
        })
    }

}
