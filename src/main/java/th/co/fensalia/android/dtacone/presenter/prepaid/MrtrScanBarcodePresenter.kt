package th.co.fensalia.android.dtacone.presenter.prepaid

import unnamed.BasePresenter
import unnamed.BitmapUtil
import unnamed.MvpView
import unnamed.ThreadService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

/**
 * The eSIM physical-SIM scan: the camera frame a barcode was read from is saved as barcode.jpg
 * (off the main thread), then the screen gets the file and the code read; a frame that can't be
 * saved is reported with its message.
 */
class MrtrScanBarcodePresenter(
    private val threadService: ThreadService,
    private val bitmapUtil: BitmapUtil
) : BasePresenter() {

    private val subscriptions by lazy { CompositeDisposable() }

    private var view: MrtrScanBarcodeView? = null

    fun attachView(view: MvpView) {
        this.view = view as MrtrScanBarcodeView
    }

    fun handleScanResult(imageData: ByteArray, barcode: String) {
        subscriptions.add(Observable.fromCallable { bitmapUtil.createBitmap(imageData, "barcode.jpg") }
            .compose(threadService.schedulerTransformer())
            .subscribe({ path ->
                view?.onBarcodeScanned(path, barcode)
            }, {
                view?.showError(it.message ?: "")
            }))
    }

    /** Drops a save still running (the screen paused). */
    override fun stop() {
        subscriptions.clear()
    }

    override fun dispose() {
        subscriptions.dispose()
    }

    interface MrtrScanBarcodeView : MvpView {
        fun onBarcodeScanned(path: String, barcode: String)

        fun showError(message: String)
    }
}
