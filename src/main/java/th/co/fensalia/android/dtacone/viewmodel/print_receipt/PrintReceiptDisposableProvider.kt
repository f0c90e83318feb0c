package th.co.fensalia.android.dtacone.viewmodel.print_receipt

import io.reactivex.disposables.CompositeDisposable as jd6

/**
 * PrintReceiptDisposableProvider
 *
 * Creates the disposable container for print receipt
 */
object PrintReceiptDisposableProvider : () -> jd6 {
    /**
     * Every call returns a fresh container; nothing is cached between calls.
     */
    override operator fun invoke() = jd6()
}
