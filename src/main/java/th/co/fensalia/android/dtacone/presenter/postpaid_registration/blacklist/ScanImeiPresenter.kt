/*
 * Submits a scanned IMEI to one of two endpoints, chosen by isAtHome, and shows the IMEI back on
 * success. The call completes without a value, so onScanSuccess reuses the imei argument as the
 * running number. attachView must run before scanImei because view is lateinit. Server errors
 * become an ErrorCollection for showScanError; other failures use errorService's default display.
 */
package th.co.fensalia.android.dtacone.presenter.postpaid_registration.blacklist

import android.os.NetworkOnMainThreadException
import java.net.HttpURLConnection
import java.net.SocketException
import th.co.fensalia.android.dtacone.model.blacklist.ScanImeiBlacklistWithDeviceRequest
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService

class ScanImeiPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    val errorService: ErrorService2
) : BasePresenter() {

    lateinit var view: View
    /**
     * Created lazily. It holds the subscription of each scan request.
     */
    val subscription: CompositeDisposable2 by lazy { CompositeDisposable2() }

    interface View : MvpView, LoadingView {
        fun showScannedImei(runningNumber: String)
        fun showScanError(errorCollection: ErrorCollection)
    }

    fun attachView(mvpView: MvpView?) {
        view = mvpView as View
    }

    fun scanImei(imei: String, isBlackList: Boolean, isAtHome: Boolean) {
        val imeiRequest = ScanImeiBlacklistWithDeviceRequest(imei, isBlackList, isAtHome)
        view.stop()

        val scanImeiEndPoint = when (isAtHome) {
            // At-home scans go to scanImeiDtacAtHome and all others to
            // scanImeiBlacklistWithDevice. Both receive the same request object.
            true -> api.scanImeiDtacAtHome(imeiRequest)
            else -> api.scanImeiBlacklistWithDevice(imeiRequest)
        }

        subscription.add(
            scanImeiEndPoint
                .compose(threadService.applyCompletableSchedulers<Any>())
                .doFinally { hideLoading(this) }
                .subscribe(
                    { onScanSuccess(this, imei) },
                    { onScanError(this, it) })
        )
    }

    private fun hideLoading(presenter: ScanImeiPresenter) {
        presenter.view.start3()
    }

    private fun onScanSuccess(presenter: ScanImeiPresenter, runningNumber: String) {
        presenter.view.showScannedImei(runningNumber)
    }

    private fun onScanError(presenter: ScanImeiPresenter, throwable: Throwable) {
        presenter.errorService.handleError(throwable,object : ErrorService2.ErrorCallback {
            override fun onError(e: Throwable) {
                // Network failures and non-server errors get the default error, passing the original throwable.
                if (e is SocketException) {
                    presenter.errorService.showDefaultError(throwable)
                } else if (e is NetworkOnMainThreadException || e !is ServerErrorException) {
                    presenter.errorService.showDefaultError(throwable)
                } else {
                    // Reaching this branch means e is a ServerErrorException, so error().code is
                    // read through a smart cast.
                    val errorMsg = presenter.errorService.getErrorMessage(e)
                    val errorCode = e.error().code

                    // codeType is always "B" here. code comes from the server error and desc from
                    // errorService.
                    val errorCollection = ErrorCollection().apply {
                        codeType = "B"
                        code = errorCode
                        desc = errorMsg
                    }

                    presenter.view.showScanError(errorCollection)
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
