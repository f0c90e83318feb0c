/*
 * Supplies a new CompositeDisposable2 on every invocation, as a stateless function object.
 */
package th.co.fensalia.android.dtacone.presenter.self_update

import unnamed.CompositeDisposable2

internal object RtrProfilePresenterSubscription2 : () -> CompositeDisposable2 {
    override fun invoke(): CompositeDisposable2 {
        return CompositeDisposable2()
    }
}
