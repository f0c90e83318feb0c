package th.co.fensalia.android.dtacone.viewmodel.print_receipt

import io.reactivex.disposables.CompositeDisposable

/**
 * PrintReceiptDisposableProvider
 *
 * Creates the disposable container for print receipt
 */
object PrintReceiptDisposableProvider : () -> CompositeDisposable {
    /**
     * Every call returns a fresh container; nothing is cached between calls.
     */
    override operator fun invoke() = CompositeDisposable()
}
