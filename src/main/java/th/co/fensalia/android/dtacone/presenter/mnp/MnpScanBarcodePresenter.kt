/*
 * Sends scanned SIM barcode data to ApiService.scanPortInSim and shows the returned SIM card info
 * on the attached view. view.stop() runs before the call and view.start3() once the stream
 * terminates, on success or failure. A failure first calls resetScan and then passes the error to
 * ErrorHandler. Pending calls sit in a DisposableBag that detachView clears.
 */
package th.co.fensalia.android.dtacone.presenter.mnp

import th.co.fensalia.android.dtacone.model.mnp.SimCardADMCollection
import th.co.fensalia.android.dtacone.model.mnp.SimCardVerifyCollection
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.DisposableBag
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.ThreadService

class MnpScanBarcodePresenter(private val api: ApiService, private val errorService: ErrorHandler, private val threadService: ThreadService) : BasePresenter() {

    private val subscription by lazy {
        DisposableBag()
    }

    interface View : MvpView, LoadingView {
        fun showSimCardInfo(simCardInfo: SimCardADMCollection)
        fun resetScan()
    }

    private lateinit var view: View

    override fun detachView() {
        subscription.clear()
    }

    fun attachView(it: MvpView?) {
        // Although the parameter is nullable, a null or non-View argument makes the cast throw.
        view = it as View
    }

    fun verifyScanBarcode(scanBarcode: SimCardVerifyCollection) {
        view.stop()
        subscription.add(api.scanPortInSim(scanBarcode)
                .compose(threadService.applySchedulers())
                .doOnTerminate {
                    view.start3()
                }
                .subscribe({
                    view.showSimCardInfo(it)
                }, {
                    // resetScan runs before the error is handled, so the view is reset even if
                    // handleError itself fails.
                    view.resetScan()
                    errorService.handleError(it)
                }))
    }

}
