/*
 * Turns captured image bytes into a value for the view and shows it beside a given barcode string.
 * The conversion runs inside an Observable that passes through threadService's scheduler
 * transformer. attachView must be called before scanBarcode, because view is lateinit, and dispose
 * ends any conversion still pending.
 */
package th.co.fensalia.android.dtacone.presenter.multi_sim

import th.co.fensalia.android.dtacone.model.error.ErrorCollection

import unnamed.ActionCallback
import unnamed.BasePresenter
import unnamed.BitmapUtil
import unnamed.MvpView
import unnamed.ThreadService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

class MrtrPrepaidScanBarcodePresenter(private val threadService: ThreadService,
                                      private val bitmapUtil: BitmapUtil): BasePresenter() {
    /**
     * Once this container is disposed, it disposes anything added later at once, so a scan started
     * after dispose never reaches the view.
     */
    private val subscriptions by lazy { CompositeDisposable() }

    private lateinit var view: MrtrPrepaidScanBarcodeView

    override fun dispose() {
        subscriptions.dispose()
    }

    fun attachView(view: MvpView) {
        this.view = view as MrtrPrepaidScanBarcodeView
    }

    fun scanBarcode(data: ByteArray, barcode: String) {
        view.onDismiss()

        subscriptions.add(Observable.create<String> { emitter ->
            try {
                val bitmap = bitmapUtil.createBitmap(data, "barcode.jpg")

                emitter.onNext(bitmap)

                emitter.onComplete()
            } catch (e: Exception) {
                // After disposal the error is dropped, because no subscriber is left to receive
                // it.
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        }.compose(threadService.schedulerTransformer())
                .subscribe({
                    view.showBarcode(it, barcode)
                }, {
                    view.onAction()

                    val errorMessage = it.message

                    val error = ErrorCollection()

                    // desc is null when the exception carries no message.
                    error.desc = errorMessage

                    view.showError(error)
                }))
    }

    interface MrtrPrepaidScanBarcodeView: MvpView, ActionCallback {
        fun showBarcode(bitmap: String, barcode: String)

        fun showError(errorCollection: ErrorCollection)
    }
}
