/*
 * Supplies a new, empty CompositeDisposable each time this function object is invoked.
 */
package th.co.fensalia.android.dtacone.viewmodel.postpaid_registration

import io.reactivex.disposables.CompositeDisposable

object PostpaidConsentDisposableProvider : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
